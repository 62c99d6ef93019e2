/*
 * Holds numeric status and request codes as public static final constants in three families told
 * apart by prefix and type. The ERROR_ codes are long, with zero for success and negative values
 * otherwise. The S_ codes are int and mix zero, negative values and positive values of four and
 * five digits. The M_ codes are int and positive, grouped in numeric bands under headings. Several
 * values appear under more than one name, so a code alone does not always identify one constant.
 */
package com.mideren.zalbenix.cardservice.hce.common;

/**
 * Has only static constants and no state or methods. Each field is a compile-time constant, so
 * javac copies its value into every class that reads it, and a changed value reaches that class
 * only after it is recompiled.
 */
public class ZalbenixResultCode {
    /**
     * Declared long, unlike the int S_ and M_ codes. When the two are compared the int is widened,
     * so S_SUCCESS == ERROR_SUCCESS and S_FAIL == ERROR_UNSUPPORTED (both -1) are true, and the
     * families cannot be told apart by value.
     */
    public static final long ERROR_SUCCESS = 0;

    /**
     * -2 is also the int value of S_API_INIT_SUCCESS_CHECK, so a plain number comparison across
     * the two families matches both.
     */
    public static final long ERROR_PARAM = -2;

    public static final long ERROR_UNSUPPORTED = -1;
    /**
     * The four codes from -100 to -103 form their own band, apart from the single-digit codes
     * between -1 and -8. A test such as code <= -100 therefore picks out exactly these four among
     * the ERROR_ constants.
     */
    public static final long ERROR_BINDING = -100;
    public static final long ERROR_REMOTE = -101;
    public static final long ERROR_LOGICAL_CHANNEL = -102;
    public static final long ERROR_IO = -103;

    /**
     * Together with -1, -2, -4, -5, -6 and -8, this fills the single-digit ERROR_ band. No ERROR_
     * constant holds -7, which in the int family is S_FAIL_CANCEL.
     */
    public static final long ERROR_HANDLE = -3;

    public static final long ERROR_CHANNEL = -4;
    public static final long ERROR_MEMORY = -5;
    public static final long ERROR_NO_USIM = -6;

    /**
     * The most negative of the single-digit ERROR_ codes. A range test such as -8 <= code < 0
     * covers all of them and none of the -100 band.
     */
    public static final long ERROR_TIMEOUT = -8;

    /**
     * Zero is the only success value in both families, so code == 0 checks success for either
     * type.
     */
    public static final int S_SUCCESS = 0;
    public static final int S_FAIL = -1;
    /**
     * -2 through -9 are int statuses that sit just below S_FAIL (-1). A test like code < 0
     * therefore treats each of them, including the agree and update cases, as non-success.
     */
    public static final int S_API_INIT_SUCCESS_CHECK = -2;

    public static final int S_CODE_PROVISION_DISAGREE = -3;
    public static final int S_CODE_PROVISION_AGREE = -4;
    public static final int S_CODE_PROVISION_UPDATE = -5;
    public static final int S_CODE_CANCEL_LEAVE = -6;
    public static final int S_FAIL_CANCEL = -7;
    public static final int S_CODE_SUSPEND = -8;
    public static final int S_CODE_PARENT_AGREE = -9;

    /**
     * A five-digit negative band from -40004 to -40008. No constant in this class uses -40001 to
     * -40003.
     */
    public static final int S_FAIL_AUTOCHARGE = -40004;
    public static final int S_FAIL_POSTPAID = -40005;
    public static final int S_FAIL_AUTHORIZATION = -40006;
    public static final int S_FAIL_PHONE_INCONSIS = -40007;
    public static final int S_FAIL_ACCOUNT_INCONSIS = -40008;
    /**
     * -9999 is the negative of S_FAIL_SERVICE_DISCONNECT (9999), so only the sign separates the
     * two.
     */
    public static final int S_FAIL_HCE_DUPLICATE = -9999;

    /**
     * 4001 to 4005 here equal M codes declared further down: M_CODE_RECEIVED_GIFT_ITEM_INFO_RESULT
     * (4001), M_CODE_CHARGE_BALANCE_BY_GIFT_ITEM (4002), M_CODE_GIFT_SEND_RESULT (4003),
     * M_CODE_POST_PAID_RELEASE (4004) and M_CODE_PAYMENT_WEB_PAY_INFO_RESULT (4005).
     */
    public static final int S_CODE_USIM_MANAGER_INSTALLED = 4001;
    public static final int S_CODE_USIM_MANAGER_NOT_INSTALL = 4002;
    public static final int S_CODE_USIM_MANAGER_UPGRADE = 4003;
    public static final int S_CODE_USIM_MANAGER_UNKNOWN = 4004;
    public static final int S_CODE_NETWORK_SUCCESS = 4005;
    /**
     * The 4101 to 4109 band skips 4106. It does not collide with any M code.
     */
    public static final int S_CODE_USIM_ISSUE_STATUS_1ST = 4101;
    public static final int S_CODE_USIM_ISSUE_STATUS_2ST = 4102;
    public static final int S_CODE_USIM_ISSUE_STATUS_NONE = 4103;
    public static final int S_CODE_USIM_ISSUE_STATUS_DISABLE = 4104;
    public static final int S_CODE_USIM_UICC_STATUS_RESULT = 4105;
    public static final int S_CODE_USIM_REQUEST_SYNC_ALL = 4107;
    public static final int S_CODE_NEED_CHANGE_USERCODE = 4108;
    public static final int S_FAIL_ACCOUNT_NUM_INVALIDATION = 4109;
    /**
     * 5100 to 5102 stand apart from the M band 5000 to 5010 and from 5410 and 5900 to 5901.
     */
    public static final int S_CODE_RECV_GIFT = 5100;
    public static final int S_CODE_REFUND = 5101;
    public static final int S_CODE_BAM_TRANS = 5102;

    /**
     * These two follow M_CODE_T_STATUS (13000) in numbering but are separate constants with
     * distinct values.
     */
    public static final int S_CODE_USIM_T_STATUS_DISABLE = 13001;
    public static final int S_CODE_USIM_T_STATUS_ENABLE = 13002;

