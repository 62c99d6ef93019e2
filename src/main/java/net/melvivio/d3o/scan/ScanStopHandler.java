package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

public class ScanStopHandler implements Thread.UncaughtExceptionHandler {
    public ScanStopHandler(BEngineLibraryHelper bEngineLibraryHelper) {
        engine = bEngineLibraryHelper;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if(DroidXState.getEngineState().equals(DroidXState.EngineState.ENGINE_STATE_SCAN)) {
            engine.setActionStop(0, Util.xorDecodeString(""));
        }
    }

    public final BEngineLibraryHelper engine;
}
