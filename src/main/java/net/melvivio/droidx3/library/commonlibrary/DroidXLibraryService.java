/*
 * Runs an Android service that drives a malware scan engine and reports its results to a
 * registered listener. Lifecycle callbacks, initializeDroidXService and sendMessage turn requests
 * into Bundles carrying an integer DX_ACTION, which are posted to a ServiceMessageHandler on the
 * main looper. Scan results come back through processScanResult, which records them in numbered
 * GlobalValues stores and then either hands them to the listener or posts a follow-up action that
 * drives the removal dialogs. Shared state such as the scan type, started flag, listener, policy
 * and executor is reached by other library classes through the static accessors at the end.
 * onCreate must run before any message can be posted, and onDestroy tears down receivers,
 * notifications, stores, engine and handler in that order.
 */
package net.melvivio.droidx3.library.commonlibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.melvivio.d3o.library.ControllerCallback;
import net.melvivio.d3o.library.InitCompleteNotifier;
import net.melvivio.d3o.library.LibraryServiceInterface;
import net.melvivio.d3o.library.LocalBinder;
import net.melvivio.d3o.library.ResultCleaner;
import net.melvivio.d3o.library.ScanController;
import net.melvivio.d3o.library.ServiceCallback;
import net.melvivio.d3o.library.ServiceMessageHandler;
import net.melvivio.droidx3.common.CommonPolicy;
import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;
import net.melvivio.droidx3.notification.NotificationActionIntentService;
import net.melvivio.droidx3.notification.NotificationUtil;
import net.melvivio.droidx3.receiver.PackageInstallReceiver;
import net.melvivio.droidx3.receiver.SDCardMountedReceiver;
import net.melvivio.droidx3.view.DialogRemoveFile;
import net.melvivio.droidx3.view.DialogUnInstall;

public class DroidXLibraryService extends Service implements LibraryServiceInterface {

    private static final String TAG = "";
    /**
     * Built once around this service and returned from every onBind call.
     */
    private final IBinder binder = new LocalBinder(this);
    /**
     * Read and written only through isStarted and setStarted below; nothing else in this class
     * changes it.
     */
    private boolean started = false;

    // Policy
    private CommonPolicy commonPolicy;

    /**
     * Starts at 1 and is overwritten by processScanResult (1 for dangerType 19, 2 for any other);
     * handleScanWithType reuses whatever value was stored last.
     */
    private int scanType = 1;

    /**
     * Created in onCreate; its engine is stopped on unbind and on destroy, and the field is nulled
     * in onDestroy.
     */
    private ScanController scanManager;
    /**
     * Static, so the receiver objects outlive a single service instance; registerReceivers creates
     * each one only while it is null, and unregisterReceivers clears it after unregistering.
     */
    private static BroadcastReceiver packageInstallReceiver;
    private static BroadcastReceiver sdCardMountReceiver;

