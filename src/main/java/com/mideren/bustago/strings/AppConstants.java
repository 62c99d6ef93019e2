/*
 * Holds app-wide constants (timings, header key and value, push code, alarm action and extra name,
 * base URLs) plus a static string decoder whose key comes from the caller's identity.
 */
package com.mideren.bustago.strings;

public class AppConstants {
    public static final long INTRO_DURATION = 3000;
    public static final long LOADING_DELAY = 500;
    public static final long OPEN_SETTING_DURATION = 5000;
    public static final long OPEN_SETTING_COUNT = 5;
    public static final long FINISH_APP_DURATION = 3000;
    public static final long FINISH_APP_COUNT = 2;
    /**
     * 1000 * 60 evaluates to 60000.
     */
    public static final long LOADING_FAIL_TIME = 1000 * 60;    // 1분.
    public static final String LANGUAGE_KO = "";
    public static final String LANGUAGE_EN = "";
    public static final String LANGUAGE_ZH = "";
    public static final String LANGUAGE_JA = "";
    public static final String TYPEFACE_JEJU_GOTHIC = "";

    //service type
    public static final String URL_HEADER_SERVICE_TYPE_KEY = "serviceType";

    public static final String URL_HEADER_SERVICE_TYPE_VALUE = "APP";
    public static final long DEFAULT_ALARM_TIME = 120;

    public static final String TAGLESS_APP_PUSH_CD = "03";

    // 알람 액션
    public static final String ACTION_ALARM = "com.mideren.bustago.ACTION_ALARM";
    public static final String EXTRA_RESERVE_DATA = "reserveData";

	//DEV
    public static final String URL_STAGING = "";

    //PRD
    public static final String URL_PRODUCTION = "https://m.service.example:888/mobile/index.jsp"; // 운영

    public static final String URL_MAP = "http://m.map.naver.com/"; // 지도 화면

    public static final String RESERVATION_LIST_APP_LINK = "bustago://main/reservation_list"; // 예약 내역 페이지
    

    /**
     * Decodes by XOR against a key built from the calling stack frame, so the same input decodes
     * differently when called from a different class or method, and renaming the caller changes
     * the output.
     */
    public static String decodeString(Object encoded) {
        // The new throwable captures the current stack; element 0 is this method and element 1 is
        // its direct caller.
        StackTraceElement[] elements = new LinkageError().getStackTrace();
        StackTraceElement element = elements[1];
        // The key is the caller's class name followed by its method name.
        String dec = new StringBuffer(element.getMethodName()).insert(0, element.getClassName()).toString();

        // A non-String argument throws ClassCastException here; an empty string yields an empty
        // result.
        String str = (String) encoded;
        char[] chars = new char[str.length()];
        // 두 글자마다 키의 같은 글자를 쓰고, 키는 뒤에서부터 순환한다.
        for (int i = str.length() - 1, j = dec.length() - 1; i >= 0; i -= 2) {
            chars[i] = (char) (str.charAt(i) ^ dec.charAt(j) ^ 0X49);
            // Stops once an odd-length input has consumed its first character.
            if (i - 1 < 0) {
                break;
            }
            chars[i - 1] = (char) (str.charAt(i - 1) ^ dec.charAt(j) ^ 0X02);
            if (--j < 0) {
                j = dec.length() - 1;
            }
        }
        return new String(chars);
    }
}
