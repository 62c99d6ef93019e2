/*
 * Holds the client's shared configuration as static fields: server hosts and ports, identifiers of
 * the form inf-hce-… and inf-mb-…, code values for carriers, payment means and charge kinds,
 * ten-digit number tables, bank and refund-reason lists, and Android broadcast action strings. The
 * only logic is class initialization, which fills two pairs of parallel arrays and builds
 * PLASTIC_IMG_BASE_URL from server fields declared above it. Fields that are final with literal
 * values are compile-time constants that javac copies into every class reading them, so changing
 * one needs those classes rebuilt. Fields without final are one mutable copy per class loader that
 * any code can reassign at runtime, with no synchronization.
 */
package com.mideren.zalbenix.cardservice.hce.common;

/**
 * Used only through its static members. It declares no constructor, so Java supplies a public
 * no-argument one. Its nested classes likewise hold only static fields.
 */
public class Common {

    public  static  String APP_SEPERATE = "0";

    /**
     * APP_PLATFORM and APP_CLIENT are two-character codes kept as strings so the leading zero
     * survives. Both are non-final, so startup code can overwrite them.
     */
    public static String APP_PLATFORM = "01";
    public static String APP_CLIENT = "01";

    public static String APP_ZALBENIX_HCE_VERSION = "v1.34.0"; // 환경변수
    public static String APP_TAGLESS_VERSION = "341"; // 환경변수
    public static String APP_HEADER_TYPE = "02"; // 환경변수

    public static String APP_MARKET = "01";

    public static String AFFILIATES_KEY = "";

    public static String AFFILIATES_REASON_CODE = "";

    //테스트 서버 세팅
    public static String DEV_SERVER_WEB = "https://mob.payhub.example";
    /**
     * Unlike DEV_SERVER_WEB above, this and the other host constants that follow are final. They
     * cannot be repointed at runtime, so switching environment means reading a different field
     * rather than changing one.
     */
    public static final String TEST_SERVER_WEB = "https://dev-mob.payhub.example";
    /**
     * A compile-time int constant. PLASTIC_IMG_BASE_URL appends it after SERVER_IP, so that URL
     * carries 60010 even though SERVER_PORT holds 60001.
     */
    public static final int DEV_PORT_WEB = 60010;
    public static final String DEV_SERVER = "https://dev-hce.payhub.example";
    public static final String DEV_SERVER_PLATE = "https://dev-mob.payhub.example";

    /**
     * Both tax URLs already end in '?', so callers append only the query string, such as
     * name=value pairs joined with SERVER_POST_AND, and must not add another '?'.
     */
    public static final String URL_TAX_REAL = "https://mob.payhub.example:60009/indct/initialIndct.do?";
    public static final String URL_TAX_TEST = "https://dev-mob.payhub.example:60009/indct/initialIndct.do?";

    //리얼서버 세팅
    public static final String REAL_SERVER_WEB = "https://mob.payhub.example";
    /**
     * The REAL_* hosts line up one for one with the DEV_* hosts: REAL_SERVER_WEB, REAL_SERVER and
     * REAL_SERVER_PLATE match DEV_SERVER_WEB, DEV_SERVER and DEV_SERVER_PLATE.
     */
    public static final String REAL_SERVER = "https://hce.payhub.example";
    public static final String REAL_SERVER_PLATE = "https://mob.payhub.example";


    /**
     * An int, so string concatenation renders it in plain decimal. SERVER_IP +
     * SERVER_PORT_SEPERATE + SERVER_PORT + SERVER_SLASH + path yields the host, then ":60001/",
     * then the path.
     */
    public static int SERVER_PORT = 60001;
    public static String SERVER_PORT_SEPERATE = ":";
    public static String SERVER_SLASH = "/";
    /**
     * PLASTIC_IMG_BASE_URL reads this once during class initialization. Assigning a new host later
     * changes code that reads SERVER_IP directly, but that URL keeps the old host.
     */
    public static String SERVER_IP = "https://mob.payhub.example";
    /**
     * Mutable and starts true. Nothing in this class reads it, so the hosts it selects are decided
     * by its readers.
     */
    public static boolean CB_API_IS_REAL_SERVER = true;


    //내용 전송시 -> 해쉬키 생성시 =
    public static String SERVER_POST_EQUAL = "=";
    /**
     * Together with SERVER_POST_EQUAL, these are the two separators for name=value pairs. Joining
     * a with 1 and b with 2 gives a=1&b=2.
     */
    public static String SERVER_POST_AND = "&";

    /**
     * The three PAY_* ints hold the distinct values 1, 2 and 3. As compile-time constants they can
     * serve directly as switch case labels.
     */
    public static final int PAY_PARTNER = 1;
    public static final int PAY_PG_PAYMENT = 2;
    public static final int PAY_NICE_VAN = 3;


    /**
     * Each ZONE_CODE_NAVE_* label goes with the ZONE_CODE_VALUE_* that has the same city suffix.
     * They are separate fields, so adding or renaming a city means editing both.
     */
    public static String ZONE_CODE_NAVE_CHEONGJU = "청주시";
    public static String ZONE_CODE_VALUE_CHEONGJU = "4311";

    public static String ZONE_CODE_NAVE_JEONJU = "전라북도 전주시";
    public static String ZONE_CODE_VALUE_JEONJU = "4511";

    /**
     * Both AID strings are 14 hexadecimal digits, which is 7 bytes once converted. That is inside
     * the 5 to 16 byte length ISO/IEC 7816-4 allows for an application identifier, so every
     * character is significant.
     */
    public static final String ZALBENIX_AID = "D4100000140001";
    public static final String TMONEY_AID = "D4100000030001";
    public static final String CARDNUM_TEST = "1040120157896141";
    public static final String PHONENUM_TEST = "01012345678";

    /**
     * A final true constant, so javac resolves any if on it at compile time. Turning detailed
     * logging off takes a rebuild of each class that tests it; it is not a runtime switch.
     */
    public static final boolean APP_DETAIL_LOG = true;

    /**
     * Non-final, and "-1" differs from every carrier code below. It stays distinct from all of
     * them until code assigns one.
     */
    public static String APP_TELECOM = "-1";
    /**
     * These three use the single letters b, c and d instead of two-digit codes. Code that parses
     * the telecom field as a number would throw NumberFormatException for them.
     */
    public static String APP_TELECOM_HCE = "b";
    public static String APP_TELECOM_HCE_SAVING = "c";
    public static String APP_TELECOM_HCE_JEONJU = "d";
    /**
     * The APP_TELECOM_* codes and the APP_VER_MOB_CD_* codes below are separate schemes. For
     * example, APP_TELECOM_KT is "06" while APP_VER_MOB_CD_KT is "02", so a value from one list
     * must not be compared against the other.
     */
    public static String APP_TELECOM_SKT = "01";
    public static String APP_TELECOM_KT = "06";
    public static String APP_TELECOM_LGU = "09";
    public static String APP_TELECOM_LG_W = "05";
    public static String APP_TELECOM_KDDI = "11";
    public static String APP_TELECOM_NTT = "10";
    public static String APP_TELECOM_SBM = "12";
    public static String APP_TELECOM_CJ = "13";
    public static String APP_TELECOM_LW = "14";
    public static String APP_TELECOM_SW = "15";
    public static String APP_TELECOM_ALL = "07";
    /**
     * Numbered 01 through 07 with no gaps or repeats.
     */
    public static String APP_VER_MOB_CD_SKT = "01";
    public static String APP_VER_MOB_CD_KT = "02";
    public static String APP_VER_MOB_CD_UPLUS = "03";
    public static String APP_VER_MOB_CD_SAMSUNG_WEAR = "04";
    public static String APP_VER_MOB_CD_LG_WEAR = "05";
    public static String APP_VER_MOB_CD_IN_APP = "06";
    public static String APP_VER_MOB_CD_TELECOM_ALL = "07";

