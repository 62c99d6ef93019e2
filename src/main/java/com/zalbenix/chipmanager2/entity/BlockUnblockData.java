/*
 * Holds a crn and a MAC_BLOCK_UNBLOCK value as strings and turns them into a JSONObject, whose
 * text toString returns. statusWord is reachable only through its getter and setter.
 */
package com.zalbenix.chipmanager2.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockUnblockData {
	
	private String crn;
	private String MAC_BLOCK_UNBLOCK;
	private String	statusWord;
	
	public String getCrn() {
		return crn;
	}
	public void setCrn(String crn) {
		this.crn = crn;
	}
	public String getMAC_BLOCK_UNBLOCK() {
		return MAC_BLOCK_UNBLOCK;
	}
	public void setMAC_BLOCK_UNBLOCK(String mAC_BLOCK_UNBLOCK) {
		MAC_BLOCK_UNBLOCK = mAC_BLOCK_UNBLOCK;
	}
	
	public String getStatusWord() {
		return statusWord;
	}
	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
	/*
		 -- json 파싱
			{
				"crn":""
				"MAC_BLOCK_UNBLOCK":""  //--MAC 값
			}
		*/
	public JSONObject getJson(){
		// A null field is left out rather than written as JSON null, because org.json's put
		// removes a key whose value is null.
		JSONObject json = new JSONObject();
		
		try
		{
			json.put("crn", this.crn);
			json.put("MAC_BLOCK_UNBLOCK", this.MAC_BLOCK_UNBLOCK);
		}catch(JSONException e)
		{
			
		}
		
		return json;
	}
	
	public String toString(){
		return getJson().toString();
	}
}
