package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class NullEngineResultCallback implements ResultCallback {
    public NullEngineResultCallback(BEngineHelper bEngineHelper) {
        engine = bEngineHelper;
    }

    @Override
    public void onResult(String result, byte[] matchedCode, long ts) {
    }

    public final BEngineHelper engine;
}
