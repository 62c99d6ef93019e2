package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class EngineCrashHandler implements Thread.UncaughtExceptionHandler {
    public EngineCrashHandler(BEngineHelper bEngineHelper) {
        engine = bEngineHelper;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean mIsBengineCheck = false;
        DXLog.LOGE(ScanResult.xorDecodeString(""), RootingResult.xorDecodeString(""));
        for(StackTraceElement s : e.getStackTrace()) {
            DXLog.LOGD(ScanResult.xorDecodeString(""), RootingResult.xorDecodeString("") + s.getMethodName());
            if(s.getMethodName().equals(ScanResult.xorDecodeString(""))) {
                mIsBengineCheck = true;
            }
        }

        // Report a failed session unless the crash came from the expected method.
        if(!mIsBengineCheck) {
            ScanSession s = new ScanSession(engine);
            ScanSession.setState(s, -1);
            ScanSession.setErrorCode(s, 9);
            BEngineHelper.postCallbackOf(engine, s);
        }
    }

    public final BEngineHelper engine;
}
