/*
 * Holds the fixed codes, user-facing Korean messages, transaction-type codes and balance limits
 * that the card service reads; the class has no behaviour of its own. Most entries pair an
 * identifier whose value is the code string with a field of the same name plus _MSG that holds the
 * text for that code. The pairing is by name only, because several six-digit sub-codes are
 * declared between a code and its message. Every field is static and there are no methods, so
 * callers read Constant.NAME directly. Most fields are non-final; the ERR_ area group near the end
 * and MAX_BALANCE are final.
 */
package com.mideren.zalbenix.cardservice.hce.common;

/**
 * Acts only as a namespace of public static fields, and nothing in the class maps a code to its
 * message. When editing, note which fields are final. A static final String or int with a literal
 * initializer is a compile-time constant that Java copies into every class that uses it, so
 * changing one requires recompiling those classes. Non-final fields are read from this class on
 * each access.
 */
public class Constant {
    /**
     * An int that stands apart from the final MAX_BALANCE of 500000 declared near the end. The
     * values differ (30000 against 500000) and neither is computed from the other, so changing one
     * leaves the other as it is. Because this field is non-final, its current value is read at run
     * time rather than copied into callers.
     */
    public static int AF_CHARGE_MAX_BALANCE = 30000;

    /**
     * These payment-method codes are strings, not numbers, and the leading zero of the second one
     * matters. Integer.parseInt("02") gives 2, and String.valueOf(2) gives "2", which no longer
     * equals the constant. Keep both values as text and compare them with equals.
     */
    public static String AF_PAYMETHOD_DEDUCT = "43";
    public static String AF_PAYMETHOD_CHARGE = "02";

    /**
     * A ten-character code that mixes letters and digits, so it can only be used as an exact
     * string. String.equals is case-sensitive, so a lower-case copy of the same characters would
     * not match it.
     */
    public static String AF_PAYCOMPANY_CODE_LOTTECARD = "CB02100273";


    /**
     * Declared without an initializer, so Java gives it the default long value 0 until some code
     * assigns it. Because it is non-final, every read sees whatever was last written, and a read
     * before any assignment yields 0.
     */
    public static long CHIP_ACCEPT_OK;


    /**
     * A two-letter prefix shared by most ERROR_CE_ values, such as "CE_000026". Some ERROR_CE_
     * fields hold values that start with "API_" instead, for example ERROR_CE_000001 and
     * ERROR_CE_10000. For those, startsWith(ERROR_API) returns false, so a prefix test does not
     * cover every ERROR_CE_ field.
     */
    public static String ERROR_API = "CE" ;


    /**
     * These three API codes hold their full field name as their value, so the string compared or
     * shown here is "ERROR_API_00000000". The CBAPP codes below work differently: their values
     * drop the ERROR_ part of the name, so ERROR_CBAPP_00001 holds "CBAPP_00001".
     */
    public static String ERROR_API_00000000 ="ERROR_API_00000000";
    public static String ERROR_API_00000000_MSG ="Hce Default APP 확인 실패하였습니다." ;
    public static String ERROR_API_00000001 ="ERROR_API_00000001";
    public static String ERROR_API_00000001_MSG ="Hce Default APP 설정 실패하였습니다." ;
    public static String ERROR_API_00000002 ="ERROR_API_00000002";
    public static String ERROR_API_00000002_MSG ="회원 탈퇴 실패하였습니다." ;
    /**
     * A message with no code field of its own. Its text is identical to ERROR_CBAPP_98012_MSG and
     * ERROR_CBAPP_98013_MSG, so the user sees the same wording whichever of the three is chosen.
     * Only an accompanying code, when one is passed, tells them apart.
     */
    public static String ERROR_ZALBENIX_BALNANCE_NO_CHECK ="이즐 카드 잔액 차감정보가 확인되지 않습니다." ;
    /**
     * The ten-digit codes 0000000000 to 0000000004 cover input checks. Their messages ask the user
     * to verify missing required values, the payment type, the payment amount or the payment
     * mileage. The first message differs from the second only in asking the user to complete
     * identity verification before retrying.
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
     * Codes and messages are matched by name suffix, not by position: ERROR_CBAPP_000010 and its
     * message sit between this code and ERROR_CBAPP_00001_MSG. Because the longer code begins with
     * the shorter one, "CBAPP_000010".startsWith("CBAPP_00001") is true while equals is false.
     * Only a whole-string comparison keeps the two apart, and the same holds for the 00002, 00010
     * and 00020 families below.
     */
    public static String ERROR_CBAPP_00001 ="CBAPP_00001";
    public static String ERROR_CBAPP_000010 ="CBAPP_000010";
    public static String ERROR_CBAPP_000010_MSG ="HCE 이즐 카드번호 조회 실패하였습니다." ;
    /**
     * The text ends with a space, and so does ERROR_CE_10022_MSG, which holds the same words.
     * Comparing either one with equals against a trimmed copy returns false, and concatenating
     * text after it keeps the space.
     */
    public static String ERROR_CBAPP_00001_MSG ="알수 없는 오류 ";
    public static String ERROR_CBAPP_00002 ="CBAPP_00002";
    public static String ERROR_CBAPP_000020 ="CBAPP_000020";
    public static String ERROR_CBAPP_000020_MSG ="HCE 알뜰교통카드 대상자 조회 실패하였습니다." ;
    /**
     * Shares its exact text with ERROR_CE_10500_MSG. ERROR_CE_10501_MSG differs only in naming the
     * app version instead of the applet version, so the two version failures are told apart by
     * their codes and by that single word.
     */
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

    /**
     * Parent of the three six-digit sub-codes 000100, 000101 and 000102, which report failures in
     * card sync, transaction-history sync and session-key requests. The message for this code
     * reports a failed BI address lookup and is declared after those sub-codes, at
     * ERROR_CBAPP_00010_MSG.
     */
    public static String ERROR_CBAPP_00010 ="CBAPP_00010";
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
    /**
     * The text tells the reader that ZalbenixLib must be initialized before the requested call. It
     * matches ERROR_CE_10085_MSG word for word. This class only holds the wording and checks no
     * initialization state.
     */
    public static String ERROR_CBAPP_00018_MSG ="ZalbenixLib를 초기화 해주세요.";
    public static String ERROR_CBAPP_00019 ="CBAPP_00019";
    public static String ERROR_CBAPP_00019_MSG ="발급 실패 하였습니다.";


    /**
     * Parent of ERROR_CBAPP_000201, which reports a failure to deliver an error log. The message
     * for this code, about a failed refund-availability check, comes after that sub-code.
     */
    public static String ERROR_CBAPP_00020 ="CBAPP_00020";
    public static String ERROR_CBAPP_000201 ="CBAPP_000201";
    public static String ERROR_CBAPP_000201_MSG ="오류로그 전달 실패하였습니다.";
    public static String ERROR_CBAPP_00020_MSG ="환불 가능 여부 확인 실패 하였습니다.";
    public static String ERROR_CBAPP_00021 ="CBAPP_00021";
    /**
     * Same text as ERROR_CE_10095_MSG, including the digits in parentheses. Any change to this
     * wording or to those digits must be repeated there if both series are to keep showing the
     * same message.
     */
    public static String ERROR_CBAPP_00021_MSG ="한도복원 중 오류가 발생 하였습니다. 고객센터로 연락주세요.(0000-0000)";


    public static String ERROR_CBAPP_00022= "CBAPP_00022";
    public static String ERROR_CBAPP_00022_MSG = "활성화 실패 하였습니다.";

    public static String ERROR_CBAPP_00023= "CBAPP_00023";
    public static String ERROR_CBAPP_00023_MSG = "지원단말 URL 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_00024= "CBAPP_00024";
    /**
     * Together with ERROR_CBAPP_00025_MSG and ERROR_CBAPP_MOBILE_MSG, these texts tell the user
     * that the feature needs a mobile-network connection. This one covers having no connection at
     * all, and 00025 covers being on Wi-Fi. ERROR_CBAPP_00026_MSG, next, reports that the network
     * or the server did not answer, and its text equals ERROR_CE_10408_MSG.
     */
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
     * The six-digit codes in the 0003xx range (306 to 308 and 313 to 318) cover one service's
     * failures in registration, stop lookup, push sending, list lookup and deletion, membership
     * check, cancellation and alert-location lookup. The numbers have gaps; for example,
     * "CBAPP_000309" is not defined in this class.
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
    /**
     * Unlike most messages here, this text is in English ("deprecated API."), so any screen that
     * shows messages verbatim displays it untranslated.
     */
    public static String ERROR_CBAPP_00031_MSG = "deprecated API.";

    public static String ERROR_CBAPP_00032= "CBAPP_00032";
    /**
     * Worded as a yes/no question asking whether to retry after a network error, so it reads as a
     * prompt offering a choice rather than a plain notice. This class triggers no retry itself.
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



    /**
     * The 010xx block covers failures in charging, paying, auto-charge, limit restoring,
     * cancellation and unconfirmed-transaction handling. The numbers run 01001 to 01072 without
     * gaps and then jump to 01076 and 01081.
     */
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

	public static String ERROR_CBAPP_01008 = "CBAPP_01008";

	public static String ERROR_CBAPP_01008_MSG = "모빌리언스 기타카드 Url 생성에 실패 하였습니다.";


	public static String ERROR_CBAPP_01009 = "CBAPP_01009";

	public static String ERROR_CBAPP_01009_MSG = "모빌리언스 기타카드 충전 실패 하였습니다.";

	
	/**
	 * Parent of ERROR_CBAPP_010101, which reports a failed charge-registration lookup. The message
	 * for this code, about a failed card payment, is declared after that sub-code.
	 */
	public static String  ERROR_CBAPP_01010 = "CBAPP_01010";

	public static String  ERROR_CBAPP_010101 = "CBAPP_010101";

    public static String  ERROR_CBAPP_010101_MSG = "충전등록정보조회 실패하였습니다.";


    public static String  ERROR_CBAPP_01010_MSG = "BC카드 결제를 실패 하였습니다.";

    
    /**
     * Parent of 010113, a failed payment request, and 010114, a failed limit-amount reset. The
     * message for this code, about a failed prepaid/postpaid registration, is declared after both
     * sub-codes.
     */
    public static String  ERROR_CBAPP_01011 = "CBAPP_01011";

	public static String  ERROR_CBAPP_010113 = "CBAPP_010113";

	public static String  ERROR_CBAPP_010113_MSG = "BC 결제 요청 실패 하였습니다.";

	public static String  ERROR_CBAPP_010114 = "CBAPP_010114";

	public static String  ERROR_CBAPP_010114_MSG = "한도금액 재설정 실패하였습니다.";

	public static String  ERROR_CBAPP_01011_MSG = "선 후불 등록 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01012 = "CBAPP_01012";

	public static String  ERROR_CBAPP_01012_MSG = "후불 롯데카드 등록 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01013 = "CBAPP_01013";

	public static String  ERROR_CBAPP_01013_MSG = "후불 롯데카드 한도복원 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01014 = "CBAPP_01014";

	public static String  ERROR_CBAPP_01014_MSG = "카드 한도복원 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01015 = "CBAPP_01015";

	public static String  ERROR_CBAPP_01015_MSG = "카드 결제 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01016 = "CBAPP_01016";

	public static String  ERROR_CBAPP_01016_MSG = "카드 자동충전 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01017 = "CBAPP_01017";

	public static String  ERROR_CBAPP_01017_MSG = "카드 자동충전 충전 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01018 = "CBAPP_01018";

	public static String  ERROR_CBAPP_01018_MSG = "잔액 이상 으로 실패 하였습니다.";

	
	/**
	 * Its text says that only prepaid or postpaid may be entered. ERROR_CE_10093_MSG, for the
	 * prepaid/postpaid argument, instead names Y and N as the accepted values. The two texts
	 * describe the same choice in different forms.
	 */
	public static String  ERROR_CBAPP_01019 = "CBAPP_01019";

	public static String  ERROR_CBAPP_01019_MSG = "선후불 입력값이 잘못 되었습니다. 선불/후불만 입력 가능합니다.";

	
	public static String  ERROR_CBAPP_01020 = "CBAPP_01020";

	public static String  ERROR_CBAPP_010202 = "CBAPP_010202";

	public static String  ERROR_CBAPP_010202_MSG = "신용카드 직가맹점 결제요청 실패하였습니다.";

	public static String  ERROR_CBAPP_01020_MSG = "OCB포인트 충전 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01021 = "CBAPP_01021";

	public static String  ERROR_CBAPP_010212 = "CBAPP_010212";

	public static String  ERROR_CBAPP_010212_MSG = "세틀 계좌 결제 충전 실패 하였습니다.";

