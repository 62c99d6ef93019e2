package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class LookupCompletionListener implements CompletionListener<EngineLookupThread> {

    public LookupCompletionListener(BEngineHelper bEngineHelper) {
        engine = bEngineHelper;
    }

    @Override
    public void notifyOfThreadComplete(EngineLookupThread thread) {
        BEngineHelper.setVersionQueryPending(false);
        BEngineHelper.setServerVersionResult(thread.getResult());
    }

    public final BEngineHelper engine;
}
