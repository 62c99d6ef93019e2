/*
 * Callbacks an engine helper makes to its registered observer, each carrying an int result code,
 * progress counts, or a list of ScanResult or RootingResult.
 */
package net.melvivio.droidx3.engine;

import java.util.List;

/**
 * What the engine helpers report: init, progress, update, scan and rooting results.
 */
public interface EngineResultObserver {
    String getPackageName();

    void onInitializeComplete(int result);

    void startEngineAction(int actionType);

    void onProgressVirusScan(int currentFile, int totalFiles, String filePath);

    void onMeasureEngineUpdateFileSize(int current, int total);

    void onUpdateComplete(int result);

    /**
     * Takes the same three values, in the same order, as
     * IEngineHelper.passExtraIntArrayValueToObserver.
     */
    void onReceiveExtraIntArrayValue(int actionType, String valueString, int[] valueArray);

    void onScanComplete(List<ScanResult> list);

    void onSingleScanComplete(ScanResult resultSet);

    void onRootingScanComplete(List<RootingResult> list);

    void onRootingCheckComplete(List<RootingResult> list);
}