	public static String  ERROR_CBAPP_01021_MSG = "미확인 거래 리스트 조회 실패 하였습니다.";

	
	/**
	 * Parent of 010226, 010228 and 010229. The text of 010226 is a notice that postpaid service
	 * was ended because the card cannot restore its limit, so it reports an outcome rather than a
	 * failed request.
	 */
	public static String  ERROR_CBAPP_01022 = "CBAPP_01022";

	public static String  ERROR_CBAPP_010226 = "CBAPP_010226";

	public static String  ERROR_CBAPP_010226_MSG = "한도복원 불가 카드로 후불형 서비스가 해지 되었습니다";

	public static String  ERROR_CBAPP_010228 = "CBAPP_010228";

	public static String  ERROR_CBAPP_010228_MSG = "세틀 계좌 결제 요청 실패 하였습니다.";

	public static String  ERROR_CBAPP_010229 = "CBAPP_010229";

	public static String  ERROR_CBAPP_010229_MSG = "세틀 PG 결제 요청 실패 하였습니다.";


	public static String  ERROR_CBAPP_01022_MSG = "미확인 거래 복구충전 진행 실패 하였습니다.";

	
	/**
	 * Parent of six sub-codes, 010230 to 010236 with 010234 absent. They cover payment requests,
	 * payment charges, charge cancellation and a deposit-balance check. The message for this code,
	 * about a failed charge through a money service, is declared last, after all six.
	 */
	public static String  ERROR_CBAPP_01023 = "CBAPP_01023";

	public static String  ERROR_CBAPP_010230 = "CBAPP_010230";

	public static String  ERROR_CBAPP_010230_MSG = "페이레터 결제 요청 실패 하였습니다.";

	public static String  ERROR_CBAPP_010231 = "CBAPP_010231";

	public static String  ERROR_CBAPP_010231_MSG = "페이레터 결제 충전 실패 하였습니다.";

	public static String  ERROR_CBAPP_010232 = "CBAPP_010232";

	public static String  ERROR_CBAPP_010232_MSG = "오픈뱅킹 결제 충전 실패 하였습니다.";

	public static String  ERROR_CBAPP_010233 = "CBAPP_010233";

	public static String  ERROR_CBAPP_010233_MSG = "결제 충전 취소 실패 하였습니다.";

	public static String  ERROR_CBAPP_010235 = "CBAPP_010235";

	public static String  ERROR_CBAPP_010235_MSG = "예치금 잔핵 확인 요청 실패 하였습니다.";

	public static String  ERROR_CBAPP_010236 = "CBAPP_010236";

	public static String  ERROR_CBAPP_010236_MSG = "네이버페이 충전 실패 하였습니다.";


	public static String  ERROR_CBAPP_01023_MSG = "SSG머니 충전 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01024 = "CBAPP_01024";

	public static String  ERROR_CBAPP_01024_MSG = "충전가능 카드 제휴사 리스트 조회 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01025 = "CBAPP_01025";

	public static String  ERROR_CBAPP_01025_MSG = "충전가능 카드 제휴사 리스트 상세조회 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01026 = "CBAPP_01026";

	public static String  ERROR_CBAPP_01026_MSG = "직전 결제정보 조회 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01027 = "CBAPP_01027";

	public static String  ERROR_CBAPP_01027_MSG = "후불 도난/분실 상태 조회 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01028 = "CBAPP_01028";

	public static String  ERROR_CBAPP_01028_MSG = "후불 카드 등록 실패 하였습니다.";

	
	/**
	 * ERROR_CBAPP_010299 belongs under 01029 by its name, although its number sorts next to the
	 * 0102x sub-codes. Its text reports a failed PG payment charge and differs from 010229's
	 * failed PG payment request by one word.
	 */
	public static String  ERROR_CBAPP_01029 = "CBAPP_01029";

	public static String  ERROR_CBAPP_010299 = "CBAPP_010299";

	public static String  ERROR_CBAPP_010299_MSG = "세틀 PG 결제 충전 실패 하였습니다.";

	public static String  ERROR_CBAPP_01029_MSG = "신용카드 직가맹점 결제요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01030 = "CBAPP_01030";

	public static String  ERROR_CBAPP_01030_MSG = "신용카드 간편 결제요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01031 = "CBAPP_01031";

	public static String  ERROR_CBAPP_01031_MSG = "신용카드 나이스 PG 결제요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01032 = "CBAPP_01032";

	public static String  ERROR_CBAPP_01032_MSG = "나이스 VAN 결제요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01033 = "CBAPP_01033";

	public static String  ERROR_CBAPP_01033_MSG = "계좌이체 결제요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01034 = "CBAPP_01034";

	public static String  ERROR_CBAPP_01034_MSG = "휴대폰 폰빌 결제요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01035 = "CBAPP_01035";

	public static String  ERROR_CBAPP_01035_MSG = "L Point 결제요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01036 = "CBAPP_01036";

	public static String  ERROR_CBAPP_01036_MSG = "잔액이전 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01037 = "CBAPP_01037";

	public static String  ERROR_CBAPP_01037_MSG = "쿠폰충전 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01038 = "CBAPP_01038";

	public static String  ERROR_CBAPP_01038_MSG = "국민은행 계좌 출금 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01039 = "CBAPP_01039";

	public static String  ERROR_CBAPP_01039_MSG = "Inapp 충전 요청 실패 하였습니다.";

	
	/**
	 * Parent of four sub-codes. 010401 has the same text as ERROR_CBAPP_01040_MSG, and 010402 has
	 * the same text as ERROR_CBAPP_01042_MSG, so the code is the only difference between each
	 * pair. 010403 and 010404 have only a code string in this class.
	 */
	public static String  ERROR_CBAPP_01040 = "CBAPP_01040";

	public static String  ERROR_CBAPP_010401 = "CBAPP_010401";

	public static String  ERROR_CBAPP_010401_MSG = "선불 충전 승인 요청 실패 하였습니다.";

	public static String  ERROR_CBAPP_010402 = "CBAPP_010402";

	public static String  ERROR_CBAPP_010402_MSG = "후불 충전 승인 요청 실패 하였습니다.";

	public static String  ERROR_CBAPP_010403 = "CBAPP_010403";

	public static String  ERROR_CBAPP_010404 = "CBAPP_010404";

	public static String  ERROR_CBAPP_01040_MSG = "선불 충전 승인 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01041 = "CBAPP_01041";

	public static String  ERROR_CBAPP_01041_MSG = "선불 충전 승인 완료 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01042 = "CBAPP_01042";

	public static String  ERROR_CBAPP_01042_MSG = "후불 충전 승인 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01043 = "CBAPP_01043";

	public static String  ERROR_CBAPP_01043_MSG = "후불 충전 승인 완료 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01044 = "CBAPP_01044";

	public static String  ERROR_CBAPP_01044_MSG = "선불 충전 결제 취소 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01045 = "CBAPP_01045";

	public static String  ERROR_CBAPP_01045_MSG = "Inapp 충전 승인 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01046 = "CBAPP_01046";

	public static String  ERROR_CBAPP_01046_MSG = "Inapp 충전 결제 취소 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01047 = "CBAPP_01047";

	public static String  ERROR_CBAPP_01047_MSG = "거래 상태 조회 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01048 = "CBAPP_01048";

	public static String  ERROR_CBAPP_01048_MSG = "티모넷 반품충전 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01049 = "CBAPP_01049";

	public static String  ERROR_CBAPP_01049_MSG = "티모넷 반품충전 완료 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01050 = "CBAPP_01050";

	public static String  ERROR_CBAPP_01050_MSG = "티모넷 반품충전 취소 요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01051 = "CBAPP_01051";

	public static String  ERROR_CBAPP_01051_MSG = "L Point 간편충전 결제요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01052 = "CBAPP_01052";

	public static String  ERROR_CBAPP_01052_MSG = "모빌리언스 신용카드 결제요청 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01053 = "CBAPP_01053";

	public static String  ERROR_CBAPP_01053_MSG = "충전 미완료 거래상세 조회 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01054 = "CBAPP_01054";

	public static String  ERROR_CBAPP_01054_MSG = "이달 청구금액 조회 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01055 = "CBAPP_01055";

	public static String  ERROR_CBAPP_01055_MSG = "청구내역 리스트 조회 실패 하였습니다.";

	
	/**
	 * The Inapp entries from 01056 and 01057 here through ERROR_CBAPP_02013 to 02015 and 03003 use
	 * separate codes for balance checks, incomplete transactions, payment, cancellation and
	 * refund. A caller can therefore tell in-app failures from the general ones by code, even
	 * where the wording is close.
	 */
	public static String  ERROR_CBAPP_01056 = "CBAPP_01056";

	public static String  ERROR_CBAPP_01056_MSG = "Inapp 거래이후 잔액 확인 실패 하였습니다.";

	
	public static String  ERROR_CBAPP_01057 = "CBAPP_01057";

	public static String  ERROR_CBAPP_01057_MSG = "Inapp 미완료 거래 요청 실패 하였습니다.";

	
	/*
	 * 오류 코드 및 메시지
	 */

	public static String ERROR_CBAPP_01058 = "CBAPP_01058";

	public static String ERROR_CBAPP_01058_MSG = "충전 승인 완료 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_01059 = "CBAPP_01059";

	public static String ERROR_CBAPP_01059_MSG = "간편 충전 해지 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_01060 = "CBAPP_01060";

	public static String ERROR_CBAPP_01060_MSG = "충전 원장 거래 상태 업데이트 실패 하였습니다.";

	public static String ERROR_CBAPP_01061 = "CBAPP_00161";

	public static String ERROR_CBAPP_01061_MSG = "OCB 휴대폰 번호 인증 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_01062 = "CBAPP_01062";

	public static String ERROR_CBAPP_01062_MSG = "간편결제 등록 카드삭제 실패 하였습니다.";

	public static String ERROR_CBAPP_01063 = "CBAPP_01063";

	public static String ERROR_CBAPP_01063_MSG = "주 카드변경 실패 하였습니다.";

	public static String ERROR_CBAPP_01064 = "CBAPP_01064";

	public static String ERROR_CBAPP_01064_MSG = "카드목록 조회 실패 하였습니다.";

	public static String ERROR_CBAPP_01065 = "CBAPP_01065";

	public static String ERROR_CBAPP_01065_MSG = "간편결제 비밀번호 변경 실패 하였습니다.";

	public static String ERROR_CBAPP_01066 = "CBAPP_01066";

	public static String ERROR_CBAPP_01066_MSG = "모빌리언스 폰빌 DB조건 업데이트 실패 하였습니다.";

	public static String ERROR_CBAPP_01067 = "CBAPP_01067";

	public static String ERROR_CBAPP_01067_MSG = "충전한도금액 조회 실패 하였습니다.";

	public static String ERROR_CBAPP_01068 = "CBAPP_01068";

	public static String ERROR_CBAPP_01068_MSG = "미확인거래 조회 실패 하였습니다.";

	public static String ERROR_CBAPP_01069 = "CBAPP_01069";

	public static String ERROR_CBAPP_01069_MSG = "미확인내역 처리중 오류가 발생하였습니다.";

	public static String ERROR_CBAPP_01070 = "CBAPP_01070";

	/**
	 * The text promises that the transaction will be cancelled automatically within at most five
	 * minutes. That figure exists only as plain text here and is tied to no numeric constant in
	 * this class.
	 */
	public static String ERROR_CBAPP_01070_MSG = "카드사 와의 연동 오류가 발생하였습니다. 해당 건은 최대 5분이내 자동 취소처리됩니다.";

	public static String ERROR_CBAPP_01071 = "CBAPP_01071";

	public static String ERROR_CBAPP_01071_MSG = "NFC 충전거래 처리중 오류가 발생하였습니다.";

	public static String ERROR_CBAPP_01072 = "CBAPP_01072";

	public static String ERROR_CBAPP_01072_MSG = "ALL ONE BANK  계좌 출금 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_01076 = "CBAPP_01076";

	public static String ERROR_CBAPP_01076_MSG = "계좌 출금 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_01081 = "CBAPP_01081";

	public static String ERROR_CBAPP_01081_MSG = "포인트로 충전 실패 하였습니다.";

	
	/**
	 * The 020xx block covers failures in gifts, online (web) payment, in-app payment, point
	 * conversion and payment-info registration. Its numbers run 02001 to 02027 without gaps, and
	 * the six-digit 020310, for a failed gift cancellation, follows them.
	 */
	public static String ERROR_CBAPP_02001 = "CBAPP_02001";

	public static String ERROR_CBAPP_02001_MSG = "선물 상세리스트 조회 실패 하였습니다.";

