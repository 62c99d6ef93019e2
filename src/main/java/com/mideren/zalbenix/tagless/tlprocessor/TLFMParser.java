/*
 * Turns Firebase data messages about tagless fare, metro and ticket events into local state
 * changes, user notifications and background work. onMessageReceivedParsing is the only public
 * method: it stores the context and manager in the enum singleton, parses the nested pushCtt JSON
 * and picks a handler by beaconCd, gating the general path with checkTransPushAvailable and the
 * processing flags held in TLTrans and TLTransHce. Every handler reads the stored mContext and
 * mTLManager, so none of them works until that entry point has set them. Results go out three
 * ways: requestTLWorkTrans queues a unique WorkManager job, TLNotificationService shows text, and
 * stopTlProcess or ticketCompleteSetting clear shared flags and stop or reset the tagless service.
 * The isUnProcessed flag carries state from one message to the next.
 */
package com.mideren.zalbenix.tagless.tlprocessor;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncTaglessListener;
import com.mideren.zalbenix.cardservice.hce.controller.DataSyncController;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.BinaryUtil;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapInOut;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import com.mideren.zalbenix.tagless.tlprocessor.work.TLWorkTrans;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URLDecoder;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Enum singleton, so every push message goes through the same instance and the mutable fields
 * below are shared, and overwritten, across messages.
 */
public enum TLFMParser {
    INSTANCE;

    /**
     * Replaced by each call to onMessageReceivedParsing; every private helper, broadcast and
     * WorkManager request uses whatever context was stored last.
     */
    private Context mContext;
    /**
     * Assigned together with mZalbenixHCE and mNetworkIO only when the incoming context implements
     * IZalbenixApplication, so they can hold values from an earlier message.
     */
    private IZalbenixApplication mApplication;
    private ZalbenixHceInterface mZalbenixHCE;
    private TLManager mTLManager;
    /**
     * Taken from the manager on every message and may be null; the ticket handler checks it before
     * reporting a result.
     */
    private TLCallbackListener mTlCallbackListener;
    private Executor mNetworkIO;
    /**
     * Set to true only by the trDvCd 05 and 06 branches of onHandleMessage and reset to false by
     * most other outcomes. While true, the dispatcher sends every general message into its else
     * branch, and a drop-off whose trNo does not match cancels notification 800522 instead of
     * showing the "already processed" text.
     */
    private boolean isUnProcessed = false;

    /**
     * Entry point for each received push. It refreshes the shared context and manager, wakes the
     * screen when the message carries data, then routes the pushCtt body by beaconCd: "03" to the
     * ticket handlers, "80" to the metro handler, "100" to a log line only, and everything else to
     * onHandleMessage after the availability and processing-flag checks. Any exception thrown
     * while routing is only logged.
     */
    public void onMessageReceivedParsing(Context context, RemoteMessage remoteMessage, boolean isTagless) {
        TLLog.d("TLFMParser");

        this.mContext = context;

        // The application context is handed to the manager so it does not keep the possibly
        // short-lived caller context.
        mTLManager = TLManager.getInstance(mContext.getApplicationContext());
        mTLManager.setTLContext(mContext.getApplicationContext());
        mTlCallbackListener = mTLManager.getTLCallbackListener();

        // The application, HCE manager and network executor are updated only when the context is
        // an IZalbenixApplication; otherwise the previous values remain.
        if (mContext instanceof IZalbenixApplication) {
            mApplication = (IZalbenixApplication) mContext;
            mZalbenixHCE = mApplication.getZalbenixManager();
            mNetworkIO = mApplication.getNetworkIO();
        }

        String from = remoteMessage.getFrom();
        TLLog.d("From : " + from);
        JSONObject responseData = null;

        // A message without data leaves responseData null and falls through to the error log at
        // the end; no wake lock is taken in that case.
        if (remoteMessage.getData().size() > 0) {
            TLLog.d("Message data payload : " + remoteMessage.getData());
            PowerManager mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // The wake lock is acquired with a 10000 ms timeout, so it lets go by itself after ten
            // seconds; nothing here releases it earlier.
            PowerManager.WakeLock wakelock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "zalbenix::MyWakelockTag");
            wakelock.acquire(10000);

            // The data map becomes a flat JSONObject; the real fields live in the string value of
            // its "pushCtt" key, which getPushBody parses.
            responseData = new JSONObject(remoteMessage.getData());
        }

