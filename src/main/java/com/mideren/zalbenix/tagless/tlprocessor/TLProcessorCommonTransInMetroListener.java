/*
 * Handles the server reply to a metro tagless entry registration made by
 * TLProcessorCommonTransInMetroRunnable, and reads that runnable's code, id, scan number and
 * common processor. On success it parses the message as JSON, stores the advertised TX power in
 * preferences, and then checks regYn. A "Y" records the entry time and starts metro BLE
 * advertising; otherwise it shows a notice and marks this code and id as impossible. In both
 * success cases it then registers the beacon list. A failure result or any exception only clears
 * the shared BLE and TLTrans processing flags.
 */
package com.mideren.zalbenix.tagless.tlprocessor;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;

import org.json.JSONObject;

class TLProcessorCommonTransInMetroListener implements ZalbeNixListener {
    final private TLProcessorCommonTransInMetroRunnable runnable;

    TLProcessorCommonTransInMetroListener(TLProcessorCommonTransInMetroRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(int serviceType, int result, String message) {
        try {
            if (result == 0) {
                TLLog.d("S_SUCCESS - requestCode :" + serviceType + ", responseCode:" + result + ", responseMessage:" + message);
                JSONObject jsonObject = new JSONObject(message);
                // A missing regYn defaults to "N", so a reply without it takes the not-registered
                // branch.
                String regYn = jsonObject.optString("regYn", "N");
                String strTxPower = jsonObject.optString("txPower");
                // Worked values: an absent or empty txPower gives -7, and "4" gives 4. A
                // non-numeric string throws NumberFormatException, which skips the rest and lands
                // in the catch block.
                int txPowerOut = (("".equals(strTxPower)) ? -7 : Integer.parseInt(strTxPower));    // 기본값은 AdvertisingSetParameters.TX_POWER_MEDIUM = -7
                TLPreference.setTaglessMetroAdvertisingTxpower(runnable.common.getApplicationContext(), txPowerOut);

                TLLog.d("txPower:" + strTxPower + ", txPowerInServer:" + txPowerOut);

                // Case-insensitive, so "y" also counts as registered.
                if (regYn.equalsIgnoreCase("Y")) {
                    long transInAvailable = System.currentTimeMillis();
                    TLTrans.INSTANCE.setTransInTimeMetro(transInAvailable);
                    runnable.common.onBleAdvertisingMetro(runnable.code, runnable.id, runnable.lateastNo, "", "");
                } else {
                    // Any other regYn value stops the entry. It clears the same flags as the
                    // failure path and also records the blocked key.
                    TLNotificationService.getInstance().show(runnable.common.mContext, "Tagless 알림", "체험단에 등록되지 않은 사용자입니다.", "", false, true);
                    CardService.NOW_PROCESSING_BLE = false;
                    TLTrans.INSTANCE.setReStartIn(false);
                    TLTrans.INSTANCE.setTransInOutCheck(false);
                    TLTrans.INSTANCE.setTaglessTransProcessing(false);
                    // The key is code and id concatenated, e.g. "A" + "12" gives "A12". It is kept
                    // both in TLTrans and in persistent preferences.
                    TLTrans.INSTANCE.setTransImpossibleInOutName(runnable.code + runnable.id);
                    TLPreference.setTaglessTransImpossibleName(runnable.common.mContext, runnable.code + runnable.id);
                }
                // Runs after both regYn outcomes, with false as the last argument.
                runnable.common.transBeaconListRegist(runnable.code, runnable.id, runnable.goncGofcDvCd, false);
            } else {
                TLLog.d("S_FAIL: - requestCode :" + serviceType + ", responseCode:" + result + ", responseMessage:" + message);
                CardService.NOW_PROCESSING_BLE = false;
                TLTrans.INSTANCE.setReStartIn(false);
                TLTrans.INSTANCE.setTransInOutCheck(false);
                TLTrans.INSTANCE.setTaglessTransProcessing(false);
            }
        } catch (Exception e) {
            // Also reached when the message is not valid JSON. Then no TX power is saved and no
            // beacon list is registered.
            e.printStackTrace();
            CardService.NOW_PROCESSING_BLE = false;
            TLTrans.INSTANCE.setReStartIn(false);
            TLTrans.INSTANCE.setTransInOutCheck(false);
            TLTrans.INSTANCE.setTaglessTransProcessing(false);
        }
    }
}
