/*
 * Shared constants with no code of their own. They cover purchase kinds, selected-operation bytes,
 * transaction, load, cancel and update type codes, map key names, status words as four-hex-digit
 * strings, negative result codes and command strings held as hex text. Any class that implements
 * or references the interface reads the same values, so editing one value changes every comparison
 * made against it. Several values repeat under different names. That matters wherever two of them
 * could meet in one switch or lookup.
 */
package com.zalbenix.chipmanager2.support;

public interface SEConstant {
    /**
     * These four values 0–3 reappear as the high hex digit of the SELECTED_PURCHASE_* and
     * SELECTED_CANCEL_PURCHASE_* bytes and of the INIT_PURCHASE command strings.
     */
    int PURCHASE_TYPE_NORMAL = 0;
    int PURCHASE_TYPE_TRANS = 1;
    int PURCHASE_TYPE_PARKING = 2;
    int PURCHASE_TYPE_TOLLWAY = 3;


    /**
     * 잔액 조회 구분 값
     */
    String CMD_READ_BALANCE_PREPAY = "904C010004";
    String CMD_READ_BALANCE_POSTPAID = "904C020004";
    String CMD_READ_BALANCE_ALL = "904C030008";
    String CMD_READ_BALANCE = "904C000004";

    /**
     * The plain operations take 0x00 through 0x0e, each once. The purchase and cancel variants
     * further down keep low digit 6 or a and move the purchase type into the high digit.
     */
    byte SELECTED_CLEAR = 0x00;
    byte SELECTED_LOAD = 0x01;
    byte SELECTED_ONLINE_LOAD = 0x02;
    byte SELECTED_UNLOAD = 0x03;
    byte SELECTED_CANCEL_LOAD = 0x04;
    byte SELECTED_ONLINE_CANCEL_LOAD = 0x05;
    byte SELECTED_PURCHASE_NORMAL = 0x06;
    byte SELECTED_UPDATE = 0x07;
    byte SELECTED_SECOND_ISSUE = 0x08;
    byte SELECTED_REPURCHASE = 0x09;
    byte SELECTED_CANCEL_PURCHASE_NORMAL = 0x0a;
    byte SELECTED_PARTNER_SERVICE = 0x0c;
    byte SELECTED_BLOCK_UNBLOCK = 0x0b;
    byte SELECTED_UPDATE_TTCARD = 0x0d;
    byte SELECTED_GET_CHALLENGE = 0x0e;
    /**
     * Example of that pattern: PURCHASE_TYPE_TRANS is 1, giving 0x16 here and 0x1a for its cancel.
     * PARKING is 2, giving 0x26 and 0x2a.
     */
    byte SELECTED_PURCHASE_TRANS = 0x16;
    byte SELECTED_PURCHASE_PARKING = 0x26;
    byte SELECTED_PURCHASE_TOLLWAY = 0x36;
    byte SELECTED_CANCEL_PURCHASE_TRANS = 0x1a;
    byte SELECTED_CANCEL_PURCHASE_PARKING = 0x2a;
    byte SELECTED_CANCEL_PURCHASE_TOLLWAY = 0x3a;


    /**
     * Fourteen hex digits, so seven bytes once converted from text.
     */
    String TTCARD_AID = "D4100000140002";

    /**
     * TRT_CANCEL sits at 0x40, apart from the consecutive 1–4 used by the other transaction types.
     */
    byte TRT_PURCHASE = 0x01;
    byte TRT_LOAD = 0x02;
    byte TRT_UNLOAD = 0x03;
    byte TRT_CANCELLOAD = 0x04;
    byte TRT_CANCEL = 0x40;


    /*구매 타입*/
    byte TYPE_PURCHASE_POSTCARD_TERMINATE = 0x08; //포스트 카드 시스템 사용
    /**
     * Written in hex like the rest, so TYPE_PURCHASE_USIM_CHANGE 0x10 is sixteen, not ten. The
     * nine purchase type values are all distinct.
     */
    byte TYPE_PURCHASE_NOMAL = 0x00;        //일반구매
    byte TYPE_PURCHASE_INTERNET = 0x01;        //인터넷구매
    byte TYPE_PURCHASE_PRESENT = 0x02;        //선물
    byte TYPE_PURCHASE_EVENT = 0x03;        //이벤트
    byte TYPE_PURCHASE_TRANS_BAL = 0x05;
    byte TYPE_PURCHASE_INAPP = 0x07;
    byte TYPE_PURCHASE_USIM_CHANGE = 0x10;
    byte TYPE_PURCHASE_POSTCARD_FORCE = 0x09; //포스트 카드 전용

