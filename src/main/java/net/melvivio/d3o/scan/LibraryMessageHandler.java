/*
 * Mirrors the engine-side handler for the library helper: each message reads its code, state and
 * results from the shared RootingSession and reports them to the helper's single observer.
 * Negative states become a one-element result list. When the global recovery flag is set and that
 * first result has type -2, assets are copied, the flag is cleared and the operation restarts
 * once; otherwise the observer is notified and the flag is set back to true. With no observer
 * registered, only the closing idle check runs.
 */
package net.melvivio.d3o.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.provide.Const;

/**
 * Values are read from the session when the message is handled, not taken from the Message.
 */
public class LibraryMessageHandler extends Handler {
    /**
     * Helper that supplies the observer, assets and result cache, and on which failed operations
     * are restarted.
     */
    public final BEngineLibraryHelper libraryHelper;
    /**
     * Shared session with the code, state, results, progress and target of the current operation.
     */
    public final RootingSession libraryData;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Without an observer nothing can be reported, so no results are built and no retry is
        // attempted; only the idle rule below is applied before returning.
        if (BEngineLibraryHelper.getObserver(libraryHelper) == null) {
            if (RootingSession.getState(libraryData) != -100
                    && RootingSession.getErrorCode(libraryData) != 12
                    && GlobalValues.isNeedToRecovery()) {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
            }
            return;
        }