    /**
     * Also the value of M_CODE_TERMINATOR. A switch over a mix of S_ and M_ codes can list only
     * one of them, because duplicate constant case labels do not compile.
     */
    public static final int S_FAIL_SERVICE_DISCONNECT = 9999;


    /**
     * Initiation
     */

    public static final int M_CODE_INIT_STATUS = 1000; //초기화 상태
    /**
     * Falls inside the 1100 to 1105 band that the USIM issue constants use further down, so the
     * band is split across several headings.
     */
    public static final int M_CODE_ENABLE_RESULT = 1104;
    /**
     * 1500 is the only constant in this class in the 1500s.
     */
    public static final int M_CODE_MAIN_LOADING = 1500;
    /**
     * Register Terminator Advertisement
     */
    public static final int M_CODE_TERMINATOR = 9999; //terminator 광고

    /**
     * One member of the 1400 to 1419 band. Other members sit under the Nfilter, USIM, service
     * center and payment headings.
     */
    public static final int M_CODE_ISSUED_INITIALIZE = 1409; //카드 초기화 결과

    /**
     * MainActivity
     */
    public static final int M_CODE_MAIN_NOTICE = 7010; //main 전체 notice

    /**
     * Starts the 7010 to 7034 band. Of these, 7012, 7013, 7014, 7016 and 7017 are reused by
     * payment constants declared later.
     */
    public static final int M_CODE_MAIN_SCREEN_TIMELINE = 7011;
    /**
     * 7012 is also M_CODE_PAY_NAVER_URL_RESULT, so these two cannot both be case labels in one
     * switch.
     */
    public static final int M_CODE_CUSTOMER_CENTER_RESULT = 7012;
    /**
     * 7013, 7014, 7016 and 7017 in this stamp group reappear later as charge result codes under
     * the web payment heading.
     */
    public static final int M_CODE_STAMP_SERVICE_IS_REG_RESULT = 7013;
    public static final int M_CODE_STAMP_SERVICE_REG_RESULT = 7014;
    public static final int M_CODE_STAMP_SERVICE_COUPON_ISSUE_RESULT = 7015;
    public static final int M_CODE_STAMP_SERVICE_COUPON_INFO_RESULT = 7016;
    public static final int M_CODE_STAMP_SERVICE_USER_COUPON_BOX_RESULT = 7017;
    public static final int M_CODE_MAIN_EVENT_INFO_RESULT = 7018; //마이페이지 배너
    public static final int M_CODE_LOCK_SCREEN_INFO_RESULT = 7019; //나는 스마트 샤방메인 배너
    public static final int M_CODE_MAIN_POPUP_INFO_RESULT = 7020;
    public static final int M_CODE_WIDGET_INFO_RESULT = 7021;
    public static final int M_CODE_PUSH_SERVICE_REQ_RESULT = 7022;
    public static final int M_CODE_SEND_APP_LOG_RESULT = 7023;
    public static final int M_CODE_UN_COMPLETE_HISTORY = 7024;
    public static final int M_CODE_FEE_INFO_RESULT = 7025;
    public static final int M_CODE_MENU_CARD_INFO_RESULT = 7026;
    public static final int M_CODE_SET_OWNER_SHIP_RESULT = 7027;
    public static final int M_CODE_GET_LOCAL_CODE_LIST_RESULT = 7028;
    public static final int M_CODE_GET_FRANCHISEE_LIST = 7029;
    public static final int M_CODE_GET_APP_VERSION = 7030;
    public static final int M_CODE_GET_LPOINT_STIPULATION_LIST = 7031;
    public static final int M_CODE_GET_CARD_PARTNERSHIP_FEE_INFO = 7032;
    public static final int M_CODE_GET_CARD_PARTNERSHIP_INFO = 7033;
    /**
     * Distinct from M_CODE_RSA_KEY_RESULT (7009). The suffix does not change the value rule, and
     * each is matched by its own number.
     */
    public static final int M_CODE_RSA_KEY_RESULT2 = 7034;

    /**
     * 7035 to 7044 are declared in descending order. Order in the source has no effect, since each
     * constant stands alone.
     */
    public static final int M_CODE_SPAY_EXIST_RESULT = 7043; // 삼성 페이 설치 여부
    public static final int M_CODE_SEND_APDU_LOG_RESULT = 7042;
    public static final int M_CODE_PAY_POINT_CHARGE_RESULT = 7041;
    public static final int M_CODE_PAY_BANKING_CHARGE_RESULT = 7040;
    public static final int M_CODE_HCE_TRAFFIC_USING_LIST_RESULT = 7037; // 카드 교통 이용내역
    public static final int M_CODE_HCE_USING_LIST_RESULT = 7036; // 카드 이용내역
    public static final int M_CODE_EMPLOYEE_INFO_RESULT = 7035; // 사원증 유무 및 금액 조회

    public static final int M_CODE_MAIN_EVENT_LIST = 7044; // 나는 스마트 샤방(이벤트재사용) 목록

    /**
     * Continues the 6000 to 6017 band declared under the common heading. 6018 to 6024 follow here.
     */
    public static final int M_CODE_SIMPLE_USER_INFO_REG_RESULT = 6018; //간편회원 가입결과
    public static final int M_CODE_SIMPLE_USER_LOGIN_RESULT = 6019; //간편회원 로그인
    public static final int M_CODE_SIMPLE_USER_INFO_CHANGE_RESULT = 6020;
    /**
     * 6021 is also M_CODE_PROVISION_STATUS, so a received 6021 cannot be traced to just one of the
     * two names.
     */
    public static final int M_CODE_GET_PROVISION_RESULT = 6021;
    public static final int M_CODE_CHANGE_PROVISION = 6022;
    public static final int M_CODE_CHANGE_WELFARE_TYPE_RESULT = 6023;
    public static final int M_CODE_GET_WELFARE_STATUS = 6024;

    /**
     * Lone value in the 6100s. The 6200 to 6205 group below is separate.
     */
    public static final int M_CODE_USER_INFO_UDATE_RESULT = 6100;

