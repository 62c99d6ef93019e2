package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;
import net.melvivio.droidx3.provide.Const;

public class ProviderCrashHandler implements Thread.UncaughtExceptionHandler {
    public ProviderCrashHandler(BEngineHelper bEngineHelper) {
        engine = bEngineHelper;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean isBengineCheck = false;

        for(StackTraceElement s : e.getStackTrace()) {
            DXLog.LOGD(Const.xorDecodeLiteral(""), ScanResult.xorDecodeString("") + s.getMethodName());
            if(s.getMethodName().equals(Const.xorDecodeLiteral(""))) {
                isBengineCheck = true;
            }
        }

        if(!isBengineCheck) {
            ScanSession s = new ScanSession(engine);
            ScanSession.setState(s, -1);
            ScanSession.setErrorCode(s, 11);
            BEngineHelper.postCallbackOf(engine, s);
        }
    }

    public final BEngineHelper engine;
}
