package com.mideren.zalbenix.cardservice.hce.network;

import java.net.URL;
import java.util.Map;

public class WebParam {
	
    private String mUrl = null;
    private Map mParams = null;
    private NetworkListener mListener = null;
    
    /**
     * Starts the request at once on a new thread; the result only arrives through the listener.
     */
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

    		try {
    			
    			responseCode = webConn.UrlConn(new URL(mUrl), mParams);
                String sResponse = webConn.getInputStreamToString();
                // The listener must be non-null. If onResult throws, the catch calls it a second
                // time with -1.
                mListener.onResult(responseCode, sResponse);	// null 체크 안함

    		} catch (Exception e) {
    			mListener.onResult(-1, "");
    		}
    		
    		super.run();
		}
    }
}
