/*
 * Emulates a stored-value contactless card through Android host card emulation. The platform
 * passes each command APDU from a terminal to processCommandApdu, which dispatches on the INS byte
 * and returns a hex-built response ending in a status word. A transaction follows an order kept in
 * instance and static fields. SELECT resets counters and draws a session key. INITIALIZE (0x40 or
 * 0x02) fixes the amount, session key and serial number (mMpda, mSESep, mNTep) and returns Sign1.
 * A following PURCHASE, LOAD, UNLOAD or CANCEL checks the terminal's Sign2, writes a purse record
 * through SQLiteHandler and returns Sign3. When the field is lost, onDeactivated saves the
 * terminal log, reports the last transaction and queues sync work; a tagless BLE path can block
 * NFC meanwhile.
 */
package com.mideren.zalbenix.cardservice.hce;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.widget.Toast;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.CommandAPDU;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncTaglessListener;
import com.mideren.zalbenix.cardservice.hce.common.OnHceServiceListener;
import com.mideren.zalbenix.cardservice.hce.controller.DataSyncController;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.crypto.CryptoAuth;
import com.mideren.zalbenix.cardservice.hce.crypto.CryptoException;
import com.mideren.zalbenix.cardservice.hce.data.DataApduLog;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import com.mideren.zalbenix.cardservice.hce.data.MideRenStatus;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFZalbenixSetting;
import com.mideren.zalbenix.cardservice.hce.data.EFConfigInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFMembersInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFParking;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFRfuCommon;
import com.mideren.zalbenix.cardservice.hce.data.EFTicketInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans2;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.hce.data.apdu.ApduCancelLoad;
import com.mideren.zalbenix.cardservice.hce.data.apdu.ApduInitCancelLoad;
import com.mideren.zalbenix.cardservice.hce.data.apdu.ApduInitLoadUnload;
import com.mideren.zalbenix.cardservice.hce.data.apdu.ApduLoadUnload;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixNetwork;
import com.mideren.zalbenix.cardservice.hce.work.CommonWork;
import com.mideren.zalbenix.cardservice.hce.work.ExpireDateChangeWork;
import com.mideren.zalbenix.cardservice.util.BinaryUtil;
import com.mideren.zalbenix.cardservice.util.ZalbenixUtil;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.FileUtil;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.StringUtil;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CardService extends HostApduService {

    private static final String TAG = "CardService(HCE)";

    //-----------------------------------------------------------------------------------------------------------//
    /**
     * 캐시비 어플리케이션 AID
     */
    public static final String ZALBENIX_AID = "D4100000140001";

    /**
     * 티머니 AID
     */
    public static final String T_MONEY_AID = "D4100000030001";

    /**
     * 전국호환 AID
     */
    public static final String PUBLIC_AID = "A0000004520001";

    /**
     * 레일플러스 AID
     */
    public static final String RAIL_PLUS_AID = "D410000029000001";

    /**
     * 명령어 정리
     */
    public static final int INS_INITIALIZE = 0x40; //초기화
    /**
     * Instruction bytes matched against the INS field in processCommandApdu's switch. 0x40 and
     * 0x02 both start a transaction and both set processingNum to INS_INITIALIZE. The
     * purchase-type handlers accept a command only while processingNum still holds that value.
     */
    public static final int INS_UNLOAD = 0x44; //출금
    public static final int INS_LOAD = 0x42; //충전

    public static final int INS_PURCHASE_CARD = 0x04; //지불 (단말카드)
    public static final int INS_PURCHASE = 0x46; //지불
    public static final int INS_CANCELPURCHASE = 0x50; //지불 취소

    public static final int INS_REPURCHASE = 0x48; //재지불
    public static final int INS_CANCEL_LOAD = 0x38; //취소 충전
    public static final int INS_ONLINE_LOAD = 0x08; //온라인 충전

    public static final int INS_ONLINE_CANCEL_LOAD = 0x36; //온라인 취소충전

    public static final int INS_APPEND_RECORD = 0xE2;
    public static final int INS_READ_BINARY = 0xB0;
    public static final int INS_READ_RECORD = 0xB2;

    public static final int INS_SELECT = 0xA4;
    public static final int INS_READ_BALANCE = 0x4C; //잔액조회
    public static final int INS_READ_BALANCE_NEW = 0x5C; //잔액조회
    public static final int INS_GET_DATA = 0xCA;

    public static final int INS_GET_CHALLENGE = 0x84;

    public static final int INS_INITIALIZE_CARD = 0x02; //초기화 (단말카드)
    public static final int INS_INITIALIZE_EP = 0x06;

    public static final int INS_UPDATE_PARAMETER_CM = 0x16; //파라미터 변경
    public static final int INS_UPDATE_PARAMETER = 0x52; //파라미터 변경

    //-----------------------------------------------------------------------------------------------------------//
    /**
     * 명령에 따른 반환 상태 정리
     */
    public static final String SW_APDU_OK_9000 = "9000"; // 성공
    /**
     * Status words as four hex characters. Handlers either append SW_APDU_OK_9000 to response data
     * or return one of these alone, and processCommandApdu turns the final string into bytes. Some
     * handlers also return literal words such as 6C34, which is 6C followed by the expected length
     * in hex (0x34 = 52).
     */
    public static final String SW_FAIL_UNLOAD_AMOUNT = "9401"; // 출금금액과 기존금액이 달라 실패
    public static final String SW_LARGEAMOUNT_9101 = "9101"; // 잔액이 부족한 경우
    public static final String SW_PRE_NOTMATCH_9124 = "9124"; // 직전 거래와 다를때
    public static final String SW_FAIL_STATUS_9120 = "9120"; // 상태값 사용불가
    public static final String SW_FAIL_SIGN_910F = "910F"; // 검증실패

    public static final String SW_SESKEY_BLOCK_6983 = "6983"; // 세션키 모두 소진됨
    public static final String SW_FAIL_VERRIFY_6988 = "6988"; // MAC 검증실패
    public static final String SW_FAIL_ORDER_9103 = "9103"; // 명령어가 순차적이지 않다면
    public static final String SW_UNKNOWN_CMD_9290 = "9290"; // 명령어 오류
    public static final String SW_FAIL_LC_6700 = "6700"; // 데이터 길이 틀림
    public static final String SW_CARD_BLOCK_6984 = "6984"; // 상태값 블락
    public static final String SW_NOT_SUPPORT_6A81 = "6A81"; // 미지원 상태값
    public static final String SW_FILE_NOT_6A82 = "6A82"; // SFI 값 불가
    public static final String SW_NOTDEF_CLA_6E00 = "6E00"; // CLA값 불가
    public static final String SW_RECORD_NOT_6A83 = "6A83"; // 레코드 번호가 범위 밖

    public static final String SW_UNKNOWN_P12_6B00 = "6B00"; // P1, P2 범위 오류
    public static final String SW_NOT_SUPPORT_6981 = "6981"; //미지원상태값
    public static final String SW_FAIL_P1P2_6A86 = "6A86"; // P1P2 값 이상
    public static final String SW_UNKNOWN_INS_6D00 = "6D00"; // 명령어가 맞지 않을때

    //-----------------------------------------------------------------------------------------------------------//
    /**
     * 캐시비 프로토콜에서 사용되는 SFI 값 정리
     */
    public static final short SFI_CONFIG_INFO = (short) 0x01;
    /**
     * Short file identifiers decoded by the read and append handlers. For READ RECORD and APPEND
     * RECORD they sit in the top five bits of P2; for READ BINARY they sit in the low five bits of
     * P1.
     */
    public static final short SFI_PURSE_INFO = (short) 0x02;
    public static final short SFI_TRANS = (short) 0x03;
    public static final short SFI_PURSE = (short) 0x04; // 잔고
    public static final short SFI_PARKING = (short) 0x05; // 주차장
    public static final short SFI_TOLLWAY = (short) 0x06; // 고속도로
    public static final short SFI_MEMBERSHIP = (short) 0x0B;
    public static final short SFI_RFU01 = (short) 0x0D; // 예비
    public static final short SFI_RFU02 = (short) 0x0E; // 예비
    public static final short SFI_RFU03 = (short) 0x0F; // 예비
    public static final short SFI_RFU04 = (short) 0x10; // 예비
    public static final short SFI_PURSE_MOBILE = (short) 0x11;
    public static final short SFI_TRANS2 = (short) 0x12;
    public static final short SFI_INFO = (short) 0x13;
    public static final short SFI_LOG_UPDATE = (short) 0x15;
    public static final short SFI_TRANS4 = (short) 0x14;

    //-----------------------------------------------------------------------------------------------------------//
    /**
     * APDU 처리용 필드값
     */
    private static String mPreIDsam = "";
    /**
     * Hex-string state carried between the commands of one transaction. mMpda is the amount from
     * INITIALIZE, and mNTep and mSESep come from the chosen session key. mRep comes from GET
     * CHALLENGE, INITIALIZE_EP or the load session, and mBal is the balance seen at INITIALIZE.
     * The mPre values keep the previous transaction for repurchase and cancel. All of them are
     * static, so every service instance shares them.
     */
    private static String mPreMpda = "";
    private static String mPreNTep = "";
    private static String mSESep = "";
    private static String mRep = "";
    private static String mMpda = "";
    private static String mNTep = "";
    private static String mBal = "";

    /**
     * processCommandApdu refuses every command with 9103 while NOW_PROCESSING_BLE is set. It sets
     * NOW_PROCESSING_NFC on each accepted tap, and onDeactivated clears it.
     */
    public static boolean NOW_PROCESSING_NFC; //단말에서 NFC 로 결제중인 여부
    public static boolean NOW_PROCESSING_BLE; //단말에서 BLE 로 결제중인 여부

    /**
     * 미하차 처리 진행 여부
     */
    public static boolean NOW_PROCESSING_NOPENALTY;

    /**
     * One DataApduLog entry is added per command and per response, tagged with the mNTep current
     * at that moment.
     */
    private static List mCommandApduLog = new ArrayList<>();
    /**
     * Set by every command that writes or may write a purse record, and cleared by INITIALIZE.
     * onDeactivated reads it to decide whether to update the last session and notify the app.
     */
    public static boolean isSyncProcessing = false;
    /**
     * Counts INITIALIZE commands accepted since the last SELECT. Only the first is processed, and
     * later ones get 9103 until SELECT resets it to 0. It is an instance field, so a new service
     * instance also starts at 0.
     */
    private int initializeCount = 0; //초기화 횟수
    /**
     * Holds the last accepted step of the flow. INITIALIZE sets it, and the purchase handlers
     * require it. processPurchase and processPurchaseCard reset it to 0 after success, so each of
     * those payments needs its own INITIALIZE.
     */
    private int processingNum = 0; //직전 처리 명령어

    /**
     * Set to -1 by onCreate and on SELECT. Each READ RECORD of the transit, parking or second
     * transit file increments it, so 0 or more tells INITIALIZE that the terminal read a log
     * record before asking for a blocked payment.
     */
    private static int readRecordCount = -1;     //read record 실행횟수
    /**
     * appendRecordCount and appendRecordCount2 count APPEND RECORD commands to SFI 3 and SFI 18.
     * purchaseCount and purchaseCount2 are set to 1 by processPurchase. Whichever side of a pair
     * comes second stores the appended log under mNTep and puts both counters back to 0.
     */
    private static int appendRecordCount = 0;   //append record 실행횟수
    private static int appendRecordCount2 = 0;  //append record 실행횟수 sfi 18
    private static int purchaseCount = 0;
    private static int purchaseCount2 = 0;
    /**
     * Holds the first log body, without its MAC, appended to SFI 3 since the field was last
     * emptied. READ RECORD serves it instead of stored records while appendRecordCount is 1, and
     * processPurchase stores it and sets it to null.
     */
    private static String appendRecordData;     //append record 로 받은 trans 데이터
    private static String appendRecordData2;    //append record 로 받은 trans 데이터 sfi 18
    /**
     * Debug text buffers. mLoggerBuilder fills only when showLog is set and mLogAPDU only when
     * writeAPDU is set. mLogTerminalAPDU always fills; onDeactivated saves it with the serial
     * number, and onCreate replaces it.
     */
    private static StringBuilder mLoggerBuilder = new StringBuilder();
    private static StringBuilder mLogAPDU = new StringBuilder();
    private static StringBuilder mFullLogger = new StringBuilder();
    private static StringBuilder mLogTerminalAPDU = new StringBuilder();
    /**
     * Session key derived by processInitializeEp for the APP_TELECOM_HCE_JEONJU telecom.
     * processUpdateParameterCm uses it to decrypt the new parameter. It belongs to this instance
     * and stays empty unless INITIALIZE_EP ran first on the same instance.
     */
    private String update_ses1Key = "";
    private boolean checkSession = false;   //세션이 모두 소진되었을 때 체크

    public static final String ACTION_FROM_SERVICE = "com.hce.cardservice.LOG";
    public static final String EXTRA_INTENT_DATA = "intent_data";
    public static final String EXTRA_RELOAD = "intent_reload";

    /**
     * isTrans is set by READ RECORD and APPEND RECORD on the transit files and cleared by SELECT.
     * isLogSave sends terminal log lines to a file, showLog enables appendLogBuilder, and
     * writeAPDU enables addLogApdu and addLogComment.
     */
    public static boolean isTrans = false;
    public static boolean isLogSave = false;
    public static boolean showLog = false;
    public static boolean writeAPDU = false;

    public CardService() {
        privateLog(TAG, "CardService 생성자 호출됨");
    }

    /**
     * Static fields outlive a service instance, so onCreate zeroes the transaction counters,
     * pending append data, serial number and balance left from an earlier tap. The version and
     * power-state log lines and the SQLite onUpdate call run only when the Application implements
     * IZalbenixApplication. Otherwise the method returns right after the reset.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.d("CardService onCreate 호출됨");
        ZalbenixNetwork.INSTANCE.init(getApplicationContext());

        appendRecordCount = 0;
        appendRecordCount2 = 0;
        purchaseCount = 0;
        purchaseCount2 = 0;
        appendRecordData = "";
        appendRecordData2 = "";
        readRecordCount = -1;
        mLogTerminalAPDU = new StringBuilder();
        mNTep = "";
        mBal = "";
        appendLogBuilder("\nCardService :: initialize");
        if (!(getApplication() instanceof IZalbenixApplication)) {
            return;
        }
        appendTerminalLog("[" + DateUtil.getNow("yyyy-MM-dd HH:mm:ss") + "]\n" +
                Common.APP_ZALBENIX_HCE_VERSION + " , " + ZalbenixUtil.getWhatKindOfNetwork(this));
        appendTerminalLog("\n" + ", BatteryOptimize : " + ZalbenixUtil.isBatteryOptimizations(this) +
                " , AllowBgData : " + ZalbenixUtil.isAllowBackgroundData(this) +
                " , PowerSaveMode : " + ZalbenixUtil.isPowerSaveMode(this) + " (" + DateUtil.getNow2() + ")");

        // processCommandApdu repeats this onUpdate call whenever MideRenStatus reports itself
        // empty, so the status is loaded again if it was not ready here.
        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
        sqLiteHandler.onUpdate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        privateLog(TAG, "Destroy Card service: ");
    }

    /**
     * Entry point for every APDU. It logs the command, opens SQLite, reads the header fields and
     * runs one switch case that leaves a hex response in sRet. Any exception thrown during parsing
     * or handling becomes 9290. A break inside a nested if ends the whole switch with the sRet
     * already set, which is how rejections inside INITIALIZE and SELECT skip the state updates
     * later in those cases.
     */
    @Override
    public byte[] processCommandApdu(byte[] command, Bundle extras) {
        // A BLE or tagless transaction in progress takes priority over NFC. The tap is refused
        // with 9103 before anything else runs, and NOW_PROCESSING_NFC is left as it was.
        if (NOW_PROCESSING_BLE) {
            addLogComment(true, "Tagless 결제 처리중이어서 차단");
            return BinaryUtil.parseHexString(SW_FAIL_ORDER_9103);
        }
        // Stays true until onDeactivated clears it, even when this command is rejected or throws.
        NOW_PROCESSING_NFC = true;
        DebugLog.d("NOW_PROCESSING_BLE : " + NOW_PROCESSING_BLE);
        addLogApdu(true, command);
        privateLog("processCommandApdu() : " + StringUtil.dump(command, command.length));
        appendCommandLog(">>>> ", command);
        appendLogBuilder("[Receive Dump] [" + DateUtil.getNow("yyyy-MM-dd HH:mm:ss") + "]\n");
        appendLogBuilder(StringUtil.dump(command, command.length) + "\n");
        appendTerminalLog("[" + DateUtil.getNow("yyyy-MM-dd HH:mm:ss") + "]\n");
        appendTerminalLog("[APDU] [" + BinaryUtil.toHexString(command) + "]\n");

        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
        sqLiteHandler.openSQLite(CardService.this);

        try {
            CommandAPDU apdu = new CommandAPDU(command);
            int cCla = apdu.getCLA();
            int cIns = apdu.getINS();
            int cP1 = apdu.getP1();
            int cP2 = apdu.getP2();
            int cNe = apdu.getNe();

            appendLogBuilder("[ ==> Input  APDU ]  CLA [" + BinaryUtil.toHexString(command) + "]\n");
            // The header bytes are read straight from the array, so a command shorter than five
            // bytes ends as 9290 through the catch below, at the latest here.
            appendLogBuilder("[ ==> Input  APDU ]  CLA [" + BinaryUtil.toHexString(command[0]) +
                    "] INS [" + BinaryUtil.toHexString(command[1]) +
                    "] P1 [" + BinaryUtil.toHexString(command[2]) +
                    "] P2 [" + BinaryUtil.toHexString(command[3]) +
                    "] NC [" + BinaryUtil.toHexString(command[4]) + "]\n");

            String sRet = "";

            appendLogBuilder("\n>> 데이터 처리 시작 \n\n");

            // When the status singleton is empty, local data is reloaded through onUpdate before
            // the block flags are read by INITIALIZE and SELECT.
            MideRenStatus status = MideRenStatus.INSTANCE;
            if (status.isEmpty()) {
                sqLiteHandler.onUpdate(CardService.this);
            }

            appendLogBuilder("\n 권한 정보 출력 : " + status.toString() + " \n");
            // The ready-session count is read for every command. SELECT uses it to answer 6983
            // when no key is left.
            int readySessionCount = sqLiteHandler.checkReadySessionCount();
            switch (cIns) {
                case INS_INITIALIZE:        //0X40
                case INS_INITIALIZE_CARD:   //0x02
                    appendLogBuilder("INS_INITIALIZE, INS_INITIALIZE_CARD\n");
                    appendTerminalLog("INS_INITIALIZE, INS_INITIALIZE_CARD\n");
                    isSyncProcessing = false;
                    processingNum = INS_INITIALIZE;
                    // Only the first INITIALIZE after SELECT is handled. The rejections below
                    // leave initializeCount unchanged, so a rejected INITIALIZE can be sent again
                    // without a new SELECT.
                    if (initializeCount == 0) {
                        // An empty data field is stored as amount "0" so the hex parses below do
                        // not fail. Otherwise the whole data field in hex becomes the amount; for
                        // example, 00000ED8 means 3800.
                        String mReqData = BinaryUtil.toHexString(apdu.getData());
                        if (mReqData.isEmpty()) {
                            mMpda = "0";
                        } else {
                            mMpda = mReqData;
                        }

                        DataPurse purse = EFPurse.INSTANCE.read(0);
                        // When the newest purse record's data is exactly four hex characters, that
                        // data is sent back as the whole response. In that case no session key is
                        // drawn and initializeCount stays as it is.
                        if (purse.getData().length() == 4) {
                            sRet = purse.getData();
                        } else {
                            String purseBalEpString = purse.getBalEpString();
                            // An empty balance string counts as 0. mBal keeps the raw hex so
                            // processPurchase and processPurchaseCard can answer 910F if the
                            // balance changed between INITIALIZE and the payment.
                            int purseBalEp = 0;
                            if (!purseBalEpString.isEmpty()) {
                                purseBalEp = Integer.parseInt(purseBalEpString, 16);
                            }

                            mBal = purseBalEpString;
                            appendLogBuilder("\n 거래금액 [" + mMpda + "]" + "[" + Integer.parseInt(mMpda, 16) + "]");
                            appendLogBuilder("\n 잔액     [" + purseBalEpString + "], [" + purseBalEp + "]");

                            appendTerminalLog(" Mpda [" + mMpda + "][" + Integer.parseInt(mMpda, 16) + "]");
                            appendTerminalLog("\n Bal [" + purseBalEpString + "], [" + purseBalEp + "]\n");

                            // 요청금액이 잔액보다 많은 경우 거부
                            if (cP1 > 2 && cP1 < 6) {
                                // For P1 3 to 5 the amount must not exceed the balance. For
                                // example, a balance of 1000 and amount 000004B0 (1200) gives 9101
                                // before any session key is drawn.
                                if (purseBalEp < Integer.parseInt(mMpda, 16)) {
                                    appendLogBuilder("\n 요청금액이 잔액보다 많음  : " + NumberUtil.parseInt(mMpda, 16));
                                    sRet = SW_LARGEAMOUNT_9101;
                                    break;
                                }
                            }

                            // A payment (P1 3) under an individual or affiliate block is refused
                            // with 6A81 when no log record has been read since SELECT, that is,
                            // when readRecordCount is still -1. After a read, only amounts of 3800
                            // or more are refused.
                            if (cP1 == 3) {     // 지불 명령
                                appendLogBuilder("\n INS_INITIALIZE 지불 명령어 들어옴");
                                boolean T = status.isOtsDgTrBlock();    //개별
                                boolean T1 = status.isDisTxyBlock();    //제휴사

                                if (T || T1) {
                                    appendLogBuilder("\n 개별 또는 제휴사 지불차단 :: 개별차단(" + T + ") 제휴사유통(택시)차단(" + T1 + ")");
                                    if (readRecordCount < 0) {
                                        appendLogBuilder("\n [유통차단체크] 차단됨 6A81");
                                        sRet = SW_NOT_SUPPORT_6A81;
                                        break;
                                    }
                                    appendLogBuilder("\n readRecordCount : " + readRecordCount);

                                    int iCharge = NumberUtil.parseInt(mMpda, 16);
                                    appendLogBuilder("\n 거래금액 : " + iCharge);

                                    // At 3800 or more, the rows already stored under the current
                                    // mNTep are deleted from the transit, second transit, tollway
                                    // and parking tables before answering 6A81. This happens only
                                    // when both mNTep and mSESep are non-empty; below 3800 the
                                    // payment continues.
                                    boolean boLimit = (iCharge >= 3800);
                                    if (boLimit) {
                                        if (!StringUtil.isEmpty(mNTep) && !StringUtil.isEmpty(mSESep)) {
                                            appendLogBuilder("\n 삭제할 NTEP : " + mNTep);
                                            sqLiteHandler.deleteTrans(CardService.this, mNTep);
                                            sqLiteHandler.deleteTrans2(CardService.this, mNTep);
                                            sqLiteHandler.deleteTollway(CardService.this, mNTep);
                                            sqLiteHandler.deleteParking(CardService.this, mNTep);
                                        } else {
                                            appendLogBuilder("\n 삭제할 NTEP 가 존재하지 않음 : " + mNTep);
                                        }
                                        appendLogBuilder("\n [택시차단체크] 차단됨 6A81");
                                        sRet = SW_NOT_SUPPORT_6A81;     //미지원 상태값
                                        break;
                                    }
                                }
                            }

                            DataSessionKey SessionKey;
                            // Load 0, UnLoad 1, CancelLoad 2 는 충전 세션 사용
                            if (cIns == INS_INITIALIZE && cP1 < 3) {
                                // Load (P1 0), unload (1) and cancel load (2) of INS 0x40 use the
                                // load/unload session and the pay-type rules. Every other case,
                                // including all of INS 0x02, draws a payment session through
                                // getSessionKey.
                                EFZalbenixSetting fileSetting = EFZalbenixSetting.INSTANCE;

                                String payType = fileSetting.getPayType();
                                appendLogBuilder("\n [Load, UnLoad, Online Load] PayType : " + payType);

                                // The pay-type gate applies only when P2 is 0 or 1. Load and
                                // cancel load accept types 00, 11 and 13, and unload accepts 00,
                                // 12 and 13. Any other type answers 9120 with no session drawn.
                                if (cP1 <= 2 && cP2 <= 1) {
                                    appendLogBuilder("\n [Load, Unload, CancelLoad] 체크");

                                    if (cP1 == 0) {
                                        appendLogBuilder("\n [Load] 체크");
                                        if (!payType.equals("00") && !payType.equals("11") && !payType.equals("13")) {
                                            appendLogBuilder("\n [Load] 차단됨 9120");
                                            sRet = SW_FAIL_STATUS_9120; //상태값 사용불가(9120)
                                            break;
                                        }
                                    } else if (cP1 == 1) {
                                        appendLogBuilder("\n [unLoad] 체크");
                                        if (!payType.equals("00") && !payType.equals("12") && !payType.equals("13")) {
                                            appendLogBuilder("\n [unLoad] 차단됨 9120");
                                            sRet = SW_FAIL_STATUS_9120; //상태값 사용불가(9120)
                                            break;
                                        }
                                    } else if (cP1 == 2) {
                                        appendLogBuilder("\n [cancelLoad] 체크");
                                        if (!payType.equals("00") && !payType.equals("11") && !payType.equals("13")) {
                                            appendLogBuilder("\n [cancel Load] 차단됨 9120");
                                            sRet = SW_FAIL_STATUS_9120; //상태값 사용불가(9120)
                                            break;
                                        }
                                    }
                                }

                                // The locally stored load/unload session is tried first. Only when
                                // none is stored is one fetched through SessionController, and a
                                // null result there leads to 9103 below.
                                SessionKey = sqLiteHandler.getLoadUnloadSession();  //로드, 언로드 세션키 사용.
                                appendLogBuilder("\n [LoadUnloadSessionKey] 로컬에 있는 충전 세션 : " + SessionKey);
                                if (SessionKey == null) {
                                    appendLogBuilder("\n [LoadUnloadSessionKey] 로컬 충전세션이 null : 서버에서 요청 ");
                                    SessionKey = SessionController.getLoadUnloadSessionKey(CardService.this);
                                }
                                appendLogBuilder("\n [LoadUnloadSessionKey] 서버에서 받은 세션 " + SessionKey);
                            } else {
                                SessionKey = getSessionKey();
                                appendLogBuilder("\n [지불세션] " + SessionKey);
                            }

                            // A missing session key stops the flow with 9103 and leaves mSESep and
                            // mNTep at the previous session's values.
                            if (SessionKey == null) {
                                appendLogBuilder("\n 꺼낸 세션 이 NULL : 9103");
                                sRet = SW_FAIL_ORDER_9103;//명령어가 순차적이지 않다면(9103)
                            } else {
                                mSESep = SessionKey.getSession();   //세션키
                                mNTep = SessionKey.getNTep();       //누계거래번호

                                // For load-type INITIALIZE, rEP comes from the session key rather
                                // than from GET CHALLENGE. Because mRep is then non-empty,
                                // verifyAppendMac switches to the getDpKey key.
                                if (cIns == INS_INITIALIZE && cP1 < 3) {
                                    mRep = SessionKey.getCrdnoCrtRnnoVl();
                                }

                                appendLogBuilder("\n 사용할 일련번호 : " + mNTep);

                                // The handler's result is returned even when it is an error
                                // status. The copies and the counter increment below still run, so
                                // after a handler rejection a second INITIALIZE needs a new
                                // SELECT.
                                if (cIns == INS_INITIALIZE_CARD) {
                                    sRet = processInitializeCard(apdu);
                                } else {
                                    sRet = processInitialize(apdu);
                                }
                                // These copies are made after the handler runs.
                                // processInitializeCard's P1 1 and 2 checks therefore compare
                                // mMpda with the amount of the previous INITIALIZE, not the
                                // current one.
                                mPreMpda = mMpda;
                                mPreNTep = mNTep;
                                initializeCount++;
                            }
                        }
                    } else {
                        appendLogBuilder("\n initializeCount != 0   : " + initializeCount);
                        sRet = SW_FAIL_ORDER_9103;//명령어가 순차적이지 않다면(9103)
                    }
                    break;
                // The sync flag is set even when processPurchaseCard rejects the command, so
                // onDeactivated still looks at the newest purse record.
                case INS_PURCHASE_CARD:
                    appendLogBuilder("INS_PURCHASE_CARD\n");
                    appendTerminalLog("INS_PURCHASE_CARD\n");
                    sRet = processPurchaseCard(apdu);
                    isSyncProcessing = true;
                    break;
                case INS_PURCHASE:
                    appendLogBuilder("INS_PURCHASE\n");
                    appendTerminalLog("INS_PURCHASE\n");
                    sRet = processPurchase(apdu);
                    appendLogBuilder("\nPURCHASE 응답 APDU : " + sRet);
                    isSyncProcessing = true;
                    break;
                case INS_CANCELPURCHASE:
                    appendLogBuilder("INS_CANCEL REPURCHASE\n");
                    appendTerminalLog("INS_CANCEL REPURCHASE\n");
                    sRet = processCancelpurchase(apdu);
                    appendLogBuilder("\nREPURCHASE 응답 APDU : " + sRet);
                    isSyncProcessing = true;
                    break;
                // Repurchase leaves isSyncProcessing unchanged, since processRepurchase writes no
                // purse record.
                case INS_REPURCHASE:
                    appendLogBuilder("INS_REPURCHASE\n");
                    appendTerminalLog("INS_REPURCHASE\n");
                    sRet = processRepurchase(apdu);
                    appendLogBuilder("\nREPURCHASE 응답 APDU : " + sRet);
                    break;
                case INS_INITIALIZE_EP:
                    appendLogBuilder("INS_INITIALIZE_EP\n");
                    appendTerminalLog("INS_INITIALIZE_EP\n");
                    sRet = processInitializeEp(apdu);
                    break;
                case INS_READ_BINARY:
                    appendLogBuilder("INS_READ_BINARY\n");
                    appendTerminalLog("INS_READ_BINARY\n");
                    sRet = processReadBinary(apdu);
                    break;
                case INS_APPEND_RECORD:
                    appendLogBuilder("INS_APPEND_RECORD\n");
                    appendTerminalLog("INS_APPEND_RECORD\n");
                    sRet = processAppendRecord(apdu);
                    break;
                case INS_READ_RECORD:
                    appendLogBuilder("INS_READ_RECORD\n");
                    appendTerminalLog("INS_READ_RECORD\n");
                    sRet = processReadRecord(apdu);
                    break;
                case INS_CANCEL_LOAD:
                    appendLogBuilder("INS_CANCEL_LOAD\n");
                    appendTerminalLog("INS_CANCEL_LOAD\n");
                    isSyncProcessing = true;
                    sRet = processCancelLoad(apdu);
                    break;
                case INS_LOAD:
                    appendLogBuilder("INS_LOAD\n");
                    appendTerminalLog("INS_LOAD\n");
                    isSyncProcessing = true;
                    sRet = processLoad(apdu);
                    break;
                case INS_UNLOAD:
                    appendLogBuilder("INS_UNLOAD\n");
                    appendTerminalLog("INS_UNLOAD\n");
                    // Unload runs only when the balance saved by INITIALIZE in ApduInitLoadUnload
                    // still equals the newest purse balance. For example, 5000 at INITIALIZE and
                    // 4000 now gives 9401.
                    int balEP = NumberUtil.parseInt(ApduInitLoadUnload.INSTANCE.getBalEp(), 16);
                    int bal = EFPurse.INSTANCE.read(0).getBalEpInt();
                    if (balEP == bal) {
                        isSyncProcessing = true;
                        sRet = processUnLoad(apdu);
                    } else {
                        sRet = SW_FAIL_UNLOAD_AMOUNT;//출금금액오류 읽었던 잔액과 다름(9401)
                    }
                    break;
                // Online load and online cancel load set the sync flag before their handler runs,
                // so the flag is set whatever the handler returns.
                case INS_ONLINE_LOAD:
                    appendLogBuilder("INS_ONLINE_LOAD\n");
                    appendTerminalLog("INS_ONLINE_LOAD\n");
                    isSyncProcessing = true;
                    sRet = processOnlineLoad(apdu);
                    break;
                case INS_ONLINE_CANCEL_LOAD:
                    appendTerminalLog("INS_ONLINE_CANCEL_LOAD\n");
                    isSyncProcessing = true;
                    sRet = processOnlineCancelLoad(apdu);
                    appendLogBuilder("INS_ONLINE_CANCEL_LOAD\n");
                    break;
                case INS_UPDATE_PARAMETER_CM:
                    appendLogBuilder("INS_UPDATE_PARAMETER_CM\n");
                    appendTerminalLog("INS_UPDATE_PARAMETER_CM\n");
                    sRet = processUpdateParameterCm(apdu);
                    break;
                case INS_UPDATE_PARAMETER:
                    appendLogBuilder("INS_UPDATE_PARAMETER\n");
                    appendTerminalLog("INS_UPDATE_PARAMETER\n");
                    sRet = processUpdateParameter(apdu);
                    break;
                case INS_READ_BALANCE:
                case INS_READ_BALANCE_NEW:
                    appendLogBuilder("INS_READ_BALANCE, INS_READ_BALANCE_NEW\n");
                    appendTerminalLog("INS_READ_BALANCE, INS_READ_BALANCE_NEW\n");
                    appendLogBuilder("\n====================== get balance ======================");
                    EFPurse purse2 = EFPurse.INSTANCE;
                    // With no purse record at all, a zero balance and 9000 are returned before any
                    // CLA or P1/P2 check. Otherwise CLA must be 0x90, P2 0 and P1 0 to 3. P1 0 to
                    // 2 need Le 4 and P1 3 needs Le 8, and a wrong Le gets 6C with the expected
                    // length.
                    if (purse2.getCount() == 0) {
                        sRet = "000000009000";      //거래내역이 없는 경우
                    } else if (cCla != 0x90) {
                        sRet = SW_NOTDEF_CLA_6E00;
                    } else if (cP1 < 0 || cP1 > 3 || cP2 != 0) {
                        sRet = "6A86";  //정의되지 않은 명령 P1/P2
                    } else if (((cP1 == 0) || (cP1 == 1) || (cP1 == 2)) && (cNe != 4)) {
                        sRet = "6C04";
                    } else if ((cP1 == 3) && (cNe != 8)) {
                        sRet = "6C08";
                    } else {
                        sRet = purse2.read(0).getBalEpString() + SW_APDU_OK_9000;
                    }
                    appendLogBuilder("\nREAD_BALANCE 응답 APDU : " + sRet);
                    break;
                case INS_SELECT:
                    // SELECT starts a new transaction. It re-enables INITIALIZE and clears
                    // purchaseCount before any block check, so even a refused SELECT resets both.
                    initializeCount = 0; //초기화
                    purchaseCount = 0;     //지불 초기화
                    // Checks run in this order: whole-app block (skipped when Common.SKIP_BL is
                    // set), lost or stolen payment block, P2, card availability, ready session
                    // count, AID, pending tagless no-penalty and serial-number rollback. The first
                    // that fails decides the status word.
                    if (!Common.SKIP_BL && status.isAppCtrBlock()) {
                        onNotify("사용 불가 상태(6A81)");
                        appendLogBuilder("\n 앱 전체기능 차단 되었음 ");
                        sRet = SW_NOT_SUPPORT_6A81; // 미지원 상태값
                    } else if (status.isPayTrBlock()) {
                        sRet = SW_FILE_NOT_6A82;
                        onNotify("지불 불가 상태(6A82)");
                        appendLogBuilder("\n 도난분실로 인한 지불거래 차단");
                    } else {
                        appendLogBuilder("INS_SELECT\n");
                        isTrans = false;
                        processingNum = INS_SELECT;

                        if (cP2 != 0) {
                            sRet = SW_FAIL_P1P2_6A86;
                        } else {
                            appendLogBuilder("\n 인터넷 상태 체크 : " + ZalbenixUtil.getWhatKindOfNetwork(CardService.this) + "\n");
                            appendLogBuilder("\n 세션키 갯수 체크 : " + readySessionCount + "\n");
                            // mRep is cleared so verifyAppendMac uses the payment session key
                            // until GET CHALLENGE or a load INITIALIZE sets a new rEP.
                            mRep = "";
                            boolean availableCard = EFZalbenixSetting.INSTANCE.isAvailableCard();    // 카드 상태가 지원하는 지 체크
                            if (!availableCard) {
                                appendLogBuilder("\n 카드상태가 지원하지 않는 상태입니다.\n");
                                sRet = SW_CARD_BLOCK_6984;
                                readRecordCount = -1;
                            } else if (readySessionCount <= 0) {  //세션 체크
                                checkSession = true;
                                sRet = SW_SESKEY_BLOCK_6983;
                                onNotify("세션키 없음(6983)");
                                Toast.makeText(CardService.this, "사용가능한 세션이 없거나, 네트워크 연결 상태에서만 사용할수 있습니다.", Toast.LENGTH_SHORT).show();
                                readRecordCount = -1;
                            } else {
                                // The data field is the AID being selected, as a hex string.
                                String sFromTerminal = BinaryUtil.toHexString(apdu.getData());
                                appendLogBuilder("\n from terminal : " + sFromTerminal);

                                EFConfigInfo configEF = EFConfigInfo.INSTANCE;
                                appendLogBuilder("\n getDFAid      : " + configEF.getDFAid());
                                appendLogBuilder("\n getDFHeader   : " + configEF.getDFHeader());
                                appendLogBuilder("\n getDFConfig   : " + configEF.getDFConfig());
                                appendLogBuilder("\n getEFHeader   : " + configEF.getEFHeader());
                                appendLogBuilder("\n getEFConfig   : " + configEF.getEFConfig());

                                // Two of the four AIDs registered by registerAidsForService are
                                // refused here with 6A82 before any other AID check.
                                if (sFromTerminal.equals(T_MONEY_AID)) {
                                    appendLogBuilder("\n 티머니 : " + SW_FILE_NOT_6A82);
                                    sRet = SW_FILE_NOT_6A82;
                                } else if (sFromTerminal.equals(RAIL_PLUS_AID)) {
                                    appendLogBuilder("\n 레일플러스 : " + SW_FILE_NOT_6A82);
                                    sRet = SW_FILE_NOT_6A82;
                                } else {
                                    // A boarding with no matching alighting starts a no-penalty
                                    // request in checkTransOutNoPenalty, and this tap is refused
                                    // with 9103.
                                    if (checkTransOutNoPenalty()) {
                                        addLogComment(true, "Tagless 미하차 처리중이어서 차단");
                                        sRet = SW_FAIL_ORDER_9103;
                                        break;
                                    }

                                    // When the serial number saved in LocalPreference is larger
                                    // than the newest purse record's NTep, the card answers 6984.
                                    // For example, a saved 0x20 against a purse NTep of 0x1F
                                    // blocks it.
                                    if (LocalPreference.getLastNTep(this) > EFPurse.INSTANCE.read(0).getNtEpInt()) {
                                        sRet = SW_CARD_BLOCK_6984;
                                        break;
                                    }

                                    // The DF AID from EFConfigInfo and PUBLIC_AID are compared
                                    // ignoring case and answer with the DF configuration.
                                    // ZALBENIX_AID answers with the purse info record, and any
                                    // other AID gets 9290.
                                    if (sFromTerminal.equalsIgnoreCase(configEF.getDFAid()) || sFromTerminal.equalsIgnoreCase(PUBLIC_AID)) {
                                        appendLogBuilder("\n 전국호환 : ");
                                        sRet = configEF.getDFConfig() + SW_APDU_OK_9000;
                                    } else if (sFromTerminal.equals(ZALBENIX_AID)) {
                                        appendLogBuilder("\n 캐시비 : ");
                                        sRet = EFPurseInfo.INSTANCE.read() + SW_APDU_OK_9000;
                                    } else {
                                        sRet = "9290";
                                    }

                                    // Spaces are removed so the stored strings convert cleanly in
                                    // parseHexString.
                                    sRet = sRet.replaceAll(" ", "");
                                    appendLogBuilder(sRet);

                                    // A payment session is drawn now so mSESep and mNTep are set
                                    // before INITIALIZE. A null key leaves the old values in
                                    // place.
                                    DataSessionKey SessionKey = getSessionKey();
                                    if (SessionKey != null) {
                                        mSESep = SessionKey.getSession();   //세션키
                                        mNTep = SessionKey.getNTep();       //누계거래번호
                                    }
                                    // Reset last, so only READ RECORD commands after this SELECT
                                    // count for INITIALIZE's block check.
                                    readRecordCount = -1;
                                }
                            }
                        }
                    }
                    break;
                case INS_GET_CHALLENGE:
                    appendLogBuilder("INS_GET_CHALLENGE\n");
                    appendTerminalLog("INS_GET_CHALLENGE\n");
                    // GET CHALLENGE needs CLA 00, P1 and P2 0 and Le 8. The random number becomes
                    // mRep, which verifyAppendMac puts in front of its MAC input and which selects
                    // the getDpKey key.
                    if (cCla != 0x00) {
                        sRet = SW_NOTDEF_CLA_6E00;
                    } else if (cP1 != 0 || cP2 != 0) {
                        sRet = "6A86";  //정의되지 않은 명령 P1/P2
                    } else if (cNe != 8) {
                        sRet = "6C08";
                    } else {
                        mRep = StringUtil.getRandomNumber();
                        sRet = mRep + SW_APDU_OK_9000;
                    }
                    break;
                case INS_GET_DATA:
                    appendLogBuilder("INS_GET_DATA\n");
                    appendTerminalLog("INS_GET_DATA\n");
                    sRet = processGetData(apdu);
                    break;
                default:
                    appendLogBuilder("default:\n");
                    appendLogBuilder("Receieved unknown command " + Integer.toHexString(cIns) + "\n");
                    appendTerminalLog("Receieved unknown command " + Integer.toHexString(cIns) + "\n");

                    sRet = SW_UNKNOWN_INS_6D00;
                    break;
            }

            // The handler's hex string is converted once here, and both forms are logged before
            // the bytes go back to the platform.
            byte[] response = BinaryUtil.parseHexString(sRet);

            appendCommandLog("<<<< ", response);

            addLogApdu(false, response);
            appendTerminalLog("[RPDU] [" + sRet + "]\n");
            appendLogBuilder("\nSend Data Dump\n");
            appendLogBuilder(StringUtil.dump(response, response.length) + "\n");
            return response;
        } catch (Exception ex) {
            ex.printStackTrace();
            return BinaryUtil.parseHexString(SW_UNKNOWN_CMD_9290);
        }
    }

    /**
     * Checks CLA 0x90, P1 0 and P2 0 or 1. On success it returns an empty response string.
     */
    private String processUpdateParameter(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processUpdateParameter 함수 ======================");
        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        apdu.getNe();

        if (cCla != 0x90) {                             //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x00) {                       //[ P1_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0x00 && cP2 != 0x01) {        //[ P2_00, P2_01 ]
            return SW_FAIL_P1P2_6A86;
        }

        return "";
    }

    /**
     * Answers GET DATA for P1 01 with one value per P2: 00 a fixed eight-byte value, 01 the CSN,
     * 02 the one-byte pay type, 03 twenty zero bytes and 04 07 or FF by card availability. Each
     * needs its exact Le or gets 6C with the expected length. An unknown P2 keeps the default
     * 6A86.
     */
    private String processGetData(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processGetData 함수 ======================");
        String sRet = SW_FAIL_P1P2_6A86;
        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int cNe = apdu.getNe();

        if (cCla != 0x00) {                             //[ CLA_00 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x01) {                       //[ P1_01 ]
            return SW_FAIL_P1P2_6A86;
        } else {
            EFZalbenixSetting fileSetting = EFZalbenixSetting.INSTANCE;
            if (cP2 == 0x00) {
                if (cNe != 8) {
                    return "6C08";
                }
                sRet = "4F303000000000009000";
            } else if (cP2 == 0x01) {
                if (cNe != 8) {
                    return "6C08";
                }
                sRet = fileSetting.getCSN() + SW_APDU_OK_9000;
            } else if (cP2 == 0x02) {
                if (cNe != 1) {
                    return "6C01";
                }
                sRet = fileSetting.getPayType() + SW_APDU_OK_9000;
            } else if (cP2 == 0x03) {
                if (cNe != 20) {
                    return "6C14";
                }
                // %040d of 0 gives forty '0' characters, that is, twenty zero bytes to match Le 20
                // (0x14).
                sRet = String.format(Locale.KOREAN, "%040d", 0) + SW_APDU_OK_9000;
            } else if (cP2 == 0x04) {   //지불 가능 카드 여부
                if (cNe != 1) {
                    return "6C01";
                }
                // 07 means the card is available for payment and FF that it is not, the same check
                // SELECT uses for 6984.
                sRet = (fileSetting.isAvailableCard() ? "07" : "FF") + SW_APDU_OK_9000;
            }
        }

        appendLogBuilder("\nProcessGetData Result : " + sRet);
        appendLogBuilder("\n=================================================================");

        return sRet;
    }

    /**
     * Serves READ RECORD. P1 is a one-based record number read at index P1-1, and P2 carries the
     * SFI. Record bodies come from the EF singletons, except that a transit log appended earlier
     * in this tap is served in their place.
     */
    private String processReadRecord(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processReadRecord 함수 ======================");
        String sRet = null;
        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();

        int iP1 = cP1 - 1;
        int len = apdu.getNe(); // Read Record 데이터 길이

        // Only the low byte of P2 is used. Its top five bits are the SFI and its bottom three must
        // be 100 (4). For example, P2 0x1C = 00011100 gives SFI 3 with 100.
        final byte[] bP2 = BinaryUtil.parseBinary(cP2);
        final String sP2Big = BinaryUtil.toBinaryString(bP2);
        final String str = sP2Big.substring(8, 16);    //P2 하위 8비트
        final int sfi = BinaryUtil.parseBinaryString(str, 0, 5);     // 상위 5비트 SFI
        final int b000 = BinaryUtil.parseBinaryString(str, 5, 8);    // 하위 3비트

        appendLogBuilder("\nRead Record P1 [" + cP1 + "] P2 [" + str + "] SFI [" + sfi + "] 길이 [" + len + "]");

        if (cCla != 0x00) {
            return SW_NOTDEF_CLA_6E00;
        } else if (b000 != 0x04) {
            return SW_FAIL_P1P2_6A86;
        } else if (iP1 < 0) {
            return SW_RECORD_NOT_6A83;
        }

        switch (sfi) {
            // The purse info file has one record of 51 bytes (Le 0x33).
            case SFI_PURSE_INFO:
                if (cP1 != 1) {
                    return SW_RECORD_NOT_6A83;
                }
                if (len != 51) {
                    sRet = "6C33";
                } else if (cP1 > EFPurse.INSTANCE.getCount()) {
                    sRet = SW_RECORD_NOT_6A83;
                } else {
                    sRet = EFPurseInfo.INSTANCE.read() + SW_APDU_OK_9000;
                }
                appendLogBuilder("\nSFI_PURSE_INFO");
                break;
            case SFI_TRANS:
                // The count goes up before any check, so even a rejected read counts for
                // INITIALIZE's block check. Records above 20 answer 6A83 and Le must be 52 bytes.
                readRecordCount++;

                isTrans = true;
                EFTrans transEF = EFTrans.INSTANCE;
                if (cP1 > 20) {
                    appendLogBuilder("\n iP1 > EFTrans.INSTANCE.maxRecord"); //레코드 값 범위체크
                    return SW_RECORD_NOT_6A83;
                }
                if (len != 52) {
                    appendLogBuilder("\n len != (DataTrans.RECORD_SIZE / 2)");
                    sRet = "6C34";
                } else if (cP1 > transEF.getCount()) {
                    String retData = "";
                    // While exactly one append is pending, its body is returned for any record
                    // number, including numbers past the stored count.
                    if (appendRecordCount == 1 && !StringUtil.isEmpty(appendRecordData)) {
                        retData = appendRecordData + SW_APDU_OK_9000;
                        appendLogBuilder("\n appendRecordData + SW_APDU_OK_9000 : " + retData);
                    } else {
                        appendLogBuilder("\n iP1 > EFTrans.INSTANCE.getCount()");
                        retData = SW_RECORD_NOT_6A83;
                    }
                    sRet = retData;
                } else {
                    String retData = "";
                    if (appendRecordCount == 1 && !StringUtil.isEmpty(appendRecordData)) {
                        retData = appendRecordData + SW_APDU_OK_9000;
                    } else {
                        retData = transEF.read(iP1).getData() + SW_APDU_OK_9000;
                    }
                    appendLogBuilder("\n EFTrans.INSTANCE.read(index).getData() + SW_APDU_OK_9000");
                    sRet = retData;
                    String readData = String.format(Locale.KOREAN, "\n( %02d ) [ %s ]", iP1, retData);
                    String allData = transEF.readAllString();
                    appendLogBuilder("\n[retData] " + readData);
                    appendLogBuilder("\n[AllData] " + allData);
                }
                break;
            case SFI_PURSE:
                // Purse records are 26 bytes (Le 0x1A). Record 1 is index 0, the entry the rest of
                // this class reads as the newest.
                EFPurse purse = EFPurse.INSTANCE;
                if (cP1 > 20) {
                    return SW_RECORD_NOT_6A83;
                }
                appendLogBuilder("\n len = " + len);
                appendLogBuilder("\n iP1 = " + cP1 + "  EFPurse.INSTANCE.getCount() = " + purse.getCount());
                if (len != 26) {
                    sRet = "6C1A";
                } else if (cP1 > purse.getCount()) {
                    sRet = SW_RECORD_NOT_6A83;
                } else {
                    sRet = purse.read(iP1).getData() + SW_APDU_OK_9000;
                }
                appendLogBuilder("\nSFI_PURSE");
                break;
            case SFI_PARKING:
                // Parking reads also count toward readRecordCount and follow the same limits as
                // the transit file: at most 20 records and 52 bytes each.
                readRecordCount++;

                EFParking parkingEF = EFParking.INSTANCE;
                if (cP1 > 20) {
                    return SW_RECORD_NOT_6A83;
                }
                if (len != 52) {
                    sRet = "6C34";
                } else if (cP1 > parkingEF.getCount()) {
                    sRet = SW_RECORD_NOT_6A83;
                } else {
                    sRet = parkingEF.read(iP1).getData() + SW_APDU_OK_9000;
                }
                appendLogBuilder("\nSFI_Parking");
                break;
            // The tollway file is refused here, in READ BINARY and in APPEND RECORD, even though
            // purchase commands store tollway logs locally.
            case SFI_TOLLWAY:
                return SW_FILE_NOT_6A82;
            case SFI_MEMBERSHIP:
            case SFI_RFU01:
            case SFI_RFU02:
            case SFI_RFU03:
            case SFI_RFU04:
            case SFI_INFO:
                // The membership, reserved and info files do not support record access and answer
                // 6981.
                sRet = SW_NOT_SUPPORT_6981;
                break;
            case SFI_TRANS2:
                readRecordCount++;

                isTrans = true;
                EFTrans2 transEF2 = EFTrans2.INSTANCE;
                if (cP1 > 20) {
                    appendLogBuilder("\n iP1 > EFTrans2.INSTANCE.maxRecord");
                    return SW_RECORD_NOT_6A83;
                }
                if (len != 52) {
                    appendLogBuilder("\n len != (DataTrans.RECORD_SIZE / 2)");
                    sRet = "6C34";
                } else if (cP1 > transEF2.getCount()) {
                    String retData = "";
                    if (appendRecordCount2 == 1 && !StringUtil.isEmpty(appendRecordData2)) {
                        retData = appendRecordData2 + SW_APDU_OK_9000;
                        appendLogBuilder("\n appendRecordData2 + SW_APDU_OK_9000 : " + retData);
                    } else {
                        appendLogBuilder("\n iP1 > EFTrans2.INSTANCE.getCount()");
                        retData = SW_RECORD_NOT_6A83;
                    }
                    sRet = retData;
                } else {
                    String retData = "";
                    if (appendRecordCount2 == 1 && !StringUtil.isEmpty(appendRecordData2)) {
                        retData = appendRecordData2 + SW_APDU_OK_9000;
                    } else {
                        retData = transEF2.read(iP1).getData() + SW_APDU_OK_9000;
                    }
                    appendLogBuilder("\n EFTrans2.INSTANCE.read(index).getData() + SW_APDU_OK_9000");
                    sRet = retData;
                    String readData = String.format(Locale.KOREAN, "\n( %02d ) [ %s ]", iP1, retData);
                    String allData = transEF2.readAllString();
                    appendLogBuilder("\n[retData] " + readData);
                    appendLogBuilder("\n[AllData] " + allData);
                }
                break;
            case SFI_LOG_UPDATE:
                // Only the APP_TELECOM_HCE_JEONJU telecom gets ticket info from EFTicketInfo;
                // other telecoms get an empty response string.
                if (Objects.equals(LocalPreference.getTelecom(this), Common.APP_TELECOM_HCE_JEONJU)) {
                    sRet = EFTicketInfo.INSTANCE.getData() + SW_APDU_OK_9000;
                } else {
                    appendLogBuilder("\n전주시 정기권 정보 파일 정보 " + "XXXXXX");
                    sRet = "";
                }
                break;
            default:
                appendLogBuilder("\nSW_FILE_NOT_6A82");
                sRet = SW_FILE_NOT_6A82;
                break;
        }

        // Any path that leaves sRet null falls back to 6A83.
        if (sRet == null) {
            sRet = SW_RECORD_NOT_6A83;
        }

        appendLogBuilder("\nReadRecord Result : " + sRet);
        appendLogBuilder("\n=================================================================");

        return sRet;
    }

    /**
     * Serves READ BINARY. P1 has 100 in its top three bits and the SFI in its low five, P2 is the
     * byte offset and Le the length.
     */
    private String processReadBinary(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processReadBinary 함수 ======================");
        String sRet = null;

        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int len = apdu.getNe();
        // In short APDUs an Le byte of 00 stands for 256, so 256 is folded back to 0 for the
        // checks below.
        if (len == 256) {
            len = 0x00;
        }

        // For example, P1 0x8B = 100 01011 gives SFI 11, the membership file.
        final byte[] bP1 = BinaryUtil.parseBinary(cP1);
        final String sP1Big = BinaryUtil.toBinaryString(bP1);
        final String str = sP1Big.substring(8, 16);    //P1 하위 8비트

        final int b100 = BinaryUtil.parseBinaryString(str, 0, 3);   // 상위 3비트
        final int sfi = BinaryUtil.parseBinaryString(str, 3, 8);    // 하위 5비트 SFI

        final int offset = cP2;

        appendLogBuilder("\nRead Binary P1(Recordnum) [" + cP1 + "] P1 [" + str + "] SFI [" + sfi + "] 길이 [" + len + "] b100 [" + b100 + "] offset [" + offset + "]");

        if (cCla != 0x00) {
            return SW_NOTDEF_CLA_6E00;
        } else if (b100 != 0x04) {
            return SW_FAIL_P1P2_6A86;
        } else if (offset < 0) {
            return SW_UNKNOWN_P12_6B00;
        }

        switch (sfi) {
            case SFI_PURSE_INFO: //2
            case SFI_TRANS: //3
            case SFI_PURSE: //4
            case SFI_PARKING: //5
            case SFI_TOLLWAY: //6
            case SFI_LOG_UPDATE: //21
            case SFI_PURSE_MOBILE:
            case SFI_TRANS2:
                sRet = SW_NOT_SUPPORT_6981; //미지원 상태값
                break;

            case 10:
                return SW_FAIL_P1P2_6A86;

            // Membership data is read as 17 bytes. An offset or end point over 34 is a P1/P2error.
            // An end point over 17 answers 6C with the bytes left from the offset, so offset 0 and
            // Le 34 give 6C11. Otherwise the whole stored data is returned.
            case SFI_MEMBERSHIP: {
                if (offset > 34) {
                    return SW_FAIL_P1P2_6A86;
                }
                int endPoint = offset + len;
                if (endPoint > 34) {
                    return SW_FAIL_P1P2_6A86;
                }
                appendLogBuilder("\nRead MEMBERSHIP ");

                if (endPoint > 17) {
                    byte[] lenBytes = BinaryUtil.parseBinary(17 - offset);
                    sRet = "6C" + BinaryUtil.toHexString(lenBytes[3]);
                } else {
                    String memberData = EFMembersInfo.INSTANCE.getData();
                    appendLogBuilder("\nRead MEMBERSHIP Data = " + memberData);

                    // 데이터가 없으면 0 으로 채움
                    if (memberData.isEmpty() || memberData.equals(null)) {
                        // Empty membership data becomes len*2 zero characters; for example, Le 17
                        // gives 34 '0' characters.
                        memberData = String.format(Locale.KOREAN, "%0" + len * 2 + "d", 0);
                    }

                    sRet = memberData + SW_APDU_OK_9000;
                }
                appendLogBuilder("\nRead Membership len [" + len + "]");
                break;
            }

            case SFI_RFU01:
            case SFI_RFU02:
                // Reserved files 13 and 14 are looked up in EFRfuCommon by their SFI as a decimal
                // string, such as "13".
                String sfi13Data = EFRfuCommon.INSTANCE.read(String.valueOf(sfi));
                sRet = sfi13Data + SW_APDU_OK_9000;
                break;
            case SFI_INFO:
            case SFI_RFU03:
            case SFI_RFU04:
                // These files answer Le zero bytes, and only from offset 0. Le 0, which includes
                // Le 00 meaning 256, answers 6700.
                if (offset != 0) {
                    return SW_FAIL_P1P2_6A86;
                }
                if (len == 0) {
                    sRet = SW_FAIL_LC_6700;
                } else {
                    String sfi15Data = String.format(Locale.KOREAN, "%0" + len * 2 + "d", 0);
                    sRet = sfi15Data + SW_APDU_OK_9000;
                }
                break;
            default:
                sRet = SW_FILE_NOT_6A82;
                break;
        }

        if (sRet == null) {
            sRet = SW_RECORD_NOT_6A83;
        }

        appendLogBuilder("\nReadBinary Result : " + sRet);
        appendLogBuilder("\n=================================================================");

        return sRet;
    }

    /**
     * Handles APPEND RECORD with CLA 0x04 and P1 0. Each file's data ends in a four-byte MAC that
     * verifyAppendMac checks. On success the response is the MAC it builds plus 9000. Transit logs
     * are stored under mNTep only after a purchase in this tap; before that they wait in
     * appendRecordData for processPurchase or READ RECORD.
     */
    private String processAppendRecord(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processAppendRecord 함수 ======================");
        String sRet = null;

        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int len = apdu.getNc();

        // P2 is split the same way as in READ RECORD, but the low three bits must be 000. For
        // example, P2 0x18 = 00011000 gives SFI 3.
        final byte[] bP2 = BinaryUtil.parseBinary(cP2);
        final String sP2Big = BinaryUtil.toBinaryString(bP2);
        final String str = sP2Big.substring(8, 16);    //P2 하위 8비트
        final int sfi = BinaryUtil.parseBinaryString(str, 0, 5);
        final int b000 = BinaryUtil.parseBinaryString(str, 5, 8);

        appendLogBuilder("\nAppend record P1(Recordnum) : " + cP1 + " \nP2 : " + str + "\nSFI : " + sfi + "\n\n");
        appendLogBuilder("\nAppend record 데이터 확인 " +
                " NTEP : " + mNTep + " \nDATA : " + BinaryUtil.toHexString(apdu.getData()) + "\n\n");


        if (cCla != 0x04) {
            return SW_NOTDEF_CLA_6E00;
        } else if (b000 != 0x00) {
            return SW_FAIL_P1P2_6A86;
        } else if (cP1 != 0x00) {
            return SW_FAIL_P1P2_6A86;
        }

        switch (sfi) {
            case SFI_TRANS:
                isTrans = true;
                // The counter goes up before the length and MAC checks, so a rejected append still
                // counts. READ RECORD and processPurchase act only when it is exactly 1.
                appendRecordCount++;
                if (len != 56) {
                    return "6700";
                } else {
                    String data = BinaryUtil.toHexString(apdu.getData());
                    // 56 bytes become 112 hex characters. The last 8 are the MAC and the first 104
                    // are the 52-byte log that READ RECORD serves. Only the first body since
                    // appendRecordData was emptied is kept.
                    String bs = data.substring(0, data.length() - 8);   // MAC 을 제외한 데이터
                    if (StringUtil.isEmpty(appendRecordData)) appendRecordData = bs;

                    String sMac = data.substring(data.length() - 8);
                    // The result is either the string "false" or the MAC to send back.
                    String sReal = verifyAppendMac(apdu, sMac);

                    appendLogBuilder("\n data        : " + data);
                    appendLogBuilder("\n tranData    : " + bs);
                    appendLogBuilder("\n mac         : " + sMac);
                    appendLogBuilder("\n macVeri     : " + sReal);

                    if (sReal.equals("false")) {
                        sRet = SW_FAIL_VERRIFY_6988;
                    } else {
                        appendLogBuilder("\nMake R_MAC");

                        // After a purchase in this tap, the log goes straight under mNTep and both
                        // counters return to 0.
                        if (purchaseCount == 1) {
                            purchaseCount = 0;
                            appendRecordCount = 0;
                            SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
                            sqLiteHandler.openSQLite(CardService.this);
                            sqLiteHandler.insertTrans(mNTep, bs);
                            sqLiteHandler.getTrans();
                        } else {
                            SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
                            sqLiteHandler.openSQLite(CardService.this);

                            // Otherwise the log is filed under the newest purse record's serial
                            // number when that record is a payment (tag 01) less than 500 apart in
                            // yyyyMMddHHmmss digits, as 120400 against 120000. It must also differ
                            // from the newest transit record's NTep. The matching session is then
                            // marked for sync.
                            DataPurse purse = EFPurse.INSTANCE.read(0);

                            // 직전 지불 거래가 최근이고 거래내역이 누락된 경우 지불 거래의 NTEP 로 저장
                            if ("01".equals(purse.getTagString()) && Long.parseLong(DateUtil.getNow("yyyyMMddHHmmss")) - Long.parseLong(purse.getWdate()) < 500L) {
                                String ntEpString = purse.getNtEpString();

                                if (!ntEpString.equals(EFTrans.INSTANCE.read(0).getNTep())) {
                                    appendRecordCount = 0;
                                    sqLiteHandler.insertTrans(ntEpString, bs);
                                    sqLiteHandler.getTrans();

                                    // Session keys are looked up by the serial number as eight hex
                                    // digits, so the int NTep is formatted again before the read.
                                    String ntepString = BinaryUtil.intToHexString(purse.getNtEpInt(), 8);
                                    DataSessionKey dataSessionKey = EBSessionKey.INSTANCE.read(ntepString);
                                    if (dataSessionKey != null) {
                                        dataSessionKey.setSyncYn("N");
                                        sqLiteHandler.insertSession(dataSessionKey);
                                    }
                                }
                            }
                        }
                        appendLogBuilder("\n환승정보 : " + bs);
                        sRet = sReal + SW_APDU_OK_9000;
                    }
                }
                break;
            case SFI_MEMBERSHIP:
                sRet = SW_NOT_SUPPORT_6981; //미지원
                break;
            case SFI_PURSE:
                // A purse append is 30 bytes: a 26-byte record plus the MAC.
                if (len != 30) {
                    return "6700";
                } else {
                    String data = BinaryUtil.toHexString(apdu.getData());
                    String bs = data.substring(0, data.length() - 8);
                    String sMac = data.substring(data.length() - 8);
                    String sReal = verifyAppendMac(apdu, sMac);
                    appendLogBuilder("\n data        : " + data);
                    appendLogBuilder("\n purseData   : " + bs);
                    appendLogBuilder("\n mac         : " + sMac);
                    appendLogBuilder("\n macVeri     : " + sReal);

                    if (sReal.equals("false")) {
                        sRet = SW_FAIL_VERRIFY_6988;
                    } else {
                        appendLogBuilder("\nMake R_MAC");
                        // The serial number is at hex characters 12 to 20, after the tag, the
                        // length and the four-byte balance. For example, data starting 0118
                        // 00001388 0000001A gives ntep 0000001A.
                        String ntep = data.substring(12, 20);
                        appendLogBuilder("\n ntep        : " + ntep);

                        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
                        sqLiteHandler.openSQLite(CardService.this);

                        String lat = String.valueOf(LocalPreference.getLatitude(CardService.this));
                        String lng = String.valueOf(LocalPreference.getLongitude(CardService.this));

                        EFPurse Efpurse = EFPurse.INSTANCE;
                        DataPurse purse = Efpurse.read(0);

                        appendLogBuilder("\n data      = " + bs);
                        appendLogBuilder("\n dataPurse = " + purse.getData());

                        // The tag and the three sub-balances come from the newest local purse
                        // record. Only the record body and the serial number come from the
                        // terminal.
                        sqLiteHandler.insertPurse(CardService.this, purse.getTagString(), bs, ntep, lat, lng,
                                BinaryUtil.intToHexString(purse.getBalEvtInt(), 8),
                                BinaryUtil.intToHexString(purse.getBalPreInt(), 8),
                                BinaryUtil.intToHexString(purse.getBalPostInt(), 8),
                                DateUtil.getNow("yyyyMMddHHmmss"));

                        sqLiteHandler.getPurse();

                        appendLogBuilder("\n거래내역정보 : " + bs +
                                "\nNTep :" + ntep);
                        sRet = sReal + SW_APDU_OK_9000;
                    }
                }
                break;
            case SFI_PARKING:
                // Parking appends are stored under mNTep right away, without waiting for a
                // purchase.
                if (len != 56) {
                    return "6700";
                } else {
                    String data = BinaryUtil.toHexString(apdu.getData());
                    String bs = data.substring(0, data.length() - 8);
                    String sMac = data.substring(data.length() - 8, data.length());
                    String sReal = verifyAppendMac(apdu, sMac);
                    appendLogBuilder("\n data        : " + data);
                    appendLogBuilder("\n parkData    : " + bs);
                    appendLogBuilder("\n mac         : " + sMac);
                    appendLogBuilder("\n macVeri     : " + sReal);

                    if (sReal.equals("false")) {
                        sRet = SW_FAIL_VERRIFY_6988;
                    } else {
                        appendLogBuilder("\nMake R_MAC");
                        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
                        sqLiteHandler.openSQLite(CardService.this);
                        sqLiteHandler.insertParking(mNTep, bs);
                        sqLiteHandler.getParking();

                        appendLogBuilder("\n주차정보 : " + bs);
                        sRet = sReal + SW_APDU_OK_9000;
                    }
                }
                break;
            case SFI_TOLLWAY:
                return SW_FILE_NOT_6A82;
            case SFI_TRANS2:
                isTrans = true;
                // The second transit file follows the SFI 3 flow with the *2 counters. It does not
                // fall back to the newest payment's serial number when no purchase has happened.
                appendRecordCount2++;
                if (len != 56) {
                    return "6700";
                } else {
                    String data = BinaryUtil.toHexString(apdu.getData());
                    String bs = data.substring(0, data.length() - 8);

                    if (StringUtil.isEmpty(appendRecordData2)) appendRecordData2 = bs;

                    String sMac = data.substring(data.length() - 8);

                    String sReal = verifyAppendMac(apdu, sMac);

                    appendLogBuilder("\n data        : " + data);
                    appendLogBuilder("\n tranData    : " + bs);
                    appendLogBuilder("\n mac         : " + sMac);
                    appendLogBuilder("\n macVeri     : " + sReal);

                    if (sReal.equals("false")) {
                        sRet = SW_FAIL_VERRIFY_6988;
                    } else {
                        appendLogBuilder("\nMake R_MAC");

                        if (purchaseCount2 == 1) {
                            purchaseCount2 = 0;
                            appendRecordCount2 = 0;
                            SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
                            sqLiteHandler.openSQLite(CardService.this);
                            sqLiteHandler.insertTrans2(mNTep, bs);
                            sqLiteHandler.getTrans2();
                        }

                        appendLogBuilder("\n환승정보 : " + bs);
                        sRet = sReal + SW_APDU_OK_9000;
                    }
                }
                break;
            case SFI_RFU01:
            case SFI_RFU02:
            case SFI_RFU03:
            case SFI_RFU04:
                sRet = SW_NOT_SUPPORT_6981;
                break;
            case SFI_LOG_UPDATE:
                sRet = SW_FILE_NOT_6A82;
                break;
            default:
                sRet = SW_FILE_NOT_6A82;
                break;
        }

        if (sRet == null) {
            sRet = SW_RECORD_NOT_6A83;
        }

        appendLogBuilder("\nAppendRecord Result : " + sRet);
        appendLogBuilder("\n=================================================================");
        return sRet;
    }

    /**
     * Checks the terminal's MAC and builds the response MAC. The input is the command header plus
     * the data without its last four bytes. When mRep is set, mRep goes in front and the key is
     * the transaction key from getDpKey; otherwise the key is mSESep. On a match it returns a MAC
     * over (mRep plus) the header alone, made with the same key.
     */
    private String verifyAppendMac(CommandAPDU apdu, String keyData) {
        String data = BinaryUtil.toHexString(apdu.getData());
        String bs = BinaryUtil.toHexString(apdu.getHeader()) + data.substring(0, data.length() - 8); //헤더 + MAC 제외 데이터
        String sSession;
        if (mRep.isEmpty()) {
            sSession = CardService.mSESep;
        } else {
            bs = mRep + bs;
            sSession = getDpKey();
        }
        String dpKey;
        try {
            // A crypto failure leaves an empty MAC, which never equals the eight characters from
            // the terminal, so the result is "false".
            dpKey = CryptoAuth.makeMac(bs, sSession);
        } catch (CryptoException e) {
            e.printStackTrace();
            dpKey = "";
        }

        appendLogBuilder("\nReceive mac is " + keyData + "\nMake mac is " + dpKey + "\nkeydat is " + bs + ".");

        // The comparison is case-sensitive, unlike the Sign2 checks, so both MACs must use the
        // same hex case.
        if (!keyData.equals(dpKey)) return "false";

        appendLogBuilder("\nTrans apppend data is " + data + "\nmac is " + keyData + "\nkey data is " + bs + "\n my mac is " + dpKey);

        // If the response MAC cannot be made, the string "false" is returned and the caller
        // answers 6988.
        String rsp = "false";
        String keyDataForSign2;
        if (mRep.isEmpty()) {
            keyDataForSign2 = BinaryUtil.toHexString(apdu.getHeader());
        } else {
            keyDataForSign2 = mRep + BinaryUtil.toHexString(apdu.getHeader());
        }

        try {
            rsp = CryptoAuth.makeMac(keyDataForSign2, sSession);
        } catch (CryptoException e) {
            e.printStackTrace();
        }

        appendLogBuilder("\nTrans apppend r-mac is " + keyDataForSign2 + ".");

        return rsp;
    }

    /**
     * Builds the INS 0x40 response after checking CLA 0x90, P1 0 to 6 and P2 0 to 3. The common
     * head is algorithm, Vk, balance, center ID, purse ID and mNTep. P1 3 adds Sign1, and P1 4 and
     * 5 add the previous IDsam, amount, serial number and Sign1. P1 0 to 2 fill singletons that
     * later load, unload and cancel-load commands read back.
     */
    private String processInitialize(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processInitialize 함수 ======================");
        String sRet = SW_FAIL_P1P2_6A86;
        short cCla = (short) apdu.getCLA();
        short cIns = (short) apdu.getINS();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();

        if (cCla != 0x90) {                                         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0 && cP1 != 1 && cP1 != 2 && cP1 != 3 && cP1 != 4 && cP1 != 5 && cP1 != 6) {
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0 && cP2 != 1 && cP2 != 2 && cP2 != 3) {       //[ P2_00, P2_01, P2_02, P2_03 ]
            return SW_FAIL_P1P2_6A86;
        }
        String sign1 = "";
        // Load-type P1 values use getLoadUnloadSign1 and all others use getSign1. Both sign with
        // mSESep, so the caller must have set the session first.
        if (cIns == INS_INITIALIZE && cP1 <= 2) {       //[Load, UnLoad, CancelLoad]
            sign1 = getLoadUnloadSign1(cP1);
        } else {
            sign1 = getSign1(cP1);
        }
        EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
        String sHead = purseInfoEF.getAlgString();
        sHead += purseInfoEF.getVkString();

        EFPurse efPurse = EFPurse.INSTANCE;
        String balEpString = efPurse.read(0).getBalEpString();
        sHead += balEpString;
        sHead += purseInfoEF.getIdCenterString();
        sHead += purseInfoEF.getIdEpString();
        sHead += mNTep;

        appendLogBuilder("\n");
        appendLogBuilder("\n AlgId    : " + purseInfoEF.getAlgString());
        appendLogBuilder("\n Vk       : " + purseInfoEF.getVkString());
        appendLogBuilder("\n BalEp    : " + efPurse.read(0).getBalEpString());
        appendLogBuilder("\n IdCenter : " + purseInfoEF.getIdCenterString());
        appendLogBuilder("\n IdEp     : " + purseInfoEF.getIdEpString());
        appendLogBuilder("\n mNTep    : " + mNTep);

        // P2 is already limited to 0 to 3 above, so P1 3 always returns the head and Sign1.
        if (cP1 == 3) {
            if (cP2 == 0 || cP2 == 1 || cP2 == 2 || cP2 == 3) {
                sRet = sHead + sign1 + SW_APDU_OK_9000;
                appendLogBuilder("\n sign1    : " + sign1);
            }
        } else if (cP1 == 4) {
            if (cP2 != 0) {                         //[ P2_00 ]
                sRet = SW_FAIL_P1P2_6A86;
            } else {
                // The previous transaction's IDsam, amount and serial number follow the head so
                // the terminal can match what it repeats or cancels.
                sRet = sHead + mPreIDsam + mPreMpda + mPreNTep + sign1 + SW_APDU_OK_9000;
                appendLogBuilder("\n mPreIDsam: " + mPreIDsam);
                appendLogBuilder("\n mPreMpda : " + mPreMpda);
                appendLogBuilder("\n mPreNTep : " + mPreNTep);
                appendLogBuilder("\n sign1    : " + sign1);
            }
            appendLogBuilder("\n재거래 pre mpda is " + mPreMpda + "\npre ntep is " + mPreNTep + ".");
        } else if (cP1 == 5) {
            if (cP2 != 0 && cP2 != 1 && cP2 != 2 && cP2 != 3) {
                sRet = SW_FAIL_P1P2_6A86;
            } else {
                sRet = sHead + mPreIDsam + mPreMpda + mPreNTep + sign1 + SW_APDU_OK_9000;
                appendLogBuilder("\n mPreIDsam: " + mPreIDsam);
                appendLogBuilder("\n mPreMpda : " + mPreMpda);
                appendLogBuilder("\n mPreNTep : " + mPreNTep);
                appendLogBuilder("\n sign1    : " + sign1);
            }
            appendLogBuilder("\n취소 pre mpda is " + mPreMpda + "\npre ntep is " + mPreNTep + ".");
        } else if (cP1 == 0 || cP1 == 1) {  //[ Load, UnLoad ]
            // Load and unload honour the MideRenStatus blocks with 6A81 before any data is
            // prepared.
            if (cP1 == 0 && MideRenStatus.INSTANCE.isLoadBlock()) {
                return SW_NOT_SUPPORT_6A81; // 미지원 상태값
            } else if (cP1 == 1 && MideRenStatus.INSTANCE.isUnloadBlock()) {
                return SW_NOT_SUPPORT_6A81; // 미지원 상태값
            }

            DataPurse purse = EFPurse.INSTANCE.read(0);
            if (purse == null) {
                return SW_RECORD_NOT_6A83;
            }
            appendLogBuilder("\n[ Load, Online Load, Unload 값은 공통값을 반환함 ]");

            appendLogBuilder("\n AlgId    : " + purseInfoEF.getAlgString());
            appendLogBuilder("\n BalEp    : " + purse.getBalEpString());
            appendLogBuilder("\n IdCenter : " + purseInfoEF.getIdCenterString());
            appendLogBuilder("\n IdEp     : " + purseInfoEF.getIdEpString());
            appendLogBuilder("\n ntEp     : " + mNTep);
            appendLogBuilder("\n rEp      : " + mRep);
            appendLogBuilder("\n sign1    : " + sign1);

            ApduInitLoadUnload apduInitLoadUnload = ApduInitLoadUnload.INSTANCE;
            // ApduInitLoadUnload is cleared and filled here. processLoad, processUnLoad,
            // processOnlineLoad, verifyLoadSign2, verifyUnLoadSign2 and the INS_UNLOAD balance
            // check read their values back from it.
            apduInitLoadUnload.clear();
            apduInitLoadUnload.setAlgEP(purseInfoEF.getAlgString());
            apduInitLoadUnload.setBalEp(purse.getBalEpString());
            apduInitLoadUnload.setIdCenter(purseInfoEF.getIdCenterString());
            apduInitLoadUnload.setIDEp(purseInfoEF.getIdEpString());
            apduInitLoadUnload.setNTEp(mNTep);
            apduInitLoadUnload.setREp(mRep);
            apduInitLoadUnload.setSign1(sign1);
            apduInitLoadUnload.setM(mMpda);

            sRet = apduInitLoadUnload.getApdu() + SW_APDU_OK_9000;
        } else if (cP1 == 2) { // 충전 취소
            DataPurse purse = EFPurse.INSTANCE.read(0);
            if (purse == null) {
                return SW_RECORD_NOT_6A83;
            }

            // Cancel load is accepted only for the exact amount of the newest purse record; a last
            // load of 10000 needs mMpda 00002710. Anything else answers 9101.
            if (purse.getAmountInt() != NumberUtil.parseInt(mMpda, 16)) {
                return SW_LARGEAMOUNT_9101;
            }

            appendLogBuilder("\n[ Calcen Load, Online Cancel Load 값은 공통값을 반환함 ]");

            appendLogBuilder("\n AlgId    : " + purseInfoEF.getAlgString());
            appendLogBuilder("\n BalEp    : " + purse.getBalEpString());
            appendLogBuilder("\n IdCenter : " + purseInfoEF.getIdCenterString());
            appendLogBuilder("\n IdEp     : " + purseInfoEF.getIdEpString());
            appendLogBuilder("\n mNTep    : " + mNTep);
            appendLogBuilder("\n rEp      : " + mRep);
            appendLogBuilder("\n OldIdSam : " + purse.getIdSamString());
            appendLogBuilder("\n OldM     : " + purse.getAmountString());
            appendLogBuilder("\n OldNtEp  : " + purse.getNtEpString());
            appendLogBuilder("\n sign1    : " + sign1);

            ApduInitCancelLoad apduInitCancelLoad = ApduInitCancelLoad.INSTANCE;
            // ApduInitCancelLoad carries the balance and the old amount to processCancelLoad and
            // verifyCancelLoadSign2.
            apduInitCancelLoad.clear();
            apduInitCancelLoad.setAlgId(purseInfoEF.getAlgString());
            apduInitCancelLoad.setBalEp(purse.getBalEpString());
            apduInitCancelLoad.setIdCenter(purseInfoEF.getIdCenterString());
            apduInitCancelLoad.setIdEp(purseInfoEF.getIdEpString());
            apduInitCancelLoad.setNTep(mNTep);
            apduInitCancelLoad.setrEp(mRep);
            apduInitCancelLoad.setOldIdSam(purse.getIdSamString());
            apduInitCancelLoad.setOldM(purse.getAmountString());
            apduInitCancelLoad.setOldNtEp(purse.getNtEpString());
            apduInitCancelLoad.setSign1(sign1);

            sRet = apduInitCancelLoad.getApdu() + SW_APDU_OK_9000;
        } else {
            // P1 6 passes the range check above but has no branch of its own, so it answers 6A81.
            sRet = "6A81";
        }
        appendLogBuilder("\n=================================================================");
        return sRet;
    }

    /**
     * Writes one purse record with the current time and saved location. It then marks the session
     * key with the same serial number as used (UseYN Y) and not yet synced (SyncYn N), which
     * onDeactivated and the sync work rely on. Each sub-balance is written as eight hex digits.
     */
    private void insertPurseDataAndUpdateSession(String data, String ntep, String skey, int balEvt, int balPre, int balPost, String transCode) {
        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;

        sqLiteHandler.openSQLite(CardService.this);
        String wdate = DateUtil.getNow("yyyyMMddHHmmss");

        String lat = String.valueOf(LocalPreference.getLatitude(CardService.this));
        String lng = String.valueOf(LocalPreference.getLongitude(CardService.this));
        // Coordinates of ten or more characters are cut to nine; for example, 12.3456789 becomes
        // 12.345678.
        if (lat.length() >= 10) lat = lat.substring(0, 9);
        if (lng.length() >= 10) lng = lng.substring(0, 9);

        sqLiteHandler.insertPurse(CardService.this, transCode, data, ntep, lat, lng,
                BinaryUtil.intToHexString(balEvt, 8),
                BinaryUtil.intToHexString(balPre, 8),
                BinaryUtil.intToHexString(balPost, 8),
                wdate);

        sqLiteHandler.getPurse();

        // The session is found by the same ntep the purse record carries.
        DataSessionKey dataSessionKey = sqLiteHandler.getSession().read(ntep);

        dataSessionKey.setUseYN("Y");
        dataSessionKey.setSyncYn("N");
        sqLiteHandler.insertSession(dataSessionKey);
        sqLiteHandler.getSession();
    }

    /**
     * Completes a load after INITIALIZE P1 0. It checks CLA 0x90, P1 0, P2 0 or 1 and a 16- or
     * 24-byte body, then verifies Sign2. It writes a tag-02 purse record with the new balance and
     * answers the balance plus Sign3.
     */
    private String processLoad(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processLoad 함수 ======================");

        int MLimit = 0;
        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int len = apdu.getNc();

        if (cCla != 0x90) {                                         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x00) {                                   //[ P1_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0 && cP2 != 1) {                          //[ P2_00, P2_01 ]
            return SW_FAIL_P1P2_6A86;
        } else if (len != 0x10 && len != 0x18) {
            return SW_FAIL_LC_6700;
        }

        ApduLoadUnload apduLoadUnload = ApduLoadUnload.INSTANCE;
        // ApduLoadUnload parses the body using P2 and supplies Sign2, IDsam and NTsam for the rest
        // of this method.
        apduLoadUnload.init(apdu.getData(), cP2);
        String Sign2 = apduLoadUnload.getSign2();
        if (!verifyLoadSign2(apdu, Sign2)) {
            appendLogBuilder("\n verifyLoadSign2(sign2) 검증실패 ");
            return SW_FAIL_SIGN_910F;
        }

        EFPurse purse = EFPurse.INSTANCE;
        DataPurse data = purse.read(0);

        ApduInitLoadUnload apduInitLoadUnload = ApduInitLoadUnload.INSTANCE;
        String sBalEP = apduInitLoadUnload.getBalEp();      //현재 잔액
        String sM = apduInitLoadUnload.getM();              //충전할 금액

        appendLogBuilder("\n 현재 잔액 : " + sBalEP);
        appendLogBuilder("\n 충전할 금액 : " + sM);

        NumberUtil.parseInt(sBalEP, 16);
        int chargeAmount = NumberUtil.parseInt(sM, 16);

        int oldBalEpCoupon = data.getBalEvtInt();
        int oldBalEpPrePay = data.getBalPreInt();
        int oldBalEpPostPay = data.getBalPostInt();

        EFZalbenixSetting settingEF = EFZalbenixSetting.INSTANCE;
        // The charge goes to the prepaid part when the pay type starts with 0, otherwise to the
        // postpaid part.
        if (settingEF.getPayType().startsWith("0")) {          //선불
            oldBalEpPrePay += chargeAmount;
        } else {
            oldBalEpPostPay += chargeAmount;
        }
        // The new balance is the sum of the three parts. For example, 0 + 5000 + 0 with a 10000
        // charge gives 15000, written as 00003A98.
        MLimit = oldBalEpCoupon + oldBalEpPrePay + oldBalEpPostPay;

        appendLogBuilder("\n 충전후 예상 잔액 : " + MLimit);

        String purseBalEpString = BinaryUtil.intToHexString(MLimit, 8);
        String pursemString = BinaryUtil.intToHexString(chargeAmount, 8);
        String purseIDsam = apduLoadUnload.getIdLSAM();
        String purseNTsam = apduLoadUnload.getNtLSAM();

        // Record layout: tag 02, length 0x18 (24 bytes), then balance, serial number, amount,
        // IDsam and NTsam in hex.
        String dataOr = "0218";
        dataOr += purseBalEpString;     //BALep
        dataOr += mNTep;                //NTEP
        dataOr += pursemString;         //거래금액
        dataOr += purseIDsam;           //IDSam
        dataOr += purseNTsam;           //NTSam

        appendLogBuilder(" \n dataPurse : " + dataOr);
        appendLogBuilder(" \n Tag       : 02");
        appendLogBuilder(" \n Length    : 18");
        appendLogBuilder(" \n BALep     : " + purseBalEpString);
        appendLogBuilder(" \n NTep      : " + mNTep);
        appendLogBuilder(" \n M         : " + pursemString);
        appendLogBuilder(" \n IDsam     : " + purseIDsam);
        appendLogBuilder(" \n NTsam     : " + purseNTsam);

        insertPurseDataAndUpdateSession(dataOr, mNTep, mSESep, oldBalEpCoupon, oldBalEpPrePay, oldBalEpPostPay, "02");

        String BALep = purseBalEpString;
        String ntsam = apduLoadUnload.getNtLSAM();
        String keyData = BALep + ntsam;

        // Sign3 covers the new balance and NTsam. getSign3 already appends 9000, so the response
        // is balance, Sign3 and status word.
        String mySign3 = getSign3(keyData);
        appendLogBuilder("\n Sign3 생성 KeyData : [" + keyData + "]  mySign3 : [" + mySign3 + "]");

        // mPreIDsam is kept for the previous-transaction fields of later INITIALIZE commands and
        // for cancel-load Sign1.
        mPreIDsam = purseIDsam;

        String sRet = "";
        sRet += BALep;
        sRet += mySign3;
        return sRet;
    }

    /**
     * Completes an unload that withdraws the whole balance. The tag-03 record carries balance 0
     * with all three sub-balances 0, and the amount is the M held in ApduInitLoadUnload as eight
     * hex digits. Sign2 is checked by verifyUnLoadSign2, and Sign3 covers the zero balance and
     * NTsam.
     */
    private String processUnLoad(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processUnLoad 함수 ======================");

        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        apdu.getNe();

        if (cCla != 0x90) {                                         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x00) {                                   //[ P1_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0 && cP2 != 1) {                          //[ P2_00, P2_01 ]
            return SW_FAIL_P1P2_6A86;
        }
        ApduLoadUnload apduLoadUnload = ApduLoadUnload.INSTANCE;
        apduLoadUnload.init(apdu.getData(), cP2);
        String Sign2 = apduLoadUnload.getSign2();
        if (!verifyUnLoadSign2(apdu, Sign2)) {
            appendLogBuilder("\n verifyLoadSign2(sign2) 검증실패 ");
            return SW_FAIL_SIGN_910F;
        }

        ApduInitLoadUnload apduInitLoadUnload = ApduInitLoadUnload.INSTANCE;
        String sBalEP = apduInitLoadUnload.getBalEp();      //현재 잔액
        String sM = BinaryUtil.intToHexString(apduInitLoadUnload.getM(), 8);

        int currentBal = NumberUtil.parseInt(sBalEP, 16);

        appendLogBuilder("\n 현재 잔액 : " + sBalEP + " [" + currentBal + "]");
        appendLogBuilder("\n 출금 금액 : " + sBalEP + " [" + currentBal + "]");
        appendLogBuilder("\n 출금후 예상 잔액 : " + sM);

        // The balance after unload is fixed at zero, the same value verifyUnLoadSign2 signs.
        String purseBalEpString = BinaryUtil.intToHexString(0, 8);
        String pursemString = sM;
        String purseIDsam = apduLoadUnload.getIdLSAM();
        String purseNTsam = apduLoadUnload.getNtLSAM();

        String dataOr = "0318";             //tag & length
        dataOr += purseBalEpString;         //BALep
        dataOr += mNTep;                    //NTEP
        dataOr += pursemString;             //M(출금금액)
        dataOr += purseIDsam;               //IDSam
        dataOr += purseNTsam;               //NTSam

        appendLogBuilder(" \n dataPurse : " + dataOr);
        appendLogBuilder(" \n Tag       : 03");
        appendLogBuilder(" \n Length    : 18");
        appendLogBuilder(" \n BALep     : " + purseBalEpString);
        appendLogBuilder(" \n NTep      : " + mNTep);
        appendLogBuilder(" \n M         : " + pursemString);
        appendLogBuilder(" \n IDsam     : " + purseIDsam);
        appendLogBuilder(" \n NTsam     : " + purseNTsam);

        insertPurseDataAndUpdateSession(dataOr, mNTep, mSESep, 0, 0, 0, "03");

        String BALep = purseBalEpString;
        String ntsam = apduLoadUnload.getNtLSAM();
        String keyData = BALep + ntsam;

        String mySign3 = getSign3(keyData);
        mPreIDsam = purseIDsam;

        String sRet = "";
        sRet += BALep;
        sRet += mySign3;
        return sRet;
    }

    /**
     * Works like processLoad, except that P1 chooses prepaid (0) or postpaid (1) instead of the
     * pay type. P2 must be 0 and the body exactly 24 bytes.
     */
    private String processOnlineLoad(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processOnlineLoad 함수 ======================");

        int MLimit = 0;
        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int len = apdu.getNc();
        if (cCla != 0x90) {                                         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x00 && cP1 != 0x01) {                    //[ P1_00, P1_01 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0) {                                      //[ P2_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (len != 0x18) {
            return SW_FAIL_LC_6700;
        }
        ApduLoadUnload apduLoadUnload = ApduLoadUnload.INSTANCE;
        apduLoadUnload.init(apdu.getData(), cP2);
        String Sign2 = apduLoadUnload.getSign2();
        if (!verifyLoadSign2(apdu, Sign2)) {
            appendLogBuilder("\n verifyLoadSign2(sign2) 검증실패 ");
            return SW_FAIL_SIGN_910F;
        }

        EFPurse purse = EFPurse.INSTANCE;
        DataPurse data = purse.read(0);

        ApduInitLoadUnload apduInitLoadUnload = ApduInitLoadUnload.INSTANCE;
        String sBalEP = apduInitLoadUnload.getBalEp();      //현재 잔액
        String sM = apduInitLoadUnload.getM();              //충전할 금액

        appendLogBuilder("\n 현재 잔액 : " + sBalEP);
        appendLogBuilder("\n 충전할 금액 : " + sM);

        NumberUtil.parseInt(sBalEP, 16);
        int chargeAmount = NumberUtil.parseInt(sM, 16);

        // The sub-balances come from the newest purse record, and only the part chosen by P1
        // grows.
        int oldBalEpCoupon = data.getBalEvtInt();
        int oldBalEpPrePay = data.getBalPreInt();
        int oldBalEpPostPay = data.getBalPostInt();

        // P1 0 은 선불, 그 외는 후불
        if (cP1 == 0) {
            oldBalEpPrePay += chargeAmount;
        } else {
            oldBalEpPostPay += chargeAmount;
        }
        MLimit = oldBalEpCoupon + oldBalEpPrePay + oldBalEpPostPay;

        appendLogBuilder("\n 충전후 예상 잔액 : " + MLimit);

        String purseBalEpString = BinaryUtil.intToHexString(MLimit, 8);
        String pursemString = BinaryUtil.intToHexString(chargeAmount, 8);
        String purseIDsam = apduLoadUnload.getIdLSAM();
        String purseNTsam = apduLoadUnload.getNtLSAM();

        String dataOr = "0218";
        dataOr += purseBalEpString;     //BALep
        dataOr += mNTep;                //NTEP
        dataOr += pursemString;         //거래금액
        dataOr += purseIDsam;           //IDSam
        dataOr += purseNTsam;           //NTSam

        appendLogBuilder(" \n dataPurse : " + dataOr);
        appendLogBuilder(" \n Tag       : 02");
        appendLogBuilder(" \n Length    : 18");
        appendLogBuilder(" \n BALep     : " + purseBalEpString);
        appendLogBuilder(" \n NTep      : " + mNTep);
        appendLogBuilder(" \n M         : " + pursemString);
        appendLogBuilder(" \n IDsam     : " + purseIDsam);
        appendLogBuilder(" \n NTsam     : " + purseNTsam);

        insertPurseDataAndUpdateSession(dataOr, mNTep, mSESep, oldBalEpCoupon, oldBalEpPrePay, oldBalEpPostPay, "02");

        String BALep = purseBalEpString;
        String ntsam = apduLoadUnload.getNtLSAM();
        String keyData = BALep + ntsam;

        String mySign3 = getSign3(keyData);
        appendLogBuilder("\n Sign3 생성 KeyData : [" + keyData + "]  mySign3 : [" + mySign3 + "]");

        mPreIDsam = purseIDsam;

        String sRet = "";
        sRet += BALep;
        sRet += mySign3;
        return sRet;
    }

    /**
     * Reverses the last load. The expected balance is the INITIALIZE balance minus the old amount.
     * It must equal the sum of the second newest purse record's sub-balances, which become the new
     * ones. For example, 15000 after a 10000 load gives 5000, and an earlier record of 0 + 5000 +
     * 0 passes; otherwise the answer is 9101.
     */
    private String processCancelLoad(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processCancelLoad 함수 ======================");

        int cancelCouponAmount = 0;
        int cancelPrePayAmount;
        int cancelPostPayAmount;
        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int len = apdu.getNc();
        if (cCla != 0x90) {                                         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x00) {                                   //[ P1_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0 && cP2 != 1) {                          //[ P2_00, P2_01 ]
            return SW_FAIL_P1P2_6A86;
        } else if (len != 0x10 && len != 0x18) {
            return SW_FAIL_LC_6700;
        }

        ApduCancelLoad apduCancelLoad = ApduCancelLoad.INSTANCE;
        apduCancelLoad.init(apdu.getData(), cP2);

        String Sign2 = apduCancelLoad.getSign2();
        if (!verifyCancelLoadSign2(apdu, Sign2)) {
            appendLogBuilder("\n verifyCancelLoadSign2(sign2) 검증실패 sign2 : " + Sign2);
            return SW_FAIL_SIGN_910F;
        }

        EFPurse purse = EFPurse.INSTANCE;
        DataPurse newData = purse.read(0);

        appendLogBuilder("\n 현재 잔액(쿠폰) : " + newData.getBalEvt() + " [" + newData.getBalEvtInt() + "]");
        appendLogBuilder("\n 현재 잔액(선불) : " + newData.getBalPre() + " [" + newData.getBalPreInt() + "]");
        appendLogBuilder("\n 현재 잔액(후불) : " + newData.getBalPost() + " [" + newData.getBalPostInt() + "]");

        // 직전 거래의 잔액으로 되돌림
        if (purse.getCount() > 1) {
            // With a single purse record the coupon, prepaid and postpaid parts all stay 0, so
            // only a cancel that leaves 0 passes the check below.
            DataPurse preData = purse.read(1);
            cancelCouponAmount = preData.getBalEvtInt();
            cancelPrePayAmount = preData.getBalPreInt();
            cancelPostPayAmount = preData.getBalPostInt();

            appendLogBuilder("\n 직전 잔액(쿠폰) : " + preData.getBalEvt() + " [" + preData.getBalEvtInt() + "]");
            appendLogBuilder("\n 직전 잔액(선불) : " + preData.getBalPre() + " [" + preData.getBalPreInt() + "]");
            appendLogBuilder("\n 직전 잔액(후불) : " + preData.getBalPost() + " [" + preData.getBalPostInt() + "]");
        } else {
            cancelPrePayAmount = 0;
            cancelPostPayAmount = 0;
        }

        ApduInitCancelLoad apduInitCancelLoad = ApduInitCancelLoad.INSTANCE;
        String sBalEP = apduInitCancelLoad.getBalEp();      //현재 잔액
        String sM = apduInitCancelLoad.getOldM();           //취소 금액
        int bal = NumberUtil.parseInt(sBalEP, 16);
        int oldM = NumberUtil.parseInt(sM, 16);
        // M is the balance after cancelling. It is compared with nowM, not stored directly; the
        // record uses the earlier parts' sum.
        int M = bal - oldM;

        appendLogBuilder("\n 현재 잔액 : " + sBalEP + " [" + bal + "]");
        appendLogBuilder("\n 취소 금액 : " + sM + " [" + oldM + "]");
        appendLogBuilder("\n 출금후 예상 잔액 : " + M);

        int nowM = cancelCouponAmount + cancelPrePayAmount + cancelPostPayAmount;
        if (M != nowM) {
            appendLogBuilder("\n 금액이상 : " + M + " [9101]");
            return SW_LARGEAMOUNT_9101;
        }

        String partAmount = BinaryUtil.intToHexString(oldM, 8);
        String totalAmount = BinaryUtil.intToHexString(nowM, 8);
        String purseIDsam = apduCancelLoad.getIdLSAM();
        String purseNTsam = apduCancelLoad.getNtLSAM();

        // The record body carries tag 04, while the trans code handed to
        // insertPurseDataAndUpdateSession is 40, the same code cancel purchase uses.
        String dataOr = "0418";         //Tag 04, Length 18
        dataOr += totalAmount;          //BALep
        dataOr += mNTep;                //NTEP
        dataOr += partAmount;           //M(취소금액)
        dataOr += purseIDsam;           //IDSam
        dataOr += purseNTsam;           //NTSam

        appendLogBuilder(" \n dataPurse : " + dataOr);
        appendLogBuilder(" \n Tag       : 04");
        appendLogBuilder(" \n Length    : 18");
        appendLogBuilder(" \n BALep     : " + totalAmount);
        appendLogBuilder(" \n NTep      : " + mNTep);
        appendLogBuilder(" \n M         : " + partAmount);
        appendLogBuilder(" \n IDsam     : " + purseIDsam);
        appendLogBuilder(" \n NTsam     : " + purseNTsam);

        insertPurseDataAndUpdateSession(dataOr, mNTep, mSESep, cancelCouponAmount, cancelPrePayAmount, cancelPostPayAmount, "40");

        String BALep = totalAmount;
        String ntsam = purseNTsam;
        String keyData = BALep + ntsam;

        String mySign3 = getSign3(keyData);
        mPreIDsam = purseIDsam;

        String sRet = "";
        sRet += BALep;
        sRet += mySign3;
        return sRet;
    }

    /**
     * Checks CLA 0x90, P1 0, P2 0 and a 24-byte body, and parses the body into ApduCancelLoad. It
     * returns an empty response string and writes no purse record.
     */
    private String processOnlineCancelLoad(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processOnlineCancelLoad 함수 ======================");

        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int len = apdu.getNc();
        if (cCla != 0x90) {                                         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x00) {                                   //[ P1_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0) {                                      //[ P2_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (len != 0x18) {
            return SW_FAIL_LC_6700;
        }

        ApduCancelLoad apduCancelLoad = ApduCancelLoad.INSTANCE;
        apduCancelLoad.init(apdu.getData(), cP2);
        apduCancelLoad.getSign2();

        return "";
    }

    /**
     * Completes a payment after INITIALIZE. P1 picks the log type (0 none, 1 transit, 2 parking, 3
     * tollway), and P2 1 allows eight more body bytes. The body starts with IDsam and NTsam, and
     * Sign2 sits at a P1-dependent offset. After the log is stored and the balance checks pass, a
     * tag-01 purse record is written and Sign3 is returned.
     */
    private String processPurchase(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processPurchase 함수 ======================");

        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int len = apdu.getNc();
        if (cCla != 0x90) {         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if ((cP1 != 0) && cP1 != 1 && cP1 != 2 && cP1 != 3) {  //[ P1-00,01,02,03 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0 && cP2 != 1) {      //[ P2_00, P2_01 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP1 == 0 && cP2 == 0 && len != 0x12) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 1) && (cP2 == 0) && (len != 0x44)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 2) && (cP2 == 0) && (len != 0x40)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 3) && (cP2 == 0) && (len != 0x26)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 0) && (cP2 == (short) 0x01) && (len != 0x1A)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 1) && (cP2 == (short) 0x01) && (len != 0x4C)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 2) && (cP2 == (short) 0x01) && (len != 0x48)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 3) && (cP2 == (short) 0x01) && (len != 0x2E)) {
            return SW_FAIL_LC_6700;
        }

        // Without a preceding INITIALIZE there is no amount or session for this payment, so it
        // answers 9103.
        appendLogBuilder("\n이전 명령어 [" + processingNum + "]");
        if (processingNum != INS_INITIALIZE) {
            return SW_FAIL_ORDER_9103;//명령어가 순차적이지 않다면
        }

        byte[] hDataB = apdu.getData();
        String sData = BinaryUtil.toHexString(hDataB);

        // The first eight bytes are IDsam and the next four NTsam; every slice below is in hex
        // characters.
        String bos = sData.substring(0, 16);    // IDSam
        String nTsam = sData.substring(16, 24); // NTSam

        appendLogBuilder("\nPurchase46 거래금액 [" + mMpda + "] IDsam [" + bos + "] NTsam [" + nTsam + "]");

        // Each offset points at the last four bytes of the P2 0 body. For P1 1, 68 bytes are 136
        // characters and Sign2 is characters 128 to 136; with P2 1 the extra eight bytes follow
        // it.
        int dataIdx = 0;
        if (cP1 == 1) {
            dataIdx = 128;      //Traffic
        } else if (cP1 == 2) {
            dataIdx = 120;      //parking
        } else if (cP1 == 3) {
            dataIdx = 68;       //tollway
        } else {
            dataIdx = 28;
        }
        String Sign2 = sData.substring(dataIdx, dataIdx + 8);
        if (!verifySign2(apdu, Sign2)) {
            return SW_FAIL_SIGN_910F;
        }

        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
        sqLiteHandler.openSQLite(CardService.this);

        try {
            if ((cP1 == 1) && (cP2 == 0 || cP2 == 1)) { //교통
                // Transit logs are rebuilt as tag 01 with length 0x32 (50 bytes) from the 50 bytes
                // after NTsam. Parking logs put mMpda in front of 46 bytes, making 50 when mMpda
                // is eight hex characters. Tollway logs keep 20 bytes with no header.
                String aTrLog = "0132" + sData.substring(24, 124);
                appendLogBuilder("\ntraffic add value is " + aTrLog);
                sqLiteHandler.insertTrans(mNTep, aTrLog);
                sqLiteHandler.getTrans();
            } else if ((cP1 == 2) && (cP2 == 0 || cP2 == 1)) {  //주차장
                String aDiLog = "0132" + mMpda + sData.substring(24, 116);
                appendLogBuilder("\nparking add value is " + aDiLog);
                sqLiteHandler.insertParking(mNTep, aDiLog);
                sqLiteHandler.getParking();
            } else if ((cP1 == 3) && (cP2 == 0 || cP2 == 1)) {   //고속도로
                String aTolLog = sData.substring(24, 64);
                appendLogBuilder("\ntollway add value is " + aTolLog);
                sqLiteHandler.insertTollway(mNTep, aTolLog);
                sqLiteHandler.getTollway();
            }
        } catch (Exception e) {
            // Storage errors are only printed, and the payment continues without the log row.
            e.printStackTrace();
        }

        DataPurse data = EFPurse.INSTANCE.read(0);

        // A purse tagged FF, or a serial number behind the saved one, blocks with 6984. Then the
        // balance must still equal mBal from INITIALIZE (910F) and cover the amount (9101).
        if ("FF".equals(data.getTagString())) {
            return SW_CARD_BLOCK_6984;
        } else if (LocalPreference.getLastNTep(this) > data.getNtEpInt()) {
            return SW_CARD_BLOCK_6984;
        }

        int tempM = Integer.parseInt(mMpda, 16);
        int bal = data.getBalEpInt();

        int M = bal - tempM;   //최종잔액

        // 읽었던 잔액과 현재 잔액이 다르면 거부
        if (!data.getBalEpString().equals(mBal)) {
            // mBal was read at INITIALIZE, so a purse record written in between makes this payment
            // fail with 910F.
            return SW_FAIL_SIGN_910F;
        }
        if (M < 0) {
            onNotify("잔액 부족(9101)");
            return SW_LARGEAMOUNT_9101;
        }

        // The amount is taken from the coupon part first, then prepaid, then postpaid. For
        // example, coupon 1000, prepaid 2000, postpaid 500 and amount 1500 give 0, 1500 and 500.
        int oldBalCoupon = data.getBalEvtInt();
        int oldBalPrePay = data.getBalPreInt();
        int oldBalPostPay = data.getBalPostInt();

        appendTerminalLog(" bal [" + bal + "] balCoupon [" + oldBalCoupon + "] balPrePay [" + oldBalPrePay + "] balPostPay [" + oldBalPostPay + "]\n");
        // 쿠폰, 선불, 후불 순으로 차감
        oldBalCoupon = oldBalCoupon - tempM;
        if (oldBalCoupon < 0) {
            oldBalPrePay += oldBalCoupon;
            oldBalCoupon = 0;
        }
        if (oldBalPrePay < 0) {
            oldBalPostPay += oldBalPrePay;
            oldBalPrePay = 0;
        }
        if (oldBalPostPay < 0) {
            oldBalPostPay = 0;
        }

        // The new balance in hex goes into the tag-01 record and into Sign3's key data after IDsam
        // and NTsam.
        String purseBalEpString = BinaryUtil.toHexString(BinaryUtil.parseBinary(M));
        String sPurseData = "0118" + purseBalEpString + mNTep + mMpda + bos + nTsam;
        insertPurseDataAndUpdateSession(sPurseData, mNTep, mSESep, oldBalCoupon, oldBalPrePay, oldBalPostPay, "01");

        String lat = String.valueOf(LocalPreference.getLatitude(CardService.this));
        String lng = String.valueOf(LocalPreference.getLongitude(CardService.this));

        appendLogBuilder("\n거래내역 [" + sPurseData + "] " +
                "\n일련번호 [" + mNTep + "]" +
                "  \n거래금액 [" + tempM + "]" +
                "  \n잔액 [" + bal + "]" +
                "  \n최종잔액 [" + M + "]" +
                "  \n위경도" + lat + "," + lng);

        String dpKeyData = bos + nTsam + BinaryUtil.toHexString(BinaryUtil.parseBinary(M));
        String mySign3 = getSign3(dpKeyData);

        mPreIDsam = bos;
        // Both flags tell a following APPEND RECORD that the payment is done and its log can go
        // under mNTep. The blocks below clear them again when the logs arrived before the payment.
        purchaseCount = 1;
        purchaseCount2 = 1;

        // 지불 전에 append record 로 받은 거래내역 저장
        if (appendRecordCount == 1 && !StringUtil.isEmpty(appendRecordData)) {
            // A transit log appended before the payment is stored now under this payment's serial
            // number, and the pending copy is cleared.
            appendRecordCount = 0;
            purchaseCount = 0;

            SQLiteHandler sqLiteHandler2 = SQLiteHandler.INSTANCE;
            sqLiteHandler2.openSQLite(CardService.this);
            sqLiteHandler2.insertTrans(mNTep, appendRecordData);
            sqLiteHandler2.getTrans();

            appendRecordData = null;
        }

        if (appendRecordCount2 == 1 && !StringUtil.isEmpty(appendRecordData2)) {
            appendRecordCount2 = 0;
            purchaseCount2 = 0;

            SQLiteHandler sqLiteHandler2 = SQLiteHandler.INSTANCE;
            sqLiteHandler2.openSQLite(CardService.this);
            sqLiteHandler2.insertTrans2(mNTep, appendRecordData2);
            sqLiteHandler2.getTrans2();
            appendRecordData2 = null;
        }

        // processingNum returns to 0, so another payment needs another INITIALIZE, which in turn
        // needs a new SELECT because initializeCount is now 1.
        processingNum = 0;

        appendLogBuilder("\n=================================================================");
        return mySign3;
    }

    /**
     * Accepts only CLA 0x90, P1 0, P2 0 and an 18-byte body after INITIALIZE. After checking Sign2
     * it leaves the purse unchanged and returns Sign3 over IDsam, NTsam and the current balance.
     */
    private String processRepurchase(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processRepurchase 함수 ======================");

        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int len = apdu.getNc();
        if (cCla != 0x90) {         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if ((cP1 != 0)) {    //[ P1_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0) {      //[ P2_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (len != 0x12) {
            return SW_FAIL_LC_6700;
        }

        if (processingNum != INS_INITIALIZE) {
            return SW_FAIL_ORDER_9103;//명령어가 순차적이지 않다면
        }

        byte[] hDataB = apdu.getData();
        String sData = BinaryUtil.toHexString(hDataB);

        String bos = sData.substring(0, 16);    //IDSam
        String nTsam = sData.substring(16, 24);  //NTSam

        String Sign2 = "";
        // P1 is limited to 0 above, so Sign2 is read from characters 28 to 36, the last four bytes
        // of the 18-byte body.
        if (cP1 == 1) {
            Sign2 = sData.substring(128, 136);
        } else if (cP1 == 2) {
            Sign2 = sData.substring(120, 128);
        } else if (cP1 == 3) {
            Sign2 = sData.substring(68, 76);
        } else {
            Sign2 = sData.substring(28, 36);
        }

        if (!verifySign2(apdu, Sign2)) {
            return SW_FAIL_SIGN_910F;
        }

        // The amount is parsed only for the log line; Sign3 uses the current balance unchanged.
        int tempM = Integer.parseInt(mMpda, 16);
        int bal = Integer.parseInt(EFPurse.INSTANCE.read(0).getBalEpString(), 16);
        int Mtotal = bal;

        appendLogBuilder("\nRePurchase48 거래금액 [" + tempM + "] 잔액 [" + bal + "] 최종잔액 [" + Mtotal + "]");

        String dpKeyData = bos + nTsam + BinaryUtil.toHexString(BinaryUtil.parseBinary(bal));
        String mySign3 = getSign3(dpKeyData);

        mPreIDsam = bos;

        appendLogBuilder("\n=================================================================");
        return mySign3;
    }

    /**
     * Uses the same checks, log storage and Sign2 offsets as processPurchase. It adds the amount
     * back to the balance and the prepaid part and writes a tag-40 record. For example, balance
     * 3000 and amount 000004E2 (1250) give 4250.
     */
    private String processCancelpurchase(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processCancelpurchase 함수 ======================");

        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int len = apdu.getNc();
        if (cCla != 0x90) {         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if ((cP1 != 0) && cP1 != 1 && cP1 != 2 && cP1 != 3) {  //[ P1-00,01,02,03 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0 && cP2 != 1) {      //[ P2_00, P2_01 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP1 == 0 && cP2 == 0 && len != 0x12) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 1) && (cP2 == 0) && (len != 0x44)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 2) && (cP2 == 0) && (len != 0x40)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 3) && (cP2 == 0) && (len != 0x26)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 0) && (cP2 == 0x01) && (len != 0x1A)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 1) && (cP2 == 0x01) && (len != 0x4C)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 2) && (cP2 == 0x01) && (len != 0x48)) {
            return SW_FAIL_LC_6700;
        } else if ((cP1 == 3) && (cP2 == 0x01) && (len != 0x2E)) {
            return SW_FAIL_LC_6700;
        }

        if (processingNum != INS_INITIALIZE) {
            return SW_FAIL_ORDER_9103;//명령어가 순차적이지 않다면
        }

        byte[] hDataB = apdu.getData();
        String sData = BinaryUtil.toHexString(hDataB);

        String bos = sData.substring(0, 16);    //IDSam
        String nTsam = sData.substring(16, 24);  //NTSam

        String Sign2 = "";
        if (cP1 == 1) {
            Sign2 = sData.substring(128, 136);
        } else if (cP1 == 2) {
            Sign2 = sData.substring(120, 128);
        } else if (cP1 == 3) {
            Sign2 = sData.substring(68, 76);
        } else {
            Sign2 = sData.substring(28, 36);
        }

        if (!verifySign2(apdu, Sign2)) {
            return SW_FAIL_SIGN_910F;
        }

        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
        sqLiteHandler.openSQLite(CardService.this);

        try {
            if ((cP1 == 1) && (cP2 == 0 || cP2 == 1)) { //교통
                String aTrLog = "0132" + sData.substring(24, 124);
                appendLogBuilder("\ntraffic add value is " + aTrLog);
                sqLiteHandler.insertTrans(mNTep, aTrLog);
                sqLiteHandler.getTrans();
            } else if ((cP1 == 2) && (cP2 == 0 || cP2 == 1)) {  //주차장
                String aDiLog = "0132" + mMpda + sData.substring(24, 116);
                appendLogBuilder("\nparking add value is " + aDiLog);
                sqLiteHandler.insertParking(mNTep, aDiLog);
                sqLiteHandler.getParking();
            } else if ((cP1 == 3) && (cP2 == 0 || cP2 == 1)) {   //고속도로
                String aTolLog = sData.substring(24, 64);
                appendLogBuilder("\ntollway add value is " + aTolLog);
                sqLiteHandler.insertTollway(mNTep, aTolLog);
                sqLiteHandler.getTollway();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DataPurse data = EFPurse.INSTANCE.read(0);
        int tempM = Integer.parseInt(mMpda, 16);
        int bal = Integer.parseInt(data.getBalEpString(), 16);
        int MLimitTotal = bal + tempM;  //취소 후 잔액
        int oldBalCoupon = data.getBalEvtInt();
        int oldBalPrePay = data.getBalPreInt();
        int oldBalPostPay = data.getBalPostInt();

        appendLogBuilder("\n 직전거래 oldBalEpCoupon : " + oldBalCoupon);
        appendLogBuilder("\n 직전거래 oldBalEpPrePay : " + oldBalPrePay);
        appendLogBuilder("\n 직전거래 oldBalEpPostPay : " + oldBalPostPay);
        appendLogBuilder("\n 직전거래 취소예정금액 : " + MLimitTotal);

        String purseBalEpString = BinaryUtil.toHexString(BinaryUtil.parseBinary(MLimitTotal));
        String sPurseData = "4018";
        sPurseData += purseBalEpString; //BALep
        sPurseData += mNTep;            //NTEP
        sPurseData += mMpda;            //거래금액
        sPurseData += bos;              //IDSam
        sPurseData += nTsam;            //NTSam
        appendLogBuilder("\npurse data : " + sPurseData + "\n길이 [" + sPurseData.length() + "]");

        // The amount is returned to the prepaid part alone, whichever parts the original payment
        // drew from.
        insertPurseDataAndUpdateSession(sPurseData, mNTep, mSESep, oldBalCoupon, oldBalPrePay + tempM, oldBalPostPay, "40");

        appendLogBuilder("\nCancelPurchase 거래금액 [" + tempM + "] 잔액 [" + bal + "] 최종잔액 [" + MLimitTotal + "] 위경도"
                + String.valueOf(LocalPreference.getLatitude(CardService.this)) + "," + String.valueOf(LocalPreference.getLongitude(CardService.this))
        );

        String dpKeyData = bos + nTsam + BinaryUtil.toHexString(BinaryUtil.parseBinary(MLimitTotal));
        String mySign3 = getSign3(dpKeyData);

        mPreIDsam = bos;

        appendLogBuilder("\n=================================================================");
        return mySign3;
    }

    /**
     * INITIALIZE for INS 0x02 with CLA 0x90, P1 0 to 2, P2 0 and a four-byte body. P1 0 returns
     * the head and Sign1. P1 1 and 2 also return the previous IDsam, amount and serial number.
     */
    private String processInitializeCard(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processInitializeCard 함수 ======================");

        String sRet = "";
        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        short len = (short) apdu.getNc();
        appendLogBuilder("\nlen is " + len);

        if (cCla != 0x90) {                                         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x00 && cP1 != 0x01 && cP1 != 0x02) {    //[ P1_00, P1_01, P1_02 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0x00) {                                   //[ P2_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (len != 0x004) {
            return SW_FAIL_LC_6700;
        }

        String sign1 = getCardSign1(cP1);
        EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
        String sHead = purseInfoEF.getAlgString();
        sHead += purseInfoEF.getVkString();

        EFPurse efPurse = EFPurse.INSTANCE;
        String balEpString = (efPurse.read(0).getBalEpString());
        sHead += balEpString;
        sHead += purseInfoEF.getIdCenterString();
        sHead += purseInfoEF.getIdEpString();
        sHead += mNTep;

        appendLogBuilder("\n");
        appendLogBuilder("\nAlgId    : " + purseInfoEF.getAlgString());
        appendLogBuilder("\nVk       : " + purseInfoEF.getVkString());
        appendLogBuilder("\nBalEp    : " + efPurse.read(0).getBalEpString());
        appendLogBuilder("\nIdCenter : " + purseInfoEF.getIdCenterString());
        appendLogBuilder("\nIdEp     : " + purseInfoEF.getIdEpString());
        appendLogBuilder("\nNtEp     : " + mNTep);
        if (cP1 == 0) {
            sRet = sHead + sign1 + SW_APDU_OK_9000;
        } else if (cP1 == 1) {
            // For P1 1 and 2 the current amount must equal the previous transaction's amount, or
            // the answer is 9124.
            if (!mPreMpda.equals(mMpda)) {  //직전 거래와 현재 지불금액이 다를경우
                return SW_PRE_NOTMATCH_9124;
            }
            sRet = sHead + mPreIDsam + mPreMpda + mPreNTep + sign1 + SW_APDU_OK_9000;
            appendLogBuilder("\nmPreIDsam : " + mPreIDsam);
            appendLogBuilder("\nmPreMpda : " + mPreMpda);
            appendLogBuilder("\nmPreNTep : " + mPreNTep);
            appendLogBuilder("\nsign1 : " + sign1);
        } else if (cP1 == 2) {
            if (!mPreMpda.equals(mMpda)) {  //직전 거래와 현재 지불금액이 다를경우
                return SW_PRE_NOTMATCH_9124;
            }
            sRet = sHead + mPreIDsam + mPreMpda + mPreNTep + sign1 + SW_APDU_OK_9000;
            appendLogBuilder("\nmPreIDsam : " + mPreIDsam);
            appendLogBuilder("\nmPreMpda : " + mPreMpda);
            appendLogBuilder("\nmPreNTep : " + mPreNTep);
            appendLogBuilder("\nsign1 : " + sign1);
        } else {
            sRet = SW_UNKNOWN_P12_6B00;
        }
        appendLogBuilder("\n=================================================================");
        return sRet;
    }

    /**
     * Purchase for INS 0x04. P2 names the log file (00 none, E3 transit, E5 parking, C6 tollway)
     * with body sizes of 18, 70, 70 and 38 bytes. Sign2 is always hex characters 28 to 36 and the
     * log starts at character 36. P1 0 pays, P1 2 cancels and P1 1 writes no purse record; all
     * return Sign3 over IDsam, NTsam and the resulting balance.
     */
    private String processPurchaseCard(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processPurchaseCard 함수 ======================");

        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        int len = apdu.getNc();

        if (cCla != 0x90) {     //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x00 && cP1 != 0x01 && cP1 != 0x02) {         //[ P1_00, P1_01, P1_02 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0x00 && (cP2 != 0xE3 && cP2 != 0xE5 && cP2 != 0xC6)) {  //[ P2_00, P2_E3(SFI_TRANS), P2_E5(SFI_PARKING), P2_C6(SFI_TOLLWAY) ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 == 0x00 && len != 0x12) {
            return SW_FAIL_LC_6700;
        } else if (cP2 == 0xE3 && len != 0x46) {
            return SW_FAIL_LC_6700;
        } else if (cP2 == 0xE5 && len != 0x46) {
            return SW_FAIL_LC_6700;
        } else if (cP2 == 0xC6 && len != 0x26) {
            return SW_FAIL_LC_6700;
        }

        // Like processPurchase, this needs INITIALIZE first and resets processingNum on success.
        if (processingNum != INS_INITIALIZE) {
            return SW_FAIL_ORDER_9103;      //명렁어 순차적이지 않다면
        }

        byte[] hDataB = apdu.getData();
        String sData = BinaryUtil.toHexString(hDataB);
        String bos = sData.substring(0, 16);        //IDSam
        String nTsam = sData.substring(16, 24);     //NTSam
        String Sign2 = sData.substring(28, 36);

        if (!verifyCardSign2(apdu, Sign2)) {
            return SW_FAIL_SIGN_910F;
        }

        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
        sqLiteHandler.openSQLite(this);

        try {
            // Only P1 0 and 2 store the log. Transit and parking keep 52 bytes (characters 36 to
            // 140) and tollway keeps 20.
            if ((cP2 == 0xE3) && (cP1 == 0x00 || cP1 == 0x02)) {            //[ SFI_TRANS ]
                String aTrLog = sData.substring(36, 140);
                appendLogBuilder("\ntraffic add value is " + aTrLog);
                sqLiteHandler.insertTrans(mNTep, aTrLog);
                sqLiteHandler.getTrans();
            } else if ((cP2 == 0xE5) && (cP1 == 0x00 || cP1 == 0x02)) {     // [ SFI_PARKING ]
                String aDiLog = sData.substring(36, 140);
                appendLogBuilder("\nparking add value is " + aDiLog);
                sqLiteHandler.insertParking(mNTep, aDiLog);
                sqLiteHandler.getParking();
            } else if ((cP2 == 0xC6) && (cP1 == 0x00 || cP1 == 0x02)) {     // [ SFI_TOLLWAY ]
                String aTolLog = sData.substring(36, 76);
                appendLogBuilder("\ntollway add value is " + aTolLog);
                sqLiteHandler.insertTollway(mNTep, aTolLog);
                sqLiteHandler.getTollway();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DataPurse data = EFPurse.INSTANCE.read(0);
        int tempM = Integer.parseInt(mMpda, 16);    //요청금액
        int bal = data.getBalEpInt();               //잔액
        int M = bal - tempM;                        //최종잔액

        int oldBalCoupon = data.getBalEvtInt();
        int oldBalPrePay = data.getBalPreInt();
        int oldBalPostPay = data.getBalPostInt();

        appendTerminalLog(" bal [" + bal + "] balCoupon [" + oldBalCoupon + "] balPrePay [" + oldBalPrePay + "] balPostPay [" + oldBalPostPay + "]\n");
        if (cP1 == 0x00 || cP1 == 0x02) {
            String purseTag;
            // The order differs from processPurchase: the sub-balance deduction and its 9101 come
            // first, then the mBal 910F check and the serial 6984 check. The new balance is
            // recomputed as the sum of the three parts.
            if (cP1 == 0x00) {  //지불
                appendLogBuilder("\n 직전거래 oldBalEpCoupon : " + oldBalCoupon);
                appendLogBuilder("\n 직전거래 oldBalEpPrePay : " + oldBalPrePay);
                appendLogBuilder("\n 직전거래 oldBalEpPostPay : " + oldBalPostPay);
                appendLogBuilder("\n 직전거래 지불 예정금액 : " + M);
                // 쿠폰, 선불, 후불 순으로 차감
                oldBalCoupon = oldBalCoupon - tempM;
                if (oldBalCoupon < 0) {
                    oldBalPrePay += oldBalCoupon;
                    oldBalCoupon = 0;
                }
                if (oldBalPrePay < 0) {
                    oldBalPostPay += oldBalPrePay;
                    oldBalPrePay = 0;
                }
                if (oldBalPostPay < 0) {
                    return SW_LARGEAMOUNT_9101;
                }

                if (!data.getBalEpString().equals(mBal)) {   // 읽었던 잔액과 다르면 거부
                    return SW_FAIL_SIGN_910F;
                }

                if (LocalPreference.getLastNTep(this) > data.getNtEpInt()) {
                    return SW_CARD_BLOCK_6984;
                }
                M = oldBalCoupon + oldBalPrePay + oldBalPostPay;
                purseTag = "01";
            } else {   //지불 취소
                // A cancel adds the amount to the balance and to the prepaid part, and the record
                // is tagged 40.
                M = bal + tempM;
                oldBalPrePay += tempM;
                purseTag = "40";
            }

            String dataPurse = purseTag + "18" + BinaryUtil.toHexString(BinaryUtil.parseBinary(M)) + mNTep + mMpda + bos + nTsam;
            appendLogBuilder("\n purse data is " + dataPurse + ". len [" + dataPurse.length() + "]");
            insertPurseDataAndUpdateSession(dataPurse, mNTep, mSESep, oldBalCoupon, oldBalPrePay, oldBalPostPay, purseTag);
        }

        appendLogBuilder("\nPurchase04 거래금액 [" + tempM + "] 잔액 [" + bal + "] 최종잔액 [" + M + "]");

        // For P1 1, M stays the balance minus the amount, even though no record is written.
        String dpKeyData = bos + nTsam + BinaryUtil.toHexString(BinaryUtil.parseBinary(M));
        String mySign3 = getSign3(dpKeyData);

        mPreIDsam = bos;
        processingNum = 0;

        appendLogBuilder("\n=================================================================");
        return mySign3;
    }

    /**
     * Opens SQLite and returns the session from the loaded table's read() without a serial number.
     * The result may be null, which INITIALIZE turns into 9103 and SELECT skips.
     */
    private DataSessionKey getSessionKey() {
        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
        sqLiteHandler.openSQLite(this);
        return sqLiteHandler.getSession().read();
    }

    /**
     * Calls getZalbenixSetting before reading the transaction key from EFZalbenixSetting.
     * verifyAppendMac uses this key whenever mRep is set.
     */
    private String getDpKey() {
        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
        sqLiteHandler.openSQLite(this);
        sqLiteHandler.getZalbenixSetting();
        EFZalbenixSetting settingEF = EFZalbenixSetting.INSTANCE;
        return settingEF.getKeyTrans();
    }

    /**
     * Key data is balance, center ID and purse ID, plus the amount for load, or plus the previous
     * IDsam, amount and mNTep for cancel load. Unload adds nothing. A crypto error leaves Sign1
     * empty.
     */
    private String getLoadUnloadSign1(int cP1) {
        String keyData = "";
        if (cP1 <= 1) {
            if (cP1 == 1) {  // UnLoad
                String balEpString = EFPurse.INSTANCE.read(0).getBalEpString();
                EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
                keyData = balEpString + purseInfoEF.getIdCenterString() + purseInfoEF.getIdEpString();
            } else { //Load
                String balEpString = EFPurse.INSTANCE.read(0).getBalEpString();
                EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
                keyData = balEpString + purseInfoEF.getIdCenterString() + purseInfoEF.getIdEpString() + mMpda;
            }
        } else if (cP1 == 2) { // Cancel Load
            String balEpString = EFPurse.INSTANCE.read(0).getBalEpString();
            EFPurseInfo infoEF = EFPurseInfo.INSTANCE;
            keyData = balEpString + infoEF.getIdCenterString() + infoEF.getIdEpString() + mPreIDsam + mMpda + mNTep;
        }

        appendLogBuilder("\n    LoadSign1 key data is " + keyData);

        String sign1 = "";
        try {
            sign1 = CryptoAuth.getSign(keyData, mSESep);
            appendLogBuilder("\n    LoadSign1 data is " + sign1 + ". P1 is " + cP1);

            // Keeps the eight hex characters that end eight before the end; of a 32-character
            // signature that is characters 16 to 24. The Sign2 checks and getSign3 use the same
            // window.
            sign1 = sign1.substring(sign1.length() - 16, sign1.length() - 8);
            appendLogBuilder("\n    LoadSign1.substring(length-16, length-8) data is " + sign1 + ". P1 is " + cP1);

        } catch (CryptoException e) {
            e.printStackTrace();
        }

        return sign1;
    }

    /**
     * Key data is algorithm, Vk and balance, with the previous IDsam, amount and serial number
     * added for P1 4 and 5.
     */
    private String getSign1(int cP1) {
        String keyData = "";

        if (cP1 == 4) {
            EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
            String balEpString = EFPurse.INSTANCE.read(0).getBalEpString();
            keyData = purseInfoEF.getAlgString() + purseInfoEF.getVkString() + balEpString + mPreIDsam + mPreMpda + mPreNTep;
        } else if (cP1 == 5) {
            EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
            String balEpString = EFPurse.INSTANCE.read(0).getBalEpString();
            keyData = purseInfoEF.getAlgString() + purseInfoEF.getVkString() + balEpString + mPreIDsam + mPreMpda + mPreNTep;
        } else {
            EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
            String balEpString = (EFPurse.INSTANCE.read(0).getBalEpString());
            keyData = efPurseInfo.getAlgString() + efPurseInfo.getVkString() + balEpString;
        }
        appendLogBuilder("\n    Sign1 key data is " + keyData);

        String sign1 = "";
        try {
            sign1 = CryptoAuth.getSign(keyData, mSESep);
            appendLogBuilder("\n    Sign1 data is " + sign1 + ". P1 is " + cP1);

            // P1 3 keeps the first eight characters of the signature; other P1 values keep the
            // later window.
            if (cP1 == 3) {
                sign1 = sign1.substring(0, 8);
            } else {
                sign1 = sign1.substring(sign1.length() - 16, sign1.length() - 8);
            }
        } catch (CryptoException e) {
            e.printStackTrace();
        }

        return sign1;
    }

    /**
     * Same as getSign1 for INS 0x02: P1 1 and 2 add the previous transaction, and P1 0 keeps the
     * first eight characters.
     */
    private String getCardSign1(int cP1) {
        String keyData = "";
        if (cP1 == 1) {
            EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
            String balEpString = (EFPurse.INSTANCE.read(0).getBalEpString());
            keyData = purseInfoEF.getAlgString() + purseInfoEF.getVkString() + balEpString + mPreIDsam + mPreMpda + mPreNTep;
        } else if (cP1 == 2) {
            EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
            String balEpString = (EFPurse.INSTANCE.read(0).getBalEpString());
            keyData = purseInfoEF.getAlgString() + purseInfoEF.getVkString() + balEpString + mPreIDsam + mPreMpda + mPreNTep;
        } else {
            EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
            String balEpString = (EFPurse.INSTANCE.read(0).getBalEpString());
            keyData = purseInfoEF.getAlgString() + purseInfoEF.getVkString() + balEpString;
        }

        appendLogBuilder("\n    Sign1 key data is " + keyData);

        String sign1 = "";
        try {
            sign1 = CryptoAuth.getSign(keyData, mSESep);
            appendLogBuilder("\n    Sign1 data is " + sign1 + ". P1 is " + cP1);

            if (cP1 == 0) {
                sign1 = sign1.substring(0, 8);
            } else {
                sign1 = sign1.substring(sign1.length() - 16, sign1.length() - 8);
            }
        } catch (CryptoException e) {
            e.printStackTrace();
        }

        return sign1;
    }

    /**
     * Recomputes Sign2 with mSESep and compares it ignoring case. Any crypto error counts as a
     * mismatch.
     */
    private boolean verifySign2(CommandAPDU apdu, String sign2) {
        short cP1 = (short) apdu.getP1();
        byte[] hDataB = apdu.getData();
        String sData = BinaryUtil.toHexString(hDataB);
        String ia = sData.substring(0, 16);
        String ib = sData.substring(16, 24);

        // Key data is mMpda, IDsam and NTsam, then the same P1-dependent log slice processPurchase
        // stores. P1 0 adds no slice.
        String keyData = mMpda + ia + ib;
        if (cP1 == 1) {             //Traffic
            keyData += sData.substring(24, 124);
        } else if (cP1 == 2) {      //parking
            keyData += sData.substring(24, 116);
        } else if (cP1 == 3) {      //tollway
            keyData += sData.substring(24, 64);
        }

        String mySign2 = "";
        try {
            mySign2 = CryptoAuth.getSign(keyData, mSESep);

            mySign2 = mySign2.substring(mySign2.length() - 16, mySign2.length() - 8);
            appendLogBuilder("[verifySing2] Terminal Sign2 [" + sign2 + "] MySign2 [" + mySign2 + "]");

            if (!mySign2.equalsIgnoreCase(sign2)) {
                return false;
            }

        } catch (CryptoException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The second parameter is the terminal's Sign2. The key data is IDsam, NTsam, the balance
     * expected after loading and the amount, with the last two taken from ApduInitLoadUnload.
     */
    private boolean verifyLoadSign2(CommandAPDU apdu, String keyData) {
        apdu.getP1();
        apdu.getP2();
        String sData = BinaryUtil.toHexString(apdu.getData());
        String i = sData.substring(0, 16);
        String ib = sData.substring(16, 24);

        ApduInitLoadUnload apduInitLoadUnload = ApduInitLoadUnload.INSTANCE;
        String sBalEP = apduInitLoadUnload.getBalEp();      //현재 잔액
        String sM = apduInitLoadUnload.getM();              //충전할 금액

        // For example, 5000 plus 10000 gives 15000 (0x3A98) as the expected balance.
        int aftData = NumberUtil.parseInt(sBalEP, 16) + NumberUtil.parseInt(sM, 16);
        appendLogBuilder("\n [verifyLoadSign2] 충전후 예상 잔액 : " + aftData);
        String sAftM = BinaryUtil.toHexString(BinaryUtil.parseBinary(aftData));
        String sign2 = i + ib + sAftM + sM;

        appendLogBuilder("\n [verifyLoadSign2] ID SAM   : " + i);
        appendLogBuilder("\n [verifyLoadSign2] NTsam    : " + ib);
        appendLogBuilder("\n [verifyLoadSign2] AFT_AMT  : " + sAftM);
        appendLogBuilder("\n [verifyLoadSign2] REQ_AMT  : " + sM);
        appendLogBuilder("\n [verifyLoadSign2] Sing2 data is " + sign2);

        String mySign2 = "";
        try {
            mySign2 = CryptoAuth.getSign(sign2, mSESep);
            mySign2 = mySign2.substring(mySign2.length() - 16, mySign2.length() - 8);
            appendLogBuilder("\n [verifyLoadSign2] Terminal Sign2 [" + keyData + "] MySign2 [" + mySign2 + "]");

            if (!mySign2.equalsIgnoreCase(keyData)) {
                return false;
            }
        } catch (CryptoException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same pattern for cancel load: the expected balance is the saved balance minus the old
     * amount, as eight hex digits.
     */
    private boolean verifyCancelLoadSign2(CommandAPDU apdu, String keyData) {
        apdu.getP1();
        apdu.getP2();
        String sData = BinaryUtil.toHexString(apdu.getData());
        String i = sData.substring(0, 16);
        String ib = sData.substring(16, 24);

        ApduInitCancelLoad apduInitCancelLoad = ApduInitCancelLoad.INSTANCE;
        String sBalEP = apduInitCancelLoad.getBalEp();      //현재 잔액
        String sM = apduInitCancelLoad.getOldM();           //취소 금액

        // For example, 15000 minus an old amount of 10000 gives 5000, written as 00001388.
        int aftData = NumberUtil.parseInt(sBalEP, 16) - NumberUtil.parseInt(sM, 16);
        appendLogBuilder("\n [verifyCancelLoadSign2] 취소후 예상 잔액 : " + aftData);
        String sAftM = BinaryUtil.intToHexString(aftData, 8);
        String sign2 = i + ib + sAftM + sM;

        appendLogBuilder("\n [verifyCancelLoadSign2] ID SAM   : " + i);
        appendLogBuilder("\n [verifyCancelLoadSign2] NTsam    : " + ib);
        appendLogBuilder("\n [verifyCancelLoadSign2] AFT_AMT  : " + sAftM);
        appendLogBuilder("\n [verifyCancelLoadSign2] REQ_AMT  : " + sM);
        appendLogBuilder("\n [verifyCancelLoadSign2] Sing2 data is " + sign2);

        String mySign2 = "";
        try {
            mySign2 = CryptoAuth.getSign(sign2, mSESep);
            mySign2 = mySign2.substring(mySign2.length() - 16, mySign2.length() - 8);
            appendLogBuilder("\n [verifyCancelLoadSign2] Terminal Sign2 [" + keyData + "] MySign2 [" + mySign2 + "]");

            if (!mySign2.equalsIgnoreCase(keyData)) {
                return false;
            }
        } catch (CryptoException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Sign2 for unload covers IDsam, NTsam and a zero balance as eight hex digits; the amount is
     * not part of it.
     */
    private boolean verifyUnLoadSign2(CommandAPDU apdu, String keyData) {
        apdu.getP1();
        apdu.getP2();
        String sData = BinaryUtil.toHexString(apdu.getData());
        String i = sData.substring(0, 16);
        String ib = sData.substring(16, 24);

        ApduInitLoadUnload apduInitLoadUnload = ApduInitLoadUnload.INSTANCE;
        String sBalEP = apduInitLoadUnload.getBalEp();      //현재 잔액
        String sM = sBalEP;              //출금 금액

        // 출금 후 잔액은 항상 0
        String sAftM = BinaryUtil.intToHexString(0, 8);
        appendLogBuilder("\n [verifyUnLoadSign2] 출금후 예상 잔액 : " + sAftM);
        String sign2 = i + ib + sAftM;

        appendLogBuilder("\n [verifyUnLoadSign2] ID SAM   : " + i);
        appendLogBuilder("\n [verifyUnLoadSign2] NTsam    : " + ib);
        appendLogBuilder("\n [verifyUnLoadSign2] AF_AMT   : " + sAftM);
        appendLogBuilder("\n [verifyUnLoadSign2] REQ_AMT  : " + sM);
        appendLogBuilder("\n [verifyUnLoadSign2] Sing2 data is " + keyData);

        String mySign2 = "";
        try {
            mySign2 = CryptoAuth.getSign(sign2, mSESep);
            mySign2 = mySign2.substring(mySign2.length() - 16, mySign2.length() - 8);
            appendLogBuilder("\n [verifyUnLoadSign2] Terminal Sign2 [" + keyData + "] MySign2 [" + mySign2 + "]");

            if (!mySign2.equalsIgnoreCase(keyData)) {
                return false;
            }
        } catch (CryptoException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same check as verifySign2, but the slice is chosen by P2 and starts at character 36, after
     * Sign2.
     */
    private boolean verifyCardSign2(CommandAPDU apdu, String sign2) {
        apdu.getP1();
        short cP2 = (short) apdu.getP2();
        byte[] hDataB = apdu.getData();
        String sData = BinaryUtil.toHexString(hDataB);
        String ia = sData.substring(0, 16);
        String ib = sData.substring(16, 24);

        String keyData = mMpda + ia + ib;
        if (cP2 == 0xE3) {              //Traffic
            keyData += sData.substring(36, 140);
        } else if (cP2 == 0xE5) {       //parking
            keyData += sData.substring(36, 140);
        } else if (cP2 == 0xC6) {       //tollway
            keyData += sData.substring(36, 76);
        }
        appendLogBuilder("[verifyCardSing2] Sing2 data is " + keyData);

        String mySign2 = "";
        try {
            mySign2 = CryptoAuth.getSign(keyData, mSESep);
            mySign2 = mySign2.substring(mySign2.length() - 16, mySign2.length() - 8);
            appendLogBuilder("[verifyCardSing2] Terminal Sign2 [" + sign2 + "] MySign2 [" + mySign2 + "]");

            if (!mySign2.equalsIgnoreCase(sign2)) {
                return false;
            }
        } catch (CryptoException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the Sign3 window plus 9000. On a crypto error sign3 is empty, substring throws, and
     * processCommandApdu's catch answers 9290.
     */
    private String getSign3(String keyData) {
        String sign3 = "";
        try {
            sign3 = CryptoAuth.getSign(keyData, mSESep);
        } catch (CryptoException e) {
            e.printStackTrace();
            sign3 = "";
        }
        return (sign3.substring(sign3.length() - 16, sign3.length() - 8)) + SW_APDU_OK_9000;
    }

    /**
     * INITIALIZE EP with CLA 0x90, P1 04 and P2 00. The response is algorithm, Vk, center ID,
     * purse ID, balance, mNTep, mRep and Sign1. Unlike processInitialize, the balance comes after
     * the IDs.
     */
    private String processInitializeEp(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processInitializeEp 함수 ======================");

        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();

        if (cCla != 0x90) {         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x04) {   //[ P1_04 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0x00) {   //[ P2_00 ]
            return SW_FAIL_P1P2_6A86;
        } else {
            String sign1 = "";
            // For the APP_TELECOM_HCE_JEONJU telecom, a new rEP is drawn and a session key is
            // derived from mNTep, rEP and a fixed suffix using the update key. That key is kept in
            // update_ses1Key for processUpdateParameterCm and used to sign Sign1.
            if (LocalPreference.getTelecom(CardService.this).equals(Common.APP_TELECOM_HCE_JEONJU)) {
                mRep = StringUtil.getRandomNumber();

                try {
                    String ses1keyData = mNTep + mRep + "80000000";
                    String ses1Key = CryptoAuth.getSign(ses1keyData, EFZalbenixSetting.INSTANCE.getKeyUpdate());
                    update_ses1Key = ses1Key;

                    EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
                    String sign1KeyData = purseInfoEF.getAlgString();
                    sign1KeyData += purseInfoEF.getVkString();
                    sign1KeyData += purseInfoEF.getIdCenterString();
                    sign1KeyData += purseInfoEF.getIdEpString();
                    String balEpString = (EFPurse.INSTANCE.read(0).getBalEpString());
                    sign1KeyData += balEpString;
                    sign1KeyData += "80";

                    appendLogBuilder("\nSign1 key data is - " + sign1KeyData);

                    sign1 = CryptoAuth.getSign(sign1KeyData, ses1Key);
                    appendLogBuilder("\nSign1 data is - " + sign1 + ". P1 is - " + cP1);

                    // This branch keeps characters 16 to 24 of the signature, and the other branch
                    // keeps the first eight. A crypto error leaves Sign1 empty, but the response
                    // is still built.
                    sign1 = sign1.substring(16, 24);
                } catch (CryptoException e) {
                    e.printStackTrace();
                }
            } else {
                EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
                String sign1KeyData = purseInfoEF.getAlgString();
                sign1KeyData += purseInfoEF.getVkString();
                sign1KeyData += purseInfoEF.getIdCenterString();
                sign1KeyData += purseInfoEF.getIdEpString();
                String balEpString = (EFPurse.INSTANCE.read(0).getBalEpString());
                sign1KeyData += balEpString;

                appendLogBuilder("\nSign1 key data is - " + sign1KeyData);

                try {
                    sign1 = CryptoAuth.getSign(sign1KeyData, mSESep);
                    appendLogBuilder("\nSign1 data is - " + sign1 + ". P1 is - " + cP1);

                    sign1 = sign1.substring(0, 8);
                } catch (CryptoException e) {
                    e.printStackTrace();
                }
            }

            // Other telecoms reuse the existing mRep here, which may be empty after SELECT.
            EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
            String sHead = purseInfoEF.getAlgString();
            sHead += purseInfoEF.getVkString();
            sHead += purseInfoEF.getIdCenterString();
            sHead += purseInfoEF.getIdEpString();
            String balEpString = (EFPurse.INSTANCE.read(0).getBalEpString());
            sHead += balEpString;
            sHead += mNTep;
            sHead += mRep;
            sHead += sign1;

            sHead += SW_APDU_OK_9000;
            return sHead;
        }
    }

    /**
     * Updates the expiry date. The body is split into type, center ID, purse ID and an encrypted
     * field, and the field is decrypted with update_ses1Key, so INITIALIZE_EP must have run on
     * this instance first. The response echoes the local IDs, mNTep, the request fields, the old
     * expiry and the decrypted value.
     */
    private String processUpdateParameterCm(CommandAPDU apdu) {
        appendLogBuilder("\n====================== processUpdateParameterCm 함수 ======================");

        short cCla = (short) apdu.getCLA();
        short cP1 = (short) apdu.getP1();
        short cP2 = (short) apdu.getP2();
        apdu.getNc();

        if (cCla != 0x90) {         //[ CLA_90 ]
            return SW_NOTDEF_CLA_6E00;
        } else if (cP1 != 0x00) {   //[ P1_00 ]
            return SW_FAIL_P1P2_6A86;
        } else if (cP2 != 0x00) {   //[ P2_00 ]
            return SW_FAIL_P1P2_6A86;
        } else {
            String hData = BinaryUtil.toHexString(apdu.getData());

            // Offsets are in hex characters: 0 to 2 type, 2 to 18 center ID, 18 to 22 purse ID, 22
            // to 38 encrypted field. The discarded substrings still need 62 characters, so a body
            // under 31 bytes ends as 9290.
            String tcpType = hData.substring(0, 2);
            String tcpIdCenter = hData.substring(2, 18);
            String tcpIDEp = hData.substring(18, 22);
            String tcpEP01 = hData.substring(22, 38);
            hData.substring(38, 54);
            hData.substring(54, 62);

            String key02;
            try {
                // A failed decryption leaves key02 empty. The substring below then throws, and the
                // command ends as 9290 before anything is stored.
                key02 = CryptoAuth.getDcrKey(tcpEP01, update_ses1Key);
            } catch (CryptoException e) {
                e.printStackTrace();
                key02 = "";
            }

            String retString = "01";
            EFPurseInfo purseInfoEF = EFPurseInfo.INSTANCE;
            String STDexpString = purseInfoEF.getSTDexpString();
            retString += purseInfoEF.getIdCenterString();
            retString += purseInfoEF.getIdEpString();
            retString += mNTep;
            retString += tcpType;
            retString += tcpIdCenter;
            retString += tcpIDEp;
            retString += STDexpString; // 기존 Expire Date
            retString += key02; // 변경될 Expire Date
            retString += SW_APDU_OK_9000;

            // The first eight characters of the decrypted value become the new expiry date.
            String expireDateTime = key02.substring(0, 8);
            // An empty result from updateSTDexp skips the database update, but the server request
            // below is still queued.
            String updateExpireDate = purseInfoEF.updateSTDexp(expireDateTime);
            if (!StringUtil.isEmpty(updateExpireDate)) {
                SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
                sqLiteHandler.updatePurseInfo(updateExpireDate, DateUtil.getNow("yyyyMMddHHmmss"));
            }

            String reqVal;
            // Common.AFFILIATES_KEY selects the zone code sent with the request; keys not listed
            // get the literal default.
            switch (Common.AFFILIATES_KEY) {
                case "1022158571":
                    reqVal = Common.ZONE_CODE_VALUE_JEONJU;
                    break;
                case "1022360455":
                    reqVal = Common.ZONE_CODE_VALUE_CHEONGJU;
                    break;
                default:
                    reqVal = "4511";
                    break;
            }

            // The server update runs later as background work, so this response does not wait for
            // the network.
            reqExpireDateChange(CardService.this, expireDateTime, reqVal);
            return retString;
        }
    }

    /**
     * Forwards a status message to the app's OnHceServiceListener with the current balance and -1
     * as the amount. Nothing is sent if the Application is not an IZalbenixApplication or no
     * manager or listener is set.
     */
    private void onNotify(String str) {
        if (!(getApplication() instanceof IZalbenixApplication))
            return;

        IZalbenixApplication app = (IZalbenixApplication) getApplication();
        ZalbenixHceManager zalbenixHCE = app.getZalbenixManager();
        if (zalbenixHCE != null) {
            OnHceServiceListener onHceServiceListener = zalbenixHCE.getOnHceServiceListener();
            if (onHceServiceListener != null)
                onHceServiceListener.onNotify(str, EFPurse.INSTANCE.read(0).getBalEpInt(), -1);
        }
    }

    /**
     * Reports a finished transaction to the listener with a label, the balance and the amount.
     */
    private void onNotify(DataPurse data) {
        DebugLog.d("onNotify");

        if (!(getApplication() instanceof IZalbenixApplication))
            return;

        IZalbenixApplication app = (IZalbenixApplication) getApplication();
        ZalbenixHceManager zalbenixHCE = app.getZalbenixManager();

        if (zalbenixHCE != null) {
            OnHceServiceListener onHceServiceListener = zalbenixHCE.getOnHceServiceListener();
            if (onHceServiceListener != null) {
                String ntEpString = data.getNtEpString();
                // The transit record with the purse record's serial number decides the label. No
                // record gives the label for a non-transit payment, code 0 means boarding and 1
                // alighting; alighting also updates TLTransHce.
                DataTrans trans = EFTrans.INSTANCE.read(ntEpString);
                String str = "";
                if (trans == null) {
                    str = "유통";
                } else {
                    String transInOutParse = Utility.transInOutParse(trans.getInOutString());
                    if (transInOutParse.equals("0")) {
                        str = "승차";
                    } else if (transInOutParse.equals("1")) {
                        TLTransHce.INSTANCE.setTransOutSetting();
                        str = "하차";
                    }

                    // The tagless boarding preference is cleared whenever a matching transit
                    // record exists, whatever its code.
                    LocalPreference.setTaglessTransIn(getApplicationContext(), false);
                }

                onHceServiceListener.onNotify(str, data.getBalEpInt(), data.getAmountInt());
            }
        }
    }

    /**
     * Clears NOW_PROCESSING_NOPENALTY and sends the tagless label with zero amounts, but only when
     * a listener exists; otherwise the flag stays set.
     */
    private void onNoPenalty() {
        DebugLog.d("onNoPenalty");

        if (!(this.getApplication() instanceof IZalbenixApplication))
            return;

        IZalbenixApplication app = (IZalbenixApplication) this.getApplication();
        ZalbenixHceManager zalbenixHCE = app.getZalbenixManager();

        if (zalbenixHCE != null) {
            OnHceServiceListener onHceServiceListener = zalbenixHCE.getOnHceServiceListener();
            if (onHceServiceListener != null) {
                NOW_PROCESSING_NOPENALTY = false;
                onHceServiceListener.onNotify("태그리스", 0, 0);
            }
        }
    }

    /**
     * Runs when the terminal link ends. The NFC flag is cleared first. The rest only runs when no
     * BLE transaction is active.
     */
    @Override
    public void onDeactivated(int reason) {
        DebugLog.d("onDeactivated - isSyncProcessing : " + isSyncProcessing);
        appendTerminalLog("\n onDeactivated " + reason + " (" + DateUtil.getNow2() + ")");
        NOW_PROCESSING_NFC = false;

        // During a BLE transaction only a pending no-penalty is reported, and the method returns
        // before the session, log and sync steps.
        if (NOW_PROCESSING_BLE) {
            if (NOW_PROCESSING_NOPENALTY) onNoPenalty();
            return;
        }

        // The session key is dropped, so the next tap takes one again from SELECT or INITIALIZE.
        mSESep = null;

        SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
        // The hex serial number is shown as eight decimal digits; for example, 0000001A becomes
        // 00000026.
        String ntepString = String.format(Locale.KOREAN, "%08d", NumberUtil.parseInt(mNTep, 16));
        sqLiteHandler.insertTerminalLog(this, ntepString, mLogTerminalAPDU.toString(), DateUtil.getNow());

        // After a command that may have changed the balance, the newest purse record, not mNTep,
        // decides which session is updated and reported.
        if (isSyncProcessing) {
            isSyncProcessing = false;
            sqLiteHandler.openSQLite(this);

            DataPurse lastPurse = EFPurse.INSTANCE.read(0);

            String getNTep = lastPurse.getNtEpString();
            String tag = lastPurse.getTagString();
            DataSessionKey dataSessionKey = EBSessionKey.INSTANCE.read(getNTep);

            DebugLog.d("사용한 NTEP : " + mNTep);
            DebugLog.d("마지막 거래내역 NTEP : " + getNTep);
            DebugLog.d("마지막 거래내역 NTEP 에 해당하는 세션 : " + dataSessionKey);

            // A session missing its trans type gets the purse record's tag. The app is notified
            // only when a session for that serial number exists.
            if (dataSessionKey != null) {
                if (StringUtil.isEmpty(dataSessionKey.getTag())) {
                    // 세션에 거래구분 값이 없으면 현재 거래구분으로 채움
                    privateLog(TAG, getNTep + " 거래구분 코드는 " + tag);
                    sqLiteHandler.updateSession(getNTep, tag);
                }
                onNotify(lastPurse);
            }
            TLTransHce.INSTANCE.setTransFailServer(false);
        }

        // enqueueUniqueWork with KEEP leaves an already pending zalbenixCommonWork in place, so
        // quick successive taps queue it once. It runs only while a network connection is
        // available.
        WorkManager workManager = WorkManager.getInstance(getApplicationContext());
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CommonWork.class);
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        builder.setConstraints(constraints);
        workManager.enqueueUniqueWork("zalbenixCommonWork", ExistingWorkPolicy.KEEP, builder.build());

        privateLog(TAG, "\n==== reason is [" + reason + "]. isSyncProcessing is [" + isSyncProcessing + "]");
    }

    /**
     * Queues ExpireDateChangeWork with the new date and zone code, a five-second delay and a
     * network constraint.
     */
    private void reqExpireDateChange(Context context, final String commValue, final String codeValue) {
        WorkManager workManager = WorkManager.getInstance(getApplicationContext());
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ExpireDateChangeWork.class);

        Data inputData = new Data.Builder()
                .putString("date", commValue)
                .putString("codeValue", codeValue)
                .build();
        builder.setInputData(inputData);
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        builder.setConstraints(constraints);
        // With KEEP, a request made while zalbenixExpireWork is still pending is dropped together
        // with its date.
        builder.setInitialDelay(5L, TimeUnit.SECONDS);
        workManager.enqueueUniqueWork("zalbenixExpireWork", ExistingWorkPolicy.KEEP, builder.build());
    }

    /**
     * Appends a timestamped hex dump to mLogAPDU, only when writeAPDU is set; in picks the
     * direction label.
     */
    private void addLogApdu(boolean in, final byte[] data) {
        if (!writeAPDU) {
            return;
        }
        final String inT = "[%s] From Terminal >>>>\n%s";
        final String outT = "[%s] To Terminal <<<<\n%s";

        String now = DateUtil.getNow("yyyy-MM-dd HH:mm:ss");
        String dataHexString = StringUtil.dump(data, data.length);
        mLogAPDU.append(String.format(Locale.getDefault(), in ? inT : outT, now, dataHexString));

        mLogAPDU.append("\n\n");
        privateLog(TAG, mLogAPDU.toString());
    }

    /**
     * Same as addLogApdu but with free text instead of a dump. processCommandApdu uses it to
     * record the reason a tap was blocked.
     */
    private void addLogComment(boolean in, final String data) {
        if (!writeAPDU) {
            return;
        }
        final String inT = "[%s] From Terminal >>>>\n%s";
        final String outT = "[%s] To Terminal <<<<\n%s";

        String now = DateUtil.getNow("yyyy-MM-dd HH:mm:ss");
        mLogAPDU.append(String.format(Locale.getDefault(), in ? inT : outT, now, data));

        mLogAPDU.append("\n\n");
        privateLog(TAG, mLogAPDU.toString());
    }


    private static void privateLog(String str) {
        privateLog(TAG, str);
    }

    private static void privateLog(String tag, String str) {
    }

    /**
     * Adds text to mLogTerminalAPDU, which onDeactivated stores per serial number and onCreate
     * replaces.
     */
    public static void appendTerminalLog(String str) {
        DebugLog.d(str);
        // When isLogSave is set, the text also goes to a file named by the day, and any file error
        // is ignored.
        if (isLogSave) {
            try {
                FileUtil.saveLog(DateUtil.getNow("yyyy년MM월dd일"), str);
            } catch (Exception e) {
            }
        }

        if (mLogTerminalAPDU != null) {
            mLogTerminalAPDU.append(str);
        }
    }

    /**
     * Records one command or response with the mNTep current at the time; null or empty arrays are
     * skipped.
     */
    private void appendCommandLog(String direction, byte[] command) {
        if (mCommandApduLog == null) return;
        if (command == null || command.length <= 0) return;

        String dataString = BinaryUtil.toHexString(command);
        DataApduLog dataApduLog = new DataApduLog(mNTep, direction, dataString, DateUtil.getNow("yyyy-MM-dd HH:mm:ss"));
        mCommandApduLog.add(dataApduLog);
    }

    /**
     * Collects debug text only when showLog is set, so these calls cost little otherwise.
     */
    public static void appendLogBuilder(String str) {
        if (showLog) {
            if (mLoggerBuilder != null) {
                mLoggerBuilder.append(str);
            }
            privateLog(str);
        }
    }

    /**
     * Returns false when the device lacks the HCE feature or an NFC adapter. Otherwise it
     * registers the four AIDs in CATEGORY_OTHER for this service.
     */
    public static boolean registerAidsForService(Context context) {
        if (!hasSupportHCE(context)) {
            return false;
        }

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter == null) {
            return false;
        }

        final CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
        List<String> mAidsList = new ArrayList<>();
        mAidsList.add(PUBLIC_AID);
        mAidsList.add(ZALBENIX_AID);
        mAidsList.add(T_MONEY_AID);
        mAidsList.add(RAIL_PLUS_AID);
        // Clearing first means the resulting registration holds exactly these four AIDs in that
        // category.
        removeAidsForService(context);

        cardEmulation.registerAidsForService(new ComponentName(context, CardService.class),
                CardEmulation.CATEGORY_OTHER, mAidsList);
        DebugLog.d("registerAidsForService is sucess");
        return true;
    }

    /**
     * Removes this service's dynamic AIDs in CATEGORY_OTHER and logs the result. It returns true
     * whenever HCE and an adapter exist, whatever the removal returned.
     */
    public static boolean removeAidsForService(Context context) {
        if (!hasSupportHCE(context)) {
            return false;
        }

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter == null) {
            return false;
        }

        final CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
        cardEmulation.isDefaultServiceForAid(new ComponentName(context, CardService.class), PUBLIC_AID);
        cardEmulation.isDefaultServiceForAid(new ComponentName(context, CardService.class), ZALBENIX_AID);
        cardEmulation.isDefaultServiceForAid(new ComponentName(context, CardService.class), T_MONEY_AID);
        cardEmulation.isDefaultServiceForAid(new ComponentName(context, CardService.class), RAIL_PLUS_AID);

        DebugLog.d("removeAidsForService is " + cardEmulation.removeAidsForService(new ComponentName(context, CardService.class), CardEmulation.CATEGORY_OTHER));
        return true;
    }

    /**
     * True when this service is the default for at least one of the four AIDs.
     */
    public static boolean isDefaultService(Context context) {
        if (!hasSupportHCE(context)) {
            return false;
        }

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter == null) {
            return false;
        }

        final CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
        boolean bPublic = cardEmulation.isDefaultServiceForAid(new ComponentName(context, CardService.class), PUBLIC_AID);
        boolean bCash = cardEmulation.isDefaultServiceForAid(new ComponentName(context, CardService.class), ZALBENIX_AID);
        boolean bTmoney = cardEmulation.isDefaultServiceForAid(new ComponentName(context, CardService.class), T_MONEY_AID);
        boolean bRailplus = cardEmulation.isDefaultServiceForAid(new ComponentName(context, CardService.class), RAIL_PLUS_AID);

        return bPublic || bCash || bTmoney || bRailplus;
    }

    /**
     * Decided by the FEATURE_NFC_HOST_CARD_EMULATION system feature alone.
     */
    public static boolean hasSupportHCE(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
            DebugLog.d("KITKAT(19) 이상, HCE 지원.");
            return true;
        } else {
            DebugLog.d("KITKAT(19) 이상, HCE 지원하지 않음.");
            return false;
        }
    }

    /**
     * Sends a tagless alighting registration on the app's network executor. It first sets
     * NOW_PROCESSING_BLE and TLTransHce's processing and failure flags, so NFC taps are refused
     * until they are cleared. Within this method, only code HCE_10060 and an exception clear them.
     */
    private void reqTransOutNoPenalty(String goncGofcDvCd, String goncGofcDtlDvCd, String tagCode, String tagId) {
        if (!(this.getApplicationContext() instanceof IZalbenixApplication)) {
            DebugLog.d("reqTransOutNoPenalty return");
            return;
        }
        final IZalbenixApplication app = (IZalbenixApplication) this.getApplicationContext();
        final ZalbenixHceInterface zalbenixHCE = app.getZalbenixManager();
        // Single-element arrays carry the latest tagless number (00 when none is saved), the
        // current time twice and zero counters, the form setTaglessInOutRegist takes.
        String[] noList = {LocalPreference.getTaglessTransLateastNo(getApplicationContext())};
        String[] noListTimeFirst = {DateUtil.getNow("yyyyMMddHHmmss")};
        String[] noListTime = {DateUtil.getNow("yyyyMMddHHmmss")};
        String[] noRcvCnt = {"0"};
        String[] noRssiDbCnt = {"0"};

        if ("".equals(noList[0])) {
            noList[0] = "00";
        }

        // These flags are set before the request runs on another thread, so a tap arriving
        // meanwhile already sees NOW_PROCESSING_BLE.
        TLTransHce hce = TLTransHce.INSTANCE;
        hce.setHceTlTransProcessing(true);
        NOW_PROCESSING_BLE = true;
        hce.setTransFailServer(true);

        app.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                zalbenixHCE.setTaglessInOutRegist(tagCode, tagId, "", "", goncGofcDvCd, "", goncGofcDtlDvCd, "", noList, noListTimeFirst, noListTime, noRcvCnt, noRssiDbCnt,

                        new ZalbeNixListener() {
                            @Override
                            public void onResult(final int requestCode, final int responseCode, final String responseMessage) {

                                try {
                                    DebugLog.d("reqTransOutNoPenalty - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                                    // responseMessage must be JSON. A parse error lands in the
                                    // catch, which clears the flags and resyncs.
                                    JSONObject json = new JSONObject(responseMessage);
                                    String tglsUwbGoncDist = json.optString("tglsUwbGoncDist");
                                    // optDouble returns NaN when the field is absent; the value is
                                    // only logged.
                                    float uwbDistance = (float) json.optDouble("tglsUwbGoncDist", Double.NaN);

                                    DebugLog.d("tglsUwbGoncDist:" + tglsUwbGoncDist + ", uwbDistInServer:" + uwbDistance + ", uwbDistanceIn:"
                                            + LocalPreference.getTaglessUwbDistanceIn(CardService.this.getApplicationContext()));
                                    // Response code 0, and error codes not listed below, broadcast
                                    // the tagless in/out info action.
                                    if (responseCode == 0) {
                                        ZalbenixBroadcast.sendTagless(CardService.this.getApplicationContext(), "action.tagless.trans.inout.info");
                                    } else {
                                        String reason = json.optString("code");
                                        // HCE_10060 clears the BLE flags and resyncs purse data.
                                        if ("HCE_10060".equals(reason)) {
                                            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                                            NOW_PROCESSING_BLE = false;

                                            requestPurchaseSessionKey();
                                        } else if ("HCE_10062".equals(reason) || "HCE_10063".equals(reason)) {
                                            String beforeNtep = json.optString("tglsBfMobTrNo");
                                            if (!"".equals(beforeNtep)) {
                                                requestPurchaseSessionKeyDel(beforeNtep);
                                            } else {
                                                requestPurchaseSessionKey();
                                            }
                                        } else {
                                            ZalbenixBroadcast.sendTagless(CardService.this.getApplicationContext(), "action.tagless.trans.inout.info");
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure clears the BLE flags so NFC works again, then
                                    // resyncs purse data.
                                    e.printStackTrace();
                                    TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                                    NOW_PROCESSING_BLE = false;

                                    requestPurchaseSessionKey();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Starts a tagless purse-list sync through DataSyncController; the completion callback does
     * nothing.
     */
    private void requestPurchaseSessionKey() {
        DataSyncController.syncPurseListTaglessUse(
                getApplicationContext(), true, "", new OnDataSyncTaglessListener() {
                    @Override
                    public void onComplete(int requestCode, int responseCode, String responseMessage) {
                    }
                });
    }

    /**
     * The server sends the earlier serial number in decimal. It is turned into eight hex digits to
     * find the session; for example, 26 becomes 0000001A.
     */
    private void requestPurchaseSessionKeyDel(String beforeNtep) {
        String hex = BinaryUtil.intToHexString(NumberUtil.parseInt(beforeNtep, 10), 8);
        DataSessionKey dataSessionKey = EBSessionKey.INSTANCE.read(hex);
        String keyUse = dataSessionKey.getUseYn();
        DebugLog.d("ntep:" + hex + ", keyUse" + keyUse + ",  꺼낸 세션 : " + dataSessionKey);

        // Only a key still marked unused is stored again as used; the sync below runs either way.
        if ("N".equals(keyUse)) {
            dataSessionKey.setUseYN("Y");

            SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
            sqLiteHandler.insertSession(new DataSessionKey(dataSessionKey, "Y"));
        }

        DataSyncController.syncPurseListTaglessUse(
                getApplicationContext(), true, "", new OnDataSyncTaglessListener() {
                    @Override
                    public void onComplete(int requestCode, int responseCode, String responseMessage) {
                    }
                });
    }

    // 직전 거래가 승차이고 하차 처리가 되지 않은 경우 미하차 처리 요청
    private boolean checkTransOutNoPenalty() {
        // Stays false when a BLE or tagless transaction is running, when the newest transit record
        // is not a boarding, and whenever anything throws.
        boolean bNoPenalty = false;
        try {
            // A running tagless request already covers this case, so no second request starts.
            if (NOW_PROCESSING_BLE)
                return bNoPenalty;
            TLTransHce hce = TLTransHce.INSTANCE;
            if (hce.getHceTlTransProcessing())
                return bNoPenalty;

            // Index 0 is the newest transit record, as elsewhere in this class.
            DataTrans lastDt = EFTrans.INSTANCE.read(0);
            if (lastDt != null) {
                String inOutString = Utility.transInOutParse(lastDt.getInOutString());
                String transLengthString = lastDt.getLengthString();
                // Length 34 hex means a 52-byte record, the size READ RECORD serves. An in/out
                // value of 6A83 is refused the same way.
                if (!transLengthString.equals("34") || inOutString.equals("6A83"))
                    return bNoPenalty;
                if (!inOutString.equals("0")) { //승차가 아니면
                    return bNoPenalty;
                }

                boolean hceTlIn = hce.getHceTlIn();
                boolean isFail = hce.getTransFailServer();

                DebugLog.d("Tagless NoPenalty inOutString:" + inOutString +
                        ", isFail:" + isFail + ", prefTLIn:" + LocalPreference.isTaglessTransIn(getApplication()) + ", hceTlIn:" + hceTlIn +
                        ", transLengthString:" + transLengthString);
                // minute stays -1 when the record has no time, which passes the 120-minute test
                // below; otherwise it is computed from now and the record time.
                String dateTime3 = lastDt.getDateTime3();
                String nowDate = DateUtil.getNow("yyyyMMddHHmm");
                long minute = -1L;
                if (!"".equals(dateTime3))
                    minute = Utility.getAvailableMinute(nowDate, dateTime3);
                // A request starts only when the last server attempt did not fail and either the
                // tagless boarding flag is set or the boarding is at most 120 minutes old. SQLite
                // is closed first.
                if (!isFail && (hceTlIn || minute <= 120L)) {
                    SQLiteHandler sQLiteHandler = SQLiteHandler.INSTANCE;
                    sQLiteHandler.closeSQLite();
                    String tagCode = LocalPreference.getTaglessTransCode(getApplicationContext());
                    String tagId = LocalPreference.getTaglessTransId(getApplicationContext());
                    // Setting this makes onDeactivated during the BLE request call onNoPenalty.
                    // The request codes depend on whether a tag code and id are saved.
                    NOW_PROCESSING_NOPENALTY = true;
                    if (!"".equals(tagCode) && !"".equals(tagId)) {
                        reqTransOutNoPenalty("1", "99", tagCode, tagId);
                    } else {
                        reqTransOutNoPenalty("8", "98", tagCode, tagId);
                    }

                    // A true result makes SELECT answer 9103 for this tap.
                    bNoPenalty = true;
                }
            }
        } catch (Exception e) {
        }

        return bNoPenalty;
    }

}