    private DroidXCallbackListenerV2 callbackListener;
    /**
     * Created in onCreate on the main looper and nulled in onDestroy; while it is null,
     * sendToHandler drops bundles with only a log line.
     */
    private ServiceMessageHandler handler;
    /**
     * A single worker thread, so tasks submitted through getExecutor run one after another; it is
     * shut down with shutdownNow in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ServiceCallback controller = new InitCompleteNotifier(this);

    public DroidXLibraryService() {
        super();
    }

    @Override
    public void initializeDroidXService(){
        DXLog.LOGT(TAG, DroidXLibraryManager.decryptString(""));
        // Action 1 is posted rather than run inline, so initialization work happens on the
        // handler's main-looper thread instead of the caller's thread.
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.DX_ACTION, 1);
        sendMessage(bundle);
    }

    /**
     * Copies the bundle into a message taken from the handler's pool and queues it; queued bundles
     * are handled in posting order on the main looper.
     */
    private void sendToHandler(Bundle bundle) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.setData(bundle);
            handler.sendMessage(message);
        } else {
            DXLog.LOGD(TAG, DroidXLibraryManager.decryptString(""));
        }
    }

    // Packs the permission and storage states into a binary string and parses it as a number
    private int computePermissionBits() {
        // The three permission names are resolved at call time, and checkCallingOrSelfPermission
        // also counts the caller's grants while a binder call is in progress.
        final String lowBitPermission = DroidXLibraryManager.decryptString("");
        final String storagePermission = DroidXLibraryManager.decryptString("");
        final String highBitPermission = DroidXLibraryManager.decryptString("");

        String lowBit = getApplicationContext().checkCallingOrSelfPermission(lowBitPermission) == PackageManager.PERMISSION_GRANTED ? DroidXLibraryManager.decryptString("") : DroidXLibraryManager.decryptString("");
        String storageBit = getApplicationContext().checkCallingOrSelfPermission(storagePermission) == PackageManager.PERMISSION_GRANTED ? DroidXLibraryManager.decryptString("") : DroidXLibraryManager.decryptString("");
        String highBit = getApplicationContext().checkCallingOrSelfPermission(highBitPermission) == PackageManager.PERMISSION_GRANTED ? DroidXLibraryManager.decryptString("") : DroidXLibraryManager.decryptString("");

        // The storage digit is recomputed from policy and platform. When storage use is off it is
        // forced to a fixed value. Before Android 11 a granted value is downgraded if the external
        // storage root cannot be read. From Android 11 on, only all-files access
        // (isExternalStorageManager) decides it, and the runtime check above is ignored.
        if (GlobalValues.getUseStorage()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                try {
                    // Only a granted value can be downgraded; a denied value is kept, and any
                    // exception from the storage probe is logged and leaves the digit unchanged.
                    if (DroidXLibraryManager.decryptString("").equals(storageBit)) {
                        if (!Environment.getExternalStorageDirectory().canRead())
                            storageBit = DroidXLibraryManager.decryptString("");
                    }
                } catch (Exception e) {
                    DXLog.LOGE(TAG, DroidXLibraryManager.decryptString("") + e.getMessage());
                }
            } else {
                if (Environment.isExternalStorageManager())
                    storageBit = DroidXLibraryManager.decryptString("");
                else
                    storageBit = DroidXLibraryManager.decryptString("");
            }
        } else {
            storageBit = DroidXLibraryManager.decryptString("");
        }

        // Digits are joined most significant first: high permission, storage, a fixed middle
        // digit, then low permission. Parsing the result in base 2 turns it into a bit mask.
        final String bitString = highBit + storageBit + DroidXLibraryManager.decryptString("") + lowBit;
        try {
            return Integer.parseInt(bitString, 2);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Picks the result map and forwards it to the listener together with the scan type and result
     * code.
     */
    private void deliverMalwareResult(int scanType, boolean removeType,
                                      int dangerAction, int resultCode) {

        // Without a listener there is nobody to report to, so the service stops itself instead of
        // delivering.
        if (this.callbackListener == null) {
            DXLog.LOGE(TAG, DroidXLibraryManager.decryptString(""));
            stopSelf();
            return;
        }

        // A negative result code delivers an empty map; otherwise the store depends on the danger action
        HashMap<String, ScanResult> results = (resultCode < 0)
                ? new HashMap<>()
                : (dangerAction == 17
                || dangerAction == 64
                || dangerAction == 21)
                ? GlobalValues.getMalwareStore(removeType
                ? 1
                : 3)
                : GlobalValues.getMalwareStore(removeType
                ? 2
                : 4);

        // Only scan types 1 to 4 reach the listener; any other value delivers nothing. In the map
        // choice above, dangerAction 17 with removeType true reads store 1, while dangerAction 19
        // with removeType false reads store 4, because 19 is not in the 17/64/21 group.
        if (scanType == 1) {
            this.callbackListener.callbackMalwareResult(
                    1, resultCode, results);
        } else if (scanType == 2) {
            this.callbackListener.callbackMalwareResult(
                    2, resultCode, results);
        } else if (scanType == 3) {
            this.callbackListener.callbackMalwareResult(
                    3, resultCode, results);
        } else if (scanType == 4) {
            this.callbackListener.callbackMalwareResult(
                    4, resultCode, results);
        }
    }

    /**
     * A missing DX_ACTION extra becomes action 0, the same action that notifyBoundAction posts; a
     * null intent posts nothing.
     */
    private void handleStartIntent(Intent intent, int startId) {
        DXLog.LOGD(TAG, DroidXLibraryManager.decryptString("") + startId);
        if (intent != null) {
            int action = intent.getIntExtra(Constants.DX_ACTION, 0);
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.DX_ACTION, action);
            sendToHandler(bundle);
        }
    }


    /**
     * Posts action 0; onBind calls this only on Android 8.0 and later.
     */
    private void notifyBoundAction() {
        DXLog.LOGD(TAG, DroidXLibraryManager.decryptString(""));
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.DX_ACTION, 0);
        sendToHandler(bundle);
    }

    /**
     * NEW_TASK is required to start an activity from a service context, and EXCLUDE_FROM_RECENTS
     * keeps the dialog out of the recents list. A failed start is logged and otherwise ignored.
     */
    private void showUninstallDialog(boolean removeType) {
        try {
            Intent intent = new Intent(DroidXLibraryService.this, DialogUnInstall.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra(Constants.DX_MALWARE_REMOVE_TYPE, removeType);

            getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            DXLog.LOGE(TAG, DroidXLibraryManager.decryptString(""));
        }
    }

    /**
     * Uses the scanType stored by the last processScanResult call, or the initial 1, rather than
     * taking one as an argument.
     */
    private void handleScanWithType(boolean removeType, int dangerAction, int resultCode) {
        deliverMalwareResult(this.scanType, removeType, dangerAction, resultCode);
    }

    @Deprecated

    private void showRealtimeNotification(int dangerType, boolean removeType, String packageName,
                                          String latestAppFilePath) {
        try {
            // The package name's hash is the notification id, so a second alert for the same
            // package replaces the first. A null packageName throws here, and the outer catch then
            // drops the whole notification.
            int iAppUid = packageName.hashCode();
            Bitmap objLargeIcon = null;
            String strTicker = null;
            CharSequence strContentTitle = null;
            String strContentText = null;

            // Resources are looked up by name at run time. getIdentifier returns 0 for an unknown
            // name, getString(0) then throws, and the outer catch turns that into a log line with
            // no notification.
            int smallIconResId = getResources().getIdentifier(Constants.DX_NOTIFICATION_ICON_W_RES_ID
                    , DroidXLibraryManager.decryptString(""), getPackageName());

            String temp = Constants.REALTIME_NOTIFICATION_DELETE_ACTION_NAME;
            String strActionNameDeleteId = getString(getResources().getIdentifier(temp
                    , DroidXLibraryManager.decryptString(""), getPackageName()));

            temp = Constants.REALTIME_NOTIFICATION_CONFIRM_ACTION_NAME;
            String strActionNameConfirmId = getString(getResources().getIdentifier(temp
                    , DroidXLibraryManager.decryptString(""), getPackageName()));

            // Only danger types 64 (app) and 19 (file) fill in ticker, title and text; any other
            // type posts a notification with these left null.
            if (dangerType == 64) {
                temp = Constants.REALTIME_NOTIFICATION_APP_TICKER_NAME;
                strTicker = getString(getResources().getIdentifier(temp
                        , DroidXLibraryManager.decryptString(""), getPackageName()));
                objLargeIcon = NotificationUtil.GetLargeIcon(getPackageManager(), packageName);

                temp = Constants.REALTIME_NOTIFICATION_CONTENT_APP_TEXT_NAME;
                strContentText = getString(getResources().getIdentifier(temp
                        , DroidXLibraryManager.decryptString(""), getPackageName()));
                // The label lookup fails if the package cannot be found. In that case the title
                // stays null, but the notification is still built.
                try {
                    strContentTitle = getPackageManager().getApplicationLabel(
                            getPackageManager().getApplicationInfo(packageName
                                    , PackageManager.GET_META_DATA));
                } catch (Throwable t) {
                    DXLog.LOGE(TAG, DroidXLibraryManager.decryptString("") + t.getMessage());
                }
            } else if (dangerType == 19) {
                temp = Constants.REALTIME_NOTIFICATION_FILE_TICKER_NAME;
                strTicker = getString(getResources().getIdentifier(temp
                        , DroidXLibraryManager.decryptString(""), getPackageName()));

                temp = Constants.REALTIME_NOTIFICATION_CONTENT_FILE_TEXT_NAME;
                strContentText = getString(getResources().getIdentifier(temp
                        , DroidXLibraryManager.decryptString(""), getPackageName()));
                // The title is the part after the last separator, so "/sdcard/a.apk" gives
                // "a.apk". With no separator, lastIndexOf returns -1 and the whole path is used.
                strContentTitle = latestAppFilePath.substring(
                        latestAppFilePath.lastIndexOf(File.separatorChar) + 1);
            }

            NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                    .getSystemService(DroidXLibraryManager.decryptString(""));

            if (notificationManager == null)
                return;

            // The package name and file path are appended to the action, so each alert's delete
            // and confirm intents differ from those of other alerts and their pending intents do
            // not match one another.
            String deleteActionName = Constants.DX_REALTIME_NOTIFICATION_DELETE_ACTION
                    + DroidXLibraryManager.decryptString("") + packageName + DroidXLibraryManager.decryptString("") + latestAppFilePath;
            Intent notificationDeleteIntent =
                    NotificationUtil.createIntent(deleteActionName,
                            NotificationActionIntentService.class,
                            -1,
                            removeType, getApplicationContext());
            PendingIntent deletePending = NotificationUtil.createPendingIntent(
                    NotificationUtil.PENDING_DEST_TYPE.SERVICE,
                    notificationDeleteIntent,
                    this);

            String confirmActionName = Constants.DX_REALTIME_NOTIFICATION_CONFIRM_ACTION
                    + DroidXLibraryManager.decryptString("") + packageName + DroidXLibraryManager.decryptString("") + latestAppFilePath;
            Intent notificationConfirmIntent =
                    NotificationUtil.createIntent(confirmActionName,
                            NotificationActionIntentService.class,
                            -1,
                            removeType, this);
            PendingIntent confirmPending = NotificationUtil.createPendingIntent(
                    NotificationUtil.PENDING_DEST_TYPE.SERVICE,
                    notificationConfirmIntent,
                    this);

            Notification.Action notificationDeleteAction = NotificationUtil.createNotificationAction(
                    null, strActionNameDeleteId, deletePending
            );

            Notification.Action notificationConfirmAction = NotificationUtil
                    .createNotificationAction(null, strActionNameConfirmId, confirmPending);

            Notification notification = NotificationUtil.GetNotification(
                    getApplicationContext(),
                    Constants.DX_REALTIME_NOTIFICATION_CHANNEL_ID,
                    objLargeIcon, strContentTitle, strTicker, strContentText, smallIconResId,
                    false, Constants.DX_REALTIME_NOTIFICATION_GROUP_KEY,
                    notificationDeleteAction, notificationConfirmAction, deletePending, confirmPending);

            notificationManager.notify(iAppUid, notification);

			/*
			 *  Summary Notification 생성
			 */
            if (!NotificationUtil.IsActiveGroupSummaryNotification(getApplicationContext(),
                    -15584170)) {
                // A summary is posted only when no group summary with id -15584170 is active and
                // UnderCountNotification returns false; otherwise the per-alert notification
                // stands alone.
                if (!NotificationUtil.UnderCountNotification(getApplicationContext())) {
                    CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());

                    Notification summaryNotification = NotificationUtil.GetNotification(
                            getApplicationContext(),
                            Constants.DX_REALTIME_NOTIFICATION_CHANNEL_ID,
                            null, appName, null, null,
                            smallIconResId, true,
                            Constants.DX_REALTIME_NOTIFICATION_GROUP_KEY,
                            null, null, null, null);

                    notificationManager.notify(-15584170,
                            summaryNotification);
                }
            }
        } catch (Throwable e) {
            DXLog.LOGE(TAG, DroidXLibraryManager.decryptString("") + e.getMessage());
        }
    }

    /**
     * Treats a result type of -1 or lower as final. Outside dialog mode the type itself becomes
     * the result code, and because it is negative an empty map is delivered. In dialog mode the
     * listener gets the raw type. Returns true in that case so processScanResult skips its store
     * path.
     */
    private boolean handleDetectedResult(int dangerType, int scanType, int dangerAction,
                                         boolean removeType, ScanResult result) {
        if (result.getType() <= -1) {
            if (!GlobalValues.isbDefaultRemoveDialogMode()) {
                deliverMalwareResult(scanType, removeType, dangerAction, result.getType());
            } else {
                notifyListener(dangerType, result.getType());
            }
            return true;
        }
        return false;
    }

    /**
     * Worked mapping: dangerType 19 gives scan type 1, danger action 19, store port 2 and
     * follow-up action 33. Every other danger type, for example 64, gives 2, 17, port 3 and action
     * 32, and delivery then reads store 1 or 3 depending on removeType.
     */
    private void processScanResult(int dangerType, boolean removeType, ScanResult result) {
        int scanType;
        int dangerAction;
        int port;
        int notifyAction;

        if (dangerType == 19) {
            scanType = 1;
            dangerAction = 19;
            port = 2;
            notifyAction = 33;
        } else {
            scanType = 2;
            dangerAction = 17;
            port = 3;
            notifyAction = 32;
        }

        this.scanType = scanType;

        // A null result is reported as code 1 outside dialog mode, which delivers whatever the
        // chosen store already holds. In dialog mode it is reported as value 0 to the listener.
        if (result == null) {
            if (!GlobalValues.isbDefaultRemoveDialogMode()) {
                deliverMalwareResult(scanType, removeType, dangerAction, 1);
            } else {
                notifyListener(dangerType, 0);
            }
        } else if (!handleDetectedResult(dangerType, scanType, dangerAction, removeType, result)) {
            if (!GlobalValues.isbDefaultRemoveDialogMode()) {
                // On both branches, result codes of 2 or more are neither stored nor reported;
                // only the queue drain below runs.
                if (result.getResultCode() < 2) {
                    GlobalValues.setMalwareStore(result, port);
                    deliverMalwareResult(scanType, removeType, dangerAction, 1);
                }
            } else if (result.getResultCode() < 2) {
                // Dialog mode stores the result and posts the follow-up action, then returns
                // before drainQueue, so the queue is not drained on this path.
                saveResultAndNotify(notifyAction, port, removeType, result);
                return;
            }
        }

        // Reached on every other path, including handled negative types, null results and ignored
        // result codes.
        ScanController.drainQueue(scanManager);
    }

    /**
     * The result is stored first, so when the handler processes the action later on the main
     * looper, the result is already in its store.
     */
    private void saveResultAndNotify(int action, int port, boolean removeType,
                                     ScanResult result) {
        GlobalValues.setMalwareStore(result, port);

        Bundle bundle = new Bundle();
        bundle.putInt(Constants.DX_ACTION, action);
        bundle.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, removeType);
        sendToHandler(bundle);
    }

    /**
     * Same launch flags and error handling as showUninstallDialog, but opens the file removal
     * dialog.
     */
    private void showRemoveFileDialog(boolean removeType) {
        try {
            Intent intent = new Intent(DroidXLibraryService.this, DialogRemoveFile.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra(Constants.DX_MALWARE_REMOVE_TYPE, removeType);

            getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            DXLog.LOGE(TAG, DroidXLibraryManager.decryptString(""));
        }
    }

    /**
     * Type 64 goes to the real-time callback and 19 to the plain malware callback; any other type
     * is dropped. As in deliverMalwareResult, a missing listener stops the service.
     */
    private void notifyListener(int type, int val) {

        if (callbackListener == null) {
            DXLog.LOGE(TAG, DroidXLibraryManager.decryptString(""));
            stopSelf();
            return;
        }

        if (type == 64) {

            callbackListener.callbackRealTimeMalware(val);

        } else if (type == 19) {

            callbackListener.callbackMalware(val);

        }
    }


    /**
     * Each receiver is registered only when its GlobalValues option is on, and the SD card
     * receiver only below API level 28. An existing receiver object is reused rather than
     * recreated.
     */
    private void registerReceivers() {
        if (GlobalValues.getPackageInstallReceiverOption()) {
            DXLog.LOGD(TAG, DroidXLibraryManager.decryptString(""));
            if (packageInstallReceiver == null) {
                packageInstallReceiver = new PackageInstallReceiver();
            }

            IntentFilter packageReceiverFilter = new IntentFilter();
            packageReceiverFilter.addAction(DroidXLibraryManager.decryptString(""));
            packageReceiverFilter.addDataScheme(DroidXLibraryManager.decryptString(""));

            registerReceiver(packageInstallReceiver, packageReceiverFilter);
        }

        if (GlobalValues.getSDCardMountReceiverOption() && Build.VERSION.SDK_INT < 28) {
            if (sdCardMountReceiver == null) {
                sdCardMountReceiver = new SDCardMountedReceiver();
            }

            IntentFilter packageReceiverFilter = new IntentFilter();
            packageReceiverFilter.addAction(DroidXLibraryManager.decryptString(""));
            packageReceiverFilter.addDataScheme(DroidXLibraryManager.decryptString(""));
            registerReceiver(sdCardMountReceiver, packageReceiverFilter);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, DroidXLibraryManager.decryptString(""));

        // Receivers are unregistered first, so no broadcasts arrive during teardown. The engine is
        // stopped before the handler's pending messages are removed. The executor is shut down
        // only when a handler existed.
        unregisterReceivers();
        cancelSummaryNotification();
        cleanUpStore();
        if (this.callbackListener != null) {
            this.callbackListener = null;
        }

        if (this.scanManager != null) {
            this.scanManager.stopEngine();
        }
        this.scanManager = null;

        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;

            executor.shutdownNow();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DXLog.LOGD(TAG, DroidXLibraryManager.decryptString(""));

        handleStartIntent(intent, startId);

        // START_NOT_STICKY: if the system kills the service, it is not recreated until a new start
        // or bind arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DXLog.LOGD(TAG, DroidXLibraryManager.decryptString(""));

        // The handler must exist before any start or bind delivers a message, since sendToHandler
        // drops bundles while it is null.
        handler = new ServiceMessageHandler(this, Looper.getMainLooper());
        commonPolicy = new CommonPolicy(this);
        scanManager = new ScanController(this, this);

        setUpServiceCallback();
    }

    /**
     * Called from both onDestroy and onTaskRemoved, so the stores can be cleaned twice in one
     * shutdown.
     */
    private void cleanUpStore() {
        new ResultCleaner(getApplicationContext()).clean();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DXLog.LOGD(TAG, DroidXLibraryManager.decryptString(""));
        // The engine is stopped on unbind whenever a scan controller exists.
        if (this.scanManager != null) {
            this.scanManager.stopEngine();
        }

        boolean needRebind = false;
        // On Android 8.0+ the service also stops itself and returns true, which asks the system to
        // call onRebind instead of onBind if a client binds again while this instance lives. Older
        // versions return false and keep running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopSelf();
            needRebind = true;
        }

        return needRebind;
    }

    @Override
    public void sendMessage(Bundle bundle) {
        // A null handler is logged here as an error, instead of the debug line that sendToHandler
        // would write.
        if (handler != null) {
            sendToHandler(bundle);
        } else {
            DXLog.LOGE(TAG, DroidXLibraryManager.decryptString(""));
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        DXLog.LOGD(TAG, DroidXLibraryManager.decryptString(""));

        // On Android 8.0+ each bind posts action 0 before the binder is returned; that message
        // runs later on the main looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyBoundAction();
        }

        return binder;
    }

    /**
     * Cancels only the notification with id -60876, and skips the cancel if the system service is
     * unavailable.
     */
    private void cancelSummaryNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(DroidXLibraryManager.decryptString(""));
        if (notificationManager != null) {
            notificationManager.cancel(-60876);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        DXLog.LOGD(TAG, DroidXLibraryManager.decryptString(""));

        // The same notification and store cleanup as onDestroy runs before stopSelf, and onDestroy
        // then repeats both.
        cancelSummaryNotification();
        cleanUpStore();
        stopSelf();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d(TAG, DroidXLibraryManager.decryptString("") + level);
        // Stops on the three running-pressure levels and on COMPLETE. UI_HIDDEN, BACKGROUND and
        // MODERATE go to the superclass instead.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL
                || level == TRIM_MEMORY_COMPLETE
                || level == TRIM_MEMORY_RUNNING_LOW
                || level == TRIM_MEMORY_RUNNING_MODERATE) {
            stopSelf();
        } else {
            super.onTrimMemory(level);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        DXLog.LOGD(TAG, DroidXLibraryManager.decryptString(""));
    }


    private void unregisterReceivers() {
        DXLog.LOGD(TAG, DroidXLibraryManager.decryptString(""));
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. A field is cleared only after its own unregister succeeds, and the catch
        // just logs.
        try {
            if (packageInstallReceiver != null) {
                unregisterReceiver(packageInstallReceiver);
                packageInstallReceiver = null;
            }

            if (sdCardMountReceiver != null) {
                unregisterReceiver(sdCardMountReceiver);
                sdCardMountReceiver = null;
            }

        } catch (IllegalArgumentException e) {
            DXLog.LOGE(TAG, DroidXLibraryManager.decryptString("") + e.getMessage());
        }
    }

    private void setUpServiceCallback() {
        // Publishes a ControllerCallback built around this instance through
        // ServiceCallbackController during onCreate.
        ServiceCallbackController.setServiceCallback(new ControllerCallback(this));
        DXLog.LOGD(DroidXLibraryManager.decryptString(""), DroidXLibraryManager.decryptString(""));
    }

    @Override
    public void setDXCallbackListener(DroidXCallbackListenerV2 droidXCallbackListenerV2) {
        // Until this is called, deliverMalwareResult and notifyListener find no listener and stop
        // the service.
        this.callbackListener = droidXCallbackListenerV2;
    }

    // accessors for the library's handlers and tasks
    public static String getTag() { return TAG; }
    /**
     * These static helpers take the service instance explicitly, so other library classes can read
     * and change its private state; they add no checks or synchronization of their own.
     */
    public static DroidXCallbackListenerV2 getCallbackListener(DroidXLibraryService service) { return service.callbackListener; }
    public static CommonPolicy getCommonPolicy(DroidXLibraryService service) { return service.commonPolicy; }
    public static ExecutorService getExecutor(DroidXLibraryService service) { return service.executor; }
    /**
     * Recomputes the permission bit mask on each call rather than caching it.
     */
    public static int getPermissionBits(DroidXLibraryService service) { return service.computePermissionBits(); }
    public static ScanController getScanManager(DroidXLibraryService service) { return service.scanManager; }
    public static int getScanType(DroidXLibraryService service) { return service.scanType; }
    public static void setScanType(DroidXLibraryService service, int scanType) { service.scanType = scanType; }
    public static boolean isStarted(DroidXLibraryService service) { return service.started; }
    public static void setStarted(DroidXLibraryService service, boolean started) { service.started = started; }
    public static void registerReceiversFor(DroidXLibraryService service) { service.registerReceivers(); }
    public static void sendBundle(DroidXLibraryService service, Bundle bundle) { service.sendToHandler(bundle); }
    public static void showUninstallDialogFor(DroidXLibraryService service, boolean removeType) { service.showUninstallDialog(removeType); }
    public static void showRemoveFileDialogFor(DroidXLibraryService service, boolean removeType) { service.showRemoveFileDialog(removeType); }
    /**
     * Entry point for scan results from other library classes; see processScanResult for how
     * dangerType is mapped.
     */
    public static void forwardScanResult(DroidXLibraryService service, int dangerType, boolean removeType, ScanResult result) {
        service.processScanResult(dangerType, removeType, result);
    }
    public static void handleScanWithTypeFor(DroidXLibraryService service, boolean removeType, int dangerAction, int resultCode) {
        service.handleScanWithType(removeType, dangerAction, resultCode);
    }
}