    /*충전 타입*/
    byte TYPE_LOAD_ACCOUNT = 0x01;
    byte TYPE_LOAD_CREDITCARD = 0x02;
    byte TYPE_LOAD_PHONEBILL = 0x03;
    byte TYPE_LOAD_INAPP = 0x06;
    byte TYPE_LOAD_SAMSUNGPAY = 0x08; //SAMSUNGPAY 로 충전할때...
    /**
     * The load types are not listed in numeric order (0x10 here, 0x16 and 0x14 next). Scan the
     * whole block before choosing a new code so it does not collide with one already taken.
     */
    byte TYPE_LOAD_LPAY = 0x10;
    byte TYPE_LOAD_NAVER_NPAY = 0x16; // 네이버 NPAY 로 충전할때...
    byte TYPE_LOAD_SSGPAY = 0x14; // SSG 페이.
    byte TYPE_LOAD_OCB = 0x44; // OCB 충전
    byte TYPE_LOAD_USIM_CHANGE = 0x05; //LTE_SIM 변경 시 사용
    byte TYPE_LOAD_COUPON = 0x42;

    byte TYPE_LOAD_KB_API = 0x17;
    /**
     * 0x99 (153) is outside the signed byte range, so the cast is required and the stored value is
     * -103. Likewise 0x98 becomes -104, 0x97 becomes -105 and 0x96 becomes -106. A value read as
     * an unsigned int (0–255) must be cast to byte, or this constant masked with & 0xFF, before
     * the two can be equal.
     */
    byte TYPE_LOAD_PRESENT = (byte) 0x99; //선물하기
    byte TYPE_LOAD_COMPLAIN = (byte) 0x98;//민원성 충전
    byte TYPE_LOAD_CANCELPURCHASE = (byte) 0x97;//(장애)구매취소
    byte TYPE_LOAD_EVENT = (byte) 0x96;//이벤트
    byte TYPE_LOAD_POINT_CHANGE = 0x32;        //포인트 전환

    byte TYPE_LOAD_POSTCARD_TERMINATE = 0x43; // 포스트 카드 시스템 사용

    /*해약 타입*/
    byte TYPE_CANCEL_NOMAL = 0x00;
    /**
     * Holds the same 0x00 as TYPE_CANCEL_NOMAL, so one switch cannot carry both as case labels.
     */
    byte TYPE_CANCELLOAD_NOMAL = 0x00;

    /**
     * 0x98 and 0x99 are also TYPE_LOAD_COMPLAIN and TYPE_LOAD_PRESENT. The type codes are unique
     * only within their own operation, so the operation must be known before a type byte can be
     * read.
     */
    byte TYPE_UNLOAD_STOLEN_LOSS = (byte) 0x98; //분실해약
    byte TYPE_UNLOAD_USIM_CHANGE = (byte) 0x99; //LTE_SIM 변경 시 사용

    /*수정 타입*/
    byte TYPE_UPDATE_ADULT = 0x00;        //성인
    /**
     * The update types run 0 to 4 with no gaps.
     */
    byte TYPE_UPDATE_STUDENT_GRADE = 0x01;        //학생 > 일반
    byte TYPE_UPDATE_STUDENT = 0x02;        //학생
    byte TYPE_UPDATE_CHILD = 0x03;        //소아
    byte TYPE_UPDATE_CHILD_GRADE = 0x04;

    /**
     * Key names kept as constants so that the code writing a value and the code reading it use the
     * same spelling. A different literal would name a different key.
     */
    String KEY_RESULT_VALUE = "resultValue";
    String KEY_IS_SUCCESS = "isSuccess";
    String KEY_DATA = "data";
    String KEY_STATUSWORD = "statusWord";
    String KEY_PARAM = "param";

