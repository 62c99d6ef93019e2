package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class ServiceCrashHandler implements Thread.UncaughtExceptionHandler {
    public ServiceCrashHandler(BEngineLibraryHelper bEngineLibraryHelper) {
        engine = bEngineLibraryHelper;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean isServiceCheck = false;

        for(StackTraceElement s : e.getStackTrace()) {

            DXLog.LOGD(ServiceCallbackController.xorDecodeString(""), RootingResult.xorDecodeString("") + s.getMethodName());

            if(s.getMethodName().equals(ServiceCallbackController.xorDecodeString(""))) {
                isServiceCheck = true;
            }
        }

        if(!isServiceCheck) {

            RootingSession s  = new RootingSession(engine);
            RootingSession.setState(s, -1);
            RootingSession.setErrorCode(s, 11);
            BEngineLibraryHelper.sendSession(engine, s);
        }
    }

    public final BEngineLibraryHelper engine;
}