    /**
     * Final false constants, so branches guarded by them are compiled out. Enabling one of these
     * test paths needs a rebuild.
     */
    public static final boolean EMPLOYEE_TEST = false;
    public static final boolean HANACARD_TEST = false;
    public static final boolean SAMSUNGCARD_TEST = false;

    public static final String CNCTR_QUE_DV_CD = "00";

    /**
     * Identifiers follow inf-<channel>-<group>-<number>. A _PLATE twin keeps the group and number
     * and swaps hce for mb, as inf-mb-05-0100 does here.
     */
    public static final String ISSUE_MEMBER_GRAM_ID_TERMS_AGREE_CHECK = "inf-hce-05-0100";
    public static final String ISSUE_MEMBER_GRAM_ID_TERMS_AGREE_CHECK_PLATE = "inf-mb-05-0100";

    public static final String ISSUE_MEMBER_GRAM_ID_USER_IS_PREPAID_POSTPAID = "inf-hce-05-0140";
    public static final String ISSUE_MEMBER_GRAM_ID_USER_INFO_UPDATE = "inf-hce-05-0230";
    public static final String ISSUE_MEMBER_GRAM_ID_USER_INFO_CHANGE = "inf-hce-05-0120";
    public static final String ISSUE_MEMBER_GRAM_ID_USER_INFO_CHANGE_PLATE = "inf-mb-05-0120";
    public static final String ISSUE_MEMBER_GRAM_ID_PARENT_AGREE = "inf-hce-05-0112";
    public static final String ISSUE_MEMBER_GRAM_ID_TERMS_AGREE_ESSENTIAL_REG = "inf-hce-05-0110";
    public static final String ISSUE_MEMBER_GRAM_ID_TERMS_AGREE_ESSENTIAL_REG_PLATE = "inf-mb-05-0110"; //테톨릿용 약관동의

    public static final String ISSUE_MEMBER_GRAM_ID_TERMS_AGREE_SELECTION_REG = "inf-hce-05-0111";
    public static final String ISSUE_MEMBER_GRAM_ID_INITIALIZE_MEMBER = "inf-hce-05-9999";
    public static final String ISSUE_MEMBER_GRAM_ID_USER_REG = "inf-hce-05-0210";  // 회원가입

    public static final String ISSUE_MEMBER_GRAM_ID_USER_LOGIN = "inf-hce-05-0220";

    public static final String ISSUE_MEMBER_GRAM_ID_LEAVE = "inf-hce-05-0900";
    public static final String ISSUE_MEMBER_GRAM_ID_LEAVE_PLATE = "inf-mb-05-0900";

    public static final String ISSUE_MEMBER_GRAM_ID_ISSUE_CARD_NUMBER_STEP1 = "inf-hce-04-0110";

    // 롯데멤버스 연동 API
    public static final String ISSUE_MEMBER_GRAM_ID_LOTTE_MEMBERS_REGIST_STATUS = "inf-hce-05-0420";

    public static final String ISSUE_MEMBER_GRAM_ID_LOTTE_MEMBERS_REG_REENTER = "inf-hce-05-0430";

    public static final String ISSUE_MEMBER_GRAM_ID_LOTTE_MEMBERS_REG = "inf-hce-05-0440";

    public static final String ISSUE_MEMBER_GRAM_ID_LOTTE_IS_MEMBERS_POINT = "inf-hce-05-0450";

    public static final String ISSUE_MEMBER_GRAM_ID_LOTTE_MEMBERS_GET_LOGIN = "inf-hce-05-0460";

    public static final String ISSUE_MEMBER_GRAM_ID_LOTTE_MEMBERS_GET_USER_INFO = "inf-hce-05-0461";

    public static final String ISSUE_MEMBER_GRAM_ID_LOTTE_MEMBERS_GET_SERVER_STATUS = "inf-hce-05-0462";

    // IOS 회원가입 Start
    public static final String ISSUE_MEMBER_GRAM_ID_IOS_IS_MEMBER = "inf-mb-05-0500";
    /**
     * These iOS ids use the mb channel, and with 0500 above they form the consecutive block 0500
     * to 0503.
     */
    public static final String ISSUE_MEMBER_GRAM_ID_IOS_IS_PROVISION = "inf-mb-05-0501";
    public static final String ISSUE_MEMBER_GRAM_ID_IOS_REQUEST_PROVISION = "inf-mb-05-0502";
    public static final String ISSUE_MEMBER_GRAM_ID_IOS_MEMBER_ISSUED = "inf-mb-05-0503";
    // IOS 회원가입 End

    // AOS 이른알림버스 싱크
    public static final String ISSUE_MEMBER_GRAM_ID_SYNC_ETRCHNL = "inf-mb-05-0511";

    /**
     * 할인유무체크
     */
    public static final String ISSUE_MEMBER_GRAM_ID_DISCOUNT_CHANGE_YOUNG_YOUTH_STEP1 = "inf-hce-04-0210";
    /**
     * Each STEP id has a _PLATE twin that differs only in the channel segment: 04-0210 for step 1
     * and 04-0220 for step 2.
     */
    public static final String ISSUE_MEMBER_GRAM_ID_DISCOUNT_CHANGE_YOUNG_YOUTH_STEP1_PLATE = "inf-mb-04-0210";
    public static final String ISSUE_MEMBER_GRAM_ID_DISCOUNT_CHANGE_YOUNG_YOUTH_STEP2 = "inf-hce-04-0220";
    public static final String ISSUE_MEMBER_GRAM_ID_DISCOUNT_CHANGE_YOUNG_YOUTH_STEP2_PLATE = "inf-mb-04-0220";

    /**
     * 할인타입체크 GRAM ID
     */
    public static final String ISSUE_MEMBER_GRAM_ID_DISCOUNT_TYPE_CHECK = "inf-hce-04-0230";

    /**
     * 홈페이지에서 사원증 유무 복지타입 등 수신여부 체크
     */
    public static final String ISSUE_MEMBER_GRAM_ID_GET_WELFARE_STATUS = "inf-hce-04-0232";

    /**
     * Declared after 0230 and 0232 but numbered between them. Declaration order here says nothing
     * about numeric order.
     */
    public static final String ISSUE_MEMBER_GRAM_ID_CHANGE_CARD_WELFARE_TYPE = "inf-hce-04-0231";
    /**
     * 정기결제 복지카드 등록
     */
    public static final String ISSUE_MEMBER_GRAM_ID_DEDUCTION_REG_UNREG = "inf-hce-04-0310";  // 정기결제 복지카드 등록 및 해지
    public static final String ISSUE_MEMBER_GRAM_ID_DEDUCTION_REG_UNREG_PLATE = "inf-mb-04-0310";  // 정기결제 복지카드 등록 및 해지 platates

    /**
     * 정기결제 등록팝업 확인
     */
    public static final String ISSUE_MEMBER_GRAM_ID_DEDUCTION_CHECK_IS_REG = "inf-hce-04-0320";   //정기결제 3일 팝업 정기결제등록 확인
    public static final String ISSUE_MEMBER_GRAM_ID_DEDUCTION_CHECK_IS_REG_PLATE = "inf-mb-04-0320";   //정기결제 3일 팝업 정기결제등록 확인 platate