    /*SW Code*/
    String SW_SUCCESS = "9000";
    /**
     * The x characters are placeholders, not hex digits. A plain equals against a real four-digit
     * status word never matches these three, so a check for them has to compare only the fixed
     * leading digits.
     */
    String SW_BYTES_REMAINING = "61xx";
    String SW_RETRY_COUNT = "63Cx";
    String SW_AUTHENTICATION_BLOCK = "6583";
    String SW_WRONG_LENGTH = "6700";
    /**
     * Status words are upper-case hex. Text from SEUtil.toHexString comes out lower-case and would
     * not equal "6E00" under equals, while SEUtil.ByteArrayToHexString produces the matching case.
     */
    String SW_CLA_NOT_SUPPORTED = "6E00";
    String SW_INS_NOT_SUPPORTED = "6D00";
    String SW_WRONG_P1P2 = "6B00";
    String SW_CORRECT_LENGTH = "6Cxx";
    String SW_DATA_FIELD_PARAM_ERROR = "6A80";
    String SW_RECORD_NOT_FOUND = "6A83";
    String SW_FILE_NOT_FOUND = "6A82";
    String SW_LOGICAL_CHANNEL_NOT_SUPPORTED = "6881";
    String SW_NOT_SUPPORT_COMMAND = "6986";
    String SW_WRONG_ORDER = "9103";
    String SW_DATA_INVALID = "6984";
    String SW_NOT_TLV_FORMAT = "6A85";
    String SW_MEMORY_FAULT = "6581";
    String SW_SHORT_MEMORY = "6A84";
    String SW_SECURITY_STATUS_NOT_SATISFIED = "6982";
    String SW_INVALID_COUNT = "9104";
    String SW_INVALID_AMOUNT = "910B";
    String SW_WRONG_AMOUNT = "9101";
    String SW_INVALID_ALG = "9110";
    String SW_NOT_SUPPORT_FUNCTION = "6A81";
    String SW_NOT_FOUND_DATA = "6A88";
    String SW_NOT_DEFINE_DATA = "69A0";
    String SW_NOT_FOUND_MAC = "6987";
    String SW_WRONG_MAC = "6988";
    String SW_WRONG_COMMAND_FILE_FORMAT = "6981";
    String SW_CONDITIONS_NOT_SATISFIED = "6985";
    String SW_WRONG_IDSAM = "9122";
    String SW_WRONG_IDEP = "9125";
    String SW_WRONG_NTEP = "9123";
    String SW_WRONG_MPDA = "9124";
    String SW_WRONG_SIGN = "910F";
    String SW_WORNG_KV = "9111";
    String SW_WRONG_STATUS = "9120";
    String SW_FAIL_P1P2_ERROR = "6A86";

    String SW_INVALID_IDCENTER = "9121";

    /*LifeCycle*/
    String SW_LIFE_CYCLE_STATUS = "9291";
    String SW_LIFE_CYCLE_DISP = "9292";
    String SW_DAMAGE_FILE = "9290";
    String SW_WRONG_MAINCARD = "6999";

    /**
     * Unlike the string status words these are ints. -112 lies within byte range, so a signed byte
     * compares directly, but a value masked with & 0xFF (0–255) can never equal it.
     */
    int SW_ONE_SUCCESS = -112;
    int SW_TWO_SUCCESS = 0;

