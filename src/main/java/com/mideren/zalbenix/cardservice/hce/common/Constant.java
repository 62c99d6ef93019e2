package com.mideren.zalbenix.cardservice.hce.common;

/**
 * Codes and user-facing messages live here as public static fields that are not final. Any class
 * can reassign them at run time. None of them is a compile-time constant, so they cannot be switch
 * case labels and are not inlined into callers.
 */
public class Constant {
    public static int AF_CHARGE_MAX_BALANCE = 30000;

    /**
     * Two-digit string codes. Compare them as strings, because parsing "02" to a number drops the
     * leading zero and it no longer matches.
     */
    public static String AF_PAYMETHOD_DEDUCT = "43";
    public static String AF_PAYMETHOD_CHARGE = "02";

    public static String AF_PAYCOMPANY_CODE_LOTTECARD = "CB02100273";


    /**
     * This has no initializer, so it reads 0 until some code assigns it.
     */
    public static long CHIP_ACCEPT_OK;


    public static String ERROR_API = "CE" ;


    /**
     * Codes and messages come in pairs named X and X_MSG. Unlike the CBAPP codes, the API code
     * values repeat the full field name, including the ERROR_ prefix.
     */
    public static String ERROR_API_00000000 ="ERROR_API_00000000";
    public static String ERROR_API_00000000_MSG ="Hce Default APP 확인 실패하였습니다." ;
    public static String ERROR_API_00000001 ="ERROR_API_00000001";
    public static String ERROR_API_00000001_MSG ="Hce Default APP 설정 실패하였습니다." ;
    public static String ERROR_API_00000002 ="ERROR_API_00000002";
    public static String ERROR_API_00000002_MSG ="회원 탈퇴 실패하였습니다." ;
    /**
     * This is a message only, with no matching code field.
     */
    public static String ERROR_ZALBENIX_BALNANCE_NO_CHECK ="이즐 카드 잔액 차감정보가 확인되지 않습니다." ;
    /**
     * Each CBAPP code value is its field name without the ERROR_ prefix; for example,
     * ERROR_CBAPP_00019 holds "CBAPP_00019".
     */
    public static String ERROR_CBAPP_0000000000 ="CBAPP_0000000000";
    public static String ERROR_CBAPP_0000000000_MSG ="필수값 누락 본인인증 후 다시 시도해주세요" ;
    public static String ERROR_CBAPP_0000000001 ="CBAPP_0000000001";
    public static String ERROR_CBAPP_0000000001_MSG ="필수값 누락 확인 후 다시 시도해주세요" ;
    public static String ERROR_CBAPP_0000000002 ="CBAPP_0000000002";
    public static String ERROR_CBAPP_0000000002_MSG ="결제 구분값을 확인해주세요." ;
    public static String ERROR_CBAPP_0000000003 ="CBAPP_0000000003";
    public static String ERROR_CBAPP_0000000003_MSG ="결제 금액을 확인해주세요." ;
    public static String ERROR_CBAPP_0000000004 ="CBAPP_0000000004";
    public static String ERROR_CBAPP_0000000004_MSG ="결제 마일리지를 확인해주세요." ;

    /**
     * Codes differ in length, and a shorter code can be the prefix of a longer one. "CBAPP_00001"
     * begins "CBAPP_000010", "CBAPP_00002" begins "CBAPP_000201", and "CBAPP_00003" begins
     * "CBAPP_000306". Match codes with equals, never startsWith.
     */
    public static String ERROR_CBAPP_00001 ="CBAPP_00001";
    /**
     * This is a separate code declared beside CBAPP_00001. Its message is ERROR_CBAPP_000010_MSG,
     * not ERROR_CBAPP_00001_MSG.
     */
    public static String ERROR_CBAPP_000010 ="CBAPP_000010";
    public static String ERROR_CBAPP_000010_MSG ="HCE 이즐 카드번호 조회 실패하였습니다." ;
    public static String ERROR_CBAPP_00001_MSG ="알수 없는 오류 ";
    public static String ERROR_CBAPP_00002 ="CBAPP_00002";
    public static String ERROR_CBAPP_000020 ="CBAPP_000020";
    public static String ERROR_CBAPP_000020_MSG ="HCE 알뜰교통카드 대상자 조회 실패하였습니다." ;
    public static String ERROR_CBAPP_00002_MSG ="Applet Version을 확인 할 수 없습니다.";
    public static String ERROR_CBAPP_00003 ="CBAPP_00003";
    public static String ERROR_CBAPP_00003_MSG ="오너십 해지 실패 하였습니다.";
    public static String ERROR_CBAPP_00004 ="CBAPP_00004";
    public static String ERROR_CBAPP_00004_MSG ="오너십 등록 실패 하였습니다.";
    public static String ERROR_CBAPP_00005 ="CBAPP_00005";
    public static String ERROR_CBAPP_00005_MSG ="RsaKey 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_00006 ="CBAPP_00006";
    public static String ERROR_CBAPP_00006_MSG ="사용처 조회 JSON 실패 하였습니다.";
    public static String ERROR_CBAPP_00007 ="CBAPP_00007";
    public static String ERROR_CBAPP_00007_MSG ="사용처 조회 TEXT 실패 하였습니다.";
    public static String ERROR_CBAPP_00008 ="CBAPP_00008";
    public static String ERROR_CBAPP_00008_MSG ="이즐 약관 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_00009 ="CBAPP_00009";
    public static String ERROR_CBAPP_00009_MSG ="롯데카드 URL 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_00010 ="CBAPP_00010";
    /**
     * "CBAPP_00010" is a prefix of "CBAPP_000100", "CBAPP_000101" and "CBAPP_000102". Look up by
     * exact value, or a 000100 failure can be shown with the 00010 message.
     */
    public static String ERROR_CBAPP_000100 ="CBAPP_000100";
    public static String ERROR_CBAPP_000100_MSG ="카드 동기화 처리가 실패하였습니다.";
    public static String ERROR_CBAPP_000101 ="CBAPP_000101";
    public static String ERROR_CBAPP_000101_MSG ="거래내역 동기화 처리가 실패하였습니다.";
    public static String ERROR_CBAPP_000102 ="CBAPP_000102";

