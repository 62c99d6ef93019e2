package net.melvivio.d3o.scan;

public interface BooleanCallback {
	void onValue(boolean result);
}
