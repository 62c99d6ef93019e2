package com.mideren.zalbenix.cardservice.hce.common;

/**
 * Shared constants of the card service: error codes and messages, error,
 * work scope and status constants, and the related numeric limits.
 */
public class Constant {

    public static String WORK_SCOPE_CHARGE = "B1";
    public static String WORK_SCOPE_REFUND = "K1";
    public static String WORK_SCOPE_GIFT_SEND = "D2";
    public static String WORK_SCOPE_GIFT_TAKE = "D1";
    public static String WORK_SCOPE_INTERNET_BILLING = "C1";
    public static String SUCCESS_CODE_ONLY_CREDITCARD_CHANGE = "SUC_ONLY_C";    //sucess(change only creditcard)

    public static String ERROR_CODE_LIMIT_SIGN_UP                           = "CE_10019";
    /**
     * Unlike the CE_ codes beside it, this is a negative number held as a string.
     */
    public static String ERROR_CODE_REQUEST_CHARGE_OCB                      = "-301";
    public static String ERROR_GET_JSON_DATA                                = "CE_10020";
    public static String ERROR_CODE_OVER_MAX_BALANCE                        = "CE_10021";
    public static String ERROR_NOT_MATCH_DATA                               = "CE_10022";


    public static String ERROR_MSG_LIMIT_SIGN_UP                            = "권종변경 시도 회수 초과입니다.";
    public static String ERROR_MSG_REQUEST_CHARGE_OCB                       = "전환 요청에 실패하였습니다.";
    public static String ERROR_MSG_GET_JSON_DATA                            = "데이터 확인 되지 않습니다.";
    /**
     * The \n splits the message into two lines where it is shown. The amount in the text must
     * follow MAX_BALANCE.
     */
    public static String ERROR_MSG_OVER_MAX_BALANCE                         = "고객님 잔액이 최대한도 50만원을 초과합니다.\n이즐 카드 잔액과 충전 금액을 다시 확인 후 이용해 주세요.";
    public static String ERROR_MSG_NOT_MATCH_DATA                           = "요청하신 데이터가 일치하지 않습니다.";


    public static String ERROR_TAGLESS = "TAGLESS";
    public static String ERROR_SERVER = "SERVER";
    public static String ERROR_TEL = "TEL";
    public static String ERROR_TEL_10001 = "TEL_10001";

    /**
     * Status values are strings, so values read from elsewhere match only through equals, not ==.
     */
    public static String STATUS_COMPLETE_CHIP = "1";
    public static String STATUS_INCOMPLETE_CHIP = "2";

    public static String ERROR_CE_10077 = "CE_10077";
    public static String ERROR_CE_10077_MSG = "잔액이 후불 한도 복원 금액과 동일하거나 많습니다."; //금액 검증 실패

    public static String ERROR_CE_10078 = "CE_10078";
    public static String ERROR_CE_10078_MSG = "잔액 이상 으로 실패"; //현재 금액 비교

    public static String ERROR_CE_10079 = "CE_10079";
    public static String ERROR_CE_10079_MSG = "권종변경 실패(변경 가능 여부 확인)"; //권종 변경

    public static String ERROR_CE_10080 = "CE_10080";
    public static String ERROR_CE_10080_MSG = "환불금액이 수수료 금액 보다 작거나 같습니다."; //환불

    public static String ERROR_CE_10081 = "CE_10081";
    public static String ERROR_CE_10081_MSG = "롯데카드 수동복원 실패"; //한도 복원

    public static String ERROR_CE_10082 = "CE_10082";
    public static String ERROR_CE_10082_MSG = "Okcashbag URL호출 실패"; //Okcashbag URL 호출

    public static String ERROR_CE_10084 = "CE_10084";
    public static String ERROR_CE_10084_MSG = "UsimCheckCallError"; //usim check

    public static String ERROR_CE_10085 = "CE_10085";
    public static String ERROR_CE_10085_MSG = "ZalbenixLib를 초기화 해주세요."; //zalbenix 초기화

    public static String ERROR_CE_10086 = "CE_10086";
    public static String ERROR_CE_10086_MSG = "발급 실패"; //발급

    public static String ERROR_CE_10087 = "CE_10087";
    public static String ERROR_CE_10087_MSG = "분실신고 URL호출 실패"; //분실신고

    public static String ERROR_CE_10088 = "CE_10088";
    public static String ERROR_CE_10088_MSG = "안내 문구 URL호출 실패"; //안내 문구