    public static final int M_CODE_MEMBERS_INFO_SYNC_ALL = 6200;
    public static final int M_CODE_MEMBERS_INFO_SYNC_PURSE_INFO_LIST = 6201;
    public static final int M_CODE_MEMBERS_INFO_REQUEST_SESSION_KEY_LIST = 6202;
    public static final int M_CODE_MEMBERS_INFO_LOTTE_MEMBERS_LOGIN = 6203;
    public static final int M_CODE_MEMBERS_INFO_LOTTE_MEMBERS_GET_USER_INFO = 6204;
    public static final int M_CODE_MEMBERS_INFO_LOTTE_MEMBERS_GET_SERVER_STATUS = 6205;

    /**
     * initiation UI
     */
    public static final int M_CODE_NETWORK_STATUS_RESULT = 1300; //네트워크 확인
    public static final int M_CODE_SERVER_STATUS_RESULT = 1301; //서버상태 확인
    /**
     * 1200 to 1205 form an unbroken run with no reuse elsewhere in the class.
     */
    public static final int M_CODE_OWNER_SHIP_REGISTER_RESULT = 1200; //소유권 등록
    public static final int M_CODE_OWNER_SHIP_READ_RESULT = 1201; //소유권 확인
    public static final int M_CODE_OWNER_SHIP_RELEASE_RESULT = 1202; //소유권 해제
    public static final int M_CODE_IS_HCE_DEFAULT_APP = 1203;
    public static final int M_CODE_UNREG_MEMBER = 1204; //회원탈퇴
    public static final int M_CODE_DEFAULT_CARD_OFF = 1205; //기본카드 해제
    /**
     * The enable code sits in the 1100s, while its disable counterpart below is 4601. The pair
     * cannot be matched by a fixed offset.
     */
    public static final int M_CODE_ISSUE_ENABLE_RESULT = 1105; //발행 사용가능 상태로 변경
    public static final int M_CODE_ISSUE_DISABLE_RESULT = 4601; //발행 사용불가능 상태로 변경
    /**Nfilter*/
    public static final int M_CODE_NFILTER_KEY_RESULT = 1411; //Nfilter publick key 조회
    /**
     * 4023 lies inside the 4019 to 4026 online payment band declared much later.
     */
    public static final int M_CODE_LOCA_ONLINE_PAYMENT = 4023;

    /**
     * USIM
     */
    public static final int M_CODE_TAGLESS_INOUT_REGIST = 9000; //교통 단말 ID등록
    public static final int M_CODE_USIM_ISSUE_1ST_RESULT = 1102; //최초 발행
    public static final int M_CODE_USIM_ISSUE_2ST_RESULT = 1103; //재발행
    public static final int M_CODE_SUPPORTED_DEVICE = 1410; //지원기기 리스트
    /**
     * Starts the 9801 to 9804 run. The other three are declared further down.
     */
    public static final int M_CODE_TAGLESS_TICKET_REGIST = 9801;

    /**
     * Server status
     */
    public static final int M_CODE_USIM_ISSUE_STATUS = 1100; //CSAM에 설치된 USIM의 발행상태확인

    /**
     * 9001 is also M_CODE_GIFT_REQ_RESULT.
     */
    public static final int M_CODE_TAGLESS_OUT_BELL_REGIST = 9001; //하차 알림 등록
    public static final int M_CODE_TAGLESS_NO_REGIST = 9002; //하차 알림 해제
    public static final int M_CODE_TAGLESS_WAITING_TIME_REGIST = 9003; //대기시간  등록
    public static final int M_CODE_TAGLESS_INOUT_REGIST_INFO = 9004; //교통단말ID 등록 정보
    public static final int M_CODE_TAGLESS_INOUT_REGIST_DELETE = 9005; //교통단말ID 등록 해제
    public static final int M_CODE_TAGLESS_INFO_REGIST = 9006; //교통안내 그룹정보 등록
    public static final int M_CODE_TAGLESS_BEACON_LIST_REGIST = 9007; //교통안내 비콘정보 등록
    /**
     * 9026 stands alone after the 9001 to 9007 run.
     */
    public static final int M_CODE_TAGLESS_BUS_INFO = 9026;

    /**
     * 9100 is also M_CODE_GIFT_REQ_DELETE_RESULT.
     */
    public static final int M_CODE_SAVEHOME_SERVICE_DATA = 9100;
    public static final int M_CODE_SAVEHOME_STATUS_RESULT = 9101;
    public static final int M_CODE_SAVEHOME_SMS_PUSH = 9102; //SAVE_HOME EVENT 개별 알림 제공
    public static final int M_CODE_SAVEHOME_SERVER_DATA = 9103; //EVENT 명 조회 및 푸쉬데이터 가져오기

    public static final int M_CODE_TAGLESS_TICKET_REGIST_INFO = 9802; //교통티켓ID 등록 정보
    public static final int M_CODE_TAGLESS_TICKET_REGIST_DELETE = 9803;
    public static final int M_CODE_TAGLESS_PUSH_SERVICE_REGIST = 9804; //교통 푸시서비스 등록

    /**
     * 3035 follows the 3000 to 3034 payment run even though it is declared here.
     */
    public static final int M_CODE_AUTO_FILL_CARD_REGISTER_RESULT = 3035;

    /**
     * 2000 to 2007 form a full run. 2000 is declared last of the eight.
     */
    public static final int M_CODE_CARD_INFO_RESULT = 2001; //카드정보 확인(KSAM)
    public static final int M_CODE_REFUNDABLE = 2002; //환불 가능 여부 확인
    public static final int M_CODE_CHIP_DATE_RESULT = 2003; //단말 환경정보 수신
    public static final int M_CODE_CHIP_CARD_BALANCE = 2004; // 칩 카드 잔액 교체
    public static final int M_CODE_CHIP_CARD_BALANCE_TRANS = 2005; //칩카드 잔액 전송
    public static final int M_CODE_APDU_ERROR_LOG_RESULT = 2006; //CSAM APDU 로그저장한다.
    public static final int M_CODE_CLEAR_NTSAM = 2007; //노태스 초기화 명령어
    public static final int M_CODE_RECENT_USING_RESULT = 2000;

