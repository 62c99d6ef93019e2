/*
 * Acts as the single entry point through which the host app turns the tagless service on and off,
 * configures its notification bar, RSSI threshold and sensors, and makes manual boarding, manual
 * alighting and bell requests. Settings are written to TLPreference and copied into the shared
 * TLTrans state, where the scanning service reads them at run time. Turning the service on or off
 * starts or stops the TLProcessorCommon service and a periodic TLWorkProcessor job. Server calls
 * go through the IZalbenixApplication's HCE manager on its network executor. Their
 * ZalbeNixListener callbacks update the shared CardService, TLTrans and TLTransHce processing
 * flags, raise notifications, enqueue TLWorkTrans jobs, or stop the service. Set mContext first,
 * through getInstance(Context) or setTLContext, because nearly every method reads it.
 */
package com.mideren.zalbenix.tagless.tlmanager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncListener;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncTaglessListener;
import com.mideren.zalbenix.cardservice.hce.controller.DataSyncController;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.dialog.TLReceiptDialog;
import com.mideren.zalbenix.tagless.tlcommon.TLConstant;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.TLFMParser;
import com.mideren.zalbenix.tagless.tlprocessor.TLProcessorCommon;
import com.mideren.zalbenix.tagless.tlprocessor.TLTransCommon;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapInOut;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import com.mideren.zalbenix.tagless.tlprocessor.work.TLWorkProcessor;
import com.mideren.zalbenix.tagless.tlprocessor.work.TLWorkTrans;
import com.google.firebase.messaging.RemoteMessage;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class TLManager {

    /**
     * The field is volatile so that the double-checked locking in both getInstance overloads never
     * hands another thread a reference to a half-built instance.
     */
    private volatile static TLManager mInstance;
    /**
     * Shared by every method in the class. getInstance(Context) stores the application context
     * here, but setTLContext stores whatever it is given. The HCE-backed calls only go ahead when
     * this object implements IZalbenixApplication.
     */
    private Context mContext;

    /**
     * Read back through the singleton inside the transOutBellProcess callback, which reports "Y"
     * or "N" for each bell request. It stays null until the host sets it.
     */
    private TLCallbackListener mTLCallbackListener = null;

    /**
     * Delayed check posted by reqTransInfoRegister. requestTransInOutInfo and
     * requestTransInOutRegistDelete remove it through mHandlerTrans, so the check runs at most
     * once per registration.
     */
    private transInfoRunnable transInfoCheck = null;
    /**
     * Recreated on each reqTransInfoRegister call and bound to the looper of the thread that made
     * that call.
     */
    private Handler mHandlerTrans;

    private String[] mNoList               = null;         // beacon no list
    private String[] mNoListTimeFirst      = null;         // first scan time list
    private String[] mNoListTime           = null;         // last scan time list
    private String[] mNoRcvCnt             = null;         // received count
    private String[] mNoRssiDbCnt          = null;         // rssi db count

    /**
     * Static time in milliseconds of the last accepted bell request. Zero means no request has
     * been accepted yet, and isTLBellOnTime treats that as always allowed.
     */
    private static long tlBellOnTime;                      // last bell request time

    private TLManager() {}

    private TLManager(Context c) {
        this.mContext = c.getApplicationContext();
    }

    /**
     * If this overload is the one that creates the instance, mContext stays null until
     * setTLContext is called. Every method that reads mContext depends on that call.
     */
    public static TLManager getInstance() {

        // First check without the lock, so calls made after the instance exists take no lock.
        if (mInstance == null) {
            synchronized (TLManager.class) {
                if (mInstance == null) {
                    mInstance = new TLManager();
                }
            }
        }
        return mInstance;
    }
    /**
     * The context argument is used only when the instance is first created. Later calls return the
     * existing instance and ignore c, so passing a different context later has no effect.
     */
    public static TLManager getInstance(Context c) {
        if (mInstance == null) {
            synchronized (TLManager.class) {
                if (mInstance == null) {
                    mInstance = new TLManager(c.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores c as given. The HCE calls need it to be the application object implementing
     * IZalbenixApplication; with any other context they return defaults or return early.
     */
    public void setTLContext(Context c) {
        mContext = c;
    }

    public void setTLCallbackListener(TLCallbackListener listener) {
        mTLCallbackListener = listener;
    }

    public TLCallbackListener getTLCallbackListener() {
        return mTLCallbackListener;
    }

    /**
     * Returns the host package's versionName (the local variable is named versionCode). Returns
     * null when the package manager cannot find the package.
     */
    public String getTaglessApiVersion() {

        String versionCode = null;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {}
        return versionCode;
    }

    public void setTaglessLogView(boolean bTLLogView) {

        TLLog.d("setTaglessLogView - bTLLogView:" + bTLLogView);

        TLLog.setTLLogEnable(bTLLogView);
        DebugLog.setDebugLogEnable(bTLLogView);
    }

    /**
     * Both values are kept on TLTransCommon. transOutSetting and setTransInOutHce later send an
     * explicit broadcast to widgetClass with this action when TLUtility reports the widget as
     * enabled.
     */
    public void setTaglessWidgetUseOption(String action, Class<?> widgetClass) {

        TLTransCommon.INSTANCE.setWidgetAction(action);
        TLTransCommon.INSTANCE.setWidgetClass(widgetClass);

    }

    /**
     * Reads only the stored on/off preference and does not check whether the TLProcessorCommon
     * service is actually running. Use getTaglessService for that.
     */
    public boolean getTaglessOn() {

        boolean isTagless = false;
        isTagless = TLPreference.isTaglessOn(mContext);

        TLLog.d("isTaglessOn:" + isTagless);

        return isTagless;
    }

    /**
     * Persists the flag only. The bar is not redrawn until one of the refresh methods runs.
     */
    public void setTaglessNotiBarUse(boolean bTLNotiBarUse) {

        TLLog.d("setTaglessNotiBarUse - bTLNotiBarUse:" + bTLNotiBarUse);

        if (bTLNotiBarUse == true) {
            TLPreference.setNotibarOn(mContext, true);
        } else {
            TLPreference.setNotibarOn(mContext, false);
        }
    }

    /**
     * Has a side effect. When the preference says on but app notifications are disabled, it writes
     * false back to the preference, so later reads also report off.
     */
    public boolean getTaglessNotiBarUse() {

        TLLog.d("getTaglessNotiBarUse()");

        boolean bTLNotiBarUse = false;

        bTLNotiBarUse = TLPreference.isNotibarOn(mContext);

        if (bTLNotiBarUse) {
            if (TLUtility.checkTaglessNotificationEnabled(mContext)) {
                bTLNotiBarUse = true;
            } else {
                bTLNotiBarUse = false;
                TLLog.d("getTaglessNotiBarUse(" + bTLNotiBarUse + ")");
                TLPreference.setNotibarOn(mContext, bTLNotiBarUse);
            }
        }
        return bTLNotiBarUse;
    }

    /**
     * When notifications are disabled, it turns the notification bar preference off and calls
     * stopTaglessService. That call still refuses to stop, and shows a message instead, in the
     * boarded case it checks, so the service can keep running even though this method returns
     * false.
     */
    public boolean checkNotiBarAvailable() {

        boolean bAvailableCheck = false;

        if (TLUtility.checkTaglessNotificationEnabled(mContext)) {
            bAvailableCheck = true;

        } else {
            boolean bTLNotiBarUse = false;
            TLPreference.setNotibarOn(mContext, bTLNotiBarUse);
            stopTaglessService();
        }
        return bAvailableCheck;
    }

    // for notification bar component
    public void setTaglessNotiBarUseOption(boolean bTLNotiBarUse, int bTLNotiBarOption, Class<?> mainClass) {

        TLLog.d("setTaglessNotiBarUse - bTLNotiBarUse:" + bTLNotiBarUse + ", bTLNotiBarOption:" + bTLNotiBarOption);

        if (bTLNotiBarUse == true) {
            TLPreference.setNotibarOn(mContext, true);
        } else {
            TLPreference.setNotibarOn(mContext, false);
        }
        if (bTLNotiBarOption == 9 || bTLNotiBarOption == 4 || bTLNotiBarOption == 5) {
            // keep empty
        } else {
            TLPreference.setNotibarBalanceName(mContext, "잔액 ");
        }

        // The preference and the runtime flag can disagree here. For options 4 and 5 the stored
        // preference says true while TLTrans is set to false.
        TLPreference.setTaglessSensorUse(mContext, true);
        // 4, 5 -> false, others -> true
        if (bTLNotiBarOption == 4 || bTLNotiBarOption == 5) {
            TLTrans.INSTANCE.setSensorUse(false);
        } else {
            TLTrans.INSTANCE.setSensorUse(true);
        }

        TLPreference.setNotibarOnOption(mContext, bTLNotiBarOption);
        // Assigned to both objects because the bar and the regular notifications each hold their
        // own reference to the activity class they open.
        TLNotiBar.INSTANCE.notiBarClass = mainClass;
        TLNotificationService notificationService = TLNotificationService.getInstance(mContext.getApplicationContext());
        notificationService.notiClass = mainClass;
        TLLog.d("mainClass : " + mainClass);
    }

    /**
     * Stores both values and redraws the bar at once, so the subway state shows without waiting
     * for another refresh.
     */
    public void setTaglessNotiBarSubway(boolean bTLNotiBarSubwayOn, String bTLNotiBarTransOutManualName) {

        TLLog.d("NotiBarSubwayOn : " + bTLNotiBarSubwayOn + ", NotiBarTransOutManualName : " + bTLNotiBarTransOutManualName);

        TLPreference.setNotibarSubwayOn(mContext, bTLNotiBarSubwayOn);

        TLPreference.setNotibarTransoutManualName(mContext, bTLNotiBarTransOutManualName);

        TLNotiBar.INSTANCE.refreshNotiBar(mContext);

    }

    public void setTaglessNotiBarMainClass(Class<?> mainZero) {

        TLNotiBar.INSTANCE.notiBarClass = mainZero;
    }

    public int getTaglessNotiBarUseOption() {

        TLLog.d("getTaglessNotiBarUseOption()");

        int bTLNotiBarOption = 0;

        bTLNotiBarOption = TLPreference.getNotibarOnOption(mContext);

        return bTLNotiBarOption;
    }

    /**
     * Same lookup as the no-argument overload, but reads through the supplied context. It works
     * even before mContext has been set.
     */
    public int getTaglessNotiBarUseOption(Context c) {

        TLLog.d("getTaglessNotiBarUseOption()");

        int bTLNotiBarOption = 0;

        bTLNotiBarOption = TLPreference.getNotibarOnOption(c);

        return bTLNotiBarOption;
    }

    public void setTaglessNotiBarHide() {

        TLNotiBar.INSTANCE.hide(mContext.getApplicationContext());

    }

    public void setTaglessNotiBarBalanceName(String balanceName) {

        TLLog.d("balanceName:" + balanceName);

        TLPreference.setNotibarBalanceName(mContext, balanceName);
    }

    /**
     * Builds the balance label from the stored pay type. "Y" gives the current month followed by a
     * usage-amount label; Calendar.MONTH counts from zero, so in March 2 + 1 gives "3". "N" gives
     * the balance label, and any other value gives the generic amount label. The label is saved
     * and the bar is redrawn.
     */
    public void setTaglessNotiBarBalanceName() {

        String payType = "";
        payType = LocalPreference.getPayType(mContext);

        String balanceName = "";
        if (payType.equals("Y")) {
            Calendar calendar = Calendar.getInstance();
            int calMonth = calendar.get(Calendar.MONTH) + 1;
            String month = Integer.toString(calMonth);
            TLLog.d("calMonth:" + calMonth + ", month:" + month);
            balanceName = month + "월 사용금액";
        } else if (payType.equals("N")) {
            balanceName = "잔액";
        } else {
            balanceName = "금액";
        }
        TLLog.d("payType" + payType + ", balName:" + balanceName);
        TLPreference.setNotibarBalanceName(mContext, balanceName);

        TLNotiBar.INSTANCE.refreshNotiBar(mContext);

    }

    public String getTaglessNotiBarBalanceName() {

        String balanceName = null;

        balanceName = TLPreference.getNotibarBalanceName(mContext);

        return balanceName;
    }

    /**
     * Redraws only when mContext is set and the bar preference is on. Otherwise it only logs, so
     * it does nothing before setup or while the bar is off.
     */
    public void setTaglessNotiBarRefresh() {

        if (mContext != null && TLPreference.isNotibarOn(mContext)) {

            TLLog.d("setTaglessNotiBarRefresh - success");
            TLNotiBar.INSTANCE.refreshNotiBar(mContext);
        } else {

            TLLog.d("setTaglessNotiBarRefresh - fail");
        }
    }

    /**
     * Same guard as setTaglessNotiBarRefresh, but passes the caller's balance text to the bar
     * instead of letting it look the balance up.
     */
    public void setTaglessNotiBarBalance(String bTLNotiBarBalance) {

        if (mContext != null && TLPreference.isNotibarOn(mContext)) {

            TLNotiBar.INSTANCE.refreshNotiBar(mContext, bTLNotiBarBalance);
        }
    }

    public void setTaglessNotiUse(boolean bTLNotiUse) {

        TLLog.d("setTaglessNotificationUse() - bTLNotiUse:" + bTLNotiUse);

        if (bTLNotiUse == true) {
            TLPreference.setTaglessTransNotiUse(mContext, true);
        } else {
            TLPreference.setTaglessTransNotiUse(mContext, false);
        }
    }

    /**
     * Returns the stored preference unchanged; the if/else that follows does not alter the value.
     */
    public boolean getTaglessNotiUse() {

        TLLog.d("getTaglessNotificationUse()");

        boolean bTLNotiUse = false;

        bTLNotiUse = TLPreference.isTaglessTransNotiUse(mContext);

        if (bTLNotiUse) {
            bTLNotiUse = true;
        } else {
            bTLNotiUse = false;
        }
        return bTLNotiUse;
    }

    /**
     * Passes an empty extra string to TLNotificationService. The two flags go through unchanged as
     * its bDefaultTitle and sound arguments.
     */
    public void setTaglessNoti(String title, String message, boolean bDefaultTitle, boolean soundOn) {

        TLLog.d("setNotification() - title:" + title + ", message:" + message + ", priority:" + bDefaultTitle + ", beforeDelete:" + soundOn);

        TLNotificationService.getInstance().show(mContext, title, message, "", bDefaultTitle, soundOn);
    }

    /**
     * Writes the flag to the live TLTrans state and to preferences, so the setting survives a
     * restart and also applies right away.
     */
    public void setTaglessRssiUse(boolean bTLUseRssi) {

        TLLog.d("RssiUse flag:" + bTLUseRssi);

        TLTrans.INSTANCE.setTransRssiUse(bTLUseRssi);
        TLPreference.setTaglessTransRssiUse(mContext, bTLUseRssi);
    }

    /**
     * Maps a level to a threshold in steps of 2 dBm: 0→-92, 1→-94, 2→-96, 3→-98, 4→-100, 5→-102.
     * Any other level, including negative ones, gives -140. For example, level 3 stores -98.
     * tempRssi is always 0 and is only logged.
     */
    public void setTaglessRssiValue(int bTLUseRssiLevel) {

        int rssiValue = -140;
        int tempRssi = 0;

        switch (bTLUseRssiLevel) {
            case 0:
                rssiValue = -92;
                tempRssi = 0;
                break;
            case 1:
                rssiValue = -94;
                tempRssi = 0;
                break;
            case 2:
                rssiValue = -96;
                tempRssi = 0;
                break;
            case 3:
                rssiValue = -98;
                tempRssi = 0;
                break;
            case 4:
                rssiValue = -100;
                tempRssi = 0;
                break;
            case 5:
                rssiValue = -102;
                tempRssi = 0;
                break;
            default:
                rssiValue = -140;
                tempRssi = 0;
                break;

        }
        TLLog.d("rssiValue:" + bTLUseRssiLevel + ", tempRssi:" + tempRssi + ", rssi:" + rssiValue);

        TLTrans.INSTANCE.setTransRssi(rssiValue);

        TLPreference.setTaglessTransRssiValue(mContext, rssiValue);

    }

    /**
     * Inverse of setTaglessRssiValue. Each stored table value maps back to its level, and -140 or
     * any value outside the table reports 6. So setTaglessRssiValue(9) stores -140 and reads back
     * as 6.
     */
    public int getTaglessRssiValue() {

        int bSetTaglessTransRssiLevel = 6;
        int bGetTaglessTransRssiValue = 0;

        bGetTaglessTransRssiValue = TLPreference.getTaglessTransRssiValue(mContext);

        // Falls through with the initial 6 when the stored value matches no case. This matters
        // after setTaglessRssiValueInput stores a raw value such as -95.
        switch (bGetTaglessTransRssiValue) {
            case -92:
                bSetTaglessTransRssiLevel = 0;
                break;
            case -94:
                bSetTaglessTransRssiLevel = 1;
                break;
            case -96:
                bSetTaglessTransRssiLevel = 2;
                break;
            case -98:
                bSetTaglessTransRssiLevel = 3;
                break;
            case -100:
                bSetTaglessTransRssiLevel = 4;
                break;
            case -102:
                bSetTaglessTransRssiLevel = 5;
                break;
            case -140:
                bSetTaglessTransRssiLevel = 6;
                break;
        }
        return bSetTaglessTransRssiLevel;
    }

    /**
     * Stores a raw dBm value that bypasses the level table. If it is not one of the table's
     * values, getTaglessRssiValue reports level 6 for it.
     */
    public void setTaglessRssiValueInput(int bTLUseRssiValue) {

        TLLog.d("rssiValue:" + bTLUseRssiValue);

        TLTrans.INSTANCE.setTransRssi(bTLUseRssiValue);

        TLPreference.setTaglessTransRssiValue(mContext, bTLUseRssiValue);

    }

    public void setTaglessTutorialInfo(String bTLTutorialInfo) {

        TLLog.d("tutorialInfo:" + bTLTutorialInfo);

        TLPreference.setTaglessTicketTutorialInfo(mContext, bTLTutorialInfo);

    }

    /**
     * Returns 2 when the service is considered active (the preference is on or the service is
     * running) and TLTrans reports boarded. Otherwise it returns 1 when the manual-in flag is set,
     * and 0 in every other case. getTaglessService is always evaluated here and clears the TLTrans
     * processing flags when the service is not running. The result of getTaglessOn is not used.
     */
    public int checkTaglessManualAvailable() {

        int check = 0;

        boolean bTransIn = TLTrans.INSTANCE.getTaglessIn();
        boolean bTransOutManual = TLTrans.INSTANCE.getTaglessInManual();
        TLTrans.INSTANCE.getTaglessOn();
        boolean bTaglessPref = TLPreference.isTaglessOn(mContext.getApplicationContext());
        boolean bTaglessService = getTaglessService();

        // Either source counts as on, so the check still reports boarded when the preference was
        // cleared but the service is still listed as running.
        if ((bTaglessPref || bTaglessService) && bTransIn) {

            // inStatus
            check = 2;

        } else {

            if (bTransOutManual) {

                check = 1;
            } else {
                // 0 : taglessOn
            }

        }
        return check;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing a notification and
     * returning its code: network 1, Bluetooth 2, GPS 3, then on API 23+ the code from
     * TLUtility.checkTaglessPermission (messages for 4, 5, 6, 7, 9, 10 and 11), then notifications
     * 8. It returns 0 when everything passes. A permission code that has no branch here is still
     * returned, without a message, when notifications are enabled.
     */
    public int checkTaglessAvailable() {

        int bAvailableCheckPermission = 0;

        // check network status
        int networkCode = TLUtility.getNetworWifikStatus(mContext);
        if (networkCode == TLConstant.TYPE_NOT_CONNECTED) {

            bAvailableCheckPermission = 1;

            String title = "Tagless 알림";
            String message = "네트워크 연결 확인 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return bAvailableCheckPermission;
        }
        if (!TLUtility.getBluetoothStatus(mContext)) {

            bAvailableCheckPermission = 2;

            String title = "Tagless 알림";
            String message = "블루투스 On 으로 설정 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return bAvailableCheckPermission;
        }
        if (!TLUtility.getGpsStatus(mContext)) {

            bAvailableCheckPermission = 3;

            String title = "Tagless 알림";
            String message = "Google 정책상 블루투스 스캔은 GPS On 상태에서만 가능합니다. GPS On 으로 설정 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return bAvailableCheckPermission;
        }
        // Runtime permissions only exist from API 23. On older versions the permission step is
        // skipped and only the notification check remains.
        if (Build.VERSION.SDK_INT >= 23) {

            bAvailableCheckPermission = TLUtility.checkTaglessPermission(mContext);

            if (bAvailableCheckPermission == 4) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(모바일 교통카드) 서비스 이용을 위해 필수 권한(전화)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 5) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(모바일 교통카드) 서비스 이용을 위해 필수 권한(위치)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 6) {

                String title = "Tagless 권한 알림";
                String message = "※ 위치 권한이 '앱 사용 중에만 허용' 상태입니다. Tagless 서비스는 이용할 수 없으며, NFC 태그로만 교통카드 사용이 가능합니다." +
                        " ※ Tagless 서비스를 이용 하시려면, 위치 권한을 '항상 허용' 상태로 변경 후 이용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;
            } else if (bAvailableCheckPermission == 7) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(모바일 교통카드) 서비스 이용을 위해 필수 권한(신체 활동)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 9) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(모바일 교통카드) 서비스 이용을 위해 필수 권한(블루투스 스캔)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 10) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(모바일 교통카드) 서비스 이용을 위해 필수 권한(블루투스 연결)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 11) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(모바일 교통카드) 서비스 이용을 위해 필수 권한(알림)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;
            }

            // check notification status
            if (!TLUtility.checkTaglessNotificationEnabled(mContext)) {

                bAvailableCheckPermission = 8;

                String title = "Tagless 알림";
                String message = "현재 앱 알림이 켜져 있지 않습니다. Tagless를 이용하기 위해서는 앱 알림이 켜져있어야 합니다.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;
            }
        } else {
            if (!TLUtility.checkTaglessNotificationEnabled(mContext)) {

                bAvailableCheckPermission = 8;

                String title = "Tagless 알림";
                String message = "현재 앱 알림이 켜져 있지 않습니다. Tagless를 이용하기 위해서는 앱 알림이 켜져있어야 합니다.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;
            }
        }

        return bAvailableCheckPermission;
    }

    /**
     * Same order and return codes as checkTaglessAvailable, but uses the ticket permission check
     * and ticket wording. There is no branch for code 7, so a 7 from TLUtility is returned without
     * a message once notifications pass.
     */
    public int checkTaglessTicketAvailable() {

        int bAvailableCheckPermission = 0;

        if (TLUtility.getNetworWifikStatus(mContext) == TLConstant.TYPE_NOT_CONNECTED) {

            bAvailableCheckPermission = 1;

            String title = "Tagless 알림";
            String message = "네트워크 연결 확인 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return bAvailableCheckPermission;
        }
        if (!TLUtility.getBluetoothStatus(mContext)) {

            bAvailableCheckPermission = 2;

            String title = "Tagless 알림";
            String message = "블루투스 On 으로 설정 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return bAvailableCheckPermission;
        }
        if (!TLUtility.getGpsStatus(mContext)) {

            bAvailableCheckPermission = 3;

            String title = "Tagless 알림";
            String message = "Google 정책상 블루투스 스캔은 GPS On 상태에서만 가능합니다. GPS On 으로 설정 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return bAvailableCheckPermission;
        }
        if (Build.VERSION.SDK_INT >= 23) {

            bAvailableCheckPermission = TLUtility.checkTaglessPermissionTicket(mContext);

            if (bAvailableCheckPermission == 4) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(검표) 서비스 이용을 위해 필수 권한(전화)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 5) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(검표) 서비스 이용을 위해 필수 권한(위치)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 6) {

                String title = "Tagless 권한 알림";
                String message = "※ 위치 권한이 '앱 사용 중에만 허용' 상태입니다. Tagless 서비스는 이용할 수 없으며, QR 검표만 가능합니다." +
                        " ※ Tagless 서비스를 이용 하시려면, 위치 권한을 '항상 허용' 상태로 변경 후 이용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 9) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(검표) 서비스 이용을 위해 필수 권한(블루투스 스캔)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 10) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(검표) 서비스 이용을 위해 필수 권한(블루투스 연결)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 11) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(모바일 교통카드) 서비스 이용을 위해 필수 권한(알림)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;
            }

            // check notification status
            if (!TLUtility.checkTaglessNotificationEnabled(mContext)) {

                bAvailableCheckPermission = 8;

                String title = "Tagless 알림";
                String message = "현재 앱 알림이 켜져 있지 않습니다. Tagless를 이용하기 위해서는 앱 알림이 켜져있어야 합니다.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;
            }
        } else {
            if (!TLUtility.checkTaglessNotificationEnabled(mContext)) {

                bAvailableCheckPermission = 8;

                String title = "Tagless 알림";
                String message = "현재 앱 알림이 켜져 있지 않습니다. Tagless를 이용하기 위해서는 앱 알림이 켜져있어야 합니다.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;
            }
        }

        return bAvailableCheckPermission;
    }

    /**
     * Narrower check used before scanning. There is no network or notification check. Bluetooth
     * gives 2 and GPS gives 3, and on API 23+ only scan-permission codes 5, 9 and 10 get a
     * message. Any other nonzero code from TLUtility is returned silently.
     */
    public int checkTaglessScanAvailable() {

        int bAvailableCheckPermission = 0;

        if (!TLUtility.getBluetoothStatus(mContext)) {

            bAvailableCheckPermission = 2;

            String title = "Tagless 알림";
            String message = "블루투스 On 으로 설정 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return bAvailableCheckPermission;
        }
        if (!TLUtility.getGpsStatus(mContext)) {

            bAvailableCheckPermission = 3;

            String title = "Tagless 알림";
            String message = "Google 정책상 블루투스 스캔은 GPS On 상태에서만 가능합니다. GPS On 으로 설정 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return bAvailableCheckPermission;
        }
        if (Build.VERSION.SDK_INT >= 23) {

            bAvailableCheckPermission = TLUtility.checkTaglessPermissionScan(mContext);

            if (bAvailableCheckPermission == 5) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(모바일 교통카드) 서비스 이용을 위해 필수 권한(위치)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 9) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(모바일 교통카드) 서비스 이용을 위해 필수 권한(블루투스 스캔)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;

            } else if (bAvailableCheckPermission == 10) {

                String title = "Tagless 권한 알림";
                String message = "Tagless(모바일 교통카드) 서비스 이용을 위해 필수 권한(블루투스 연결)을 허용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

                return bAvailableCheckPermission;
            }

        }

        return bAvailableCheckPermission;
    }

    /**
     * Keeps the restart preference equal to the boarded preference, so a service restart knows
     * whether a boarding was in progress.
     */
    public void setTaglessReStart() {

        if (TLPreference.isTaglessTransIn(mContext.getApplicationContext())) {
            TLPreference.setTaglessRestart(mContext.getApplicationContext(), true);
            TLLog.d("setTaglessRestart - true");
        } else {
            TLPreference.setTaglessRestart(mContext.getApplicationContext(), false);
            TLLog.d("setTaglessRestart - false");
        }
    }

    /**
     * Asks ActivityManager whether TLProcessorCommon is running. When it is not, the TLTrans
     * in/out-check and processing flags are cleared as a side effect, so a service that died
     * mid-transaction does not leave requests blocked.
     */
    public boolean getTaglessService() {

        boolean serviceStatus = false;
        if (isTLServiceRunning(TLProcessorCommon.class, mContext)) {
            serviceStatus = true;
        } else {
            serviceStatus = false;
            TLTrans.INSTANCE.setTransInOutCheck(serviceStatus);
            TLTrans.INSTANCE.setTaglessTransProcessing(serviceStatus);

        }
        TLLog.d("serviceStatus:" + serviceStatus);

        return serviceStatus;

    }

    /**
     * Starts the service first, then resets shared processing flags and preferences, loads the UWB
     * distance, clears scan and UWB state, and schedules the periodic worker. The order of the
     * later steps matters: initScanData and initUwbData must run after the preferences are reset,
     * because they reload from them.
     */
    public void startTaglessService() {

        TLLog.d("startTaglessService()");

        Intent intent = new Intent(mContext.getApplicationContext(), TLProcessorCommon.class);
        // From API 26 (O) a background start must use startForegroundService, and the started
        // service must then call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ComponentName componentName = mContext.startForegroundService(intent);
            if (componentName != null) {
                TLLog.d("componentName : " + componentName);
            }
        } else {
            ComponentName componentName = mContext.startService(intent);
            if (componentName != null) {
                TLLog.d("componentName : " + componentName);
            }
        }

        // Clears every in-progress marker, so a new session does not inherit a blocked state from
        // an earlier, interrupted transaction.
        CardService.NOW_PROCESSING_BLE = false;
        CardService.NOW_PROCESSING_NFC = false;
        CardService.NOW_PROCESSING_NOPENALTY = false;
        TLTransHce.INSTANCE.setHceTlTransProcessing(false);

        // Switching transaction notifications on is part of starting and overrides any earlier
        // setTaglessNotiUse(false).
        TLPreference.setTaglessOn(mContext.getApplicationContext(), true);
        TLPreference.setTaglessTransNotiUse(mContext.getApplicationContext(), true);
        TLPreference.setTaglessTransIn(mContext.getApplicationContext(), false);

        // Also loaded again by initUwbData a few lines below.
        TLTrans.INSTANCE.setUwbTransDistCm((float) TLPreference.getTaglessUwbDistance(mContext.getApplicationContext()));

        initScanData();
        initUwbData();

        // Schedules the periodic worker directly. initScanData's own call goes through
        // reqTaglessWorkProcessor, which only schedules when the service is already listed as
        // running.
        startWorkProcessor(true);
        if (TLPreference.isNotibarOn(mContext.getApplicationContext())) {

            TLNotiBar.INSTANCE.refreshNotiBar(mContext.getApplicationContext());

        }

        // 스마트폰 UWB 지원 여부 preference 에 저장
        boolean bSupprtUWB = isSupportUWB(mContext.getApplicationContext());
        if (bSupprtUWB) {
            TLPreference.setTaglessUwbSupport(mContext.getApplicationContext(), true);
        } else {
            TLPreference.setTaglessUwbSupport(mContext.getApplicationContext(), false);
        }

    }

    /**
     * Stops the service without the boarded check that stopTaglessService applies, and without
     * resetting the CardService flags. stopSelfTlProcessor uses this path for its listed error
     * codes. It returns the result of Context.stopService.
     */
    public boolean stopTaglessServiceRegInfo() {

        TLLog.d("stopTaglessServiceRegInfo()");

        boolean bStop = false;
        Intent intent = new Intent(mContext, TLProcessorCommon.class);
        bStop = mContext.stopService(intent);

        TLTrans.INSTANCE.setTaglessOn(false);
        TLPreference.setTaglessOn(mContext, false);

        startWorkProcessor(false);

        TLTransHce.INSTANCE.setNotEnoughBalance(false);

        if (TLPreference.isNotibarOn(mContext)) {

            TLLog.d("refreshNotiBar");
            TLNotiBar.INSTANCE.refreshNotiBar(mContext);
        }

        TLLog.d("bStop:" + bStop);

        return bStop;
    }

    /**
     * Refuses to stop while TLTrans reports boarded with a trans code other than "03". It shows a
     * message and returns false. In both branches it still clears the not-enough-balance flag,
     * refreshes the bar and resets UWB data.
     */
    public boolean stopTaglessService() {

        TLLog.d("stopTaglessService()");

        boolean bStop = false;
        Intent intent = new Intent(mContext, TLProcessorCommon.class);

        // getTransCode must not return null here, because equalsIgnoreCase is called on it
        // directly.
        if (!TLTrans.INSTANCE.getTransCode().equalsIgnoreCase("03") && TLTrans.INSTANCE.getTaglessIn()) {

            String title = "Tagless 알림";
            String message = "승차 중에는 Tagless를 Off 할 수 없습니다.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);
        } else {
            bStop = mContext.stopService(intent);

            CardService.NOW_PROCESSING_BLE = false;
            CardService.NOW_PROCESSING_NFC = false;
            CardService.NOW_PROCESSING_NOPENALTY = false;
            TLTransHce.INSTANCE.setHceTlTransProcessing(false);

            TLTrans.INSTANCE.setTaglessOn(false);
            TLPreference.setTaglessOn(mContext, false);

            startWorkProcessor(false);

        }
        // Runs on both paths, so the balance warning is cleared even when stopping is refused.
        TLTransHce.INSTANCE.setNotEnoughBalance(false);

        if (TLPreference.isNotibarOn(mContext)) {

            TLLog.d("refreshNotiBar");
            TLNotiBar.INSTANCE.refreshNotiBar(mContext);
        }

        TLTrans.INSTANCE.resetUwbData();
        TLTrans.INSTANCE.setUwbSessionConn(false);

        TLLog.d("bStop:" + bStop);

        return bStop;
    }

    /**
     * Stops without the boarded check. Unlike stopTaglessService it leaves
     * NOW_PROCESSING_NOPENALTY as it is, cancels the worker only when bWorkProcessStop is true,
     * and hides the bar instead of redrawing it.
     */
    public boolean stopTaglessServiceExternal(boolean bWorkProcessStop) {

        TLLog.d("stopTaglessServiceExternal()");

        boolean bStop = false;
        Intent intent = new Intent(mContext, TLProcessorCommon.class);
        bStop = mContext.stopService(intent);

        CardService.NOW_PROCESSING_BLE = false;
        CardService.NOW_PROCESSING_NFC = false;
        TLTransHce.INSTANCE.setHceTlTransProcessing(false);

        TLTrans.INSTANCE.setTaglessOn(false);
        TLPreference.setTaglessOn(mContext, false);

        if (bWorkProcessStop) {
            startWorkProcessor(false);
        }
        TLTransHce.INSTANCE.setNotEnoughBalance(false);

        if (TLPreference.isNotibarOn(mContext.getApplicationContext())) {

            TLNotiBar.INSTANCE.hide(mContext.getApplicationContext());

        }

        TLLog.d("bStop:" + bStop);

        return bStop;
    }

    public boolean getTaglessTransIn() {

        boolean bTransIn = TLTrans.INSTANCE.getTaglessIn();

        return bTransIn;
    }

    /**
     * Sends an in-process broadcast (LocalBroadcastManager never leaves the app) that receivers of
     * this action handle with the given SCAN_TYPE. Nothing happens if no receiver is registered.
     */
    public void setTaglessScan(int scanType) {

        Intent intent = new Intent();
        intent.setAction("action.tagless.processor.scan");
        intent.putExtra("SCAN_TYPE", scanType);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Sets the runtime flag and the preference together. setTaglessNotiBarUseOption may already
     * have set them to different values.
     */
    public void setTaglessSensorUse(boolean bUse) {

        TLLog.d("setTaglessSensorUse:" + bUse);

        TLPreference.setTaglessSensorUse(mContext, bUse);
        TLTrans.INSTANCE.setSensorUse(bUse);
    }

    /**
     * Register and unregister are requests by broadcast. Their effect depends on a receiver
     * registered for the exact action string each one sends.
     */
    public void setTaglessSensorRegister() {

        TLLog.d("setTaglessSensorRegister()");

        Intent intent = new Intent();
        intent.setAction("action.tagless.sensor.register");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void setTaglessSensorUnRegister() {

        TLLog.d("setTaglessSensorUnRegister()");

        Intent intent = new Intent();
        intent.setAction("aciton.tagless.sensor.unregister");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void setTaglessBleAdvertising() {

        TLLog.d("setTaglessBleAdvertising()");

        Intent intent = new Intent();
        intent.setAction("action.tagless.ble.advertising");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Writes the shared CardService flag directly, with no TLTransHce update.
     * setTaglessNowProcessingBle is the variant that keeps both flags in step.
     */
    public void setTaglessNowProcessing(boolean bBle) {

        TLLog.d("set bBle:" + bBle);

        CardService.NOW_PROCESSING_BLE = bBle;

    }

    public boolean getTaglessNowProcessing() {

        TLLog.d("get bBle:" + CardService.NOW_PROCESSING_BLE);

        boolean bBleProcessing = CardService.NOW_PROCESSING_BLE;

        return bBleProcessing;
    }

    /**
     * Passes the current context through, so the parser acts on the same application object as the
     * rest of this class.
     */
    public void setFirebaseMessageProcessing(RemoteMessage remoteMessage, boolean nfcProc) {

        TLLog.d("setFirebaseMessageProcessing()");

        // FCM message 수신 처리
        TLFMParser.INSTANCE.onMessageReceivedParsing(mContext, remoteMessage, nfcProc);

    }

    private void startGoogleActivity() {

        TLLog.d("startGoogleActivity");

        setTaglessLogView(true);

        setTaglessNotiBarUseOption(true, 2, TLNotiBar.INSTANCE.notiBarClass);

        setTaglessNotiUse(true);

        setTaglessRssiUse(true);

        setTaglessSensorUse(false);

        // service start
        startTaglessService();
    }

    /**
     * The HCE getters below all share this pattern: the value comes from the manager when mContext
     * is the application object, and the default is returned otherwise. This one and
     * getTaglessEFPurse default to "0"; the others default to "".
     */
    public String getTaglessBalance() {

        String balance = "0";

        // Returns "0" when mContext is not the IZalbenixApplication object.
        if (mContext instanceof IZalbenixApplication) {

            IZalbenixApplication application = (IZalbenixApplication)mContext;
            ZalbenixHceInterface hce = application.getZalbenixManager();
            balance = hce.getZalbenixBalance();
            TLLog.d("getTaglessBalance : " + balance);

        } else {
            TLLog.e("Context Error isHceApplication :" + (mContext instanceof IZalbenixApplication));
        }
        return balance;
    }

    /**
     * Falls back to an empty string when the context check fails, so callers must treat "" as "no
     * card".
     */
    public String getTaglessCardNumber() {

        String cardNumber = "";
        if (mContext instanceof IZalbenixApplication) {

            IZalbenixApplication application = (IZalbenixApplication)mContext;
            ZalbenixHceInterface hce = application.getZalbenixManager();
            cardNumber = hce.getCardNumber();
            TLLog.d("getTaglessCardNumber : " + cardNumber);

        } else {
            TLLog.e("Context Error isHceApplication :" + (mContext instanceof IZalbenixApplication));
        }
        return cardNumber;
    }

    public String getTaglessSESep() {
        String sesep = "";
        if (mContext instanceof IZalbenixApplication) {

            IZalbenixApplication application = (IZalbenixApplication)mContext;
            ZalbenixHceInterface hce = application.getZalbenixManager();
            sesep = hce.getZalbenixSESep();
            TLLog.d("getTaglessSESep : " + sesep);

        } else {
            TLLog.e("Context Error isHceApplication :" + (mContext instanceof IZalbenixApplication));
        }
        return sesep;
    }

    public String getTaglessSESepUse() {

        String sesepUse = "";
        if (mContext instanceof IZalbenixApplication) {

            IZalbenixApplication application = (IZalbenixApplication)mContext;
            ZalbenixHceInterface hce = application.getZalbenixManager();
            sesepUse = hce.getZalbenixSESepUse();
            TLLog.d("getTaglessSESepUse : " + sesepUse);

        } else {
            TLLog.e("Context Error isHceApplication :" + (mContext instanceof IZalbenixApplication));
        }
        return sesepUse;
    }

    public String getTaglessNTep() {

        String ntep = "";
        if (mContext instanceof IZalbenixApplication) {

            IZalbenixApplication application = (IZalbenixApplication)mContext;
            ZalbenixHceInterface hce = application.getZalbenixManager();
            ntep = hce.getZalbenixNTep();
            TLLog.d("getTaglessNTep : " + ntep);

        } else {
            TLLog.e("Context Error isHceApplication :" + (mContext instanceof IZalbenixApplication));
        }
        return ntep;
    }

    public String getTaglessNTepUse() {

        String ntepUse = "";
        if (mContext instanceof IZalbenixApplication) {

            IZalbenixApplication application = (IZalbenixApplication)mContext;
            ZalbenixHceInterface hce = application.getZalbenixManager();
            ntepUse = hce.getZalbenixNTepUse();
            TLLog.d("getTaglessNTepUse : " + ntepUse);

        } else {
            TLLog.e("Context Error isHceApplication :" + (mContext instanceof IZalbenixApplication));
        }
        return ntepUse;
    }

    public String getTaglessDpKey() {

        String cardPin = "";
        if (mContext instanceof IZalbenixApplication) {

            IZalbenixApplication application = (IZalbenixApplication)mContext;
            ZalbenixHceInterface hce = application.getZalbenixManager();
            cardPin = hce.getZalbenixDpKey();
            // key value is not written to the log
            TLLog.d("getTaglessDpKey : ****");

        } else {
            TLLog.e("Context Error isHceApplication :" + (mContext instanceof IZalbenixApplication));
        }
        return cardPin;
    }

    public String getTaglessEFPurseInfo() {

        String cinPurse = "";
        if (mContext instanceof IZalbenixApplication) {

            IZalbenixApplication application = (IZalbenixApplication)mContext;
            ZalbenixHceInterface hce = application.getZalbenixManager();
            cinPurse = hce.getZalbenixEFPurseInfo();
            TLLog.d("getTaglessEFPurseInfo : " + cinPurse);

        } else {
            TLLog.e("Context Error isHceApplication :" + (mContext instanceof IZalbenixApplication));
        }
        return cinPurse;
    }

    /**
     * Defaults to "0", like getTaglessBalance, so a missing application context looks like an
     * empty purse and not like an empty string.
     */
    public String getTaglessEFPurse() {

        String cardPurse = "0";
        if (mContext instanceof IZalbenixApplication) {

            IZalbenixApplication application = (IZalbenixApplication)mContext;
            ZalbenixHceInterface hce = application.getZalbenixManager();
            cardPurse = hce.getZalbenixEFPurse();
            TLLog.d("getTaglessEFPurse : " + cardPurse);

        } else {
            TLLog.e("Context Error isHceApplication :" + (mContext instanceof IZalbenixApplication));
        }
        return cardPurse;
    }

    public String getTaglessEFTrans() {
        String cardTrans = "";
        if (mContext instanceof IZalbenixApplication) {

            IZalbenixApplication application = (IZalbenixApplication)mContext;
            ZalbenixHceInterface hce = application.getZalbenixManager();
            cardTrans = hce.getZalbenixEFTrans();
            TLLog.d("getTaglessEFTrans : " + cardTrans);

        } else {
            TLLog.e("Context Error isHceApplication :" + (mContext instanceof IZalbenixApplication));
        }
        return cardTrans;
    }

    /**
     * Reads EFTrans record 0. A type of 1 returns getDateTime2, and every other type returns
     * getDateTime3. When no record exists it returns "".
     */
    public String getTaglessTransDateTime(int type) {
        String transTime = "";
        DataTrans dataTrans = EFTrans.INSTANCE.read(0);
        if (dataTrans != null) {
            if (type == 1) {
                transTime = dataTrans.getDateTime2();
            } else {
                transTime = dataTrans.getDateTime3();
            }
        }
        TLLog.d("transTime:" + transTime);
        return transTime;
    }

    /**
     * Setting true marks both the CardService and TLTransHce flags as processing. Setting false
     * also clears NOW_PROCESSING_NOPENALTY, which the true branch never touches.
     */
    public void setTaglessNowProcessingBle(boolean bBle) {
        if (bBle == true) {
            TLLog.d("setTaglessNowProcessingBle : true");
            CardService.NOW_PROCESSING_BLE = bBle;
            TLTransHce.INSTANCE.setHceTlTransProcessing(bBle);
        } else {
            TLLog.d("setTaglessNowProcessingBle : false");
            CardService.NOW_PROCESSING_BLE = bBle;
            CardService.NOW_PROCESSING_NOPENALTY = false;
            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
        }
    }

    /**
     * Starts a purse-list sync. When it completes, every processing flag is cleared whatever the
     * response code, so this doubles as the standard unlock after a failed request.
     */
    public void setTaglessSyncPurseList() {
        TLLog.d("setTaglessSyncPurseList()");
        DataSyncController.syncPurseListTaglessUse(mContext, true, "", new OnDataSyncTaglessListener() {
            @Override
            public void onComplete(int requestCode, int responseCode, String responseMessage) {
                CardService.NOW_PROCESSING_BLE = false;
                CardService.NOW_PROCESSING_NOPENALTY = false;
                TLTrans.INSTANCE.setTransInOutCheck(false);
                TLTrans.INSTANCE.setTaglessTransProcessing(false);
                TLTransHce.INSTANCE.setHceTlTransProcessing(false);
            }
        });
    }

    /**
     * Takes the tag "01" session key, or a new purchase key from SessionController when none is
     * stored. It marks the key "Y", saves it, then syncs and clears the processing flags as
     * setTaglessSyncPurseList does. The getSession result is not used.
     */
    public void setTaglessSyncPurseListUse() {

        TLLog.d("setTaglessSyncPurseListUse()");

        DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
        if (sessionKey == null) {
            sessionKey = SessionController.getPurchaseSessionKey(mContext);
        }
        sessionKey.setUseYN("Y");
        SQLiteHandler.INSTANCE.insertSession(sessionKey);
        SQLiteHandler.INSTANCE.getSession();
        // 조회를 위해 pre-use 변경 후 조회
        DataSyncController.syncPurseListTaglessUse(mContext, true, "", new OnDataSyncTaglessListener() {
            @Override
            public void onComplete(int requestCode, int responseCode, String responseMessage) {
                CardService.NOW_PROCESSING_BLE = false;
                CardService.NOW_PROCESSING_NOPENALTY = false;
                TLTrans.INSTANCE.setTransInOutCheck(false);
                TLTrans.INSTANCE.setTaglessTransProcessing(false);
                TLTransHce.INSTANCE.setHceTlTransProcessing(false);
            }
        });
    }

    /**
     * After the sync completes it clears the processing flags and then calls
     * DataSyncController.sendToServer with "01". The flags are already clear before that upload
     * starts.
     */
    public void setTaglessPurchaseSessionKey() {
        DataSyncController.syncPurseListTagless(mContext, true, new OnDataSyncListener() {
            @Override
            public void onComplete() {
                CardService.NOW_PROCESSING_BLE = false;
                CardService.NOW_PROCESSING_NOPENALTY = false;
                TLTrans.INSTANCE.setTransInOutCheck(false);
                TLTrans.INSTANCE.setTaglessTransProcessing(false);
                TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                DataSyncController.sendToServer(mContext, "01");
            }
        });
    }

    public void setTaglessTransOutBell(boolean bTransOutBell) {
        TLTrans.INSTANCE.setTransOutBell(bTransOutBell);
    }

    public boolean getTaglessTransOutBell() {
        return TLTrans.INSTANCE.getTransOutBell();
    }

    /**
     * Three outcomes. If a bell was already requested it shows an "already requested" message. If
     * TLTrans allows a bell, the request is throttled and then sent. Otherwise it shows a message
     * that the bell works only while boarded by tagless.
     */
    public void reqTaglessTransOutBell() {
        boolean isTransOutBell = TLTrans.INSTANCE.getTransOutBell();
        if (isTransOutBell) {
            String title = "Tagless 알림";
            String message = "이미 하차벨 요청 하였습니다.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);
        } else {
            boolean isTransOut = TLTrans.INSTANCE.isTransOutBell();
            if (isTransOut) {

                // Requests within 2000 ms of the last accepted one are dropped with no message.
                boolean bBellOnTime = isTLBellOnTime(System.currentTimeMillis());
                if (bBellOnTime) {
                    transOutBellProcess(mContext);
                }
            } else {
                String title = "Tagless 알림";
                String message = "태그리스 승차 상태에서 사용 가능합니다.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);
            }
        }
    }

    /**
     * Runs only while the receipt-in flag is set. It copies the four extras into preferences even
     * when some are null, which lets getTaglessReceipPopup show them later. It opens the dialog
     * only when all four are present, then clears the flag so the same intent does not show a
     * second dialog.
     */
    public void setTaglessReceiptPopup(Intent intent, Activity activity) {
        boolean isTransReceiptOn = TLPreference.isTaglessReceiptIn(mContext);
        if (isTransReceiptOn) {
            if (intent != null && intent.getExtras() != null) {
                try {
                    String routeName = intent.getStringExtra("routNm");
                    String busNum = intent.getStringExtra("vhclId");
                    String transTime = intent.getStringExtra("rqstDtti");
                    String balance = intent.getStringExtra("amt");

                    TLPreference.setTaglessReceiptRouteName(mContext, routeName);
                    TLPreference.setTaglessReceiptBusNum(mContext, busNum);
                    TLPreference.setTaglessReceiptTransTime(mContext, transTime);
                    TLPreference.setTaglessReceiptTransBalance(mContext, balance);

                    TLLog.d("routNm:" + routeName + ", vhclId:" + busNum + ", rqstDtti:" + transTime + ", amt:" + balance);

                    // A missing extra leaves the flag set, so a later intent that carries all four
                    // extras can still show the dialog.
                    if (routeName != null && busNum != null && transTime != null && balance != null) {

                        TLReceiptDialog tlReceiptDialog = new TLReceiptDialog(activity, routeName, busNum, transTime, balance);
                        tlReceiptDialog.setCancelable(false);
                        if (!tlReceiptDialog.isShowing()) {
                            tlReceiptDialog.show();

                        }
                        // Cleared even when the dialog was already showing, because a newly built
                        // dialog always reports isShowing false.
                        TLPreference.setTaglessReceiptIn(mContext, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the saved receipt each time it is called while the save flag is set; unlike
     * setTaglessReceiptPopup, it never clears its flag.
     */
    public void getTaglessReceipPopup(Activity activity) {
        boolean isTransReceiptSave = TLPreference.isTaglessReceiptSave(mContext);
        if (isTransReceiptSave) {
            try {
                String routeName = TLPreference.getTaglessReceiptRouteName(mContext);
                String busNum = TLPreference.getTaglessReceiptBusNum(mContext);
                String transTime = TLPreference.getTaglessReceiptTransTime(mContext);
                String balance = TLPreference.getTaglessReceiptTransBalance(mContext);
                TLLog.d("routNm:" + routeName + ", vhclId:" + busNum + ", rqstDtti:" + transTime + ", amt:" + balance);
                if (routeName != null && busNum != null && transTime != null && balance != null) {

                    TLReceiptDialog tlReceiptDialog = new TLReceiptDialog(activity, routeName, busNum, transTime, balance);
                    tlReceiptDialog.setCancelable(false);
                    if (!tlReceiptDialog.isShowing()) {
                        tlReceiptDialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the previous boarding's saved RSSI averages for beacons 3, 4 and 5 into TLTrans; 8
     * is not restored here. It then applies the in/out result with an empty balance, so the bar
     * refreshes without a balance value.
     */
    public void setTaglessTransInOutOnNotify(String trt) {
        TLLog.d("setTaglessTransInOutOnNotify - trt : " + trt);

        // 이전 승차 rssi avg 정보 셋팅
        TLTrans.INSTANCE.setTransInRssiAvgPrev3(TLPreference.getTaglessTransRssiAverage3(mContext));
        TLTrans.INSTANCE.setTransInRssiAvgPrev4(TLPreference.getTaglessTransRssiAverage4(mContext));
        TLTrans.INSTANCE.setTransInRssiAvgPrev5(TLPreference.getTaglessTransRssiAverage5(mContext));

        setTransInOutHce(trt, "");
    }

    /**
     * Saves the label first, so the refresh inside setTransInOutHce shows the new label next to
     * the supplied balance.
     */
    public void setTaglessTransInOutOnNotify(String trt, String balanceName, String balance) {
        TLLog.d("trt:" + trt + ", balanceName:" + balanceName + ", balance:" + balance);

        TLPreference.setNotibarBalanceName(mContext, balanceName);

        setTransInOutHce(trt, balance);
    }

    /**
     * Same 1/2/3 connectivity checks, with notifications, as checkTaglessAvailable. It then
     * returns 5 if the manual time window is not open, 4 if TLTrans.getTransOutManual(7000 ms) is
     * false, and 0 otherwise. Codes 4 and 5 show no message.
     */
    public int checkTransOutManual() {

        int check = 0;

        // check network status
        int networkCode = TLUtility.getNetworWifikStatus(mContext);
        if (networkCode == TLConstant.TYPE_NOT_CONNECTED) {

            check = 1;

            String title = "Tagless 알림";
            String message = "네트워크 연결 확인 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return check;
        }
        if (!TLUtility.getBluetoothStatus(mContext)) {

            check = 2;

            String title = "Tagless 알림";
            String message = "블루투스 On 으로 설정 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return check;
        }
        if (!TLUtility.getGpsStatus(mContext)) {

            check = 3;

            String title = "Tagless 알림";
            String message = "Google 정책상 블루투스 스캔은 GPS On 상태에서만 가능합니다. GPS On 으로 설정 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            return check;
        }
        long currentTime = System.currentTimeMillis();

        // One currentTime value is used for both calls, so the two checks see the same moment.
        if (TLTrans.INSTANCE.isTransOutManualTimeAvailable(currentTime)) {
            boolean bTransOutManual = TLTrans.INSTANCE.getTransOutManual(7000L, currentTime);
            if (bTransOutManual) {
                check = 0;
            } else {
                check = 4;
            }
        } else {
            check = 5;
        }
        return check;
    }

    /**
     * Sends a manual boarding only when the manual time window is open, the in-manual window is
     * open, and the manual beacon code and id equal the most recently scanned ones. When an
     * earlier request is still processing, it shows a "processing" message instead. Each other
     * failure gets its own notification.
     */
    public void reqTaglessTransInManual() {

        long currentTime = System.currentTimeMillis();
        String codeLatest = "";
        String idLatest = "";
        String codeTrans = "";
        String idTrans = "";

        if (TLTrans.INSTANCE.isTransOutManualTimeAvailable(currentTime)) {

            codeLatest = TLTrans.INSTANCE.getLatestScanCode();
            idLatest = TLTrans.INSTANCE.getLatestScanId();

            codeTrans = TLTrans.INSTANCE.getTransCodeManual();
            idTrans = TLTrans.INSTANCE.getTransIdManual();

            TLLog.d("codeLatest:" + codeLatest + ", idLatest:" + idLatest + ", codeTrans:" + codeTrans + ", idTrans:" + idTrans);

            // equals is called on codeTrans and idTrans, so TLTrans must not return null for the
            // manual code and id.
            if (TLTrans.INSTANCE.isTransInManualTimeAvailable(currentTime) && codeTrans.equals(codeLatest) && idTrans.equals(idLatest)) {
                // The processing flags are checked only when a previous in/out check is recorded.
                // With no previous check, the request goes ahead at once.
                if (TLTrans.INSTANCE.getTransInOutCheck()) {                                // 이전 승하차 처리가 있는 상태
                    if (TLTrans.INSTANCE.getTaglessTransProcessing() || TLTransHce.INSTANCE.getHceTlTransProcessing()) {

                        String title = "Tagless 알림";
                        String message = "승차 처리 중입니다.";
                        TLNotificationService.getInstance().show(mContext, title, message, "(Manual)", false, true);
                    } else {
                        reqTransInManual();
                    }
                } else {                                                                    // 이전 승하차 처리 없음, 처음 처리
                    reqTransInManual();
                }
            } else {
                String title = "Tagless 알림";
                String message = "비콘정보를 확인할 수 없습니다. 잠시후에 다시 이용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);
            }
        } else {
            String title = "Tagless 알림";
            String message = "3초 후에 다시 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);
        }
    }

    /**
     * Same connectivity checks as checkTransOutManual, but reports by notification only and
     * returns nothing. It also accepts a manual alighting when any beacon was scanned within the
     * last 20000 ms, even if getTransOutManual(7000 ms) is false.
     */
    public void reqTaglessTransOutManual() {

        // check network status
        int networkCode = TLUtility.getNetworWifikStatus(mContext);
        if (networkCode == TLConstant.TYPE_NOT_CONNECTED) {

            String title = "Tagless 알림";
            String message = "네트워크 연결 확인 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);
            return;
        }
        if (!TLUtility.getBluetoothStatus(mContext)) {

            String title = "Tagless 알림";
            String message = "블루투스 On 으로 설정 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);
            return;
        }
        if (!TLUtility.getGpsStatus(mContext)) {

            String title = "Tagless 알림";
            String message = "Google 정책상 블루투스 스캔은 GPS On 상태에서만 가능합니다. GPS On 으로 설정 후 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);
            return;
        }

        long currentTime = System.currentTimeMillis();

        if (TLTrans.INSTANCE.isTransOutManualTimeAvailable(currentTime)) {
            boolean bTransOutManual = TLTrans.INSTANCE.getTransOutManual(7000L, currentTime);
            // 태그리스 승차중 조건 추가
            boolean bTransInTaglessRecently = TLTrans.INSTANCE.isLatestScanTime(20000L, currentTime);

            // Either condition is enough. For example, a scan 12 s ago passes the 20 s recency
            // test even if the 7 s manual test fails.
            if (bTransOutManual || bTransInTaglessRecently) {
                if (TLTrans.INSTANCE.getTransInOutCheck()) {                    // 이전 승하차 처리가 있는 상태
                    if (TLTrans.INSTANCE.getTaglessTransProcessing() || TLTransHce.INSTANCE.getHceTlTransProcessing()) {

                        String title = "Tagless 알림";
                        String message = "하차 처리 중입니다.";
                        TLNotificationService.getInstance().show(mContext, title, message, "(Manual)", false, true);
                    } else {
                        reqTransOutManual();
                    }

                } else {                                                                // 이전 승하차 처리 없음
                    reqTransOutManual();
                }
            } else {

                String title = "Tagless 알림";
                String message = "승차중에는 수동하차를 사용할 수 없습니다.";
                TLNotificationService.getInstance().show(mContext, title, message, "", false, true);
            }
        } else {
            String title = "Tagless 알림";
            String message = "3초 후에 다시 이용해 주세요.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);
        }
        return;
    }

    /**
     * Sends a manual boarding ("0") for the manual beacon code and id, with the stored RSSI
     * threshold as a string. On success it records the code and id in TLTrans, broadcasts
     * TRANS_TYPE 0 and registers the scanned beacon list. On a non-zero response or an exception
     * it clears every processing flag and resyncs the purse list.
     */
    public void reqTransInManual() {

        Context context = mContext;
        if (!(context instanceof IZalbenixApplication)) {
            TLLog.e("transOutManualProcessor() return");
            return;
        }
        IZalbenixApplication application = (IZalbenixApplication)context;
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        String code = TLTrans.INSTANCE.getTransCodeManual();
        String id = TLTrans.INSTANCE.getTransIdManual();
        String noLatest = TLTrans.INSTANCE.getLatestScanNo();
        int rssiSeq = 0;
        int tempRssi = 0;
        rssiSeq = TLPreference.getTaglessTransRssiValue(mContext.getApplicationContext());
        tempRssi = rssiSeq;
        String strRssiValue = Integer.toString(tempRssi);
        String inOutType = "0";
        final String transRssiValue = strRssiValue;

        // The flags are set before the request is queued, so a second tap sees processing at once.
        // The success branch leaves them set; only the failure and exception paths clear them
        // here.
        CardService.NOW_PROCESSING_BLE = true;
        TLTrans.INSTANCE.setTransInOutCheck(true);
        TLTrans.INSTANCE.setTaglessTransProcessing(true);

        TLTrans.INSTANCE.setReStartIn(false);
        TLTrans.INSTANCE.setTaglessInTemp(false);

        // "00" is recorded as the requested in/out code before the call, and again with the detail
        // code on success.
        final String transReqInOutCode = "00";  // default
        TLTrans.INSTANCE.setReqTransInOut(transReqInOutCode);

        final String code2 = code;
        final String id2 = id;
        final String noLatest2 = noLatest;
        final String inOutTypeInManual = inOutType;
        // The door code is read now, on the caller's thread, and captured for the background
        // request.
        String gonfcDoorDvCd = TLTrans.INSTANCE.getTransInDoor();

        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the application's network executor. The listener then runs on whatever
                // thread the HCE manager uses for its result, so the code inside must not assume
                // the main thread.
                zalbenixHCE.setTaglessInOutRegist(code2, id2, noLatest2, transRssiValue, inOutTypeInManual, gonfcDoorDvCd, "00", "", null, null, null, null, null, new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        try {
                            if (responseCode == 0) {
                                TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                                // On success, "00" is used both as the requested in/out code and
                                // as the out-detail code.
                                TLTrans.INSTANCE.setReqTransInOut(transReqInOutCode);
                                TLTrans.INSTANCE.setTransOutDtl(transReqInOutCode);

                                // 승차처리 위한 셋팅
                                TLTrans.INSTANCE.setTransCode(code2);
                                TLTrans.INSTANCE.setTransId(id2);
                                TLTrans.INSTANCE.resetTransData();
                                TLTrans.INSTANCE.setCheckUsbType(code2, id2);

                                Intent intent = new Intent();
                                intent.setAction("action.tagless.trans.inout.manual");
                                intent.putExtra("TRANS_TYPE", 0);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                                // Beacon List Regist
                                transBeaconListRegist(code2, id2, "0", false);

                            } else {
                                // Failures are expected to carry a JSON body with a "code" field.
                                // A body that is not JSON throws, and the catch below applies the
                                // same unlock.
                                TLLog.d("S_FAIL - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                                JSONObject jsonObject = new JSONObject(responseMessage);
                                String tglsErrCd = jsonObject.optString("code");
                                // 10020-사용된 세션키
                                if ("10020".equalsIgnoreCase(tglsErrCd)) {
                                    DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
                                    if (sessionKey != null) {
                                        // Zero-pads the key's NT EP to ten digits before the
                                        // check. For example, 4521 becomes "0000004521".
                                        String ntUse = String.format("%010d", sessionKey.getNtEpInt());
                                        TLUtility.checkSessionKeyUsed(ntUse);
                                    }
                                }

                                // The same unlock plus resync as in setTaglessSyncPurseList, so a
                                // failed boarding does not leave new requests blocked.
                                CardService.NOW_PROCESSING_BLE = false;
                                CardService.NOW_PROCESSING_NOPENALTY = false;
                                TLTrans.INSTANCE.setTransInOutCheck(false);
                                TLTrans.INSTANCE.setTaglessTransProcessing(false);
                                TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                                setTaglessSyncPurseList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            CardService.NOW_PROCESSING_BLE = false;
                            CardService.NOW_PROCESSING_NOPENALTY = false;
                            TLTrans.INSTANCE.setTransInOutCheck(false);
                            TLTrans.INSTANCE.setTaglessTransProcessing(false);
                            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                            setTaglessSyncPurseList();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a manual alighting ("1") using the code and id saved in LocalPreference at boarding,
     * not the manual scan values. The detail code is "90" when TLTrans reports no step-sensor
     * support and "91" otherwise. Success and failure are handled as in reqTransInManual, with
     * TRANS_TYPE 1.
     */
    public void reqTransOutManual() {

        Context context = mContext;
        if (!(context instanceof IZalbenixApplication)) {
            TLLog.e("transOutManualProcessor() return");
            return;
        }
        IZalbenixApplication application = (IZalbenixApplication)context;
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        // Taken from the stored boarding, so alighting uses the vehicle boarded even if another
        // beacon was scanned later.
        String code = LocalPreference.getTaglessTransCode(mContext);
        String id = LocalPreference.getTaglessTransId(mContext);
        String noLatest = TLTrans.INSTANCE.getLatestScanNo();
        int rssiSeq = 0;
        int tempRssi = 0;
        rssiSeq = TLPreference.getTaglessTransRssiValue(mContext.getApplicationContext());
        tempRssi = rssiSeq;
        String strRssiValue = Integer.toString(tempRssi);
        String inOutType = "1";
        final String transRssiValue = strRssiValue;

        CardService.NOW_PROCESSING_BLE = true;
        TLTrans.INSTANCE.setTransInOutCheck(true);
        TLTrans.INSTANCE.setTaglessTransProcessing(true);

        TLTrans.INSTANCE.setReStartIn(false);

        // 수동하차 step sensor 정보 추가
        String goncGofcDtlDvCd = "90";
        // A true result means the step sensor is not supported, which keeps "90"; a false result
        // switches to "91".
        boolean stepSensor2 = TLTrans.INSTANCE.getNotSupportStepSensor();
        if (stepSensor2) {
            goncGofcDtlDvCd = "90";
        } else {
            goncGofcDtlDvCd = "91";
        }

        final String transReqInOutCode = "01";  // default
        TLTrans.INSTANCE.setReqTransInOut(transReqInOutCode);

        final String code3 = code;
        final String id3 = id;
        final String noLatest3 = noLatest;
        final String inOutTypeOutManual = inOutType;
        final String goncGofcDtlDvCd2 = goncGofcDtlDvCd;

        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                zalbenixHCE.setTaglessInOutRegist(code3, id3, noLatest3, transRssiValue, inOutTypeOutManual, "", goncGofcDtlDvCd2, "", null, null, null, null, null, new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        try {
                            if (responseCode == 0) {
                                TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                                TLTrans.INSTANCE.setReqTransInOut(transReqInOutCode);
                                // Unlike the boarding path, the stored out-detail is the
                                // step-sensor code ("90"/"91"), not the in/out code.
                                TLTrans.INSTANCE.setTransOutDtl(goncGofcDtlDvCd2);

                                Intent intent = new Intent();
                                intent.setAction("action.tagless.trans.inout.manual");
                                intent.putExtra("TRANS_TYPE", 1);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                                // Beacon List Regist
                                transBeaconListRegist(code3, id3, "1", false);
                            } else {
                                TLLog.d("S_FAIL - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                                JSONObject jsonObject = new JSONObject(responseMessage);
                                String tglsErrCd = jsonObject.optString("code");
                                // 10020-사용된 세션키
                                if ("10020".equalsIgnoreCase(tglsErrCd)) {
                                    DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
                                    if (sessionKey != null) {
                                        String ntUse = String.format("%010d", sessionKey.getNtEpInt());
                                        TLUtility.checkSessionKeyUsed(ntUse);
                                    }
                                }

                                CardService.NOW_PROCESSING_BLE = false;
                                CardService.NOW_PROCESSING_NOPENALTY = false;
                                TLTrans.INSTANCE.setTransInOutCheck(false);
                                TLTrans.INSTANCE.setTaglessTransProcessing(false);
                                TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                                setTaglessSyncPurseList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            CardService.NOW_PROCESSING_BLE = false;
                            CardService.NOW_PROCESSING_NOPENALTY = false;
                            TLTrans.INSTANCE.setTransInOutCheck(false);
                            TLTrans.INSTANCE.setTaglessTransProcessing(false);
                            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                            setTaglessSyncPurseList();
                        }
                    }
                });
            }
        });
    }

    /**
     * With bTransOut false (what both manual paths pass), the out payload is null and only the in
     * payload is built. With true, both payloads are built from the same arguments. Both are then
     * sent together.
     */
    private void transBeaconListRegist(String code, String id, String gonfcDvCd, boolean bTransOut) {

        JSONObject jsonObjectTransOut = new JSONObject();
        JSONObject jsonObjectTransIn = new JSONObject();

        // Both calls receive identical arguments, so with true the two payloads come from the same
        // input.
        if (bTransOut) {
            jsonObjectTransOut = transBeaconListMulti(code, id, gonfcDvCd, bTransOut);
            jsonObjectTransIn = transBeaconListMulti(code, id, gonfcDvCd, bTransOut);
        } else {
            jsonObjectTransOut = null;
            jsonObjectTransIn = transBeaconListMulti(code, id, gonfcDvCd, bTransOut);
        }
        requestBeaconListRegist(jsonObjectTransOut, jsonObjectTransIn);

    }

    /**
     * Registers the beacon lists in the background. The result is only logged (each resultList
     * entry's mobTrNo and regCnt, or the failure mode, code and message) and no shared state
     * changes.
     */
    private void requestBeaconListRegist(JSONObject jsonObjectTransOut, JSONObject jsonObjectTransIn) {

        Context context = mContext;
        if (!(context instanceof IZalbenixApplication)) {
            TLLog.e("transOutManualProcessor() return");
            return;
        }
        IZalbenixApplication application = (IZalbenixApplication)context;
        final JSONObject jsonObjectTagOut = jsonObjectTransOut;
        final JSONObject jsonObjectTagIn = jsonObjectTransIn;
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();

        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                zalbenixHCE.setTaglessBeaconListRegist(jsonObjectTagOut, jsonObjectTagIn, new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        try {
                            // A success body without a "resultList" array throws, and the catch
                            // below handles it by printing the stack trace.
                            if (responseCode == 0) {
                                TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);

                                JSONObject jsonObject = new JSONObject(responseMessage);
                                JSONArray jsonArray = jsonObject.getJSONArray("resultList");
                                for (int i = 0 ; i < jsonArray.length() ; i++)
                                {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    String mobTrNo = jsonObject.optString("mobTrNo");
                                    String regCnt = jsonObject.optString("regCnt");
                                    TLLog.d("mobTrNo:" + mobTrNo + ", regCnt:" + regCnt);
                                }

                            } else {
                                TLLog.d("S_FAIL: - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                                JSONObject jsonObject = new JSONObject(responseMessage);
                                String mode = jsonObject.optString("mode");
                                String code = jsonObject.optString("code");
                                String msg = jsonObject.optString("msg");
                                TLLog.d("mode:" + mode + ", code:" + code + ", msg:" + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns {mobTrNo, beaconCd, beaconId, beaconNoList} or null. Each list entry holds the
     * beacon number, first and last scan times as 14-digit yyyyMMddHHmmss strings, the receive
     * count and the RSSI DB count. Any exception yields null.
     */
    private JSONObject transBeaconListMulti(String code, String id, String gonfcDvCd, boolean bTransOut) {

        JSONObject jsonObjectAll = null;
        try {
            String mobTrNo = "";
            String jsonBeaconCd = "";
            String jsonBeaconId = "";
            jsonObjectAll = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            // For "1", groups are matched against the boarding code and id stored in
            // LocalPreference; the code and id parameters are not used in this branch. The header
            // and the multi-out mobTrNo come from the first match.
            if ("1".equals(gonfcDvCd)) {
                int groupListTransOut = TLGroupMap.INSTANCE.getTLGroupMap().size();
                TLLog.d("goncGofcDvCd:" + gonfcDvCd + ", groupSize:" + groupListTransOut);
                String transCode = LocalPreference.getTaglessTransCode(mContext.getApplicationContext());
                String transId = LocalPreference.getTaglessTransId(mContext.getApplicationContext());

                // If groups exist but none match, the result is not null: it has an empty list and
                // empty mobTrNo, beaconCd and beaconId.
                if (groupListTransOut > 0) {

                    Format f = new SimpleDateFormat("yyyyMMddHHmmss");
                    // beacon no list
                    String[] noList = new String[groupListTransOut];
                    String[] noListTimeFirst = new String[groupListTransOut];    // first
                    String[] noListTime = new String[groupListTransOut];        // last
                    String[] noRcvCnt = new String[groupListTransOut];
                    String[] noRssiDbCnt = new String[groupListTransOut];
                    boolean once = false;
                    for (int j = 0; j < groupListTransOut; j++) {

                        TLGroup groupTransOut = TLGroupMap.INSTANCE.getTLGroupMapElement(j);
                        // Every matching group is added, not only the first one, and the header
                        // fields are set once through the once flag.
                        if (groupTransOut.getCode().equals(transCode) && groupTransOut.getId().equals(transId)) {
                            JSONObject jsonObject1 = new JSONObject();
                            noList[j] = groupTransOut.getNo();
                            noListTimeFirst[j] = f.format(groupTransOut.getScanTimeFirst());
                            noListTime[j] = f.format(groupTransOut.getScanTimeLast());
                            noRcvCnt[j] = Integer.toString(groupTransOut.getScanCount());
                            noRssiDbCnt[j] = Integer.toString(groupTransOut.getRssiCntDB());
                            jsonObject1.put("beaconNo", noList[j]);
                            jsonObject1.put("beaconNoDttiFirst", noListTimeFirst[j]);
                            jsonObject1.put("beaconNoDtti", noListTime[j]);
                            jsonObject1.put("beaconRcvCnt", noRcvCnt[j]);
                            jsonObject1.put("beaconRssiDbCnt", noRssiDbCnt[j]);
                            jsonArray.put(jsonObject1);
                            TLLog.d("TransOut-noList:" + j + ", beaconNo:" + noList[j] + ", beaconNoDttiFirst:" + noListTimeFirst[j] + ", beaconNoDtti:" + noListTime[j] + ", beaconRcvCnt:" + noRcvCnt[j] + ", beaconRssiDbCnt:" + noRssiDbCnt[j]);
                            // The once flag makes the first matching group supply the header.
                            // Later matches only add list entries.
                            if (!once) {
                                jsonBeaconCd = groupTransOut.getCode();
                                jsonBeaconId = groupTransOut.getId();
                                once = true;
                                mobTrNo = LocalPreference.getTaglessMobTrNoMultiOut(mContext);
                            }
                        }
                    }
                } else {
                    jsonObjectAll = null;
                }
            } else {

                // inOutList clear
                if (!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) {
                    clearTLGroupMapInOutList();
                }

                // Any other value rebuilds TLGroupMapInOut from scratch. It reads from
                // TLGroupMapTrans when bTransOut is true and from TLGroupMap otherwise, taking
                // only groups whose code and id equal the parameters.
                int groupListTransIn = 0;
                if (bTransOut) {
                    groupListTransIn = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();
                } else {
                    groupListTransIn = TLGroupMap.INSTANCE.getTLGroupMap().size();
                }
                TLLog.d("goncGofcDvCd:" + gonfcDvCd + ", groupSize:" + groupListTransIn);

                for (int i = 0; i < groupListTransIn; i++) {

                    TLGroup groupTransIn = null;
                    if (bTransOut) {
                        groupTransIn = TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(i);
                    } else {
                        groupTransIn = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                    }
                    // Groups are matched against the code and id parameters here, unlike the "1"
                    // branch above.
                    if (groupTransIn.getCode().equals(code) && groupTransIn.getId().equals(id)) {

                        // Groups with an empty name are skipped, because the in/out map is keyed
                        // by name. Two groups with the same name leave a single entry.
                        if (!"".equals(groupTransIn.getName())) {

                            TLGroupMapInOut.INSTANCE.addTLGroupMapInOut(groupTransIn.getName(), groupTransIn);
                            TLLog.d("TransIn-Num:" + i + ", beaconId:" + groupTransIn.getId() + ", beaconNo:" + groupTransIn.getNo());
                        }
                    }

                }

                // Counted after the rebuild, so only matching, named groups are listed. With no
                // such group the method returns null.
                int groupList = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
                if (groupList >= 1) {

                    Format f = new SimpleDateFormat("yyyyMMddHHmmss");
                    // beacon no list
                    String[] noList = new String[groupList];
                    String[] noListTimeFirst = new String[groupList];
                    String[] noListTime = new String[groupList];
                    String[] noRcvCnt = new String[groupList];
                    String[] noRssiDbCnt = new String[groupList];
                    for (int k = 0; k < groupList; k++) {

                        JSONObject jsonObject2 = new JSONObject();
                        TLGroup groupData = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(k);
                        noList[k] = groupData.getNo();
                        noListTimeFirst[k] = f.format(groupData.getScanTimeFirst());
                        noListTime[k] = f.format(groupData.getScanTimeLast());
                        noRcvCnt[k] = Integer.toString(groupData.getScanCount());
                        noRssiDbCnt[k] = Integer.toString(groupData.getRssiCntDB());
                        jsonObject2.put("beaconNo", noList[k]);
                        jsonObject2.put("beaconNoDttiFirst", noListTimeFirst[k]);
                        jsonObject2.put("beaconNoDtti", noListTime[k]);
                        jsonObject2.put("beaconRcvCnt", noRcvCnt[k]);
                        jsonObject2.put("beaconRssiDbCnt", noRssiDbCnt[k]);
                        jsonArray.put(jsonObject2);
                        TLLog.d("TransIn-noList:" + k + ", beaconNo:" + noList[k] + ", beaconNoDttiFirst:" + noListTimeFirst[k] + ", beaconNoDtti:" + noListTime[k] + ", beaconRcvCnt:" + noRcvCnt[k] + ", beaconRssiDbCnt:" + noRssiDbCnt[k]);

                        // The first entry of the in/out map supplies beaconCd, beaconId and the
                        // single-trip mobTrNo.
                        if (k == 0) {
                            jsonBeaconCd = groupData.getCode();
                            jsonBeaconId = groupData.getId();
                            mobTrNo = LocalPreference.getTaglessMobTrNo(mContext);
                        }
                    }

                } else {
                    mobTrNo = "";
                    jsonBeaconCd = "";
                    jsonBeaconId = "";
                    jsonObjectAll = null;
                }
            }
            // Null here means the branch found nothing to send. That null reaches
            // requestBeaconListRegist as the payload.
            if (jsonObjectAll != null) {
                jsonObjectAll.put("mobTrNo", mobTrNo);
                jsonObjectAll.put("beaconCd", jsonBeaconCd);
                jsonObjectAll.put("beaconId", jsonBeaconId);
                jsonObjectAll.put("beaconNoList", jsonArray);
            }
        } catch (Exception e) {
            // Any failure while building the payload drops it completely instead of sending a
            // partial list.
            e.printStackTrace();
            jsonObjectAll = null;
        }
        return jsonObjectAll;
    }

    /**
     * Sends the two on/off strings to the server in the background. The response is parsed but
     * only logged, so nothing here reacts to a failure. The two TLTrans getter results are not
     * used.
     */
    public void setTaglessInfoRegist(String taglessOnOff, String bleOnOff) {

        Context context = mContext;
        if (!(context instanceof IZalbenixApplication)) {
            return;
        }
        IZalbenixApplication application = (IZalbenixApplication)context;
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();

        TLTrans.INSTANCE.getTransCode();
        TLTrans.INSTANCE.getTransId();
        final String tagLessOnOff = taglessOnOff;
        final String bLeOnOff = bleOnOff;

        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                // A response body that is not JSON throws, and the catch handles it by printing
                // the stack trace.
                zalbenixHCE.setTaglessInfoRegist(tagLessOnOff, bLeOnOff, new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        try {
                            TLLog.d("requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                            JSONObject jsonObject = new JSONObject(responseMessage);
                            jsonObject.optString("sucessYn");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the bell request ("Y") for the current TLTrans code and id. On success it shows a
     * confirmation, sets the bell flag so the next reqTaglessTransOutBell reports "already
     * requested", and calls the listener with "Y". On failure it shows a specific message only for
     * "HCE0002" and calls the listener with "N".
     */
    private void transOutBellProcess(Context context) {

        if (!(context instanceof IZalbenixApplication)) {
            return;
        }
        IZalbenixApplication application = (IZalbenixApplication)context;
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        String code = TLTrans.INSTANCE.getTransCode();
        String id = TLTrans.INSTANCE.getTransId();

        final String code1 = code;
        final String id1 = id;
        final Context context1 = context;

        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                zalbenixHCE.setTaglessOutBellRegist(code1, id1, "Y", new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        try {
                            TLCallbackListener mTL = TLManager.getInstance().getTLCallbackListener();
                            // The bell flag is set only on success, so after a failed request the
                            // user can try again once the 2 s throttle has passed.
                            if (responseCode == 0) {
                                TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                                String title = "Tagless 알림";
                                String message = "하차벨 요청에 성공 하였습니다.";
                                TLNotificationService.getInstance().show(context1, title, message, "", false, true);
                                TLTrans.INSTANCE.setTransOutBell(true);
                                mTL.onTaglessTransOutBell("Y");
                            } else {
                                TLLog.d("S_FAIL - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                                JSONObject jsonObject = new JSONObject(responseMessage);
                                String errCode = jsonObject.optString("code");
                                // Other failure codes reach the listener with "N" but show no
                                // notification.
                                if ("HCE0002".equals(errCode)) {
                                    String title = "Tagless 알림";
                                    String message = "하차벨 요청에 실패하였습니다. 버스 하차벨을 직접 눌러주세요.";
                                    TLNotificationService.getInstance().show(context1, title, message, "(HCE0002)", false, true);
                                }
                                mTL.onTaglessTransOutBell("N");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * When the sync completes, it stops the tagless service through stopSelfTlProcessor if
     * bProcessing is true, and then uploads "01". So the stop happens after the sync, not when
     * this method is called.
     */
    private void setTaglessSyncPurseList(String errCode, boolean bProcessing) {
        TLLog.d("setTaglessSyncPurseList()");
        DataSyncController.syncPurseListTagless(mContext, true, new OnDataSyncListener() {
            @Override
            public void onComplete() {
                if (bProcessing) {
                    stopSelfTlProcessor(errCode);
                }
                DataSyncController.sendToServer(mContext, "01");
            }
        });
    }

    private void transBeaconNoList(String code, String id, boolean transIn) {

        try {
            String transCode = code;
            String transId = id;

            int groupList = 0;
            mNoList = null;
            mNoListTimeFirst = null;
            mNoListTime = null;
            mNoRcvCnt = null;
            mNoRssiDbCnt = null;

            // 승하차 기준으로 그룹리스트 새로 만들어야 함
            groupList = TLGroupMap.INSTANCE.getTLGroupMap().size();
            for (int i = 0; i < groupList; i++) {

                TLGroup group = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                if (group.getCode().equals(transCode) && group.getId().equals(transId)) {

                    if (!"".equals(group.getName())) {

                        TLGroupMapInOut.INSTANCE.addTLGroupMapInOut(group.getName(), group);
                        TLLog.d("Num:" + i + ", beaconNo:" + group.getNo());
                    }
                }
            }
            groupList = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
            if (groupList >= 1) {

                Format f = new SimpleDateFormat("yyyyMMddHHmmss");
                // beacon no list
                mNoList = new String[groupList];
                mNoListTimeFirst = new String[groupList];
                mNoListTime = new String[groupList];
                mNoRcvCnt = new String[groupList];
                mNoRssiDbCnt = new String[groupList];

                boolean bTransinDoor0 = false;
                boolean bTransinDoor1 = false;
                boolean bFrontTr = false;
                for (int k = 0; k < groupList; k++) {

                    TLGroup groupData = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(k);
                    mNoList[k] = groupData.getNo();

                    if (transIn) {
                        if (groupData.getNo().equals("01") || groupData.getNo().equals("02")) {
                            bFrontTr = true;
                        }
                        if ((groupData.getCode().equals("04") || groupData.getCode().equals("05") || groupData.getCode().equals("06"))
                                && (!groupData.getNo().equals("01") && !groupData.getNo().equals("02") && !groupData.getNo().equals("03"))) {

                            if ((groupData.getNo().equals("06")) || (groupData.getNo().equals("07")) || (groupData.getNo().equals("08"))) {
                                if (!bTransinDoor0) {
                                    bTransinDoor1 = true;
                                }
                            }
                        } else {
                            bTransinDoor0 = true;
                        }
                    } else {
                        TLTrans.INSTANCE.setTransInDoor("");
                    }

                    mNoListTimeFirst[k] = f.format(groupData.getScanTimeFirst());
                    mNoListTime[k] = f.format(groupData.getScanTimeLast());
                    mNoRcvCnt[k] = Integer.toString(groupData.getScanCount());
                    mNoRssiDbCnt[k] = Integer.toString(groupData.getRssiCntDB());
                    TLLog.d("noList:" + k + ", mNoList:" + mNoList[k] + ", mNoListTimeFirst:" + mNoListTimeFirst[k] + ", mNoListTime:" + mNoListTime[k] + ", mNoRcvCnt:" + mNoRcvCnt[k] + ", mNoRssiDbCnt:" + mNoRssiDbCnt[k]);
                }

                if (bTransinDoor0) {
                    TLTrans.INSTANCE.setTransInDoor("0");
                } else if (bTransinDoor1) {
                    TLTrans.INSTANCE.setTransInDoor("1");
                } else {
                    TLTrans.INSTANCE.setTransInDoor("0");
                }

                if (transIn) {
                    TLPreference.setTaglessTransInCount(mContext, 1);

                    if (bFrontTr) {
                        TLPreference.setTaglessTransInCountFront(mContext, 1);
                    }
                }
            }
        } catch (Exception e) {

            // 오류 시 기본값 셋팅
            mNoList[0] = "00"; // 임의의 값
            mNoListTimeFirst[0] = DateUtil.getNow("yyyyMMddHHmmss");
            mNoListTime[0] = DateUtil.getNow("yyyyMMddHHmmss");
            mNoRcvCnt[0] = "0";
            mNoRssiDbCnt[0] = "0";
        }
    }

    private void transInNoListRegist() {

        TLGroupMap tlGroupMap = TLGroupMap.INSTANCE;
        int size = tlGroupMap.getTLGroupMap().size();
        String[] noList = new String[size];

        String transCode = LocalPreference.getTaglessTransCode(mContext);
        String trandId = LocalPreference.getTaglessTransId(mContext);
        TLLog.d("groupList : " + size + ", transCode : " + transCode + ", trandId : " + trandId);

        if (size == 1) {
            TLGroup group = tlGroupMap.getTLGroupMapElement(0);
            noList[0] = group.getNo();
            requestNoRegist(group.getCode(), group.getId(), noList);
        } else if (size >= 2) {
            for (int i = 0; i < size; i++) {
                TLGroup group = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                if (group.getCode().equals(transCode) && group.getId().equals(trandId)) {
                    noList[i] = group.getNo();
                    if (i == (size - 1)) {
                        requestNoRegist(group.getCode(), group.getId(), noList);
                    }
                }
            }
        }
    }

    private void requestNoRegist(String code, String id, String[] noList) {
        TLLog.d("code:" + code + ", id:" + id + ", noList:" + noList.toString());

        Context context = mContext;
        if (!(context instanceof IZalbenixApplication)) {
            TLLog.e("requestNoRegist() return");
            return;
        }
        IZalbenixApplication application = (IZalbenixApplication)context;
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        final String code1 = code;
        final String id1 = id;
        final String[] noList1 = noList;

        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                zalbenixHCE.setTaglessBeaconNoRegist(code1, id1, noList1, new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        try {
                            if (responseCode == 0) {
                                TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                            } else {
                                TLLog.d("S_FAIL: - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void requestServerStatus() {

        Context context = mContext;
        if (!(context instanceof IZalbenixApplication)) {
            TLLog.e("requestServerStatus() return");
            return;
        }
        IZalbenixApplication application = (IZalbenixApplication)context;
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();

        application.getNetworkIO().execute(new Runnable() {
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
     * Changes the worker only while TLProcessorCommon is listed as running, so calls made after
     * the service has stopped do not reschedule the worker.
     */
    public void reqTaglessWorkProcessor(boolean bStart) {

        TLLog.d("reqTaglessWorkProcessor() - startWork:" + bStart);

        if (isTLServiceRunning(TLProcessorCommon.class, mContext)) {
            startWorkProcessor(bStart);
        }
    }

    /**
     * Same as reqTaglessWorkProcessor but with no service check, so the worker can be scheduled
     * without the tagless service.
     */
    public void reqTaglessWorkProcessorTicket(boolean bStart) {

        TLLog.d("reqTaglessWorkProcessorTicket() - startWork:" + bStart);
        startWorkProcessor(bStart);
    }

    public String getTaglessTransCode() {
        String busNum = "";
        busNum = TLTrans.INSTANCE.getTransCode();
        return busNum;
    }

    /**
     * Must be called on a thread that has a Looper, because new Handler() binds to the calling
     * thread's looper. The check runs once, 4000 ms later.
     */
    public void reqTransInfoRegister() {

        // Each call replaces the handler and runnable fields, and later removals act only on the
        // newest pair.
        mHandlerTrans = new Handler();
        transInfoCheck = new transInfoRunnable();
        mHandlerTrans.postDelayed(transInfoCheck, 4000);
    }

    /**
     * Inner class, so it reaches the manager's mHandlerTrans and requestTransInOutInfo directly.
     */
    class transInfoRunnable implements Runnable {

        @Override
        public void run() {
            // If a processing flag is still set after 4 s, it asks the server for the transaction
            // state. Otherwise the result has already been handled elsewhere and nothing is
            // requested.
            if (TLTrans.INSTANCE.getTaglessTransProcessing() || TLTransHce.INSTANCE.getHceTlTransProcessing()) {
                // 거래정보조회
                requestTransInOutInfo();
            } else {
                // 거래정보조회 미실행, processing false
                TLLog.d("getHceTlTransProcessing : false, 푸시처리됨");
                if (mHandlerTrans != null) {
                    mHandlerTrans.removeCallbacks(transInfoCheck);
                }
            }
        }
    }

    /**
     * Completes an alighting. It saves the boarding as "previous", saves the RSSI averages, resets
     * TLTrans, clears the three group maps, clears every processing flag, refreshes the bar,
     * reschedules the worker and notifies the widget. If app notifications are off, it then stops
     * the service: the external stop for bar options 4 and 5, the normal stop otherwise.
     */
    public void transOutSetting() {

        TLLog.d("TLManager - transOutSetting()");

        // Previous code and id, and then the RSSI averages, are saved before the resets and the
        // map clearing below, because setTLGroupMapInOutRssiAvg reads the in/out map that is
        // cleared later.
        TLTrans.INSTANCE.setTransCodeIdPrevious();
        // 이전 승차 정보 저장
        TLPreference.setTaglessTransCodePrev(mContext, TLTrans.INSTANCE.getTransCode());
        TLPreference.setTaglessTransIdPrev(mContext, TLTrans.INSTANCE.getTransId());

        // 이전 승차 디바이스 rssi avg 저장
        setTLGroupMapInOutRssiAvg();

        TLTransHce.INSTANCE.setHceOutName(TLTrans.INSTANCE.getTransId());

        TLTrans.INSTANCE.setReStartIn(false);
        TLTrans.INSTANCE.resetTransData();
        TLTrans.INSTANCE.resetTransInfo();

        TLPreference.setTaglessTransIn(mContext, false);

        TLPreference.setTaglessRestart(mContext, false);

        // Alighting time is set to now and boarding time to 0, so time-window checks measure from
        // this alighting.
        TLTrans.INSTANCE.setTransOutTime(System.currentTimeMillis());
        TLTrans.INSTANCE.setTransInTime(0);

        // group map clear
        if (!TLGroupMap.INSTANCE.clearTLGroupMap()) {
            clearTLGroupMapList();
        }
        // group in out map clear
        if (!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) {
            clearTLGroupMapInOutList();
        }
        // group tran out map clear
        if (!TLGroupMapTrans.INSTANCE.clearTLGroupMapTrans()) {
            clearTLGroupMapTransList();
        }
        // Clears every processing marker, so the next boarding is not blocked by this transaction.
        CardService.NOW_PROCESSING_BLE = false;
        CardService.NOW_PROCESSING_NOPENALTY = false;
        TLTrans.INSTANCE.setTransInOutCheck(false);
        TLTrans.INSTANCE.setTaglessTransProcessing(false);
        TLTransHce.INSTANCE.setHceTlTransProcessing(false);

        // Lets TLTransHce apply its own alighting reset after the TLTrans state is cleared.
        TLTransHce.INSTANCE.setTLTransOutSetting();

        LocalPreference.setTaglessTransIn(mContext, false);

        TLNotiBar.INSTANCE.refreshNotiBar(mContext);

        // Schedules again only while the service is running, as reqTaglessWorkProcessor checks.
        reqTaglessWorkProcessor(true);

        // Taglesswidget 실행 부분
        if (TLUtility.getWidgetEnable(mContext)) {

            TLLog.d("sendBroadcast Widget");
            Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
            intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
            mContext.sendBroadcast(intent);

        }
        // Runs last. When notifications are disabled, the normal stop path can still refuse if
        // TLTrans reports boarded, but the state above has already been reset.
        if (!TLUtility.checkTaglessNotificationEnabled(mContext)) {

            String title = "Tagless 알림";
            String message = "현재 앱 알림이 켜져 있지 않습니다. Tagless를 이용하기 위해서는 앱 알림이 켜져있어야 합니다.";
            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            int taglessNotiBarOn = TLPreference.getNotibarOnOption(mContext);
            if (taglessNotiBarOn == 4 || taglessNotiBarOn == 5) {
                stopTaglessServiceExternal(true);
            } else {
                stopTaglessService();
            }
        }
    }

    /**
     * Queues a one-time TLWorkTrans job that needs a network connection, with the two strings as
     * the "tag" input array. For example, ("00", "1500") passes the trans type and amount to the
     * worker.
     */
    public void requestTLWorkTransManager(String tlTransInfo0, String tlTransInfo1) {

        TLLog.d("requestTLWorkTransManager()  --- Start");

        TLLog.d("tag : " + tlTransInfo0);
        String[] tag = {tlTransInfo0, tlTransInfo1};

        WorkManager mWorkManager = WorkManager.getInstance(mContext.getApplicationContext());
        final Class<TLWorkTrans> workerClass = TLWorkTrans.class;
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(workerClass);
        Data inputData = new Data.Builder().putStringArray("tag", tag).build();
        builder.setInputData(inputData);
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        String workName = "TLWorkTrans";
        // REPLACE under the one unique name means a job still pending is dropped in favour of the
        // newest request.
        ExistingWorkPolicy workPolicy = ExistingWorkPolicy.REPLACE;
        mWorkManager.enqueueUniqueWork(workName, workPolicy, builder.build());

        TLLog.d("requestTLWorkTransManager() --- End");
    }


    /**
     * Forces an alighting reset, clears the saved previous trip info, then reschedules the worker
     * if the service is running or starts the service if it is not.
     */
    public void requestTaglessBusInfoManual() {

        transOutSetting();

        // 거래정보 리셋
        TLTrans.INSTANCE.setTransInOutCheck(false);

        // Cleared after transOutSetting, so the reset does not read the old trip info first.
        TLPreference.setTaglessTransInfoPrev(mContext.getApplicationContext(), "");     // 이전 버스정보 삭제

        if (isTLServiceRunning(TLProcessorCommon.class, mContext)) {
            startWorkProcessor(true);
        } else {
            startTaglessService();
        }
    }

    /**
     * A lighter reset than transOutSetting. It clears the previous code and id instead of saving
     * them, resets trans data and times, clears only the TLGroupMap and in/out maps, and leaves
     * the processing flags, the bar and the worker as they are.
     */
    private void transOutSettingTag() {
        TLLog.d("TLManager - transOutSettingTag()");

        // Clearing the previous code and id means the next boarding is not compared against the
        // trip just ended.
        TLTrans.INSTANCE.resetTransCodeIdPrevious();
        // 이전 승차 정보 초기화
        TLPreference.setTaglessTransCodePrev(mContext, "");
        TLPreference.setTaglessTransIdPrev(mContext, "");

        TLTrans.INSTANCE.setTransOutTime(System.currentTimeMillis());
        TLTrans.INSTANCE.setTransInTime(0);

        TLTrans.INSTANCE.resetTransData();
        TLTrans.INSTANCE.resetTransInfo();

        // group map clear
        if (!TLGroupMap.INSTANCE.clearTLGroupMap()) {
            clearTLGroupMapList();
        }

        // group in out map clear
        if (!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) {
            clearTLGroupMapInOutList();
        }

        TLPreference.setTaglessTransIn(mContext, false);

        TLPreference.setTaglessRestart(mContext, false);
    }

    /**
     * Schedules or cancels the "TLWorkProcessor" periodic job. Any exception is printed and
     * swallowed, so failing to schedule never stops the caller.
     */
    private void startWorkProcessor(boolean bStart) {

        TLLog.d("startWorkProcessor() - startType:" + bStart);

        try {
            if (bStart) {
                WorkManager.getInstance(mContext.getApplicationContext()).cancelUniqueWork("TLWorkProcessor");
                WorkManager mWorkManager = WorkManager.getInstance(mContext.getApplicationContext());
                final Class<TLWorkProcessor> workerClass = TLWorkProcessor.class;
                // 15 minutes is WorkManager's minimum periodic interval. A flex of 15 minutes lets
                // each run fall anywhere within its period.
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(workerClass, 15L, TimeUnit.MINUTES, 15L, TimeUnit.MINUTES);
                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                builder.setConstraints(constraints);
                String workName = "TLWorkProcessor";
                ExistingPeriodicWorkPolicy workPolicy = ExistingPeriodicWorkPolicy.REPLACE;
                mWorkManager.enqueueUniquePeriodicWork(workName, workPolicy, builder.build());
            } else {
                WorkManager.getInstance(mContext.getApplicationContext()).cancelUniqueWork("TLWorkProcessor");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on the fully qualified class name from ActivityManager's running-service list and
     * returns true on the first hit. The parameter is only used to reach the system service.
     */
    private boolean isTLServiceRunning(Class<?> serviceClass, Context taglessManger) {

        ActivityManager manager = (ActivityManager)taglessManger.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(serviceInfo.service.getClassName())) {
                TLLog.d("serviceClass.getName() : " + serviceClass.getName() + ", serviceInfo.service.getClassName() : " + serviceInfo.service.getClassName());
                return true;
            }
        }
        return false;
    }

    /**
     * "태그리스" only shows an "in progress" message ("8" as the stored in/out state switches it to
     * the sync wording) and clears the restart flags. Any other value first applies the boarding
     * or alighting settings when it matches, then always runs transOutSettingTag, then updates the
     * widget or the restart flags, and refreshes the bar.
     */
    private void setTransInOutHce(String trt, String balance) {

        TLLog.d("transInOut:" + trt);

        // Compared against Korean literals. A value matching none of the three still goes through
        // transOutSettingTag and the refresh below.
        if (trt.equalsIgnoreCase("태그리스")) {

            String title = "Tagless 알림";
            String message = "태그리스 처리 중입니다. 잠시 후 다시 태그해 주세요.";

            if ("8".equalsIgnoreCase(LocalPreference.getTaglessTransInOut(mContext))) {
                message = "동기화 처리 중입니다. 잠시 후 다시 태그해 주세요.";
            }

            TLNotificationService.getInstance().show(mContext, title, message, "", false, true);

            TLTrans.INSTANCE.setReStartIn(false);
            TLPreference.setTaglessRestart(mContext, false);


        } else {

            // The route id is cleared for both boarding and alighting.
            if (trt.equalsIgnoreCase("승차")) {
                TLTransHce.INSTANCE.setTransInSetting();
                LocalPreference.setTaglessTransRoutId(mContext, "");
            } else if (trt.equalsIgnoreCase("하차")) {
                TLTransHce.INSTANCE.setTransOutSetting();

                LocalPreference.setTaglessTransRoutId(mContext, "");

                if (TLTrans.INSTANCE.getTaglessIn()) {
                    TLTransHce.INSTANCE.setHceOutName(TLTrans.INSTANCE.getTransId());
                }

                TLTrans.INSTANCE.resetTransImpossibleInOutName();
                TLPreference.setTaglessTransImpossibleName(mContext, "");

            }

            // Runs for every value other than "태그리스", including boarding, so the group maps and
            // trans data are reset each time.
            transOutSettingTag();

            // The TLTrans boarded flag after the reset decides the next step: notify the widget,
            // or clear the restart markers.
            if (TLTrans.INSTANCE.getTaglessIn()) {

                // Taglesswidget 실행 부분
                if (TLUtility.getWidgetEnable(mContext)) {

                    Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
                    intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
                    mContext.sendBroadcast(intent);

                }
            } else {
                TLTrans.INSTANCE.setReStartIn(false);
                TLPreference.setTaglessRestart(mContext, false);
            }

            // An empty balance makes the bar look the value up itself; a non-empty one is shown as
            // given.
            if (TLPreference.isNotibarOn(mContext)) {
                if (!"".equals(balance)) {

                    TLLog.d("TLManager - refreshNotiBar Balance : " + balance);
                    TLNotiBar.INSTANCE.refreshNotiBar(mContext, balance);
                } else {
                    TLLog.d("TLManager - refreshNotiBar");
                    TLNotiBar.INSTANCE.refreshNotiBar(mContext);
                }
            }
        }

    }

    /**
     * Saves RSSI averages from the in/out map for beacon numbers "03", "08", "04" and "05", to
     * preferences and to TLTrans. Other numbers are ignored. An empty map saves nothing and leaves
     * the earlier values in place.
     */
    private void setTLGroupMapInOutRssiAvg() {

        // 승하차 디바이스 rssi Avg 저장
        int groupList = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
        for (int i = 0; i < groupList; i++) {

            TLGroup data = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
            String beaconNo = data.getNo();
            // If two groups share a number, the later one in the map overwrites the saved average.
            if (beaconNo.equals("03")) {
                TLPreference.setTaglessTransRssiAverage3(mContext.getApplicationContext(), data.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev3(data.getRssiAverage());
            } else if (beaconNo.equals("08")) {
                TLPreference.setTaglessTransRssiAverage8(mContext.getApplicationContext(), data.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev8(data.getRssiAverage());
            } else if (beaconNo.equals("04")) {
                TLPreference.setTaglessTransRssiAverage4(mContext.getApplicationContext(), data.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev4(data.getRssiAverage());
            } else if (beaconNo.equals("05")) {
                TLPreference.setTaglessTransRssiAverage5(mContext.getApplicationContext(), data.getRssiAverage());
                TLTrans.INSTANCE.setTransInRssiAvgPrev5(data.getRssiAverage());
            }
        }
    }

    /**
     * Removes groups one at a time when the map's bulk clear reports failure. The loop runs from
     * the last index down, so each removal does not shift entries that are still to be visited.
     */
    private void clearTLGroupMapList() {

        int groupList = TLGroupMap.INSTANCE.getTLGroupMap().size();
        for (int i = groupList - 1; i >= 0; i--) {
            TLGroup group = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
            // The name is read before group.clear(), so the removal uses the key the group had
            // before clearing.
            String nameTLGroupName = group.getName();
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMap Start");
            group.clear();
            TLGroupMap.INSTANCE.removeTLGroupMap(nameTLGroupName);
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMap End");
        }
    }

    private void clearTLGroupMapInOutList() {

        int groupList = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
        for (int i = groupList - 1; i >= 0; i--) {
            TLGroup group = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
            String nameTLGroupMapInOut = group.getName();
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapInOut Start");
            group.clear();
            TLGroupMapInOut.INSTANCE.removeTLGroupMapInOut(nameTLGroupMapInOut);
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapInOut End");

        }
    }

    private void clearTLGroupMapTransList() {

        int groupList = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();
        for (int i = groupList - 1; i >= 0; i--) {
            TLGroup group = TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(i);
            String nameTLGroupMapTran = group.getName();
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapTrans Start");
            group.clear();
            TLGroupMapTrans.INSTANCE.removeTLGroupMapTrans(nameTLGroupMapTran);
            TLLog.d("group.getCode:" + group.getCode() + ", group.getId:" + group.getId() + ", group.getNo:" + group.getNo() + ", group.getName:" + group.getName() + " ===== TLGroupMapTrans End");

        }
    }

    /**
     * Returns true on the first call, or when at least 2000 ms have passed since the last accepted
     * call, and records the new time. Rejected calls leave the time unchanged. Example: last
     * accepted at 10,000 ms, 11,500 → false, 12,000 → true.
     */
    private boolean isTLBellOnTime(long currentTime) {

        long allowedBellTime = 2000;
        long time = currentTime;
        TLLog.d("tlBellOnTime:" + tlBellOnTime + ", time:" + time);
        // Zero is the never-requested state, and only the static initial value or a clock at 0
        // gives it.
        if (tlBellOnTime == 0) {
            tlBellOnTime = time;
            return true;
        } else {
            // The comparison includes the boundary, so exactly 2000 ms later is accepted.
            if (time >= tlBellOnTime + allowedBellTime) {
                tlBellOnTime = time;
                return true;
            } else {
                return false;
            }
        }
    }

    private long getDateTime(String intent, String temp) {

        long diffMinute = -1;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            Date date1 = dateFormat.parse(intent);
            Date date2 = dateFormat.parse(temp);

            long time1 = date1.getTime();
            long time2 = date2.getTime();
            diffMinute = (time1 - time2) / (60 * 1000);
            TLLog.d("time1:" + time1 + ", time2:" + time2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        TLLog.d("diffMinute:" + diffMinute);

        return diffMinute;
    }

    /**
     * Removes the pending check, then fetches the transaction state. If trAdjtYn is not "Y", it
     * deletes the registration and passes on the server error. If it is "Y", the body is parsed. A
     * non-zero response becomes "REG_INFO", and an exception becomes "EXCE_03".
     */
    private void requestTransInOutInfo() {

        Context context = mContext;
        if (!(context instanceof IZalbenixApplication)) {
            TLLog.e("requestTransInOutInfo() return");
            return;
        }

        // 핸들러 제거
        if (mHandlerTrans != null) {
            // Removed before the request so the delayed runnable cannot start a second query for
            // the same transaction.
            mHandlerTrans.removeCallbacks(transInfoCheck);
        }

        IZalbenixApplication application = (IZalbenixApplication)context;
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        final String order = "";

        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                zalbenixHCE.getTaglessInOutRegistInfo(order, new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {

                        try {
                            TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                            if (responseCode == 0) {
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(responseMessage);
                                String transAdjYn = jsonObject.optString("trAdjtYn");                   // 성공유무

                                // An empty or missing trAdjtYn also counts as not completed and
                                // leads to the delete path.
                                if (!transAdjYn.equalsIgnoreCase("Y")) {

                                    String errCode = jsonObject.optString("tglsErrCd");
                                    String errMsg = jsonObject.optString("tglserrMsg");
                                    TLLog.d("tglsErrCd : " + errCode + ", tglserrMsg : " + errMsg);

                                    // Both branches call the delete. The else branch removes the
                                    // handler callbacks again first, and
                                    // requestTransInOutRegistDelete removes them a third time.
                                    if (!"".equalsIgnoreCase(errCode) && "10056".equalsIgnoreCase(errCode)) {

                                        requestTransInOutRegistDelete(errCode, errMsg, LocalPreference.getTaglessTransInOut(mContext));

                                    } else {
                                        if (mHandlerTrans != null) {
                                            mHandlerTrans.removeCallbacks(transInfoCheck);
                                        }
                                        // 예외처리 : 거래정보삭제부터 진행
                                        requestTransInOutRegistDelete(errCode, errMsg, LocalPreference.getTaglessTransInOut(mContext));
                                    }

                                } else {
                                    taglessInOutRegistInfoParsing(responseMessage);
                                }
                            } else {
                                // "REG_INFO" is handled in setTaglessInOutRegistInfo by a resync,
                                // a message and a flag reset, without stopping the service.
                                setTaglessInOutRegistInfo("REG_INFO", "(거래상태 조회실패)", "");      // 예외처리

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any code containing "EXCE" makes stopSelfTlProcessor take the
                            // unconditional stop path, once the resync completes.
                            setTaglessInOutRegistInfo("EXCE_03", "(거래상태 조회실패)", "");   // 예외처리
                        }
                    }
                });
            }
        });
    }

    /**
     * Deletes the server-side registration, then turns the result into one
     * setTaglessInOutRegistInfo call. When in/out is "0" and the error is "10056", that code is
     * passed through. Otherwise the result becomes "DEL_Y" or "DEL_N", with a payment-failed
     * message for boarding ("0") and an auto-alighting-failed message for anything else.
     */
    private void requestTransInOutRegistDelete(String errCode, String errMsg, String transInOut) {

        Context context = mContext;
        if (!(context instanceof IZalbenixApplication)) {
            TLLog.e("requestTransInOutRegistDelete() return");
            return;
        }

        // 핸들러 제거
        if (mHandlerTrans != null) {
            mHandlerTrans.removeCallbacks(transInfoCheck);
        }

        IZalbenixApplication application = (IZalbenixApplication)context;
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        final String errCode1 = errCode;
        final String errMsg1 = errMsg;
        final String transInOut1 = transInOut;

        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                zalbenixHCE.setTaglessInOutRegistDelete(new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {

                        try {
                            TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                            if (responseCode == 0) {

                                JSONObject jsonObject = new JSONObject(responseMessage);
                                String result = jsonObject.optString("sucessYn");
                                TLLog.d("sucessYn:" + result);

                                // "DEL_Y" leads to an alighting reset without stopping. "DEL_N"
                                // has no branch of its own in setTaglessInOutRegistInfo, so its
                                // default branch syncs and then stops the service.
                                if (result.equalsIgnoreCase("Y")) {
                                    // The in/out value is captured when the method is called, not
                                    // read when the response arrives.
                                    if ("0".equals(transInOut1)) {
                                        if ("10056".equalsIgnoreCase(errCode1)) {
                                            setTaglessInOutRegistInfo(errCode1, errMsg1, "");
                                        } else {
                                            setTaglessInOutRegistInfo("DEL_Y", "Tagless 결제가 실패 되었습니다.", "(00-Y)");
                                        }
                                    } else {
                                        setTaglessInOutRegistInfo("DEL_Y", "자동하차에 실패하였습니다.", "(01-Y)");
                                    }

                                } else {
                                    if ("0".equals(transInOut1)) {
                                        if ("10056".equalsIgnoreCase(errCode1)) {
                                            setTaglessInOutRegistInfo(errCode1, errMsg1, "");
                                        } else {
                                            setTaglessInOutRegistInfo("DEL_N", "Tagless 결제가 실패 되었습니다.", "(00-N)");
                                        }
                                    } else {
                                        setTaglessInOutRegistInfo("DEL_N", "자동하차에 실패하였습니다.", "(01-N)");
                                    }
                                }
                            } else {
                                // 오류 발생 - 예외처리
                                setTaglessInOutRegistInfo(errCode1, errMsg1, "(거래상태 삭제실패:" + transInOut1 + ")");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // "EXCE_04" contains "EXCE", so after the resync stopSelfTlProcessor
                            // takes the unconditional stop.
                            setTaglessInOutRegistInfo("EXCE_04", "(거래상태 삭제실패:" + transInOut1 + ")", "");
                        }

                    }
                });
            }
        });
    }

    /**
     * Handles a completed transaction reply. With no card number or no transaction type, the
     * result depends on publicTradjYn. Otherwise it branches on stsCd ("01", "99", "80" or other)
     * and, for "01", on trDvCd. Each branch queues a TLWorkTrans job, notifies, resyncs or stops
     * the service. A parse failure resyncs, notifies and stops with "EXCE".
     */
    private void taglessInOutRegistInfoParsing(String responseMessage) {

        try {

            JSONObject jsonObject = new JSONObject(responseMessage);
            String msg = jsonObject.optString("msg");                   // 메세지
            String routNm = jsonObject.optString("routNm");             // 버스 노선
            String beaconCd = jsonObject.optString("beaconCd");         // 비콘코드
            String vhclId = jsonObject.optString("vhclId");             // 버스번호
            String rqstDtti = jsonObject.optString("rqstDtti");         // 거래시간
            String stsCd = jsonObject.optString("stsCd");               // 결제상태
            String trDvCd = jsonObject.optString("trDvCd");             // 승차구분
            String amt = jsonObject.optString("amt");                   // 결제금액
            String trNo = jsonObject.optString("trNo");                 // 거래번호
            String routId = jsonObject.optString("routId");             // 버스 노선 ID
            String crdNo = jsonObject.optString("crdNo");               // 교통카드번호
            String errorCd = jsonObject.optString("errorCd");           // 오류코드

            String tglsErrCd = jsonObject.optString("tglsErrCd");       // 오류코드
            String tglserrMsg = jsonObject.optString("tglserrMsg");     // 오류코드 메세지

            // The stored in/out state ("0", "1", "8", "9" and so on) changes the outcome in
            // several branches below.
            String transInOut = LocalPreference.getTaglessTransInOut(mContext);

            TLLog.d("routNm:" + routNm + ", beaconCd:" + beaconCd + ", vhclId:" + vhclId + ", rqstDtti:" + rqstDtti + ", stsCd:" + stsCd + ", trDvCd:" + trDvCd + ", amt:" + amt + ", trNo:" + trNo + ", routId:" + routId + ", crdNo:" + crdNo + ", errorCd:" + errorCd);
            TLLog.d("tglsErrCd:" + tglsErrCd + ", tglserrMsg:" + tglserrMsg + ", msg:" + msg);

            // Either field empty means this reply has no usable transaction, and only the
            // publicTradjYn flag is examined.
            if ("".equalsIgnoreCase(crdNo) || "".equals(trDvCd)) {

                String publicTradjYn = jsonObject.optString("publicTradjYn");

                // Any value other than "S" reports already processed as "04". A non-boarding state
                // also runs transOutSetting first. With "S" and in/out "1", it resets and reports
                // "0320". With "S" and any other in/out value nothing runs, so the flags stay as
                // they were.
                if ("".equalsIgnoreCase(publicTradjYn) || !"S".equalsIgnoreCase(publicTradjYn)) {

                    String errMsg;
                    if ("0".equalsIgnoreCase(transInOut)) {
                        errMsg = "이미 처리 되었습니다.(0320-00)";
                    } else {
                        transOutSetting();
                        errMsg = "이미 처리 되었습니다.(0320-01)";
                    }

                    setTaglessInOutRegistInfo("04", errMsg, "");

                } else if ("1".equalsIgnoreCase(transInOut)) {
                    // The reset runs before the message so the bar refresh inside
                    // setTaglessInOutRegistInfo shows the alighted state.
                    transOutSetting();
                    String pubilcErrMsg = "환승 시 태그리스 미 지원 차량은 화면을 켜고 단말기에 접촉해주세요.(0320)";

                    setTaglessInOutRegistInfo("0320", pubilcErrMsg, "");
                }
            } else {
                // Only the TLTrans and TLTransHce processing flags are cleared here. The
                // CardService flags are cleared only in the branches below that do so explicitly.
                TLTrans.INSTANCE.setTaglessTransProcessing(false);
                TLTransHce.INSTANCE.setHceTlTransProcessing(false);

                String mobTrNo = LocalPreference.getTaglessMobTrNo(mContext);

                // The server transaction number is saved whenever present, even if it later fails
                // to match the local one.
                if (!"".equalsIgnoreCase(trNo)) {
                    // 현재 거래번호 저장
                    LocalPreference.setTaglessMobTrNoInfo(mContext, trNo);
                }

                if ("01".equalsIgnoreCase(stsCd)) { // 결제 정상

                    // Both lengths are needed because the stored mobile number can be longer than
                    // the server's trNo. Only the trailing trNo-length characters are compared.
                    int mobTrNoPrefLength = mobTrNo.length();
                    int mobTrNoLength = trNo.length();

                    TLLog.d("trNo:" + trNo + ", mobTrNoPrefLength:" + mobTrNoPrefLength + ", mobTrNoLength:" + mobTrNoLength + ", inOutPref:" + transInOut);

                    // Example: stored "0012345" (7) and trNo "12345" (5) gives substring(2, 7) =
                    // "12345", which matches. A stored value shorter than trNo is compared
                    // unchanged and cannot match.
                    if (mobTrNoPrefLength > mobTrNoLength) {
                        mobTrNo = mobTrNo.substring(mobTrNoPrefLength - mobTrNoLength, mobTrNoPrefLength);
                    } // else keep orig value

                    // A match queues the worker with ("00", amt), saves the route id and shows the
                    // receipt, or a fallback message when route, vehicle or time is missing. A
                    // mismatch queues "99" with no amount.
                    if ("00".equalsIgnoreCase(trDvCd)) {  // 승차, trNo 처리
                        // The comparison ignores case, so numbers differing only in letter case
                        // count as a match.
                        if (trNo.equalsIgnoreCase(mobTrNo)) {

                            TLLog.d("Tagless 승차처리 되었습니다.");

                            // 정상 승차 전송
                            requestTLWorkTransManager(trDvCd, amt);

                            TLLog.d("routNm:" + routNm + ", vhclId:" + vhclId + ", rqstDtti:" + rqstDtti + ", amt:" + amt + ", routId:" + routId);
                            LocalPreference.setTaglessTransRoutId(mContext, routId);

                            // notification
                            if (!"".equals(amt)) {
                                // The receipt layout needs route, vehicle and time. Without any
                                // one of them, a plain amount message is shown instead.
                                if (!"".equals(routNm) && !"".equals(vhclId) && !"".equals(rqstDtti)) {
                                    TLNotificationService.getInstance().showReceipt(mContext, routNm, vhclId, rqstDtti, amt, true);
                                } else {
                                    String title = "Tagless 알림";
                                    String message = "결제금액 : " + amt + "원, 승차처리 되었습니다.";
                                    TLNotificationService.getInstance().show(mContext, title, message, "(TL)", true, true);
                                }
                            } else {
                                String title = "Tagless 알림";
                                String message = "승차처리 되었습니다. 승차 후 15초 이후에 하차 가능합니다.";
                                TLNotificationService.getInstance().show(mContext, title, message, "(01-00-TL)", true, true);
                            }

                        } else {
                            // trNo 불일치 전송
                            requestTLWorkTransManager("99", "");
                        }
                    } else if ("01".equalsIgnoreCase(trDvCd)) {  // 하차, trNo 처리
                        // A match clears the route id, queues ("01", amt) and shows the alighting
                        // notification. A mismatch queues "91".
                        if (trNo.equalsIgnoreCase(mobTrNo)) {

                            TLLog.d("Tagless 하차처리 되었습니다.");
                            LocalPreference.setTaglessTransRoutId(mContext, "");
                            // 정상 하차 전송
                            requestTLWorkTransManager(trDvCd, amt);

                            // notification
                            TLNotificationService.getInstance().showTransOut(mContext, true);

                        } else {

                            // trNo 불일치 전송
                            requestTLWorkTransManager("91", "");
                        }
                    } else if ("02".equalsIgnoreCase(trDvCd) || "04".equalsIgnoreCase(trDvCd)) {  // 재승차

                        // A previous type of 2 skips both re-boarding rules. Otherwise in/out "0"
                        // or "9" queues "00" when the previous type is 0 and "01" for any other
                        // type, and in/out "1" or "8" queues "01". The remaining cases queue
                        // trDvCd when TLTransHce reports in and in/out is "0", and "99" otherwise.
                        int checkPrefTrasnType = TLUtility.checkPreviousTransType(mContext);
                        // For example, previous type 0 with in/out "9" queues "00", and previous
                        // type 1 with in/out "0" queues "01".
                        if (checkPrefTrasnType != 2 && ("0".equalsIgnoreCase(transInOut) || "9".equalsIgnoreCase(transInOut))) {    // re-in, out 처리
                            if (checkPrefTrasnType == 0) {
                                requestTLWorkTransManager("00", "");
                            } else {
                                requestTLWorkTransManager("01", "");
                            }

                        } else if (checkPrefTrasnType != 2 && ("1".equalsIgnoreCase(transInOut) || "8".equalsIgnoreCase(transInOut))) {    // re-in 처리
                            requestTLWorkTransManager("01", "");
                        } else {
                            // Reached when the previous type is 2, or when in/out is none of the
                            // four values above.
                            if (TLTransHce.INSTANCE.getHceIn() && "0".equalsIgnoreCase(transInOut)) {
                                requestTLWorkTransManager(trDvCd, "");
                            } else {       // in 상태가 아닌경우 - out 처리
                                requestTLWorkTransManager("99", "");
                            }
                        }
                    } else if ("03".equalsIgnoreCase(trDvCd)) {  // 잔액부족

                        TLLog.d("Tagless 잔액이 부족합니다..");

                        // The worker gets "03" with no amount, and the notification text is the
                        // server's msg unchanged.
                        requestTLWorkTransManager(trDvCd, "");

                        String title = "Tagless 알림";
                        String message = msg;
                        TLNotificationService.getInstance().show(mContext, title, message, "(03-TL)", true, true);

                    } else {

                        // 예외처리
                        setTaglessSyncPurseList();

                        String title = "Tagless 알림";
                        String message = msg + "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.";
                        TLNotificationService.getInstance().show(mContext, title, message, "(Etc-TL)", true, true);

                        // stsCd is "01" on this path, so stopSelfTlProcessor uses the normal stop
                        // unless the stored detail code is "88" or "89".
                        stopSelfTlProcessor(stsCd);
                    }

                } else if ("99".equalsIgnoreCase(stsCd)) {
                    // 예외처리
                    setTaglessSyncPurseList();

                    String title = "Tagless 알림";
                    String message = "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다." + msg;
                    TLNotificationService.getInstance().show(mContext, title, message, "(stsCd-TL:99)", true, true);

                    // "99" is passed as the detail code, which is not in stopSelfTlProcessor's
                    // unconditional list.
                    stopSelfTlProcessor(stsCd);
                } else if ("80".equalsIgnoreCase(stsCd)) {
                    // 80 : 오류 처리
                    if ("E0007".equalsIgnoreCase(errorCd)) {

                        // For "E0007" the service keeps running. It resyncs, clears every flag and
                        // tells the user to wait or use manual alighting (in/out "1") or that the
                        // trip was already handled.
                        setTaglessSyncPurseList();

                        CardService.NOW_PROCESSING_BLE = false;
                        CardService.NOW_PROCESSING_NOPENALTY = false;
                        TLTrans.INSTANCE.setTransInOutCheck(false);
                        TLTrans.INSTANCE.setTaglessTransProcessing(false);
                        TLTransHce.INSTANCE.setHceTlTransProcessing(false);

                        // "1" is the alighting state, so the message points to manual alighting.
                        // Every other state gets the already-processed message.
                        if ("1".equalsIgnoreCase(transInOut)) {     // out 상태 : 수동 하차로 유도
                            String title = "Tagless 알림";
                            String message = "승차 후 15초 이후에 하차 가능합니다.(01-E0007-TL)자동 하차가 안될 경우에 수동하차를 이용해 주세요.";
                            TLNotificationService.getInstance().show(mContext, title, message, "", true, true);
                        } else {     // in or re-in 상태

                            String title = "Tagless 알림";
                            String message = "이미 처리 되었습니다.(00-E0007-TL)";
                            TLNotificationService.getInstance().show(mContext, title, message, "", true, true);
                        }
                    } else if ("E0023".equalsIgnoreCase(errorCd)) {
                        // "E0023" stops the service with errorCd as the detail code after the
                        // resync. The message is shown before the stop happens.
                        TLLog.d("msg : " + msg);
                        setTaglessSyncPurseList();

                        String title = "Tagless 알림";
                        String message = msg + "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.";
                        TLNotificationService.getInstance().show(mContext, title, message, "(E0023-TL)", true, true);

                        stopSelfTlProcessor(errorCd);

                    } else if (msg.contains("E0015") || "E0015".equalsIgnoreCase(errorCd) || msg.contains("E0024") || "E0024".equalsIgnoreCase(errorCd)) {     // 잔액 부족
                        // A balance error can come either in msg or in errorCd, so all four tests
                        // are needed. This path queues "03" and warns without stopping the
                        // service.
                        TLLog.d("msg : " + msg);
                        requestTLWorkTransManager("03", "");

                        String title = "Tagless 알림";
                        String message = msg + " : 잔액이 부족하여 태그리스 결제에 실패 하였습니다. 충전 후 NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다.";
                        TLNotificationService.getInstance().show(mContext, title, message, "(TL)", true, true);

                    } else {

                        // Any other "80" error resyncs, notifies and stops the service with "80"
                        // as the detail code.
                        TLLog.d("msg : " + msg);
                        setTaglessSyncPurseList();

                        String title = "Tagless 알림";
                        String message = msg + "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.";
                        TLNotificationService.getInstance().show(mContext, title, message, "(TL)", true, true);

                        stopSelfTlProcessor(stsCd);
                    }
                } else {

                    // Any other stsCd resyncs and clears every flag silently, without a
                    // notification or a stop.
                    setTaglessSyncPurseList();

                    CardService.NOW_PROCESSING_BLE = false;
                    CardService.NOW_PROCESSING_NOPENALTY = false;
                    TLTrans.INSTANCE.setTransInOutCheck(false);
                    TLTrans.INSTANCE.setTaglessTransProcessing(false);
                    TLTransHce.INSTANCE.setHceTlTransProcessing(false);
                }
            }
        } catch (Exception e) {
            // Any failure during parsing or handling stops tagless. The "EXCE" detail code makes
            // stopSelfTlProcessor use the unconditional stop.
            e.printStackTrace();
            TLLog.e(e.getMessage());

            // 예외처리
            setTaglessSyncPurseList();

            String title = "Tagless 알림";
            String message = "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.";
            TLNotificationService.getInstance().show(mContext, title, message, "(Exce-TL)", true, true);

            // Unlike the setTaglessInOutRegistInfo paths, this stop is immediate and does not wait
            // for the resync.
            stopSelfTlProcessor("EXCE");
        }

    }

    /**
     * Turns an error code into resync, notification, reset and stop actions. "AUTO_FAIL",
     * ERROR_CE_000309 and any unlisted code stop the service after the resync. ERROR_CBAPP_00026
     * acts only when in/out is "1". "0320", "04" and "REG_INFO" notify and unlock. "HCE_10053" and
     * "DEL_Y" record the current vehicle as unusable and reset. "10056" resets silently. Every
     * path ends with a bar refresh.
     */
    private void setTaglessInOutRegistInfo(String errCode, String errMsg, String extra) {

        TLLog.d("tglsErrCd:" + errCode + ", tglserrMsg:" + errMsg + ", tglserrMsgCd:" + extra);

        // 승하차 구분
        String transInOut = LocalPreference.getTaglessTransInOut(mContext);

        // Uses the two-argument sync, whose completion triggers the stop when the second argument
        // is true. The stop therefore comes after the sync, not here.
        if ("AUTO_FAIL".equalsIgnoreCase(errCode)) {
            // 예외처리 - 자동결제 실패
            setTaglessSyncPurseList(errCode, true);

            String title = "Tagless 알림";
            String message = errMsg + "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.";
            TLNotificationService.getInstance().show(mContext, title, message, "(AUTO_FAIL) - " + errCode, true, true);

        } else if (Constant.ERROR_CBAPP_00026.equalsIgnoreCase(errCode)) {      // 하차 실패

            // out 처리된 경우만 처리
            if ("1".equals(transInOut)) {
                // If in/out is not "1", this code does nothing except the final bar refresh.
                setTaglessSyncPurseList(errCode, false);

                String title = "Tagless 알림";
                String message = "자동하차에 실패하였습니다. 수동 하차를 이용해 주세요. - ";
                TLNotificationService.getInstance().show(mContext, title, message, errMsg, true, true);

                CardService.NOW_PROCESSING_BLE = false;
                CardService.NOW_PROCESSING_NOPENALTY = false;
                TLTrans.INSTANCE.setTransInOutCheck(false);
                TLTrans.INSTANCE.setTaglessTransProcessing(false);
                TLTransHce.INSTANCE.setHceTlTransProcessing(false);
            }

        } else if (Constant.ERROR_CE_000309.equalsIgnoreCase(errCode)) {      // 잔액 부족
            // After the resync stopSelfTlProcessor receives this code, which is not in its
            // unconditional list, so the boarded check of stopTaglessService still applies.
            setTaglessSyncPurseList(errCode, true);

            String title = "Tagless 알림";
            String message = errMsg + " : 잔액이 부족하여 태그리스 결제에 실패 하였습니다. 충전 후 NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다.";
            TLNotificationService.getInstance().show(mContext, title, message, "", true, true);
        } else if ("0320".equalsIgnoreCase(errCode) || "04".equalsIgnoreCase(errCode) || "REG_INFO".equalsIgnoreCase(errCode)) {
            // These three codes never stop the service. They clear every flag so tagless can keep
            // scanning.
            setTaglessSyncPurseList(errCode, false);

            String title = "Tagless 알림";
            String message = errMsg;
            TLNotificationService.getInstance().show(mContext, title, message, "", true, true);

            CardService.NOW_PROCESSING_BLE = false;
            CardService.NOW_PROCESSING_NOPENALTY = false;
            TLTrans.INSTANCE.setTransInOutCheck(false);
            TLTrans.INSTANCE.setTaglessTransProcessing(false);
            TLTransHce.INSTANCE.setHceTlTransProcessing(false);

        } else if ("HCE_10053".equalsIgnoreCase(errCode)) {

            // The name is built from the current code and id before transOutSetting resets the
            // TLTrans trans data. It is stored at run time and in preferences so the vehicle can
            // be excluded later.
            String inOutName = TLTrans.INSTANCE.getTransCode() + TLTrans.INSTANCE.getTransId();
            TLLog.d("inOutName:" + inOutName);
            TLTrans.INSTANCE.setTransImpossibleInOutName(inOutName);
            TLPreference.setTaglessTransImpossibleName(mContext, inOutName);

            CardService.NOW_PROCESSING_BLE = false;
            CardService.NOW_PROCESSING_NOPENALTY = false;
            TLTrans.INSTANCE.setTransInOutCheck(false);
            TLTrans.INSTANCE.setTaglessTransProcessing(false);
            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
            // The reset runs after the flags are cleared and before the resync, so the sync
            // completes against the alighted state.
            transOutSetting();
            setTaglessSyncPurseList(errCode, false);

            String title = "Tagless 알림";
            String message = errMsg + ", NFC 태그로 사용 부탁드립니다.";
            TLNotificationService.getInstance().show(mContext, title, message, "", true, true);

        } else if ("DEL_Y".equalsIgnoreCase(errCode)) {
            // Handled the same way as "HCE_10053". The message is errMsg, which
            // requestTransInOutRegistDelete chose by in/out state.
            String inOutName = TLTrans.INSTANCE.getTransCode() + TLTrans.INSTANCE.getTransId();
            TLLog.d("inOutName:" + inOutName);
            TLTrans.INSTANCE.setTransImpossibleInOutName(inOutName);
            TLPreference.setTaglessTransImpossibleName(mContext, inOutName);

            CardService.NOW_PROCESSING_BLE = false;
            CardService.NOW_PROCESSING_NOPENALTY = false;
            TLTrans.INSTANCE.setTransInOutCheck(false);
            TLTrans.INSTANCE.setTaglessTransProcessing(false);
            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
            transOutSetting();
            setTaglessSyncPurseList(errCode, false);

            String title = "Tagless 알림";
            String message = errMsg + ", NFC 태그로 사용 부탁드립니다.";
            TLNotificationService.getInstance().show(mContext, title, message, "", true, true);

        } else if ("10056".equalsIgnoreCase(errCode)) {
            // Resets and resyncs without any notification or stop. In this path the error is
            // handled silently.
            CardService.NOW_PROCESSING_BLE = false;
            CardService.NOW_PROCESSING_NOPENALTY = false;
            TLTrans.INSTANCE.setTransInOutCheck(false);
            TLTrans.INSTANCE.setTaglessTransProcessing(false);
            TLTransHce.INSTANCE.setHceTlTransProcessing(false);
            transOutSetting();

            setTaglessSyncPurseList(errCode, false);

            // notification msg 없음

        } else {

            // Codes such as "DEL_N", "EXCE_03", "EXCE_04" and any server code not listed above
            // land here. All of them stop the service after the resync.
            setTaglessSyncPurseList(errCode, true);

            String title = "Tagless 알림";
            String message = errMsg + ", Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다. - ";
            TLNotificationService.getInstance().show(mContext, title, message, errCode, true, true);
        }
        // Runs for every code, including the ones that did nothing else, so the bar always
        // reflects the latest state.
        if (TLPreference.isNotibarOn(mContext)) {
            TLLog.d("refreshNotiBar");
            TLNotiBar.INSTANCE.refreshNotiBar(mContext);
        }
    }

    /**
     * Clears every processing flag, then chooses how to stop. The unconditional
     * stopTaglessServiceRegInfo is used for "HCE_10033", "04", any code containing "EXCE", or a
     * stored detail code of "88" or "89". Every other case uses stopTaglessService, which refuses
     * while boarded.
     */
    private void stopSelfTlProcessor(String detailCode) {

        TLLog.d("stopSelfTlProcessor-tglsErrCd:" + detailCode);

        CardService.NOW_PROCESSING_BLE = false;
        CardService.NOW_PROCESSING_NOPENALTY = false;
        TLTrans.INSTANCE.setTransInOutCheck(false);
        TLTrans.INSTANCE.setTaglessTransProcessing(false);
        TLTransHce.INSTANCE.setHceTlTransProcessing(false);

        // The stored detail code can force the unconditional stop even when the passed code would
        // not.
        String detailCode1 = LocalPreference.getTaglessTransDetailCode(mContext);
        TLLog.d("detailCode:" + detailCode1);
        // For example, "EXCE_04" matches through contains, while "80" with a stored detail "12"
        // goes to stopTaglessService.
        if ("HCE_10033".equalsIgnoreCase(detailCode) || "04".equalsIgnoreCase(detailCode) || detailCode.contains("EXCE") || detailCode1.equalsIgnoreCase("88") || detailCode1.equalsIgnoreCase("89")) {

            stopTaglessServiceRegInfo();

        } else {

            stopTaglessService();
        }
    }


    //////////////////////////////////////////
    ////// UWB ////////
    public TLGroup getTLGroupMapElement(int index) {
        // Gives direct access to the shared group map. The returned group is the live object, not
        // a copy made here.
        TLGroup tlGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(index);
        return tlGroup;
    }

    /**
     * These UWB getters return the live TLTrans values that initUwbData loads from preferences and
     * that later runtime code may change.
     */
    public int getUwbInterval() {
        return TLTrans.INSTANCE.getUwbInterval();
    }

    public float getUwbTransDistCm() {
        return TLTrans.INSTANCE.getUwbTransDistCm();
    }

    public float getUwbDistCm() {
        return TLTrans.INSTANCE.getUwbDistCm();
    }

    public float getUwbSeq() {
        return TLTrans.INSTANCE.getUwbSeq();
    }

    public String getUwbTimeSessionReq() {
        return TLTrans.INSTANCE.getUwbTimeSessionReq();
    }

    public String getUwbTimeSessionOpen() {
        return TLTrans.INSTANCE.getUwbTimeSessionOpen();
    }

    public String getUwbTimeSessionStart() {
        return TLTrans.INSTANCE.getUwbTimeSessionStart();
    }

    public String getUwbTimeTransReq() {
        return TLTrans.INSTANCE.getUwbTimeTransReq();
    }

    public boolean isUwbManual() {
        return TLTrans.INSTANCE.isUwbManual();
    }

    public String getUwbBtId() {
        return TLTrans.INSTANCE.getUwbBtId();
    }

    public int getUwbSessionId() {
        return TLTrans.INSTANCE.getUwbSessionId();
    }

    public String getUwbMyId() {
        return TLTrans.INSTANCE.getUwbMyId();
    }

    /**
     * Performs the start-of-session reset that transOutSetting uses at alighting: it saves the
     * previous trip, resets TLTrans, clears the three group maps, clears every flag, refreshes the
     * bar and reschedules the worker when the service is running. It skips the widget broadcast
     * and the notification-enabled check.
     */
    public void initScanData() {

        // Saved before the reset below, so the previous code and id still hold the last trip.
        TLTrans.INSTANCE.setTransCodeIdPrevious();
        // 이전 승차 정보 저장
        TLPreference.setTaglessTransCodePrev(mContext, TLTrans.INSTANCE.getTransCode());
        TLPreference.setTaglessTransIdPrev(mContext, TLTrans.INSTANCE.getTransId());

        // 이전 승하차 디바이스 rssi avg 저장
        setTLGroupMapInOutRssiAvg();

        TLTransHce.INSTANCE.setHceOutName(TLTrans.INSTANCE.getTransId());

        TLTrans.INSTANCE.setReStartIn(false);
        TLTrans.INSTANCE.resetTransData();
        TLTrans.INSTANCE.resetTransInfo();

        TLPreference.setTaglessTransIn(mContext, false);
        TLPreference.setTaglessRestart(mContext, false);

        // 하차 시간은 현재 시간, 승차 시간은 0으로 리셋
        TLTrans.INSTANCE.setTransOutTime(System.currentTimeMillis());
        // Boarding time is zeroed, so no boarding window is open until a new boarding sets it.
        TLTrans.INSTANCE.setTransInTime(0);

        // group map clear
        if (!TLGroupMap.INSTANCE.clearTLGroupMap()) {
            clearTLGroupMapList();
        }
        // group in out map clear
        if (!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) {
            clearTLGroupMapInOutList();
        }
        // group tran out map clear
        if (!TLGroupMapTrans.INSTANCE.clearTLGroupMapTrans()) {
            clearTLGroupMapTransList();
        }

        CardService.NOW_PROCESSING_BLE = false;
        CardService.NOW_PROCESSING_NOPENALTY = false;
        TLTrans.INSTANCE.setTransInOutCheck(false);
        TLTrans.INSTANCE.setTaglessTransProcessing(false);
        TLTransHce.INSTANCE.setHceTlTransProcessing(false);

        TLTransHce.INSTANCE.setTLTransOutSetting();

        LocalPreference.setTaglessTransIn(mContext, false);

        TLNotiBar.INSTANCE.refreshNotiBar(mContext);

        // Only schedules when the service is already listed as running. startTaglessService
        // schedules directly afterwards anyway.
        reqTaglessWorkProcessor(true);
    }

    /**
     * Clears runtime UWB data and the session-connected flag, then reloads the distance, interval,
     * manual flag, BT id, session id and own id from preferences.
     */
    public void initUwbData() {

        TLLog.d("initUwbData()");

        TLTrans.INSTANCE.resetUwbData();
        TLTrans.INSTANCE.setUwbSessionConn(false);
        // The distance is also set in startTaglessService. This reload keeps it current when
        // initUwbData is called alone.
        TLTrans.INSTANCE.setUwbTransDistCm((float) TLPreference.getTaglessUwbDistance(mContext.getApplicationContext()));
        // UWB preference 값 초기화
        TLTrans.INSTANCE.setUwbInterval(TLPreference.getTaglessUwbInterval(mContext.getApplicationContext()));
        TLTrans.INSTANCE.setUwbManual(TLPreference.isTaglessUwbManual(mContext.getApplicationContext()));
        TLTrans.INSTANCE.setUwbBtId(TLPreference.getTaglessUwbBtId(mContext.getApplicationContext()));
        TLTrans.INSTANCE.setUwbSessionId(TLPreference.getTaglessUwbSessionId(mContext.getApplicationContext()));
        TLTrans.INSTANCE.setUwbMyId(TLPreference.getTaglessUwbMyId(mContext.getApplicationContext()));
    }

    public boolean isSupportUWB(Context context) {

        try {

            TLLog.d("isSupportUWB:false");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requests a UWB session change by in-process broadcast. SESSION_TYPE carries the requested
     * type, and nothing happens without a registered receiver.
     */
    public void setTaglessUwbSession(int sessionType) {

        Intent intent = new Intent();
        intent.setAction("action.tagless.uwb.session");
        intent.putExtra("SESSION_TYPE", sessionType);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Sends the same action as the no-argument setTaglessBleAdvertising, plus ADV_TYPE. Receivers
     * must handle both the presence and the absence of the extra.
     */
    public void setTaglessBleAdvertising(int advType) {

        TLLog.d("setTaglessBleAdvertising type:" + advType);
        Intent intent = new Intent();
        intent.setAction("action.tagless.ble.advertising");
        intent.putExtra("ADV_TYPE", advType);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Reads the preference through the given context's application context, not through mContext,
     * so it works before the manager's context is set.
     */
    public boolean isUwbAdvertising(Context context) {

        boolean isAdvertising = TLPreference.isTaglessUwbAdvertising(context.getApplicationContext());
        TLLog.d("isAdvertising:" + isAdvertising);
        return isAdvertising;
    }

    private void reqTransOutManualUwb() {

        // out state
        TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스로 하차 처리되었습니다.", "", false, true);
        initScanData();
        initUwbData();

    }
}
