/*
 * Keeps one process-wide manager that starts, binds to and stops the library's scanning service,
 * and forwards scan, rooting-check and update requests to it as Bundles keyed by
 * Constants.DX_ACTION. A getInstance overload taking a Context must run first, because the
 * no-argument getInstance only returns what already exists. startService binds the service, but
 * requests only reach it once the service reference has been filled in through setService; until
 * then sendToService drops them. An optional ongoing notification, opened by a caller-chosen
 * Activity, is shown and cancelled under one fixed id, and StatusHelper is refreshed or cleared
 * alongside it. Most other setters write straight into GlobalValues.
 */
package net.melvivio.droidx3.manager.library;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import net.melvivio.d3o.library.LibraryServiceInterface;
import net.melvivio.d3o.library.StatusHelper;
import net.melvivio.d3o.library.LibraryServiceConnection;
import net.melvivio.d3o.library.ManagerTask;
import net.melvivio.droidx3.ModuleConstants;
import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.notification.DroidXNotificationChannelListener;
import net.melvivio.droidx3.notification.NotificationUtil;

public class DroidXLibraryManager
{
    private static final String TAG = "";

    /**
     * Class name that chkProc matches against running services. The Context-only constructor and
     * the two-argument getInstance overwrite it, and because it is static it outlives any one
     * instance.
     */
    private static String serviceClassName = LibraryServiceInterface.class.getName();

    /**
     * Pushed to the service only inside startService once the service reference exists. Setting it
     * later has no effect until startService runs again.
     */
    private DroidXCallbackListenerV2 callbackListener = null;
    private DroidXNotificationChannelListener channelListener = null;

    private Context context;
    /**
     * Built with this manager. The same object must be passed to both bindService and
     * unbindService, which is why it is kept as a field.
     */
    private ServiceConnection serviceConnection = new LibraryServiceConnection(this);
    private LibraryServiceInterface service = null;

    private static DroidXLibraryManager instance = null;

    private static String notificationClassName = null;

    /**
     * Static bind flag shared by all callers. bindToService stores bindService's result,
     * unbindService clears it, and setBound lets it be written from outside.
     */
    private static boolean bound = false;

    private StatusHelper statusHelper;

    public static final int ALL_MARKET = 0;
    public static final int GOOGLE_MARKET = 1;

    public static final int ONE_STORE = 30;

    /**
     * 1 | 30 gives 31, the largest market filter value setMarketAppSkipScan accepts.
     */
    private static final int MAX_FILTER_VALUE = (GOOGLE_MARKET | ONE_STORE);

    private Class<LibraryServiceInterface> serviceClass;

    /**
     * Decides whether startService launches ManagerTask and whether stopService cancels the
     * notification and clears status.
     */
    private boolean notificationUse = false;

