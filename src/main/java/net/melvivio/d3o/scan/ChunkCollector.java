package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineHelper;

/**
 * Stores each engine result as key, separator and data in the helper's result map.
 */
public class ChunkCollector implements ResultCallback {
    public final BEngineHelper engineHelper;

    public ChunkCollector(BEngineHelper engineHelper) {
        this.engineHelper = engineHelper;
    }

    @Override
    public void onResult(String key, byte[] data, long length) {
        BEngineHelper.getResultMap(engineHelper).put(length,
                new StringBuilder().insert(0, key).append(StringDecoder.decode("")).append(new String(data)).toString());
    }
}