	public static String ERROR_CBAPP_02002 = "CBAPP_02002";

	public static String ERROR_CBAPP_02002_MSG = "선물 상세 보기 실패 하였습니다.";

	public static String ERROR_CBAPP_02003 = "CBAPP_02003";

	public static String ERROR_CBAPP_02003_MSG = "선물 충전 하기 실패 하였습니다.";

	public static String ERROR_CBAPP_02004 = "CBAPP_02004";

	public static String ERROR_CBAPP_02004_MSG = "선물하기 실패 하였습니다.";

	public static String ERROR_CBAPP_02005 = "CBAPP_02005";

	public static String ERROR_CBAPP_02005_MSG = "후불 사용 해지 실패 하였습니다.";

	public static String ERROR_CBAPP_02006 = "CBAPP_02006";

	public static String ERROR_CBAPP_02006_MSG = "온라인(WEB) 지불 결제정보 조회 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02007 = "CBAPP_02007";

	public static String ERROR_CBAPP_02007_MSG = "온라인(WEB) 지불 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02008 = "CBAPP_02008";

	public static String ERROR_CBAPP_02008_MSG = "온라인(WEB) 지불 취소 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02009 = "CBAPP_02009";

	public static String ERROR_CBAPP_02009_MSG = "OCB 회원 조회 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02010 = "CBAPP_02010";

	public static String ERROR_CBAPP_02010_MSG = "선물 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02011 = "CBAPP_02011";

	public static String ERROR_CBAPP_02011_MSG = "선물 요청 삭제 실패 하였습니다.";

	public static String ERROR_CBAPP_02012 = "CBAPP_02012";

	public static String ERROR_CBAPP_02012_MSG = "선물 거부 실패 하였습니다.";

	public static String ERROR_CBAPP_02013 = "CBAPP_02013";

	public static String ERROR_CBAPP_02013_MSG = "Inapp 지불 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02014 = "CBAPP_02014";

	public static String ERROR_CBAPP_02014_MSG = "Inapp 지불 취소 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02015 = "CBAPP_02015";

	public static String ERROR_CBAPP_02015_MSG = "Inapp 잔액이전 미완료 거래 처리 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02016 = "CBAPP_02016";

	public static String ERROR_CBAPP_02016_MSG = "유심변경 - 본인인증등록 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02017 = "CBAPP_02017";

	public static String ERROR_CBAPP_02017_MSG = "계좌 조회 유효성 검증 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02018 = "CBAPP_02018";

	/**
	 * Same text as ERROR_CE_10002_MSG, and ERROR_CBAPP_02019_MSG below matches ERROR_CE_10007_MSG.
	 * The CBAPP and CE series therefore show identical charge and gift-sending failure messages
	 * under unrelated codes.
	 */
	public static String ERROR_CBAPP_02018_MSG = "충전 실패하였습니다.";

	public static String ERROR_CBAPP_02019 = "CBAPP_02019";

	public static String ERROR_CBAPP_02019_MSG = "선물 보내기 실패하였습니다.";

	public static String ERROR_CBAPP_02020 = "CBAPP_02020";

	public static String ERROR_CBAPP_02020_MSG = "선물 충전 실패 하였습니다.";

	public static String ERROR_CBAPP_02021 = "CBAPP_02021";

	public static String ERROR_CBAPP_02021_MSG = "즉시 충전 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02022 = "CBAPP_02022";

	public static String ERROR_CBAPP_02022_MSG = "포인트 전환 실패 하였습니다.";

	public static String ERROR_CBAPP_02023 = "CBAPP_02023";

	public static String ERROR_CBAPP_02023_MSG = "지불정보 등록 실패 하였습니다.";

	public static String ERROR_CBAPP_02024 = "CBAPP_02024";

	public static String ERROR_CBAPP_02024_MSG = "OCB 포인트변환 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_02025 = "CBAPP_02025";

	public static String ERROR_CBAPP_02025_MSG = "온라인 결제 실패 하였습니다";

	public static String ERROR_CBAPP_02026 = "CBAPP_02026";

	public static String ERROR_CBAPP_02026_MSG = "온라인 지불 step2가 실패했습니다";

	public static String ERROR_CBAPP_02027 = "CBAPP_02027";

	public static String ERROR_CBAPP_02027_MSG = "지불 취소 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_020310 = "CBAPP_020310";

	public static String ERROR_CBAPP_020310_MSG = "선물 취소 실패 하였습니다.";

	
	
	public static String ERROR_CBAPP_03001 = "CBAPP_03001";

	public static String ERROR_CBAPP_03001_MSG = "이즐 잔액 환불 환불 실패 하였습니다.";

	public static String ERROR_CBAPP_03002 = "CBAPP_03002";

	/**
	 * The refund-versus-fee messages differ at the boundary. This one says the refund is less than
	 * or equal to the fee, while ERROR_CBAPP_03014_MSG says only less than. With a refund of 1000
	 * and a fee of 1000, only this wording fits; with 900 and 1000, both fit. ERROR_CE_10080_MSG
	 * carries this same wording.
	 */
	public static String ERROR_CBAPP_03002_MSG = "환불금액이 수수료 금액 보다 작거나 같습니다.";

	public static String ERROR_CBAPP_03003 = "CBAPP_03003";

	public static String ERROR_CBAPP_03003_MSG = "Inapp 환불 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_03004 = "CBAPP_03004";

	public static String ERROR_CBAPP_03004_MSG = "유심변경 - 본인인증 확인 요청 실패 하였습니다.";

	public static String ERROR_CBAPP_03005 = "CBAPP_03005";

	public static String ERROR_CBAPP_03005_MSG = "환불 요청 실패하였습니다.";

	public static String ERROR_CBAPP_03006 = "CBAPP_03006";

	/**
	 * Reports a completed refund request despite its ERROR_ name, the same text as
	 * ERROR_CE_10012_MSG. The ERROR_ prefix alone does not mean a failure.
	 */
	public static String ERROR_CBAPP_03006_MSG = "환불 요청 완료되었습니다.";

	public static String ERROR_CBAPP_03007 = "CBAPP_03007";

	public static String ERROR_CBAPP_03007_MSG = "환불 진행 내역 조회 실패하였습니다.";

	public static String ERROR_CBAPP_03008 = "CBAPP_03008";

	public static String ERROR_CBAPP_03008_MSG = "환불 불가 내역 조회 실패하였습니다.";

	public static String ERROR_CBAPP_03009 = "CBAPP_03009";

	public static String ERROR_CBAPP_03009_MSG = "환불 가능 금액 조회 실패하였습니다.";

	public static String ERROR_CBAPP_03010 = "CBAPP_03010";

	public static String ERROR_CBAPP_03010_MSG = "도난/분실 비밀번호 변경 실패하였습니다.";

	public static String ERROR_CBAPP_03011 = "CBAPP_03011";

	public static String ERROR_CBAPP_03011_MSG = "도난/분실 비밀번호 이메일 요청에 실패하였습니다.";


	public static String ERROR_CBAPP_03012 = "CBAPP_03012";

	/**
	 * Two refund refusals with distinct codes: this one applies to postpaid use, and
	 * ERROR_CBAPP_03013_MSG below covers a card whose state does not allow refunds.
	 */
	public static String ERROR_CBAPP_03012_MSG = "후불형에서 환불 불가 합니다.";

	
	public static String ERROR_CBAPP_03013 = "CBAPP_03013";

	public static String ERROR_CBAPP_03013_MSG = "환불 가능한 상태가 아닙니다.";

	
	public static String ERROR_CBAPP_03014 = "CBAPP_03014";

	public static String ERROR_CBAPP_03014_MSG = "환불금액이 수수료 금액 보다 작습니다.";


	public static String ERROR_CBAPP_04001 = "CBAPP_04001";

	public static String ERROR_CBAPP_04001_MSG = "소득공제 홈페이지 URL 조회 실패 하였습니다.";

	/**
	 * This code has two messages. ERROR_CBAPP_04002_1_MSG says the card's fare type cannot be
	 * changed, and ERROR_CBAPP_04002_MSG says the change failed while checking whether it is
	 * possible. Both pair with "CBAPP_04002", so the code alone does not show which text applies.
	 */
	public static String ERROR_CBAPP_04002 = "CBAPP_04002";

	public static String ERROR_CBAPP_04002_1_MSG = "권종 변경 불가 카드 입니다.";

	public static String ERROR_CBAPP_04002_MSG = "권종변경 실패(변경 가능 여부 확인) 하였습니다.";

	public static String ERROR_CBAPP_04003 = "CBAPP_04003";

	public static String ERROR_CBAPP_04003_MSG = "카드 권종변경 실패(Usim update fail) 하였습니다.";

	public static String ERROR_CBAPP_04004 = "CBAPP_04004";

	public static String ERROR_CBAPP_04004_MSG = "카드 할인 유형 조회 실패 하였습니다.";

	public static String ERROR_CBAPP_04005 = "CBAPP_04005";

	public static String ERROR_CBAPP_04005_MSG = "소득공제 등록상태 조회 실패 하였습니다.";

	public static String ERROR_CBAPP_04006 = "CBAPP_04006";

	public static String ERROR_CBAPP_04006_MSG = "소득공제 등록 / 해지 실패 하였습니다.";

	public static String ERROR_CBAPP_04007 = "CBAPP_04007";

	public static String ERROR_CBAPP_04007_MSG = "도난 / 분실 처리 실패 하였습니다.";

	public static String ERROR_CBAPP_04008 = "CBAPP_04008";

	public static String ERROR_CBAPP_04008_MSG = "약관 동의 조회 실패 하였습니다.";

	public static String ERROR_CBAPP_04009 = "CBAPP_04009";

	public static String ERROR_CBAPP_04009_MSG = "필수약관 동의 등록 실패 하였습니다.";

	public static String ERROR_CBAPP_04010 = "CBAPP_04010";


    // -------------- 한국어 에러메시지 (HCE) --------------------------------//
    //회원
    public static String ERROR_CBAPP_04010_MSG            = "선택약관 동의 등록 실패 하였습니다.";

    public static String ERROR_CBAPP_04011                = "CBAPP_04011";

    public static String ERROR_CBAPP_04011_MSG            = "회원 가입여부 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_04012                = "CBAPP_04012";

    public static String ERROR_CBAPP_04012_MSG            = "회원 가입 실패 하였습니다.";

    public static String ERROR_CBAPP_04013                = "CBAPP_04013";

    public static String ERROR_CBAPP_04013_MSG            = "회원 탈퇴 실패 하였습니다.";

    public static String ERROR_CBAPP_04014                = "CBAPP_04014";

    public static String ERROR_CBAPP_04014_MSG            = "회원 정보 변경 실패 하였습니다.";

    public static String ERROR_CBAPP_04015                = "CBAPP_04015";

    public static String ERROR_CBAPP_04015_MSG            = "회원 로그인 실패 하였습니다.";

    public static String ERROR_CBAPP_04016                = "CBAPP_04016";

    public static String ERROR_CBAPP_04016_MSG            = "회원 비밀번호 변경 실패 하였습니다.";

    public static String ERROR_CBAPP_04017                = "CBAPP_04017";

    public static String ERROR_CBAPP_04017_MSG            = "updateParameterData 데이터가 없습니다.";

    public static String ERROR_CBAPP_04018                = "CBAPP_04018";

    public static String ERROR_CBAPP_04018_MSG            = "samMac 데이터가 없습니다.";

    /**
     * The checks from 04019 to 04024 concern fare-type changes: a change to the same type, a birth
     * date that must be exactly eight digits, and a birth date not eligible for the youth, child
     * or special discount. The eight-digit rule exists only as text here, and
     * ERROR_CBAPP_99033_MSG repeats ERROR_CBAPP_04020_MSG exactly.
     */
    public static String ERROR_CBAPP_04019                = "CBAPP_04019";

    public static String ERROR_CBAPP_04019_MSG            = "동일한 권종으로 변경이 불가 합니다.";

    public static String ERROR_CBAPP_04020                = "CBAPP_04020";

    public static String ERROR_CBAPP_04020_MSG            = "생년월일 8자리를 정확히 입력해주시기 바랍니다.";

    public static String ERROR_CBAPP_04021                = "CBAPP_04021";

    public static String ERROR_CBAPP_04021_MSG            = "입력한 생년월일은 청소년 할인 대상이 아닙니다.";

    public static String ERROR_CBAPP_04022                = "CBAPP_04022";

    public static String ERROR_CBAPP_04022_MSG            = "입력한 생년월일은 어린이 할인 대상이 아닙니다.";

