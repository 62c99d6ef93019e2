package net.melvivio.droidx3.common;

/**
 * What the scan engine is doing. It needs initialising until an init has run.
 */
public class DroidXState {

    public enum EngineState {
        ENGINE_STATE_IDLE, ENGINE_STATE_INIT, ENGINE_STATE_NEED_INIT, ENGINE_STATE_UPDATE, ENGINE_STATE_SCAN,
        ENGINE_STATE_ROOT_SCAN, ENGINE_STATE_ROOT_CHECK
    }

    private static volatile EngineState engineState = EngineState.ENGINE_STATE_NEED_INIT;

    public static void SetEngineState(EngineState state) {
        engineState = state;
    }

    public static EngineState getEngineState() {
        return engineState;
    }

    /** Busy: neither idle nor waiting for its init. */
    public static boolean IsRunning() {
        return engineState != EngineState.ENGINE_STATE_IDLE && engineState != EngineState.ENGINE_STATE_NEED_INIT;
    }
}