    /**
     * Cancels any earlier notification with the same id and clears status before building a new
     * one. If no custom Activity class was set, the name becomes empty, Class.forName fails, and
     * the method returns without posting a notification or refreshing status.
     */
    private void showNotification()
    {
        NotificationManager noti;
        noti = (NotificationManager) context.getSystemService(decryptString(""));
        if (noti != null) {
            noti.cancel(-60876);
            clearStatus();
        }

        String className = DroidXLibraryManager.notificationClassName;
        if (className == null) className = "";

        Intent note_intent;
        try {
            note_intent = new Intent(context, Class.forName(className));
        } catch (ClassNotFoundException e) {
            return;
        }
        note_intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        int flag = 0;
        // From API 31 a PendingIntent must state its mutability, so immutable is requested there;
        // older levels pass 0.
        if(Build.VERSION.SDK_INT > 30){
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent content = PendingIntent.getActivity(context, 0, note_intent, flag);

        int app_icon_resId = context.getResources().getIdentifier(Constants.DX_NOTIFICATION_ICON_W_RES_ID, decryptString(""), context.getPackageName());
        String text = "";
        String title = "";
        // If a string resource is missing, the lookup throws and title and text stay empty rather
        // than aborting the notification.
        try {
            text = context.getString(context.getResources().getIdentifier(Constants.NOTIFICATION_MSG, decryptString(""), context.getPackageName()));
            title = context.getString(context.getResources().getIdentifier(Constants.NOTIFICATION_TILE, decryptString(""), context.getPackageName()));
        }
        catch (Exception e) {
            DXLog.LOGE(TAG, decryptString("") + e.getMessage());
        }
        Notification.Builder builder = null;
        // From Android O a notification needs a channel, so the channel is created first,
        // reporting to channelListener, before the builder is tied to its id.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channel = decryptString("");
            String notificationChannelName = channel;
            NotificationUtil.CreateNotificationChannel(context, notificationChannelName, Constants.DX_NOTIFICATION_CHANNEL_ID, channelListener);
            builder = new Notification.Builder(context, Constants.DX_NOTIFICATION_CHANNEL_ID);
        }
        else {
            builder = new Notification.Builder(context);
        }
        Notification n = builder.setContentIntent(content).setSmallIcon(app_icon_resId).setTicker(title).setWhen(0).setContentTitle(title).setContentText(text).build();
        DXLog.LOGD(TAG, decryptString(""));
        // Assigning rather than OR-ing replaces any flags the builder set, leaving only the
        // ongoing flag.
        n.flags = Notification.FLAG_ONGOING_EVENT;
        if (noti != null) {
            // -60876 is the same id that cancelNotification and the start of this method cancel,
            // so only one such notification exists at a time.
            noti.notify(-60876, n);
        }

        refreshStatus();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors take a manager as an argument and expose its private service,
     * listener and notification flag to other classes.
     */
    public static LibraryServiceInterface getService(DroidXLibraryManager libMgr) {
        return libMgr.service;
    }

    public static LibraryServiceInterface setService(DroidXLibraryManager libMgr, LibraryServiceInterface service) {
        libMgr.service = service;
        return service;
    }

    public static DroidXCallbackListenerV2 getCallbackListener(DroidXLibraryManager libMgr) {
        return libMgr.callbackListener;
    }

    public static void callShowNotification(DroidXLibraryManager libMgr) {
        libMgr.showNotification();
    }

    public static boolean isNotificationUse(DroidXLibraryManager libMgr) {
        return libMgr.notificationUse;
    }

    /**
     * Returns the value just stored, so a caller can assign and test in one step.
     */
    public static boolean setBound(boolean boolCondition) {
        bound = boolCondition;
        return bound;
    }

    private void cancelNotification()
    {
        NotificationManager noti;
        noti = (NotificationManager) context.getSystemService(decryptString(""));
        if (noti != null) {
            noti.cancel(-60876);
        }
    }

    /**
     * Resolves the service class from the app's package name. If the class cannot be loaded,
     * context and serviceClass are set to null, after which startService and chkProc return false
     * at once.
     */
    private DroidXLibraryManager(Context context)
    {
        this.context = context;
        statusHelper = new StatusHelper(context);

        try {
            String pkg = this.context.getPackageName();
            if (pkg.equals(decryptString(""))) {
                serviceClass = (Class<LibraryServiceInterface>) Class.forName("");
            }
            else {
                serviceClass = (Class<LibraryServiceInterface>) Class.forName(decryptString("") + this.context.getPackageName() + decryptString(""));
            }
            if (serviceClass != null) serviceClassName = serviceClass.getName();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            this.context = null;
            serviceClass = null;
        }
    }

    /**
     * Uses the caller's service class as given, with no loading check.
     */
    private DroidXLibraryManager(Context context, Class serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
        statusHelper = new StatusHelper(context);
    }

    /**
     * Returns true only when an unbind was attempted and succeeded. The finally block clears bound
     * even if unbindService throws, so a failed unbind is not retried.
     */
    private boolean unbindService() {
        if (bound) {
            try {
                context.unbindService(serviceConnection);
                return true;
            }
            catch (Exception ex) {
                DXLog.LOGE(TAG, ex.getMessage());
            }
            finally {
                bound = false;
            }
        }
        return false;
    }

    /**
     * Messages sent before the service reference arrives are logged and dropped, not queued.
     */
    private void sendToService(Bundle msg) {
        if (service != null) {
            service.sendMessage(msg);
        }
        else {
            DXLog.LOGE(TAG, decryptString(""));
        }
    }

    private boolean bindToService() {
        // On Android O and later, any existing binding is released first so the new bind replaces
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bound) {
            unbindService();
        }

        Intent serialIntent = new Intent(context, serviceClass);
        try {
            // Above API 33 the executor overload is used, so connection callbacks run on the main
            // executor; lower levels use the classic auto-create bind.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                bound = context.bindService(serialIntent, 513, context.getMainExecutor(), serviceConnection);
            }else {
                bound = context.bindService(serialIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } catch (SecurityException e) {
            // bound keeps its previous value
        }
        return bound;
    }

    public void setNotificationUse(boolean use)
    {
        notificationUse = use;
    }

    /**
     * Tears down in order: the notification and status if enabled, then the binding, then the
     * service itself. The result is true if either step succeeded; for example, a false unbind and
     * a true stop give true. The service reference is dropped either way, so later requests are
     * discarded until a new reference is set.
     */
    public boolean stopService()
    {
        boolean result = false;
        if (notificationUse) {
            cancelNotification();
            clearStatus();
        }
        result = unbindService();
        ComponentName cn = new ComponentName(context.getPackageName(), serviceClass.getName());
        Intent it = new Intent(context, LibraryServiceInterface.class);
        it.setComponent(cn);
        result |= context.stopService(it);
        DXLog.LOGD(TAG, decryptString("") + result + decryptString("") + bound);
        service = null;
        return result;
    }

    /**
     * Returns false at once if context is null. On Android O and later, a call made while the
     * service reference is null only binds. A call made once the reference is present pushes the
     * callback listener, starts ManagerTask on a new thread when notifications are enabled, and
     * initializes the service. Below O, the service is started explicitly, then bound, and stopped
     * again if binding fails.
     */
    public boolean startService()
    {
        boolean ret = false;
        if (context != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (service == null) {
                    ret = bindToService();
                    if (ret == false) {
                        DXLog.LOGE(TAG, decryptString(""));
                        unbindService();
                    }
                }
                else {
                    if (callbackListener != null) {
                        service.setDXCallbackListener(callbackListener);
                    }
                    if (notificationUse) {
                        Thread thread = new Thread(new ManagerTask(this));
                        thread.start();
                    }
                    service.initializeDroidXService();
                }
            }
            else {
                ComponentName cn = new ComponentName(context.getPackageName(), serviceClass.getName());
                Intent it = new Intent();
                it.setComponent(cn);
                ComponentName cret = context.startService(it);
                // A null ComponentName means the service was not started, so binding is skipped
                // and ret stays false.
                if (cret == null) {
                    DXLog.LOGE(TAG, decryptString("") + cret);
                }
                else {
                    ret = bindToService();
                    if (ret == false) {
                        context.stopService(it);
                    }
                }
            }
            DXLog.LOGD(TAG, decryptString("") + ret + decryptString("") + bound);
        }
        return ret;
    }