    /**
     * Parent of 040231 and 040232, which report a failed welfare-card discount-type change and a
     * failed welfare-card status lookup. The message for this code, saying the fare type cannot
     * apply for the school-grade scheme, comes after both sub-codes.
     */
    public static String ERROR_CBAPP_04023                = "CBAPP_04023";

    public static String ERROR_CBAPP_040231               = "CBAPP_040231";

    public static String ERROR_CBAPP_040231_MSG           = "복지카드 할인유형 변경 실패 하였습니다.";

    public static String ERROR_CBAPP_040232               = "CBAPP_040232";

    public static String ERROR_CBAPP_040232_MSG           = "복지카드 등록상태 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_04023_MSG            = "어린이/청소년 학년제 신청 권종이 아닙니다.";

    public static String ERROR_CBAPP_04024                = "CBAPP_04024";

    public static String ERROR_CBAPP_04024_MSG            = "입력한 생년월일은 특별 할인 대상이 아닙니다.";

    public static String ERROR_CBAPP_04025                = "CBAPP_04025";

    public static String ERROR_CBAPP_04025_MSG            = "약관 동의 상태 변경 실패 하였습니다.";


    /**
     * Guardian-consent failure. ERROR_CBAPP_99060_MSG states the rule as under 14, so by that
     * wording a user aged 13 needs consent and a user aged 14 does not.
     */
    public static String ERROR_CBAPP_050250               = "CBAPP_050250";

    public static String ERROR_CBAPP_050250_MSG           = "보호자 동의 실패하였습니다.";

    public static String ERROR_CBAPP_050900               = "CBAPP_050900";

    public static String ERROR_CBAPP_050900_MSG           = "회원 탈퇴/철회 실패하였습니다.";



    //계좌 및 결제
    public static String ERROR_CBAPP_10000                = "CBAPP_10000";

    public static String ERROR_CBAPP_10000_MSG            = "채널오픈 실패 하였습니다.";

    /**
     * Here the CBAPP number lines up with the CE series: "CBAPP_10026" and ERROR_CE_10026
     * ("CE_10026") carry the same consent-failure text.
     */
    public static String ERROR_CBAPP_10026                = "CBAPP_10026";

    public static String ERROR_CBAPP_10026_MSG            = "약관동의 실패 하였습니다.";

    public static String ERROR_CBAPP_10111                = "CBAPP_10111";

    public static String ERROR_CBAPP_10111_MSG            = "비활성화 실패 하였습니다.";

    /**
     * The 980xx block covers card-information, balance, balance-transfer and chip failures.
     * Several texts repeat elsewhere: ERROR_CBAPP_98004_MSG equals ERROR_CBAPP_00029_MSG and
     * ERROR_CE_10017_MSG, and 98012 and 98013 share one text.
     */
    public static String ERROR_CBAPP_98001                = "CBAPP_98001";

    public static String ERROR_CBAPP_98001_MSG            = "카드 정보 확인 실패 하였습니다.";

    public static String ERROR_CBAPP_98002                = "CBAPP_98002";

    public static String ERROR_CBAPP_98002_MSG            = "최근 사용내역 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_98003                = "CBAPP_98003";

    public static String ERROR_CBAPP_98003_MSG            = "Chip Data 정보를 확인할 수 없습니다.";

    public static String ERROR_CBAPP_98004                = "CBAPP_98004";

    public static String ERROR_CBAPP_98004_MSG            = "이즐 카드 정보가 생성 되지 않습니다.";

    public static String ERROR_CBAPP_98005                = "CBAPP_98005";

    /**
     * The \n escape is a single newline character, so this message shows on two lines, and its
     * length counts that character once. ERROR_CE_10016_MSG holds the same text.
     */
    public static String ERROR_CBAPP_98005_MSG            = "잔액이 변경되었습니다.\n다시 시도해 주세요.";

    public static String ERROR_CBAPP_98006                = "CBAPP_98006";

    /**
     * The text fixes the ceiling at 500,000 won, which matches MAX_BALANCE (500000) declared near
     * the end. The amount is written out, not built from that field, so changing MAX_BALANCE
     * leaves this text and ERROR_MSG_OVER_MAX_BALANCE unchanged.
     */
    public static String ERROR_CBAPP_98006_MSG            = "고객님 잔액이 최대한도 50만원을 초과합니다.\n이즐 카드 잔액과 충전 금액을 다시 확인 후 이용해 주세요.";

    public static String ERROR_CBAPP_98007                = "CBAPP_98007";

    public static String ERROR_CBAPP_98007_MSG            = "카드번호뒤자리를 입력하지 않았습니다.";

    public static String ERROR_CBAPP_98008                = "CBAPP_98008";

    public static String ERROR_CBAPP_98008_MSG            = "이즐 카드 정보가 확인되지 않습니다.";

    public static String ERROR_CBAPP_98009                = "CBAPP_98009";

    public static String ERROR_CBAPP_98009_MSG            = "입력하신 이즐 카드 뒤자리가 일치하지 않습니다.";

    public static String ERROR_CBAPP_98010                = "CBAPP_98010";

    public static String ERROR_CBAPP_98010_MSG            = "이즐 카드 잔액이 확인되지 않습니다.";

    public static String ERROR_CBAPP_98011                = "CBAPP_98011";

    public static String ERROR_CBAPP_98011_MSG            = "이전할 잔액이 없습니다.";

    public static String ERROR_CBAPP_98012                = "CBAPP_98012";

    public static String ERROR_CBAPP_98012_MSG            = "이즐 카드 잔액 차감정보가 확인되지 않습니다.";

    public static String ERROR_CBAPP_98013                = "CBAPP_98013";

    public static String ERROR_CBAPP_98013_MSG            = "이즐 카드 잔액 차감정보가 확인되지 않습니다.";

    public static String ERROR_CBAPP_98014                = "CBAPP_98014";

    public static String ERROR_CBAPP_98014_MSG            = "칩 매니저 연결 실패";

    public static String ERROR_CBAPP_98015                = "CBAPP_98015";

    public static String ERROR_CBAPP_98015_MSG            = "네트워크 연결이 원활하지 않습니다.";

    public static String ERROR_CBAPP_98016                = "CBAPP_98016";

    public static String ERROR_CBAPP_98016_MSG            = "잔액이전 step2 실패 하였습니다.";

    public static String ERROR_CBAPP_98017                = "CBAPP_98017";

    public static String ERROR_CBAPP_98017_MSG            = "잔액이전 실패";

    /**
     * ERROR_CBAPP_98018_MSG and ERROR_CBAPP_98019_MSG open with the same sentence and differ only
     * in the advice that follows: restart the phone, or try again shortly.
     */
    public static String ERROR_CBAPP_98018                = "CBAPP_98018";

    public static String ERROR_CBAPP_98018_MSG            = "이즐 카드 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요";

    public static String ERROR_CBAPP_98019                = "CBAPP_98019";

    public static String ERROR_CBAPP_98019_MSG            = "이즐 카드 정보가 확인되지 않습니다. 잠시 후 다시 시도해 주세요";

    public static String ERROR_CBAPP_98026                = "CBAPP_98026";

    public static String ERROR_CBAPP_98026_MSG            = "미완료거래 상태 변경 실패.";

    /**
     * The same mismatch text appears under ERROR_CBAPP_99034, so "CBAPP_98123" and "CBAPP_99034"
     * display identically.
     */
    public static String ERROR_CBAPP_98123                = "CBAPP_98123";

    public static String ERROR_CBAPP_98123_MSG            = "카드번호가 일치하지 않습니다.";

    //고객센터
    public static String ERROR_CBAPP_99001                = "CBAPP_99001";

    /**
     * ERROR_CBAPP_99001_MSG, ERROR_CBAPP_99009_MSG and ERROR_CE_10027_MSG are identical, so the
     * user-info lookup failure looks the same to a user under all three codes.
     */
    public static String ERROR_CBAPP_99001_MSG            = "사용자정보 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99002                = "CBAPP_99002";

    public static String ERROR_CBAPP_99002_MSG            = "월별 사용 내역 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99003                = "CBAPP_99003";

    public static String ERROR_CBAPP_99003_MSG            = "서비스센터 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99004                = "CBAPP_99004";

    public static String ERROR_CBAPP_99004_MSG            = "최근 교통 내역 데이터 확인 실패 하였습니다.";

    public static String ERROR_CBAPP_99005                = "CBAPP_99005";

    public static String ERROR_CBAPP_99005_MSG            = "안내 문구 URL호출 실패";

    public static String ERROR_CBAPP_99006                = "CBAPP_99006";

    public static String ERROR_CBAPP_99006_MSG            = "Lpoint 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99007                = "CBAPP_99007";

    public static String ERROR_CBAPP_99007_MSG            = "Lpoint 가입 실패 하였습니다.";

    public static String ERROR_CBAPP_99008                = "CBAPP_99008";

    public static String ERROR_CBAPP_99008_MSG            = "Lpoint 등록 상태 확인 실패 하였습니다.";

    public static String ERROR_CBAPP_99009                = "CBAPP_99009";

    public static String ERROR_CBAPP_99009_MSG            = "사용자정보 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99010                = "CBAPP_99010";

    public static String ERROR_CBAPP_99010_MSG            = "메인화면 타임라인 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99011                = "CBAPP_99011";

    public static String ERROR_CBAPP_99011_MSG            = "충전 수단 목록 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99012                = "CBAPP_99012";

    public static String ERROR_CBAPP_99012_MSG            = "서비스 신청 / 변경 메뉴목록 조회 실패 하였습니다.";

    /**
     * Parent of 990130 and 990132. ERROR_CBAPP_990130_MSG has the same text as
     * ERROR_CBAPP_99004_MSG, and 990132 covers a failed usage-history lookup. The message for this
     * code, about a failed customer-center menu lookup, is declared after both sub-codes.
     */
    public static String ERROR_CBAPP_99013                = "CBAPP_99013";

    public static String ERROR_CBAPP_990130               = "CBAPP_990130";

    public static String ERROR_CBAPP_990130_MSG           = "최근 교통 내역 데이터 확인 실패 하였습니다.";

    public static String ERROR_CBAPP_990132               = "CBAPP_990132";

    public static String ERROR_CBAPP_990132_MSG           = "HCE 사용 내역 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99013_MSG            = "고객센터 메뉴목록 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99014                = "CBAPP_99014";

    public static String ERROR_CBAPP_99014_MSG            = "스탬프 서비스 가입정보 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99015                = "CBAPP_99015";

    public static String ERROR_CBAPP_99015_MSG            = "스탬프 서비스 가입 실패 하였습니다.";

    public static String ERROR_CBAPP_99016                = "CBAPP_99016";

    public static String ERROR_CBAPP_99016_MSG            = "스탬프 서비스 쿠폰발행 실패 하였습니다.";

    public static String ERROR_CBAPP_99017                = "CBAPP_99017";

    public static String ERROR_CBAPP_99017_MSG            = "스탬프 서비스 쿠폰정보 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99018                = "CBAPP_99018";

    public static String ERROR_CBAPP_99018_MSG            = "스탬프 서비스 사용자 쿠폰함 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99019                = "CBAPP_99019";

    public static String ERROR_CBAPP_99019_MSG            = "메인 이벤트 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99020                = "CBAPP_99020";

    public static String ERROR_CBAPP_99020_MSG            = "잠금화면 정보 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99021                = "CBAPP_99021";

    public static String ERROR_CBAPP_99021_MSG            = "메인화면 팝업 정보 조회 실패 하였습니다.";

    public static String ERROR_CBAPP_99022                = "CBAPP_99022";

    public static String ERROR_CBAPP_99022_MSG            = "위젯 정보 조회 실패 하였습니다.";


	//================================================= CE 리턴 에러 코드 ERROR_CE 사용 ==================================================//
	
	public static String 	ERROR_CE_000001 				="API_000001";

	/**
	 * The code paired with this server-status message, declared just above, holds "API_000001" and
	 * not a CE_ value, although its field name starts with ERROR_CE_.
	 */
	public static String 	ERROR_CE_000001_MSG 			="서버 상태 체크 실패하였습니다.";


	
	public static String ERROR_CE_000026 					= "CE_000026";

	public static String ERROR_CE_000026_MSG 				= "태그리스 버스 정보 조회에 실패하였습니다.";

	
	public static String ERROR_CE_000030 					= "CE_000030";

	public static String ERROR_CE_000030_MSG 				= "알뜰교통카드 마일리지 잔액조회 실패하였습니다.";


	public static String ERROR_CE_000300 					= "CE_000300";

	public static String ERROR_CE_000300_MSG 				= "승하차정보 등록 실패하였습니다.";

	
	public static String ERROR_CE_000301 					= "CE_000301";

