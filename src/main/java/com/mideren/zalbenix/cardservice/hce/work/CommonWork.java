/*
 * Runs as a WorkManager job that hands its real work to the application's network executor. If the
 * local database reports a session needing sync, it sends a purse-list sync that asks for any owed
 * session keys and writes the outcome to the terminal log. It goes on to a server status query
 * after a successful sync, or directly when no sync is needed. A successful status query leads to
 * sending the APDU log and then, for a synced purse tagged "01", to reading charge settings that
 * can trigger an auto charge, a limit restore or a safe-return check. The static flags ingSync and
 * ingLogSend keep a second sync or log send from starting while one is pending. The fields
 * dataSync and tag carry the sync decision from startProc into the later callbacks.
 */
package com.mideren.zalbenix.cardservice.hce.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.OnHceServiceListener;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.NumberUtil;

import java.util.Locale;

import org.json.JSONObject;

public class CommonWork extends Worker {

    /**
     * Set in doWork once the context check passes; every later method reaches the manager and the
     * network executor through it, so they depend on doWork having run first.
     */
    private IZalbenixApplication application = null;
    private Context mContext;
    /**
     * Result of checkSessionForSync in startProc. requestServerStatus reads it to decide whether
     * to query charge settings, and whether a failed status query re-enqueues the work.
     */
    private boolean dataSync = false;
    /**
     * Tag of the purse read during sync, such as "01". It stays null when no sync ran, and the
     * charge-settings step also requires dataSync.
     */
    private String tag = null;
    /**
     * Collects the timestamped sync request line and its outcome; the sync callback writes it to
     * the terminal log.
     */
    private StringBuilder mLog;
    /**
     * Static, so it is shared by every CommonWork instance in the process. It is set before
     * sendPurseListSync and cleared first in its callback; a run that finds it true ends without
     * syncing or querying status.
     */
    private static boolean ingSync;
    /**
     * Same guard for sendApduLog: set before the send and cleared in its callback.
     */
    private static boolean ingLogSend;