    /**
     * 5000 to 5010 are spread over several headings. 5004 and 5003 are declared in reverse order.
     */
    public static final int M_CODE_REFUND = 5001; //cashbee환불 하기
    public static final int M_CODE_AUTH_CHANGE_USIM_RESULT = 5002;
    public static final int M_CODE_USIM_MY_CHECK = 5000; //마이페이지에서 USIM확인
    /**
     * Despite the USIM check naming shared with 5000, this code lies in the 6000s band.
     */
    public static final int M_CODE_USIM_CHECK = 6004;
    public static final int M_CODE_REFUNDABLE_AMOUNT = 5005;
    public static final int M_CODE_NON_REFUNDABLE_HISTORY = 5004; //환불불가 내역
    public static final int M_CODE_REFUNDABLE_HISTORY = 5003; //환불가능 내역

    public static final int M_CODE_RESET_PASSWORD = 5007; //사용자 정보 재설정 유도 알림(개인정보뷰)
    public static final int M_CODE_RESET_PASSWORD_GET_EMAIL = 5008; //비밀번호 찾기 통해 이메일 조회
    public static final int M_CODE_GIFT_POSSIBLE_AMOUNT = 5006;
    public static final int M_CODE_CHECK_ACCOUNT_INVALID = 5009;


    /**
     * Shares 9001 with M_CODE_TAGLESS_OUT_BELL_REGIST.
     */
    public static final int M_CODE_GIFT_REQ_RESULT = 9001;
    /**
     * Shares 9100 with M_CODE_SAVEHOME_SERVICE_DATA.
     */
    public static final int M_CODE_GIFT_REQ_DELETE_RESULT = 9100;
    public static final int M_CODE_GIFT_REJECT_RESULT = 9200;
    /**
     * 5900 and 5901 are the only constants in the 5900s.
     */
    public static final int M_CODE_GIFTBOX_RESULT = 5900;
    public static final int M_CODE_GIFT_ITEM_INFO_RESULT = 5901;
    /**
     * The 10001 to 10028 band has gaps: 10009, 10010, 10012, 10015 and 10018 are not defined. The
     * rest are spread across this group and the one near the end.
     */
    public static final int M_CODE_PLATE_GET_APP_VERSION = 10001;
    public static final int M_CODE_PLATE_MEMBER_REG_CHECK = 10002;
    public static final int M_CODE_PLATE_CI_PROVISION_CHECK = 10003;
    public static final int M_CODE_PLATE_CI_PROVISION_REG = 10004;
    public static final int M_CODE_PLATE_IOS_MEMBER_REG = 10005;
    public static final int M_CODE_PLATE_PROVISION_CHECK = 10006;
    public static final int M_CODE_PLATE_PROVISION_REG = 10007;
    public static final int M_CODE_PLATE_REG_INFO_REPLACE = 10008;
    public static final int M_CODE_PLATE_EVENT_INFO_CHECK = 10011;
    public static final int M_CODE_PLATE_MAIN_CARD_REG = 10013;
    public static final int M_CODE_PLATE_MAIN_CARD_LIST = 10014;
    public static final int M_CODE_PLATE_CARD_EX_INFO = 10016;
    public static final int M_CODE_PLATE_SET_MAIN_CARD_IMG = 10019;
    public static final int M_CODE_PLATE_PURCHASE_FAIL_REWARD = 10022;
    public static final int M_CODE_PLATE_CANCEL_LOST_CARD_BL = 10026;
    public static final int M_CODE_PLATE_CHARGE_HISTORY_LIST = 10017;
    public static final int M_CODE_PLATE_CARD_NUMBER = 10020;
    public static final int M_CODE_PLATE_MAIN_CARD_INFO = 10021;
    public static final int M_CODE_PLATE_GET_FAIL_LIST = 10028;

    /**
     * Closes the 5000 to 5010 band.
     */
    public static final int M_CODE_PARENT_AGREE = 5010;
    /**
     * Service Center UI
     */
    public static final int M_CODE_MOBILE_CARD_INFO_LIST = 1419;
    public static final int M_CODE_INFO_PLACE_RESULT = 1403;
    public static final int M_CODE_ETC_LOGO_RESULT = 1405;
    public static final int M_CODE_BANK_CODE = 1406;
    public static final int M_CODE_ZALBENIX_NOTICE = 1408;
    public static final int M_CODE_WHITE_LIST_RESULT = 1414;
    public static final int M_CODE_SERVICE_CENTER_RESULT = 1402;
    public static final int M_CODE_PAY_COMPANY_FEE_RESULT = 1400;
    /**
     * 5410 sits outside the 1400 to 1419 band that the other fee codes here use.
     */
    public static final int M_CODE_PAY_COMPANY_FEE_BC_RESULT = 5410;
    public static final int M_CODE_PAY_COMPANY_FEE_CALCULATOR_RESULT = 1401;