	public static String ERROR_CE_000301_MSG 				= "지하철 승하차정보 등록 실패하였습니다.";

	
	public static String ERROR_CE_000304 					= "CE_000304";

	public static String ERROR_CE_000304_MSG 				= "하차벨정보 등록 실패하였습니다.";

	
	public static String ERROR_CE_000305 					= "CE_000305";

	public static String ERROR_CE_000305_MSG 				= "태그리스 번호 등록 실패하였습니다.";


	public static String ERROR_CE_000306 					= "CE_000306";

	public static String ERROR_CE_000306_MSG 				= "정류장 대기시간 등록 실패하였습니다.";

	
	public static String ERROR_CE_000307 					= "CE_000307";

	public static String ERROR_CE_000307_MSG 				= "승하차 처리상태 조회 실패하였습니다.";

	 
	public static String ERROR_CE_000308 					= "CE_000308";

	public static String ERROR_CE_000308_MSG 				= "승하차정보 등록 삭제 실패하였습니다.";

	 
	public static String ERROR_CE_000309 					= "CE_000309";

	/**
	 * Insufficient-balance text, equal to ERROR_CE_10126_MSG. ERROR_CBAPP_99035_MSG has the same
	 * words without the final period, so an equals comparison between that one and these two
	 * returns false.
	 */
	public static String ERROR_CE_000309_MSG 				= "잔액이 부족합니다.";

	
	public static String ERROR_CE_000310 					= "CE_000310";

	public static String ERROR_CE_000310_MSG 				= "태그리스 상태 등록에 실패하였습니다.";

	
	public static String ERROR_CE_000311 					= "CE_000311";

	public static String ERROR_CE_000311_MSG 				= "태그리스 비콘 정보 등록에 실패하였습니다.";

	 
	public static String ERROR_CE_000399 					= "CE_000399";

	public static String ERROR_CE_000399_MSG 				= "승하차 멀티 정보 등록 실패하였습니다.";

	
	public static String ERROR_CE_000400 					= "CE_000400";

	public static String ERROR_CE_000400_MSG 				= "트립패스 CI_NO 요청 실패하였습니다.";

	
	public static String ERROR_CE_000401 					= "CE_000401";

	public static String ERROR_CE_000401_MSG 				= "트립패스 가 충전 요청 실패하였습니다.";

	
	public static String ERROR_CE_000500 					= "CE_000500";

	public static String ERROR_CE_000500_MSG 				= "정기권 충전 내역 조회 실패 하였습니다.";

	
	public static String ERROR_CE_000501 					= "CE_000501";

	public static String ERROR_CE_000501_MSG 				= "정기권 지역별 상품 유형 조회 실패 하였습니다.";

	
	public static String ERROR_CE_000502 					= "CE_000502";

	public static String ERROR_CE_000502_MSG 				= "정기권 만료일 변경 실패 하였습니다.";

	
	public static String ERROR_CE_000503 					= "CE_000503";

	public static String ERROR_CE_000503_MSG 				= "정기권 회원 가입 실패 하였습니다.";

	
	public static String ERROR_CE_000504 					= "CE_000504";

	public static String ERROR_CE_000504_MSG 				= "정기권 구매가능 여부 조회 실패 하였습니다.";

	
	public static String ERROR_CE_000505 					= "CE_000505";

	/**
	 * Reports that the card tagged now is not the card tagged first, a check that relies on the
	 * earlier tag.
	 */
	public static String ERROR_CE_000505_MSG 				= "처음 태그한 카드와 다른 카드를 태그하셨습니다.";

	
	public static String ERROR_CE_000508 					= "CE_000508";

	public static String ERROR_CE_000508_MSG 				= "정기권 선물가능 여부 조회를 실패 하였습니다.";

	
	public static String ERROR_CE_000509 					= "CE_000509";

	public static String ERROR_CE_000509_MSG 				= "정기권 선물함 조회를 실패 하였습니다.";

	
	public static String ERROR_CE_000510 					= "CE_000510";

	public static String ERROR_CE_000510_MSG 				= "정기권 선물 취소를 실패 하였습니다.";

	
	public static String ERROR_CE_000511 					= "CE_000511";

	public static String ERROR_CE_000511_MSG 				= "정기권 선물 수령을 실패 하였습니다.";

	
	public static String ERROR_CE_000512 					= "CE_000512";

	public static String ERROR_CE_000512_MSG 				= "정기권 선물 상세 조회를 실패 하였습니다.";

	
	public static String ERROR_CE_000801 					= "CE_000801";

	public static String ERROR_CE_000801_MSG 				= "검표정보 등록 실패하였습니다.";

	
	public static String ERROR_CE_000802 					= "CE_000802";

	public static String ERROR_CE_000802_MSG 				= "검표 처리상태 조회 실패하였습니다.";

	
	public static String ERROR_CE_000803 					= "CE_000803";

	public static String ERROR_CE_000803_MSG 				= "검표정보 등록 삭제 실패하였습니다.";

	
	public static String ERROR_CE_000804 					= "CE_000804";

	public static String ERROR_CE_000804_MSG 				= "검표 푸시키 등록 실패하였습니다.";

	
	public static String ERROR_CE_00506 					= "CE_000506";

	public static String ERROR_CE_00506_MSG 				= "플라스틱카드 충전이 실패 하였습니다.";

	
	public static String ERROR_CE_00507 					= "CE_00507";

	public static String ERROR_CE_00507_MSG 				= "플라스틱 카드 충전 결제요청이 실패하였습니다.";


	public static String ERROR_CE_010210 					= "CE_010210";

	public static String ERROR_CE_010210_MSG 				= "알뜰교통카드 결제요청 실패하였습니다.";


	public static String ERROR_CE_010220 					= "CE_010220";

	public static String ERROR_CE_010220_MSG 				= "교통안전공단 마일리지 잔액조회 실패하였습니다.";

	
	public static String ERROR_CE_040260 					= "CE_040260";

	public static String ERROR_CE_040260_MSG 				= "알뜰교통카드 사용시작일/만기일 변경 실패하였습니다.";


	public static String ERROR_CE_040270 					= "CE_040270";

	public static String ERROR_CE_040270_MSG 				= "알뜰교통카드 사용시작일/만기일 조회 실패하였습니다.";

	
	public static String ERROR_CE_040280 					= "CE_040280";

	public static String ERROR_CE_040280_MSG 				= "알뜰교통카드 강제차감 결과 등록 실패하였습니다.";

	
	public static String ERROR_CE_040290					= "CE_040290";

	public static String ERROR_CE_040290_MSG 				= "알뜰교통카드 지역별 충전정보조회 실패하였습니다.";


	public static String ERROR_CE_040291					= "CE_040291";

	public static String ERROR_CE_040291_MSG 				= "알뜰교통카드 선택지역 정보 저장 실패하였습니다.";

	

	public static String ERROR_CE_040292					= "CE_040292";

	public static String ERROR_CE_040292_MSG 				= "알뜰교통카드 별 지역별 정보 조회 실패하였습니다.";

	
	//================================================= CBAPP 리턴 에러 코드 ERROR_CBAPP 사용 ============================================//
	public static String ERROR_CBAPP_MOBILE				= "CBAPP_MOBILE";

	/**
	 * States that the feature works only on a mobile network, the same condition that
	 * ERROR_CBAPP_00024_MSG and ERROR_CBAPP_00025_MSG describe for no connection and for Wi-Fi.
	 */
	public static String ERROR_CBAPP_MOBILE_MSG			= "이동통신망 환경에서만 사용할 수 있습니다.";

	
	/**
	 * Only a code string is defined here. It differs from ERROR_TEL ("TEL") only by the CBAPP_
	 * prefix, so the two compare unequal.
	 */
	public static String ERROR_CBAPP_TEL 				= "CBAPP_TEL";

	
	/**
	 * The six-digit codes 990301 and 990804 sit in the 99 series beside the five-digit codes, and
	 * like them they are matched as whole strings.
	 */
	public static String ERROR_CBAPP_990301				= "CBAPP_990301";

	public static String ERROR_CBAPP_990301_MSG 		= "한도가능금액조회 실패하였습니다.";

	
	public static String ERROR_CBAPP_990804				= "CBAPP_990804";

	public static String ERROR_CBAPP_990804_MSG 		= "미완료 거래 내역 조회 실패하였습니다.";

	
	public static String ERROR_CBAPP_99023 = "CBAPP_99023";

	public static String ERROR_CBAPP_99023_MSG 		= "PUSH 서비스 등록 실패 하였습니다.";

	
	public static String ERROR_CBAPP_99024 = "CBAPP_99024";

	public static String ERROR_CBAPP_99024_MSG 		= "최근거래저장 조회 실패 하였습니다.";

	
	public static String ERROR_CBAPP_99025				= "CBAPP_99025";

	public static String ERROR_CBAPP_99025_MSG 			= "월간청구내역 조회 실패 하였습니다.";

	
	public static String ERROR_CBAPP_99026				= "CBAPP_99026";

	public static String ERROR_CBAPP_99026_MSG 			= "수수료 조회 실패 하였습니다.";

	
	public static String ERROR_CBAPP_99027					= "CBAPP_99027";

	public static String ERROR_CBAPP_99027_MSG 			= "청구내역 이번 달 조회 실패 하였습니다.";

	
	public static String ERROR_CBAPP_99028 				= "CBAPP_99028";

	public static String ERROR_CBAPP_99028_MSG 			= "사용자 진입채널 가맹점 번호조회 조회 실패 하였습니다.";

	
	public static String ERROR_CBAPP_99029				= "CBAPP_99029";

	public static String ERROR_CBAPP_99029_MSG 			= "지역코드 리스트 조회 실패하였습니다.";

	
	public static String ERROR_CBAPP_99030				= "CBAPP_99030";

	public static String ERROR_CBAPP_99030_MSG 			= "내 주변 가맹점 조회 실패하였습니다.";

	
	public static String ERROR_CBAPP_99031 = "CBAPP_99031";

	public static String ERROR_CBAPP_99031_MSG 		= "월 사용내역 조회 실패 하였습니다.";

	
	public static String ERROR_CBAPP_99033				= "CBAPP_99033";

	public static String ERROR_CBAPP_99033_MSG 			= "생년월일 8자리를 정확히 입력해주시기 바랍니다.";

	
	public static String ERROR_CBAPP_99034				= "CBAPP_99034";

	public static String ERROR_CBAPP_99034_MSG 			= "카드번호가 일치하지 않습니다.";

	
	public static String ERROR_CBAPP_99035				= "CBAPP_99035";

	public static String ERROR_CBAPP_99035_MSG 			= "잔액이 부족합니다";

	
	public static String ERROR_CBAPP_99043				= "CBAPP_99043";

	public static String ERROR_CBAPP_99043_MSG 			= "발급상태 조회 후 다시 시도해주세요.";

	
	public static String ERROR_CBAPP_99045					= "CBAPP_99045";

	public static String ERROR_CBAPP_99045_MSG 				= "본인인증 URL호출 실패";

	
	public static String ERROR_CBAPP_99047					= "CBAPP_99047";

	public static String ERROR_CBAPP_99047_MSG 				= "카드 이미지 등록 실패";

	
	public static String ERROR_CBAPP_99048					= "CBAPP_99048";

	public static String ERROR_CBAPP_99048_MSG 				= "로카M카드 분실 및 도난 카드 BL 등록 요청 실패";

	
	public static String ERROR_CBAPP_99049					= "CBAPP_99049";

	public static String ERROR_CBAPP_99049_MSG 				= "로카M카드 분실 및 도난 카드 정보 조회 실패";

	
	public static String ERROR_CBAPP_99050					= "CBAPP_99050";

	public static String ERROR_CBAPP_99050_MSG 				= "필수약관 동의 후 다시 시도해주세요.";

	
	public static String ERROR_CBAPP_99051					= "CBAPP_99051";

	public static String ERROR_CBAPP_99051_MSG 				= "로카M카드 IC거래 내역 조회 실패";

	
	public static String ERROR_CBAPP_99052					= "CBAPP_99052";

	public static String ERROR_CBAPP_99052_MSG 				= "로카M카드 분실 및 도난 카드 BL 취소 요청 실패";


	public static String ERROR_CBAPP_99053 					= "CBAPP_99053";

	public static String ERROR_CBAPP_99053_MSG 				= "분실 신고/취소 실패";


	public static String ERROR_CBAPP_99054 					= "CBAPP_99054";

	public static String ERROR_CBAPP_99054_MSG 				= "충전을 시도한 카드번호가 맞지 않아 결제를 취소합니다.";


