/*
 * Runs one tagless in/out step as a WorkManager job: it reads a two-element "tag" string array
 * from the input data (a code and an amount) and asks DataSyncController to sync the tagless purse
 * list. When the sync listener gets response code 0, tag[0] picks the path: transSetting routes to
 * transInSetting or transOutSetting, "03" clears processing flags, and other codes compare stored
 * and recorded in/out state. Each setting method updates the shared TLTrans, TLTransHce and group
 * map singletons plus preferences, notifies the callback listener, re-requests the tagless work
 * processor, refreshes the notification bar and may broadcast to the widget. A non-zero response
 * hands the same code and amount back to TLManager.
 */
package com.mideren.zalbenix.tagless.tlprocessor.work;

import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncTaglessListener;
import com.mideren.zalbenix.cardservice.hce.controller.DataSyncController;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.TLTransCommon;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapInOut;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;

public class TLWorkTrans extends Worker {
    private IZalbenixApplication mApplication = null;
    private Context mContext;
    private TLManager mTLManager;
    private TLCallbackListener tlCallbackListener = null;
    /**
     * Holds tag[0] of the current run. The failure branch and both setting methods read it, so it
     * must be set before the sync is started.
     */
    private String mTag = "";
    /**
     * Holds tag[1] of the current run, the amount passed with the code to the callback listener
     * and to a failure re-request.
     */
    private String mAmt = "";
    private static boolean bSync = false;

    /**
     * The listener is fetched once here from the TLManager singleton, so a listener registered
     * after this worker is built is not seen by it.
     */
    public TLWorkTrans(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;

        mTLManager = TLManager.getInstance(getApplicationContext());
        mTLManager.setTLContext(getApplicationContext());
        tlCallbackListener = mTLManager.getTLCallbackListener();
    }

    @Override
    public Result doWork() {

        TLLog.d("TLWork Call");

        // Without an IZalbenixApplication there is no sync. Every processing flag is cleared so the
        // tagless state is not left marked busy, and the work fails.
        boolean isHceApplication = (getApplicationContext() instanceof IZalbenixApplication);
        if(isHceApplication) {
            mApplication = (IZalbenixApplication) getApplicationContext();
        } else {
            TLLog.d("isHceApplication : " + isHceApplication);

            CardService.NOW_PROCESSING_BLE = false;
            CardService.NOW_PROCESSING_NOPENALTY = false;

            TLTrans.INSTANCE.setTransInOutCheck(false);
            TLTrans.INSTANCE.setTaglessTransProcessing(false);

            TLTransHce.INSTANCE.setHceTlTransProcessing(false);

            return Result.failure();
        }

        // The input must carry a "tag" array of at least two elements; syncPurseListTagless
        // indexes tag[0] and tag[1] directly, so a missing key (null array) or a one-element array
        // throws.
        Data data = getInputData();
        String tag[] = data.getStringArray( "tag" );

        syncPurseListTagless(tag);

        // Success is returned whatever the sync outcome; a failed response is handled inside the
        // listener by re-requesting the work through TLManager, not by this result.
        return Result.success();
    }