    /**
     * 9104 continues the 9100 to 9103 run declared earlier.
     */
    public static final int M_CODE_BUSLINE_DATA = 9104;
    /**
     * 카드사 Web 결재 url
     */
    public static final int M_CODE_PAY_NAVER_URL_RESULT = 7012;
    public static final int M_CODE_PAY_MOBILIANS_URL_RESULT = 3001;
    /**
     * 3083 is also M_CODE_CHARGE_PHONE_SETTLE_STEP2.
     */
    public static final int M_CODE_PAY_BCCARD_URL_RESULT = 3083;
    public static final int M_CODE_PAY_ETC_CARD_URL_RESULT = 3004;
    public static final int M_CODE_PAY_LOTTECARD_URL_RESULT = 1404;
    public static final int M_CODE_PAY_SAMSUNGCARD_URL_RESULT = 1416;
    public static final int M_CODE_PAY_SHINHANCARD_URL_RESULT = 1417;
    /**
     * Shares 7014 with M_CODE_STAMP_SERVICE_REG_RESULT.
     */
    public static final int M_CODE_PAY_LIIVE_CHARGE_RESULT = 7014;
    /**
     * Shares 7013 with M_CODE_STAMP_SERVICE_IS_REG_RESULT.
     */
    public static final int M_CODE_PAY_NAVER_CHARGE_RESULT = 7013;
    public static final int M_CODE_PAY_LOTTECARD_CHARGE_RESULT = 1413;
    public static final int M_CODE_PAY_MOBILIANS_CHARGE_RESULT = 3002; //모빌리언스 충전 결과
    public static final int M_CODE_PAY_BCCARD_CHARGE_RESULT = 3003; //비씨카드 충전결과
    public static final int M_CODE_PAY_ETC_CARD_CHARGE_RESULT = 3005;
    public static final int M_CODE_PAY_LOTTECARD_AUTO_CHARGE_SET_RESULT = 3008;
    /**
     * 3006 to 3008 are declared in reverse order around this line. Together with 3009 to 3034 they
     * make one continuous run.
     */
    public static final int M_CODE_PAY_AUTO_CHARGE_RESULT = 3007;
    public static final int M_CODE_PAY_BCCARD_AUTO_CHARGE_SET_RESULT = 3006;
    public static final int M_CODE_PAY_OCB_POINT_CHARGE_RESULT = 3009;
    public static final int M_CODE_PAY_SSG_CHARGE_RESULT = 3010;
    public static final int M_CODE_REGISTER_AUTOFILL_CREDITCARD = 3011;
    public static final int M_CODE_CHARGE_AUTOFILL = 3012;
    public static final int M_CODE_PAY_MENTE_TYPE = 3013;
    public static final int M_CODE_CHARGE_AVAILABLE_PARTNERS_LIST_RESULT = 3014;
    public static final int M_CODE_CHARGE_AVAILABLE_PARTNERS_LIST_DETAIL_RESULT = 3015;
    public static final int M_CODE_CHARGE_POSTPAID_LOST_STOLEN_STATUS_RESULT = 3016;
    public static final int M_CODE_CHARGE_PAYMENT_PARTNERS_RESULT = 3017;
    public static final int M_CODE_CHARGE_EASY_PAYMENT_RESULT = 3018;
    public static final int M_CODE_CHARGE_PAYMENT_NICE_PG_RESULT = 3019;
    public static final int M_CODE_CHARGE_PAYMENT_NICE_VAN_RESULT = 3020;
    public static final int M_CODE_CHARGE_PAYMENT_BANK_TRANSFER_RESULT = 3021;
    public static final int M_CODE_CHARGE_PAYMENT_PHONEBILL_RESULT = 3022;
    public static final int M_CODE_CHARGE_PAYMENT_LPOINT_TO_ZALBENIX_RESULT = 3023;
    public static final int M_CODE_CHARGE_PAYMENT_BALANCE_TRANSFER_RESULT = 3024;
    public static final int M_CODE_CHARGE_PAYMENT_COUPON_RESULT = 3025;
    public static final int M_CODE_CHARGE_PAYMENT_KB_WITHDRAWAL_RESULT = 3026;
    public static final int M_CODE_CHARGE_PAYMENT_PREPAID_CANCEL_RESULT = 3027;
    public static final int M_CODE_TRADE_STATUS_RESULT = 3028;
    public static final int M_CODE_CHARGE_PAYMENT_TMONET_RESULT = 3029;  //Tmoney 충전 요청
    public static final int M_CODE_CHARGE_PAYMENT_TMONET_COMPLETE_RESULT = 3030; //Tmoney 결제완료 요청
    public static final int M_CODE_CHARGE_PAYMENT_TMONET_CANCEL_RESULT = 3031; //Tmoney 결제취소 요청
    public static final int M_CODE_PAYMENT_TRANSLATE_LPOINT_TO_ZALBENIX_EASY_RESULT = 3032; //Lpay -> zalbenix 편리한 충전 요청
    public static final int M_CODE_PAY_TYPE_CHANGE_RESULT = 3033;
    public static final int M_CODE_CHARGE_PREVIOUS_PAYMENT_INFO_RESULT = 3034;
    /**
     * 3000 is the lowest code of the 3000s payment band.
     */
    public static final int M_CODE_AUTO_CHARGE_RELEASE_RESULT = 3000;
    /**
     * STEP1 and STEP2 pairs use consecutive values: 3071 and 3072, 3073 and 3074, 3075 and 3076,
     * 3082 and 3083, 3087 and 3088. So in each pair STEP2 is STEP1 plus one.
     */
    public static final int M_CODE_CHARGE_CARD_SETTLE_STEP1 = 3071;
    public static final int M_CODE_CHARGE_CARD_SETTLE_STEP2 = 3072;
    /**
     * Shares 3075 with M_CODE_CHARGE_CANCEL_RESULT a few lines below.
     */
    public static final int M_CODE_CHARGE_PAYLETTER_STEP1 = 3075;
    public static final int M_CODE_CHARGE_PAYLETTER_STEP2 = 3076;
    public static final int M_CODE_CHARGE_OPEN_BANKING = 3077;
    public static final int M_CODE_CHARGE_DEPOSIT_BALANCE = 3081;
    public static final int M_CODE_CHARGE_NPAY_STEP1 = 3087;
    public static final int M_CODE_CHARGE_NPAY_STEP2 = 3088;
    public static final int M_CODE_CHARGE_PHONE_SETTLE_STEP1 = 3082;
    public static final int M_CODE_CHARGE_PHONE_SETTLE_STEP2 = 3083;
    public static final int M_CODE_CHARGE_CANCEL_RESULT = 3075;
    /**
     * 3078 to 3080 cover the cancel-fail cases, next to 3077 and 3081.
     */
    public static final int M_CODE_CHARGE_CANCEL_FAIL = 3078;
    public static final int M_CODE_CHARGE_BANK_SETTLE_STEP1 = 3073;
    public static final int M_CODE_CHARGE_BANK_SETTLE_STEP2 = 3074;