	public static String ERROR_CBAPP_99055 					= "CBAPP_99055";

	public static String ERROR_CBAPP_99055_MSG 				= "차감 복구 요청 실패";


	public static String ERROR_CBAPP_99056 					= "CBAPP_99056";

	public static String ERROR_CBAPP_99056_MSG 				= "미완료 거래 처리 실패";


	public static String ERROR_CBAPP_99060 					= "CBAPP_99060";

	/**
	 * The age threshold of 14 is plain text here, and the guardian-consent failure itself uses the
	 * separate code ERROR_CBAPP_050250.
	 */
	public static String ERROR_CBAPP_99060_MSG 				= "14세 미만은 보호자 동의가 필요합니다.";


    public static String ERROR_CE_050462 = "CE_050462";

    /**
     * Reports that the network or a partner membership server did not answer, which matches the
     * wording pattern of ERROR_CE_10408_MSG but points at a different server.
     */
    public static String ERROR_CE_050462_MSG = "네트워크 상태 확인 또는 롯데멤버스 서버가 응답이 없습니다.";


    // 패밀리카드 ERROR CODE	 060xxx
    public static String ERROR_CE_060100 = "CE_060100";

    /**
     * The family-card 060xxx codes cover master registration, member registration request and
     * progress, edit or delete, cancellation, charge and lookup failures.
     */
    public static String ERROR_CE_060100_MSG = "패밀리카드 마스터 등록 실패하였습니다.";

    public static String ERROR_CE_060110 = "CE_060110";

    public static String ERROR_CE_060110_MSG = "패밀리카드 회원등록요청 실패하였습니다.";

    public static String ERROR_CE_060120 = "CE_060120";

    public static String ERROR_CE_060120_MSG = "패밀리카드 회원등록 진행 실패하였습니다.";

    public static String ERROR_CE_060200 = "CE_060200";

    public static String ERROR_CE_060200_MSG = "패밀리카드 수정/삭제 실패하였습니다.";

    public static String ERROR_CE_060300 = "CE_060300";

    public static String ERROR_CE_060300_MSG = "패밀리카드 해지 실패하였습니다.";

    public static String ERROR_CE_060400 = "CE_060400";

    public static String ERROR_CE_060400_MSG = "패밀리카드 충전 요청 실패하였습니다.";

    public static String ERROR_CE_061000 = "CE_061000";

    public static String ERROR_CE_061000_MSG = "패밀리카드 조회 실패하였습니다.";


    // [API] ERROR CODE	1xxxx
    public static String ERROR_CE_10000 = "API_10000";

    /**
     * A success text ("initialization succeeded") under an ERROR_ name, paired with the code
     * "API_10000". Like ERROR_CE_10003, 10005, 10008, 10012 and 10015 below, it reports
     * completion, not failure.
     */
    public static String ERROR_CE_10000_MSG = "초기화 성공하였습니다.";

    /**
     * Only a code string, "API_10001", is defined for this identifier.
     */
    public static String ERROR_CE_10001 = "API_10001";

    public static String ERROR_CE_10002 = "API_10002";

    /**
     * Same text as ERROR_CBAPP_02018_MSG; the code it pairs with is "API_10002", which carries the
     * API_ prefix.
     */
    public static String ERROR_CE_10002_MSG = "충전 실패하였습니다.";

    public static String ERROR_CE_10003 = "CE_10003";

    /**
     * Charge-completed text, identical to ERROR_CE_10015_MSG, so "CE_10003" and "CE_10015" show
     * the same message and differ only in code.
     */
    public static String ERROR_CE_10003_MSG = "충전 완료되었습니다.";

    public static String ERROR_CE_10004 = "CE_10004";

    public static String ERROR_CE_10004_MSG = "결제 실패하였습니다.";

    public static String ERROR_CE_10005 = "CE_10005";

    public static String ERROR_CE_10005_MSG = "결제 완료되었습니다.";

    public static String ERROR_CE_10006 = "CE_10006";

    public static String ERROR_CE_10006_MSG = "데이터 검증에 실패하였습니다.";

    public static String ERROR_CE_10007 = "CE_10007";

    public static String ERROR_CE_10007_MSG = "선물 보내기 실패하였습니다.";

    public static String ERROR_CE_10008 = "CE_10008";

    public static String ERROR_CE_10008_MSG = "선물 보내기 완료되었습니다.";

    public static String ERROR_CE_10009 = "CE_10009";

    public static String ERROR_CE_10009_MSG = "선물 데이터 검증에 실패하였습니다.";

    /**
     * ERROR_CE_10010 and ERROR_CE_10013 below define only a code string in this class.
     */
    public static String ERROR_CE_10010 = "CE_10010";

    public static String ERROR_CE_10011 = "CE_10011";

    public static String ERROR_CE_10011_MSG = "환불 요청 실패하였습니다.";

    public static String ERROR_CE_10012 = "CE_10012";

    public static String ERROR_CE_10012_MSG = "환불 요청 완료되었습니다.";

    public static String ERROR_CE_10013 = "CE_10013";

    public static String ERROR_CE_10014 = "CE_10014";

    public static String ERROR_CE_10014_MSG = "선물 충전 실패 하였습니다.";

    public static String ERROR_CE_10015 = "CE_10015";

    public static String ERROR_CE_10015_MSG = "충전 완료되었습니다.";

    public static String ERROR_CE_10016 = "CE_10016";

    public static String ERROR_CE_10016_MSG = "잔액이 변경되었습니다.\n다시 시도해 주세요.";

    public static String ERROR_CE_10017 = "CE_10017";

    public static String ERROR_CE_10017_MSG = "이즐 카드 정보가 생성 되지 않습니다.";

    public static String ERROR_CE_10022 = "CE_10022";

    public static String ERROR_CE_10022_MSG = "알수 없는 오류 ";

    /**
     * From here the CE_100xx series repeats many CBAPP texts word for word under different codes.
     * For example, ERROR_CE_10029_MSG and ERROR_CE_10030_MSG equal ERROR_CBAPP_00003_MSG and
     * ERROR_CBAPP_00004_MSG, and ERROR_CE_10038_MSG equals ERROR_CBAPP_00005_MSG. Editing the text
     * in one series does not change the other.
     */
    public static String ERROR_CE_10024 = "CE_10024";

    public static String ERROR_CE_10024_MSG = "카드 정보 확인 실패 하였습니다.";

    public static String ERROR_CE_10025 = "CE_10025";

    public static String ERROR_CE_10025_MSG = "최근 사용내역 조회 실패 하였습니다.";

    public static String ERROR_CE_10026 = "CE_10026";

    public static String ERROR_CE_10026_MSG = "약관동의 실패 하였습니다.";

    public static String ERROR_CE_10027 = "CE_10027";

    public static String ERROR_CE_10027_MSG = "사용자정보 조회 실패 하였습니다.";

    public static String ERROR_CE_10028 = "CE_10028";

    public static String ERROR_CE_10028_MSG = "자동 충전 해지 실패 하였습니다.";

    public static String ERROR_CE_10029 = "CE_10029";

    public static String ERROR_CE_10029_MSG = "오너십 해지 실패 하였습니다.";

    public static String ERROR_CE_10030 = "CE_10030";

    public static String ERROR_CE_10030_MSG = "오너십 등록 실패 하였습니다.";

    public static String ERROR_CE_10031 = "CE_10031";

    public static String ERROR_CE_10031_MSG = "가맹점 수수료 조회 실패 하였습니다.";

    public static String ERROR_CE_10032 = "CE_10032";

    public static String ERROR_CE_10032_MSG = "가맹점 수수료 전체 내용 조회 실패 하였습니다.";

    public static String ERROR_CE_10033 = "CE_10033";

    public static String ERROR_CE_10033_MSG = "수수료 계산에 실패 하였습니다.";

    public static String ERROR_CE_10034 = "CE_10034";

    public static String ERROR_CE_10034_MSG = "월별 사용 내역 조회 실패 하였습니다.";

    public static String ERROR_CE_10035 = "CE_10035";

    public static String ERROR_CE_10035_MSG = "생년월일 카드 권종 변경 실패 하였습니다.";

    public static String ERROR_CE_10036 = "CE_10036";

    public static String ERROR_CE_10036_MSG = "학년 카드 권종 변경 실패 하였습니다.";

    public static String ERROR_CE_10037 = "CE_10037";

    public static String ERROR_CE_10037_MSG = "만18세이상 카드 권종변경 실패 하였습니다.";

    public static String ERROR_CE_10038 = "CE_10038";

    public static String ERROR_CE_10038_MSG = "RsaKey 조회 실패 하였습니다.";

    public static String ERROR_CE_10039 = "CE_10039";

    public static String ERROR_CE_10039_MSG = "서비스센터 조회 실패 하였습니다.";

    public static String ERROR_CE_10040 = "CE_10040";

    public static String ERROR_CE_10040_MSG = "사용처 조회 JSON 실패 하였습니다.";

    public static String ERROR_CE_10041 = "CE_10041";

    public static String ERROR_CE_10041_MSG = "사용처 조회 TEXT 실패 하였습니다.";

    public static String ERROR_CE_10042 = "CE_10042";

    public static String ERROR_CE_10042_MSG = "선물 상세리스트 조회 실패 하였습니다.";

    public static String ERROR_CE_10043 = "CE_10043";

    public static String ERROR_CE_10043_MSG = "선물 상세 보기 실패 하였습니다.";

    public static String ERROR_CE_10044 = "CE_10044";

    public static String ERROR_CE_10044_MSG = "선물 충전 하기 실패 하였습니다.";

    public static String ERROR_CE_10045 = "CE_10045";

    public static String ERROR_CE_10045_MSG = "선물하기 실패 하였습니다.";

    public static String ERROR_CE_10046 = "CE_10046";

    public static String ERROR_CE_10046_MSG = "모빌리언스 충전 하기 실패 하였습니다.";

    public static String ERROR_CE_10047 = "CE_10047";

    public static String ERROR_CE_10047_MSG = "모빌리언스 URL조회 실패 하였습니다.";

    public static String ERROR_CE_10048 = "CE_10048";

    public static String ERROR_CE_10048_MSG = "이즐 약관 조회 실패 하였습니다.";

    public static String ERROR_CE_10049 = "CE_10049";

    public static String ERROR_CE_10049_MSG = "롯데카드 URL 조회 실패 하였습니다.";

    public static String ERROR_CE_10050 = "CE_10050";

    public static String ERROR_CE_10050_MSG = "카드 결제를 실패 하였습니다.";

    public static String ERROR_CE_10051 = "CE_10051";

    public static String ERROR_CE_10051_MSG = "모빌리언스 기타카드 Url 생성에 실패 하였습니다.";

    public static String ERROR_CE_10052 = "CE_10052";

    public static String ERROR_CE_10052_MSG = "모빌리언스 기타카드 충전 실패 하였습니다.";

    public static String ERROR_CE_10053 = "CE_10053";

    public static String ERROR_CE_10053_MSG = "이즐 BI 주소 조회 실패 하였습니다.";

    public static String ERROR_CE_10054 = "CE_10054";

    public static String ERROR_CE_10054_MSG = "BC카드 결제를 실패 하였습니다.";

    public static String ERROR_CE_10055 = "CE_10055";

    public static String ERROR_CE_10055_MSG = "선 후불 등록 실패 하였습니다.";

    public static String ERROR_CE_10056 = "CE_10056";

    public static String ERROR_CE_10056_MSG = "후불 롯데카드 등록 실패 하였습니다.";

    public static String ERROR_CE_10057 = "CE_10057";

    public static String ERROR_CE_10057_MSG = "후불 롯데카드 한도복원 실패 하였습니다.";

    public static String ERROR_CE_10058 = "CE_10058";

    public static String ERROR_CE_10058_MSG = "카드 한도복원 실패 하였습니다.";

    public static String ERROR_CE_10059 = "CE_10059";

    public static String ERROR_CE_10059_MSG = "롯데카드  결제 실패 하였습니다.";

    public static String ERROR_CE_10060 = "CE_10060";

    public static String ERROR_CE_10060_MSG = "롯데카드 자동충전 설정 실패 하였습니다.";

    public static String ERROR_CE_10061 = "CE_10061";

    public static String ERROR_CE_10061_MSG = "롯데카드 자동충전 실패 하였습니다.";

    public static String ERROR_CE_10062 = "CE_10062";

    public static String ERROR_CE_10062_MSG = "카드  결제 실패 하였습니다.";

    public static String ERROR_CE_10063 = "CE_10063";

    public static String ERROR_CE_10063_MSG = "카드  자동충전 실패 하였습니다.";