    public CommonWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // Used to open SQLite and to insert terminal log rows from the callbacks.
        mContext = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        DebugLog.d("JEH", "CommonWork call!!");
        // When the app context is not the expected application, this resets the HCE
        // transaction-processing flag and the BLE processing flag and reports failure without
        // starting any network work.
        if(!(getApplicationContext() instanceof IZalbenixApplication)) {
            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
            CardService.NOW_PROCESSING_BLE = false;
            return Result.failure();
        }
        application = (IZalbenixApplication) getApplicationContext();
        // startProc only queues a runnable on the network executor, so success is returned once
        // that is queued, before any server reply arrives.
        startProc();
        return Result.success();
    }

    private void startProc() {
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                // True selects the sync path; false goes straight to the status query.
                dataSync = SQLiteHandler.INSTANCE.checkSessionForSync();
                if(dataSync) {
                    // 동기화작업
                    if(ingSync) {
                        // Another sync is still waiting for its callback, so this run stops here
                        // and no status query follows.
                        DebugLog.d("동기화 진행중상태라 차단됨");
                        return;
                    }
                    // Set before the request so overlapping runs see it; the callback clears it.
                    ingSync = true;

                    // Both stay empty when no session keys are to be requested.
                    String transFlag = "";
                    String transCnt = "";

                    mLog = new StringBuilder();
                    //동기화요청 데이터 구하려고.. ntep값, 세션키 최대사용 횟수?,

                    SQLiteHandler.INSTANCE.getPurse();
                    // Purse record 0, read right after getPurse. Its tag, NtEp value and balance
                    // feed the request, the log and the notifications.
                    DataPurse dp = EFPurse.INSTANCE.read(0);

                    //0. 세션키 최대 사용회 조회
                    int maxSessionCnt = zalbenixHCE.getTransactor().getSessionMaxCnt();

                    //setFlag
                    tag = dp.getTagString();
                    // Number of session keys to request. For tag "01" it is the maximum minus the
                    // stored request count, with a floor of 0: a maximum of 10 with 7 used gives
                    // 3, and 10 or 12 used gives 0. Any other tag requests the full maximum.
                    int transCntInt = 0;
                    if("01".equals(tag)) {  //정기권이면, 최대 사용회 - 사용회 값만큼
                        SQLiteHandler dbh = SQLiteHandler.INSTANCE;
                        // Opens the database with this worker's context before the request count
                        // is read.
                        dbh.openSQLite(mContext);
                        int cnt = dbh.getSessionRequestCount();
                        if(cnt < maxSessionCnt) {
                            transCntInt = maxSessionCnt - cnt;
                        }
                    } else {
                        transCntInt = maxSessionCnt;
                    }

                    // A count of 0 sends an empty flag and count, so no keys are requested.
                    // Otherwise the flag is "01" and the count is sent as a decimal string, so 3
                    // becomes "3".
                    if(transCntInt == 0) {
                        transFlag = "";
                        transCnt = "";
                    } else {
                        transFlag = "01";
                        transCnt = String.valueOf(transCntInt);
                    }

                    // Timestamp header, followed by the NtEp value, the maximum and the requested
                    // count.
                    mLog.append("[" + DateUtil.getNow("yyyy-MM-dd HH:mm:ss") + "]" + "\n");
                    mLog.append("거래동기화 요청 > ntep : " + dp.getNtEpInt() + " , 세션키최대수량 : " + maxSessionCnt + " , 요청세션키개수 : " + transCntInt);
                    zalbenixHCE.sendPurseListSync(transFlag, transCnt, new ZalbeNixListener() {
                        @Override
                        public void onResult(int requestCode, int responseCode, String responseMessage) {
                            try {
                                // Cleared first, so later runs can sync again even when parsing
                                // below throws.
                                ingSync = false;

                                if(responseCode == 0) { //성공
                                    mLog.append("[" + DateUtil.getNow("yyyy-MM-dd HH:mm:ss") + "] " + "거래동기화 완료" + "\n");
                                    // The log key is the NtEp hex string parsed in base 16 and
                                    // zero-padded to eight decimal digits: "1A" gives 26, which
                                    // becomes "00000026".
                                    SQLiteHandler.INSTANCE.insertTerminalLog(mContext, String.format(Locale.KOREAN, "%08d", NumberUtil.parseInt(dp.getNtEpString(), 16)), mLog.toString(), DateUtil.getNow());

                                    // Runs only for one affiliate key. An automatic gift-charge
                                    // count above zero is reported in preference to the general
                                    // gift count, each with the fresh purse balance and the amount
                                    // from the response. A missing or non-numeric count makes
                                    // parseInt throw into the empty catch, which also skips
                                    // requestServerStatus.
                                    if("1022368054".equals(Common.AFFILIATES_KEY)) {
                                        OnHceServiceListener listener = zalbenixHCE.getOnHceServiceListener();
                                        if(listener != null) {
                                            JSONObject jsonObject = new JSONObject(responseMessage);
                                            int autoChargGiftCnt = Integer.parseInt(jsonObject.optString("autoChargGiftCnt"));
                                            if(autoChargGiftCnt > 0) {
                                                // The purse is re-read after the sync so the balance
                                                // reported reflects it.
                                                DataPurse dp = EFPurse.INSTANCE.read(0);
                                                listener.onNotify("선물충전(" + autoChargGiftCnt + "건)", dp.getBalEpInt(), Integer.parseInt(jsonObject.optString("autoChargGiftAmt")));
                                            } else {
                                                int genlGiftCnt = Integer.parseInt(jsonObject.optString("genlGiftCnt"));
                                                if(genlGiftCnt > 0) {
                                                    DataPurse dp = EFPurse.INSTANCE.read(0);
                                                    listener.onNotify("받은선물(" + genlGiftCnt + "건)", dp.getBalEpInt(), Integer.parseInt(jsonObject.optString("genlGiftAmt")));
                                                }
                                            }
                                        }
                                    }

                                    // The status query follows only a successful sync.
                                    requestServerStatus();

                                } else {    //실패
                                    // The failure entry appends the server's message to the
                                    // request line.
                                    mLog.append("[" + DateUtil.getNow("yyyy-MM-dd HH:mm:ss") + "] " + "거래동기화 실패" + "\n" + responseMessage);
                                    SQLiteHandler.INSTANCE.insertTerminalLog(mContext, String.format(Locale.KOREAN, "%08d", NumberUtil.parseInt(dp.getNtEpString(), 16)), mLog.toString(), DateUtil.getNow());
                                    // Re-enqueues this worker under a unique name. With KEEP, a
                                    // request of that name already pending stays and this one is
                                    // dropped. The CONNECTED constraint holds the run until a
                                    // network is available.
                                    WorkManager workManager = WorkManager.getInstance(getApplicationContext());
                                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CommonWork.class);
                                    Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                                    builder.setConstraints(constraints);
                                    workManager.enqueueUniqueWork("zalbenixCommonWork", ExistingWorkPolicy.KEEP, builder.build());
                                }
                            } catch (Exception e) { }

                        }
                    });
                } else {
                    // 상태 조회 요청
                    requestServerStatus();
                }
            }
        });
    }


    /**
     * Queries server status on the network executor. On success it sends the APDU log and may
     * continue to the charge-settings checks. On failure it re-enqueues only when dataSync is
     * false, that is, when this run went straight to the status query.
     */
    private void requestServerStatus() {
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                zalbenixHCE.requestServerStatus(new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        if(responseCode == 0) { //성공
                            // A log send is still pending, so this run skips the send and all the
                            // charge checks after it.
                            if(ingLogSend) {
                                DebugLog.d("로그전송 진행중상태라 차단됨");
                                return;
                            }
                            ingLogSend = true;

                            zalbenixHCE.sendApduLog(new ZalbeNixListener() {
                                @Override
                                public void onResult(int requestCode, int responseCode, String responseMessage) {
                                    // Cleared whatever the response code is; the log-send result
                                    // is not otherwise checked.
                                    ingLogSend = false;

                                    // For this affiliate key the chain ends after the log send,
                                    // with no auto-charge, limit or safe-return check.
                                    if ("1022352907".equals(Common.AFFILIATES_KEY)) {
                                        return;
                                    }

                                    //자동충전 & 금액한도만료 체크
                                    if(dataSync && "01".equals(tag)) {
                                        // Reached only when this run synced and the purse tag was
                                        // "01". "1" is passed as the first argument.
                                        zalbenixHCE.getChargeSettingInfo("1", new ZalbeNixListener() {
                                            @Override
                                            public void onResult(int requestCode, int responseCode, String responseMessage) {
                                                // A non-zero code ends the chain with nothing
                                                // further done.
                                                if(responseCode == 0) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(responseMessage);
                                                        String mobPdpmCd = jsonObject.optString("mobPdpmCd");
                                                        // "N" selects the auto-charge branch. Any other
                                                        // value, including the empty string optString
                                                        // returns for a missing key, selects the
                                                        // limit-restore branch.
                                                        if("N".equals(mobPdpmCd)) { //선불카드
                                                            //자동충전 여부
                                                            String isEnable = jsonObject.optString("autoSttStgupYn");
                                                            if("Y".equals(isEnable)) {
                                                                // Auto charge fires only when the balance is
                                                                // strictly below the limit. With a limit of 10000, a
                                                                // balance of 8000 charges; a balance of 10000 goes
                                                                // to the safe-return check instead.
                                                                int lowerLimit = Integer.parseInt(jsonObject.optString("autoSttDlmAmt"));
                                                                int cashBal = Integer.parseInt(zalbenixHCE.getZalbenixBalance());
                                                                if(cashBal < lowerLimit) {  //잔액이 충전시설정된 이하금액 이면 자동충전 압시다
                                                                    String amount = jsonObject.optString("autoSttAmt");
                                                                    String mchtNo = jsonObject.optString("autoSttMchtNo");
                                                                    String cdcoKeyVl = jsonObject.optString("autoChargCdcoKeyVl");
                                                                    String chargFee = jsonObject.optString("autoChargFeeInf");

                                                                    String autoSttMchtNm = jsonObject.optString("autoSttMchtNm");
                                                                    // For this affiliate key the charge goes through
                                                                    // setChargeWithPoint.
                                                                    if("1022337301".equals(Common.AFFILIATES_KEY))
                                                                    {
                                                                        int chargAmt = Integer.parseInt(amount);
                                                                        // The fee is the amount times the fee percentage,
                                                                        // truncated: 20000 with "1.5" gives 300.
                                                                        int easyFeeContent = (int)(chargAmt * (Double.valueOf(chargFee) / 100));
                                                                        String easyCrdNo = jsonObject.optString("mbrNo");
                                                                        zalbenixHCE.setChargeWithPoint(chargAmt, easyFeeContent, mchtNo, "N", "", "", easyCrdNo, "", "", "", "", "01", new ZalbeNixListener(){
                                                                            @Override
                                                                            public void onResult(int requestCode, int responseCode, String responseMessage) {
                                                                                try {
                                                                                    OnHceServiceListener listener = zalbenixHCE.getOnHceServiceListener();
                                                                                    if(listener != null) {
                                                                                        // The purse is re-read to report the new balance.
                                                                                        // Success passes the purse amount; failure passes -1
                                                                                        // and the server's msg.
                                                                                        DataPurse dp = EFPurse.INSTANCE.read(0);
                                                                                        if(responseCode == 0) {
                                                                                            listener.onNotify("충전", dp.getBalEpInt(), dp.getAmountInt());
                                                                                        } else {
                                                                                            JSONObject jsonObject = new JSONObject(responseMessage);
                                                                                            listener.onNotify("충전 실패"+"("+jsonObject.optString("msg")+")", dp.getBalEpInt(), -1);
                                                                                        }
                                                                                    }
                                                                                } catch(Exception e) { }
                                                                            }
                                                                        });
                                                                    } else {
                                                                        // Every other affiliate key charges through
                                                                        // requestChargeAutoPayment.
                                                                        requestChargeAutoPayment(amount, mchtNo, cdcoKeyVl, chargFee, autoSttMchtNm);
                                                                    }
                                                                }
                                                                else {  //자동 설정시된 금액이상 체크후 안전지킴이 등록확인
                                                                    // Balance at or above the limit: only the
                                                                    // safe-return check runs.
                                                                    chkSafeRtnSvc();
                                                                }
                                                            }else {
                                                                //안전지킴이 등록확인
                                                                chkSafeRtnSvc();
                                                            }
                                                        }else {     //정기권
                                                            // Limit restore needs both flags set to "Y";
                                                            // otherwise only the safe-return check runs.
                                                            String dpmtpCrdRegYn = jsonObject.optString("dpmtpCrdRegYn");
                                                            String autoLimitRstnPsbYn = jsonObject.optString("autoLimitRstnPsbYn");
                                                            if ("Y".equals(dpmtpCrdRegYn) && "Y".equals(autoLimitRstnPsbYn)) {
                                                                String dpmtpMchtNo = jsonObject.optString("dpmtpMchtNo");
                                                                String dpmCdcoKeyVl = jsonObject.optString("dpmCdcoKeyVl");
                                                                String dpmtpLimitAmt = jsonObject.optString("dpmtpLimitAmt");

                                                                // "20" is passed as the request code, along with the
                                                                // merchant, key value and limit amount from the
                                                                // settings.
                                                                requestLimitRestore("20", dpmtpMchtNo, dpmCdcoKeyVl, dpmtpLimitAmt);
                                                            }
                                                            else {
                                                                //안전지킴이 등록확인
                                                                chkSafeRtnSvc();
                                                            }
                                                        }
                                                    } catch (Exception e) { }
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            DebugLog.d("requestCode : " + requestCode + " responseCode : " + responseCode + "responseMessage : " + responseMessage);
                            if(!dataSync) {
                                WorkManager workManager = WorkManager.getInstance(getApplicationContext());
                                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CommonWork.class);
                                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                                builder.setConstraints(constraints);
                                workManager.enqueueUniqueWork("zalbenixCommonWork", ExistingWorkPolicy.KEEP, builder.build());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Charges by easy credit-card payment. The total is the amount plus the truncated fee: "10000"
     * with "2.5" gives a fee of 250 and a total of 10250, and the fee string is sent as total
     * minus amount. Non-numeric strings throw NumberFormatException to the caller, whose catch
     * ends the chain.
     */
    public void requestChargeAutoPayment(String amount, String mchtNo, String cdcoKeyValue, String feeInfo, String autoSttMchtNm) {
        int amountInt = Integer.parseInt(amount);
        int totalAmountInt = amountInt + (int)(amountInt * (Double.valueOf(feeInfo) / 100));

        final String paymentMethod = "01";
        String amountString = String.valueOf(amountInt);
        String feeAmountString = String.valueOf(totalAmountInt - amountInt);
        String totalAmountString = String.valueOf(totalAmountInt);
        String payMethodCode = Common.PAY_METHOD_CODE;
        String affiliatesKey = Common.AFFILIATES_KEY;
        // "N" is passed in the easyFeeContent position.
        String easyFeeContent = "N";

        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        zalbenixHCE.setChargeEasyPaymentCreditCard(amountString, feeAmountString, totalAmountString, paymentMethod, payMethodCode, mchtNo, cdcoKeyValue, "", "0", affiliatesKey, easyFeeContent, autoSttMchtNm, new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        try {
                            // The listener is notified first; the safe-return check follows
                            // whatever the charge result, unless something above throws.
                            OnHceServiceListener listener = zalbenixHCE.getOnHceServiceListener();
                            if(listener != null) {
                                DataPurse dp = EFPurse.INSTANCE.read(0);
                                if(responseCode == 0) {
                                    listener.onNotify("충전", dp.getBalEpInt(), dp.getAmountInt());
                                } else {
                                    JSONObject jsonObject = new JSONObject(responseMessage);
                                    // A failure reports -1 as the amount, with the server's msg in
                                    // the label.
                                    listener.onNotify("충전 실패"+"("+jsonObject.optString("msg")+")", dp.getBalEpInt(), -1);
                                }
                            }

                            //안전지킴이 등록확인
                            chkSafeRtnSvc();
                        } catch(Exception e) { }
                    }
                });
    }

    /**
     * Requests a limit restore with fixed payment values and the given request code, merchant, key
     * and limit. The listener is notified of the outcome, and the safe-return check follows.
     */
    private void requestLimitRestore(String reqCd, String dpmtpMchtNo, String dpmCdcoKeyVl, String dpmtpLimitAmt) {
        String payMethodCode = Common.PAY_METHOD_CODE;
        String creditNumber = "";
        String ovseasSettGb = "0";
        String csrtPsnlDpmFlnm = "";
        String csrtTyCd = "02";

        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        zalbenixHCE.setChargeByAutoManaulFill(payMethodCode, dpmtpMchtNo, creditNumber, ovseasSettGb, reqCd, csrtPsnlDpmFlnm, csrtTyCd, dpmCdcoKeyVl, dpmtpLimitAmt, new ZalbeNixListener() {
            @Override
            public void onResult(int requestCode, int responseCode, String responseMessage) {
                try {
                    OnHceServiceListener listener = zalbenixHCE.getOnHceServiceListener();
                    if(listener != null) {
                        DataPurse dp = EFPurse.INSTANCE.read(0);
                        if(responseCode == 0) {
                            listener.onNotify("충전", dp.getBalEpInt(), dp.getAmountInt());
                        } else {
                            JSONObject jsonObject = new JSONObject(responseMessage);
                            // A failure with code "CE_10077" is not reported to the listener, but
                            // the safe-return check still runs.
                            if (!"CE_10077".equals(jsonObject.optString("code"))) {
                                listener.onNotify("충전 실패"+"("+jsonObject.optString("msg")+")", dp.getBalEpInt(), -1);
                            }
                        }
                    }

                    //안전지킴이 등록확인
                    chkSafeRtnSvc();
                } catch(Exception e) { }

            }
        });
    }

    /**
     * Does anything only for one affiliate key. It asks whether the safe-return service is
     * registered and, when the reply says "Y", sends the push request.
     */
    private void chkSafeRtnSvc() {
        if("1022242713".equals(Common.AFFILIATES_KEY) == false) {
            return;
        }

        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        zalbenixHCE.isRegSafeRtnSvc(new ZalbeNixListener() {
            @Override
            public void onResult(int requestCode, int responseCode, String responseMessage) {
                try {
                    if(responseCode == 0) {
                        JSONObject jsonObject = new JSONObject(responseMessage);
                        String safeRtnhRegYn = jsonObject.optString("safeRtnhRegYn");
                        if("Y".equals(safeRtnhRegYn)) {
                            // The push result is not examined.
                            zalbenixHCE.reqSafeRtnPush(new ZalbeNixListener() {
                                @Override
                                public void onResult(int requestCode, int responseCode, String responseMessage) {
                                }
                            });
                        }
                    }
                } catch (Exception e) { }
            }
        });
    }
}