    public static final int M_CODE_GIFT_CANCEL_FAIL = 3079;
    public static final int M_CODE_GIFT_CANCEL_FAIL_FAIL = 3080;
    /**
     * Shares 7017 with M_CODE_STAMP_SERVICE_USER_COUPON_BOX_RESULT.
     */
    public static final int M_CODE_PAY_WELCOME_CHARGE_RESULT = 7017;
    /**
     * Shares 7016 with M_CODE_STAMP_SERVICE_COUPON_INFO_RESULT.
     */
    public static final int M_CODE_PAY_ALLONEBANK_CHARGE_RESULT = 7016;
    /**
     * Payment
     */
    public static final int M_CODE_POST_PAID_TOTAL_AMT = 8101; //후불금액 리스트 갱신 및 후불 금액 있다면 리스트 리턴
    /**
     * 8500 to 8506 form a complete run, with no other constants in the 8500s.
     */
    public static final int M_CODE_FAMILY_CARD_GET_FAMILY_CARD = 8500;
    public static final int M_CODE_FAMILY_CARD_ADD_MASTER = 8501;
    public static final int M_CODE_FAMILY_CARD_JOIN_FAMILY = 8502;
    public static final int M_CODE_FAMILY_CARD_JOIN_FAMILY_FINAL = 8503;
    public static final int M_CODE_FAMILY_CARD_UPDATE_FAMILY = 8504;
    public static final int M_CODE_FAMILY_CARD_CANCEL_FAMILY = 8505;
    public static final int M_CODE_FAMILY_CARD_CHARGE_FAMILY = 8506;
    /**
     * Shares 4004 with S_CODE_USIM_MANAGER_UNKNOWN.
     */
    public static final int M_CODE_POST_PAID_RELEASE = 4004;
    /**
     * 4001 on the next line is also S_CODE_USIM_MANAGER_INSTALLED.
     */
    public static final int M_CODE_RECEIVED_GIFTBOX_RESULT = 4000; //받은 선물함 조회
    public static final int M_CODE_RECEIVED_GIFT_ITEM_INFO_RESULT = 4001; //선물함 아이템 정보 조회 - UI : 선물하기
    /**
     * 99999 is the largest value in the class, one digit longer than the other codes in the tens
     * of thousands range.
     */
    public static final int M_CODE_ISSUED_INIT = 99999;

    public static final int M_CODE_CHARGE_OCB_TO_CB_RESULT = 3039;
    /**
     * Shares 4005 with S_CODE_NETWORK_SUCCESS.
     */
    public static final int M_CODE_PAYMENT_WEB_PAY_INFO_RESULT = 4005;
    public static final int M_CODE_PAYMENT_WEB_PAY_RESULT = 4006;
    public static final int M_CODE_PAYMENT_CHECK_OCB_MEMBER_RESULT = 4007; //OCB 회원 확인 - Point 화면
    public static final int M_CODE_PAYMENT_GIFT_RECV_RESULT = 4008; //선물받기
    public static final int M_CODE_PAYMENT_GIFT_REJECT = 4009; //선물거절
    public static final int M_CODE_PAYMENT_GIFT_CANCEL = 4010; //선물취소
    /**
     * 4011, 4013 to 4015 and, later, 4012 and 4016 to 4018 fill the 4010s.
     */
    public static final int M_CODE_PAYMENT_GIFT_REQ = 4011;
    public static final int M_CODE_INAPP_CANCEL = 4013;
    public static final int M_CODE_PAYMENT_REG = 4014;
    public static final int M_CODE_PAYMENT_CHECK_OCB_MEMBER_POINT_TRANSFER_RESULT = 4015;

    /**
     * 3052 to 3054 continue the 3040s run.
     */
    public static final int M_CODE_CHARGE_EASY_PAYMENT_RELEASE_RESULT = 3052;
    public static final int M_CODE_CHARGE_MANUALFILL = 3053;
    public static final int M_CODE_UPDATE_CHARGE_STATE = 3054;

    /**
     * 3040 to 3051 are declared out of order across these lines. Each value appears once.
     */
    public static final int M_CODE_DEMAND_PRICE_RESULT = 3043;
    public static final int M_CODE_OCB_POINT_RESULT = 3045;
    public static final int M_CODE_OCB_CERT_PHONE_NUMBER_RESULT = 3056;
    public static final int M_CODE_INCOMPLETE_TRADING_LIST = 3041;
    public static final int M_CODE_DEMAND_LIST_RESULT = 3044;
    public static final int M_CODE_RECOVERY_CHARGE_RESULT = 3046;//회수요청결과
    /**
     * 8015 and 8016 sit apart from the 8000 to 8010 saving card and lost card codes.
     */
    public static final int M_CODE_RECOVERY_LIST_RESULT = 8015;
    public static final int M_CODE_RECOVERY_DETAIL_RESULT = 8016;
    public static final int M_CODE_INAPP_BALANCE_AFTER_TRADE_RESULT = 3047;
    public static final int M_CODE_PHONE_BILL_AUTH_RESULT = 3049;
    public static final int M_CODE_IMMEDIATELY_CARGE_REQUEST = 3051;
    public static final int M_CODE_BANK_TRANSFER_AUTH_RESULT = 3050;
    public static final int M_CODE_INAPP_INCOMPLETE_TRADE_RESULT = 3048;
    public static final int M_CODE_CHARGE_PRE_POST_PAY_AUTH_RESULT = 3036;
    public static final int M_CODE_CHARGE_PRE_POST_PAY_AUTH_COMPLETE_RESULT = 3037;
    public static final int M_CODE_CHARGE_PRE_PAID_CANCEL_RESULT = 3038;
    public static final int M_CODE_PAYMENT_UNINDENTIFY_RECY = 3040;
    /**
     * Shares 4002 with S_CODE_USIM_MANAGER_NOT_INSTALL.
     */
    public static final int M_CODE_CHARGE_BALANCE_BY_GIFT_ITEM = 4002;
    /**
     * The refund code sits in the 8000s, while its result counterpart on the next line is 6028.
     */
    public static final int M_CODE_INCOMPLETE_CHARGE_REFUND = 8021;
    public static final int M_CODE_INCOMPLETE_CHARGE_RESULT = 6028;
    /**
     * 3084 to 3086 sit between the phone settle pair (3082, 3083) and the 3087/3088 step pair.
     */
    public static final int M_CODE_CHARGE_SETTING_INFO = 3085;
    public static final int M_CODE_POSTPAID_AMT_LIST = 3084;
    public static final int M_CODE_RESET_POSTPAID_AMT = 3086;
    /**
     * 7003 fills the gap in the 7000 to 7009 common band.
     */
    public static final int M_CODE_CHARGE_METHOD_LIST = 7003;

    /**
     * 1418 and 1412 belong to the 1400 to 1419 band.
     */
    public static final int M_CODE_CHECK_CARD_NUMBER = 1418;
    public static final int M_CODE_NFC_POSTION_JSON = 1412; //nfc 부착 json 렬의 위치 요청

