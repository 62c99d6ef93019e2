package net.melvivio.droidx3.manager;

import java.util.Map;

/**
 * What the security check reports to the app: init, update, rooting and malware results and the
 * scan's progress.
 */
public interface DroidXCallbackListenerV2 {
    void callbackInit(int result);

    void callbackUpdate(int result);

    void callbackRoot(int result);

    void callbackMalware(int result);

    void callbackRealTimeMalware(int result);

    void callbackDetailMalware(int result);

    void updateProgress(int progress, String name);

    void measureUpdateEngine(String size);

    void callbackMalwareResult(int scanType, int resultCode, Map result);
}
