package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

public class ResultCollector implements ResultCallback {
    public ResultCollector(BEngineLibraryHelper bEngineLibraryHelper) {
        engine = bEngineLibraryHelper;
    }

    @Override
    public void onResult(String line, byte[] matchedCode, long l) {
        BEngineLibraryHelper.getResultCache(engine).put(l, new StringBuilder().insert(0, line).append(ScanResult.xorDecodeString("")).append(new String(matchedCode)).toString());
    }

    public final BEngineLibraryHelper engine;
}