    public static String ERROR_CE_10064 = "CE_10064";

    public static String ERROR_CE_10064_MSG = "카드  자동충전 충전 실패 하였습니다.";

    public static String ERROR_CE_10065 = "CE_10065";

    public static String ERROR_CE_10065_MSG = "수수료 검증 시도 실패 하였습니다.";

    public static String ERROR_CE_10066 = "CE_10066";

    public static String ERROR_CE_10066_MSG = "소득공제 홈페이지 URL 조회 실패 하였습니다.";

    public static String ERROR_CE_10067 = "CE_10067";

    public static String ERROR_CE_10067_MSG = "은행 코드 조회 실패 하였습니다.";

    public static String ERROR_CE_10068 = "CE_10068";

    public static String ERROR_CE_10068_MSG = "이즐 잔액 환불 실패 하였습니다.";

    public static String ERROR_CE_10069 = "CE_10069";

    public static String ERROR_CE_10069_MSG = "후불 사용 해지 실패 하였습니다.";

    public static String ERROR_CE_10070 = "CE_10070";

    public static String ERROR_CE_10070_MSG = "미지원 유심 체크 실패 하였습니다.";

    public static String ERROR_CE_10071 = "CE_10071";

    public static String ERROR_CE_10071_MSG = "약관 데이터가 확인되지 않습니다.";

    public static String ERROR_CE_10072 = "CE_10072";

    public static String ERROR_CE_10072_MSG = "애플릿 데이터가 확인되지 않습니다.";

    public static String ERROR_CE_10073 = "CE_10073";

    public static String ERROR_CE_10073_MSG = "애플릿 1차 발급 완료 활성화 실패 하였습니다.";

    public static String ERROR_CE_10074 = "CE_10074";

    public static String ERROR_CE_10074_MSG = "PROPERTIES 정보 확인 실패 하였습니다.";

    public static String ERROR_CE_10075 = "CE_10075";

    public static String ERROR_CE_10075_MSG = "최근 교통 내역 데이터 확인 실패";

    public static String ERROR_CE_10076 = "CE_10076";

    public static String ERROR_CE_10076_MSG = "최근 내역 데이터 확인 실패";


    /**
     * The work-scope codes share their two-character values with other groups. "B1" equals
     * RECY_GUBUN_CD_UNIDENTIFIED_CHARGE and ERR_BB_B1, "K1" equals
     * RECY_GUBUN_CD_UNIDENTIFIED_REFUND, "C1" equals RECY_GUBUN_CD_UNIDENTIFIED_PAYMENT, and "D2"
     * and "D1" equal ERR_DD_D2 and ERR_DD_D1. So WORK_SCOPE_CHARGE.equals(ERR_BB_B1) is true.
     */
    public static String WORK_SCOPE_CHARGE = "B1";

    public static String WORK_SCOPE_REFUND = "K1";

    public static String WORK_SCOPE_GIFT_SEND = "D2";

    public static String WORK_SCOPE_GIFT_TAKE = "D1";

    public static String WORK_SCOPE_INTERNET_BILLING = "C1";

    public static String SUCCESS_CODE_ONLY_CREDITCARD_CHANGE = "SUC_ONLY_C";
    //sucess(change only creditcard)

    public static String ERROR_CODE_LIMIT_SIGN_UP                           = "CE_10019";

    /**
     * A string holding a minus sign and three digits. String.equals needs the minus included
     * ("301" does not match), while Integer.parseInt on it gives -301.
     */
    public static String ERROR_CODE_REQUEST_CHARGE_OCB                      = "-301";

    /**
     * These named codes take CE_10019 through CE_10021. Those numbers are skipped by the
     * ERROR_CE_100xx run above, which goes from 10017 to 10022, so they do not collide with that
     * run.
     */
    public static String ERROR_GET_JSON_DATA                                = "CE_10020";

    public static String ERROR_CODE_OVER_MAX_BALANCE                        = "CE_10021";

    public static String ERROR_NOT_MATCH_DATA                               = "CE_10022";



    public static String ERROR_MSG_LIMIT_SIGN_UP                            = "권종변경 시도 회수 초과입니다.";

    public static String ERROR_MSG_REQUEST_CHARGE_OCB                       = "전환 요청에 실패하였습니다.";

    /**
     * Same text as ERROR_CBAPP_00030_MSG.
     */
    public static String ERROR_MSG_GET_JSON_DATA                            = "데이터 확인 되지 않습니다.";

    /**
     * Word for word the same as ERROR_CBAPP_98006_MSG, including the 500,000 won figure that
     * matches MAX_BALANCE.
     */
    public static String ERROR_MSG_OVER_MAX_BALANCE                         = "고객님 잔액이 최대한도 50만원을 초과합니다.\n이즐 카드 잔액과 충전 금액을 다시 확인 후 이용해 주세요.";

    public static String ERROR_MSG_NOT_MATCH_DATA                           = "요청하신 데이터가 일치하지 않습니다.";



    /**
     * These are bare category words with no number. ERROR_TEL + "_10001" builds exactly the value
     * of ERROR_TEL_10001, "TEL_10001".
     */
    public static String ERROR_TAGLESS = "TAGLESS";

    public static String ERROR_SERVER = "SERVER";

    public static String ERROR_TEL = "TEL";

    public static String ERROR_TEL_10001 = "TEL_10001";


    /**
     * The chip status values are the strings "1" and "2".
     * String.valueOf(1).equals(STATUS_COMPLETE_CHIP) is true, but comparing the boxed Integer 1
     * with equals returns false.
     */
    public static String STATUS_COMPLETE_CHIP = "1";

    public static String STATUS_INCOMPLETE_CHIP = "2";


    public static String ERROR_CE_10077 = "CE_10077";

    /**
     * The wording covers the equal case too: a balance of 10000 against a restore amount of 10000
     * falls under "equal or greater", as does 12000 against 10000.
     */
    public static String ERROR_CE_10077_MSG = "잔액이 후불 한도 복원 금액과 동일하거나 많습니다.";
 //금액 검증 실패

    public static String ERROR_CE_10078 = "CE_10078";

    public static String ERROR_CE_10078_MSG = "잔액 이상 으로 실패";
 //현재 금액 비교

    public static String ERROR_CE_10079 = "CE_10079";

    public static String ERROR_CE_10079_MSG = "권종변경 실패(변경 가능 여부 확인)";
 //권종 변경

    public static String ERROR_CE_10080 = "CE_10080";

    /**
     * Same wording as ERROR_CBAPP_03002_MSG, including the less-than-or-equal boundary.
     */
    public static String ERROR_CE_10080_MSG = "환불금액이 수수료 금액 보다 작거나 같습니다.";
 //환불

    public static String ERROR_CE_10081 = "CE_10081";

    public static String ERROR_CE_10081_MSG = "롯데카드 수동복원 실패";
 //한도 복원

    public static String ERROR_CE_10082 = "CE_10082";

    public static String ERROR_CE_10082_MSG = "Okcashbag URL호출 실패";
 //Okcashbag URL 호출

    public static String ERROR_CE_10084 = "CE_10084";

    /**
     * An identifier-style English token, not a sentence, so a screen showing it verbatim displays
     * "UsimCheckCallError".
     */
    public static String ERROR_CE_10084_MSG = "UsimCheckCallError";
 //usim check

    public static String ERROR_CE_10085 = "CE_10085";

    public static String ERROR_CE_10085_MSG = "ZalbenixLib를 초기화 해주세요.";
 //zalbenix 초기화

    public static String ERROR_CE_10086 = "CE_10086";

    public static String ERROR_CE_10086_MSG = "발급 실패";
 //발급

    public static String ERROR_CE_10087 = "CE_10087";

    public static String ERROR_CE_10087_MSG = "분실신고 URL호출 실패";
 //분실신고

    public static String ERROR_CE_10088 = "CE_10088";

    public static String ERROR_CE_10088_MSG = "안내 문구 URL호출 실패";
 //안내 문구

    public static String ERROR_CE_10089 = "CE_10089";

    public static String ERROR_CE_10089_MSG = "NfilterKey 조회 실패 하였습니다.";
 //nfilter key

    public static String ERROR_CE_10090 = "CE_10090";

    public static String ERROR_CE_10090_MSG = "Lpoint 조회 실패 하였습니다.";
 //Lpoint 조회

    public static String ERROR_CE_10091 = "CE_10091";

    public static String ERROR_CE_10091_MSG = "Lpoint 가입 실패 하였습니다.";
 //Lpoint 가입

    public static String ERROR_CE_10092 = "CE_10092";

    public static String ERROR_CE_10092_MSG = "Lpoint 등록 상태 확인 실패 하였습니다.";
 //Lpoint 등록 상태 확인

    public static String ERROR_CE_10093 = "CE_10093";

    public static String ERROR_CE_10093_MSG = "선 후불 Arg값이 잘못 되었습니다. Y.N확인 요망";
 //arg 값 확인

    public static String ERROR_CE_10094 = "CE_10094";

    public static String ERROR_CE_10094_MSG = "OCB포인트 충전 실패";
 //OCB충전

    public static String ERROR_CE_10095 = "CE_10095";

    /**
     * Identical to ERROR_CBAPP_00021_MSG, digits in parentheses included.
     */
    public static String ERROR_CE_10095_MSG = "한도복원 중 오류가 발생 하였습니다. 고객센터로 연락주세요.(0000-0000)";
 //한도 복원

    public static String ERROR_CE_10096 = "CE_10096";

    public static String ERROR_CE_10096_MSG = "복구충전 리스트 조회 실패";
 //복구충전 리스트 조회

    public static String ERROR_CE_10097 = "CE_10097";

    public static String ERROR_CE_10097_MSG = "복구충전 상세보기 실패 하였습니다.";
 //복구충전 상세보기

    public static String ERROR_CE_10098 = "CE_10098";

    public static String ERROR_CE_10098_MSG = "복구충전 진행 실패";
 //복구충전 진행

    public static String ERROR_CE_10099 = "CE_10099";

    public static String ERROR_CE_10099_MSG = "발급 초기화 실패 하였습니다.";
 //발급 초기화

    public static String ERROR_CE_10100 = "CE_10100";

    public static String ERROR_CE_10100_MSG = "Npay결제 실패 하였습니다.";
 //npay실패시

    public static String ERROR_CE_10101 = "CE_10101";

    public static String ERROR_CE_10101_MSG = "Usim Check E :";
 //usim card

    public static String ERROR_CE_10102 = "CE_10102";

    public static String ERROR_CE_10102_MSG = "Liivebank 충전 실패 하였습니다.";
 //liivebank 충전

    public static String ERROR_CE_10103 = "CE_10103";

    public static String ERROR_CE_10103_MSG = "환불 가능 여부 확인 실패";
 //환불 가능 여부 확인

    public static String ERROR_CE_10105 = "CE_10105";

    public static String ERROR_CE_10105_MSG = "지원단말 URL 조회 실패";
 //지원단말 URL 조회

    public static String ERROR_CE_10106 = "CE_10106";

    public static String ERROR_CE_10106_MSG = "SSG 충전 실패";
 //SSG 충전


    public static String ERROR_CE_10107 = "CE_10107";

    public static String ERROR_CE_10107_MSG = "사용자정보 업데이트 및 조회 실패 하였습니다.";
 //사용자정보 업데이트 및 조회


    public static String ERROR_CE_10108 = "CE_10108";

    public static String ERROR_CE_10108_MSG = "본인인증 URL 조회 실패";
 //본인인증 URL 조회

    public static String ERROR_CE_10109 = "CE_10109";

    public static String ERROR_CE_10109_MSG = "디바이스 번호와 본인인증 번호가 다릅니다.";
 //디바이스 번호와 본인인증 번호가 다릅니다.


    public static String ERROR_CE_10110 = "CE_10110";

    public static String ERROR_CE_10110_MSG = "ALL ONE BANK 충전 실패";
 //All ONE BANK 충전

    public static String ERROR_CE_10112 = "CE_10112";

    public static String ERROR_CE_10112_MSG = "상태 조회 실패";
 //상태 조회

    public static String ERROR_CE_10113 = "CE_10113";

    public static String ERROR_CE_10113_MSG = "한도 금액 조회 실패";
 //한도 금액 조회

    public static String ERROR_CE_10114 = "CE_10114";

    public static String ERROR_CE_10114_MSG = "선물 요청 실패하였습니다.";


    public static String ERROR_CE_10115 = "CE_10115";

    public static String ERROR_CE_10115_MSG = "선물 요청 삭제 실패하였습니다.";


    public static String ERROR_CE_10116 = "CE_10116";

    public static String ERROR_CE_10116_MSG = "선물 거부 실패하였습니다.";


