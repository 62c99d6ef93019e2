/*
 * Runs one URLConn request on a new background thread as soon as the object is built, and reports
 * the outcome to a listener. The listener is called on that background thread, not the caller's
 * thread. It gets the status code and body, or -1 and an empty string when the URL string is
 * malformed.
 */
package com.mideren.zalbenix.cardservice.hce.network;

import java.net.URL;
import java.util.Map;

public class WebParam {
	
    private String mUrl = null;
    private Map mParams = null;
    private NetworkListener mListener = null;
    
    public WebParam(String url, Map<String, Object> data, NetworkListener listener) {
    	mUrl = url;
    	mParams = data;
    	mListener = listener;
    	
    	new NetworkThread().start();
    }
    
    private class NetworkThread extends Thread {
    	@Override
    	public void run() {
    		URLConn webConn = new URLConn();
    		

    		int responseCode;
    		String sResponse;

    		try {
    			
    			responseCode = webConn.UrlConn(new URL(mUrl), mParams);
                sResponse = webConn.getInputStreamToString();

    		} catch (Exception e) {
    			mListener.onResult(-1, "");
    			return;
    		}
    		// The listener must be non-null.
    		mListener.onResult(responseCode, sResponse);	// null 체크 안함
    		
    		super.run();
		}
    }
}