    /**
     * Holds the same string as CHARGE_JEONJU_PLASTIC_CHARGE_DEXP_UPDATE, and STEP2 shares
     * inf-hce-04-0250 with CHARGE_JEONJU_PLASTIC_CHARGE_DEXP_UPDATE_2ND. All four are compile-time
     * constants, so a switch on the id cannot list both names of a pair as separate cases, and
     * either name reaches the same branch.
     */
    public static final String ISSUE_MEMBER_GRAM_ID_UPDATE_TTCARD_STEP1 = "inf-hce-04-0240";   //나이스충전 GRAM ID
    public static final String ISSUE_MEMBER_GRAM_ID_UPDATE_TTCARD_STEP2 = "inf-hce-04-0250";   // P2P충전 GRAM ID

    /* ----------------------- 결제 작업 그램아디 추가 ----------------------- */
    public static final String CHARGE_GRAM_ID_CHARGE_CARD_AVAILABLE_PARTNER_LIST = "inf-hce-01-0101";
    public static final String CHARGE_GRAM_ID_PREVIOUS_PAYMENT_INFO = "inf-hce-01-0103";
    public static final String CHARGE_GRAM_ID_POSTPAID_CARD_REG = "inf-hce-01-0106";
    public static final String CHARGE_GRAM_ID_AUTOFILL_CANCEL = "inf-hce-01-0107";
    public static final String CHARGE_GRAM_ID_EASY_PAYMENT_CARD_REG = "inf-hce-01-0109";
    public static final String CHARGE_GRAM_ID_CARD_REMOVE = "inf-hce-01-0110";
    public static final String CHARGE_GRAM_ID_MAIN_CARD_CHANGE = "inf-hce-01-0111";
    public static final String CHARGE_GRAM_ID_PASSWORD_CHANGE = "inf-hce-01-0112";
    public static final String CHARGE_GRAM_ID_BC_USER_CTFCT = "inf-hce-01-0113";
    public static final String CHARGE_GRAM_ID_POSTPAID_LIMIT_AMT_CHANGE = "inf-hce-01-0114";

    public static final String CHARGE_GRAM_ID_DEMAND_PRICE_OF_MONTH = "inf-mb-01-0601";
    public static final String CHARGE_GRAM_ID_DEMAND_LIST = "inf-mb-01-0602";

    public static final String CHARGE_GRAM_ID_REQUEST_LIMIT_AMOUNT = "inf-hce-01-0605";
    public static final String CHARGE_GRAM_ID_REQUEST_LIMIT_AMOUNT_PLATE = "inf-mb-01-0605";
    public static final String CHARGE_GRAM_ID_REQUEST_EASY_PAYMENT_CARD_LIST = "inf-hce-01-0607";

    public static final String CHARGE_GRAM_ID_PAYMENT_CREDIT_CARD_PARTNERS = "inf-hce-01-0202";
    public static final String CHARGE_GRAM_ID_PAYMENT_CREDIT_CARD_PARTNERS_PLATE = "inf-mb-01-0202";
    public static final String CHARGE_GRAM_ID_PAYMENT_NICE_VAN = "inf-hce-01-0203";
    public static final String CHARGE_GRAM_ID_PAYMENT_NICE_VAN_PLATE = "inf-mb-01-0203";
    public static final String CHARGE_GRAM_ID_PAYMENT_CREDIT_CARD_PG = "inf-hce-01-0217";
    public static final String CHARGE_GRAM_ID_PAYMENT_MOBILIANS_ETC = "inf-hce-01-0218";
    public static final String CHARGE_GRAM_ID_MOBILIANCE_PHONEBILL_DB_UPDATE = "inf-hce-01-0208";
    public static final String CHARGE_GRAM_ID_CHECK_OCB_POINT = "inf-hce-01-0216";
    public static final String CHARGE_GRAM_ID_NAVER_PAY = "inf-hce-01-0236";
    public static final String CHARGE_GRAM_ID_TRADE_STATUS = "inf-hce-01-0413";
    public static final String CHARGE_GRAM_ID_INCOMPLETE_TRADE_DETAIL = "inf-hce-01-0414";

    public static final String CHARGE_GRAM_ID_PAYMENT_API_BANK_TRANSFER = "inf-hce-01-0212";
    public static final String CHARGE_GRAM_ID_PAYMENT_API_BANK_TRANSFER_PLATE = "inf-mb-01-0212";
    public static final String CHARGE_GRAM_ID_PAYMENT_COUPON = "inf-hce-01-0211";
    public static final String CHARGE_GRAM_ID_PAYMENT_OCB_TO_ZALBENIX = "inf-hce-01-0207";
    public static final String CHARGE_GRAM_ID_PAYMENT_OCB_TO_ZALBENIX_PLATE = "inf-mb-01-0207";
    public static final String CHARGE_GRAM_ID_PAYMENT_LPOINT_TO_ZALBENIX = "inf-hce-01-0206";
    public static final String CHARGE_GRAM_ID_PAYMENT_PHONE_BILL = "inf-hce-01-0205";
    public static final String CHARGE_GRAM_ID_UPDATE_CHARGE_STATE = "inf-hce-01-0221";
    public static final String CHARGE_GRAM_ID_OCB_CERT_PHONE_NUMBER = "inf-hce-01-0222";
    /**
     * The name prefix does not fix the group segment. This PAYMENT_ id sits in group 01 next to
     * the CHARGE_ ids, so compare the id strings, not the field prefixes.
     */
    public static final String PAYMENT_GRAM_ID_POSTPAID_ZALBENIX_SERVICE_CANCEL_STEP1 = "inf-hce-01-0223";
    public static final String CHARGE_GRAM_ID_SETTLE_PG_CHARGE = "inf-hce-01-0299";
    public static final String CHARGE_GRAM_ID_PAYMENT_CREDIT_CARD_EASY = "inf-hce-01-0201";
    public static final String CHARGE_GRAM_ID_PAYMENT_BANK_TRANSFER = "inf-hce-01-0204";
    /**
     * Although it shares a name with CHARGE_GRAM_ID_DEMAND_PRICE_OF_MONTH, this id is in the hce
     * channel and group 99, not mb-01. The two strings are unrelated.
     */
    public static final String CHARGE_GRAM_ID_DEMAND_PRICE_OF_MONTH2 = "inf-hce-99-0135";

    /**
     * 간편충전 등록
     */
    public static final String CHARGE_GRAM_ID_POSTPAID_CHARGE_AUTH = "inf-mb-01-0404";
    public static final String CHARGE_GRAM_ID_PREPAID_CHARGE_AUTH = "inf-mb-01-0401";//간편충전 선불 카드 최초 충전
    public static final String CHARGE_GRAM_ID_PREPAID_CHARGE_AUTH_COMPLETE = "inf-mb-01-0402";//간편충전 선불 카드 인증 완료
    public static final String CHARGE_GRAM_ID_PREPAID_CHARGE_CANCEL = "inf-mb-01-0403";//간편충전 선불 카드 최초 충전 pg 취소
    /**
     * Unlike the mb ids just above it, this one is in the hce channel.
     */
    public static final String CHARGE_GRAM_ID_POSTPAID_LIMIT_RECOVERY = "inf-hce-01-0214";//간편충전 한도복구 충전


