/*
 * Runs as a WorkManager job that keeps tagless transit processing alive and tidies stale trip
 * state. If a TLProcessorCommon service is running, doWork asks it to restart its scan through a
 * local broadcast carrying a scan mode. Otherwise it starts the tagless service when tagless is on
 * and a ride is marked as entered. It then compares the current time with the last stored in/out
 * time and with the first stored transaction record. Depending on the elapsed values, it clears
 * remembered impossible names and previous codes, ends the ride locally, or requests a server
 * sync. Ending a ride resets the TLTrans, TLTransHce and group-map singletons, preferences and
 * CardService flags, then refreshes the notification bar and widget.
 */
package com.mideren.zalbenix.tagless.tlprocessor.work;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncTaglessListener;
import com.mideren.zalbenix.cardservice.hce.controller.DataSyncController;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlprocessor.TLProcessorCommon;
import com.mideren.zalbenix.tagless.tlprocessor.TLTransCommon;
import com.mideren.zalbenix.tagless.tlprocessor.rbus.TLProcessorRBus;
import com.mideren.zalbenix.tagless.tlprocessor.tlpremium.TLProcessorPremium;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapInOut;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;

public class TLWorkProcessor extends Worker {

    /**
     * This is the context passed to the worker, which most preference and broadcast calls use;
     * TLManager gets the application context instead.
     */
    private Context mContext;
    private TLManager tlManager = null;

    public TLWorkProcessor(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        this.mContext = context;

        // Fetches the shared TLManager and points it at the application context before doWork
        // runs.
        tlManager = TLManager.getInstance(getApplicationContext());
        tlManager.setTLContext(getApplicationContext());
    }

    @NonNull
    @Override
    public Result doWork() {
        TLLog.d("TLWorkerProcessor doWork call!!");

        // Set on every run, whether or not a scan restart is requested afterwards.
        TLTrans.INSTANCE.setReStartScan(true);

        if(isTLServiceRunning(TLProcessorCommon.class)) {
            // Mode 2 is sent unchanged when the notification option is not 3 and the tagless
            // sensor option is off.
            int scanMode = 2;
            // Option 3 takes the premium check and never the RBus one, even when the sensor option
            // is on.
            if(TLPreference.getNotibarOnOption(mContext) == 3) {
                scanMode = TLProcessorPremium.isScanAvailablePremium(mContext);
                TLLog.d("Premium scanMode:" + scanMode);
                requestReStartScan(scanMode);
            }
            else {
                if (TLPreference.isTaglessSensorUse(mContext)) {
                    scanMode = TLProcessorRBus.isScanAvailableRBus(mContext);
                    TLLog.d("RBus scanMode:" + scanMode);
                }

                requestReStartScan(scanMode);
            }
        }
        else {
            // With no service running, the service is started only if tagless is on and a ride is
            // already marked as entered.
            if (TLPreference.isTaglessOn(getApplicationContext()) && TLPreference.isTaglessTransIn(mContext.getApplicationContext())) {
                tlManager.startTaglessService();
            }
        }

        // Runs on both branches, and its exceptions are caught inside, so doWork always reports
        // success.
        checkTransImpossibleNameDelete();

        return Result.success();
    }