    /**
     * Success is 0 and every failure is negative, in bands: -10..-16 read steps, -20..-25 load,
     * -30..-35 purchase, -40..-43 update and block, -50..-58 card writes, -60..-63 version and
     * type errors, -70..-81 selection and command errors, then -100, -101, -103 and -255. All are
     * distinct.
     */
    long RESULT_SUCCESS = (long) 0x00000000;
    long RESULT_FAIL_SELECT = -10;        //Select failed.
    long RESULT_FAIL_GET_DATA = -11;        //GetData failed.
    long RESULT_FAIL_GET_CHALLENGE = -12;        //GetChallenge failed.
    long RESULT_FAIL_READ_BALANCE = -13;        //ReadBalance() failed.
    long RESULT_FAIL_READ_BINARY = -14;        //ReadBinary() failed.
    long RESULT_FAIL_READ_RECORD = -15;        //ReadRecord() failed..
    long RESULT_FAIL_SELECT_DF = -16;        //Select Df() failed.
    long RESULT_FAIL_INIT_LOAD = -20;        //InitForLoad() failed.   -20
    long RESULT_FAIL_LOAD = -21;        //Load failed.           -21
    long RESULT_FAIL_INIT_UNLOAD = -22;        //InitForUnLoad() failed.           -22
    long RESULT_FAIL_UNLOAD = -23;        //Unload failed.        -23
    long RESULT_FAIL_INIT_CANCELLOAD = -24;        //InitForInitCancelLoad() failed.   -24
    long RESULT_FAIL_CANCELLOAD = -25;        //CancelLoad failed.     -25
    long RESULT_FAIL_INIT_PURCHASE = -30;        //InitForPurchase() failed.         -30
    long RESULT_FAIL_PURCHASE = -31;        //Purchase failed.         -31
    long RESULT_FAIL_INIT_REPURCHASE = -32;        //InitForRePurchase() failed.
    long RESULT_FAIL_REPURCHASE = -33;        //RePurchase() failed.
    long RESULT_FAIL_INIT_CANCEL = -34;        //InitForCancel() failed.
    long RESULT_FAIL_CANCEL = -35;        //CacelPurchase failed.
    long RESULT_FAIL_INIT_UPDATE_PARA = -40;        //InitForUpdate() failed.
    long RESULT_FAIL_UPDATE_PARA = -41;        //UpdatePara failed.
    long RESULT_FAIL_BLOCK = -42;
    long RESULT_FAIL_UNBLOCK = -43;
    long RESULT_FAIL_EXTERNAL_AUTH = -50;
    long RESULT_FAIL_UPDATE_RECORD = -51;    //Update Record Failed.
    long RESULT_FAIL_UPDATE_BINARY = -52;    //Update Binary Failed.
    long RESULT_FAIL_PUTKEY = -53;    //PutKey Failed.
    long RESULT_FAIL_ISSUE_CARD = -54;    //AppendApplication Failed.
    long RESULT_FAIL_SET_LIFECYCLLE = -55;    //SetLifeCycle Failed.
    long RESULT_FAIL_READ_SERVICE = -56;    //Read Service Failed.
    long RESULT_FAIL_WRITE_SERVICE = -57;    //Write Service Failed.
    long RESULT_FAIL_APPEND_RECORD = -58;    //AppendRecord Failed.

    long RESULT_FAIL_UPDATE_PURSE = -81;    //UpdatePurse Failed


    long RESULT_NOT_ZALBENIX_APPLET = -101;

    long RESULT_ERROR_IO = -103;            //IO Error

    /**
     * The selection errors run -70 to -79, but -78 is declared further down with the command-fetch
     * and version codes.
     */
    long RESULT_ERROR_SELECTED_INIT_LOAD = -70;
    long RESULT_ERROR_SELECTED_INIT_UNLOAD = -71;
    long RESULT_ERROR_SELECTED_INIT_CANCELLOAD = -72;
    long RESULT_ERROR_SELECTED_INIT_PURCHASE = -73;
    long RESULT_ERROR_SELECTED_INIT_REPURCHASE = -74;
    long RESULT_ERROR_SELECTED_INIT_CANCEL = -75;
    long RESULT_ERROR_SELECTED_INIT_UPDATE = -76;
    long RESULT_ERROR_SELECTED_INIT_SECOND_ISSUE = -77;

    long RESULT_ERROR_SELECTED_INIT_UPDATE_PARTNER = -79;

    long RESULT_ERROR_GET_APDU_COMMAND = (long) -80;
    long RESULT_ERROR_APPLET_VERSION = (long) -60;
    long RESULT_ERROR_SELECTED_INIT_BLOCK_UNBLOCK = (long) -78;


    long RESULT_ERROR_PURCHASE_TYPE = -61;    //해당 타입구매가 없음
    long RESULT_ERROR_CANCEL_TYPE = -62;    //해당 타입취소가 없음
    long RESULT_ERROR_SET_UPDATE_TYPE = (long) -63;

    long RESULT_NOT_MAINCARD = -100;        //MainCard 가 아님.

    long RESULT_ERROR_FUNCTION_REALIZE = -255;

