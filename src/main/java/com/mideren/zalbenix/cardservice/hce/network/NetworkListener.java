package com.mideren.zalbenix.cardservice.hce.network;

/**
 * Invoked on WebParam's worker thread, not on the caller's thread.
 */
public interface NetworkListener {
	/**
	 * 
	 * @param state 요청 성공의 경우 200
	 */
	public void onResult(int state, String rcv);
}
