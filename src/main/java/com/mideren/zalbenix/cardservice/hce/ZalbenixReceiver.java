/*
 * Reacts to TRAFFIC_ACTION broadcasts from other apps. When the Package extra names a different
 * package, it calls CardService.removeAidsForService, runs checkRelease, and then broadcasts
 * action.tagless.service.info. checkRelease goes ahead only when the Application implements
 * IZalbenixApplication and the previous call was at least 2000 ms earlier. It then asks the
 * manager for user info on the network executor, and when the reply passes a field check, it
 * queues requestPostpaidServiceReleaseStep1 on the same executor. Exceptions in checkRelease are
 * caught and ignored.
 */
package com.mideren.zalbenix.cardservice.hce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.util.DebugLog;

import org.json.JSONObject;

public class ZalbenixReceiver extends BroadcastReceiver {
    private static final String TAG = "ZalbenixReceiver(HCE)";
    public static final String TA_AFFILIATE = "affiliates";
    public static final String TA_PART = "TA_part";
    public static final String TA_PARTNER = "Partner";
    public static final String TA_PKG = "Package";
    public static final String TRAFFIC_ACTION = "cbhcelib.action.TRAFFIC_SETTING";
    /**
     * Static so that the time of the last call survives across receiver instances in the process.
     */
    private static long pTime = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DebugLog.d(TAG, "\ube0c\ub85c\ub4dc \uce90\uc2a4\ud2b8 \ub9ac\uc2dc\ube0c Action : " + action);
        if (TRAFFIC_ACTION.equals(action)) {
            String part = intent.getStringExtra(ZalbenixBroadcast.TA_PKG);
            DebugLog.d(TAG, "\uc778\ud150\ud2b8\ub85c \ubc1b\uc740 \ud328\ud0a4\uc9c0 \uc774\ub984 : " + part);
            DebugLog.d(TAG, "\ud30c\ub77c\ubbf8\ud130\ub85c \ubc1b\uc740 Context \ud328\ud0a4\uc9c0 \uc774\ub984 : " + context.getPackageName());
            DebugLog.d(TAG, "Scheme : " + intent.getExtras().toString());
            // Broadcasts from this app carry its own name in Package and are skipped. A missing
            // Package extra gives null, which never equals the package name, so that broadcast is
            // handled as foreign.
            if (!context.getPackageName().equals(part)){
                CardService.removeAidsForService(context);
                checkRelease(context);
                // This broadcast uses a different action, so it cannot re-enter the TRAFFIC_ACTION
                // branch.
                ZalbenixBroadcast.sendTagless(context, "action.tagless.service.info");
            }

        }
    }
    private void checkRelease(Context context){
        try{
            // Returning here, before pTime is touched, means the debounce time never moves in an
            // app whose Application lacks the interface.
            if(!(context.getApplicationContext() instanceof IZalbenixApplication)) return;

            long cTime = System.currentTimeMillis();
            // Example: calls at 10,000 ms and 11,500 ms give a gTime of 1,500, so the second call
            // is dropped. pTime still moves to 11,500, so a third call at 13,000 is dropped too.
            // The first call ever compares against 0 and passes.
            long gTime = cTime - pTime;
            pTime = cTime;

            // ignore broadcasts arriving within 2 seconds of the previous one
            if(gTime < 2000){
                DebugLog.d("");
                return;
            }

            IZalbenixApplication application = (IZalbenixApplication) context.getApplicationContext();
            ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
            // The lookup runs on the application's executor, so onReceive, which runs on the main
            // thread, does not wait for network work.
            application.getNetworkIO().execute(new Runnable() {
                @Override
                public void run() {
                // A null manager makes the task do nothing, even though pTime was already updated.
                if (zalbenixHCE != null) {
                    zalbenixHCE.getUserInfoLookupInApp(new ZalbeNixListener(){

                        @Override
                        public void onResult(int resultCode, int responseCode, String response) {
                            DebugLog.d("", "doWork onResult => " + resultCode + " , responseCode => " + responseCode + " , responseMessage => " + response);
                            // Only responseCode 0 is parsed. Any other code, or a parse error,
                            // ends the flow without a release request.
                            if(responseCode == 0){
                                try {
                                    JSONObject mainObj = new JSONObject(response);
                                    String use_ret = mainObj.optString("");
                                    String autoChargStgupYn = mainObj.optString("autoChargStgupYn");
                                    String gift_use_ret = mainObj.optString("");
                                    // The release is requested only when this comparison of the
                                    // three fields read above holds. optString returns its default
                                    // for a missing key rather than throwing.
                                    if("".equals(use_ret) && "".equals(autoChargStgupYn) == false && "".equals(gift_use_ret)){
                                        DebugLog.d("", "Receiver requestPostpaidServiceReleaseStep1 call!!");
                                        String dpmMchtNo = mainObj.optString("");
                                        String cdCoKeyVl = mainObj.optString("");
                                        application.getNetworkIO().execute(new Runnable() {

                                            @Override
                                            public void run() {
                                                // The listener ignores the result, so a failed
                                                // release is neither retried nor reported.
                                                zalbenixHCE.requestPostpaidServiceReleaseStep1("8", Common.PAY_METHOD_CODE, dpmMchtNo, cdCoKeyVl, "", "00", new ZalbeNixListener() {
                                                    @Override
                                                    public void onResult(int resultCode, int responseCode, String response) {

                                                    }
                                                });

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                }
            }
            });

        }catch (Exception e){}
    }
}
