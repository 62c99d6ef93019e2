/*
 * Keeps payType, usimInfo and statusWord as strings and exposes payType and usimInfo as a two-key
 * JSONObject through getJson, which toString prints.
 */
package com.zalbenix.chipmanager2.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoData {
	
	private String payType;
	private String usimInfo;
	private String statusWord;
	
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getUsimInfo() {
		return usimInfo;
	}
	public void setUsimInfo(String usimInfo) {
		this.usimInfo = usimInfo;
	}
	
	public String getStatusWord() {
		return statusWord;
	}
	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
	
	/*
	 {
	 	"payType":"",
	 	"usimInfo":""
	 }*/
	
	
	public JSONObject getJson(){
		// Unset fields produce no key. With only payType set to "A", the result is
		// {"payType":"A"}.
		JSONObject json = new JSONObject();
		try
		{
			json.put("payType", this.payType);
			json.put("usimInfo", this.usimInfo);
		}catch(JSONException e)
		{
			
		}
		
		return json;
	}
	
	public String toString(){
		return getJson().toString();
	}
}