    public static String ERROR_CE_10089 = "CE_10089";
    public static String ERROR_CE_10089_MSG = "NfilterKey 조회 실패 하였습니다."; //nfilter key

    public static String ERROR_CE_10090 = "CE_10090";
    public static String ERROR_CE_10090_MSG = "Lpoint 조회 실패 하였습니다."; //Lpoint 조회

    public static String ERROR_CE_10091 = "CE_10091";
    public static String ERROR_CE_10091_MSG = "Lpoint 가입 실패 하였습니다."; //Lpoint 가입

    public static String ERROR_CE_10092 = "CE_10092";
    public static String ERROR_CE_10092_MSG = "Lpoint 등록 상태 확인 실패 하였습니다."; //Lpoint 등록 상태 확인

    public static String ERROR_CE_10093 = "CE_10093";
    public static String ERROR_CE_10093_MSG = "선 후불 Arg값이 잘못 되었습니다. Y.N확인 요망"; //arg 값 확인

    public static String ERROR_CE_10094 = "CE_10094";
    public static String ERROR_CE_10094_MSG = "OCB포인트 충전 실패"; //OCB충전

    public static String ERROR_CE_10095 = "CE_10095";
    public static String ERROR_CE_10095_MSG = "한도복원 중 오류가 발생 하였습니다. 고객센터로 연락주세요.(0000-0000)"; //한도 복원

    public static String ERROR_CE_10096 = "CE_10096";
    public static String ERROR_CE_10096_MSG = "복구충전 리스트 조회 실패"; //복구충전 리스트 조회

    public static String ERROR_CE_10097 = "CE_10097";
    public static String ERROR_CE_10097_MSG = "복구충전 상세보기 실패 하였습니다."; //복구충전 상세보기

    public static String ERROR_CE_10098 = "CE_10098";
    public static String ERROR_CE_10098_MSG = "복구충전 진행 실패"; //복구충전 진행

    public static String ERROR_CE_10099 = "CE_10099";
    public static String ERROR_CE_10099_MSG = "발급 초기화 실패 하였습니다."; //발급 초기화

    public static String ERROR_CE_10100 = "CE_10100";
    public static String ERROR_CE_10100_MSG = "Npay결제 실패 하였습니다."; //npay실패시

    public static String ERROR_CE_10101 = "CE_10101";
    public static String ERROR_CE_10101_MSG = "Usim Check E :"; //usim card

    public static String ERROR_CE_10102 = "CE_10102";
    public static String ERROR_CE_10102_MSG = "Liivebank 충전 실패 하였습니다."; //liivebank 충전

    public static String ERROR_CE_10103 = "CE_10103";
    public static String ERROR_CE_10103_MSG = "환불 가능 여부 확인 실패"; //환불 가능 여부 확인

    public static String ERROR_CE_10105 = "CE_10105";
    public static String ERROR_CE_10105_MSG = "지원단말 URL 조회 실패"; //지원단말 URL 조회

    public static String ERROR_CE_10106 = "CE_10106";
    public static String ERROR_CE_10106_MSG = "SSG 충전 실패"; //SSG 충전


    public static String ERROR_CE_10107 = "CE_10107";
    public static String ERROR_CE_10107_MSG = "사용자정보 업데이트 및 조회 실패 하였습니다."; //사용자정보 업데이트 및 조회


    public static String ERROR_CE_10108 = "CE_10108";
    public static String ERROR_CE_10108_MSG = "본인인증 URL 조회 실패"; //본인인증 URL 조회

    public static String ERROR_CE_10109 = "CE_10109";
    public static String ERROR_CE_10109_MSG = "디바이스 번호와 본인인증 번호가 다릅니다."; //디바이스 번호와 본인인증 번호가 다릅니다.


    public static String ERROR_CE_10110 = "CE_10110";
    public static String ERROR_CE_10110_MSG = "ALL ONE BANK 충전 실패"; //All ONE BANK 충전

    public static String ERROR_CE_10112 = "CE_10112";
    public static String ERROR_CE_10112_MSG = "상태 조회 실패"; //상태 조회

    public static String ERROR_CE_10113 = "CE_10113";
    public static String ERROR_CE_10113_MSG = "한도 금액 조회 실패"; //한도 금액 조회

    public static String ERROR_CE_10114 = "CE_10114";
    public static String ERROR_CE_10114_MSG = "선물 요청 실패하였습니다.";