    private void syncPurseListTagless(final String[] tag) {

        TLLog.d("tag[0] : " + tag[0] + ", tag[1] : " + tag[1]);
        mTag = tag[0];
        mAmt = tag[1];
        TLLog.d("mTag : " + mTag + ", mAmt : " + mAmt);

        // "Y" is sent to the sync for the 1:n in/out codes "07" and "17" and for the message code
        // "08"; every other code sends "N".
        String doNotSaveNSwitchIn = "N";
        if("07".equals(tag[0])
                || "17".equals(tag[0])
                || "08".equals(tag[0])) {
            doNotSaveNSwitchIn = "Y";
        }

        // The processing flag is cleared before the sync request goes out, so the flag is already
        // false while the sync is pending.
        TLTrans.INSTANCE.setTaglessTransProcessing(false);

        DataSyncController.syncPurseListTaglessUse(mContext, true, doNotSaveNSwitchIn, new OnDataSyncTaglessListener() {

            @Override
            public void onComplete(int requestCode, int responseCode, String responseString) {

                TLLog.d( ">>>>> requestCode:" + requestCode + ", responseCode:" + responseCode );

                if( responseCode == 0 ){ /* success */

                    // Each of these seven codes is passed to transSetting unchanged, which sends
                    // "00", "07" and "08" to the in path and "01", "05", "06" and "17" to the out
                    // path.
                    if( "00".equals(tag[0]) || "01".equals(tag[0]) || "05".equals(tag[0])
                            || "06".equals(tag[0]) ||  "07".equals(tag[0]) || "17".equals(tag[0])
                            || "08".equals(tag[0]) ) {

                        transSetting(tag[0]);
                    }
                    else if( "03".equals(tag[0]) ) { // Zalbenix Balance Insufficient

                        CardService.NOW_PROCESSING_BLE = false;
                        CardService.NOW_PROCESSING_NOPENALTY = false;

                        TLTrans.INSTANCE.setTransInOutCheck(false);
                        TLTrans.INSTANCE.setTaglessTransProcessing(false);

                        TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                        TLTransHce.INSTANCE.setNotEnoughBalance(true);
                        mTLManager.reqTaglessWorkProcessor(true);
                    }
                    else if( "04".equals(tag[0]) ) { // switch In

                        // The stored in/out preference decides the switch-in path: "0" keeps "00"
                        // (the in path), any other value, including an empty one, gives "01". For
                        // example, a stored "1" leads to transOutSetting("01").
                        String taglessTransInOut = "00";

                        if(!"0".equals(LocalPreference.getTaglessTransInOut(mContext))) {
                            taglessTransInOut = "01";
                        }

                        transSetting(taglessTransInOut);
                    }
                    else if( "91".equals(tag[0]) ) { // 대기목록 출력(Out)
                        // "91" is not one of the codes transSetting handles, so it goes straight
                        // to the out path. Because it is not "17", the full reset branch runs
                        // unless the requested in/out value is "17".
                        transOutSetting("91");
                    }
                    else {
                        // Any other code is resolved from two sources: the parsed in/out of the
                        // first stored transaction record and the stored preference. When TLTrans
                        // reports tagless-in and both values are "0", the result is out ("01").
                        // When the preference alone is "0", the result is in ("00"). Preferences
                        // other than "1" or "9", such as "" or "2", only re-request the processor.
                        // "1" or "9" give out.
                        String inOut = readTransInfo();
                        String inOutPref = LocalPreference.getTaglessTransInOut(mContext);

                        TLLog.d("inOut : " + inOut + ", inOutPref : " + inOutPref);

                        if( TLTrans.INSTANCE.getTaglessIn() && "0".equals(inOut) && "0".equals(inOutPref) ) {

                            transSetting("01");
                        } else if( "0".equals(inOutPref) ) {

                            transSetting("00");
                        } else if( !"1".equals(inOutPref) && !"9".equals(inOutPref) ) {

                            mTLManager.reqTaglessWorkProcessor(true);
                        } else {

                            transSetting("01");
                        }

                        // These resets run after whichever setting method was chosen above. They
                        // therefore turn back to false any flags that transOutSetting's 1:n branch
                        // set to true.
                        CardService.NOW_PROCESSING_BLE = false;
                        CardService.NOW_PROCESSING_NOPENALTY = false;
                        TLTrans.INSTANCE.setTransInOutCheck(false);
                        TLTrans.INSTANCE.setTaglessTransProcessing(false);

                        TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                    }
                }
                else { /* failed */

                    // Any non-zero response re-submits the same code and amount through TLManager.
                    mTLManager.requestTLWorkTransManager(mTag, mAmt);
                }
            }
        });
    }

    /**
     * Codes outside both groups, such as "03" or "91", fall through and do nothing here.
     */
    private void transSetting(String tag) {

        if( "00".equalsIgnoreCase(tag) ||			// 전체(모두 취소)
                "07".equalsIgnoreCase(tag) ||		// 트랜잭션  In or Out (1:n)
                "08".equalsIgnoreCase(tag)){		// 메시지 Out
            transInSetting(tag);
        }
        else if ("01".equalsIgnoreCase(tag) ||		// 트랜잭션 Out
                "05".equalsIgnoreCase(tag) ||        // Goodbye(출입포함) Out
                "06".equalsIgnoreCase(tag) ||  // Hello(환승포함) Out
                "17".equalsIgnoreCase(tag) ){        // 트랜잭션  In or Out (1:n)
            transOutSetting(tag);
        }
    }