    /**
     * Joins the release, engine, build, installed-pattern and embedded-pattern versions in that
     * order, with decoded separators between them.
     */
    public String getDroidXFullVersionText()
    {
        String ret = decryptString("");
        ret += ModuleConstants.DroidXReleaseVersion;
        ret += decryptString("") + decryptString("");
        ret += GlobalValues.getEngineVersion();
        ret += decryptString("") + decryptString("");
        ret += ModuleConstants.DroidXBuildVersion;
        ret += decryptString("") + decryptString("");
        ret += GlobalValues.getInstalledPatternVersion();
        ret += decryptString("") + decryptString("");
        ret += GlobalValues.getEmbeddedPatternVersion();
        ret += decryptString("");
        return ret;
    }

    public void setLogView(boolean bShow)
    {
        GlobalValues.setDXLogView(bShow);
    }

    /**
     * Only the first call creates the instance. Later calls keep the original context and service
     * class but still overwrite the static serviceClassName, so chkProc can end up looking for a
     * different class than the one bound.
     */
    public static DroidXLibraryManager getInstance(Context context, Class serviceClass)
    {
        if (instance == null) {
            instance = new DroidXLibraryManager(context, serviceClass);
        }
        serviceClassName = serviceClass.getName();
        return instance;
    }

    /**
     * Selector 0 gives release, 1 build, 2 installed pattern, 3 embedded pattern and 4 engine; any
     * other value returns a decoded fallback string.
     */
    public String getDroidXVersion(int nVerType)
    {
        String ret = "";

        switch(nVerType) {
            case 0:
                ret = ModuleConstants.DroidXReleaseVersion;
                break;
            case 1:
                ret = ModuleConstants.DroidXBuildVersion;
                break;
            case 2:
                ret = GlobalValues.getInstalledPatternVersion();
                break;
            case 3:
                ret = GlobalValues.getEmbeddedPatternVersion();
                break;
            case 4:
                ret = GlobalValues.getEngineVersion();
                break;
            default:
                ret = decryptString("");
                break;
        }

        return ret;
    }

    public static DroidXLibraryManager getInstance(Context context) {
        if (instance == null) {
            instance = new DroidXLibraryManager(context);
        }
        return instance;
    }

    private void refreshStatus() {
        statusHelper.refresh();
    }

    private void clearStatus() {
        DXLog.LOGT(TAG, decryptString(""));
        statusHelper.clear();
    }

    /**
     * Logs and returns null when no Context-taking getInstance has run yet.
     */
    public static DroidXLibraryManager getInstance()
    {
        if (instance == null) {
            DXLog.LOGE(TAG, decryptString(""));
        }
        return instance;
    }

    public void setIntroView(boolean bShow)
    {
        GlobalValues.setIntroView(bShow);
    }

    public String getDroidXPatternVersion()
    {
        return GlobalValues.getInstalledPatternVersion();
    }

    public void setUpdateMaxTime(int seconds)
    {
        GlobalValues.setUpdateMaxTime(seconds);
    }

    public void setDefaultRemoveDialogMode(boolean bShow)
    {
        GlobalValues.setbDefaultRemoveDialogMode(bShow);
    }