    public static String ERROR_CBAPP_000102_MSG ="세션키 요청이 실패하였습니다.";

    public static String ERROR_CBAPP_00010_MSG ="이즐 BI 주소 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_00011 ="CBAPP_00011";
    public static String ERROR_CBAPP_00011_MSG ="수수료 검증 시도 실패 하였습니다.";

    public static String ERROR_CBAPP_00012 ="CBAPP_00012";
    public static String ERROR_CBAPP_00012_MSG ="은행 코드 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_00013 ="CBAPP_00013";
    public static String ERROR_CBAPP_00013_MSG ="미지원 유심 체크 실패 하였습니다.";
    public static String ERROR_CBAPP_00014 ="CBAPP_00014";
    public static String ERROR_CBAPP_00014_MSG ="약관 데이터가 확인되지 않습니다.";
    public static String ERROR_CBAPP_00015 ="CBAPP_00015";
    public static String ERROR_CBAPP_00015_MSG ="애플릿 데이터가 확인되지 않습니다.";
    public static String ERROR_CBAPP_00016 ="CBAPP_00016";
    public static String ERROR_CBAPP_00016_MSG ="최근 내역 데이터 확인 실패 하였습니다.";

    public static String ERROR_CBAPP_00017 ="CBAPP_00017";
    public static String ERROR_CBAPP_00017_MSG ="Okcashbag URL호출 실패";
    public static String ERROR_CBAPP_00018 ="CBAPP_00018";
    public static String ERROR_CBAPP_00018_MSG ="ZalbenixLib를 초기화 해주세요.";
    public static String ERROR_CBAPP_00019 ="CBAPP_00019";
    public static String ERROR_CBAPP_00019_MSG ="발급 실패 하였습니다.";


    public static String ERROR_CBAPP_00020 ="CBAPP_00020";
    public static String ERROR_CBAPP_000201 ="CBAPP_000201";
    public static String ERROR_CBAPP_000201_MSG ="오류로그 전달 실패하였습니다.";
    public static String ERROR_CBAPP_00020_MSG ="환불 가능 여부 확인 실패 하였습니다.";
    public static String ERROR_CBAPP_00021 ="CBAPP_00021";
    public static String ERROR_CBAPP_00021_MSG ="한도복원 중 오류가 발생 하였습니다. 고객센터로 연락주세요.(0000-0000)";


    public static String ERROR_CBAPP_00022= "CBAPP_00022";
    public static String ERROR_CBAPP_00022_MSG = "활성화 실패 하였습니다.";

    public static String ERROR_CBAPP_00023= "CBAPP_00023";
    public static String ERROR_CBAPP_00023_MSG = "지원단말 URL 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_00024= "CBAPP_00024";
    public static String ERROR_CBAPP_00024_MSG = "네트워크에 연결되어 있지 않습니다. 이동통신망 환경에서 다시 진행해 주세요.";

    public static String ERROR_CBAPP_00025= "CBAPP_00025";
    public static String ERROR_CBAPP_00025_MSG = "현재 WI-FI로 설정되어 사용이 제한 되었습니다.";

    public static String ERROR_CBAPP_00026= "CBAPP_00026";
    public static String ERROR_CBAPP_00026_MSG = "네트워크 상태 확인 또는 이즐 서버가 응답이 없습니다.";



    public static String ERROR_CBAPP_00027= "CBAPP_00027";
    public static String ERROR_CBAPP_00027_MSG = "RSA 암호화 실패";

    public static String ERROR_CBAPP_00028= "CBAPP_00028";
    public static String ERROR_CBAPP_00028_MSG = "Permission 확인";

    public static String ERROR_CBAPP_00029= "CBAPP_00029";
    public static String ERROR_CBAPP_00029_MSG = "이즐 카드 정보가 생성 되지 않습니다.";