    public static String ERROR_CE_10117 = "CE_10117";

    public static String ERROR_CE_10117_MSG = "충전 미완료 금액 계좌 환금 실패";
 //충전 미완료 금액 계좌 환금 실패

    public static String ERROR_CE_10118 = "CE_10118";

    public static String ERROR_CE_10118_MSG = "사용 금액 조회 실패";
 //사용 금액 조회 실패

    public static String ERROR_CE_10119 = "CE_10119";

    public static String ERROR_CE_10119_MSG = "초기화 실패";
 //초기화 실패

    public static String ERROR_CE_10120 = "CE_10120";

    public static String ERROR_CE_10120_MSG = "접속 실패";
 //접속 실패

    public static String ERROR_CE_10121 = "CE_10121";

    /**
     * This and ERROR_CE_10122_MSG and ERROR_CE_10124_MSG are upper-case English tokens, not Korean
     * sentences; 10124 ends with a period and the other two do not.
     */
    public static String ERROR_CE_10121_MSG = "PEER_SERVICE_NOT_FOUND";


    public static String ERROR_CE_10122 = "CE_10122";

    public static String ERROR_CE_10122_MSG = "NO_PEERS_HAVE_BEEN_FOUND";


    public static String ERROR_CE_10123 = "CE_10123";

    public static String ERROR_CE_10123_MSG = "복구충전 금액 확인 실패 하였습니다.";


    public static String ERROR_CE_10124 = "CE_10124";

    public static String ERROR_CE_10124_MSG = "CONNECTION_FAILURE_PEERAGENT_NO_RESPONSE.";


    public static String ERROR_CE_10125 = "CE_10125";

    /**
     * Contains one %s placeholder, so it is meant for String.format with one argument.
     * String.format(ERROR_CE_10125_MSG, "X9") gives the text ending in "[X9]", while printing it
     * unformatted shows a literal %s.
     */
    public static String ERROR_CE_10125_MSG = "정의되지 않은 메시지 코드입니다.[%s]";


    public static String ERROR_CE_10126 = "CE_10126";

    public static String ERROR_CE_10126_MSG = "잔액이 부족합니다.";


    public static String ERROR_CE_10158 = "CE_10158";

    public static String ERROR_CE_10158_MSG = "Inapp 충전 승인 완료 요청 실패 하였습니다.";


    public static String ERROR_CE_10161 = "CE_10161";

    public static String ERROR_CE_10161_MSG = "인터넷 가맹점 충전 결제 요청 실패 하였습니다.";


    public static String ERROR_CE_10162 = "CE_10162";

    public static String ERROR_CE_10162_MSG = "인터넷 가맹점 충전 승인 요청 실패 하였습니다.";


    public static String ERROR_CE_10406 = "CE_10406";

    /**
     * Same text as ERROR_CBAPP_00027_MSG under a different code.
     */
    public static String ERROR_CE_10406_MSG = "RSA 암호화 실패";


    public static String ERROR_CE_10407 = "CE_10407";

    public static String ERROR_CE_10407_MSG = "URL 호출 실패";


    public static String ERROR_CE_10408 = "CE_10408";

    public static String ERROR_CE_10408_MSG = "네트워크 상태 확인 또는 이즐 서버가 응답이 없습니다.";


    public static String ERROR_CE_10500 = "CE_10500";

    public static String ERROR_CE_10500_MSG = "Applet Version을 확인 할 수 없습니다.";


    public static String ERROR_CE_10501 = "CE_10501";

    /**
     * Differs from ERROR_CE_10500_MSG only in naming the app version rather than the applet
     * version.
     */
    public static String ERROR_CE_10501_MSG = "App Version을 확인 할 수 없습니다.";


    //TC,DD,BB,AF,CM 영역의 오류코드 사용 및 추가 필요할 경우 여기에 추가
    public static final String ERR_TC = "TC";

    /**
     * Each area code (TC, DD, BB, AF, CM) is followed by item codes with their _MSG, and in most
     * areas by a _DTL_CODE and _DTL_MSG pair holding a detail code. The TC items carry messages
     * but no detail codes. All of these are final, so they are compile-time constants copied into
     * callers.
     */
    public static final String ERR_TC_SEM_ACTIVE = "SEM_ACTIVE";

    public static final String ERR_TC_SEM_ACTIVE_MSG = "이즐 카드 활성화 실패";

    public static final String ERR_TC_SEM_PERSO = "SEM_PERSO";

    public static final String ERR_TC_SEM_PERSO_MSG = "이즐 카드 발급 정보 등록 요청 실패";

    public static final String ERR_TC_SEM_1ST = "SEM_1ST";

    public static final String ERR_TC_SEM_1ST_MSG = "이즐 카드 발급 중 에러";

    public static final String ERR_TC_SEM_LIFE = "SEM_LIFE";

    public static final String ERR_TC_SEM_LIFE_MSG = "애플릿 정보 확인 안됨";

    public static final String ERR_DD = "DD";

    /**
     * The gift-receiving item "D1" uses the detail code "ERR_D1_BAL", the same value as
     * SEND_ERROR_CODE_GIFT_TAKE_BALANCE at the end, and "D1" also equals WORK_SCOPE_GIFT_TAKE.
     */
    public static final String ERR_DD_D1 = "D1";


    public static final String ERR_DD_D1_DTL_CODE = "ERR_D1_BAL";

    public static final String ERR_DD_D1_DTL_MSG = "금액이상증대";

    public static final String ERR_DD_D1_MSG = "선물받기";


    /**
     * The gift-giving item "D2" uses the detail code "ERR_D2_BAL", equal to
     * SEND_ERROR_CODE_GIFT_SEND_BALANCE, and "D2" also equals WORK_SCOPE_GIFT_SEND.
     */
    public static final String ERR_DD_D2 = "D2";

    public static final String ERR_DD_D2_DTL_CODE = "ERR_D2_BAL";

    public static final String ERR_DD_D2_DTL_MSG = "금액이상";

    public static final String ERR_DD_D2_MSG = "선물주기";


    public static final String ERR_BB = "BB";

    /**
     * "B1" equals WORK_SCOPE_CHARGE, and its detail code "ERR_B1_BAL" equals
     * SEND_ERROR_CODE_CHARGE_BALANCE and ERR_AF_DTL_CODE. Telling a BB charge error from an AF one
     * therefore takes the area code.
     */
    public static final String ERR_BB_B1 = "B1";

    public static final String ERR_BB_B1_DTL_CODE = "ERR_B1_BAL";

    public static final String ERR_BB_B1_DTL_MSG = "금액이상증대";

    public static final String ERR_BB_B1_MSG = "칩 충전";

    /**
     * "INIT" is also the value of ERR_AF_INIT, and the detail code "ERR_INIT_LOAD" equals
     * ERR_AF_INIT_DTL_CODE and SEND_ERROR_CODE_INIT_LOAD. Only the area code, "BB" or "AF",
     * separates the two init failures.
     */
    public static final String ERR_BB_INIT = "INIT";

    public static final String ERR_BB_INIT_MSG = "칩 충전 초기화";

    public static final String ERR_BB_INIT_DTL_CODE = "ERR_INIT_LOAD";

    public static final String ERR_BB_INIT_DTL_MSG = "칩 정보 조회중 오류";


    public static final String ERR_AF = "AF";

    /**
     * The F1 detail code is named ERR_AF_DTL_CODE, without F1 in its name. Its value "ERR_B1_BAL"
     * and its messages match the BB charge entries.
     */
    public static final String ERR_AF_F1 = "F1";

    public static final String ERR_AF_DTL_CODE = "ERR_B1_BAL";

    public static final String ERR_AF_F1_DTL_MSG = "금액이상증대";

    public static final String ERR_AF_F1_MSG = "칩 충전";

    /**
     * F2 and F3 share the detail code "ERR_D2_BAL" and the same detail message. Only their _MSG
     * texts differ: forced deduction on theft or loss for F2, and deduction on switching to
     * prepaid for F3. The item code is what separates them.
     */
    public static final String ERR_AF_F2 = "F2";

    public static final String ERR_AF_F2_DTL_CODE = "ERR_D2_BAL";

    public static final String ERR_AF_F2_DTL_MSG = "금액이상";

    public static final String ERR_AF_F2_MSG = "칩 충전(지불), 도난분실시 강제차감";

    public static final String ERR_AF_F3 = "F3";

    public static final String ERR_AF_F3_DTL_CODE = "ERR_D2_BAL";

    public static final String ERR_AF_F3_DTL_MSG = "금액이상";

    public static final String ERR_AF_F3_MSG = "칩 충전(지불), 선불 변경시 차감";

    public static final String ERR_AF_INIT = "INIT";

    public static final String ERR_AF_INIT_MSG = "칩 충전 초기화";

    public static final String ERR_AF_INIT_DTL_CODE = "ERR_INIT_LOAD";

    public static final String ERR_AF_INIT_DTL_MSG = "칩 정보 조회중 오류";


    public static final String ERR_CM = "CM";

    public static final String ERR_CM_RD_BAL = "RD_BAL";

    public static final String ERR_CM_RD_BAL_MSG = "잔액이상";

    /**
     * The detail code is a format pattern, not a fixed code. String.format(ERR_CM_RD_BAL_DTL_CODE,
     * 12000) gives "12000", while passing a String argument throws
     * IllegalFormatConversionException because %d accepts only integral values.
     */
    public static final String ERR_CM_RD_BAL_DTL_CODE = "%d";

    public static final String ERR_CM_RD_BAL_DTL_MSG = "chip 잔액 이상";





    /**
     * These values match the work-scope codes: "C1" equals WORK_SCOPE_INTERNET_BILLING, "B1"
     * equals WORK_SCOPE_CHARGE and "K1" equals WORK_SCOPE_REFUND, so the same two characters serve
     * both groups.
     */
    public static String RECY_GUBUN_CD_UNIDENTIFIED_PAYMENT	= "C1";

    public static String RECY_GUBUN_CD_UNIDENTIFIED_CHARGE 	= "B1";

    public static String RECY_GUBUN_CD_UNIDENTIFIED_REFUND 	= "K1";

    /**
     * The request codes "01", "02" and "03" keep a leading zero. Integer.parseInt turns them into
     * 1, 2 and 3, and String.valueOf does not restore the zero, so compare them as strings.
     */
    public static String RECY_REQ_CD_UNIDENTIFIED_RECY 		= "01";

    public static String RECY_REQ_CD_ACK 						= "02";

    public static String RECY_REQ_CD_COMPLETE 				= "03";

    /**
     * A final int compile-time constant, copied into callers at compile time. It matches the
     * 500,000 won figure written into ERROR_CBAPP_98006_MSG and ERROR_MSG_OVER_MAX_BALANCE. A sum
     * such as 480000 + 30000 = 510000 exceeds it, while 470000 + 30000 = 500000 equals it.
     */
    public static final int MAX_BALANCE = 500000;
 //카드 잔액 최대 한도(원)

    public static String INS_TYPE_PURCHASE
            = "46";

    /**
     * Kept as two-digit strings next to INS_TYPE_PURCHASE ("46"). The three values "46", "42" and
     * "44" are distinct, so equals identifies each type without numeric parsing.
     */
    public static String INS_TYPE_LOAD
            = "42";

    public static String INS_TYPE_UNLOAD
            = "44";


    /**
     * "ERR_INIT_LOAD" equals ERR_BB_INIT_DTL_CODE and ERR_AF_INIT_DTL_CODE. The next field holds
     * "ERR_LOAD", which is not prefixed by the init code and appears nowhere else in this class.
     */
    public static String SEND_ERROR_CODE_INIT_LOAD          = "ERR_INIT_LOAD";
      // 충전 초기화 요청실패
    public static String SEND_ERROR_CODE_LODE               = "ERR_LOAD";

    /**
     * "ERR_B1_BAL" equals ERR_BB_B1_DTL_CODE and ERR_AF_DTL_CODE. The gift send and take fields
     * that follow hold "ERR_D2_BAL" and "ERR_D1_BAL", matching ERR_DD_D2_DTL_CODE (also ERR_AF_F2
     * and ERR_AF_F3) and ERR_DD_D1_DTL_CODE.
     */
    public static String SEND_ERROR_CODE_CHARGE_BALANCE     = "ERR_B1_BAL";
         // 충전 금액 확인실패
    public static String SEND_ERROR_CODE_GIFT_SEND_BALANCE  = "ERR_D2_BAL";
         // 선물주기 금액 확인실패
    public static String SEND_ERROR_CODE_GIFT_TAKE_BALANCE  = "ERR_D1_BAL";
}
