/*
 * Dispatches service messages by the integer action code in each message's Bundle to the matching
 * step: init, root check, engine and policy update, malware scans, removal dialogs, progress and
 * receiver registration. Every branch reads the live service through a weak reference and works
 * through its static accessors (executor, scan manager, common policy, callback listener, started
 * flag, scan type) and the shared GlobalValues state. Update reporting depends on order: action 2
 * sets the started flag that actions 3 and 4 require before they report. Most scan and root
 * actions first check whether the policy has expired and, if so, report an empty result instead of
 * scanning.
 */
package net.melvivio.d3o.library;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class ServiceMessageHandler extends Handler {
    /**
     * Held weakly so queued messages do not keep the service alive; once it is collected,
     * handleMessage drops every message.
     */
    private final WeakReference<DroidXLibraryService> serviceRef;

    /**
     * The looper decides which thread runs handleMessage, and that thread is the one blocked while
     * action 8 waits for the root check.
     */
    public ServiceMessageHandler(DroidXLibraryService service, Looper looper) {
        super(looper);

        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle bundle = msg.getData();
        DroidXLibraryService service = serviceRef.get();

        // Later branches call getScanManager without a null check, so these two guards are what
        // make those calls valid.
        if (service == null) return;
        if (DroidXLibraryService.getScanManager(service) == null) return;

        // Bundle.getInt returns 0 when the key is absent, so a message without an action code
        // falls into case 0 and registers receivers.
        int dxAction = bundle.getInt(Constants.DX_ACTION);
        switch (dxAction) {
            case 1:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                // The init work runs off this handler's thread on the service executor.
                DroidXLibraryService.getExecutor(service).execute(new InitTask(this, service));
                break;
            case 8:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                // A missing result code defaults to 0, which counts as success and triggers the
                // root check below.
                int initResult = bundle.getInt(Constants.DX_INIT_COMPLETE_RESULT_CODE, 0);

                // a successful init is followed by a blocking root check on the executor
                if (initResult == 0) {
                    Future<Integer> futureResult =
                            DroidXLibraryService.getExecutor(service).submit(new RootCheckTask(this, service));

                    try {
                        // Waits for the root check and replaces the init result with its value; if
                        // the task fails or the wait is interrupted, initResult keeps its prior
                        // value of 0.
                        initResult = futureResult.get();
                    } catch (ExecutionException | InterruptedException e) {
                        if (e instanceof InterruptedException)
                            Thread.currentThread().interrupt();
                    }
                }

                DXLog.LOGT(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString("") + Thread.currentThread());

                if (DroidXLibraryService.getCallbackListener(service) != null)
                    DroidXLibraryService.getCallbackListener(service).callbackInit(initResult);
                break;
            case 4:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                int engineUpdateResult = bundle.getInt(Constants.DX_ENGINE_UPDATE);
                // Reports only while an update started by action 2 is in progress; clearing the
                // flag afterwards makes a repeated action 4 do nothing until action 2 runs again.
                if (DroidXLibraryService.isStarted(service) && DroidXLibraryService.getCallbackListener(service) != null) {
                    // An earlier nonzero stored result wins; only when none was stored is a failed
                    // engine update mapped to 7. Example: stored 0 and engine result 3 reports 7,
                    // while stored 5 reports 5 whatever the engine result is.
                    if (GlobalValues.getUpdateResult() == 0 && engineUpdateResult != 0) {
                        GlobalValues.setUpdateResult(7);
                    }
                    DroidXLibraryService.getCallbackListener(service).callbackUpdate(GlobalValues.getUpdateResult());
                    DroidXLibraryService.setStarted(service, false);
                }
                break;
            case 3:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));

                // Stays 0 when there is no policy object, which later takes the engine-update
                // branch.
                int policyUpdateResult = 0;
                if (DroidXLibraryService.getCommonPolicy(service) != null)
                    policyUpdateResult = DroidXLibraryService.getCommonPolicy(service).getPolicyResult();

                // Only positive results are stored globally; a negative result is still reported
                // below but leaves GlobalValues unchanged.
                if (policyUpdateResult > 0) GlobalValues.setUpdateResult(policyUpdateResult);

                if (DroidXLibraryService.isStarted(service)) {
                    // An expired policy ends the update with the policy result even when that
                    // result is 0.
                    if (DroidXLibraryService.getCommonPolicy(service) != null &&
                            DroidXLibraryService.getCommonPolicy(service).getPolicyExpired()) {
                        if (DroidXLibraryService.getCallbackListener(service) != null)
                            DroidXLibraryService.getCallbackListener(service).callbackUpdate(policyUpdateResult);
                        DroidXLibraryService.setStarted(service, false);
                    } else if (policyUpdateResult == 0) {
                        // Does not report or clear the started flag here, so the update stays open
                        // for the engine step.
                        DroidXLibraryService.getScanManager(service).updateEngine();
                    } else {
                        if (DroidXLibraryService.getCallbackListener(service) != null)
                            DroidXLibraryService.getCallbackListener(service).callbackUpdate(policyUpdateResult);
                        DroidXLibraryService.setStarted(service, false);
                    }
                }
                break;
            case 2:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                // Sets the flag that cases 3 and 4 test before they report, then resets the update
                // check and loads the policy.
                DroidXLibraryService.setStarted(service, true);
                GlobalValues.initUpdateCheck();
                if (DroidXLibraryService.getCommonPolicy(service) != null)
                    DroidXLibraryService.getCommonPolicy(service).load();
                break;
            case 16:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                // With an expired policy the root check is skipped and callbackRoot receives 0.
                if (DroidXLibraryService.getCommonPolicy(service) != null &&
                        DroidXLibraryService.getCommonPolicy(service).getPolicyExpired()) {
                    if (DroidXLibraryService.getCallbackListener(service) != null)
                        DroidXLibraryService.getCallbackListener(service).callbackRoot(0);
                } else {
                    DroidXLibraryService.getScanManager(service).checkRooting();
                }
                break;
            // Same as case 16 but calls the extended rooting check.
            case 26:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                if (DroidXLibraryService.getCommonPolicy(service) != null &&
                        DroidXLibraryService.getCommonPolicy(service).getPolicyExpired()) {
                    if (DroidXLibraryService.getCallbackListener(service) != null)
                        DroidXLibraryService.getCallbackListener(service).callbackRoot(0);
                } else {
                    DroidXLibraryService.getScanManager(service).checkRootingEx();
                }
                break;
            case 64:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                if (DroidXLibraryService.getCommonPolicy(service) != null &&
                        DroidXLibraryService.getCommonPolicy(service).getPolicyExpired()) {

                    // Without braces the else pairs with the inner if: no listener means nothing
                    // is reported. Dialog mode reports a count of 0; otherwise it reports result
                    // 1, 1 with an empty map.
                    if (DroidXLibraryService.getCallbackListener(service) != null)
                        if (GlobalValues.isbDefaultRemoveDialogMode())
                            DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                        else
                            DroidXLibraryService.getCallbackListener(service).callbackMalwareResult(1, 1, new HashMap<>());

                } else {
                    String packageName = bundle.getString(Constants.DX_PACKAGE_NAME);
                    // Removes a fixed substring from the package name before it is used as the
                    // scan target; a missing name falls back to a fixed string.
                    String scanTarget = packageName != null
                            ? packageName.replace(DroidXLibraryManager.decryptString(""), "")
                            : DroidXLibraryManager.decryptString("");
                    // Resets malware store 3 before the scan fills it; action 48 reads the same
                    // store.
                    GlobalValues.initMalwareStore(3);
                    ScanController.startScanWith(
                            DroidXLibraryService.getScanManager(service), 64, scanTarget, false);
                }
                break;
            // Both actions share one path and pass their own code through to the scan. No store is
            // reset here and no target is given.
            case 17:
            case 18:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                if (DroidXLibraryService.getCommonPolicy(service) != null &&
                        DroidXLibraryService.getCommonPolicy(service).getPolicyExpired()) {

                    if (DroidXLibraryService.getCallbackListener(service) != null) {
                        // Reports full progress before the empty result so a progress display can
                        // finish.
                        DroidXLibraryService.getCallbackListener(service).updateProgress(100, "");

                        if (GlobalValues.isbDefaultRemoveDialogMode())
                            DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                        else
                            DroidXLibraryService.getCallbackListener(service).callbackMalwareResult(1, 1, new HashMap<>());
                    }
                } else {
                    ScanController.startScanWith(
                            DroidXLibraryService.getScanManager(service), dxAction, null, false);
                }
                break;
            case 19:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                if (DroidXLibraryService.getCommonPolicy(service) != null &&
                        DroidXLibraryService.getCommonPolicy(service).getPolicyExpired()) {
                    if (DroidXLibraryService.getCallbackListener(service) != null) {
                        if (GlobalValues.isbDefaultRemoveDialogMode())
                            DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                        else
                            DroidXLibraryService.getCallbackListener(service).callbackMalwareResult(1, 1, new HashMap<>());
                    }
                    // Leaving the switch here keeps the scan below from starting, taking the place
                    // of an else branch.
                    break;
                }

                // Bundle.getString returns null when the path key is absent, and that null is
                // passed on as the scan target.
                String dxPathName = bundle.getString(Constants.DX_FILE_PATH);
                GlobalValues.initMalwareStore(3);
                ScanController.startScanWith(
                        DroidXLibraryService.getScanManager(service), 19, dxPathName, false);
                break;

            case 65:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                if (DroidXLibraryService.getCommonPolicy(service) != null &&
                        DroidXLibraryService.getCommonPolicy(service).getPolicyExpired()) {
                    if (DroidXLibraryService.getCallbackListener(service) != null) {
                        if (GlobalValues.isbDefaultRemoveDialogMode())
                            DroidXLibraryService.getCallbackListener(service).callbackMalware(0);
                        else
                            DroidXLibraryService.getCallbackListener(service).callbackMalwareResult(1, 1, new HashMap<>());
                    }
                } else {
                    String path = bundle.getString(Constants.DX_FILE_PATH);
                    // Uses store 4 where the other scans use 3; action 49 reads store 4.
                    GlobalValues.initMalwareStore(4);
                    ScanController.startScanWith(
                            DroidXLibraryService.getScanManager(service), 65, path, false);
                }
                break;
            case 48:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));

                int fileCount = 0;
                // The remove-type flag picks the store: true reads store 1, false reads store 3.
                // The count is computed even when there is no listener.
                if (bundle.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE))
                    fileCount = GlobalValues.getMalwareStore(1).size();
                else
                    fileCount = GlobalValues.getMalwareStore(3).size();
                if (DroidXLibraryService.getCallbackListener(service) != null) {
                    // Scan type 1 reports the count, 2 reports it as real-time and drains the scan
                    // queue, 3 only drains, and any other type does nothing.
                    switch (DroidXLibraryService.getScanType(service)) {
                        case 1:
                            DroidXLibraryService.getCallbackListener(service).callbackMalware(fileCount);
                            break;
                        case 2:
                            DroidXLibraryService.getCallbackListener(service).callbackRealTimeMalware(fileCount);
                            ScanController.drainQueue(DroidXLibraryService.getScanManager(service));
                            break;
                        case 3:
                            ScanController.drainQueue(DroidXLibraryService.getScanManager(service));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 49:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));

                int fileWithTypeCount = 0;
                // Mirrors action 48 with stores 2 and 4 in place of 1 and 3.
                if (bundle.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE))
                    fileWithTypeCount = GlobalValues.getMalwareStore(2).size();
                else
                    fileWithTypeCount = GlobalValues.getMalwareStore(4).size();

                if (DroidXLibraryService.getCallbackListener(service) != null) {
                    switch (DroidXLibraryService.getScanType(service)) {
                        case 1:
                            DroidXLibraryService.getCallbackListener(service).callbackMalware(fileWithTypeCount);
                            break;
                        case 2:
                            DroidXLibraryService.getCallbackListener(service).callbackRealTimeMalware(fileWithTypeCount);
                            ScanController.drainQueue(DroidXLibraryService.getScanManager(service));
                            break;
                        case 3:
                            ScanController.drainQueue(DroidXLibraryService.getScanManager(service));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 96:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));

                int dxScanType = bundle.getInt(Constants.DX_SCAN_TYPE);
                // The cast assumes the serialized value is a ScanResult; a missing key gives null,
                // which is forwarded as is.
                ScanResult scanResult = (ScanResult) bundle.getSerializable(Constants.DX_SCAN_RESULT);

                DroidXLibraryService.forwardScanResult(service, dxScanType, bundle.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE), scanResult);
                break;

            case 32:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                // Both dialog actions pass only the remove-type flag; which entries are shown is
                // left to the service.
                DroidXLibraryService.showUninstallDialogFor(service, bundle.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE));
                break;
            case 33:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                DroidXLibraryService.showRemoveFileDialogFor(service, bundle.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE));
                break;
            case 80:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));

                // A missing key gives 0 for both the percent and the file total.
                int percent = bundle.getInt(DroidXLibraryManager.decryptString(""));
                int totalFiles = bundle.getInt(DroidXLibraryManager.decryptString(""));

                DroidXLibraryService.handleScanWithTypeFor(service, bundle.getBoolean(Constants.DX_MALWARE_REMOVE_TYPE), percent, totalFiles);
                break;

            case 0:
                DXLog.LOGD(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
                DroidXLibraryService.registerReceiversFor(service);
                // The intro toast is shown only when the global intro-view flag is set, after
                // receivers are registered.
                if (GlobalValues.getIntroView()) {
                    showIntroToast(service.getApplicationContext());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Looks up a string resource by name in the application's own package at runtime and shows it
     * as a short toast.
     */
    private void showIntroToast(Context context) {
        int resId = context.getResources().getIdentifier(DroidXLibraryManager.decryptString(""),
                DroidXLibraryManager.decryptString(""), context.getPackageName());
        final String msg = context.getString(resId);

        if (msg == null) return;

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