    public static String ERROR_CBAPP_00030= "CBAPP_00030";
    public static String ERROR_CBAPP_00030_MSG = "데이터 확인 되지 않습니다.";

    /**
     * The six-digit 0003xx codes share the prefix "CBAPP_0003" with CBAPP_00030 and CBAPP_00031,
     * so exact matching matters here as well.
     */
    public static String ERROR_CBAPP_000306= "CBAPP_000306";
    public static String ERROR_CBAPP_000306_MSG = "안심귀가서비스 등록 실패하였습니다.";

    public static String ERROR_CBAPP_000307= "CBAPP_000307";
    public static String ERROR_CBAPP_000307_MSG = "정류장 정보 조회 실패하였습니다.";

    public static String ERROR_CBAPP_000308= "CBAPP_000308";
    public static String ERROR_CBAPP_000308_MSG = "안심귀가서비스 푸시 전송 실패하였습니다.";

    public static String ERROR_CBAPP_000313= "CBAPP_000313";
    public static String ERROR_CBAPP_000313_MSG = "안심귀가서비스 송수신목록조회 실패하였습니다.";

    public static String ERROR_CBAPP_000314= "CBAPP_000314";
    public static String ERROR_CBAPP_000314_MSG = "안심귀가서비스 가입여부조회 실패하였습니다.";

    public static String ERROR_CBAPP_000315= "CBAPP_000315";
    public static String ERROR_CBAPP_000315_MSG = "안심귀가서비스 해지 실패하였습니다.";

    public static String ERROR_CBAPP_000316= "CBAPP_000316";
    public static String ERROR_CBAPP_000316_MSG = "안심귀가서비스 송수신목록삭제 실패하였습니다.";

    public static String ERROR_CBAPP_000317= "CBAPP_000317";
    public static String ERROR_CBAPP_000317_MSG = "안심귀가서비스 발송대상자목록조회 실패하였습니다.";

    public static String ERROR_CBAPP_000318= "CBAPP_000318";
    public static String ERROR_CBAPP_000318_MSG = "안심귀가서비스 알림위치목록조회 실패하였습니다.";


    public static String ERROR_CBAPP_00031= "CBAPP_00031";
    public static String ERROR_CBAPP_00031_MSG = "deprecated API.";

    public static String ERROR_CBAPP_00032= "CBAPP_00032";
    /**
     * This text ends in a question to the user, so it fits only a prompt that offers a retry
     * choice.
     */
    public static String ERROR_CBAPP_00032_MSG = "네트워크 오류로 인하여 실패하였습니다. 재시도 하시겠습니까?";

    public static String ERROR_CBAPP_00033= "CBAPP_00033";
    public static String ERROR_CBAPP_00033_MSG = "입력 매개변수가 잘못되었습니다.";

    public static String ERROR_CBAPP_00034= "CBAPP_00034";
    public static String ERROR_CBAPP_00034_MSG = "LPoint 이용약관 조회 실패하였습니다.";

    public static String ERROR_CBAPP_00035= "CBAPP_00035";
    public static String ERROR_CBAPP_00035_MSG = "USIM ID를 얻어올 수 없습니다.";

    public static String ERROR_CBAPP_00036= "CBAPP_00036";
    public static String ERROR_CBAPP_00036_MSG = "카드정보 조회를 할 수 없습니다.";


    public static String ERROR_CBAPP_00039= "CBAPP_00039";
    public static String ERROR_CBAPP_00039_MSG = "신한카드 URL 조회 실패 하였습니다.";


    public static String ERROR_CBAPP_00040= "CBAPP_00040";
    public static String ERROR_CBAPP_00040_MSG = "삼성카드 URL 조회 실패 하였습니다.";


    public static String ERROR_CBAPP_00046= "CBAPP_00046";
    public static String ERROR_CBAPP_00046_MSG = "미동의 선택약관 조회 실패하였습니다.";



    public static String ERROR_CBAPP_01001= "CBAPP_01001";
    public static String ERROR_CBAPP_01001_MSG = "자동 충전 해지 실패 하였습니다.";

    public static String ERROR_CBAPP_01002= "CBAPP_01002";
    public static String ERROR_CBAPP_01002_MSG = "가맹점 수수료 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_01003= "CBAPP_01003";
    public static String ERROR_CBAPP_01003_MSG = "가맹점 수수료 전체 내용 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_01004= "CBAPP_01004";
    public static String ERROR_CBAPP_01004_MSG = "수수료 계산에 실패 하였습니다.";

    public static String ERROR_CBAPP_01005= "CBAPP_01005";
    public static String ERROR_CBAPP_01005_MSG = "모빌리언스 충전 하기 실패 하였습니다.";

    public static String ERROR_CBAPP_01006= "CBAPP_01006";
    public static String ERROR_CBAPP_01006_MSG = "모빌리언스 URL조회 실패 하였습니다.";

    public static String ERROR_CBAPP_01007= "CBAPP_01007";
    public static String ERROR_CBAPP_01007_MSG = "카드 결제를 실패 하였습니다.";
}
