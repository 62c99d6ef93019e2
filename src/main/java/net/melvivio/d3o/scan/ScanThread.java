/*
 * A worker thread runs one engine job chosen by the code stored in its ScanSession, using a
 * payload whose type depends on that code, and leaves the outcome in that same session. Codes 9
 * and 11 collect rooting results, and 10 runs an engine update. Codes 1, 13 and 14 scan running
 * processes, one package or one archive file. The remaining handled codes run a full object scan
 * that polls the engine and posts code-12 progress sessions through BEngineHelper.postCallbackOf.
 * run wraps the job so registered CompletionListeners are notified when it ends, even after an
 * exception, and callers then read the result through getState.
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
import net.melvivio.droidx3.engine.bengine.BEngineHelper;
import net.melvivio.droidx3.engine.bengine.BEngineJNI;
import net.melvivio.droidx3.provide.Const;

public class ScanThread extends Thread {
    /**
     * Gate for system apps in scanInstalledPackages; nothing in this class changes it from 0, so
     * apps flagged FLAG_SYSTEM are skipped there.
     */
    private int includeSystemApps = 0;
    /**
     * Session holding the input code (its error code) and all outputs; created in the constructor
     * and read by callers through getState.
     */
    private ScanSession state;
    /**
     * Job input whose expected type depends on the code: String for 4 and 14, an ArrayList of
     * folder strings for 5, a list of RunningAppProcessInfo for 1, a String array of package name
     * and target path for 13, and a ResultCallback for 11; a mismatched type in a casting branch
     * throws ClassCastException, which run logs.
     */
    private Object payload;
    /**
     * Copy-on-write so listeners may be added or removed from other threads while notifyListeners
     * iterates; the set ignores a listener added twice, so each is called once per run.
     */
    private final Set<CompletionListener> completionListeners = new CopyOnWriteArraySet<>();
    /**
     * May be null: code 1 then skips every process, code 14 ends with no target, and
     * scanInstalledPackages returns -3, which aborts the full scan.
     */
    private Context context;
    /**
     * Every ScanSession built here, including the code-12 progress sessions, is constructed with
     * this helper and posted through it.
     */
    public final BEngineHelper engine;

    /**
     * Dispatches on the session code and writes the outcome into state: rooting results, scan
     * results, scan target, last code or messages. Scan results are reset to null first, so a
     * rejected code or an early exit leaves null rather than results from an earlier run.
     */
    private void executeTask() {
        ScanResult scanresult;
        // Stops without touching state when the engine isn't ready, or when there is no context
        // and the code is -1; since && binds tighter than ||, a missing context alone does not
        // stop the run.
        if (!BEngineHelper.isEngineReady() || context == null && ScanSession.getErrorCode(this.state) == -1) {
            DXLog.LOGW(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral(""));
            return;
        }
        ScanResult alParsedScanResults;
        ScanSession.setScanResults(this.state, null);
        // Only codes 7, 0, 1, 2, 10, 4, 5, 8, 9, 11, 13 and 14 are handled; any other code returns
        // here with scan results left null.
        if (ScanSession.getErrorCode(this.state) != 7 && ScanSession.getErrorCode(this.state) != 0 && ScanSession.getErrorCode(this.state) != 1 && ScanSession.getErrorCode(this.state) != 2 && ScanSession.getErrorCode(this.state) != 10 && ScanSession.getErrorCode(this.state) != 4 && ScanSession.getErrorCode(this.state) != 5 && ScanSession.getErrorCode(this.state) != 8 && ScanSession.getErrorCode(this.state) != 9 && ScanSession.getErrorCode(this.state) != 11 && ScanSession.getErrorCode(this.state) != 13 && ScanSession.getErrorCode(this.state) != 14) {
            return;
        } else if (ScanSession.getErrorCode(this.state) == 10) {
            // Code 10 stores the update outcome from the engine as the session's last code; no
            // scan runs.
            ScanSession.setLastCode(this.state, BEngineHelper.performUpdateOf(engine, this.context));
        } else if (ScanSession.getErrorCode(this.state) == 9) {
            // Code 9 runs a synchronous rooting check; the list is replaced before parsing, so a
            // null or empty answer leaves an empty list rather than null.
            String scanResult_temp = BEngineJNI.RootingCheck(this.context, 0);
            ScanSession.setRootingResults(this.state, new ArrayList<>());
            if (scanResult_temp == null || scanResult_temp.length() <= 0) return;
            // An answer starting with this marker is an error: the text after its first two
            // characters is split, the first field chooses type -2 for one value and -1 for any
            // other, and that single entry is the whole result.
            if (scanResult_temp.startsWith(Const.xorDecodeLiteral(""))) {
                DXLog.LOGE(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + scanResult_temp);
                String arrRoot[] = scanResult_temp.substring(2).split(Const.xorDecodeLiteral(""));
                RootingResult scanresult_t = new RootingResult();
                if (Const.xorDecodeLiteral("").equals(arrRoot[0])) {
                    scanresult_t.setType(-2);
                } else {
                    scanresult_t.setType(-1);
                }
                ScanSession.getRootingResults(this.state).add(scanresult_t);
                return;
            }
            for (String tmp : scanResult_temp.split(Const.xorDecodeLiteral(""))) {
                if (tmp.startsWith(Const.xorDecodeLiteral(""))) {
                    String arrRoot[] = tmp.split(Const.xorDecodeLiteral(""));
                    // Each matching record needs type, path, description and detail; a short
                    // record ends the method but keeps the entries already added.
                    if (arrRoot.length < 4) return;
                    RootingResult scanresult_t = new RootingResult();
                    try {
                        // A non-numeric type field becomes type 0 instead of failing the parse.
                        scanresult_t.setType(Integer.parseInt(arrRoot[0]));
                    } catch (Exception e) {
                        scanresult_t.setType(0);
                    }
                    scanresult_t.setPath(arrRoot[1]);
                    scanresult_t.setDescription(arrRoot[2]);
                    scanresult_t.setDetailDescription(arrRoot[3]);
                    ScanSession.getRootingResults(this.state).add(scanresult_t);
                }
            }
        } else if (ScanSession.getErrorCode(this.state) == 11) {
            // Code 11 registers the payload as the engine listener before the extended check, and
            // the engine's Long-keyed result map is read right after RootingCheckEx returns.
            BEngineJNI.setListener((ResultCallback) payload);
            BEngineJNI.RootingCheckEx(0);
            ScanSession.setRootingResults(this.state, new ArrayList<>());

            // With map entries each becomes a result; with an empty map the plain RootingCheck
            // answer is reduced to at most one summary entry.
            if (!BEngineHelper.getResultMap(engine).isEmpty()) {
                for (Long tempKey : (Set<Long>) BEngineHelper.getResultMap(engine).keySet()) {
                    // A negative key marks an engine error: it replaces everything gathered so far
                    // with one entry, -2 for key -20 and -1 for any other negative, and stops
                    // reading the map.
                    if (tempKey < 0) {
                        RootingResult ret = new RootingResult();
                        if (tempKey == -20) ret.setType(-2);
                        else ret.setType(-1);
                        ScanSession.getRootingResults(this.state).clear();
                        ScanSession.getRootingResults(this.state).add(ret);
                        break;
                    }
                    // Values split into description then path; fewer than two fields ends the
                    // whole method with the entries gathered so far.
                    String[] tempValue = ((String) BEngineHelper.getResultMap(engine).get(tempKey)).split(Const.xorDecodeLiteral(""));
                    if (tempValue.length < 2) return;
                    RootingResult ret = new RootingResult();
                    // Type is the 0x400 flag plus the key's magnitude modulo 1024, e.g. key 5
                    // gives 1024 | 5 = 1029 and key 1500 gives 1024 | 476 = 1500.
                    ret.setType((int) (0x400 | Math.abs(tempKey) % 1024));
                    ret.setPath(tempValue[1]);
                    ret.setDescription(tempValue[0]);
                    ScanSession.getRootingResults(this.state).add(ret);
                }
            } else {
                // Fallback uses the same error-marker handling as code 9, then reduces the records
                // to one summary result.
                String scanResult_temp = BEngineJNI.RootingCheck(this.context, 0);
                if (scanResult_temp == null || scanResult_temp.length() <= 0) return;

                if (scanResult_temp.startsWith(Const.xorDecodeLiteral(""))) {
                    DXLog.LOGE(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + scanResult_temp);
                    String arrRoot[] = scanResult_temp.substring(2).split(Const.xorDecodeLiteral(""));
                    RootingResult scanresult_t = new RootingResult();
                    if (Const.xorDecodeLiteral("").equals(arrRoot[0])){
                        scanresult_t.setType(-2);
                    } else {
                        scanresult_t.setType(-1);
                    }
                    ScanSession.getRootingResults(this.state).add(scanresult_t);
                    return;
                }

                String[] arrScanResult = scanResult_temp.split(Const.xorDecodeLiteral(""));
                RootingResult sResult = new RootingResult();
                // nType starts above every bucket (14 * 1024 = 14336) and each matching record may
                // only lower it, so the record in the lowest bucket seen supplies the path and
                // descriptions.
                int nType = 14 * 1024;
                for (String tmp : arrScanResult) {
                    if (tmp.startsWith(Const.xorDecodeLiteral(""))) {
                        String arrRoot[] = tmp.split(Const.xorDecodeLiteral(""));
                        // Unlike code 9, a short record only stops the loop; the summary built so
                        // far is still added below.
                        if (arrRoot.length < 4) break;
                        int type = 0;
                        try {
                            type = Integer.parseInt(arrRoot[0]);
                        } catch (Exception e) {
                            type = 0;
                        }

                        // A negative record type is copied straight onto the summary without
                        // changing nType, so a later record in a bucket still overwrites the type.
                        if (type < 0) {
                            sResult.setType(type);
                        } else {
                            // a lower type value takes precedence over a higher one already found
                            String rootLabel = arrRoot[2];
                            if (rootLabel.equals(Const.xorDecodeLiteral(""))
                                    || rootLabel.equals(Const.xorDecodeLiteral(""))) {
                                // Bucket 12288; if a record already set nType to 10240 or 8192,
                                // this one fails the test and is ignored.
                                if (nType > 12 * 1024) {
                                    nType = 12 * 1024;
                                    sResult.setType(nType);
                                    sResult.setPath(arrRoot[1]);
                                    sResult.setDescription(arrRoot[2]);
                                    sResult.setDetailDescription(arrRoot[3]);
                                }
                            } else if (rootLabel.equals(Const.xorDecodeLiteral(""))) {
                                // For this label the path suffix picks the bucket: 8192, the
                                // lowest, when it matches, otherwise 12288.
                                if (arrRoot[1].endsWith(Const.xorDecodeLiteral(""))) {
                                    if (nType > 8 * 1024) {
                                        nType = 8 * 1024;
                                        sResult.setType(nType);
                                        sResult.setPath(arrRoot[1]);
                                        sResult.setDescription(arrRoot[2]);
                                        sResult.setDetailDescription(arrRoot[3]);
                                    }
                                } else {
                                    if (nType > 12 * 1024) {
                                        nType = 12 * 1024;
                                        sResult.setType(nType);
                                        sResult.setPath(arrRoot[1]);
                                        sResult.setDescription(arrRoot[2]);
                                        sResult.setDetailDescription(arrRoot[3]);
                                    }
                                }
                            } else if (rootLabel.equals(Const.xorDecodeLiteral(""))) {
                                // Bucket 10240; records whose label matches none of the checks
                                // leave the summary untouched.
                                if (nType > 10 * 1024) {
                                    nType = 10 * 1024;
                                    sResult.setType(nType);
                                    sResult.setPath(arrRoot[1]);
                                    sResult.setDescription(arrRoot[2]);
                                    sResult.setDetailDescription(arrRoot[3]);
                                }
                            }
                        }
                    }
                }
                // Added even when no record matched, in which case none of its setters has been
                // called.
                ScanSession.getRootingResults(this.state).add(sResult);
            }
        } else {
            // Scan codes clear the running flag and reset the stop state to 0 before starting, so
            // a stop value left by an earlier run does not cancel this one.
            BEngineHelper.bRunningAsynctask = false;
            BEngineHelper.setStopState( 0);
            if (ScanSession.getErrorCode(this.state) == 4) {
                // Code 4 hands the folder list string to the engine, switches the code to -2 and
                // keeps the string as the error message; with -2 the later checks fall through to
                // the full scan, which rebuilds the package list and calls CountObjects(-2).
                BEngineJNI.SetFolderList((String) this.payload);

                ScanSession.setErrorCode(this.state, -2);
                ScanSession.setErrorMessage(this.state, (String) this.payload);
            }
            // Code 5 with a list payload joins the folders with a newline after each (folders /a
            // and /b give /a, newline, /b, newline), then follows code 4's -2 path; with another
            // payload the code stays 5 and the full scan runs without rebuilding the package list.
            if (ScanSession.getErrorCode(this.state) == 5 && (this.payload instanceof ArrayList<?>)) {
                ArrayList<String> arrFolderList = (ArrayList<String>) this.payload;
                StringBuilder sbFolderList = new StringBuilder();
                for (String tmp : arrFolderList) {
                    sbFolderList.append(tmp);
                    sbFolderList.append('\n');
                }
                DXLog.LOGD(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + sbFolderList);
                BEngineJNI.SetFolderList(sbFolderList.toString());

                ScanSession.setErrorCode(this.state, -2);
                ScanSession.setMessages(this.state, arrFolderList);
            }
            // Code 1 scans the APK behind each running process name, with the process count as
            // progress total; the stop state is checked before each process, and a stop request
            // returns with the partial list.
            if (ScanSession.getErrorCode(this.state) == 1) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = (List<ActivityManager.RunningAppProcessInfo>) this.payload;
                ScanSession.setScanResults(this.state, new ArrayList<>());
                DXLog.LOGD(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + runningProcesses.size());
                ScanSession.setProgress(this.state, runningProcesses.size());
                int cnt = 0;
                for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                    if (BEngineHelper.getStopState() == 1) {
                        return;
                    }
                    scanresult = new ScanResult();

                    scanresult.setPackageName(process.processName);
                    scanresult.setType(0);
                    // Processes are skipped without a context, when the package manager does not
                    // know the name, or when the source dir has the excluded prefix.
                    if (this.context == null) continue;
                    PackageManager packageManager = this.context.getPackageManager();
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = packageManager.getPackageInfo(process.processName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        DXLog.LOGD(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral(""));
                        continue;
                    }

                    String sourceDir = packageInfo.applicationInfo.sourceDir;
                    if (sourceDir != null && sourceDir.startsWith(Const.xorDecodeLiteral(""))) continue;

                    scanresult.setTargetPath(sourceDir);
                    // Each package scan passes the engine's last update state; a null or blank
                    // answer counts as no detection.
                    String scanResult_temp = BEngineJNI.ScanPackage(sourceDir, BEngineHelper.getLastUpdateState(engine));

                    DXLog.LOGD(Const.xorDecodeLiteral(""), process.processName + Const.xorDecodeLiteral("") + sourceDir + Const.xorDecodeLiteral("") + scanResult_temp);
                    if (scanResult_temp == null || scanResult_temp.trim().equals("")) {
                        alParsedScanResults = null;
                    } else {
                        alParsedScanResults = BEngineHelper.parseScanResultOf(engine, scanResult_temp, scanresult);
                    }
                    // Each detection is appended and announced with a fresh code-12 session whose
                    // retry count is the number of detections so far and whose progress is the
                    // process total, e.g. the second detection among 40 processes posts 2 and 40.
                    if (alParsedScanResults != null) {
                        ScanSession.getScanResults(this.state).add(alParsedScanResults);
                        ScanSession newState = new ScanSession(engine);
                        ScanSession.setErrorCode(newState, 12);
                        ScanSession.setProgress(newState, ScanSession.getProgress(this.state));
                        ScanSession.setRetryCount(newState, ++cnt);
                        ScanSession.setScanTarget(newState, alParsedScanResults.getTargetPath());
                        BEngineHelper.postCallbackOf(engine, newState);
                    }
                }
            } else if (ScanSession.getErrorCode(this.state) == 13) {
                ScanSession.setScanResults(this.state, new ArrayList<>());
                String[] tmp = (String[]) this.payload;
                String packageName = tmp[0];
                String scanTarget = tmp[1];

                scanresult = new ScanResult();

                scanresult.setPackageName(packageName);
                scanresult.setType(0);
                scanresult.setTargetPath(scanTarget);
                String scanResult_temp = BEngineJNI.ScanPackage(scanTarget, BEngineHelper.getLastUpdateState(engine));

                DXLog.LOGD(Const.xorDecodeLiteral(""), packageName + Const.xorDecodeLiteral("") + scanTarget + Const.xorDecodeLiteral("") + scanResult_temp);
                if (scanResult_temp == null || scanResult_temp.trim().equals("")) {
                    alParsedScanResults = null;
                } else {
                    alParsedScanResults = BEngineHelper.parseScanResultOf(engine, scanResult_temp, scanresult);
                }
                if (alParsedScanResults != null) {
                    ScanSession.setErrorCode(this.state, 13);
                    ScanSession.setScanTarget(this.state, packageName);
                    ScanSession.getScanResults(this.state).add(alParsedScanResults);
                }
            } else if (ScanSession.getErrorCode(this.state) == 14) {
                // Code 14 scans one archive file; a file under 1000 bytes (File.length gives 0 for
                // a missing file), a missing context or a package-manager exception ends with a
                // null target and an empty list.
                ScanSession.setScanResults(this.state, new ArrayList<>());
                PackageInfo pinfo = null;
                scanresult = new ScanResult();
                String scanTarget = (String) this.payload;
                File f = new File(scanTarget);
                if (f.length() < 1000) {
                    ScanSession.setScanTarget(this.state, null);
                    ScanSession.getScanResults(this.state).clear();
                    return;
                }
                if (this.context == null) {
                    ScanSession.setScanTarget(this.state, null);
                    ScanSession.getScanResults(this.state).clear();
                    return;
                }
                try {
                    pinfo = context.getPackageManager().getPackageArchiveInfo(scanTarget, PackageManager.GET_ACTIVITIES);
                } catch (Exception e) {
                    ScanSession.setScanTarget(this.state, null);
                    ScanSession.getScanResults(this.state).clear();
                    return;
                }
                // An archive the package manager cannot read is still scanned, just without a
                // package name.
                if (pinfo != null) {
                    scanresult.setPackageName(pinfo.applicationInfo.packageName);
                }
                scanresult.setTargetPath(scanTarget);
                String scanResult_temp = BEngineJNI.ScanPackage(scanTarget, BEngineHelper.getLastUpdateState(engine));

                DXLog.LOGD(Const.xorDecodeLiteral(""), scanresult.getPackageName() + Const.xorDecodeLiteral("") + scanTarget + Const.xorDecodeLiteral("") + scanResult_temp);
                if (scanResult_temp == null || scanResult_temp.trim().equals("")) {
                    alParsedScanResults = null;
                } else {
                    alParsedScanResults = BEngineHelper.parseScanResultOf(engine, scanResult_temp, scanresult);
                }
                if (alParsedScanResults != null) {
                    // On a detection the target is the file path, whereas code 13 stores the
                    // package name.
                    ScanSession.setScanTarget(this.state, scanTarget);
                    ScanSession.getScanResults(this.state).add(alParsedScanResults);
                }
            } else {
                // Code 2 becomes -1 and skips the package list; every other code except 5,
                // including the -2 left by codes 4 and 5, first sends the installed-package list
                // to the engine, and a non-zero result aborts with a null target and empty
                // results.
                if (ScanSession.getErrorCode(this.state) == 2) {
                    ScanSession.setErrorCode(this.state, -1);
                } else if (ScanSession.getErrorCode(this.state) != 5) {
                    int nResult = scanInstalledPackages(0);

                    if (nResult != 0) {
                        ScanSession.setScanTarget(this.state, null);
                        ScanSession.getScanResults(this.state).clear();
                        return;
                    }
                }
                String strError = Const.xorDecodeLiteral("");
                int ndtemp = 0;

                // Code 7 counts objects with argument 4; other codes pass through unchanged, and
                // the count becomes the progress total.
                if (ScanSession.getErrorCode(this.state) == 7) {
                    strError = BEngineJNI.CountObjects(4);
                } else {
                    strError = BEngineJNI.CountObjects(ScanSession.getErrorCode(this.state));
                }
                // If the count text is not an integer, the exception is logged and the total stays
                // 1.
                float nScanCnt = 1;
                try {
                    nScanCnt = Integer.parseInt(strError);
                } catch (Exception e) {
                    DXLog.LOGE(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + e.getMessage());
                }
                ScanSession.setProgress(this.state, (int) nScanCnt);
                // Starts the engine's object scan for this code; the loop below polls its status.
                BEngineJNI.ScanObjectsThread(ScanSession.getErrorCode(this.state), 2);
                String strLastThreadStatus = Const.xorDecodeLiteral("");
                // poll the engine while the reported status starts with ','
                while (strLastThreadStatus.length() > 0 && strLastThreadStatus.charAt(0) == ',') {
                    BEngineHelper.bRunningAsynctask = true;
                    // Normal polling sleeps 400 ms when the status repeats and 100 ms when it
                    // changed; while a stop is requested and at most three statuses have been
                    // handled, it polls every 300 ms. The current stop state is passed to
                    // GetEngineStatus each time.
                    if (BEngineHelper.getStopState() != 1 || ndtemp > 3) {
                        String tempEngineStatus = BEngineJNI.GetEngineStatus(BEngineHelper.getStopState());
                        try {
                            if (strLastThreadStatus.equals(tempEngineStatus)) Thread.sleep(400);
                            else Thread.sleep(100);

                        } catch (InterruptedException e) {
                            DXLog.LOGE(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + e.getMessage());
                            // Restores the interrupt flag; the loop keeps polling, so an interrupt
                            // alone does not end the scan.
                            Thread.currentThread().interrupt();
                        }
                        strLastThreadStatus = tempEngineStatus;
                    } else {
                        try {
                            strLastThreadStatus = BEngineJNI.GetEngineStatus(BEngineHelper.getStopState());
                            Thread.sleep(300);

                        } catch (InterruptedException e) {
                            DXLog.LOGE(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + e.getMessage());
                            Thread.currentThread().interrupt();
                        }
                    }
                    // A status without the error prefix is progress: the first three are discarded
                    // by resetting the status and counting them in ndtemp. Later ones are split
                    // into at most three fields and, when the stop state is 0, reported as a
                    // code-12 session with field 1 as the done count and field 2 as the current
                    // target.
                    if (!strLastThreadStatus.startsWith(Const.xorDecodeLiteral(""))) {
                        if (ndtemp >= 3 && BEngineHelper.getStopState() != 1) {
                            DXLog.LOGI(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + strLastThreadStatus);
                        } else if (ndtemp < 3) {
                            ndtemp++;
                            strLastThreadStatus = Const.xorDecodeLiteral("");
                            continue;
                        }
                        String[] arrThreadStatus = strLastThreadStatus.split(Const.xorDecodeLiteral(""), 3);
                        // A malformed status, such as a non-numeric count or fewer than three
                        // fields, is printed and polling continues.
                        try {
                            if (BEngineHelper.getStopState() == 0) {
                                ScanSession newState = new ScanSession(engine);
                                ScanSession.setErrorCode(newState, 12);
                                ScanSession.setProgress(newState, ScanSession.getProgress(this.state));
                                ScanSession.setRetryCount(newState, Integer.parseInt(arrThreadStatus[1]));
                                ScanSession.setScanTarget(newState, arrThreadStatus[2]);
                                BEngineHelper.postCallbackOf(engine, newState);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable th) {
                            throw th;
                        }
                        ndtemp++;
                        continue;
                    }
                    // A status with the error prefix ends polling; the status is replaced before
                    // the break, and that replacement is what parseScanResults reads below.
                    DXLog.LOGE(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + strLastThreadStatus);
                    String arrError[] = strLastThreadStatus.substring(2).split(Const.xorDecodeLiteral(""));

                    if (Const.xorDecodeLiteral("").equals(arrError[0])) {
                        strLastThreadStatus = Const.xorDecodeLiteral("");
                    } else
                        strLastThreadStatus = Const.xorDecodeLiteral("");
                    break;
                }
                // Unless stopped, a final code-12 session reports a done count equal to the total
                // with an empty target, then the last status is parsed into results; a stopped
                // scan gets an empty list.
                if (BEngineHelper.getStopState() == 0) {
                    ScanSession newState = new ScanSession(engine);
                    ScanSession.setErrorCode(newState, 12);
                    ScanSession.setProgress(newState, ScanSession.getProgress(this.state));
                    ScanSession.setRetryCount(newState, ScanSession.getProgress(this.state));
                    ScanSession.setScanTarget(newState, "");
                    BEngineHelper.postCallbackOf(engine, newState);

                    ScanSession.setScanResults(this.state, parseScanResults(strLastThreadStatus));
                } else {
                    ScanSession.setScanResults(this.state, new ArrayList<>());
                }
                // The running flag is set only inside the polling loop, and every early return in
                // this branch happens before that loop.
                BEngineHelper.bRunningAsynctask = false;
            }
        }
    }

    /**
     * Turns the final engine status into detections only: either one error entry or one ScanResult
     * per record whose code field is non-zero.
     */
    private ArrayList<ScanResult> parseScanResults(String status) {
        ArrayList<ScanResult> alScanResults = new ArrayList<>();
        String[] arrScanResult;
        // Error form: the text after the first four characters picks type -2 for one value and -1
        // for any other.
        if (status.startsWith(Const.xorDecodeLiteral(""))) {
            DXLog.LOGE(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + status);
            String arrError = status.substring(4);
            ScanResult r = new ScanResult();
            if (Const.xorDecodeLiteral("").equals(arrError)) {
                r.setType(-2);
            } else {
                r.setType(-1);
            }
            alScanResults.add(r);
            return alScanResults;
        }

        // The last split element is never read as a record, since the loop stops one short of the
        // array length; records with fewer than four fields are skipped.
        arrScanResult = status.split(Const.xorDecodeLiteral(""));
        String nCount = Integer.toString(arrScanResult.length - 1);

        int nFileCount = 0;
        for (int i = 0; i < arrScanResult.length - 1; i++) {
            String[] arrResult = arrScanResult[i].split(Const.xorDecodeLiteral(""));

            if(arrResult.length < 4) {
                continue;
            }

            ScanResult r = new ScanResult();
            // Field 1 is the path, also read as an archive for its package name; field 2 becomes
            // the description.
            r.setPackageName(getPackageNameFromArchive(arrResult[1]));
            r.setTargetPath(arrResult[1]);
            // Paths under either prefix get type 0; anything else gets type 1.
            if (arrResult[1].startsWith(Const.xorDecodeLiteral("")) || arrResult[1].startsWith(Const.xorDecodeLiteral(""))) {
                r.setType(0);
            } else {
                r.setType(1);
            }

            // Field 3 maps to a result code: 0 stays 0 and the record is dropped, 1 to 9 and any
            // negative give 1, 10 or more give 2; e.g. 12 gives 2 and -3 gives 1. A non-numeric
            // field throws NumberFormatException, which run logs before notifying listeners.
            if(Integer.parseInt(arrResult[3]) != 0 && Integer.parseInt(arrResult[3]) < 10){
                r.setResultCode(1);
            }else{
                if (Integer.parseInt(arrResult[3]) == 0) {
                    r.setResultCode(0);
                } else {
                    r.setResultCode(2);
                }
            }

            r.setDescription(arrResult[2]);
            r.setDescription2("");
            if (r.getResultCode() != 0) {
                nFileCount++;
                alScanResults.add(r);
            }
        }

        // nFileCount equals the size of the returned list.
        DXLog.LOGD(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral("") + nFileCount);
        if (nFileCount == 0) {
            DXLog.LOGD(Const.xorDecodeLiteral(""), Const.xorDecodeLiteral(""));
        }
        return alScanResults;
    }

    /**
     * Exceptions from the job are logged by message only; the finally block notifies listeners
     * whether the job returned, failed with an Exception or threw an Error.
     */
    @Override
    public void run() {
        try {
            executeTask();
        } catch (Exception e) {
            DXLog.LOGE(Const.xorDecodeLiteral(""), e.getMessage());
        }finally{
            notifyListeners();
        }

    }


    /**
     * Returns the package name stored in an archive file, or an empty string when the archive
     * cannot be parsed or the call throws; this.context must be non-null.
     */
    private String getPackageNameFromArchive(String archivePath) {
        PackageManager pm = this.context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageArchiveInfo(archivePath, 0);
            if (info != null) {
                return info.applicationInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Iterates a snapshot of the set, so a listener that removes itself during its callback does
     * not disturb the loop; each listener receives this thread.
     */
    private void notifyListeners() {
        for (CompletionListener l : completionListeners) {
            l.notifyOfThreadComplete(this);
        }
    }

    /**
     * Streams installed applications to the engine as one PackageBuild sequence: a start call, one
     * record per kept package, then an end call. Returns 0 on success, -1 with no package manager,
     * -2 for a null list and -3 if fetching throws (including with a null context); on these
     * failures no PackageBuild call is made.
     */
    private int scanInstalledPackages(int nParam) {
        PackageManager pm;
        List<ApplicationInfo> packageList;

        try {
            pm = this.context.getPackageManager();
            if (pm == null) return -1;

            packageList = this.context.getPackageManager().getInstalledApplications(0);
        } catch (Exception e) {
            e.printStackTrace();
            return -3;
        }
        if (packageList == null) return -2;

        BEngineJNI.PackageBuild(nParam, Const.xorDecodeLiteral(""));

        for (int i = 0; i < packageList.size(); i++) {
            boolean bSystemApp = false;
            String packageName = packageList.get(i).packageName;
            if ((packageList.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                bSystemApp = true;
                if (this.includeSystemApps == 0) continue;
            }
            // Each record is a leading marker, package name, comma, source dir, comma, a
            // system-or-user marker, the installer name and closing text.
            StringBuilder incomplete_buildPackage = new StringBuilder(Const.xorDecodeLiteral(""));
            incomplete_buildPackage.append(packageName).append(',');
            incomplete_buildPackage.append(packageList.get(i).sourceDir).append(',');
            if (bSystemApp) {
                incomplete_buildPackage.append(Const.xorDecodeLiteral(""));
            } else {
                incomplete_buildPackage.append(Const.xorDecodeLiteral(""));
            }


            try {
                String installPackageName;
                // Below Android 11 (API 30) the deprecated getInstallerPackageName is used; from
                // API 30 the initiating package from getInstallSourceInfo.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    installPackageName = pm.getInstallerPackageName(packageName);
                } else {
                    installPackageName = pm.getInstallSourceInfo(packageName).getInitiatingPackageName();
                }
                // Packages from a filtered installer are left out entirely; a null installer is
                // appended by StringBuilder as the text null, and if the lookup throws the
                // installer is omitted but the record is still sent.
                if (installPackageName != null && BEngineHelper.isPackageFilteredOf(engine, installPackageName)) {
                    continue;
                }
                incomplete_buildPackage.append(installPackageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            incomplete_buildPackage.append(Const.xorDecodeLiteral(""));

            // Permissions are added only when nParam is 1; the only caller passes 0, and a failure
            // here is logged without dropping the package.
            if (nParam == 1) {
                try {
                    BEngineHelper.collectPermissionsOf(engine, pm, packageName, incomplete_buildPackage);
                } catch (Exception e) {
                    DXLog.LOGE(Const.xorDecodeLiteral(""), e.getMessage());
                }
            }

            String buildPackage = incomplete_buildPackage.append(Const.xorDecodeLiteral("")).toString();
            BEngineJNI.PackageBuild(nParam, buildPackage);
        }
        BEngineJNI.PackageBuild(nParam, Const.xorDecodeLiteral(""));
        return 0;
    }

    /**
     * Stores the inputs and creates a fresh session whose error code holds the job code that
     * executeTask dispatches on.
     */
    private ScanThread(BEngineHelper engine, Context context, int code, Object payload) {
        this.engine = engine;
        this.context = context;
        this.payload = payload;
        this.state = new ScanSession(engine);
        ScanSession.setErrorCode(this.state, code);
    }

    /**
     * Delegates to the private constructor; completion listeners are registered through
     * addListener.
     */
    public ScanThread(BEngineHelper engine, Context context, int code, Object payload,LookupCompletionListener listener) {
        this(engine, context, code, payload);
    }

    /**
     * Static accessor for the thread's session; executeTask writes into it while running, so its
     * contents are final once listeners have been notified.
     */
    public static ScanSession getState(ScanThread scanThread) {
        return scanThread.state;
    }

    /**
     * A listener added after notifyListeners has started iterating is not in that snapshot and is
     * not called for this run.
     */
    public final void addListener(CompletionListener completionListener) {
        completionListeners.add(completionListener);
    }

    public final void removeListener(CompletionListener completionListener) {
        completionListeners.remove(completionListener);
    }

}
