/*
 * Turns engine completion and progress messages into observer callbacks, reading every input from
 * the shared ScanSession rather than from the Message. The session's error code picks the event
 * and its state carries the outcome; a negative state is wrapped as a single result whose type is
 * that state. When the global recovery flag is set and that first result is an engine error,
 * assets are copied again, the flag is cleared and the same operation restarts once. Otherwise
 * every observer is told, the running action is reset and the flag is set back to true.
 */
package net.melvivio.d3o.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;

/**
 * Session values are read when the message is handled, so observers get whatever the session holds
 * at that moment, not what it held when the message was posted.
 */
public class EngineMessageHandler extends Handler {
    /**
     * Helper whose assets, result map and running action are touched here, and on which a failed
     * operation is restarted.
     */
    public final BEngineHelper engineHelper;
    /**
     * Shared session holding the error code, state, results, progress, retry count and scan target
     * of the operation being reported.
     */
    public final ScanSession engineData;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 10: update finished
        if (ScanSession.getErrorCode(engineData) == 10) {

            // Only a -100 state is saved as the last code and published globally; any other state
            // leaves the last code untouched, so observers receive whatever the session already
            // held.
            if (ScanSession.getState(engineData) == -100) {
                ScanSession.setLastCode(engineData, ScanSession.getState(engineData));
                GlobalValues.setUpdateResult(-100);

            }

            // Each observer gets the same pattern size as both arguments, then the completion
            // callback with the last code.
            for (EngineResultObserver observer : (ArrayList<EngineResultObserver>) BEngineHelper.getObservers()) {
                observer.onMeasureEngineUpdateFileSize(
                        BEngineHelper.getUpdatedPatternSize(),
                        BEngineHelper.getUpdatedPatternSize()
                );

                observer.onUpdateComplete(ScanSession.getLastCode(engineData));
            }

            // The running action is reset after the observers run; this branch sets no idle state
            // itself, so the closing check does that unless the state is -100.
            BEngineHelper.resetRunningActionOf(engineHelper);
        } else if (ScanSession.getErrorCode(engineData) == 9) {
            // 9: rooting check finished

            if (ScanSession.getState(engineData) < 0) {
                // A negative state replaces any rooting results with one entry of that type. For
                // example, state -3 gives a single result of type -3, which hasPendingResult then
                // inspects.
                RootingResult rootingResult = new RootingResult();
                rootingResult.setType(ScanSession.getState(engineData));

                ScanSession.setRootingResults(engineData, new ArrayList<RootingResult>());
                ScanSession.getRootingResults(engineData).add(rootingResult);

            }

            // The retry happens only once because the flag is cleared before the restart, so a
            // second failure reaches the else branch. For example, type -3 retries, while -1 or
            // -100 go straight to the observers.
            if (GlobalValues.isNeedToRecovery() && hasPendingResult(9)) {
                GlobalValues.setNeedToRecovery(false);
                // Assets are copied again through the helper's context, and the engine is marked
                // idle before the check restarts.
                BEngineHelper.copyAssetsOf(engineHelper, BEngineHelper.getContext(engineHelper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

                engineHelper.checkRootingThread();

            } else {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

                BEngineHelper.resetRunningActionOf(engineHelper);

                for (EngineResultObserver observer : (ArrayList<EngineResultObserver>) BEngineHelper.getObservers()) {
                    observer.onRootingCheckComplete(ScanSession.getRootingResults(engineData));
                }


                // Setting the flag back re-arms the single retry for the next operation.
                GlobalValues.setNeedToRecovery(true);
            }

        } else if (ScanSession.getErrorCode(engineData) == 11) {
            // 11: rooting scan finished

            if (ScanSession.getState(engineData) < 0) {
                RootingResult rootingResult = new RootingResult();
                rootingResult.setType(ScanSession.getState(engineData));

                ScanSession.setRootingResults(engineData, new ArrayList<RootingResult>());
                ScanSession.getRootingResults(engineData).add(rootingResult);

            }

            if (GlobalValues.isNeedToRecovery() && hasPendingResult(11)) {
                GlobalValues.setNeedToRecovery(false);
                BEngineHelper.copyAssetsOf(engineHelper, BEngineHelper.getContext(engineHelper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

                // Empties the result map that ChunkCollector fills, keyed by length, so entries
                // from the failed run are not mixed with those of the rerun.
                BEngineHelper.getResultMap(engineHelper).clear();
                engineHelper.checkRootingEx();
            } else {
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

                BEngineHelper.resetRunningActionOf(engineHelper);

                for (EngineResultObserver observer : (ArrayList<EngineResultObserver>) BEngineHelper.getObservers()) {
                    observer.onRootingScanComplete(ScanSession.getRootingResults(engineData));
                }


                GlobalValues.setNeedToRecovery(true);
            }

        } else if (ScanSession.getErrorCode(engineData) == 12) {
            // 12: scan progress
            for (EngineResultObserver observer : (ArrayList<EngineResultObserver>) BEngineHelper.getObservers()) {
                // Progress only notifies the observers; the closing check skips code 12, so the
                // engine state is left as it is.
                observer.onProgressVirusScan(ScanSession.getRetryCount(engineData),
                        ScanSession.getProgress(engineData),
                        ScanSession.getScanTarget(engineData));
            }
        } else if (ScanSession.getErrorCode(engineData) == 13) {
            // 13: single package scan finished

            if (ScanSession.getState(engineData) < 0) {
                // Same wrapping as for rooting, but into scan results. For example, state -7
                // becomes a single ScanResult of type -7.
                ScanResult singleScanResult = new ScanResult();
                singleScanResult.setType(ScanSession.getState(engineData));

                ScanSession.setScanResults(engineData, new ArrayList<ScanResult>());
                ScanSession.getScanResults(engineData).add(singleScanResult);

            }

            if (GlobalValues.isNeedToRecovery() && hasPendingResult(13)) {
                GlobalValues.setNeedToRecovery(false);
                BEngineHelper.copyAssetsOf(engineHelper, BEngineHelper.getContext(engineHelper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                // Restarts the package scan on the same session target.
                engineHelper.scanOnePackage(ScanSession.getScanTarget(engineData), true);

            } else {
                // The first result, or null when the list is empty, is what observers receive.
                // With state -7 it is the type -7 result built above.
                ScanResult singleScanResult = ScanSession.getScanResults(engineData).size() == 0 ? null : (ScanResult) ScanSession.getScanResults(engineData).get(0);

                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                BEngineHelper.resetRunningActionOf(engineHelper);

                GlobalValues.setNeedToRecovery(true);

                DXLog.LOGD(RootingResult.xorDecodeString(""), StringDecoder.decode(""));
                for (EngineResultObserver observer : (ArrayList<EngineResultObserver>) BEngineHelper.getObservers()) {
                    observer.onSingleScanComplete(singleScanResult);
                }
            }

        } else if (ScanSession.getErrorCode(engineData) == 14) {
            // 14: single file scan finished
            if (ScanSession.getState(engineData) < 0) {
                ScanResult singleScanResult = new ScanResult();
                singleScanResult.setType(ScanSession.getState(engineData));

                ScanSession.setScanResults(engineData, new ArrayList<ScanResult>());
                ScanSession.getScanResults(engineData).add(singleScanResult);

            }

            if (GlobalValues.isNeedToRecovery() && hasPendingResult(14)) {
                GlobalValues.setNeedToRecovery(false);
                BEngineHelper.copyAssetsOf(engineHelper, BEngineHelper.getContext(engineHelper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                // Restarts the single-file scan on the same session target.
                engineHelper.scanOneFile(ScanSession.getScanTarget(engineData));

            } else {
                BEngineHelper.resetRunningActionOf(engineHelper);

                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
                GlobalValues.setNeedToRecovery(true);

                ScanResult singleScanResult = ScanSession.getScanResults(engineData).size() == 0 ? null : (ScanResult) ScanSession.getScanResults(engineData).get(0);

                for (EngineResultObserver observer : (ArrayList<EngineResultObserver>) BEngineHelper.getObservers()) {
                    observer.onSingleScanComplete(singleScanResult);
                }

                DXLog.LOGD(RootingResult.xorDecodeString(""), StringDecoder.decode(""));
            }
        } else {

            // Any code not handled above is treated as a full scan result, and a negative state
            // again becomes its single result.
            if (ScanSession.getState(engineData) < 0) {
                ScanResult singleScanResult = new ScanResult();
                singleScanResult.setType(ScanSession.getState(engineData));

                ScanSession.setScanResults(engineData, new ArrayList<ScanResult>());
                ScanSession.getScanResults(engineData).add(singleScanResult);
            }

            // The session code falls to the default case of hasPendingResult here, so the scan
            // results are checked rather than the rooting results.
            if (GlobalValues.isNeedToRecovery() && hasPendingResult(ScanSession.getErrorCode(engineData))) {
                GlobalValues.setNeedToRecovery(false);
                BEngineHelper.copyAssetsOf(engineHelper, BEngineHelper.getContext(engineHelper));
                DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);

                // Restart the scan that failed
                switch (ScanSession.getErrorCode(engineData)) {
                    // Code 7 reruns the scan of all files.
                    case 7:
                        engineHelper.scanAllFiles();
                        break;
                    // Codes 0 and 8 both rerun the installed-package scan with true.
                    case 0:
                    case 8:
                        engineHelper.scanInstalledPackages(true);
                        break;
                    // Code -2 reruns a directory scan and prefers the session's message list over
                    // its single error-message path. If both are null, nothing restarts, and
                    // because the flag is already cleared, observers are not notified for this
                    // message.
                    case -2:
                        if (ScanSession.getMessages(engineData) != null) {
                            engineHelper.scanDirectories(ScanSession.getMessages(engineData));
                        } else if (ScanSession.getErrorMessage(engineData) != null) {
                            engineHelper.scanOneDirectory(ScanSession.getErrorMessage(engineData));
                        }
                        break;
                    // Other codes restart nothing, but the retry flag has still been cleared
                    // above.
                    default:
                        break;
                }

            } else {
                // Observers get the whole result list before the running action is reset.
                for (EngineResultObserver observer : (ArrayList<EngineResultObserver>) BEngineHelper.getObservers()) {
                    observer.onScanComplete(ScanSession.getScanResults(engineData));
                }
                BEngineHelper.resetRunningActionOf(engineHelper);

                DXLog.LOGD(RootingResult.xorDecodeString(""), StringDecoder.decode(""));
                GlobalValues.setNeedToRecovery(true);
            }
        }

        // Idle is forced after every message except a -100 state, a progress message or a retry in
        // progress, where the flag is false; the retry paths already set idle before restarting.
        if (ScanSession.getState(engineData) != -100
                && ScanSession.getErrorCode(engineData) != 12
                && GlobalValues.isNeedToRecovery()) {
            DroidXState.SetEngineState(DroidXState.EngineState.ENGINE_STATE_IDLE);
        }
    }

    // Whether the first result reports an engine error (below -1, other than -100) that warrants a retry
    private boolean hasPendingResult(final int code) {
        // Codes 9 and 11 check the rooting results and every other code checks the scan results; a
        // null or empty list never counts as pending.
        switch (code) {
            case 11:
            case 9:
                return (ScanSession.getRootingResults(engineData) != null && ScanSession.getRootingResults(engineData).size() > 0) &&
                        ((RootingResult) ScanSession.getRootingResults(engineData).get(0)).getType() < -1 &&
                        ((RootingResult) ScanSession.getRootingResults(engineData).get(0)).getType() != -100;
            default:
                return (ScanSession.getScanResults(engineData) != null && ScanSession.getScanResults(engineData).size() > 0) &&
                        ((ScanResult) ScanSession.getScanResults(engineData).get(0)).getType() < -1 &&
                        ((ScanResult) ScanSession.getScanResults(engineData).get(0)).getType() != -100;
        }
    }

    /**
     * The looper given here decides which thread handleMessage runs on.
     */
    public EngineMessageHandler(BEngineHelper engineHelper, Looper looper, ScanSession engineData) {
        super(looper);
        this.engineHelper = engineHelper;
        this.engineData = engineData;
    }
}
