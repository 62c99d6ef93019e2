package net.melvivio.d3o.scan;

public interface ResultCallback {
    public void onResult(String result, byte[] matchedCode, long ts);
}