    public static final String CHARGE_JEONJU_PLASTIC_CHARGE_DEXP_UPDATE = "inf-hce-04-0240";//플라스틱 카드 충전 인증번호 발송
    public static final String CHARGE_JEONJU_PLASTIC_CHARGE_DEXP_UPDATE_2ND = "inf-hce-04-0250";//플라스틱 카드 충전 인증번호 발송 (jtp)
    public static final String CHARGE_JEONJU_PLASTIC_CHARGE_TICKETINFO_UPDATE = "inf-hce-04-0300";//플라스틱 카드 충전 인증번호 확인
    public static final String CHARGE_JEONJU_PLASTIC_CHARGE_TICKETINFO_UPDATE_2ND = "inf-hce-04-0301";//플라스틱 카드 충전 인증번호 확인 (jtp)

    /**
     * Has the same group and number as CHARGE_GRAM_ID_PREPAID_CHARGE_CANCEL (inf-mb-01-0403) but
     * is in the hce channel, so the two are different strings.
     */
    public static final String CHARGE_JEONJU_PLASTIC_CARD_CHARGE_CANCLE = "inf-hce-01-0403";//충전 실패시

    /**
     * 풀무원 충전 GRAM ID
     */
    public static final String SAVING_CARD_GRAM_ID_SELECT_EXPIRE_DATE = "inf-hce-04-0270";
    public static final String SAVING_CARD_GRAM_ID_UPDATE_EXPIRE_DATE = "inf-hce-04-0260";

    public static final String SAVING_CARD_GRAM_ID_LOCATION_CHARGE_INFO_LIST = "inf-hce-04-0290";
    public static final String SAVING_CARD_GRAM_ID_CARD_LOCATION_INFO_LIST = "inf-hce-04-0292";
    public static final String SAVING_CARD_GRAM_ID_ADD_LOCATION_CHARGE_INFO_LIST = "inf-hce-04-0291";
    public static final String SAVING_CARD_GRAM_ID_DEDUCTION_RESULT_REG = "inf-hce-04-0280";

    /**
     * 충전권 앱에서 충전하는 GRAM ID
     */
    public static final String SAVING_CARD_GRAM_ID_REQUEST_PAYMENT = "inf-hce-01-0210";

    /**
     * 풀무원 기타 내역 GRAM ID
     */
    public static final String SAVING_CARD_GRAM_ID_SELECT_KOTSA_MILEAGE = "inf-hce-01-0220";

    public static final String SAVING_CARD_GRAM_ID_SELECT_HCE_KOTSA_MILEAGE = "inf-hce-00-0030";

    /**
     * 플라스틱 카드 시즌권 관련 GRAM ID
     */
    public static final String SAVING_CARD_GRAM_ID_SEASON_TICKET_CHARGE_HISTORY = "inf-hce-00-0040";
    public static final String SAVING_CARD_GRAM_ID_SEASON_TICKET_EXPIRY_DATE = "inf-hce-00-0060";
    public static final String SAVING_CARD_GRAM_ID_SEASON_TICKET_PRODUCT_TYPE_LIST = "inf-hce-00-0050";

    /**
     * Group 00, numbers 0070 to 0076, one per field in declaration order.
     */
    public static final String SAVING_CARD_GRAM_ID_SEASON_TICKET_USER_REG = "inf-hce-00-0070";
    public static final String SAVING_CARD_GRAM_ID_SEASON_TICKET_CHARGE_POSSIBLE = "inf-hce-00-0071";
    public static final String SAVING_CARD_GRAM_ID_SEASON_TICKET_GIFT_SEND_POSSIBLE = "inf-hce-00-0072";
    public static final String SAVING_CARD_GRAM_ID_SEASON_TICKET_GIFT_LIST = "inf-hce-00-0073";
    public static final String SAVING_CARD_GRAM_ID_SEASON_TICKET_GIFT_CANCEL = "inf-hce-00-0074";
    public static final String SAVING_CARD_GRAM_ID_SEASON_TICKET_GIFT_ACCEPT = "inf-hce-00-0075";
    public static final String SAVING_CARD_GRAM_ID_SEASON_TICKET_GIFT_DETAIL = "inf-hce-00-0076";

    /**
     * 플라스틱 간편 충전 결제용 METHOD
     */
    public static String URL_CHARGE_ETC_CREDIT = "https://203.0.113.10:8081/m2/charge/mobiliansCardSettlement.jsp";

    /**
     * Numbered 0100 to 0102 in group 00; COMMON_GRAM_ID_SESKEY_MAX_CNT further down continues the
     * run at 0103.
     */
    public static final String MEMBER_GRAM_ID_SYNC_ALL = "inf-hce-00-0100";
    public static final String MEMBER_GRAM_ID_SYNC_PURSE_LIST = "inf-hce-00-0101";
    public static final String MEMBER_GRAM_ID_REQUEST_SESSION = "inf-hce-00-0102";

    public static final String MEMBER_GRAM_ID_FIND_HCE_ZALBENIX_NUMBER = "inf-hce-00-0010";
    public static final String MEMBER_GRAM_ID_SAVING_CARD_SUBJECT = "inf-hce-00-0020";

    /**
     * 트리패스 GRAM ID
     */
    public static final String TRIP_PASS_GRAM_ID_GET_TRIP_PASS_CI_NO = "inf-hce-00-0400";

    public static final String COMMON_GRAM_ID_SESKEY_MAX_CNT = "inf-hce-00-0103";
    public static final String COMMON_GRAM_ID_SERVER_STATUS = "inf-hce-00-0001";

    //TODO ERROR CODE
    public static final String MEMBER_GRAM_ID_ERROR_LOG_REPORT = "inf-hce-00-0201";
    public static final String MEMBER_GRAM_ID_TERMINAL_LOG_REPORT = "inf-hce-00-0202";

    public static final int TRANS_AMOUNT = 1250;

    /**
     * Common Key Value Grain ID : 유동적으로 사용되는 키값을 서버에서 받음.
     */
    public static final String COMMON_GRAM_ID_IS_REG_SRS = "inf-hce-00-0314";
    /**
     * Several ids here reuse strings declared later under other names. COMMON_GRAM_ID_REG_SRS
     * equals TAGLESS_SAVEHOME_SERVICE_DATA, COMMON_GRAM_ID_REQ_PUSH_SRS equals
     * TAGLESS_SAVEHOME_SMS_PUSH, and COMMON_GRAM_ID_GET_STTNNM equals TAGLESS_SAVEHOME_STATUS. A
     * switch cannot separate names that share a string.
     */
    public static final String COMMON_GRAM_ID_REG_SRS = "inf-hce-00-0306";
    public static final String COMMON_GRAM_ID_GET_HISTORY_SRS = "inf-hce-00-0313";
    public static final String COMMON_GRAM_ID_REQ_PUSH_SRS = "inf-hce-00-0308";
    public static final String COMMON_GRAM_ID_GET_PUSH_RECEIVER = "inf-hce-00-0317";
    public static final String COMMON_GRAM_ID_UNREG_SRS = "inf-hce-00-0315";
    public static final String COMMON_GRAM_ID_GET_STTNNM = "inf-hce-00-0307";
    public static final String COMMON_GRAM_ID_CARD_NUM = "inf-hce-00-0025";
    public static final String COMMON_GRAM_ID_MOBILE_CARD_INFO_LIST = "inf-hce-04-0233";
    public static final String COMMON_GRAM_ID_DEL_PUSH_MSG = "inf-hce-00-0316";
    /**
     * Differs from COMMON_GRAM_ID_DEL_PUSH_MSG only in the group segment, 01 against 00.
     * COMMON_GRAM_ID_REG_SRS2 relates to COMMON_GRAM_ID_REG_SRS the same way.
     */
    public static final String COMMON_GRAM_ID_DEL_PUSH_MSG2 = "inf-hce-01-0316";
    public static final String COMMON_GRAM_ID_GET_MY_PLACE_SRS = "inf-hce-00-0318";