    public static String ERROR_CE_10115 = "CE_10115";
    public static String ERROR_CE_10115_MSG = "선물 요청 삭제 실패하였습니다.";

    public static String ERROR_CE_10116 = "CE_10116";
    public static String ERROR_CE_10116_MSG = "선물 거부 실패하였습니다.";

    public static String ERROR_CE_10117 = "CE_10117";
    public static String ERROR_CE_10117_MSG = "충전 미완료 금액 계좌 환금 실패"; //충전 미완료 금액 계좌 환금 실패

    public static String ERROR_CE_10118 = "CE_10118";
    public static String ERROR_CE_10118_MSG = "사용 금액 조회 실패"; //사용 금액 조회 실패

    public static String ERROR_CE_10119 = "CE_10119";
    public static String ERROR_CE_10119_MSG = "초기화 실패"; //초기화 실패

    public static String ERROR_CE_10120 = "CE_10120";
    public static String ERROR_CE_10120_MSG = "접속 실패"; //접속 실패

    public static String ERROR_CE_10121 = "CE_10121";
    public static String ERROR_CE_10121_MSG = "PEER_SERVICE_NOT_FOUND";

    public static String ERROR_CE_10122 = "CE_10122";
    public static String ERROR_CE_10122_MSG = "NO_PEERS_HAVE_BEEN_FOUND";

    public static String ERROR_CE_10123 = "CE_10123";
    public static String ERROR_CE_10123_MSG = "복구충전 금액 확인 실패 하였습니다.";

    public static String ERROR_CE_10124 = "CE_10124";
    public static String ERROR_CE_10124_MSG = "CONNECTION_FAILURE_PEERAGENT_NO_RESPONSE.";

    public static String ERROR_CE_10125 = "CE_10125";
    /**
     * Holds one %s placeholder for the undefined code, so it must go through String.format. Shown
     * as is, the user sees the raw "[%s]".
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
    public static String ERROR_CE_10406_MSG = "RSA 암호화 실패";

    public static String ERROR_CE_10407 = "CE_10407";
    public static String ERROR_CE_10407_MSG = "URL 호출 실패";

    public static String ERROR_CE_10408 = "CE_10408";
    public static String ERROR_CE_10408_MSG = "네트워크 상태 확인 또는 이즐 서버가 응답이 없습니다.";

    public static String ERROR_CE_10500 = "CE_10500";
    public static String ERROR_CE_10500_MSG = "Applet Version을 확인 할 수 없습니다.";

    public static String ERROR_CE_10501 = "CE_10501";
    public static String ERROR_CE_10501_MSG = "App Version을 확인 할 수 없습니다.";

    //TC,DD,BB,AF,CM 영역의 오류코드 사용 및 추가 필요할 경우 여기에 추가
    public static final String ERR_TC = "TC";
    /**
     * These fields are final with literal values, so javac copies them into every class that reads
     * them. After changing one, recompile those classes as well. The non-final fields above are
     * read at run time instead, and any code can reassign them.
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
    public static final String ERR_DD_D1 = "D1";

    /**
     * D1 and D2 share the value of WORK_SCOPE_GIFT_TAKE and WORK_SCOPE_GIFT_SEND, just as
     * ERR_BB_B1 shares WORK_SCOPE_CHARGE.
     */
    public static final String ERR_DD_D1_DTL_CODE = "ERR_D1_BAL";
    public static final String ERR_DD_D1_DTL_MSG = "금액이상증대";
    public static final String ERR_DD_D1_MSG = "선물받기";

    public static final String ERR_DD_D2 = "D2";
    public static final String ERR_DD_D2_DTL_CODE = "ERR_D2_BAL";
    public static final String ERR_DD_D2_DTL_MSG = "금액이상";
    public static final String ERR_DD_D2_MSG = "선물주기";

    public static final String ERR_BB = "BB";
    public static final String ERR_BB_B1 = "B1";
    public static final String ERR_BB_B1_DTL_CODE = "ERR_B1_BAL";
    public static final String ERR_BB_B1_DTL_MSG = "금액이상증대";
    public static final String ERR_BB_B1_MSG = "칩 충전";
    public static final String ERR_BB_INIT = "INIT";
    public static final String ERR_BB_INIT_MSG = "칩 충전 초기화";
    public static final String ERR_BB_INIT_DTL_CODE = "ERR_INIT_LOAD";
    public static final String ERR_BB_INIT_DTL_MSG = "칩 정보 조회중 오류";