        if (responseData != null) {
            try {
                // getPushBody returns null when pushCtt is missing or not JSON; the optString call
                // on the next line then throws and the outer catch only logs, so such a message is
                // dropped.
                JSONObject jsonBody = getPushBody(responseData);
                String beaconCd = jsonBody.optString("beaconCd");
                // The trans-off broadcast goes out before either ticket handler runs. When no
                // tagless transaction is flagged as processing, only stsCd "77" reaches the
                // reservation handler and every other status is ignored.
                if (beaconCd.equalsIgnoreCase("03")) {
                    requestHandlerTransOff();
                    if (TLTrans.INSTANCE.getTaglessTransProcessing()) {
                        onHandleMessageTicket(responseData, from);
                    } else {
                        String stsCd = jsonBody.optString("stsCd");
                        if (stsCd.equalsIgnoreCase("77")) {
                            onHandleMessageTicketReservation(responseData, from);
                        }
                    }
                } else if (beaconCd.equalsIgnoreCase("80")) {
                    // The metro handler runs only while a tagless transaction is flagged as
                    // processing, but BLE advertising is refreshed for every "80" message either
                    // way.
                    if (TLTrans.INSTANCE.getTaglessTransProcessing()) {
                        onHandleMessageMetro(responseData);
                    }
                    mTLManager.setTaglessBleAdvertising();
                } else if (beaconCd.equalsIgnoreCase("100")) {
                    TLLog.d("안심귀가 푸시- APP에서 진입안되게 처리해야함!!!");
                } else {
                    boolean isPushAvailable = checkTransPushAvailable(responseData);
                    String trDvCd = jsonBody.optString("trDvCd");

                    // Chooses between a filtered path and a full path. The filtered path is taken
                    // when isUnProcessed is false and either trDvCd is "09", the push fails
                    // checkTransPushAvailable, or neither processing flag is set. Example: trDvCd
                    // "00" with both flags false and isUnProcessed false is filtered and then
                    // dropped, because only 05, 06, or 09 equal to the requested in/out value pass
                    // the inner test. With isUnProcessed true, every message takes the full path.
                    if (("09".equals(trDvCd) || !isPushAvailable || !(TLTrans.INSTANCE.getTaglessTransProcessing() || TLTransHce.INSTANCE.getHceTlTransProcessing())) && !isUnProcessed) {
                        if ("05".equals(trDvCd) || "06".equals(trDvCd) || ("09".equals(trDvCd) && trDvCd.equals(TLTrans.INSTANCE.getReqTransInOut()))) {
                            onHandleMessage(responseData);
                        }
                    } else {
                        // On the full path the trans handler is told to stop and the work
                        // processor is paused with false before handling; setTaglessSyncPurseList
                        // is what later calls it again with true.
                        requestHandlerTransOff();
                        mTLManager.reqTaglessWorkProcessor(false);
                        onHandleMessage(responseData);
                    }
                }
            } catch (Exception e) {
                TLLog.e(e);
            }
        } else {
            TLLog.e("responseData == null");
        }
    }

    // 일반 부킹
    private void onHandleMessage(JSONObject responseData) {
        // Handles general (bus) results. A success (stsCd "01") is split by trDvCd into boarding,
        // drop-off, transfer/penalty, low balance, unprocessed-drop-off and waiting cases, each
        // queuing a TLWorkTrans job and/or a notification. Statuses 99 and 80 and unknown codes
        // resync the purse list and may stop the tagless service. Any exception, including a bad
        // percent escape in msg, resyncs, notifies and stops with "EXCE".
        try {
            JSONObject jsonBody = getPushBody(responseData);

            // An empty or unparsable body does nothing at all: no flags are cleared and
            // isUnProcessed keeps its value.
            if (jsonBody != null && jsonBody.length() > 0) {
                String beaconCd = jsonBody.optString("beaconCd");
                String beaconId = jsonBody.optString("beaconId");
                String stsCd = jsonBody.optString("stsCd");
                String trDvCd = jsonBody.optString("trDvCd");
                String trNo = jsonBody.optString("trNo");
                String goncGofcDtlDvCd = jsonBody.optString("goncGofcDtlDvCd");
                // The message text is percent-decoded as EUC-KR; an invalid escape throws
                // IllegalArgumentException, which the catch at the bottom turns into a full "EXCE"
                // stop.
                String message = URLDecoder.decode(jsonBody.optString("msg"), "EUC-KR");

                TLLog.d("jsonBody : " + jsonBody.toString());

                // Both processing flags are cleared up front for every body except goncGofcDtlDvCd
                // "07" and "17", which leave them as they were for the branches below.
                if (!"07".equals(goncGofcDtlDvCd) && !"17".equals(goncGofcDtlDvCd)) {
                    TLTrans.INSTANCE.setTaglessTransProcessing(false);
                    TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                }

                String inOutPref = LocalPreference.getTaglessTransInOut(mContext);
                String mobTrNoPref = LocalPreference.getTaglessMobTrNo(mContext);

                TLLog.d("mobTrNo:" + trNo + ", mobTrNoPref:" + mobTrNoPref + ", inOutPref:" + inOutPref);

                // An empty trNo skips the session-key check entirely.
                if (!"".equals(trNo)) {
                    // 사용하지 않았던 선불 세션키인지 체크하여 사용플래그 변경 요청
                    TLUtility.checkSessionKeyUsed(trNo);
                }

                if ("01".equalsIgnoreCase(stsCd)) {
                    int mobTrNoPrefLength = mobTrNoPref.length();
                    int mobTrNoLength = trNo.length();
                    String subStringMobTrNo;

                    TLLog.d("mobTrNo:" + trNo + ", mobTrNoPrefLength:" + mobTrNoPrefLength + ", mobTrNoLength:" + mobTrNoLength);
                    // Only the trailing digits of the stored number are compared, as many as trNo
                    // has. Example: stored "9900123" (7 chars) and trNo "123" (3 chars) give
                    // substring(4, 7) = "123", a match. If the stored value is not longer than
                    // trNo it is compared whole, so a longer trNo never matches a shorter stored
                    // one.
                    if (mobTrNoPrefLength > mobTrNoLength) {
                        subStringMobTrNo = mobTrNoPref.substring(mobTrNoPrefLength - mobTrNoLength, mobTrNoPrefLength);
                    } else {
                        subStringMobTrNo = mobTrNoPref;
                    }
                    TLLog.d("subStringMobTrNo:" + subStringMobTrNo);

                    // Options 7 and 10 replace the receipt and drop-off notifications below with
                    // plain text notifications.
                    int notibarUseOption = mTLManager.getTaglessNotiBarUseOption(mContext.getApplicationContext());

                    if ("00".equalsIgnoreCase(trDvCd)) { // 승차메시지일 경우
                        // 승차 처리
                        if (!trNo.equalsIgnoreCase(subStringMobTrNo) && !"07".equals(goncGofcDtlDvCd) && !"08".equals(goncGofcDtlDvCd)) {
                            requestTLWorkTrans("99", "");
                        } else {
                            TLLog.d("Tagless 승차처리 되었습니다.");

                            String amt = jsonBody.optString("amt");
                            // For the "07"/"08" detail codes that detail code is sent to the
                            // worker instead of "00", together with the amount.
                            if ("07".equals(goncGofcDtlDvCd) || "08".equals(goncGofcDtlDvCd)) {
                                requestTLWorkTrans(goncGofcDtlDvCd, amt);
                            } else {
                                requestTLWorkTrans(trDvCd, amt);
                            }

                            String routNm = URLDecoder.decode(jsonBody.optString("routNm"), "EUC-KR");
                            String vhclId = jsonBody.optString("vhclId");
                            String rqstDtti = jsonBody.optString("rqstDtti");
                            String routId = jsonBody.optString("routId");

                            TLLog.d("routNm:" + routNm + ", vhclId:" + vhclId + ", rqstDtti:" + rqstDtti + ", amt:" + amt + ", routId:" + routId);

                            // The route id is kept from boarding until the drop-off branch clears
                            // it to "".
                            LocalPreference.setTaglessTransRoutId(mContext, routId);

                            // With an amount present, the receipt form is used only when route
                            // name, vehicle id and request time are all non-empty; with no amount,
                            // a fixed notice is shown instead of any payment text.
                            if (!"".equals(amt)) {
                                if (notibarUseOption == 7 || notibarUseOption == 10) {
                                    TLNotificationService.getInstance().show(mContext, "Tagless 알림", "승차처리 되었습니다.", "", true, true);
                                } else {
                                    if (!"".equals(routNm) && !"".equals(vhclId) && !"".equals(rqstDtti)) {
                                        TLNotificationService.getInstance().showReceipt(mContext, routNm, vhclId, rqstDtti, amt, true);
                                    } else {
                                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", "결제금액 : " + amt + "원, 승차처리 되었습니다.", "", true, true);
                                    }
                                }
                            } else {
                                TLNotificationService.getInstance().show(mContext, "Tagless 알림", "승차처리 되었습니다. 승차 후 15초 이후에 하차 가능합니다.", "(01-00)", true, true);
                            }
                        }
                        // Every boarding outcome, matched or not, ends the unprocessed state.
                        isUnProcessed = false;
                    } else if ("01".equalsIgnoreCase(trDvCd)) { // 하차메시지일 경우
                        // Detail code "17" counts as a drop-off even when the trNo suffix does not
                        // match.
                        if (trNo.equalsIgnoreCase(subStringMobTrNo) || "17".equals(goncGofcDtlDvCd)) {
                            // 하차 처리
                            TLLog.d("Tagless 하차처리 되었습니다.");

                            String amt = jsonBody.optString("amt");

                            LocalPreference.setTaglessTransRoutId(mContext, "");

                            // When either the current code or id is missing, both are overwritten
                            // from the push so the pair stays consistent.
                            if ("".equals(TLTrans.INSTANCE.getTransCode()) || "".equals(TLTrans.INSTANCE.getTransId())) {
                                TLTrans.INSTANCE.setTransCode(beaconCd);
                                TLTrans.INSTANCE.setTransId(beaconId);
                            }

                            if ("17".equals(goncGofcDtlDvCd)) {
                                // As with boarding, the detail code "17" replaces trDvCd "01" in
                                // the work request.
                                requestTLWorkTrans(goncGofcDtlDvCd, amt);
                            } else {
                                requestTLWorkTrans(trDvCd, amt);
                            }

                            if (notibarUseOption == 7 || notibarUseOption == 10) {
                                TLNotificationService.getInstance().show(mContext, "Tagless 알림", "환승 시 태그리스 미 지원 차량은 화면을 켜고 단말기에 접촉해주세요.", "", true, true);
                            } else {
                                TLNotificationService.getInstance().showTransOut(mContext, true);
                            }
                        } else {
                            // A mismatched drop-off always queues work code "91"; only the
                            // notification depends on isUnProcessed.
                            if (isUnProcessed) {
                                TLNotificationService.getInstance().cancel(mContext, 800522);
                            } else {
                                TLNotificationService.getInstance().show(mContext, "Tagless 알림", "이미 처리 되었습니다.", "(01)", false, true);
                            }
                            requestTLWorkTrans("91", "");
                        }
                        isUnProcessed = false;
                    } else if ("02".equalsIgnoreCase(trDvCd) || "04".equalsIgnoreCase(trDvCd)) {
                        // 환승 처리 및 패널티 처리
                        int lastTransType = TLUtility.checkPreviousTransType(mContext);
                        // Picks the work code from the previous transaction type and the stored
                        // in/out value. Example: lastTransType 0 with inOutPref "0" sends "00";
                        // lastTransType 1 with "0" or "1" sends "01". When lastTransType is 2 or
                        // the preference matches neither group, trDvCd itself is sent only if an
                        // HCE boarding is recorded and inOutPref is "0", otherwise "99".
                        if (lastTransType != 2 && ("0".equalsIgnoreCase(inOutPref) || "9".equalsIgnoreCase(inOutPref) || "07".equalsIgnoreCase(goncGofcDtlDvCd))) {
                            if (lastTransType == 0) {
                                requestTLWorkTrans("00", "");
                            } else {
                                requestTLWorkTrans("01", "");
                            }
                        } else if (lastTransType != 2 && ("1".equalsIgnoreCase(inOutPref) || "8".equalsIgnoreCase(inOutPref) || "17".equalsIgnoreCase(goncGofcDtlDvCd))) {
                            requestTLWorkTrans("01", "");
                        } else {
                            if (TLTransHce.INSTANCE.getHceIn() && "0".equalsIgnoreCase(inOutPref)) {
                                requestTLWorkTrans(trDvCd, "");
                            } else {
                                requestTLWorkTrans("99", "");
                            }
                        }
                        isUnProcessed = false;
                    } else if ("03".equalsIgnoreCase(trDvCd)) {
                        // 잔액이 부족합니다.
                        TLLog.d("Tagless 잔액이 부족합니다..");
                        // The low-balance code is passed to the worker unchanged and the server
                        // text is shown as is.
                        requestTLWorkTrans(trDvCd, "");
                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", message, "", true, true);
                        isUnProcessed = false;
                    } else if ("05".equalsIgnoreCase(trDvCd)) {
                        // 미처리 하차건 처리 중입니다.
                        // Tagless Error State Handling...
                        isUnProcessed = true;
                        // Entering the unprocessed state: no work is queued, and the dispatcher
                        // will send every following general message here through its full path
                        // until some branch clears the flag.
                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", "미처리 하차건 처리 중입니다.", "(trDvCd:" + trDvCd + ")", true, true);
                    } else if ("06".equalsIgnoreCase(trDvCd)) {
                        // 미처리 하차건 처리 중입니다.
                        // Tagless Error State Handling...
                        isUnProcessed = true;
                        // Same as "05", with the session key count from the body added to the
                        // notification detail.
                        String sesKeyCnt = jsonBody.optString("sesKeyCnt");
                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", "미처리 하차건 처리 중입니다.", "(trDvCd:" + trDvCd + ", seskeyCnt:" + sesKeyCnt + ")", true, true);
                    } else if ("09".equalsIgnoreCase(trDvCd)) {
                        TLLog.d("Tagless 탑승 준비중(가승차)");
                        // Shows the server text when present, otherwise a fixed waiting notice; no
                        // work is queued for "09".
                        if (!"".equals(message) && message != null) {
                            TLNotificationService.getInstance().show(mContext, "Tagless 알림", message, "", true, true);
                        } else {
                            TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 승차 대기 상태입니다.", "", true, true);
                        }
                        isUnProcessed = false;
                    } else {

                        TLLog.d("trDvCd : " + trDvCd + "jsonBody : " + jsonBody.toString());

                        isUnProcessed = false;
                        // For an unknown trDvCd the purse list is resynced before the service is
                        // stopped, which also re-enables the work processor once the sync
                        // completes.
                        setTaglessSyncPurseList();

                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", message + "Tagless가 Off 되었습니다. NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다.", "(Etc)", true, true);

                        // stsCd here is "01", so stopTlProcess takes its stopTaglessService
                        // branch.
                        stopTlProcess(stsCd);
                    }
                } else if ("99".equalsIgnoreCase(stsCd)) {
                    // Status 99 resyncs and notifies but does not stop the service or clear any
                    // flag beyond those cleared at the top.
                    setTaglessSyncPurseList();
                    // Boarding failure text is used when the stored in/out value is "0" or "07";
                    // any other value gets the drop-off text.
                    if ("0".equalsIgnoreCase(inOutPref) || "07".equalsIgnoreCase(inOutPref)) {
                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 승차에 실패하였습니다. NFC 태그로 승차해 주세요." + message, "(stsCd:99)", true, true);
                    } else {
                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", "NFC 태그 또는 수동하차를 이용해 주세요." + message, "(stsCd:99)", true, true);
                    }
                    isUnProcessed = false;
                } else if ("80".equalsIgnoreCase(stsCd)) {

                    String errorCd = jsonBody.optString("errorCd");
                    // E0007 clears all processing flags without stopping the service, and its
                    // notice depends on the stored in/out value being "1" or "07".
                    if ("E0007".equalsIgnoreCase(errorCd)) {
                        setTaglessSyncPurseList();

                        CardService.NOW_PROCESSING_BLE = false;
                        CardService.NOW_PROCESSING_NOPENALTY = false;
                        TLTrans.INSTANCE.setTransInOutCheck(false);
                        TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                        TLTrans.INSTANCE.setTaglessTransProcessing(false);

                        if ("1".equalsIgnoreCase(inOutPref) || "07".equalsIgnoreCase(inOutPref)) {
                            TLNotificationService.getInstance().show(mContext, "Tagless 알림", "승차 후 15초 이후에 하차 가능합니다." + "자동 하차가 안될 경우에 수동하차를 이용해 주세요.", "(01-E0007)", true, true);
                        } else {
                            TLNotificationService.getInstance().show(mContext, "Tagless 알림", "이미 처리 되었습니다.", "(00-E0007)", true, true);
                        }
                    } else if ("E0023".equalsIgnoreCase(errorCd)) {
                        TLLog.d("msg : " + message);

                        setTaglessSyncPurseList();

                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", message + "Tagless를 사용할 수 없습니다. NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다.", "(E0023)", true, true);

                        // Stopping with errorCd rather than stsCd; "E0023" is neither "04" nor
                        // "EXCE", so the service is stopped through stopTaglessService.
                        stopTlProcess(errorCd);
                    } else if (message.contains("E0015") || "E0015".equalsIgnoreCase(errorCd) || message.contains("E0024") || "E0024".equalsIgnoreCase(errorCd)) {
                        // 잔액이 부족합니다.
                        TLLog.d("msg : " + message);
                        // E0015 and E0024 are matched in either the decoded message or errorCd;
                        // this branch queues low-balance work code "03" and, unlike its siblings,
                        // neither resyncs nor stops.
                        requestTLWorkTrans("03", "");
                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", message + " : 잔액이 부족하여 태그리스 결제에 실패 하였습니다. 충전 후 NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다.", "", true, true);
                    } else {
                        TLLog.d("msg : " + message);

                        setTaglessSyncPurseList();

                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", message + "Tagless를 사용할 수 없습니다.  NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다.", "", true, true);

                        // Any other 80 error stops with stsCd "80", again through
                        // stopTaglessService.
                        stopTlProcess(stsCd);
                    }

                    isUnProcessed = false;

                } else {
                    // Unknown statuses resync and clear every processing flag silently, with no
                    // notification and no stop.
                    TLLog.d("trDvCd : " + trDvCd + "jsonBody : " + jsonBody.toString());
                    setTaglessSyncPurseList();

                    CardService.NOW_PROCESSING_BLE = false;
                    CardService.NOW_PROCESSING_NOPENALTY = false;
                    TLTrans.INSTANCE.setTransInOutCheck(false);
                    TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                    TLTrans.INSTANCE.setTaglessTransProcessing(false);
                    isUnProcessed = false;
                }
            }
        } catch (Exception e) {
            // The fallback stop uses "EXCE", which makes stopTlProcess call
            // stopTaglessServiceRegInfo instead of stopTaglessService.
            e.printStackTrace();
            TLLog.e(e.getMessage());
            isUnProcessed = false;
            setTaglessSyncPurseList();
            TLNotificationService.getInstance().show(mContext, "Tagless 알림", "Tagless를 사용할 수 없습니다.  NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다.", "(Exce)", true, true);
            stopTlProcess("EXCE");
        }
    }

    // 메트로 부킹
    private void onHandleMessageMetro(JSONObject responseData) {
        // Metro counterpart of onHandleMessage. It does not clear the processing flags up front;
        // instead each outcome clears them itself, except a boarding that shows a full receipt,
        // which leaves them set. A drop-off is not checked against the stored trNo and always
        // queues work code "91".
        try {
            JSONObject jsonBody = getPushBody(responseData);

            // As in the general handler, an empty or unparsable body is ignored without touching
            // any state.
            if (jsonBody != null && jsonBody.length() > 0) {
                String beaconCd = jsonBody.optString("beaconCd");
                String stsCd = jsonBody.optString("stsCd");
                String trDvCd = jsonBody.optString("trDvCd");
                String trNo = jsonBody.optString("trNo");
                String message = URLDecoder.decode(jsonBody.optString("msg"), "EUC-KR");

                TLLog.d("jsonBody : " + jsonBody.toString());

                String inOutPref = LocalPreference.getTaglessTransInOut(mContext);
                String mobTrNoPref = LocalPreference.getTaglessMobTrNo(mContext);

                TLLog.d("mobTrNo:" + trNo + ", mobTrNoPref:" + mobTrNoPref + ", inOutPref:" + inOutPref);

                if (!"".equals(trNo)) {
                    // 사용하지 않았던 선불 세션키인지 체크하여 사용플래그 변경 요청
                    TLUtility.checkSessionKeyUsed(trNo);
                }

                // The suffix comparison below is computed and logged only; no branch in this
                // handler uses subStringMobTrNo.
                if ("01".equalsIgnoreCase(stsCd)) {
                    int mobTrNoPrefLength = mobTrNoPref.length();
                    int mobTrNoLength = trNo.length();
                    String subStringMobTrNo;

                    TLLog.d("mobTrNo:" + trNo + ", mobTrNoPrefLength:" + mobTrNoPrefLength + ", mobTrNoLength:" + mobTrNoLength);
                    if (mobTrNoPrefLength > mobTrNoLength) {
                        subStringMobTrNo = mobTrNoPref.substring(mobTrNoPrefLength - mobTrNoLength, mobTrNoPrefLength);
                    } else {
                        subStringMobTrNo = mobTrNoPref;
                    }
                    TLLog.d("subStringMobTrNo:" + subStringMobTrNo);

                    mTLManager.getTaglessNotiBarUseOption(mContext.getApplicationContext());

                    if ("00".equalsIgnoreCase(trDvCd)) { // 승차메시지일 경우
                        // 승차 처리
                        TLLog.d("Tagless 승차처리 되었습니다.");

                        String amt = jsonBody.optString("amt");
                        String routNm = URLDecoder.decode(jsonBody.optString("routNm"), "EUC-KR");
                        // Unlike the general handler, the vehicle id is also percent-decoded here.
                        String vhclId = URLDecoder.decode(jsonBody.optString("vhclId"), "EUC-KR");
                        String rqstDtti = jsonBody.optString("rqstDtti");
                        String routId = jsonBody.optString("routId");

                        TLLog.d("routNm:" + routNm + ", vhclId:" + vhclId + ", rqstDtti:" + rqstDtti + ", amt:" + amt + ", routId:" + routId);

                        LocalPreference.setTaglessTransRoutId(mContext, routId);

                        // The full metro receipt needs route name, vehicle id and request time;
                        // the two fallback notices also clear BLE, no-penalty, in/out and
                        // processing flags.
                        if (!"".equals(amt)) {
                            if (!"".equals(routNm) && !"".equals(vhclId) && !"".equals(rqstDtti)) {
                                TLNotificationService.getInstance().showReceiptMetro(mContext, routNm, vhclId, rqstDtti, amt, true);
                            } else {
                                TLNotificationService.getInstance().show(mContext, "Tagless 알림", "결제금액 : " + amt + "원, 승차처리 되었습니다.", "", true, true);

                                CardService.NOW_PROCESSING_BLE = false;
                                CardService.NOW_PROCESSING_NOPENALTY = false;
                                TLTrans.INSTANCE.setTransInOutCheck(false);
                                TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                                TLTrans.INSTANCE.setTaglessTransProcessing(false);
                            }
                        } else {
                            TLNotificationService.getInstance().show(mContext, "Tagless 알림", "승차처리 되었습니다. 승차 후 15초 이후에 하차 가능합니다.", "(01-00)", true, true);

                            CardService.NOW_PROCESSING_BLE = false;
                            CardService.NOW_PROCESSING_NOPENALTY = false;
                            TLTrans.INSTANCE.setTransInOutCheck(false);
                            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                            TLTrans.INSTANCE.setTaglessTransProcessing(false);
                        }
                    } else if ("01".equalsIgnoreCase(trDvCd)) { // 하차메시지일 경우
                        // 하차 처리
                        TLLog.d("Tagless 하차처리 되었습니다.");

                        jsonBody.optString("amt");

                        LocalPreference.setTaglessTransRoutId(mContext, "");

                        TLNotificationService.getInstance().showTransOut(mContext, true);
                        // Metro drop-off clears the stored route id and queues "91" regardless of
                        // amount.
                        requestTLWorkTrans("91", "");

                        CardService.NOW_PROCESSING_BLE = false;
                        CardService.NOW_PROCESSING_NOPENALTY = false;
                        TLTrans.INSTANCE.setTransInOutCheck(false);
                        TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                        TLTrans.INSTANCE.setTaglessTransProcessing(false);
                    } else {
                        // Any other trDvCd with success status resyncs, notifies with the status
                        // pair, stops via stopTlProcess(stsCd) and then clears the TLTrans
                        // processing flag that stopTlProcess leaves alone.
                        TLLog.d("trDvCd : " + trDvCd + "jsonBody : " + jsonBody.toString());
                        isUnProcessed = false;
                        setTaglessSyncPurseList();
                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 결제에 실패하였습니다. NFC 태그로 승차해 주세요." + message, "(stsCd:" + stsCd + ", trDvCd:" + trDvCd + ")", true, true);

                        stopTlProcess(stsCd);

                        CardService.NOW_PROCESSING_BLE = false;
                        CardService.NOW_PROCESSING_NOPENALTY = false;
                        TLTrans.INSTANCE.setTransInOutCheck(false);
                        TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                        TLTrans.INSTANCE.setTaglessTransProcessing(false);
                    }
                    // Reached after each of the three trDvCd branches, so a success status always
                    // ends the unprocessed state.
                    isUnProcessed = false;
                } else {
                    // A non-success status notifies and resyncs but, unlike the general handler,
                    // does not stop the tagless service.
                    TLLog.d("trDvCd : " + trDvCd + "jsonBody : " + jsonBody.toString());
                    TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 결제에 실패하였습니다. NFC 태그로 승차해 주세요." + message, "(stsCd:" + stsCd + ", trDvCd:" + trDvCd + ")", true, true);
                    setTaglessSyncPurseList();
                    CardService.NOW_PROCESSING_BLE = false;
                    CardService.NOW_PROCESSING_NOPENALTY = false;
                    TLTrans.INSTANCE.setTransInOutCheck(false);
                    TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                    TLTrans.INSTANCE.setTaglessTransProcessing(false);
                    isUnProcessed = false;
                }
            }
        } catch (Exception e) {
            // Same fallback as the general handler, plus clearing the TLTrans processing flag that
            // stopTlProcess does not touch.
            e.printStackTrace();
            TLLog.e(e.getMessage());
            isUnProcessed = false;
            setTaglessSyncPurseList();
            TLNotificationService.getInstance().show(mContext, "Tagless 알림", "Tagless를 사용할 수 없습니다.  NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다.", "(Exce)", true, true);
            stopTlProcess("EXCE");
            CardService.NOW_PROCESSING_BLE = false;
            CardService.NOW_PROCESSING_NOPENALTY = false;
            TLTrans.INSTANCE.setTransInOutCheck(false);
            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
            TLTrans.INSTANCE.setTaglessTransProcessing(false);
        }
    }

    /**
     * Parses the string under "pushCtt" as a JSON object. optString yields "" when the key is
     * missing, and both that and malformed text make the constructor throw, which is swallowed, so
     * callers get null and must check for it.
     */
    private JSONObject getPushBody(JSONObject responseData) {
        JSONObject object = null;
        try {
            String pushBody = responseData.optString("pushCtt");
            object = new JSONObject(pushBody);
        } catch (Exception e) {
        }

        return object;
    }

    private void setTaglessSyncPurseList() {
        TLLog.d("setTaglessSyncPurseList()");

        // On completion, whatever the response codes, the work processor is restarted with true;
        // this pairs with the false call made by the dispatcher's full path.
        DataSyncController.syncPurseListTaglessUse(mContext, true, "", new OnDataSyncTaglessListener() {
            @Override
            public void onComplete(int requestCode, int responseCode, String responseMessage) {
                mTLManager.reqTaglessWorkProcessor(true);
            }
        });
    }

    /**
     * Does nothing unless the context is an IZalbenixApplication. The request runs on the network
     * executor, and the result is only logged.
     */
    private void requestServerStatus() {
        if (!(mContext instanceof IZalbenixApplication)) {
            TLLog.e("TLFMParser requestServerStatus() return");
            return;
        }
        IZalbenixApplication app = (IZalbenixApplication) mContext;

        // Captured as a final local so the anonymous Runnable can use it on the executor thread.
        final ZalbenixHceInterface zalbenixHCE = app.getZalbenixManager();
        app.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                zalbenixHCE.requestServerStatus(new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        TLLog.d("requestCode : " + requestCode + " responseCode : " + responseCode + "responseMessage : " + responseMessage);
                    }
                });
            }
        });

    }

    /**
     * Clears the BLE, no-penalty, in/out-check and HCE processing flags, then stops the service.
     * Status "04" and the "EXCE" marker call stopTaglessServiceRegInfo; every other value calls
     * stopTaglessService, and if that returns false a sensor-register broadcast is sent. The
     * TLTrans processing flag is not cleared here.
     */
    private void stopTlProcess(String stsCd) {
        TLLog.d("TLFMParser stopTlProcess()");
        CardService.NOW_PROCESSING_BLE = false;
        CardService.NOW_PROCESSING_NOPENALTY = false;
        TLTrans.INSTANCE.setTransInOutCheck(false);
        TLTransHce.INSTANCE.setHceTlTransProcessing(false);

        if ("04".equalsIgnoreCase(stsCd) || "EXCE".equalsIgnoreCase(stsCd)) {
            // Uses the manager singleton without a context, relying on the instance already
            // created by onMessageReceivedParsing.
            TLManager.getInstance().stopTaglessServiceRegInfo();
        } else {
            if (!TLManager.getInstance().stopTaglessService()) {
                requestSensorRegister();
            }
        }
    }

    private void requestHandlerTransOff() {
        TLLog.d("requestHandlerTransOff()");

        Intent intent = new Intent();
        // Local broadcast, so only receivers registered in this process with the same action
        // string get it.
        intent.setAction("action.tagless.handler.trans.off");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void requestSensorRegister() {
        TLLog.d("requestSensorRegister()");

        Intent intent = new Intent();
        intent.setAction("action.tagless.sensor.register");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Queues TLWorkTrans with the code and amount packed as a two-element string array under
     * "tag", so an empty amount is sent as "". The work waits for a connected network. Because it
     * is unique work named "TLWorkTrans" with REPLACE, a request still pending is cancelled by a
     * newer one and only the latest code reaches the worker.
     */
    private void requestTLWorkTrans(String trDvCd, String amt) {
        TLLog.d("requestTLWorkTrans() --- Start");

        TLLog.d("tag : " + trDvCd);
        Data inputData = new Data.Builder()
                .putStringArray("tag", new String[]{trDvCd, amt})
                .build();

        WorkManager mWorkManager = WorkManager.getInstance(mContext);

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TLWorkTrans.class);
        builder.setInputData(inputData);
        builder.setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build());
        OneTimeWorkRequest request = builder.build();
        mWorkManager.enqueueUniqueWork("TLWorkTrans", ExistingWorkPolicy.REPLACE, request);

        TLLog.d("requestTLWorkTrans() --- End");
    }

    private void checkSessionKeyUsed(String mobTrNo) {
        // The decimal trNo is converted to an eight-digit hex key by BinaryUtil, and that key is
        // used to look up the stored session.
        String ntep = BinaryUtil.intToHexString(NumberUtil.parseInt(mobTrNo, 10), 8);
        DataSessionKey sesInfo = EBSessionKey.INSTANCE.read(ntep);
        if (sesInfo != null) {
            String keyUse = sesInfo.getUseYn();

            DebugLog.d("ntep:" + ntep + ", keyUse" + keyUse + ",  꺼낸 세션 : " + sesInfo);
            // Only a session still marked "N" is changed; it is flagged "Y" and written back
            // through insertSession as a new DataSessionKey carrying "Y".
            if ("N".equals(keyUse)) {
                sesInfo.setUseYN("Y");
                SQLiteHandler.INSTANCE.insertSession(new DataSessionKey(sesInfo, "Y"));
            }
        }
    }

    /**
     * Handles e-ticket check results and then always finishes with setTicketComplete, even after
     * an exception. Success with trDvCd "10" stores the ticket details and shows either a ticket
     * notification or a generic text; every other case builds pushMsg from msg or a default and
     * may append the code pair. The result code is also passed to the callback listener when one
     * is registered.
     */
    private void onHandleMessageTicket(JSONObject responseData, String from) {
        try {
            JSONObject jsonBody = getPushBody(responseData);

            if (jsonBody != null && jsonBody.length() > 0) {
                String stsCd = jsonBody.optString("stsCd");
                String trDvCd = jsonBody.optString("trDvCd");
                String msg = URLDecoder.decode(jsonBody.optString("msg"), "EUC-KR");

                TLLog.d("stsCd:" + stsCd + ", trDvCd:" + trDvCd + ", msg:" + msg);

                String pushMsg = "";
                String defMsg = "태그리스로 전자승차권 검표에 실패하였습니다. QR 코드로 검표해 주세요.";

                if ("01".equalsIgnoreCase(stsCd)) {
                    if ("10".equalsIgnoreCase(trDvCd)) {
                        String depTime = jsonBody.optString("depTime");
                        String departName = URLDecoder.decode(jsonBody.optString("depTerNm"), "EUC-KR");
                        String arriveName = URLDecoder.decode(jsonBody.optString("arrTerNm"), "EUC-KR");
                        String seatNo = URLDecoder.decode(jsonBody.optString("seatNoInfo"), "EUC-KR");

                        TLLog.d("departName:" + departName + ", arriveName:" + arriveName + ", depTime:" + depTime + ", seatNo:" + seatNo);

                        // The seat text is normalised by TLUtility before it is stored or shown.
                        seatNo = TLUtility.splitSeatNoInfo(seatNo);

                        String depTime2 = "";

                        if (!"".equals(depTime)) {
                            // depTime is expected to start with four digits, hour then minute:
                            // "0930" becomes "09 : 30". A non-empty value shorter than four
                            // characters throws and lands in the catch.
                            String depHour = depTime.substring(0, 2);
                            String depMinute = depTime.substring(2, 4);
                            depTime2 = depHour + " : " + depMinute;
                        }

                        TLPreference.setTaglessTicketDepartName(mContext, departName);
                        TLPreference.setTaglessTicketArriveName(mContext, arriveName);
                        TLPreference.setTaglessTicketDepartTime(mContext, depTime2);
                        TLPreference.setTaglessTicketSeatNo(mContext, seatNo);
                        // Marks the ticket as checked; the reservation handler stores false in the
                        // same preference.
                        TLPreference.setTaglessTicketResult(mContext, true);

                        // If msg or depTime is empty, a fixed confirmation text is shown;
                        // otherwise the ticket notification is shown and pushMsg stays "", so no
                        // second plain notification follows.
                        if ("".equals(msg) || msg == null || "".equals(depTime)) {
                            pushMsg = "태그리스로 전자승차권이 검표되었습니다.";
                        } else {
                            TLNotificationService.getInstance().showTicket(mContext, msg, departName, arriveName, depTime2, seatNo, true);
                        }
                    } else if ("11".equalsIgnoreCase(trDvCd) || "12".equalsIgnoreCase(trDvCd)) {
                    } else if ("20".equalsIgnoreCase(trDvCd)) {
                        // Only status "01" with trDvCd "20" changes the fallback text; "11", "12"
                        // and the 99/80 statuses keep the default failure text.
                        defMsg = "전자승차권 확인 또는 QR 검표 확인 부탁드립니다.";
                    }
                } else if ("77".equalsIgnoreCase(stsCd)) {
                    // Status 77 runs the reservation flow inside the ticket flow and empties
                    // defMsg, so only the server msg, if any, is used below.
                    onHandleMessageTicketReservation(responseData, from);
                    defMsg = "";
                } else if ("99".equalsIgnoreCase(stsCd)) {
                    if ("94".equalsIgnoreCase(trDvCd)) {
                    }
                } else if ("80".equalsIgnoreCase(stsCd)) {
                }

                if (!"10".equalsIgnoreCase(trDvCd)) {
                    // Trace: stsCd "99", trDvCd "94", msg "" and option 4 give the default failure
                    // text followed by "(99:94)". With option 5 or 7 no suffix is added, and with
                    // status 77 and an empty msg the result is just the suffix.
                    pushMsg = ("".equals(msg) || msg == null) ? defMsg : msg;

                    int notiBarOnOption = TLPreference.getNotibarOnOption(mContext);

                    TLLog.d("Ticket NotiBarOnOption:" + notiBarOnOption);
                    if (notiBarOnOption != 5 && notiBarOnOption != 7) {
                        pushMsg += "(" + stsCd + ":" + trDvCd + ")";
                    }
                }

                TLLog.d("pushMsg:" + pushMsg);

                // An empty pushMsg shows nothing, which for trDvCd "10" means the ticket
                // notification was already shown.
                if (!"".equals(pushMsg)) {
                    TLNotificationService.getInstance().show(mContext, "Tagless 알림", pushMsg, "", true, true);
                }

                TLLog.d("trDvCd:" + trDvCd);
                if (mTlCallbackListener != null) {
                    mTlCallbackListener.onTaglessTicketResult(trDvCd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLLog.e(e.getMessage());
            TLNotificationService.getInstance().show(mContext, "Tagless 알림", "Tagless를 사용할 수 없습니다. QR코드 검표 또는 Tagless On 후 재 사용 부탁드립니다.", "(Exce)", true, true);
        }

        // Runs after both the normal path and the catch, so the tagless service state is always
        // finalised for a ticket message.
        setTicketComplete();
    }

    private void onHandleMessageTicketReservation(JSONObject responseData, String from) {
        try {
            JSONObject jsonBody = getPushBody(responseData);

            // A null body from getPushBody throws here and is handled by the catch, which only
            // finalises the ticket.
            String depTime = jsonBody.optString("depTime");
            String depDate = jsonBody.optString("depDate");
            String trDvCd = jsonBody.optString("trDvCd");

            String msg = URLDecoder.decode(jsonBody.optString("msg"), "EUC-KR");
            String message = URLDecoder.decode(jsonBody.optString("message"), "EUC-KR");
            String departName = URLDecoder.decode(jsonBody.optString("depTerNm"), "EUC-KR");
            String arriveName = URLDecoder.decode(jsonBody.optString("arrTerNm"), "EUC-KR");
            String seatNo = URLDecoder.decode(jsonBody.optString("seatNoInfo"), "EUC-KR");

            TLLog.d("depTime:" + depTime + ", depDate:" + depDate + ", trDvCd:" + trDvCd + ", msg:" + msg + ", message:" + message + ", departName:" + departName + ", arriveName:" + arriveName + ", seatNo:" + seatNo);

            // revTime is obtained from TLUtility using the departure date and time against the
            // current time in yyyyMMddHHmm form; it stays -1 when both depDate and depTime are
            // empty.
            String nowTime = DateUtil.getNow("yyyyMMddHHmm");
            String reserveTime = depDate + depTime;
            long revTime = -1L;
            if (!"".equals(reserveTime)) {
                revTime = TLUtility.getAvailableMinute(reserveTime, nowTime);
            }

            seatNo = TLUtility.splitSeatNoInfo(seatNo);

            String depTime2 = "";
            if (!"".equals(depTime)) {
                String depHour = depTime.substring(0, 2);
                String depMinute = depTime.substring(2, 4);
                depTime2 = depHour + " : " + depMinute;
            }

            TLPreference.setTaglessTicketDepartName(mContext, departName);
            TLPreference.setTaglessTicketArriveName(mContext, arriveName);
            TLPreference.setTaglessTicketDepartTime(mContext, depTime2);
            TLPreference.setTaglessTicketSeatNo(mContext, seatNo);
            // Stores the reservation as not yet checked, along with its raw date-time string.
            TLPreference.setTaglessTicketResult(mContext, false);
            TLPreference.setTaglessTicketReservationTime(mContext, reserveTime);

            TLLog.d("depTime:" + depTime + ", nowDateTime:" + nowTime + ", revTime:" + revTime);

            // Only a revTime from 1 to 60 inclusive starts or refreshes the tagless service and
            // notifies; zero, negative or larger values end the ticket flow through
            // setTicketComplete.
            if (revTime > 0 && revTime <= 60) {
                if (!mTLManager.getTaglessService()) {
                    int notiBarOnOption = TLPreference.getNotibarOnOption(mContext);

                    TLLog.d("Ticket NotiBarOnOption:" + notiBarOnOption);
                    // A stored option other than 4, 5 or 7 is replaced: 4 when the message has a
                    // non-empty sender, otherwise 7. Example: stored 2 with a sender gives 4,
                    // which also turns the sensor off below.
                    if (!(notiBarOnOption == 4 || notiBarOnOption == 5 || notiBarOnOption == 7)) {
                        if (from != null && !"".equals(from)) {
                            notiBarOnOption = 4;
                        } else {
                            notiBarOnOption = 7;
                        }
                    }

                    mTLManager.setTaglessLogView(true);
                    mTLManager.setTaglessNotiBarUseOption(true, notiBarOnOption, TLNotiBar.INSTANCE.notiBarClass);
                    mTLManager.setTaglessNotiUse(true);
                    mTLManager.setTaglessRssiUse(false);
                    // Options 4 and 5 run without the sensor; every other option, including 7,
                    // turns it on.
                    if (notiBarOnOption == 4 || notiBarOnOption == 5) {
                        mTLManager.setTaglessSensorUse(false);
                    } else {
                        mTLManager.setTaglessSensorUse(true);
                    }
                    mTLManager.startTaglessService();
                } else {
                    // When the service is already running, its settings are left alone and only
                    // the notification bar is refreshed.
                    mTLManager.setTaglessNotiBarRefresh();
                }

                if (revTime < 0) {
                    String pushMsg = "예약 차량 출발 전입니다. 태그리스로 탑승해 주세요.";
                    TLNotificationService.getInstance().show(mContext, "Tagless 알림", pushMsg, "", true, true);
                } else {
                    // A non-empty "message" field is shown as is; otherwise the minutes are
                    // written into the text, so revTime 15 shows fifteen minutes before departure.
                    if (!"".equals(message)) {
                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", message, "", true, true);
                    } else {
                        String revTime2 = Long.toString(revTime);
                        String pushMsg = "예약 차량 출발 " + revTime2 + "분 전입니다. 태그리스로 탑승해 주세요.";
                        TLNotificationService.getInstance().show(mContext, "Tagless 알림", pushMsg, "", true, true);
                    }
                }
            } else {
                setTicketComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLLog.e(e.getMessage());
            // Failures finalise the ticket state just like an out-of-window reservation.
            setTicketComplete();
        }
    }

    private int startTicketService() {
        // Returns -1 when the service is already running; otherwise the manager's availability
        // code, and only 0 starts the service.
        int ticketUsePossible = -1;
        if (!mTLManager.getTaglessService()) {
            ticketUsePossible = mTLManager.checkTaglessTicketAvailable();
            TLLog.d("available:" + ticketUsePossible);

            // Starts with option 4, notifications on, RSSI off and sensor off, matching the setup
            // the reservation handler uses for option 4.
            if (ticketUsePossible == 0) {
                mTLManager.setTaglessLogView(true);
                mTLManager.setTaglessNotiBarUseOption(true, 4, TLNotiBar.INSTANCE.notiBarClass);
                mTLManager.setTaglessNotiUse(true);
                mTLManager.setTaglessRssiUse(false);
                mTLManager.setTaglessSensorUse(false);
                mTLManager.startTaglessService();
            }
        }

        return ticketUsePossible;
    }

    private void setTicketComplete() {
        // Options 4 and 5 only stop the service, and only if it is running, without resetting
        // transaction data; every other option runs the full reset in ticketCompleteSetting.
        int notiBarOnOption = TLPreference.getNotibarOnOption(mContext);

        TLLog.d("notiBarOnOption:" + notiBarOnOption);
        if (notiBarOnOption == 4 || notiBarOnOption == 5) {
            if (mTLManager.getTaglessService()) {
                mTLManager.stopTaglessServiceExternal(true);
            }
        } else {
            ticketCompleteSetting();
        }
    }

    private void ticketCompleteSetting() {
        TLLog.d("ticketCompleteSetting()");

        // The current code and id are moved to their previous slots first, so the preferences
        // below store the previous pair.
        TLTrans.INSTANCE.setTransCodeIdPrevious();

        TLPreference.setTaglessTransCodePrev(mContext, TLTrans.INSTANCE.getTransCode());
        TLPreference.setTaglessTransIdPrev(mContext, TLTrans.INSTANCE.getTransId());

        // RSSI averages are saved while the in/out group map still holds its groups; the map is
        // cleared a few steps later.
        setTLGroupMapInOutRssiAvg();

        // The HCE drop-off name is taken from the trans id before resetTransData runs.
        TLTransHce.INSTANCE.setHceOutName(TLTrans.INSTANCE.getTransId());

        TLTrans.INSTANCE.setReStartIn(false);
        TLTrans.INSTANCE.resetTransData();
        TLTrans.INSTANCE.resetTransInfo();

        // When the singleton clear reports false, the groups are removed one by one through the
        // list helpers instead.
        if (!TLGroupMap.INSTANCE.clearTLGroupMap()) {
            clearTLGroupMapList();
        }
        if (!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) {
            clearTLGroupMapInOutList();
        }
        TLPreference.setTaglessTransIn(mContext, false);
        TLPreference.setTaglessRestart(mContext, false);
        // The drop-off time is stamped now and the boarding time reset to 0, after which all
        // processing flags are cleared and the notification bar and work processor are refreshed.
        TLTrans.INSTANCE.setTransOutTime(System.currentTimeMillis());
        TLTrans.INSTANCE.setTransInTime(0L);

        CardService.NOW_PROCESSING_BLE = false;
        CardService.NOW_PROCESSING_NOPENALTY = false;

        TLTrans.INSTANCE.setTransInOutCheck(false);
        TLTrans.INSTANCE.setTaglessTransProcessing(false);

        TLTransHce.INSTANCE.setHceTlTransProcessing(false);
        TLTransHce.INSTANCE.setTLTransOutSetting();

        TLNotiBar.INSTANCE.refreshNotiBar(mContext);
        mTLManager.reqTaglessWorkProcessor(true);
    }

    private void clearTLGroupMapList() {
        // The size is read once before the loop; the walk goes from the highest index down,
        // clearing each group before removing it by its name.
        int tlInOutCnt = TLGroupMap.INSTANCE.getTLGroupMap().size();
        for (int i = tlInOutCnt - 1; i >= 0; i--) {
            TLGroup group = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
            String groupName = group.getName();
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMap Start");

            group.clear();
            TLGroupMap.INSTANCE.removeTLGroupMap(groupName);
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMap nd");
        }
    }

    private void clearTLGroupMapInOutList() {
        // Same downward clear-and-remove walk as clearTLGroupMapList, applied to the in/out group
        // map.
        int tlInOutCnt = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
        for (int i = tlInOutCnt - 1; i >= 0; i--) {
            TLGroup group = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
            String groupName = group.getName();
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapTrans Start");

            group.clear();
            TLGroupMapInOut.INSTANCE.removeTLGroupMapInOut(groupName);
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapTrans End");
        }
    }

    private void clearTLGroupMapTransList() {
        // Same downward clear-and-remove walk, applied to the trans group map.
        int tlTransCnt = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();
        for (int i = tlTransCnt - 1; i >= 0; i--) {
            TLGroup group = TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(i);
            String groupName = group.getName();
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapTrans Start");

            group.clear();
            TLGroupMapTrans.INSTANCE.removeTLGroupMapTrans(groupName);
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapTrans End");
        }
    }

    private boolean checkTransPushAvailable(JSONObject responseData) {
        // Decides whether a general push is newer than the stored transaction numbers. It starts
        // as true, so a null body or a non-numeric trNo, which throw inside the try, still counts
        // as available.
        boolean isPushAvailable = true;

        try {
            JSONObject jsonBody = getPushBody(responseData);

            TLLog.d("checkTransPushAvailable - jsonBody : " + jsonBody.toString());
            if (jsonBody.length() > 0) {
                String beaconCd = jsonBody.optString("beaconCd");
                String mobTrNo = jsonBody.optString("trNo");
                String mobTrNoPref = LocalPreference.getTaglessMobTrNo(mContext);
                String mobTrNoInfoPref = LocalPreference.getTaglessMobTrNoInfo(mContext);

                long trNo = -1L;
                long trNoPref = -1L;
                long trNoInfoPref = -1L;

                // A push without trNo, or with neither stored number present, is accepted without
                // comparison.
                if ("".equals(mobTrNo) || ("".equals(mobTrNoPref) && "".equals(mobTrNoInfoPref))) {
                    isPushAvailable = true;
                } else {
                    if (!"".equals(mobTrNo)) {
                        trNo = Long.parseLong(mobTrNo);
                    }
                    if (!"".equals(mobTrNoPref)) {
                        trNoPref = Long.parseLong(mobTrNoPref);
                    }
                    if (!"".equals(mobTrNoInfoPref)) {
                        trNoInfoPref = Long.parseLong(mobTrNoInfoPref);
                    }

                    // A missing stored value stays -1, so any non-negative trNo passes that side.
                    // Example: trNo 105, stored 110 and info 100 gives true because 105 >= 100;
                    // trNo 95 with the same values gives false. beaconCd "03" is rejected whatever
                    // the numbers.
                    isPushAvailable = !"03".equalsIgnoreCase(beaconCd) && (trNo >= trNoPref || trNo >= trNoInfoPref);
                }

                TLLog.d("beaconCd:" + beaconCd + ", mobTrNo:" + mobTrNo + ", trNo:" + trNo + ", mobTrNoPref:" + mobTrNoPref + ", trNoPref:" + trNoPref + ", mobTrNoInfoPref:" + mobTrNoInfoPref + ", trNoInfoPref:" + trNoInfoPref);
            } else {
                // An empty JSON body counts as not available.
                isPushAvailable = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TLLog.d("isPushAvailable:" + isPushAvailable);
        return isPushAvailable;
    }

    private void setTLGroupMapInOutRssiAvg() {
        // Copies RSSI averages of groups numbered "03", "08", "04" and "05" into both preferences
        // and TLTrans; groups with other numbers are skipped. When two groups share a number, the
        // later index overwrites the earlier one.
        int tlInOutCnt = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();

        for (int i = 0; i < tlInOutCnt; i++) {
            TLGroup group = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
            String groupNo = group.getNo();

            if (groupNo.equals("03")) {
                TLPreference.setTaglessTransRssiAverage3(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev3(group.getRssiAverage());
            } else if (groupNo.equals("08")) {
                TLPreference.setTaglessTransRssiAverage8(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev8(group.getRssiAverage());
            } else if (groupNo.equals("04")) {
                TLPreference.setTaglessTransRssiAverage4(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev4(group.getRssiAverage());
            } else if (groupNo.equals("05")) {
                TLPreference.setTaglessTransRssiAverage5(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev5(group.getRssiAverage());
            }

        }
    }
}