    // 세이빙홈 서비스 Gram
    public static final String COMMON_GRAM_ID_REG_SRS2 = "inf-hce-01-0306";


    // (모비일스 간편결제)
    public static final String PAYMENT_GRAM_ID_PAYMENT_CHECK_INFO = "inf-hce-02-0101";
    public static final String PAYMENT_GRAM_ID_PAYMENT_LOCAPAY_STEP1 = "inf-hce-02-0105";
    public static final String PAYMENT_GRAM_ID_PAYMENT_LOCAPAY_STEP2 = "inf-hce-02-0106";
    public static final String PAYMENT_GRAM_ID_PAYMENT_LOCAPAY_CANCEL = "inf-hce-02-0107";
    public static final String PAYMENT_GRAM_ID_PAYMENT_GN_CANCEL = "inf-hce-02-0108";
    /**
     * These _PLATE ids carry a different name stem from the LOCAPAY ids above, yet they are their
     * mb twins. 0105, 0106 and 0107 match STEP1, STEP2 and CANCEL in the same order.
     */
    public static final String PAYMENT_GRAM_ID_LOCA_ONLINE_PAYMENT_STEP1_PLATE = "inf-mb-02-0105";
    public static final String PAYMENT_GRAM_ID_LOCA_ONLINE_PAYMENT_STEP2_PLATE = "inf-mb-02-0106";
    public static final String PAYMENT_GRAM_ID_LOCA_ONLINE_PAYMENT_CANCEL_PLATE = "inf-mb-02-0107";
    // (인앱 결제)
    public static final String PAYMENT_GRAM_ID_PAYMENT_REG = "inf-hce-02-0100";
    /**
     * The in-app _PLATE ids use group 02, numbers 0601 to 0603. No hce id in this class shares
     * those numbers.
     */
    public static final String PAYMENT_GRAM_ID_INAPP_PAYMENT_STEP1_PLATE = "inf-mb-02-0601";
    public static final String PAYMENT_GRAM_ID_INAPP_PAYMENT_STEP2_PLATE = "inf-mb-02-0602";
    public static final String PAYMENT_GRAM_ID_INAPP_PAYMENT_CANCEL_PLATE = "inf-mb-02-0603";
    public static final String PAYMENT_GRAM_ID_OCB_CHECK_IS_MEMBER = "inf-hce-02-0201";
    public static final String PAYMENT_GRAM_ID_POINT_ZALBENIX_TO_OCB_LPOINT = "inf-hce-02-0202";
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_DENIED = "inf-hce-02-0305";
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_LIST = "inf-hce-02-0306";// 플라스틱
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_LIST_PLATE = "inf-mb-02-0306";// 태블릿
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_REQUEST = "inf-hce-02-0303";
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_REQUEST_REMOVE = "inf-hce-02-0304";
    /**
     * The hce id and the _PLATE id on the next line share group 02 and number 0308.
     */
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_TAKE_STEP1 = "inf-hce-02-0308";
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_TAKE_STEP1_PLATE = "inf-mb-02-0308";// 태블릿
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_TAKE_STEP2_PLATE = "inf-mb-02-0309";// 태블릿
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_GIVE_TAKE_FAIL = "inf-mb-02-0310";// 태블릿
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_GIVE_STEP1 = "inf-hce-02-0301";
    public static final String PAYMENT_GRAM_ID_GIFT_ZALBENIX_CARD_NUMBER = "inf-hce-02-0311";

    /**
     * The mb-channel twins of CHARGE_GRAM_ID_PAYLETTER_CHARGE_REG and
     * CHARGE_GRAM_ID_PAYLETTER_CHARGE, which are declared further down with the same 01-0230 and
     * 01-0231.
     */
    public static final String PAYMENT_GRAM_ID_PAYLETTER_CHARGE_REG = "inf-mb-01-0230";
    public static final String PAYMENT_GRAM_ID_PAYLETTER_CHARGE = "inf-mb-01-0231";

    public static final String PAYMENT_GRAM_ID_OPENBANKING_CHARGE = "inf-hce-01-0233";
    public static final String PAYMENT_GRAM_ID_OPENBANKING_CHARGE_PLATE = "inf-mb-01-0233";

    public static final String PAYMENT_GRAM_ID_GET_DEPOSIT_BALANCE = "inf-hce-01-0235";
    public static final String PAYMENT_GRAM_ID_GET_DEPOSIT_BALANCE_PLATE = "inf-mb-01-0235";

    // 가족카드
    public static final String FAMILY_CARD_GRAM_ID_ADD_MASTER = "inf-hce-06-0100";
    public static final String FAMILY_CARD_GRAM_ID_JOIN_FAMILY = "inf-hce-06-0110";
    public static final String FAMILY_CARD_GRAM_ID_JOIN_FAMILY_FINAL = "inf-hce-06-0120";
    public static final String FAMILY_CARD_GRAM_ID_UPDATE_FAMILY = "inf-hce-06-0200";
    public static final String FAMILY_CARD_GRAM_ID_CANCEL_FAMILY = "inf-hce-06-0300";
    public static final String FAMILY_CARD_GRAM_ID_CHARGE_PAYMENT_FAMILY = "inf-hce-06-0400";
    public static final String FAMILY_CARD_GRAM_ID_GET_FAMILY_CARD = "inf-hce-06-1000";

    /**
     * 환불
     */
    public static final String REFUND_GRAM_ID_REFUND_STEP1 = "inf-hce-03-0201";
    /**
     * The mb twin of REFUND_GRAM_ID_REFUND_STEP1. Step 2 is declared only in the mb channel.
     */
    public static final String REFUND_GRAM_ID_REFUND_STEP1_PLATE = "inf-mb-03-0201";


    public static final String REFUND_GRAM_ID_REFUND_STEP2_PLATE = "inf-mb-03-0202";

    /** USIM 변경 시 USIM 표시 정보 서비스 해지처리 */
    public static final String REFUND_GRAM_ID_USIM_CHANGE_AUTH_SELF_REG = "inf-hce-03-0401";
    public static final String REFUND_GRAM_ID_USIM_CHANGE_AUTH_SELF_CONFIRM = "inf-hce-03-0402";
    /**
     * 환불 잔액
     */
    public static final String REFUND_GRAM_ID_ABLE_AMOUNT = "inf-hce-03-0205";// 플라스틱

    /**
     * 환불 신청
     */
    public static final String REFUND_GRAM_ID_REFUND_FEE2 = "inf-mb-03-0208";// 태블릿
    public static final String REFUND_GRAM_ID_HCE_REFUND_FEE2 = "inf-hce-03-0208";// 플라스틱

    public static final String REFUND_GRAM_ID_REFUND_FEE = "inf-hce-03-0206";// 플라스틱
    public static final String REFUND_GRAM_ID_NON_REFUNDABLE_HISTORY = "inf-hce-03-0204";// 플라스틱


    public static final String REFUND_GRAM_ID_REFUNDABLE_HISTORY = "inf-hce-03-0203";                          // 확정이 필요한 환불 내역
    /**
     * Lacks the REFUND_ prefix but is the mb twin of REFUND_GRAM_ID_REFUNDABLE_HISTORY, with the
     * same group and number.
     */
    public static final String GRAM_ID_REFUNDABLE_HISTORY = "inf-mb-03-0203";                          // 확정이 필요한 환불 내역