    public static final String ERR_AF = "AF";
    public static final String ERR_AF_F1 = "F1";
    /**
     * Detail codes repeat across groups. ERR_B1_BAL is used here, for B1 and in
     * SEND_ERROR_CODE_CHARGE_BALANCE. ERR_D2_BAL is used for D2, F2, F3 and the gift-send code. A
     * detail code alone does not tell the operation apart; it needs its group and sub code with
     * it.
     */
    public static final String ERR_AF_DTL_CODE = "ERR_B1_BAL";
    public static final String ERR_AF_F1_DTL_MSG = "금액이상증대";
    public static final String ERR_AF_F1_MSG = "칩 충전";
    public static final String ERR_AF_F2 = "F2";
    public static final String ERR_AF_F2_DTL_CODE = "ERR_D2_BAL";
    public static final String ERR_AF_F2_DTL_MSG = "금액이상";
    public static final String ERR_AF_F2_MSG = "칩 충전(지불), 도난분실시 강제차감";
    public static final String ERR_AF_F3 = "F3";
    public static final String ERR_AF_F3_DTL_CODE = "ERR_D2_BAL";
    public static final String ERR_AF_F3_DTL_MSG = "금액이상";
    public static final String ERR_AF_F3_MSG = "칩 충전(지불), 선불 변경시 차감";
    /**
     * Same value as ERR_BB_INIT, so an INIT code only names its group when paired with ERR_AF or
     * ERR_BB.
     */
    public static final String ERR_AF_INIT = "INIT";
    public static final String ERR_AF_INIT_MSG = "칩 충전 초기화";
    public static final String ERR_AF_INIT_DTL_CODE = "ERR_INIT_LOAD";
    public static final String ERR_AF_INIT_DTL_MSG = "칩 정보 조회중 오류";

    public static final String ERR_CM = "CM";
    public static final String ERR_CM_RD_BAL = "RD_BAL";
    public static final String ERR_CM_RD_BAL_MSG = "잔액이상";
    /**
     * A format pattern, not a literal code. Pass it to String.format with one integer argument. A
     * String argument throws IllegalFormatConversionException, and no argument throws
     * MissingFormatArgumentException.
     */
    public static final String ERR_CM_RD_BAL_DTL_CODE = "%d";
    public static final String ERR_CM_RD_BAL_DTL_MSG = "chip 잔액 이상";




    /**
     * Same strings as WORK_SCOPE_INTERNET_BILLING, WORK_SCOPE_CHARGE and WORK_SCOPE_REFUND (C1,
     * B1, K1).
     */
    public static String RECY_GUBUN_CD_UNIDENTIFIED_PAYMENT	= "C1";
    public static String RECY_GUBUN_CD_UNIDENTIFIED_CHARGE 	= "B1";
    public static String RECY_GUBUN_CD_UNIDENTIFIED_REFUND 	= "K1";
    /**
     * Two-digit codes are kept as strings so the leading zero stays.
     */
    public static String RECY_REQ_CD_UNIDENTIFIED_RECY 		= "01";
    public static String RECY_REQ_CD_ACK 						= "02";
    public static String RECY_REQ_CD_COMPLETE 				= "03";
    /**
     * Limit in won, matching the 50만원 (500,000) written in ERROR_MSG_OVER_MAX_BALANCE; change both
     * together. For example, a balance of 480,000 plus a charge of 30,000 gives 510,000, which is
     * over it.
     */
    public static final int MAX_BALANCE = 500000; //카드 잔액 최대 한도(원)

    public static String INS_TYPE_PURCHASE
            = "46";
    public static String INS_TYPE_LOAD
            = "42";
    public static String INS_TYPE_UNLOAD
            = "44";

    /**
     * Same strings as the *_DTL_CODE fields of the BB and DD groups, so both sets report the same
     * detail code.
     */
    public static String SEND_ERROR_CODE_INIT_LOAD          = "ERR_INIT_LOAD";      // 충전 초기화 요청실패
    public static String SEND_ERROR_CODE_LODE               = "ERR_LOAD";
    public static String SEND_ERROR_CODE_CHARGE_BALANCE     = "ERR_B1_BAL";         // 충전 금액 확인실패
    public static String SEND_ERROR_CODE_GIFT_SEND_BALANCE  = "ERR_D2_BAL";         // 선물주기 금액 확인실패
    public static String SEND_ERROR_CODE_GIFT_TAKE_BALANCE  = "ERR_D1_BAL";         // 선물받기 금액 확인실패
}