    /**
     * 공통
     */
    public static final int M_CODE_RECENT_USING_TRANSPORTATION_RESULT = 7000; //최근 7개 이력
    public static final int M_CODE_USER_INFO_LOOKUP_RESULT = 7001;
    public static final int M_CODE_MONTHLY_USING_LIST_RESULT = 7002;
    /**
     * 3061 to 3067 are declared out of order. 3064 follows 3065.
     */
    public static final int M_CODE_MAIN_CARD_CHANGE_RESULT = 3061;
    public static final int M_CODE_MAIN_INTERNET_PARTNERS_CHARGE_RESULT = 3062;
    public static final int M_CODE_MAIN_INTERNET_PARTNERS_CHARGE_AUTH_RESULT = 3063;
    public static final int M_CODE_MOBILIANCE_PHONEBILL_DB_UPDATE = 3065;
    public static final int M_CODE_PASSWORD_CHANGE = 3064;
    public static final int M_CODE_REQUEST_LIMIT_AMOUNT = 3066;
    public static final int M_CODE_REQUEST_IMPERFECT_TRANSACTION = 3067;
    public static final int M_CODE_RENCENT_HISTORY_SAVE = 7004;
    public static final int M_CODE_SERVICE_REQUEST_CHANGE_RESULT = 7008;
    public static final int M_CODE_RSA_KEY_RESULT = 7009;
    /**
     * Part of the 6000 to 6017 band, declared in mixed order down to 6001 at the end.
     */
    public static final int M_CODE_DEDUCTION = 6003;
    public static final int M_CODE_PROVISION_RESULT = 6000;
    /**
     * Shares 6021 with M_CODE_GET_PROVISION_RESULT.
     */
    public static final int M_CODE_PROVISION_STATUS = 6021;
    public static final int M_CODE_TERMS_URL_RESULT = 6002;
    public static final int M_CODE_DEDUCTION_CHECK_RESULT = 6005;
    /**
     * 1101 falls between M_CODE_USIM_ISSUE_STATUS (1100) and the first issue code (1102).
     */
    public static final int M_CODE_USIM_ISSUE_DELETE_RESULT = 1101;
    public static final int M_CODE_LOST_STOLEN_RESULT = 6006;
    public static final int M_CODE_TERMS_AGREES_REG_ESSENTIAL_RESULT = 6007;
    public static final int M_CODE_TERMS_AGREES_REG_SELECTION_RESULT = 6008;
    public static final int M_CODE_ZALBENIX_MEMBER_CHECK_RESULT = 6009;
    public static final int M_CODE_ZALBENIX_MEMBER_REG_RESULT = 6010;
    public static final int M_CODE_ZALBENIX_MEMBER_UNREG_RESULT = 6011;
    public static final int M_CODE_ZALBENIX_MEMBER_CHANGE_INFO_RESULT = 6012;
    public static final int M_CODE_ZALBENIX_MEMBER_LOGIN_RESULT = 6013;
    public static final int M_CODE_ZALBENIX_MEMBER_CHANGE_PW_RESULT = 6014;
    public static final int M_CODE_ZALBENIX_MEMBER_YOUNG_REG_CHANGE_RESULT = 6015;
    public static final int M_CODE_CARD_TYPE_CHECK_RESULT = 6016;
    public static final int M_CODE_TAX_REGI_UNREGI_RESULT = 6017;
    public static final int M_CODE_CARD_TYPE_CHANGE_RESULT = 6001;
    /**
     * 13000 sits just below the int S_CODE_USIM_T_STATUS_ values 13001 and 13002.
     */
    public static final int M_CODE_T_STATUS = 13000;

    /**
     * LPOINT
     */
    public static final int M_CODE_LPOINT_JOIN = 7005;
    public static final int M_CODE_LPOINT_STATUS = 7006;
    public static final int M_CODE_LPOINT_INFO = 7007;

    /**
     * 8012, 8013, 8020 and 8030 are single codes scattered through the 8000s.
     */
    public static final int M_CODE_AUTHORIZATION_URL_RESULT = 8020;
    public static final int M_CODE_AMOUNT_FROM_KEY_RESULT = 8030;
    public static final int M_CODE_POST_PAID_BILLING_TOTAL_AMOUNT = 8012;
    public static final int M_CODE_POST_PAID_BILLING_LIST = 8013;

    /**
     * 3042 and 3057 to 3060 fill gaps in the 3040s and 3050s payment runs.
     */
    public static final int M_CODE_INCOMPLETE_TRADE_PAYMENT_RESULT = 3057;
    public static final int M_CODE_INCOMPLETE_TRADE_DETAIL_RESULT = 3042;
    public static final int M_CODE_REQUEST_EASY_PAYMENT_CARD_LIST_RESULT = 3059;
    public static final int M_CODE_EASY_PAYMENT_CARD_REG_RESULT = 3058;
    public static final int M_CODE_EASY_PAYMENT_REMOVE_CARD_RESULT = 3060;

    public static final int M_CODE_ZALBENIX_TO_OKCASHBAG_URL = 1407;
    /**
     * Shares 8006 with M_CODE_SAVING_CARD_ADD_LOCATION_CHARGE_INFO_LIST.
     */
    public static final int M_CODE_OKCASHBAG_TO_ZALBENIX_URL = 8006;

    /**
     * 9500 to 9509 are declared mostly in descending order, ending with 9509.
     */
    public static final int M_CODE_DEL_HISTORY_SRS = 9507;
    public static final int M_CODE_GET_RECEIVER_SRS = 9508;
    public static final int M_CODE_GET_HISTORY_SRS = 9506;
    public static final int M_CODE_REQ_PUSH_SRS = 9505;
    public static final int M_CODE_REG_SRS = 9504;
    public static final int M_CODE_UNREG_SRS = 9503;
    public static final int M_CODE_IS_REG_SRS = 9502;
    public static final int M_CODE_GET_STATION_INFO = 9501;
    public static final int M_CODE_TERMS_AGREE_REG_RESULT = 9500;
    public static final int M_CODE_GET_MY_PLACE_SRS = 9509;

    /**
     * 3055 and 3070 are single values placed among the 3050s and 3070s payment runs.
     */
    public static final int M_CODE_DEMANDE_MONTH = 3055;
    public static final int M_CODE_PAY_CARD_CHARGE_RESULT = 3070;

    /**
     * Shares 4003 with S_CODE_USIM_MANAGER_UPGRADE.
     */
    public static final int M_CODE_GIFT_SEND_RESULT = 4003;