    /**
     * The same string as COMMON_GRAM_ID_GET_STTNNM, so the two names cannot be told apart at
     * runtime.
     */
    public static final String TAGLESS_SAVEHOME_STATUS = "inf-hce-00-0307";                          // 태그리스 세이빙홈 서비스 Activity Status

    /**
     * AOS 버전 체크
     */
    public static final String ISSUE_MEMBER_GRAM_ID_APP_VERSION = "inf-mb-04-0100";

    /**
     * HCE, PLATE API 분기용 값
     */
    public static final String ETC_GRAM_ID_TRIP_PASS_FAKE_CHARGE = "inf-hce-00-0401";
    public static final String ETC_GRAM_ID_USAGE_MONTHLY = "inf-hce-99-0131";//PARTNER MESET CALL
    public static final String ETC_GRAM_ID_USAGE_TRAFFIC = "inf-hce-99-0130";//PARTNER MESET CALL
    public static final String ETC_GRAM_ID_USAGE_HCE = "inf-hce-99-0132";//PARTNER MESET CALL
    public static final String ETC_GRAM_ID_USAGE_TRAFFIC_HCE = "inf-hce-99-0133";//PARTNER MESET CALL
    public static final String ETC_GRAM_ID_USAGE_HCE2 = "inf-hce-99-0134";//PARTNER MESET CALL
    public static final String ETC_GRAM_ID_USAGE_HCE3 = "inf-hce-99-0136";//PARTNER MESET CALL
    /**
     * The two _PLATE usage ids pair by number with hce ids in this block. mb-99-0137 matches
     * ETC_GRAM_ID_API_USAGE_MONTHLY, and the next line's mb-99-0130 matches
     * ETC_GRAM_ID_USAGE_TRAFFIC.
     */
    public static final String ETC_GRAM_ID_API_USAGE_MONTHLY_PLATE = "inf-mb-99-0137";//PARTNER MESET CALL
    public static final String ETC_GRAM_ID_USAGE_TRAFFIC_PLATE = "inf-mb-99-0130";//PARTNER MESET CALL
    public static final String ETC_GRAM_ID_API_USAGE_MONTHLY = "inf-hce-99-0137";//PARTNER MESET CALL
    public static final String ETC_GRAM_ID_CHARGE_PAYMENT_METHOD_LIST = "inf-hce-99-0140";//충전 수단 정보
    public static final String ETC_GRAM_ID_GET_POSTPAID_LIMIT_AMT = "inf-hce-99-0301";//후불카드 한도 정보
    public static final String ETC_GRAM_ID_EVENT_MAIN = "inf-hce-99-0210";//이벤트 정보
    public static final String ETC_GRAM_ID_GET_LPOINT_STIPULATION_LIST = "inf-hce-99-0700";
    public static final String ETC_GRAM_ID_SET_OWNERSHIP = "inf-hce-99-0601";

    public static final String ETC_GRAM_ID_PURCHASE_FAIL_REWARD = "inf-mb-99-0803";

    public static final String ETC_GRAM_ID_REQUEST_LOST_CARD_BL = "inf-mb-05-0513";
    public static final String ETC_GRAM_ID_REQUEST_BL_REG_DEL = "inf-mb-05-0517";

    public static final String ETC_GRAM_ID_REQUEST_LOST_CARD_INFO = "inf-mb-05-0514";
    public static final String ETC_GRAM_ID_CANCEL_LOST_CARD_BL = "inf-mb-05-0515";
    public static final String ETC_GRAM_ID_GET_IC_TRANSPORT_DATA = "inf-mb-05-0516";
    public static final String ETC_GRAM_ID_MAIN_CARD_IMG_SET = "inf-mb-05-0512";
    public static final String ETC_GRAM_ID_IOS_MAIN_CARD_REG = "inf-mb-05-0504";
    public static final String ETC_GRAM_ID_IOS_MAIN_CARD_LIST = "inf-mb-05-0505";
    public static final String ETC_GRAM_ID_IOS_CARD_EX_INFO = "inf-mb-05-0507";

    /**
     * These mb ids (0229, 0228) pair by number with the CHARGE_GRAM_ID_SETTLE_* hce ids on the
     * following lines. CHARGE_GRAM_ID_SETTLE_PG_CHARGE itself is 0299 and matches neither.
     */
    public static final String PAYMENT_GRAM_ID_SETTLE_PG_CHARGE_REG = "inf-mb-01-0229";
    public static final String PAYMENT_GRAM_ID_SETTLE_CHARGE_REG = "inf-mb-01-0228";
    public static final String CHARGE_GRAM_ID_SETTLE_PG_CHARGE_REG = "inf-hce-01-0229";
    public static final String CHARGE_GRAM_ID_SETTLE_CHARGE_REG = "inf-hce-01-0228";
    public static final String CHARGE_GRAM_ID_SETTLE_PHONE_CHARGE_REG = "inf-hce-01-0234";

    //flex3
    public static final String CHARGE_GRAM_ID_PAYLETTER_CHARGE = "inf-hce-01-0231";
    public static final String CHARGE_GRAM_ID_PAYLETTER_CHARGE_REG = "inf-hce-01-0230";

    public static final String ETC_GRAM_ID_GET_FEE_INFO = "inf-hce-99-0300";
    public static final String ETC_GRAM_ID_PUSH_SERVICE_REG = "inf-hce-99-0240";
    public static final String ETC_GRAM_ID_MAIN_TIME_LINE = "inf-hce-99-0102";
    public static final String ETC_GRAM_ID_RSA_ISSUE = "inf-hce-99-0400";
    public static final String ETC_GRAM_ID_RSA_ISSUE_PLATE = "inf-mb-99-0400";
    public static final String ETC_GRAM_ID_MAIN_NOTICE = "inf-hce-99-0104";
    public static final String ETC_GRAM_ID_MAIN_SCREEN = "inf-hce-99-0101";
    public static final String ETC_GRAM_ID_MAIN_SCREEN_PLATE = "inf-mb-99-0101";
    public static final String ETC_GRAM_ID_GET_IN_COMPLETE_TRANSACTION = "inf-mb-99-0804";

    /**
     * Shares group 99 and number 0104 with ETC_GRAM_ID_MAIN_NOTICE but is in the mb channel.
     * Matching digits alone do not make two ids a twin pair.
     */
    public static final String ETC_GRAM_ID_AFFILIATE_IMAGE = "inf-mb-99-0104";

    public static final String ETC_GRAM_ID_APP_LOG = "inf-mb-99-0500";

    /**
     * The mb twin of ETC_GRAM_ID_GET_FEE_INFO (inf-hce-99-0300), declared apart from it.
     */
    public static final String ETC_GRAM_ID_GET_FEE_INFO_PLATE = "inf-mb-99-0300";

