package net.melvivio.d3o.scan;

public interface CompletionListener<E extends Thread> {
	public void notifyOfThreadComplete(E thread);
}
