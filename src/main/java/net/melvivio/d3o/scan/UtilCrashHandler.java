package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

public class UtilCrashHandler implements Thread.UncaughtExceptionHandler {
    public UtilCrashHandler(BEngineLibraryHelper bEngineLibraryHelper) {
        engine = bEngineLibraryHelper;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean mIsUtilCheck = false;
        DXLog.LOGE(Util.xorDecodeString(""), RootingResult.xorDecodeString(""));
        for(StackTraceElement s : e.getStackTrace()) {
            DXLog.LOGD(Util.xorDecodeString(""), RootingResult.xorDecodeString("") + s.getMethodName());

            if(s.getMethodName().equals(Util.xorDecodeString(""))) {
                mIsUtilCheck = true;
            }
        }

        if(!mIsUtilCheck) {

            RootingSession s  = new RootingSession(engine);
            RootingSession.setState(s, -1);
            RootingSession.setErrorCode(s, 9);
            BEngineLibraryHelper.sendSession(engine, s);
        }
    }

    public final BEngineLibraryHelper engine;
}