    /*Command AUTH*/
    String CMD_GET_CHALLENGE = "0084000008";
    /**
     * Command strings are hex text, two digits per byte, and must be converted to bytes before
     * use.
     */
    String CMD_EXTERNAL_AUTHENTICATION = "0082000004";
    String CMD_READ_BINARY_PAYTYPE = "00B0930015";
    String CMD_PUT_DATA_USIM = "00DA010014";

    String CMD_GET_DATA_USIM_TYPE = "00CA010314";
    String CMD_GET_DATA_CSN = "00CA010108";
    String CMD_GET_DATA_APPLET_VERSION = "00CA010008";
    String CMD_GET_DATA_PAY_TYPE = "00CA010201";
    String CMD_GET_DATA_LIFE_CYCLE = "00CA010401";
    /**
     * The POST and PREPAY strings are identical except for the single digit at index 10, '1'
     * versus '0'.
     */
    String CMD_UPDATE_BINARY_PAYTYPE_POST = "00D6930015100000000000000000000000000000000000000000";
    String CMD_UPDATE_BINARY_PAYTYPE_PREPAY = "00D6930015000000000000000000000000000000000000000000";


    /*Command Record*/
    String CMD_READ_RECORD = "00B2";
    String CMD_READ_RECORD_PURSE = "00B2011433";
    /**
     * These record constants are four-digit fragments rather than ten-digit commands like
     * CMD_READ_RECORD_PURSE.
     */
    String CMD_READ_RECORD_PURSE_LOG = "241A";
    String CMD_READ_RECORD_UPDATE_LOG = "AC20";
    /**
     * Same "AC20" as CMD_READ_RECORD_UPDATE_LOG and EFINFO_READ_SFI_SIZE, so these names cannot be
     * told apart by value.
     */
    String CMD_READ_RECORD_TICKET_INFO = "AC20";
    String CMD_READ_RECORD_TRANS_LOG = "1C34";

    String CMD_READ_RECORD_MOBILE_PURSE_LOG = "8C1F";    //이동전화 사용내역 조회

    String CMD_APPEND_RECORD = "04E200";

    String CMD_READ_BINARY_MEMBERS = "00B08B0011";

    String CMD_UPDATE_RECORD_PURSE = "00DC011433";

    /*Command Purchase*/
    String CMD_INIT_PURCHASE = "9040030004";
    /**
     * The four INIT_PURCHASE strings differ only in digits 6–7, "00" to "03", matching
     * PURCHASE_TYPE_NORMAL through TOLLWAY.
     */
    String CMD_INIT_PURCHASE_TRANS = "9040030104";
    String CMD_INIT_PURCHASE_PARKING = "9040030204";
    String CMD_INIT_PURCHASE_TOLLWAY = "9040030304";

    String CMD_INIT_PURCHASE_LE = "17";

    String CMD_PURCHASE = "9046000012";
    String CMD_PURCHASE_LE = "04";
    String CMD_CANCEL_PURCHASE = "9050000012";


    /**
     * Each _NEW purchase string carries its purchase type in digits 4–5 and "01" in digits 6–7,
     * where the older forms carry "00". Each cancel string equals its purchase string with "46"
     * replaced by "50".
     */
    String CMD_PURCHASE_NEW = "904600011A";
    String CMD_PURCHASE_NEW_LE = "04";
    String CMD_CANCEL_PURCHASE_NEW = "905000011A";


    String CMD_PURCHASE_TRANS_NEW = "904601014C";
    String CMD_CANCEL_PURCHASE_TRANS_NEW = "905001014C";


    String CMD_PURCHASE_PARKING_NEW = "9046020148";
    String CMD_CANCEL_PURCHASE_PARKING_NEW = "9050020148";


    String CMD_PURCHASE_TOLLWAY_NEW = "904603012E";
    String CMD_CANCEL_PURCHASE_TOLLWAY_NEW = "905003012E";


    String CMD_PURCHASE_PARKING = "9046020040";
    String CMD_CANCEL_PURCHASE_PARKING = "9050020040";

    String CMD_PURCHASE_TOLLWAY = "9046030026";
    String CMD_CANCEL_PURCHASE_TOLLWAY = "9050030026";

    String CMD_PURCHASE_TRANS = "9046010044";
    String CMD_CANCEL_PURCHASE_TRANS = "9050010044";

