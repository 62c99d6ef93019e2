/*
 * Runs one engine job on a background thread, chosen by the code stored in its RootingSession: an
 * engine update, rooting checks, scans of running processes, of a single package or of an APK
 * file, or folder and installed-app scans driven by the native engine. run() checks the engine and
 * the code, takes one branch, and writes results, progress and scan target back into the session.
 * Its finally block then notifies the registered CompletionListeners. Callers pass a payload that
 * fits the mode, start the thread, and read the outcome through getState once notified. Progress
 * during long scans goes out as separate sessions with code 12 through sendSession.
 */
package net.melvivio.d3o.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineJNI;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;
import net.melvivio.droidx3.provide.Const;

public class ScanThread2 extends Thread {
    /**
     * Result holder for this job: run() reads the mode from its error code and writes results,
     * progress and scan target into it; other code reads it through getState.
     */
    private RootingSession state;
    private Context context;
    /**
     * Input that depends on the mode and is cast inside run(): a folder String for code 4, an
     * ArrayList<String> for 5, a List of RunningAppProcessInfo for 1, a String[] of package name
     * and source path for 13, an APK path String for 14, and a ResultCallback for 11.
     */
    private Object payload;

    public final BEngineLibraryHelper engineHelper;

    /**
     * Read only by collectInstalledApps; nothing in this class assigns it after initialization, so
     * system apps are skipped there.
     */
    private int includeSystemApps = 0;     //'1' means include system app.

    /**
     * Copy-on-write set: notifyListenersComplete iterates a snapshot, so listeners may be added or
     * removed from other threads during notification, and adding the same listener twice has no
     * effect.
     */
    private final Set<CompletionListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Stores the job code as the session's error code; run() dispatches on that value, so it must
     * be one of the accepted modes or the thread exits without doing any work.
     */
    private ScanThread2(final BEngineLibraryHelper helper, Context context, int code, Object o) {
        super();
        this.engineHelper = helper;
        this.context = context;
        this.payload = o;
        this.state = new RootingSession(helper);
        RootingSession.setErrorCode(state, code);
    }

    /**
     * Delegates to the private constructor; the marker argument is not stored.
     */
    public ScanThread2(BEngineLibraryHelper helper, Context context, int code, Object o, AccessMarker marker) {
        this(helper, context, code, o);
    }