    /*
    tagless
     */
    public static final String TAGLESS_GRAM_ID_ADD_TAGLESS_NO_REGIST = "inf-hce-00-0305";
    public static final String TAGLESS_GRAM_ID_ADD_TAGLESS_OUT_BELL_REGIST = "inf-hce-00-0304";
    public static final String TAGLESS_GRAM_ID_ADD_TAGLESS_BUS_INFO = "inf-hce-00-0026";
    public static final String TAGLESS_BUS_LINE_DATA = "inf-hce-00-0330";
    public static final String TAGLESS_GRAM_ID_ADD_TAGLESS_INOUT_REGIST = "inf-hce-00-0300";
    public static final String TAGLESS_GRAM_ID_ADD_TAGLESS_INOUT_REGIST_DELETE = "inf-hce-00-0340";
    public static final String TAGLESS_GRAM_ID_ADD_TAGLESS_INOUT_REGIST_INFO = "inf-hce-00-0320";
    /**
     * Uses group 80, unlike the group 00 ids around it.
     */
    public static final String TAGLESS_GRAM_ID_ADD_TAGLESS_INOUT_REGIST_METRO = "inf-hce-80-0310";
    public static final String TAGLESS_GRAM_ID_ADD_TAGLESS_INOUT_REGIST_MULTI = "inf-hce-00-0399";

    public static final String TAGLESS_GRAM_ID_ADD_TICKET = "inf-hce-08-0001";
    public static final String TAGLESS_GRAM_ID_ADD_TICKET_REGIST_INFO = "inf-hce-08-0002";
    public static final String TAGLESS_GRAM_ID_ADD_TICKET_REGIST_DELETE = "inf-hce-08-0003";
    public static final String TAGLESS_GRAM_ID_ADD_PUSH_SERVICE_REGIST = "inf-hce-08-0004";

    /**
     * These three strings equal COMMON_GRAM_ID_REG_SRS, COMMON_GRAM_ID_GET_STTNNM's neighbour
     * COMMON_GRAM_ID_REQ_PUSH_SRS, and a fresh 0309. Only the 0306 and 0308 entries collide with
     * earlier names.
     */
    public static final String TAGLESS_SAVEHOME_SERVICE_DATA = "inf-hce-00-0306";                    // 태그리스 세이빙홈 서비스 정보
    public static final String TAGLESS_SAVEHOME_SMS_PUSH      = "inf-hce-00-0308";                    // 세이빙홈 SMS 등록 여부
    public static final String TAGLESS_SAVEHOME_SERVER_DATA   = "inf-hce-00-0309";                    // 태그리스 세이빙홈 서버 정보

    public static final String TAGLESS_GRAM_ID_ADD_TAGLESS_BEACON_LIST_REGIST = "inf-hce-00-0321";  // 신규 트래픽 API
    public static final String TAGLESS_GRAM_ID_ADD_WAITING_TIME_REGIST = "inf-hce-00-0310";


    /**
     * Broadcast action strings. An Intent sent with one of these actions reaches only receivers
     * whose filter names the identical string, so sender and receiver must share these exact
     * values.
     */
    public static final String APP_CALL_MAIN = "android.appwidget.action.APPWIDGET_CALL_MAIN";
    public static final String APP_WIDGET_REFRESH = "android.appwidget.action.APPWIDGET_REFRESH";
    public static final String APP_WIDGET_IN = "android.appwidget.action.APPWIDGET_IN";
    public static final String APP_WIDGET_OUT = "android.appwidget.action.APPWIDGET_OUT";

    // 충전하는 방법
    public static class MOB_CHARG_TR_KND_CD {
        public static String CHARGE_STEP_BY_STEP_PLASTIC = "04";    // 카드사별단건은 그냥 0으로 보냄
        public static String CHARGE_AT_ONCE_AFTER_AUTO_CHARGE_SET = "02";
        public static String CHARGE_AUTO_CHARGE_SET_TRY = "03";
        public static String CHARGE_STEP_BY_STEP = "00";
        public static String CHARGE_AUTO = "01";
        /**
         * Holds "03", the same value as CHARGE_AUTO_CHARGE_SET_TRY, so a kind code received as
         * "03" cannot be mapped back to one name. Fields in this nested class are non-final, so
         * none of them can be a switch case label.
         */
        public static String CHARGE_AUTO_CHARGE_PHONEBILL = "03";
        public static String CHARGE_COUPON = "07";
        /**
         * Holds "13", the same string as MOB_STT_MEAN_CD.BALANCE_TRANSFER, though the two belong
         * to different code lists.
         */
        public static String CHARGE_BALANCE_TRANSFER = "13";
        public static String CHARGE_EASY_PAYMENT = "30";				// 간편결제
        public static String CHARGE_NFC = "33";							// NFC
    }

    // 결제수단
    public static class MOB_PDPM_CD {
        /**
         * Flag-style values: postpaid is "Y" and prepaid is "N", so the field answers yes or no to
         * postpaid.
         */
        public static String MOB_PDPM_CD_PREPAID = "N";
        public static String MOB_PDPM_CD_POST_PAID = "Y";
    }

    /**
     * Two-digit string codes. CREDIT_CARD_HCE and JEONJU_HCE_CARD both hold "37", so a "37" read
     * back cannot pick one of them. All fields are non-final and can be reassigned at runtime.
     */
    public static class MOB_STT_MEAN_CD {
        public static String CREDIT_CARD = "02";				// 신용카드
        public static String BANK_TRANSFER = "01";				// 계좌이체
        public static String PHONEBILL = "03";					// 휴대 전화 요금
        public static String L_PAY = "10";						// L PAY
        public static String S_PAY = "08";						// S PAY
        public static String SSG_PAY = "14";					// SSGPAY
        public static String LG_PAY = "27";						// LG PAY
        public static String OCB_POINT = "44";					// OCB 포인트 사용
        public static String L_POINT = "45";					// L 포인트 사용
        public static String KB_API = "17";						// KB API
        public static String WB_API = "23";						// 중원 API
        public static String NH_API = "21";						// NH API
        public static String USIM_CHANGE = "05";                // USIM 변경 요금
        public static String POINT_PURCHASE = "29";             // 포인트 구매
        public static String POINT_TRANSFER = "32";             // 포인트 송금
        public static String N_PAY = "16";						// N PAY
        public static String ZALBENIX_HCE = "52";
        public static String HAPPY_MONEY = "46"; // 모바일 해피머니
        public static String CREDIT_CARD_HCE = "37"; // 후불교통 결제-
        public static String CHOENGJU_HCE_CARD = "70"; // 충전권결제-
        public static String BALANCE_TRANSFER = "13";			// 오픈뱅킹
        public static String TRIP_PASS = "49"; // 트리패스
        public static String COUPON = "42"; // 쿠폰
        public static String POSTPAID_SERVIER_RELEASE = "43"; // 후불 서비스 해지(지불 취소)
        public static String JEONJU_HCE_CARD = "37"; // 후불교통 결제+
        public static String INAPP = "06"; // 인앱결제
    }


    /**
     * Ten-digit values kept as strings. SPAY and S_PAY hold the same value, as do NPAY and N_PAY,
     * so either name of a pair gives the same result. LG_PAY's value is above the int range, so
     * parsing these with Integer.parseInt would throw for it.
     */
    public static class MCHT_NUM {
        public static String MOB_ZALBENIX = "1000103935";
        public static String KONAI = "1022093458";             //코나아이 충전
        public static String LPAY = "1000103994";                //LPAY(11번가) 충전
        public static String NPAY = "1000104026";
        public static String OCB = "1000104029";					//OCB
        public static String SSG_PAY = "1000104019";
        public static String SPAY = "1000104038";
        public static String S_PAY = "1000104038";
        public static String N_PAY = "1000104026";
        public static String SYRUP = "1000104109";   // 티머니 시럽페이
        public static String KB_BANK = "1000103995";
        public static String WOORI_BANK = "1000104011";     // 우리은행 모바일 전용
        public static String MOBILIANS = "1000104006";
        public static String HAPPY_MONEY = "1000104066";    // 해피머니
        public static String PAYCO = "1022153838";    // 페이코
        public static String MOB_MIRI_APP = "1022215444";
        public static String S_PAY_MINI = "1000335633";			//삼성페이 미니
        public static String MOB_ZALBENIX_HCE = "1022158571";    // HCE 써비스
        public static String PLATE_APP = "1022300602";			//플레이트 APP
        public static String CHUNGNAM_APP = "1022308576";			//충남 APP
        public static String LG_PAY = "9999999991";
        public static String LOTTE_APPCARD = "1000104012";
        public static String QPHONE = "1022071794";//큐폰
    }

