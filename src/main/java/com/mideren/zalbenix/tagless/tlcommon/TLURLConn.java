/*
 * Sends an HTTP request with parameters added to the URL query and, on success, keeps the response
 * body for getInputStreamToString. The request method returns 200 on success, -1 on any exception,
 * and otherwise the server's status code.
 */
package com.mideren.zalbenix.tagless.tlcommon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class TLURLConn {
	private String mChangeInputStream			= null;
	HttpURLConnection mUrlConn = null;
 
	/**
	 * The int return type makes this an ordinary method, not a constructor, so callers must invoke
	 * it explicitly after creating the object.
	 */
	public int TLURLConn(URL url,Map<String, Object> m_paramsMap) {
		int responseCode = 0;
 
		try {
			String params = buildParameters(m_paramsMap);
			if (params.length() > 0) {
				// Uses "&" when the URL already has a query, so "/a?x=1" with {k: v} becomes
				// "/a?x=1&k=v".
				url = new URL(url.toString() + (url.getQuery() == null ? "?" : "&") + params);
			}
			mUrlConn = (HttpURLConnection) url.openConnection();
 
			mUrlConn.setConnectTimeout(15000);
			mUrlConn.setReadTimeout(15000);
			mUrlConn.setDoInput(true);
			
			mUrlConn.connect();
			responseCode = mUrlConn.getResponseCode();
			
			// A 302 response is read like a 200, and its code is reported as 200.
			if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
				int bytesRead = -1;
				byte[] buffer = new byte[2048];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				while ((bytesRead = mUrlConn.getInputStream().read(buffer)) != -1) {
					bos.write(buffer, 0, bytesRead);
				}
				// The default platform charset decodes the body. The field is written only on
				// success, so after a failed call it still holds the previous body.
				this.mChangeInputStream = bos.toString();
				responseCode = HttpURLConnection.HTTP_OK;
			} 
			
		} catch (Exception e) {
			responseCode = -1;
		} finally {
			if(mUrlConn != null){
				mUrlConn.disconnect();
			}
			mUrlConn = null;
		}
		
		return responseCode;
		
		
	}
	
	/**
	 * Keys are written unencoded in the map's iteration order, and values are EUC-KR encoded. A
	 * null map or empty map yields "", leaving the URL unchanged.
	 */
	protected String buildParameters(Map<String, Object> m_paramsMap) throws IOException{
		Iterator<String> keys;
		StringBuilder builder = new StringBuilder();
		if(m_paramsMap == null){
			return "";
		}
		for(keys = m_paramsMap.keySet().iterator(); keys.hasNext(); ){
			String name = keys.next();
			builder.append(name);
			builder.append("=");
			builder.append(URLEncoder.encode(String.valueOf(m_paramsMap.get(name)), "euc-kr"));
			if(keys.hasNext()){
				builder.append("&");
			}
		}
		return builder.toString();
	}
	
	public String getInputStreamToString(){
		return this.mChangeInputStream;
	}
}