    /**
     * 4019 to 4026 form the online payment band. 4023 is declared near the top of the class, and
     * 4024 and 4025 below.
     */
    public static final int M_CODE_PAYMENT_LOCA_ONLINE_STEP1 = 4019;
    public static final int M_CODE_PAYMENT_LOCA_ONLINE_STEP2 = 4020;
    public static final int M_CODE_PAYMENT_LOCA_ONLINE_CANCEL = 4021;
    public static final int M_CODE_PAYMENT_LOCA_ONLINE_CANCEL_FAIL = 4026;

    public static final int M_CODE_PAYMENT_LOCAPAY_RESULT = 4022;

    public static final int M_CODE_PLASTIC_BALANCE_TRANSFER_TO_HCE = 4024;

    public static final int M_CODE_PAYMENT_GN_ONLINE_CANCEL = 4025;

    /**
     * 9300 is next to the single trip pass code 9301.
     */
    public static final int M_CODE_ALTERNATIVE_CI_NO = 9300;
    public static final int M_CODE_AMOUNT_LIMIT_RESULT = 8100;

    /**
     * 8008 to 8010 run in step order. 8008 is reused as noted by the saving card constant.
     */
    public static final int M_CODE_ZALBENIX_CARD_LOST_STEP1 = 8008;
    public static final int M_CODE_ZALBENIX_CARD_LOST_STEP2 = 8009;
    public static final int M_CODE_ZALBENIX_CARD_LOST_STEP3 = 8010;

    /**
     * 9400 to 9416 form an unbroken run, with 9400 declared second.
     */
    public static final int M_CODE_SEASON_TICKET_PRODUCT_TYPE_LIST_RESULT = 9401;
    public static final int M_CODE_SEASON_TICKET_CHARGE_HISTORY_RESULT = 9400;
    public static final int M_CODE_SEASON_TICKET_EXPIRY_DATE_RESULT = 9402;
    public static final int M_CODE_SEASON_TICKET_SELECT_EXPIRE_DATE = 9403;
    public static final int M_CODE_SEASON_TICKET_EXPIRE_DATE_GUIDE = 9404;
    public static final int M_CODE_SEASON_TICKET_USER_INFO_REG_RESULT = 9405;
    public static final int M_CODE_SEASON_TICKET_CHARGE_POSSIBLE_RESULT = 9406;
    public static final int M_CODE_SEASON_TICKET_PLASTIC_CARD_EXPIRY_DATE = 9407;
    public static final int M_CODE_SEASON_TICKET_PLASTIC_CARD_EXPIRY_DATE_2ND = 9408;
    public static final int M_CODE_SEASON_TICKET_PLASTIC_CARD_CHARGE_DATE = 9409;
    public static final int M_CODE_SEASON_TICKET_PLASTIC_CARD_CHARGE_DATE_2ND = 9410;
    public static final int M_CODE_SEASON_TICKET_PLASTIC_CARD_CHARGE_CANCEL = 9411;

    public static final int M_CODE_SEASON_TICKET_GIFT_TARGET_POSIBBLE = 9412;
    public static final int M_CODE_SEASON_TICKET_GIFT_LIST = 9413;
    public static final int M_CODE_SEASON_TICKET_GIFT_CANCEL = 9414;
    public static final int M_CODE_SEASON_TICKET_GIFT_ACCEPT = 9415;
    public static final int M_CODE_SEASON_TICKET_GIFT_DETAIL = 9416;

    public static final int M_CODE_TRIP_PASS_SET_TRIP_PASS_FAKE_CHARGE = 9301;

    /**
     * 8001 to 8008 here together with 8000 below make up the saving card run. 8006 and 8008 are
     * also held by other constants.
     */
    public static final int M_CODE_SAVING_CARD_SELECT_EXPIRE_DATE = 8001;
    public static final int M_CODE_SAVING_CARD_DEDUCTION_RESULT_REG = 8002;
    public static final int M_CODE_SAVING_CARD_CHARGE_PAYMENT = 8003;
    public static final int M_CODE_SAVING_CARD_KOTSA_MILEAGE = 8004;
    public static final int M_CODE_SAVING_CARD_LOCATION_CHARGE_INFO_LIST = 8005;
    /**
     * 8006 here is the same value as M_CODE_OKCASHBAG_TO_ZALBENIX_URL.
     */
    public static final int M_CODE_SAVING_CARD_ADD_LOCATION_CHARGE_INFO_LIST = 8006;
    public static final int M_CODE_SAVING_CARD_CARD_LOCATION_INFO_LIST = 8007;
    /**
     * 8008 is also M_CODE_ZALBENIX_CARD_LOST_STEP1, so one switch cannot list both.
     */
    public static final int M_CODE_SAVING_CARD_HCE_KOTSA_MILEAGE = 8008;
    /**
     * 10023 to 10027 interleave with the earlier plate codes (10026 is there), so the 10000s band
     * spans two groups.
     */
    public static final int M_CODE_PLATE_REQUEST_LOST_CARD_BL = 10023;
    public static final int M_CODE_PLATE_REQUEST_LOST_CARD_INFO = 10024;
    public static final int M_CODE_PLATE_REQUEST_CARD_BL = 10027;
    public static final int M_CODE_PLATE_REQUEST_IC_TRANSPORT_DATA = 10025;

    /**
     * 9099 sits just below the 9100 band that the save-home and gift codes share.
     */
    public static final int M_CODE_TAGLESS_INOUT_REGIST_MULTI = 9099;

    /**
     * 8000 is the lowest code of the saving card run.
     */
    public static final int M_CODE_SAVING_CARD_UPDATE_EXPIRE_DATE = 8000;
    /**
     * 4012 and 4016 to 4018 fill the remaining gaps in the 4010s, so 4010 to 4026 are all defined.
     */
    public static final int M_CODE_CHECK_CSHB_CARD_NUMBER = 4012;
    public static final int M_CODE_CHECK_HCE_CSHB_CARD_NUMBER = 4016;
    public static final int M_CODE_HCE_GIFT_BALANCE = 4017;

    public static final int M_CODE_CHECK_HCE_SAVING_CARD_SUBJECT = 4018;
}