    /**
     * Matches by fully qualified class name against the list ActivityManager returns; the first
     * match ends the search.
     */
    private boolean isTLServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                TLLog.d("serviceClass.getName() : " + serviceClass.getName() + ", serviceInfo.service.getClassName() : " + service.service.getClassName());
                return true;
            }
        }

        return false;
    }

    /**
     * When hceProcessOperationPara is true, the group RSSI averages are saved and the HCE out name
     * is taken from the current trans id before the TLTrans reset calls run. When it is false,
     * both steps are skipped.
     */
    private void transOutSetting(boolean hceProcessOperationPara) {
        TLLog.d("TLWorkProcessor transOutSetting()");

        if(hceProcessOperationPara) {
            setTLGroupMapInOutRssiAvg();
            TLTransHce.INSTANCE.setHceOutName(TLTrans.INSTANCE.getTransId());
        }
        TLTrans.INSTANCE.setReStartIn(false);
        TLTrans.INSTANCE.resetTransData();
        TLTrans.INSTANCE.resetTransInfo();

        // A false result from either clear call leads to removing entries one by one. For
        // TLGroupMapInOut, that happens when its map was never created or clear threw, and in that
        // case the fallback finds an empty map.
        if(!TLGroupMap.INSTANCE.clearTLGroupMap()) {
            clearTLGroupMapList(); //Error handling
        }

        if(!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) {
            clearTLGroupMapInOutList(); //Error handling
        }

        TLPreference.setTaglessTransIn(mContext, false);
        TLPreference.setTaglessRestart(mContext, false);

        TLTrans.INSTANCE.setTransOutTime(System.currentTimeMillis());
        TLTrans.INSTANCE.setTransInTime(0L);
        CardService.NOW_PROCESSING_BLE = false;
        CardService.NOW_PROCESSING_NOPENALTY = false;

        TLTrans.INSTANCE.setTransInOutCheck(false);
        TLTrans.INSTANCE.setTaglessTransProcessing(false);
        TLTransHce.INSTANCE.setTLTransOutSetting();

        //Refresh Notification Bar
        TLLog.d("refreshNotiBar");
        TLNotiBar.INSTANCE.refreshNotiBar(mContext);

        //Widget refresh
        if(TLUtility.getWidgetEnable(mContext)) {
            TLLog.d("sendBroadcast Widget");
            Intent taglessWidgetIntent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
            taglessWidgetIntent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
            mContext.sendBroadcast(taglessWidgetIntent);
        }
    }

    /**
     * Walks the in/out groups newest first and stores each group's RSSI average in both
     * preferences and TLTrans, keyed by its number. Numbers other than 03, 04, 05 and 08 are
     * ignored. If two groups share a number, the older one is written last and wins. A group with
     * a null number throws here.
     */
    private void setTLGroupMapInOutRssiAvg() {
        for (int i = 0; i < TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size(); i++) {
            TLGroup group = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
            String regionNo = group.getNo();
            if(regionNo.equals("03")) {
                TLPreference.setTaglessTransRssiAverage3(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev3(group.getRssiAverage());
            }
            else if(regionNo.equals("08")) {
                TLPreference.setTaglessTransRssiAverage8(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev8(group.getRssiAverage());
            }
            else if(regionNo.equals("04")) {
                TLPreference.setTaglessTransRssiAverage4(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev4(group.getRssiAverage());
            }
            else if(regionNo.equals("05")) {
                TLPreference.setTaglessTransRssiAverage5(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev5(group.getRssiAverage());
            }
        }
    }

    private void clearTLGroupMapList() {
        int tlGroupMapSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
        for (int i = tlGroupMapSize - 1 ; i >= 0 ; i--) {
            TLGroup group = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
            String key = group.getName();

            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId()
                    + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMap Start");

            // clear runs before removal, so the second log line shows the group's fields after
            // clearing.
            group.clear();
            TLGroupMap.INSTANCE.removeTLGroupMap(key);

            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId()
                    + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMap End");
        }
    }

    private void clearTLGroupMapInOutList() {
        int tlGroupMapInOutSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
        // Index size-1 is the oldest entry, so counting down removes groups oldest first, and each
        // removal leaves the lower indexes pointing at the same groups.
        for (int j = tlGroupMapInOutSize - 1 ; j >= 0 ; j--) {
            TLGroup group = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(j);
            String key = group.getName();

            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId()
                    + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapInOut Start");

            group.clear();
            TLGroupMapInOut.INSTANCE.removeTLGroupMapInOut(key);

            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId()
                    + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapInOut End");
        }
    }

    /**
     * Applies the same descending clear-and-remove pattern to TLGroupMapTrans.
     */
    private void clearTLGroupMapTransList() {
        int tlGroupMapTransSize = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();
        for (int k = tlGroupMapTransSize - 1 ; k >= 0 ; k--) {
            TLGroup group = TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(k);
            String key = group.getName();

            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId()
                    + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapTrans Start");

            group.clear();
            TLGroupMapTrans.INSTANCE.removeTLGroupMapTrans(key);

            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId()
                    + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapTrans End");
        }
    }

    public void requestReStartScan(int scanMode) {
        TLLog.d("ReStartScanType:" + scanMode);

        // The intent names no component, so it reaches only receivers registered with
        // LocalBroadcastManager for this action in this process.
        Intent intent = new Intent();
        intent.setAction("action.tagless.processor.scan");
        intent.putExtra("SCAN_TYPE", scanMode);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void checkTransImpossibleNameDelete() {
        try {
            // The stored time is cut to the length of yyyyMMddHHmm. A stored time shorter than
            // that throws, and the catch then applies the same reset as a timeout.
            String currentTime = DateUtil.getNow("yyyyMMddHHmm");
            String taglessTransHistoryTime = LocalPreference.getTaglessTransInOutTime(mContext);
            // A value of -1 means there is no stored time or no record. Every threshold below is
            // positive, so a missing value never triggers a reset, a local out or a sync.
            long diffSetting = -1;
            if(!"".equals(taglessTransHistoryTime)) {
                taglessTransHistoryTime = taglessTransHistoryTime.substring(0, currentTime.length());
                TLLog.d("nowDateTime:" + currentTime + ", rqstDttiSub:" + taglessTransHistoryTime);
                diffSetting = TLUtility.getAvailableMinute(currentTime, taglessTransHistoryTime);
            }

            SQLiteHandler.INSTANCE.openSQLite(mContext);
            SQLiteHandler.INSTANCE.getTrans();
            // Only the record at index 0 of EFTrans is compared, after opening SQLite and calling
            // getTrans.
            DataTrans transData = EFTrans.INSTANCE.read(0);

            long diffDb = -1;
            if(transData != null) {
                diffDb = TLUtility.getAvailableMinute(currentTime, transData.getDateTime3());
            }
            TLLog.d("diffTime:" + diffSetting + ", diffTimeMap:" + diffDb);

            // With request code "09", the record-age test is skipped and only the stored in/out
            // time counts. For example, a diffSetting of 121 resets either way, while a diffDb of
            // 121 alone resets only when the code is not "09".
            if(diffSetting > 120 || (!"09".equals(TLTrans.INSTANCE.getReqTransInOut()) && diffDb > 120)) {
                TLTrans.INSTANCE.resetTransImpossibleInOutName();
                TLPreference.setTaglessTransImpossibleName(mContext, "");
                TLTrans.INSTANCE.resetTransCodeIdPrevious();
                TLPreference.setTaglessTransCodePrev(mContext, "");
                TLPreference.setTaglessTransIdPrev(mContext, "");
            }

            String lastInOutString = "";
            String transLengthString = "";
            if(transData != null) {
                lastInOutString = TLUtility.transInOutParse(transData.getInOutString());
                transLengthString = transData.getLengthString();
                TLLog.d("inOutString:" + lastInOutString + ", transLengthString:" + transLengthString);
            }

            // Example: a diffDb of 45, not tagless in but manually in, and any record length other
            // than "34" ends the ride locally without saving RSSI. Length "34" never takes this
            // branch. It needs a diffDb over 180, a parsed in/out of "0", and no NFC, check,
            // tagless or HCE processing under way.
            if(diffDb > 30 && (!TLTrans.INSTANCE.getTaglessIn() && TLTrans.INSTANCE.getTaglessInManual() && (!transLengthString.equals("34")))) {
                transOutSetting(false);
            }
            else if(diffDb > 180 && transLengthString.equals("34") && lastInOutString.equals("0") && !CardService.NOW_PROCESSING_NFC && !TLTrans.INSTANCE.getTransInOutCheck() && !TLTrans.INSTANCE.getTaglessTransProcessing() && !TLTransHce.INSTANCE.getHceTlTransProcessing()) {//180분 경과후 tagless 아웃 하지않았으면 sync 호출
                DataSyncController.syncPurseListTaglessUse(mContext, true, "", new OnDataSyncTaglessListener() {
                    @Override
                    public void onComplete(int resultCode, int resultSubCode, String resultDesc) {
                        TLTrans tlTrans = TLTrans.INSTANCE;
                        TLLog.d("TaglessIn:" + tlTrans.getTaglessIn());
                        // The sync result codes are ignored; only whether TLTrans still reports
                        // tagless in decides if TLManager ends the ride.
                        if(tlTrans.getTaglessIn())
                            tlManager.transOutSetting();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown above clears the impossible name and the previous code and id,
            // in memory and in preferences, just as the 120 threshold does.
            TLTrans.INSTANCE.resetTransImpossibleInOutName();
            TLPreference.setTaglessTransImpossibleName(mContext, "");
            TLTrans.INSTANCE.resetTransCodeIdPrevious();
            TLPreference.setTaglessTransCodePrev(mContext, "");
            TLPreference.setTaglessTransIdPrev(mContext, "");
        }
    }
}
