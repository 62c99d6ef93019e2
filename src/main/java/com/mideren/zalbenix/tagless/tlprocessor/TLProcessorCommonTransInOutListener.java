/*
 * Handles the server reply to a tagless in/out registration made by
 * TLProcessorCommonTransInOutRunnable. On success it resets the retry counter and logs UWB
 * distances, then branches on the request's goncGofcDvCd. "9" stores temporary entry state, may
 * show a manual-entry notice, and schedules transInfoRunnable after 8 s. Other values set exit
 * availability, schedule the check after 4 s and register the beacon list. On failure, requests
 * other than "9" are resent once before the error is reported. Exceptions reset the counter and
 * report a fixed error code.
 */
package com.mideren.zalbenix.tagless.tlprocessor;

import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;

import org.json.JSONObject;

class TLProcessorCommonTransInOutListener implements ZalbeNixListener {

    final private TLProcessorCommonTransInOutRunnable runnable;

    TLProcessorCommonTransInOutListener(TLProcessorCommonTransInOutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(int serviceType, int result, String message) {
        try {

            if (result == 0) {
                TLLog.d("S_SUCCESS - requestCode :" + serviceType + ", responseCode:" + result + ", responseMessage:" + message);
                // Zeroing here gives the next failed request a fresh single retry.
                runnable.common.mRequestTransInOutRetry = 0;
                runnable.common.transOutType = 0;

                JSONObject JsonBody = new JSONObject(message);
                String strTglsUwbGoncDist = JsonBody.optString("tglsUwbGoncDist");
                String strTglsUwbGoncDistOut = JsonBody.optString("tglsUwbGoncDistOut");
                // If either distance field is absent, optString gives "" and the value is NaN.
                // The parsed values are only logged.
                float UwbDistInServer = (float) JsonBody.optDouble("tglsUwbGoncDist", Double.NaN);
                float UwbDistOutServer = (float) JsonBody.optDouble("tglsUwbGoncDistOut", Double.NaN);
                TLLog.d("tglsUwbGoncDist:" + strTglsUwbGoncDist + ", uwbDistInServer:" + UwbDistInServer + ", uwbDistanceIn:" + runnable.common.uwbDistanceIn);
                TLLog.d("tglsUwbGoncDistOut:" + strTglsUwbGoncDistOut + ", uwbDistOutServer:" + UwbDistOutServer + ", uwbDistanceOut:" + runnable.common.uwbDistanceOut);

                // For "9", the entry is only held as temporary state, keyed by code + id with the
                // current time.
                if (runnable.goncGofcDvCd.equalsIgnoreCase("9")) {
                    JsonBody.optString("msg");
                    TLTrans.INSTANCE.setTaglessInListTemp(runnable.code + runnable.id);
                    TLTrans.INSTANCE.setTaglessInTemp(true);
                    TLTrans.INSTANCE.setTransInTempTime(System.currentTimeMillis());

                    // The manual-entry path runs only when checkTransIn reports false.
                    if (!TLUtility.checkTransIn(runnable.common.mContext)) {
                        TLTrans.INSTANCE.setTransCodeIdManual(runnable.code, runnable.id);
                        // The flag keeps the notice from showing again while it stays true. The
                        // notification bar is refreshed either way.
                        if (!TLTrans.INSTANCE.getTaglessInManual()) {
                            TLNotificationService.getInstance().show(runnable.common.mContext, "Tagless 알림", "태그리스 수동승차 가능합니다.", "", false, true);
                            TLTrans.INSTANCE.setTaglessInManual(true);
                        }
                        TLNotiBar.INSTANCE.refreshNotiBar(runnable.common.mContext);
                    }
                    // A new runnable replaces the one stored in transInfoCheck and is posted with
                    // an 8000 ms delay, against 4000 ms in the other branch.
                    runnable.common.transInfoCheck = runnable.common.new transInfoRunnable();
                    runnable.common.mHandlerTrans.postDelayed(runnable.common.transInfoCheck, 8000L);

                } else {

                    // "0" records the current time as exit availability, clears the exit detail
                    // and registers the sensor. Any other code stores 0 and the request's detail
                    // code, and unregisters the sensor.
                    if (runnable.goncGofcDvCd.equalsIgnoreCase("0")) {
                        long transOutAvailable = System.currentTimeMillis();
                        TLTrans.INSTANCE.setTransOutAvailable(transOutAvailable);
                        TLTrans.INSTANCE.setTransOutDtl("");
                        runnable.common.registerSensor();
                    } else {
                        TLTrans.INSTANCE.setTransOutAvailable(0L);
                        TLTrans.INSTANCE.setTransOutDtl(runnable.goncGofcDtlDvCd);
                        runnable.common.unRegisterSensor();
                    }
                    runnable.common.transInfoCheck = runnable.common.new transInfoRunnable();
                    runnable.common.mHandlerTrans.postDelayed(runnable.common.transInfoCheck, 4000L);
                    runnable.common.transBeaconListRegist(runnable.code, runnable.id, runnable.goncGofcDvCd, false);
                }
                // Cleared on both success branches, and again on failure and exception, so the
                // temp processing flag is reset on every path.
                TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);
            } else {
                TLLog.d("S_FAIL: - requestCode :" + serviceType + ", responseCode:" + result + ", responseMessage:" + message);
                // The failure message is parsed as JSON too. Non-JSON text throws and is handled
                // by the catch block.
                JSONObject jsonObject = new JSONObject(message);
                String mode = jsonObject.optString("mode");
                String code = jsonObject.optString("code");
                String msg = jsonObject.optString("msg");
                TLLog.d("mode:" + mode + ", code:" + code + ", msg:" + msg);

                if (!"9".equalsIgnoreCase(runnable.goncGofcDvCd)) {

                    // Retry policy: HCE_10053, or a count already at 1 or more, reports the error
                    // instead of resending. Example: the first "10020" failure moves the count
                    // from 0 to 1 and resends, and the next failure reports.
                    if ("HCE_10053".equalsIgnoreCase(code) || runnable.common.mRequestTransInOutRetry >= 1) {
                        runnable.common.setTaglessInOutRegistInfo(code, msg, "");
                    } else {
                        runnable.common.mRequestTransInOutRetry++;
                        if ("10020".equalsIgnoreCase(code)) {
                            // For "10020", the session key for tag "01" is read and its getNtEpInt
                            // value is zero-padded to ten digits, e.g. 42 becomes "0000000042",
                            // before it is checked.
                            DataSessionKey entryRaw = EBSessionKey.INSTANCE.readForTag("01");
                            if (entryRaw != null) {
                                TLUtility.checkSessionKeyUsed(String.format("%010d", entryRaw.getNtEpInt()));
                            }
                        }

                        // The resend uses the code, id and scan number stored in TLTrans, not this
                        // runnable's fields. "00" sends an empty detail with "0"; anything else
                        // sends the stored out detail with "1".
                        if ("00".equalsIgnoreCase(TLTrans.INSTANCE.getReqTransInOut())) {
                            runnable.common.requestTransInOut(TLTrans.INSTANCE.getTransCode(), TLTrans.INSTANCE.getTransId(), TLTrans.INSTANCE.getLatestScanNo(), "", "0", "");
                        } else {
                            runnable.common.requestTransInOut(TLTrans.INSTANCE.getTransCode(), TLTrans.INSTANCE.getTransId(), TLTrans.INSTANCE.getLatestScanNo(), TLTrans.INSTANCE.getTransOutDtl(), "1", "");
                        }
                    }
                    TLLog.d("mRequestTransInOutRetry:" + runnable.common.mRequestTransInOutRetry);
                } else {
                    // "9" requests are never retried; the error is reported at once.
                    runnable.common.setTaglessInOutRegistInfo(code, msg, "");
                }
                TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            runnable.common.mRequestTransInOutRetry = 0;
            TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);
            // An exception on a "9" request reports nothing. A "0" request reports EXCE_01, and
            // any other code reports EXCE_02.
            if (!"9".equalsIgnoreCase(runnable.goncGofcDvCd)) {
                if (runnable.goncGofcDvCd.equalsIgnoreCase("0")) {
                    runnable.common.setTaglessInOutRegistInfo("EXCE_01", "Tagless 승차 요청 실패", "");
                } else {
                    runnable.common.setTaglessInOutRegistInfo("EXCE_02", "Tagless 하차 요청 실패", "");
                }
            }
        }
    }
}