    /*InitCancelPurchase*/
    String CMD_INIT_CANCEL_PURCHASE = "9040050004";
    String CMD_INIT_CANCEL_PURCHASE_TRANS = "9040050104";
    String CMD_INIT_CANCEL_PURCHASE_PARKING = "9040050204";
    String CMD_INIT_CANCEL_PURCHASE_TOLLWAY = "9040050304";
    String CMD_INIT_CANCEL_PURCHASE_LE = "27";

    String CMD_INIT_REPURCHASE = "9040040004";
    String CMD_INIT_REPURCHASE_LE = "27";
    String CMD_REPURCHASE = "9048000012";
    String CMD_REPURCHASE_LE = "04";

    String CMD_INIT_UPDATE_PARA = "904006001F";
    String CMD_UPDATE_PARA = "9052000018";
    String CMD_UPDATE_PARA_LE = "04";

    String CMD_UPDATE_PARA_NEW = "9052000120";
    String CMD_UPDATE_PARA_NEW_LE = "04";

    /**
     * Identical to CMD_INIT_UPDATE_PARA2, so a lookup by value cannot tell the two apart.
     */
    String CMD_INIT_UPDATE_PARA_TTCARD = "900604001F";   //TTCARD 용
    String CMD_INIT_UPDATE_PARA2 = "900604001F";
    String CMD_UPDATE_PARA_LE_TTCARD = "21";   //TTCARD 용
    String CMD_UPDATE_PARA_TTCARD = "901600001F";
    String CMD_UPDATE_PARA_TTCARD_DF = "901601001F";


    String CMD_UNBLOCK = "944A000004";

    String CMD_BLOCK = "941A000104";
    String CMD_BLOCK_ALL = "941A000004";


    /*InitLoad*/
    String CMD_INIT_LOAD = "9040000004";
    String CMD_INIT_LOAD_LE = "1E";

    /**
     * Differs from CMD_INIT_LOAD only in digits 6–7, "01" versus "00". The same split separates
     * the offline and online cancel-load init strings.
     */
    String CMD_INIT_ONLINE_LOAD = "9040000104";
    String CMD_INIT_ONLINE_LOAD_LE = "1E";

    String CMD_LOAD = "9042000010";
    String CMD_LOAD_LE = "08";

    String CMD_LOAD_NEW = "9042000118";
    String CMD_LOAD_NEW_LE = "08";

    String CMD_ONLINE_PRE_LOAD = "9008000018";
    String CMD_ONLINE_PRE_LOAD_LE = "08";

    String CMD_ONLINE_POST_LOAD = "9008010018";
    String CMD_ONLINE_POST_LOAD_LE = "08";

    /*InitCancelLoad*/
    String CMD_INIT_CANCEL_LOAD = "9040020004";
    String CMD_INIT_CANCEL_LOAD_LE = "2E";

    String CMD_INIT_ONLINE_CANCEL_LOAD = "9040020104";
    String CMD_INIT_ONLINE_CANCEL_LOAD_LE = "2E";

    String CMD_CANCEL_LOAD = "9038000010";
    String CMD_CANCEL_LOAD_LE = "08";

    String CMD_CANCEL_LOAD_NEW = "9038000118";
    String CMD_CANCEL_LOAD_NEW_LE = "08";

    String CMD_ONLINE_CANCEL_LOAD = "9036000018";
    String CMD_ONLINE_CANCEL_LOAD_LE = "08";

    /*InitUnload*/
    String CMD_INIT_UNLOAD = "904001001E";

    String CMD_UNLOAD = "9044000010";
    String CMD_UNLOAD_LE = "08";

    String CMD_UNLOAD_NEW = "9044000118";
    String CMD_UNLOAD_NEW_LE = "08";

    /*LifeCycle*/
    String CMD_SET_LIFE_CYCLE = "90E8000700";

    /*ReadService*/
    String CONFIG_DF = "A0000004520001";
    /**
     * Shares "AC20" with two record constants above.
     */
    String EFINFO_READ_SFI_SIZE = "AC20";
    String EFINFO_WRITE_SFI_SIZE = "A824";
    String EFINFO_SFI_APDU_HEAD = "011E";
    String EFINFO_SFI_RFU = "0000000000000000000000000000000000000000000000";


}
