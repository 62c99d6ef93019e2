package com.mideren.bustago.browser;

public class Bridge {
    // =================================================== Bridge Command Tag ===================================================
    public static final String CMD_TAG = "bustago";
    public static final String CMD_KEYEVENT_TAG = "javascript:OnBackKeyEvent";
    public static final String CMD_RESPONSE_TAG = "javascript:OnNativeEvent";

    // =================================================== Bridge Command ===================================================
    // Tagless 사용여부 설정
    public static final String CMD_SET_TAGLESS_USE = "setTaglessUse";

    // 앱버전 정보 조회
    public static final String CMD_GET_APP_VERSION = "getAppVersion";

    // 국가별 언어 설정
    public static final String CMD_SET_LANGUAGE = "setLanguage";
    public static final String CMD_LANGUAGE_KR = "";
    public static final String CMD_LANGUAGE_JP = "";
    public static final String CMD_LANGUAGE_EN = "";
    public static final String CMD_LANGUAGE_CH = "";

    // 이벤트 알림 설정 조회
    public static final String CMD_GET_ALARM = "getAlarm";

    // 이벤트 알림 설정
    public static final String CMD_SET_ALARM = "setAlarm";

    // URL 호출
    public static final String CMD_OPEN_URL = "openURL";

    // 전화통화
    public static final String CMD_OPEN_CALL = "openCall";
    // 메일발송
    public static final String CMD_OPEN_MAIL = "openMail";

    // tagless 좌석 위치 조회
    public static final String CMD_GET_SIDE = "getSide";
    // tagless 좌석 위치 설정
    public static final String CMD_SET_SIDE = "setSide";

    // 예매 정보 갱신 요청
    public static final String CMD_REQUEST_RESERVATION = "requestReservation";
    // 예매 정보 갱신 응답
    public static final String CMD_UPDATE_RESERVATION = "updateReservation";
    // 응용프로그램 종료 요청
    public static final String CMD_REQUEST_FINISH = "requestFinish";
    // 예매 정보 삭제
    public static final String CMD_REMOVE_RESERVATION = "removeReservation";
    // 알람 갱신 요청
    public static final String CMD_REQUEST_ALARM = "requestAlarm";
    // 현재 태그리스 이용상태 조회
    public static final String CMD_GET_TAGLESS_USE = "getTaglessUse";

    // =================================================== Bridge Command Parameter ===================================================
    public static final String CMD_PARAM_OPEN = "";
    public static final String CMD_PARAM_CLOSE = "";
    public static final String CMD_PARAM_ON = "";
    public static final String CMD_PARAM_OFF = "OFF";

    // 커맨드 응답코드
    // =================================================== Bridge Response ===================================================
    public static final String CMD_RESULT_OK = "200";
    public static final String CMD_RESULT_NG_PARAMETER_ERROR = "400";
    public static final String CMD_RESULT_NG_PERMISSION_ERROR = "401";
    public static final String CMD_RESULT_NG_COMMAND_ERROR = "404";
    public static final String CMD_RESULT_NG_NO_DATA = "204";
    public static final String CMD_RESULT_NG_NATIVE_ERROR = "500";

    // XOR-decodes a string, keyed on the caller's method and class name (key repeats when exhausted)
    public static String decodeString(Object String) {
        String deKey = new StringBuffer(new LinkageError().getStackTrace()[1].getMethodName()).append(new LinkageError().getStackTrace()[1].getClassName()).toString();

        int CursorKey = deKey.length()-1;

        char[] result = new char[((String) String).length()];
        for(int i = ((String) String).length()-1; i >= 0; i--) {
            result[i]=(char)(((String) String).charAt(i)^deKey.charAt(CursorKey)^0x1b);
            if(i-1 >= 0) {
                result[i-1]=(char)(((String) String).charAt(i-1)^deKey.charAt(CursorKey)^0x2a);
                i--;
            }else{
                return new String(result);
            }
            CursorKey--;
            if(CursorKey<0){
                CursorKey = deKey.length()-1;
            }
        }
        return new String(result);
    }
}