    public void setDXCallbackListener(DroidXCallbackListenerV2 listener) {
        callbackListener = listener;
    }

    public void setPackageInstallReceiverMode(boolean manual) {
        GlobalValues.setPackageInstallReceiverOption(manual);
    }

    public void runRootingCheck() {
        Bundle param = new Bundle();
        param.putInt(Constants.DX_ACTION, 16);
        sendToService(param);
    }

    public void runRootingScan() {
        Bundle param = new Bundle();
        param.putInt(Constants.DX_ACTION, 26);
        sendToService(param);
    }

    public void runMalwareScan() {
        Bundle param = new Bundle();
        param.putInt(Constants.DX_ACTION, 17);
        // Both malware scans send action 17. Only the fast-scan mode stored in GlobalValues
        // beforehand tells them apart (0 here, 1 in runFastMalwareScan), so it is set before
        // sending.
        GlobalValues.setFastscanMode(0);
        sendToService(param);
    }

    /**
     * Reports whether a service named serviceClassName from this app's own package appears among
     * at most 1000 running services. A missing ActivityManager or a null list counts as not
     * running.
     */
    public boolean chkProc()
    {
        if (context == null) return false;
        boolean result = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(decryptString(""));
        List<ActivityManager.RunningServiceInfo> services = null;
        if (manager != null) {
            services = manager.getRunningServices(1000);
        }
        if (services != null) {
            Iterator iter = services.iterator();
            while (iter.hasNext()) {
                ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) iter.next();
                String name = info.service.getClassName();
                String pkgName = info.service.getPackageName();
                if (serviceClassName.equals(name) && context.getPackageName().equals(pkgName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Passing null clears the custom target, which also stops showNotification from posting.
     * Otherwise the class must load, or ClassNotFoundException propagates. It must also extend
     * Activity or be assignable to a second named class, else TypeNotPresentException is thrown
     * and the previous name is kept.
     */
    public void setUseCustomNotificationInfo(String className) throws ClassNotFoundException, TypeNotPresentException
    {
        if (className == null) {
            notificationClassName = null;
        }
        else {
            Class<?> clz = Activity.class;
            Class<?> clzStr = Class.forName(className);
            if (!clz.isAssignableFrom(clzStr) && !isClassAssignable(clzStr,
                    decryptString(""))) {
                throw new TypeNotPresentException(decryptString(""), new Throwable(decryptString("")));
            }
            notificationClassName = className;
        }
    }

    /**
     * Only the upper bound is checked. With enabled set, 31 is accepted and 32 throws before
     * GlobalValues changes. Disabling only turns the mode off and leaves the last stored filter
     * value in place.
     */
    public void setMarketAppSkipScan(boolean enabled, int marketInfo) throws IllegalArgumentException
    {
        if (enabled) {
            if (marketInfo > MAX_FILTER_VALUE ) {
                throw new IllegalArgumentException(decryptString(""));
            }
            GlobalValues.setFileteringScanMode(enabled);
            GlobalValues.setFilteringScanValue(marketInfo);
        }
        else {
            GlobalValues.setFileteringScanMode(enabled);
        }
    }

    public void runFastMalwareScan() {
        Bundle param = new Bundle();
        param.putInt(Constants.DX_ACTION, 17);
        GlobalValues.setFastscanMode(1);
        sendToService(param);
    }

    public void setNotificationChannelListener(DroidXNotificationChannelListener listener) {
        channelListener = listener;
    }

    public void runUpdate() {
        Bundle param = new Bundle();
        param.putInt(Constants.DX_ACTION, 2);
        sendToService(param);
    }

    /**
     * An unloadable target class is treated as not assignable.
     */
    private boolean isClassAssignable(Class<?> clz, String target) {
        try {
            Class<?> targetClz = Class.forName(target);
            if (targetClz.isAssignableFrom(clz)) {
                return true;
            }
        }
        catch (ClassNotFoundException e) { }
        return false;
    }

    // Decodes an obfuscated string by XOR-ing alternating characters, starting from the end
    public static String decryptString(Object encoded) {
        // The cast throws ClassCastException for any argument that is not a String.
        String encodedStr = (String) encoded;
        char[] encodedCharArray = encodedStr.toCharArray();
        char[] decodedCharArray = new char[encodedStr.length()];
        // Pairing is counted from the end of the string. For length 3, index 2 uses 0x69, index 1
        // uses 0x2E and index 0 uses 0x69 again, so which key a position gets depends on the
        // string's length.
        for (int i = decodedCharArray.length - 1; i >= 0; --i) {
            decodedCharArray[i] = (char) (encodedCharArray[i] ^ '\u0069');
            --i;
            if (i < 0) {
                break;
            }
            decodedCharArray[i] = (char) (encodedCharArray[i] ^ 0x2e);
        }
        return new String(decodedCharArray);
    }
}