        // 10: update finished
        if (RootingSession.getErrorCode(libraryData) == 10) {
            // State -100 is stored as the last code, published globally and reported without a
            // size measurement; no idle state is set, and the closing check skips -100 too.
            if (RootingSession.getState(libraryData) == -100) {
                RootingSession.setLastCode(libraryData, RootingSession.getState(libraryData));
                GlobalValues.setUpdateResult(-100);
                BEngineLibraryHelper.getObserver(libraryHelper).onUpdateComplete(RootingSession.getLastCode(libraryData));

            } else {
                // For any other state, the helper's update result code goes in as both size
                // arguments, the session's last code is reported, and the engine is set idle.
                BEngineLibraryHelper.getObserver(libraryHelper).onMeasureEngineUpdateFileSize(
                        BEngineLibraryHelper.getUpdateResultCode(libraryHelper),
                        BEngineLibraryHelper.getUpdateResultCode(libraryHelper));
                BEngineLibraryHelper.getObserver(libraryHelper).onUpdateComplete(RootingSession.getLastCode(libraryData));

                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
            }
        } else if (RootingSession.getErrorCode(libraryData) == 9) {
            // 9: rooting check finished

            if (RootingSession.getState(libraryData) < 0) {
                // For example, state -2 becomes the only rooting result, of type -2, which
                // hasPendingResult accepts as a retry.
                RootingResult rootingResult = new RootingResult();
                rootingResult.setType(RootingSession.getState(libraryData));

                RootingSession.setRootingResults(libraryData, new ArrayList<RootingResult>());
                RootingSession.getRootingResults(libraryData).add(rootingResult);

            }

            // Only type -2 retries here; states such as -3 or -100 go straight to the observer.
            if (GlobalValues.isNeedToRecovery() && hasPendingResult(9)) {
                GlobalValues.setNeedToRecovery(false);
                BEngineLibraryHelper.copyAssets(libraryHelper,
                        BEngineLibraryHelper.getContext(libraryHelper));

                // No idle state is set before this restart, and the closing check skips it as well
                // because the flag is now false.
                libraryHelper.checkRootingThread();
            } else {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

                BEngineLibraryHelper.getObserver(libraryHelper).onRootingCheckComplete(
                        RootingSession.getRootingResults(libraryData)
                );

                // Re-arms the single retry for the next operation; no running action is reset on
                // the library helper.
                GlobalValues.setNeedToRecovery(true);
            }
        } else if (RootingSession.getErrorCode(libraryData) == 11) {
            // 11: rooting scan finished

            if (RootingSession.getState(libraryData) < 0) {
                RootingResult rootingResult = new RootingResult();
                rootingResult.setType(RootingSession.getState(libraryData));

                RootingSession.setRootingResults(libraryData, new ArrayList<RootingResult>());
                RootingSession.getRootingResults(libraryData).add(rootingResult);
            }

            if (GlobalValues.isNeedToRecovery() && hasPendingResult(11)) {
                GlobalValues.setNeedToRecovery(false);
                BEngineLibraryHelper.copyAssets(libraryHelper,
                        BEngineLibraryHelper.getContext(libraryHelper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

                // The helper's result cache is cleared before the rerun so the new check starts
                // from an empty cache.
                BEngineLibraryHelper.getResultCache(libraryHelper).clear();
                libraryHelper.checkRootingEx();
            } else {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

                BEngineLibraryHelper.getObserver(libraryHelper).onRootingScanComplete(RootingSession.getRootingResults(libraryData));
                GlobalValues.setNeedToRecovery(true);
            }
        } else if (RootingSession.getErrorCode(libraryData) == 12) {
            // 12: scan progress
            BEngineLibraryHelper.getObserver(libraryHelper).onProgressVirusScan(RootingSession.getRetryCount(libraryData),
                    RootingSession.getProgress(libraryData),
                    RootingSession.getScanTarget(libraryData));
        } else if (RootingSession.getErrorCode(libraryData) == 13) {
            // 13: single package scan finished

            if (RootingSession.getState(libraryData) < 0) {
                ScanResult singleScanResult = new ScanResult();
                singleScanResult.setType(RootingSession.getState(libraryData));

                RootingSession.setScanResults(libraryData, new ArrayList<ScanResult>());
                RootingSession.getScanResults(libraryData).add(singleScanResult);

            }

            if (GlobalValues.isNeedToRecovery() && hasPendingResult(13)) {
                GlobalValues.setNeedToRecovery(false);
                BEngineLibraryHelper.copyAssets(libraryHelper,
                        BEngineLibraryHelper.getContext(libraryHelper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                // Restarts the package scan on the same session target.
                libraryHelper.scanOnePackage(RootingSession.getScanTarget(libraryData), true);

            } else {
                // A null or empty list gives null to the observer; otherwise the first result,
                // such as the type -2 entry built above, is passed on.
                ScanResult singleScanResult = RootingSession.getScanResults(libraryData) == null || RootingSession.getScanResults(libraryData).size() == 0 ? null : (ScanResult) RootingSession.getScanResults(libraryData).get(0);

                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

                GlobalValues.setNeedToRecovery(true);

                DXLog.LOGD(Const.xorDecodeLiteral(""), Util.xorDecodeString(""));
                BEngineLibraryHelper.getObserver(libraryHelper).onSingleScanComplete(singleScanResult);
            }

        } else if (RootingSession.getErrorCode(libraryData) == 14) {
            // 14: single file scan finished
            if (RootingSession.getState(libraryData) < 0) {
                ScanResult singleScanResult = new ScanResult();
                singleScanResult.setType(RootingSession.getState(libraryData));

                RootingSession.setScanResults(libraryData, new ArrayList<ScanResult>());
                RootingSession.getScanResults(libraryData).add(singleScanResult);

            }

            if (GlobalValues.isNeedToRecovery() && hasPendingResult(14)) {
                GlobalValues.setNeedToRecovery(false);
                BEngineLibraryHelper.copyAssets(libraryHelper,
                        BEngineLibraryHelper.getContext(libraryHelper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                // Restarts the single-file scan on the same session target.
                libraryHelper.scanOneFile(RootingSession.getScanTarget(libraryData));
            } else {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                GlobalValues.setNeedToRecovery(true);

                ScanResult singleScanResult = RootingSession.getScanResults(libraryData) == null || RootingSession.getScanResults(libraryData).size() == 0 ? null : (ScanResult) RootingSession.getScanResults(libraryData).get(0);

                BEngineLibraryHelper.getObserver(libraryHelper).onSingleScanComplete(singleScanResult);
                DXLog.LOGD(Const.xorDecodeLiteral(""), Util.xorDecodeString(""));
            }
        } else {
            // Any code not handled above is treated as a full scan, and a negative state becomes
            // its single result.
            if (RootingSession.getState(libraryData) < 0) {
                ScanResult singleScanResult = new ScanResult();
                singleScanResult.setType(RootingSession.getState(libraryData));

                RootingSession.setScanResults(libraryData, new ArrayList<ScanResult>());
                RootingSession.getScanResults(libraryData).add(singleScanResult);
            }

            // The session code reaches the default case of hasPendingResult, so the scan results
            // are inspected.
            if (GlobalValues.isNeedToRecovery() && hasPendingResult(RootingSession.getErrorCode(libraryData))) {
                GlobalValues.setNeedToRecovery(false);
                BEngineLibraryHelper.copyAssets(libraryHelper,
                        BEngineLibraryHelper.getContext(libraryHelper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

                // Restart the scan that failed
                switch (RootingSession.getErrorCode(libraryData)) {
                    // Code 7 reruns the scan of all files.
                    case 7:
                        libraryHelper.scanAllFiles();
                        break;
                    // Codes 0 and 8 both rerun the installed-package scan with true.
                    case 0:
                    case 8:
                        libraryHelper.scanInstalledPackages(true);
                        break;
                    // Prefers the session's message list over its single error-message path; if
                    // both are null, nothing restarts and the observer is not told.
                    case -2:
                        if (RootingSession.getMessages(libraryData) != null) {
                            libraryHelper.scanDirectories(RootingSession.getMessages(libraryData));
                        } else if (RootingSession.getErrorMessage(libraryData) != null) {
                            libraryHelper.scanOneDirectory(RootingSession.getErrorMessage(libraryData));
                        }
                        break;
                    // Other codes restart nothing, though the retry flag has already been cleared.
                    default:
                        break;
                }
            } else {
                BEngineLibraryHelper.getObserver(libraryHelper).onScanComplete(
                        RootingSession.getScanResults(libraryData)
                );

                DXLog.LOGD(Const.xorDecodeLiteral(""), Util.xorDecodeString(""));
                GlobalValues.setNeedToRecovery(true);
            }
        }

        // Same closing rule as on the engine side: the engine is set idle unless the state is
        // -100, the message reports progress, or a retry is in progress.
        if (RootingSession.getState(libraryData) != -100
                && RootingSession.getErrorCode(libraryData) != 12
                && GlobalValues.isNeedToRecovery()) {
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
        }

    }

    /**
     * The parameter named engineHelper is stored as the library helper, and the looper decides
     * which thread handles messages.
     */
    public LibraryMessageHandler(BEngineLibraryHelper engineHelper, Looper looper, RootingSession libraryData) {
        super(looper);
        this.libraryHelper = engineHelper;
        this.libraryData = libraryData;
    }

    // Whether the first result carries type -2, which triggers a retry
    private boolean hasPendingResult(final int code) {
        // A null or empty list never triggers a retry; codes 9 and 11 read the rooting results,
        // and every other code reads the scan results.
        switch (code) {
            case 11:
            case 9:
                return (RootingSession.getRootingResults(libraryData) != null && RootingSession.getRootingResults(libraryData).size() > 0) &&
                        ((RootingResult) RootingSession.getRootingResults(libraryData).get(0)).getType() == -2;
            default:
                return (RootingSession.getScanResults(libraryData) != null && RootingSession.getScanResults(libraryData).size() > 0) &&
                        ((ScanResult) RootingSession.getScanResults(libraryData).get(0)).getType() == -2;
        }
    }
}