    /**
     * Every exit path, including the early returns and any exception caught below, ends in the
     * finally block, so listeners are notified exactly once per run.
     */
    @Override
    public void run() {

        try {

            // Without a ready engine nothing is scanned and the session is left untouched, but
            // listeners are still notified.
            if (!BEngineLibraryHelper.isEngineReady(this.engineHelper)) {
                DXLog.LOGW(ServiceCallbackController.xorDecodeString(""), Const.xorDecodeLiteral(""));
                return;
            }

            // A null context is rejected here only when the code is -1; the other modes check the
            // context themselves where they need it.
            if (context == null && RootingSession.getErrorCode(state) == -1) {
                DXLog.LOGW(ServiceCallbackController.xorDecodeString(""), Const.xorDecodeLiteral(""));
                return;
            }

            // Clears earlier scan results first; branches that produce results install a fresh
            // list before adding to it, and modes that return early leave the results null.
            RootingSession.setScanResults(state, (ArrayList<ScanResult>) null);

            // Accepted modes; any other code, including the negative ones used later in this
            // method, ends the run with no work.
            if (RootingSession.getErrorCode(state) != 7
                    && RootingSession.getErrorCode(state) != 0
                    && RootingSession.getErrorCode(state) != 1
                    && RootingSession.getErrorCode(state) != 2
                    &&  RootingSession.getErrorCode(state) != 10
                    &&  RootingSession.getErrorCode(state) != 4
                    && RootingSession.getErrorCode(state) != 5
                    && RootingSession.getErrorCode(state) != 8
                    && RootingSession.getErrorCode(state) != 9
                    && RootingSession.getErrorCode(state) != 11
                    && RootingSession.getErrorCode(state) != 13
                    && RootingSession.getErrorCode(state) != 14
            ) {
                return;
            }

            // engine update
            if (RootingSession.getErrorCode(state) == 10) {
                // The update outcome is kept as the session's last code for the caller to read.
                final int i = BEngineLibraryHelper.runUpdate(this.engineHelper, context);
                RootingSession.setLastCode(state, i);
                return;
            }

            //루팅 체크
            if (RootingSession.getErrorCode(state) == 9) {
                // Synchronous rooting check; the engine returns one string that holds either an
                // error report or separator-delimited records.
                final String rootingResults = BEngineJNI.RootingCheck(context, 0);

                // A fresh list is installed even when the engine returns null or an empty string,
                // so callers see an empty list rather than stale entries.
                RootingSession.setRootingResults(state, new ArrayList<>());

                if (rootingResults != null && rootingResults.length() > 0) {
                    // engine error reported instead of results
                    if (rootingResults.startsWith(ServiceCallbackController.xorDecodeString(""))) {
                        DXLog.LOGE(Const.xorDecodeLiteral(""), ServiceCallbackController.xorDecodeString("") + rootingResults);

                        final String[] result = rootingResults.substring(2).split(Const.xorDecodeLiteral(""));
                        final RootingResult RootingResult = new RootingResult();

                        if (ServiceCallbackController.xorDecodeString("").equals(result[0])) {
                            RootingResult.setType(-2);
                        } else {
                            RootingResult.setType(-1);
                        }
                        RootingSession.getRootingResults(state).add(RootingResult);

                        return;
                    }

                    final String[] data = rootingResults.split(Const.xorDecodeLiteral(""));

                    // Only pieces that start with the record marker are parsed; the first one with
                    // fewer than four fields stops the loop, and records already added are kept.
                    for (final String d : data) {
                        if (d.startsWith(ServiceCallbackController.xorDecodeString(""))) {
                            final String[] result = d.split(Const.xorDecodeLiteral(""));
                            if (result.length < 4) {
                                break;
                            }

                            final RootingResult object = new RootingResult();
                            try {
                                // A non-numeric type becomes 0; fields 1 to 3 are path,
                                // description and detail, in that order.
                                object.setType(Integer.parseInt(result[0]));
                            } catch (final Exception e) {
                                object.setType(0);
                            }
                            object.setPath(result[1]);
                            object.setDescription(result[2]);
                            object.setDetailDescription(result[3]);
                            RootingSession.getRootingResults(state).add(object);
                        }
                    }
                }

                return;
            } else if (RootingSession.getErrorCode(state) == 11) {
                // The payload is registered as the engine listener before the extended check
                // starts, so in this mode it must be a ResultCallback.
                BEngineJNI.setListener((ResultCallback) payload);
                BEngineJNI.RootingCheckEx(0);

                RootingSession.setRootingResults(state, new ArrayList<>());      // 이전 데이터는 초기화

                // With an empty result cache the synchronous check runs and its records are folded
                // into a single summary result; otherwise the cached entries are converted one by
                // one.
                if (BEngineLibraryHelper.getResultCache(this.engineHelper).isEmpty()) {
                    String rootingResults = BEngineJNI.RootingCheck(context, 0);

                    if (rootingResults != null && rootingResults.length() > 0) {
                        // Same error handling as code 9: one result of type -2 or -1, chosen by
                        // the first field after the two-character prefix.
                        if (rootingResults.startsWith(Const.xorDecodeLiteral(""))) {
                            DXLog.LOGE(ServiceCallbackController.xorDecodeString(""), Const.xorDecodeLiteral("") + rootingResults);

                            final String[] result = rootingResults.substring(2).split(ServiceCallbackController.xorDecodeString(""));
                            final RootingResult RootingResult = new RootingResult();

                            if(Const.xorDecodeLiteral("").equals(result[0])) {
                                RootingResult.setType(-2);
                            } else {
                                RootingResult.setType(-1);
                            }

                            RootingSession.getRootingResults(state).add(RootingResult);
                            return;
                        }

                        final String[] data = rootingResults.split(ServiceCallbackController.xorDecodeString(""));

                        // One RootingResult holds the winning record; it is added even when no
                        // record matched, with whatever fields were set on it.
                        final RootingResult RootingResult = new RootingResult();
                        // keeps the entry with the lowest type value
                        int superType = 14336;  // 14 * 1024

                        for (final String d : data) {
                            if (d.startsWith(Const.xorDecodeLiteral(""))) {
                                final String[] result = d.split(ServiceCallbackController.xorDecodeString(""));

                                if (result.length < 4) {
                                    break;
                                }

                                int type = 0;
                                try {
                                    type = Integer.parseInt(result[0]);
                                } catch (final Exception e) {
                                    type = 0;
                                }

                                // A negative type only overwrites the type; path and descriptions
                                // from any earlier winner stay, and superType does not change.
                                if (type < 0) {
                                    RootingResult.setType(type);
                                } else {
                                    final String name = result[2];
                                    if (name.equals(Const.xorDecodeLiteral(""))) {
                                        // For this name, the path suffix decides between rank 8192
                                        // and rank 12288.
                                        if (result[1].endsWith(Const.xorDecodeLiteral(""))) {
                                            if (superType > 8192) {
                                                superType = 8192;
                                                RootingResult.setType(8192);
                                                RootingResult.setPath(result[1]);
                                                RootingResult.setDescription(result[2]);
                                                RootingResult.setDetailDescription(result[3]);
                                            }
                                        } else {
                                            if (superType > 12288) {
                                                superType = 12288;
                                                RootingResult.setType(12288);
                                                RootingResult.setPath(result[1]);
                                                RootingResult.setDescription(result[2]);
                                                RootingResult.setDetailDescription(result[3]);
                                            }
                                        }
                                    } else if (name.equals(ServiceCallbackController.xorDecodeString(""))) {
                                        if (superType > 10240) {
                                            superType = 10240;
                                            RootingResult.setType(10240);
                                            RootingResult.setPath(result[1]);
                                            RootingResult.setDescription(result[2]);
                                            RootingResult.setDetailDescription(result[3]);
                                        }
                                    } else if (name.equals(Const.xorDecodeLiteral(""))
                                            || name.equals(ServiceCallbackController.xorDecodeString(""))) {
                                        if (superType > 12288) {
                                            superType = 12288;
                                            RootingResult.setType(12288);
                                            RootingResult.setPath(result[1]);
                                            RootingResult.setDescription(result[2]);
                                            RootingResult.setDetailDescription(result[3]);
                                        }
                                    }
                                }
                            }
                        }

                        RootingSession.getRootingResults(state).add(RootingResult);

                        return;
                    }
                } else {                        // use the cached results
                    // Cached keys are result ids; the raw cache is cast to Long keys and String
                    // values.
                    for (Long i : (Set<Long>) BEngineLibraryHelper.getResultCache(this.engineHelper).keySet()) {
                        // Handle Error Code
                        if (i < 0) {
                            final RootingResult RootingResult = new RootingResult();

                            if (i == -20L) {
                                RootingResult.setType(-2);
                            } else {
                                RootingResult.setType(-1);
                            }

                            RootingSession.getRootingResults(state).clear();
                            RootingSession.getRootingResults(state).add(RootingResult);
                            return;
                        }

                        final String[] detail = ((String) BEngineLibraryHelper.getResultCache(this.engineHelper).get(i))
                                .split(ServiceCallbackController.xorDecodeString(""));
                        // A value with fewer than two fields ends the loop; entries already
                        // converted are kept.
                        if (detail.length < 2) {
                            break;
                        }

                        final RootingResult RootingResult = new RootingResult();

                        // The type keeps the id modulo 1024 and sets bit 0x400. Example: key 2053
                        // gives 2053 % 1024 = 5, and 5 | 0x400 = 1029.
                        int resultCode = (int) (Math.abs(i) % 1024);
                        RootingResult.setType(resultCode | 0x400);
                        RootingResult.setPath(detail[1]);
                        RootingResult.setDescription(detail[0]);

                        RootingSession.getRootingResults(state).add(RootingResult);
                    }
                }
                return;
            }

            // Reached only by codes 0, 1, 2, 4, 5, 7, 8, 13 and 14, since codes 9, 10 and 11 have
            // all returned by now; setActionStop is called with 0 before any scan begins.
            engineHelper.setActionStop(0, ServiceCallbackController.xorDecodeString(""));

            if (RootingSession.getErrorCode(state) == 4) {
                // The folder path goes to the engine and the code becomes -2, so the later folder
                // scan passes -2 to CountObjects and ScanObjectsThread; the path is also kept as
                // the error message.
                final String folder = (String) payload;
                BEngineJNI.SetFolderList(folder);
                RootingSession.setErrorCode(state, -2);
                RootingSession.setErrorMessage(state, (String)payload);
            }

            if (RootingSession.getErrorCode(state) == 5) {
                // Each folder is written followed by a newline, so a list of a and b becomes a,
                // newline, b, newline; a payload that is not a list leaves the code at 5.
                if (payload instanceof ArrayList) {
                    final ArrayList<String> list = (ArrayList<String>) payload;
                    final StringBuilder sb = new StringBuilder();
                    for (String entry : list) {
                        sb.append(entry);
                        sb.append('\n');
                    }
                    DXLog.LOGD(Const.xorDecodeLiteral(""), ServiceCallbackController.xorDecodeString("") + sb);
                    BEngineJNI.SetFolderList(sb.toString());

                    RootingSession.setErrorCode(state, -2);
                    RootingSession.setMessages(state, list);
                }
            }

            // scan running processes
            if (RootingSession.getErrorCode(state) == 1) {
                // The progress total is the number of processes; the loop returns as soon as the
                // engine state count reads 1, keeping the results found so far.
                final List<ActivityManager.RunningAppProcessInfo> mRunningAppProcessInfos =
                        (List<ActivityManager.RunningAppProcessInfo>) payload;

                RootingSession.setScanResults(state, new ArrayList<>());
                DXLog.LOGD(Const.xorDecodeLiteral(""), ServiceCallbackController.xorDecodeString("") + mRunningAppProcessInfos.size());

                RootingSession.setProgress(state, mRunningAppProcessInfos.size());
                int invokeCount = 0;

                for (final ActivityManager.RunningAppProcessInfo RunningAppProcessInfo : mRunningAppProcessInfos) {

                    if (BEngineLibraryHelper.getEngineState().getCount() == 1) {
                        //브레이크 오프 발생!
                        return;
                    }

                    final ScanResult scanResult = new ScanResult();
                    scanResult.setPackageName(RunningAppProcessInfo.processName);
                    scanResult.setType(0);

                    // Without a context no package can be resolved, so every process is skipped
                    // and the list stays empty.
                    if (context == null) {
                        continue;
                    }

                    final PackageManager pm = context.getPackageManager();
                    PackageInfo packageInfo;
                    try {
                        // Process names are looked up as package names; a process with no matching
                        // package is skipped.
                        packageInfo = pm.getPackageInfo(RunningAppProcessInfo.processName, 0);
                    } catch (final PackageManager.NameNotFoundException e) {
                        DXLog.LOGD(Const.xorDecodeLiteral(""), ServiceCallbackController.xorDecodeString(""));
                        continue;
                    }
                    final String packageSource = packageInfo.applicationInfo.sourceDir;
                    // Packages whose source path starts with the excluded prefix are not scanned.
                    if (packageSource != null && packageSource.startsWith(Const.xorDecodeLiteral(""))) {
                        continue;
                    }
                    scanResult.setTargetPath(packageSource);

                    String package_info = null;
                    ScanResult beenResult = null;

                    package_info = BEngineJNI.ScanPackage(packageSource, BEngineLibraryHelper.getDefaultResult(this.engineHelper));

                    DXLog.LOGD(ServiceCallbackController.xorDecodeString(""),
                            scanResult.getPackageName() + Const.xorDecodeLiteral("") + packageSource + ServiceCallbackController.xorDecodeString("") + package_info);

                    // A null or blank engine reply means there is nothing to report for this
                    // package.
                    if (package_info != null && !package_info.trim().equals("")) {
                        beenResult = BEngineLibraryHelper.toScanResult(this.engineHelper, package_info, scanResult);
                    }

                    if (beenResult != null) {
                        RootingSession.getScanResults(state).add(beenResult);
                        // Create Dummy RootingSession
                        RootingSession dummy = new RootingSession(engineHelper);
                        // A code-12 session reports progress: the total from this session, the
                        // running count of hits as the retry count, and the flagged path as the
                        // target. Example: the third flagged package sends a retry count of 3.
                        RootingSession.setErrorCode(dummy, 12);
                        RootingSession.setProgress(dummy, RootingSession.getProgress(state));
                        RootingSession.setRetryCount(dummy, ++invokeCount);
                        RootingSession.setScanTarget(dummy, beenResult.getTargetPath());
                        BEngineLibraryHelper.sendSession(this.engineHelper, dummy);
                    }
                }
                return;
            } else if (RootingSession.getErrorCode(state) == 13) {
                // scan a single package given as { packageName, sourceDir }
                RootingSession.setScanResults(state, new ArrayList<>());

                // The payload is {packageName, sourceDir}; no package lookup is done, so the given
                // path is scanned as it is.
                final String[] t = (String[]) payload;
                final String packageName = t[0];
                final String packageSource = t[1];
                final ScanResult scanResult = new ScanResult();
                scanResult.setPackageName(packageName);
                scanResult.setType(0);
                scanResult.setTargetPath(packageSource);

                String package_info = null;
                ScanResult beenResult = null;

                package_info = BEngineJNI.ScanPackage(packageSource, BEngineLibraryHelper.getDefaultResult(this.engineHelper));

                DXLog.LOGD(Const.xorDecodeLiteral(""),
                        packageName + ServiceCallbackController.xorDecodeString("") + packageSource + Const.xorDecodeLiteral("") + package_info);

                if (package_info != null && !package_info.trim().equals("")) {
                    beenResult = BEngineLibraryHelper.toScanResult(this.engineHelper, package_info, scanResult);
                }

                if (beenResult != null) {
                    // On a hit the code stays 13 and the scan target is the package name rather
                    // than the path.
                    RootingSession.setErrorCode(state, 13);
                    RootingSession.setScanTarget(state, packageName);
                    RootingSession.getScanResults(state).add(beenResult);
                }
                return;

            } else if (RootingSession.getErrorCode(state) == 14) {
                // scan an APK file
                RootingSession.setScanResults(state, new ArrayList<>());

                ScanResult scanResult = new ScanResult();
                String pathToPackage = (String)payload;
                File apkFile = new File(pathToPackage);
                // File.length() returns 0 for a missing file, so missing files and files under
                // 1000 bytes end the run with empty results and no target.
                if (apkFile.length() < 1000) {
                    RootingSession.setScanTarget(state, null);
                    RootingSession.getScanResults(state).clear();
                    return;
                }
                if (context == null) {
                    RootingSession.setScanTarget(state, null);
                    RootingSession.getScanResults(state).clear();
                    return;
                }

                PackageInfo packageInfo = null;
                try {
                    PackageManager pm = context.getPackageManager();
                    // A null archive info does not stop the job: the scan goes on with no package
                    // name set.
                    packageInfo = pm.getPackageArchiveInfo(pathToPackage,
                            PackageManager.GET_ACTIVITIES);
                }
                catch (Exception e) {
                    RootingSession.setScanTarget(state, null);
                    RootingSession.getScanResults(state).clear();
                    return;
                }

                if (packageInfo != null) {
                    scanResult.setPackageName(packageInfo.applicationInfo.packageName);
                }
                scanResult.setTargetPath(pathToPackage);

                String package_info = null;
                ScanResult beenResult = null;

                package_info = BEngineJNI.ScanPackage(pathToPackage, BEngineLibraryHelper.getDefaultResult(this.engineHelper));

                DXLog.LOGD(ServiceCallbackController.xorDecodeString(""),
                        scanResult.getPackageName() + Const.xorDecodeLiteral("") + pathToPackage + ServiceCallbackController.xorDecodeString("") + package_info);

                if (package_info != null && !package_info.trim().equals("")) {
                    beenResult = BEngineLibraryHelper.toScanResult(this.engineHelper, package_info, scanResult);
                }

                if (beenResult != null) {
                    // Unlike code 13, the target recorded here is the file path.
                    RootingSession.setScanTarget(state, pathToPackage);
                    RootingSession.getScanResults(state).add(beenResult);
                }
                return;
            }

            // Code 2 becomes -1 and skips collection. Codes 4 and 5 were changed to -2 above and
            // so pass the != 5 test; code 5 keeps its value only when its payload was not a list.
            // A collection failure ends the run with no target.
            if (RootingSession.getErrorCode(state) == 2) {
                RootingSession.setErrorCode(state, -1);
            } else if (RootingSession.getErrorCode(state) != 5 && collectInstalledApps(0) != 0) {
                RootingSession.setScanTarget(state, null);
                RootingSession.getScanResults(state).clear();
                return;
            }

            int retryCount = 0;

            String optionPath = Const.xorDecodeLiteral("");
            // Code 7 asks the engine for the count of mode 4; all other codes use their own value.
            // The reply is parsed as the progress total and stays 1 if it is not numeric.
            if (RootingSession.getErrorCode(state) == 7) {
                optionPath = BEngineJNI.CountObjects(4);
            } else {
                optionPath = BEngineJNI.CountObjects(RootingSession.getErrorCode(state));
            }

            float interval = 1;
            try {
                interval = Integer.parseInt(optionPath);
            } catch (Exception e) {
                DXLog.LOGE(ServiceCallbackController.xorDecodeString(""), Const.xorDecodeLiteral("")+e.getMessage());
            }

            RootingSession.setProgress(state, (int) interval);
            // Starts the native scan; the loop below polls its status.
            BEngineJNI.ScanObjectsThread(RootingSession.getErrorCode(state), 2);
            String status = ServiceCallbackController.xorDecodeString("");
            retryCount = 0;

            // The loop repeats only through continue: a status that starts with a comma is polled,
            // while any other status, or the end of one pass, goes on to the result step and
            // returns.
            while (true) {
                if (status.length() > 0 && status.charAt(0) == ',') {
                    try {
                        // While the engine count is 1 and at most three retries have passed, it
                        // polls every 300 ms; otherwise it polls and sleeps 400 ms when the status
                        // is unchanged, or 100 ms when it has changed.
                        if (BEngineLibraryHelper.getEngineState().getCount() == 1 && retryCount <= 3) {
                            status = BEngineJNI.GetEngineStatus(BEngineLibraryHelper.getEngineState().getCount());
                            Thread.sleep(300);
                        } else {
                            String oldStatus = status;
                            status = BEngineJNI.GetEngineStatus(BEngineLibraryHelper.getEngineState().getCount());
                            if (oldStatus.equals(status)) {
                                Thread.sleep(400);
                            } else {
                                Thread.sleep(100);
                            }
                        }
                    } catch (final InterruptedException e) {
                        DXLog.LOGE(Const.xorDecodeLiteral(""), ServiceCallbackController.xorDecodeString("") + e.getMessage());
                        // Restores the interrupt flag so the status check still runs and later
                        // code can see the interrupt.
                        Thread.currentThread().interrupt();
                    }

                    // A status without the error prefix is progress: while retryCount is below 3
                    // it only bumps retryCount and resets the status; later statuses are split
                    // into at most three fields and, when the engine count is 0, sent as a code-12
                    // session with field 1 as the retry count and field 2 as the target.
                    if (!status.startsWith(Const.xorDecodeLiteral(""))) {
                        if (retryCount >= 3 && BEngineLibraryHelper.getEngineState().getCount() != 1) {
                            DXLog.LOGI(Const.xorDecodeLiteral(""), ServiceCallbackController.xorDecodeString("") + status);
                        } else if (retryCount < 3) {
                            retryCount++;
                            status = ServiceCallbackController.xorDecodeString("");
                            continue;
                        }

                        final String[] statusRetryTemp = status.split(Const.xorDecodeLiteral(""), 3);
                        try {
                            if (BEngineLibraryHelper.getEngineState().getCount() == 0) {
                                RootingSession rootingSession = new RootingSession(engineHelper);
                                RootingSession.setErrorCode(rootingSession, 12);
                                RootingSession.setProgress(rootingSession, RootingSession.getProgress(state));
                                // A malformed status makes parseInt or the array index fail; the
                                // exception is printed and polling goes on.
                                RootingSession.setRetryCount(rootingSession, Integer.parseInt(statusRetryTemp[1]));
                                RootingSession.setScanTarget(rootingSession, statusRetryTemp[2]);
                                BEngineLibraryHelper.sendSession(this.engineHelper, rootingSession);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        retryCount++;
                        continue;
                    }

                    // An error status is reduced to one of two decoded values, chosen by its first
                    // field after the two-character prefix; parseScanResults then turns that value
                    // into an error result.
                    DXLog.LOGE(ServiceCallbackController.xorDecodeString(""), Const.xorDecodeLiteral("") + status);
                    final String[] st = status.substring(2).split(ServiceCallbackController.xorDecodeString(""));
                    if (Const.xorDecodeLiteral("").equals(st[0])) {
                        status = ServiceCallbackController.xorDecodeString("");
                    } else {
                        status = Const.xorDecodeLiteral("");
                    }
                }

                // Results are parsed only when the engine count is 0; any other count leaves an
                // empty list.
                if (BEngineLibraryHelper.getEngineState().getCount() == 0) {
                    RootingSession.setScanResults(state, parseScanResults(status));
                } else {
                    RootingSession.setScanResults(state, new ArrayList<>());
                }

                return;

            }
        } catch (final Exception e) {
            // Exceptions from any branch, including parse failures thrown out of parseScanResults,
            // are logged here; the session keeps whatever was written before the failure.
            DXLog.LOGE(ServiceCallbackController.xorDecodeString(""), e.getMessage());
        } finally {
            notifyListenersComplete();
        }

    }

    /**
     * Converts the final engine status into scan results. An error status gives one result of type
     * -2 or -1, chosen by the text after its first four characters. Otherwise the status is split
     * into records and the last piece is ignored; each record with at least four fields becomes a
     * result, and only those with a nonzero result code are kept.
     */
    private ArrayList<ScanResult> parseScanResults(final String status) {
        final ArrayList<ScanResult> results = new ArrayList<>();

        if (status.startsWith(Const.xorDecodeLiteral(""))) {
            DXLog.LOGE(ServiceCallbackController.xorDecodeString(""), Const.xorDecodeLiteral("") + status);

            final String type = status.substring(4);
            final ScanResult r = new ScanResult();
            if (ServiceCallbackController.xorDecodeString("").equals(type)) {
                r.setType(-2);
            } else {
                r.setType(-1);
            }
            results.add(r);
            return results;
        }
        final String[] statusArray = status.split(Const.xorDecodeLiteral(""));
        // The record count without the trailing piece, used only for logging.
        final String total = Integer.toString(statusArray.length - 1);
        int count = 0;
        for (int i = 0; i < statusArray.length - 1; ++i) {
            final String[] statusa = statusArray[i].split(ServiceCallbackController.xorDecodeString(""));
            if (statusa.length >= 4) {
                final ScanResult r = new ScanResult();
                // The package name comes from reading field 1 as an archive; it stays empty if the
                // file cannot be parsed.
                String packageName = getPackageNameFromArchive(statusa[1]);

                r.setPackageName(packageName);
                r.setTargetPath(statusa[1]);

                // Paths that start with either prefix get type 0, all others type 1.
                if (statusa[1].startsWith(Const.xorDecodeLiteral("")) || statusa[1].startsWith(ServiceCallbackController.xorDecodeString(""))) {
                    r.setType(0);
                } else {
                    r.setType(1);
                }

                // Field 3 maps to a result code: 0 stays 0, 1 to 9 and any negative value give 1,
                // and 10 or above give 2. Example: "3" gives 1 and "12" gives 2. A non-numeric
                // field throws out of this method.
                if (Integer.parseInt(statusa[3]) != 0 && Integer.parseInt(statusa[3]) < 10) {
                    r.setResultCode(1);
                } else {
                    if(Integer.parseInt(statusa[3]) == 0) {
                        r.setResultCode(0);
                    } else {
                        r.setResultCode(2);
                    }
                }

                r.setDescription(statusa[2]);
                r.setDescription2("");

                // Entries with code 0 are dropped, so count is the number of flagged files.
                if (r.getResultCode() != 0) {
                    results.add(r);
                    DXLog.LOGD(Const.xorDecodeLiteral(""), ServiceCallbackController.xorDecodeString("") + (i + 1) + Const.xorDecodeLiteral("") + total
                            +  ServiceCallbackController.xorDecodeString("") + statusa[2]  + Const.xorDecodeLiteral("") + statusa[1]  + ServiceCallbackController.xorDecodeString("") + packageName);
                    ++count;
                }
            }
        }

        DXLog.LOGD(Const.xorDecodeLiteral(""), ServiceCallbackController.xorDecodeString("") + count);

        if (count == 0) {
            DXLog.LOGD(Const.xorDecodeLiteral(""), ServiceCallbackController.xorDecodeString(""));
        }

        return results;
    }

    /**
     * Static accessor for the session; read it after a listener is notified, because run() fills
     * it on the scan thread.
     */
    public static RootingSession getState(ScanThread2 instance) {
        return instance.state;
    }

    /**
     * Feeds installed apps to the engine as a build sequence: a start call, one record per kept
     * app, and an end call, all with the same scanMode. Returns -1 when there is no
     * PackageManager, -3 when listing the apps throws, -2 when the list is null, and 0 otherwise.
     */
    private int collectInstalledApps(final int scanMode) {
        PackageManager packageManager;
        List<ApplicationInfo> applications;
        String packageName;
        String packageSourceDir;
        boolean isSystemApp;

        try {
            packageManager = context.getPackageManager();

            if (packageManager == null) {
                return -1;
            }

            applications = context.getPackageManager().getInstalledApplications(0);
        } catch (final Exception e) {
            e.printStackTrace();
            return -3;
        }

        if (applications == null) {
            return -2;
        }

        BEngineJNI.PackageBuild(scanMode, ServiceCallbackController.xorDecodeString(""));

        for (int i = 0; i < applications.size(); i++) {

            packageName = applications.get(i).packageName;
            // FLAG_SYSTEM marks apps on the system image; with includeSystemApps at 0 they send no
            // record.
            isSystemApp = (applications.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (isSystemApp && includeSystemApps == 0) {
                continue;
            }
            packageSourceDir = applications.get(i).sourceDir;
            // Record layout: marker, package name, comma, source dir, comma, system or user
            // marker, installer, separator, optional permissions, separator.
            final StringBuilder sbuilder = new StringBuilder(Const.xorDecodeLiteral(""));
            sbuilder.append(packageName).append(',');
            sbuilder.append(packageSourceDir).append(',');
            if (isSystemApp) {
                sbuilder.append(ServiceCallbackController.xorDecodeString(""));
            } else {
                sbuilder.append(Const.xorDecodeLiteral(""));
            }
            try {
                String installerPackageName;
                // Below API 30 the installer comes from getInstallerPackageName; from API 30 on,
                // it is the initiating package from getInstallSourceInfo.
                if (Build.VERSION.SDK_INT < 30) {
                    installerPackageName = packageManager.getInstallerPackageName(packageName);
                } else {
                    installerPackageName = packageManager.getInstallSourceInfo(packageName).getInitiatingPackageName();
                }
                // apps from filtered installers are left out
                if (installerPackageName != null && BEngineLibraryHelper.isFiltered(this.engineHelper, installerPackageName)) {
                    // Skipping here also skips the PackageBuild call, so a filtered app sends no
                    // record at all.
                    continue;
                }
                // StringBuilder appends a null installer as the text null; if the lookup throws,
                // the installer is left out but the record is still sent.
                sbuilder.append(installerPackageName);
            } catch (final Exception e) {
                e.printStackTrace();
            }

            sbuilder.append(ServiceCallbackController.xorDecodeString(""));
            // Permissions are added only in mode 1; run() calls this method with 0.
            if (scanMode == 1) {
                try {
                    BEngineLibraryHelper.collectPermissions(engineHelper, packageManager, packageName, sbuilder);
                } catch (final Exception e) {
                    DXLog.LOGE(Const.xorDecodeLiteral(""), e.getMessage());
                }
            }
            sbuilder.append(ServiceCallbackController.xorDecodeString(""));
            BEngineJNI.PackageBuild(scanMode, sbuilder.toString());
        }
        BEngineJNI.PackageBuild(scanMode, Const.xorDecodeLiteral(""));
        return 0;
    }

    /**
     * Add the listener before start() to be sure of the completion call; a listener added after
     * run() has finished is never notified.
     */
    public final void addListener(CompletionListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(CompletionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs on the scan thread, once for each listener, after run() has finished its work.
     */
    private void notifyListenersComplete() {
        for(CompletionListener l: listeners) {
            l.notifyOfThreadComplete(ScanThread2.this);
        }
    }

    /**
     * Returns the package name stored in the archive at the path, or an empty string when the file
     * cannot be parsed or an exception is thrown.
     */
    private String getPackageNameFromArchive(String pathToPackage) {
        String packageName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageArchiveInfo(pathToPackage, 0);
            if (packageInfo != null) {
                packageName = packageInfo.applicationInfo.packageName;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }
}
