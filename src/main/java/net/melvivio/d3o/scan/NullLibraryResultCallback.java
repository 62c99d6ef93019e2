package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

public class NullLibraryResultCallback implements ResultCallback {
    public NullLibraryResultCallback(BEngineLibraryHelper bEngineLibraryHelper) {
        library = bEngineLibraryHelper;
    }

    @Override
    public void onResult(String result, byte[] matchedCode, long ts) {
    }

    public final BEngineLibraryHelper library;
}
