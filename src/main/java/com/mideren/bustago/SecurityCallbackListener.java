/*
 * Callbacks from the DroidX security library that chain its checks one after another. Init
 * triggers runUpdate, the update callback triggers runRootingCheck, and the root callback triggers
 * runMalwareScan. Each step is started from the callback of the step before it, so they run in
 * that order. The remaining callbacks only log their values.
 */
package com.mideren.bustago;

import android.content.Context;
import android.util.Log;

import com.mideren.bustago.browser.vo.ReqOpenMail;
import com.mideren.bustago.common.StringDecoder;

import java.util.Map;

import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class SecurityCallbackListener implements DroidXCallbackListenerV2 {

    private Context mContext;

    public SecurityCallbackListener(Context context) {
        mContext = context;
    }

    @Override
    public void callbackUpdate(int result) {
        Log.i(ReqOpenMail.decodeString(""), StringDecoder.decodeString("") + result);
        // The update result is logged but not checked, so the rooting check starts whatever the
        // outcome.
        DroidXLibraryManager.getInstance().runRootingCheck();
    }

    @Override
    public void callbackRoot(int result) {
        Log.i(ReqOpenMail.decodeString(""), StringDecoder.decodeString("") + result);
        // The malware scan likewise starts whatever the root check returned.
        DroidXLibraryManager.getInstance().runMalwareScan();
    }

    @Override
    public void callbackMalware(int result) {
        Log.i(ReqOpenMail.decodeString(""), StringDecoder.decodeString("") + result);
    }

    @Override
    public void callbackRealTimeMalware(int result) {
        Log.i(ReqOpenMail.decodeString(""), StringDecoder.decodeString("") + result);
    }

    /**
     * Detailed malware results are ignored entirely.
     */
    @Override
    public void callbackDetailMalware(int scanResult) {
    }

    @Override
    public void updateProgress(int result, String id) {
        Log.i(ReqOpenMail.decodeString(""), StringDecoder.decodeString("") + result);
    }

    @Override
    public void measureUpdateEngine(String result) {
        Log.i(ReqOpenMail.decodeString(""), StringDecoder.decodeString("") + result);
    }

    @Override
    public void callbackInit(int result) {
        Log.i(ReqOpenMail.decodeString(""), StringDecoder.decodeString("") + result);
        // Begins the chain; nothing before this callback starts any check.
        DroidXLibraryManager.getInstance().runUpdate();
    }

    @Override
    public void callbackMalwareResult(int scanResult, int deviceAreaResult, Map malwareResults) {
        // Logs the size of the results map, so a null map would throw here.
        Log.i(ReqOpenMail.decodeString(""), StringDecoder.decodeString("") + scanResult + ReqOpenMail.decodeString("") + deviceAreaResult + StringDecoder.decodeString("") + malwareResults.size());
    }
}