    /**
     * Marks the state as tagless-in. The in and out flags, the in time and the preferences are
     * written before the callback and the processor re-request, so both see the new state.
     */
    private void transInSetting(String tag) {

        TLLog.d("transInSetting()");

        long currTime = System.currentTimeMillis();

        // The previous code and id are cleared both in memory and in preferences, so a new in
        // starts with no previous transaction.
        TLTrans.INSTANCE.resetTransCodeIdPrevious();
        TLPreference.setTaglessTransCodePrev(mContext, "");
        TLPreference.setTaglessTransIdPrev(mContext, "");

        TLTrans.INSTANCE.setTaglessIn(true);
        TLTrans.INSTANCE.setTaglessOut(false);
        TLTrans.INSTANCE.setTaglessInTemp(false);

        TLTrans.INSTANCE.setTransInTime(currTime);
        TLPreference.setTaglessTransIn(mContext, true);

        // Copies the in/out groups into TLGroupMap before the 1:n branch below may clear the
        // in/out map.
        copyToTLGroupMapList();

        // The 1:n branch is taken either by the code itself or by a requested in/out value of
        // "07", so "00" can still enter it.
        if("07".equals(tag) ||
                "07".equals(TLTrans.INSTANCE.getReqTransInOut()) ||
                "08".equals(tag)) {
            /*
            트랜잭션 In or Out (1:n) 인 경우 --> Multi LocalPreference
             */
            String strTaglessTransCodeMulti = LocalPreference.getTaglessTransCodeMulti(mContext);
            String strTaglessTransIdMulti = LocalPreference.getTaglessTransIdMulti(mContext);

            // The multi code and id replace the current ones only when both are non-empty; if
            // either is empty, the current values stay.
            if(!"".equals(strTaglessTransCodeMulti) && !"".equals(strTaglessTransIdMulti)) {
                LocalPreference.setTaglessTransCode(mContext, strTaglessTransCodeMulti);
                LocalPreference.setTaglessTransId(mContext, strTaglessTransIdMulti);
            }

            TLTrans.INSTANCE.copyLatestScanInfoMulti();

            // When the singleton's own clear reports false, the maps are emptied entry by entry by
            // the local helper instead.
            if(!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) clearTLGroupMapInOutList();
            if(!TLGroupMapTrans.INSTANCE.clearTLGroupMapTrans()) clearTLGroupMapTransList();
        }

        CardService.NOW_PROCESSING_BLE = false;
        CardService.NOW_PROCESSING_NOPENALTY = false;

        TLTrans.INSTANCE.setTransInOutCheck(false);
        TLTrans.INSTANCE.setTaglessTransProcessing(false);

        TLTransHce.INSTANCE.setHceTlTransProcessing(false);
        TLTransHce.INSTANCE.setTLTransInSetting();

        LocalPreference.setTaglessTransIn(mContext, true);

        TLTrans.INSTANCE.resetTransImpossibleInOutName();
        TLPreference.setTaglessTransImpossibleName(mContext, "");

        TLNotiBar.INSTANCE.refreshNotiBar( mContext );

        try {
            if(tlCallbackListener != null && mTag != null && mAmt != null) {
                // On the in path the listener is called only for a non-empty code, and any
                // exception it throws is caught so the processor request and widget update still
                // run.
                if (!"".equals(mTag)) {
                    tlCallbackListener.onTaglessTransInOutResult(mTag, mAmt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Re-requests the tagless work processor after every in setting.
        mTLManager.reqTaglessWorkProcessor(true);

        // The widget broadcast is an explicit intent aimed at the widget class with its action,
        // sent only while the widget is enabled.
        if(TLUtility.getWidgetEnable(mContext)) {
            TLLog.d("sendBroadcast Widget");
            Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
            intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Marks the state as tagless-out. The full reset runs unless the code, or the requested in/out
     * value, is "17". In the 1:n case the groups are kept and processing stays flagged, so
     * scanning continues.
     */
    private void transOutSetting(String tag) {

        TLLog.d("transOutSetting()");

        // The current code and id are saved as the previous ones, and read for the HCE out name,
        // before resetTransData runs.
        TLTrans.INSTANCE.setTransCodeIdPrevious();
        TLPreference.setTaglessTransCodePrev(mContext, TLTrans.INSTANCE.getTransCode());
        TLPreference.setTaglessTransIdPrev(mContext, TLTrans.INSTANCE.getTransId());
        TLTransHce.INSTANCE.setHceOutName(TLTrans.INSTANCE.getTransId());

        TLTrans.INSTANCE.setReStartIn(false);
        TLTrans.INSTANCE.resetTransData();
        TLPreference.setTaglessTransIn(mContext, false);
        TLPreference.setTaglessRestart(mContext, false);

        // The out time becomes the current time and the in time is zeroed.
        TLTrans.INSTANCE.setTransOutTime(System.currentTimeMillis());
        TLTrans.INSTANCE.setTransInTime(0);

        if(!"17".equals(tag) &&
                !"17".equals(TLTrans.INSTANCE.getReqTransInOut())) {
            TLTrans.INSTANCE.resetTransInfo();
            // RSSI averages are taken from the in/out map before the lines below clear that map.
            setTLGroupMapInOutRssiAvg(false);

            if(!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) clearTLGroupMapInOutList();
            if(!TLGroupMap.INSTANCE.clearTLGroupMap()) clearTLGroupMapList();
            if(!TLGroupMapTrans.INSTANCE.clearTLGroupMapTrans()) clearTLGroupMapTransList();

            CardService.NOW_PROCESSING_BLE = false;
            CardService.NOW_PROCESSING_NOPENALTY = false;

            TLTrans.INSTANCE.setTransInOutCheck(false);
            TLTrans.INSTANCE.setTaglessTransProcessing(false);

            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
        }
        else {
            /*
            트랜잭션 In or Out (1:n) 인 경우
             */
            setTLGroupMapInOutRssiAvg(true);

            TLTrans.INSTANCE.resetTransInfoMulti();
            TLTrans.INSTANCE.copyLatestScanInfoMulti();

            // Processing flags are set to true here rather than cleared. The fallback branch of
            // the sync listener clears them again if it led here.
            CardService.NOW_PROCESSING_BLE = true;
            TLTrans.INSTANCE.setTransInOutCheck(true);
            TLTrans.INSTANCE.setTaglessTransProcessing(true);
        }

        TLTransHce.INSTANCE.setTLTransOutSetting();

        LocalPreference.setTaglessTransIn(mContext, false);

        TLNotiBar.INSTANCE.refreshNotiBar( mContext );

        try {
            // Unlike the in path, the listener is called here even when the code is an empty
            // string.
            if(tlCallbackListener != null && mTag != null && mAmt != null) {
                tlCallbackListener.onTaglessTransInOutResult(mTag, mAmt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTLManager.reqTaglessWorkProcessor(true);

        if(TLUtility.getWidgetEnable(mContext)) {
            TLLog.d("sendBroadcast Widget");
            Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
            intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
            mContext.sendBroadcast(intent);
        }



        /*
        If the option of notification bar is off, alert that you can not use Tagless service
         */
        if(!TLUtility.checkTaglessNotificationEnabled(mContext)) {
            TLNotificationService.getInstance().show(mContext,
                    "Tagless 알림",
                    "현재 앱 알림이 켜져 있지 않습니다. Tagless를 이용하기 위해서는 앱 알림이 켜져있어야 합니다.",
                    "",
                    false,
                    true);

            // Options 4 and 5 stop the service through stopTaglessServiceExternal(true); any other
            // option uses stopTaglessService.
            if(TLPreference.getNotibarOnOption(mContext) == 4
                    || TLPreference.getNotibarOnOption(mContext) == 5) {
                mTLManager.stopTaglessServiceExternal(true);
            } else {
                mTLManager.stopTaglessService();
            }
        }
    }

    /**
     * Opens the database, loads the transactions and parses the in/out string of record 0. Any
     * exception is caught and leaves the result empty, so the caller's checks against "0" all
     * fail.
     */
    private String readTransInfo() {

        String inOutString = "";
        try {
            SQLiteHandler.INSTANCE.openSQLite(mContext);

            SQLiteHandler.INSTANCE.getTrans();

            DataTrans transData = EFTrans.INSTANCE.read(0);
            if (transData != null ) {
                inOutString = transData.getInOutString();
                inOutString = TLUtility.transInOutParse(inOutString);
            }
        }
        catch (Exception e) {
        }
        TLLog.d("inOutString : " + inOutString);

        return inOutString;
    }

    /**
     * Saves each group's RSSI average, both to preferences and to TLTrans, for groups numbered
     * "03", "08", "04" and "05"; other numbers are skipped. isMulti chooses TLGroupMap instead of
     * TLGroupMapInOut, and the size is read from the same map that the loop indexes.
     */
    private void setTLGroupMapInOutRssiAvg(boolean isMulti) {

        int groupSize = 0;

        if(isMulti) {
            groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
        } else {
            groupSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
        }
        for (int i = 0; i < groupSize; i++) {
            TLGroup group = null;
            if(isMulti) {
                group = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
            } else {
                group = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
            }
            String groupNo = group.getNo();
            if (groupNo.equals("03")) {
                TLPreference.setTaglessTransRssiAverage3(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev3(group.getRssiAverage());
            }
            else if (groupNo.equals("08")) {
                TLPreference.setTaglessTransRssiAverage8(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev8(group.getRssiAverage());
            }
            else if (groupNo.equals("04")) {
                TLPreference.setTaglessTransRssiAverage4(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev4(group.getRssiAverage());
            }
            else if (groupNo.equals("05")) {
                TLPreference.setTaglessTransRssiAverage5(mContext.getApplicationContext(), group.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev5(group.getRssiAverage());
            }
        }
    }

    private void copyToTLGroupMapList() {

        // Sizes are read once, before any clearing or adding.
        int groupMapSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
        int groupMapInOutSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
        int groupMapTransSize = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();

        TLLog.d("groupMapSize:" + groupMapSize
                + ", groupMapInOutSize:" + groupMapInOutSize
                + ", groupMapTransSize:" + groupMapTransSize);

        // Nothing is copied when the in/out map is empty. TLGroupMap is cleared first only when it
        // holds more than one group, so a single existing group stays in place. Each in/out group
        // is then added under its own name.
        if(groupMapInOutSize > 0) {
            if(groupMapSize > 1) {

                if(!TLGroupMap.INSTANCE.clearTLGroupMap()) clearTLGroupMapList();
            }

            for(int i=0; i<groupMapInOutSize; i++) {
                TLGroup group = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
                TLGroupMap.INSTANCE.addTLGroupMap(group.getName(), group);

                TLLog.d("group.getName():" + group.getName());
            }
        }
    }

    /**
     * Reads the size once, then takes element 0 that many times, clears it and removes it by name.
     * This relies on each removal shrinking the map so that index 0 is the next group; for
     * example, with 3 groups, three passes each take the current first entry.
     */
    private void clearTLGroupMapList() {

        int groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
        for(int j=0; j<groupSize; j++) {
            TLGroup group = TLGroupMap.INSTANCE.getTLGroupMapElement(0);
            String strTlGroupName = group.getName();

            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() +
                    ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMap Start");

            group.clear();
            TLGroupMap.INSTANCE.removeTLGroupMap(strTlGroupName);

            // This log shows the group after clear(), so it reflects what clear() left in the
            // object rather than the values that were removed.
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() +
                    ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMap nd");
        }
    }

    /**
     * Empties TLGroupMapInOut the same way, taking element 0 each pass and removing it by name.
     */
    private void clearTLGroupMapInOutList() {

        int groupInOutSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
        for(int j=0; j<groupInOutSize; j++) {
            TLGroup groupInOut = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(0);
            String strTlGroupInOutName = groupInOut.getName();

            TLLog.d("group.getCode:" + groupInOut.getCode() + ", group.getId:" + groupInOut.getId() +
                    ", group.getNo:" + groupInOut.getNo() + ", group.getName:" + groupInOut.getName() + " ===== TLGroupMapInOut Start");

            groupInOut.clear();
            TLGroupMapInOut.INSTANCE.removeTLGroupMapInOut(strTlGroupInOutName);

            TLLog.d("group.getCode:" + groupInOut.getCode() + ", group.getId:" + groupInOut.getId() +
                    ", group.getNo:" + groupInOut.getNo() + ", group.getName:" + groupInOut.getName() + " ===== TLGroupMapInOut End");
        }
    }

    /**
     * Empties TLGroupMapTrans the same way as the other two clear helpers.
     */
    private void clearTLGroupMapTransList() {

        int groupTransSize = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();
        for(int j=0; j<groupTransSize; j++) {
            TLGroup groupTrans = TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(0);
            String strTlGroupTransName = groupTrans.getName();

            TLLog.d("group.getCode:" + groupTrans.getCode() + ", group.getId:" + groupTrans.getId() +
                    ", group.getNo:" + groupTrans.getNo() + ", group.getName:" + groupTrans.getName() + " ===== TLGroupMapTrans Start");

            groupTrans.clear();
            TLGroupMapTrans.INSTANCE.removeTLGroupMapTrans(strTlGroupTransName);

            TLLog.d("group.getCode:" + groupTrans.getCode() + ", group.getId:" + groupTrans.getId() +
                    ", group.getNo:" + groupTrans.getNo() + ", group.getName:" + groupTrans.getName() + " ===== TLGroupMapTrans End");
        }
    }
}