    /**
     * The same ten-digit form as MCHT_NUM. No value here also appears in MCHT_NUM.
     */
    public static class CARD_MCHT_NUM {
        public static String CARD_SAMSUNG_POST = "1022112105";
        public static String CARD_LOTTE = "1000103988";
        public static String CARD_LOTTE_POST = "1000103992";
        public static String CARD_SHINHAN = "1000103989";
        public static String CARD_SHINHAN_CHECK = "1000104003";
        public static String CARD_KTFC_SAVING = "1000103986";
        public static String CARD_HYUNDAI = "1022087341";
        public static String CARD_HANA = "1022087343";
        public static String CARD_SAMSUNG = "1022112103";
        public static String CARD_BC = "1000103990";
        public static String CARD_ETC = "1022052194";
        public static String CARD_LOTTE_CHECK_SAVING = "1022118059";
        public static String CARD_LOTTE_SAVING = "1022118026";
    }

    public static final String DEV_SERVER_WEB_PLATE = "https://mob.payhub.example";
    /**
     * Mutable like SERVER_IP, but PLASTIC_IMG_BASE_URL reads SERVER_IP, not this field.
     */
    public static String SERVER_IP_PLATE = "https://mob.payhub.example";
    public static String SERVER_PORT_PLATE = "";
    /**
     * BANKING_NAME and BANKING_CODE are parallel arrays of 34 entries each; the name at index i
     * goes with the code at index i. Index 0 pairs with "004" and index 33 with "092". Insert or
     * remove at the same position in both, or every later pair shifts. final fixes only the array
     * references; elements can still be overwritten.
     */
    public static final String BANKING_NAME[] = {"국민은행", "신한은행", "우리은행", "농협은행", "KEB하나은행", "기업은행", "한국스탠다드차타드은행", "BOA은행", "HSBC은행", "경남은행", "광주은행", "대구은행", "도이치은행", "모간스탠리은행", "미쓰비시도쿄UFJ은행", "미즈호코퍼레이트은행", "부산은행", "산림조합중앙회", "상호저축은행", "새마을금고중앙회", "수출입은행", "수협중앙회", "신협중앙회", "알비에스은행", "우체국", "전북은행", "제이피모간체이스은행", "제주은행", "지역농ㆍ축협", "한국씨티은행", "산업은행", "케이뱅크", "카카오뱅크", "토스뱅크"};
    /**
     * Three-digit strings, so leading zeros such as in "004" are kept. Converting to a number
     * would turn "004" into 4 and break matching.
     */
    public static final String BANKING_CODE[] = {"004", "088", "020", "011", "081", "003", "023", "060", "054", "039", "034", "031", "055", "052", "059", "058", "032", "064", "050", "045", "008", "007", "048", "056", "071", "037", "057", "035", "012", "027", "002", "089", "090", "092"};
    /**
     * Has no initializer, so Java starts it at false and the check runs unless some code sets it
     * to true. It is not final, so it can change at any point while the app runs.
     */
    public static boolean SKIP_BL; // true 면 외부 블랙리스트 통신을 스킵함

    /**
     * Parallel to REFOUND_REASON_CODE, seven entries each. Each label's leading number matches its
     * code, so index 4 pairs label "5." with "05". A new reason goes at the same index in both
     * arrays.
     */
    public static final String[] REFOUND_REASON = {"1. 통신사/USIM변경"
            , "2. 충전상의 불편함"
            , "3. 단말기 미인식"
            , "4. 미인식 외 사용(교통/유통)상의 불편함"
            , "5. 이즌 카드 현금화"
            , "6. 청소년 할인 등록"
            , "7. 타사 서비스 이용"};

    /**
     * Codes run "01" to "07" in order, so an entry's index is one less than its code's numeric
     * value.
     */
    public static final String[] REFOUND_REASON_CODE = {"01"
            , "02"
            , "03"
            , "04"
            , "05"
            , "06"
            , "07"};


    /**
     * Built once when Common is initialized: SERVER_IP, ":", DEV_PORT_WEB and "/" followed by the
     * download path. This gives SERVER_IP's value plus
     * ":60010/evntLocaMDownloadFile.do?requestedFile=", ready for a file name. Being final, it
     * ignores later changes to SERVER_IP, SERVER_PORT_SEPERATE or SERVER_SLASH. Static
     * initializers run in text order, so the fields it reads must stay above it; a qualified
     * forward read like Common.SERVER_IP would see null.
     */
    public static final String PLASTIC_IMG_BASE_URL = Common.SERVER_IP + Common.SERVER_PORT_SEPERATE + DEV_PORT_WEB + Common.SERVER_SLASH + "evntLocaMDownloadFile.do?requestedFile=";

    /**
     * Shared mutable state with no synchronization. Under the Java memory model, a thread may keep
     * seeing an older value after another thread assigns this, unless access is synchronized.
     */
    public static String PAY_METHOD_CODE = ""; // 00:플라스틱 04:태블릿 01:hce


    /**
     * Each AUTH_* code pairs with the URL_AUTH_* of the same suffix below: "2" with
     * URL_AUTH_CREDIT_CHARGE and "1" with URL_AUTH_CHANGE_NUMBER.
     */
    public static final String AUTH_CREDIT_CHARGE = "2";
    public static final String AUTH_CHANGE_NUMBER = "1";

    public static final String URL_AUTH_CHANGE_NUMBER = "https://mv.payhub.example/m2/app/7/1200/webService";
    public static final String URL_AUTH_CREDIT_CHARGE = "https://mv.payhub.example/m2/app/7/1300/webService";

    /**
     * A different string from TAGLESS_SAVEHOME_STATUS (inf-hce-00-0307), in group 00 with number
     * 0011.
     */
    public static final String COMMON_GRAM_ID_TAGLESS_STATUS = "inf-hce-00-0011";                          // 태그리스 Activity Status

    /**
     * 기기설정 Activity
     */
    public static final String DEFAULT_APP_SETTING = "android.appwidget.action.DEFAULT_APP_SETTING";    // 기기설정 Activity 호출을 위한 Broadcast Action


    /*
    심(USIM) 매니저
	 */
    public static final String SK_USIM_MANAGER_PACKAGE_NAME = "com.skp.seio";
    /**
     * A plain int paired by name with SK_USIM_MANAGER_PACKAGE_NAME. As a compile-time constant, it
     * is copied into the classes that read it.
     */
    public static final int SK_USIM_MANAGER_VER = 1;

    /**
     * partner constans
     */
    public static final String PAY_COMPANY_CODE_ZALBENIX_TO_OKCASHBEE = "1000104047";

    /**
     * 연합앱 관련 Activtiy, Gram Id 상수 정의
     */
    public static final String APP_LOG_SEND = "android.appwidget.action.APP_LOG_SEND";                // 앱로그
}
