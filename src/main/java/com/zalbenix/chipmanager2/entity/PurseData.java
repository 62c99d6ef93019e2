/*
 * A holder whose eight fields are filled only through setters and read back only as JSON. getJson
 * builds a new JSONObject from seven of them on each call, and toString prints that object.
 */
package com.zalbenix.chipmanager2.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purse record holder. getJson writes every field except statusWord.
 */
public class PurseData {
	
	private String balEp;
	private String idSam;
	private String length;
	private String M;
	private String ntEp;
	private String ntSam;
	private String statusWord;
	private String tag;
	
	public void setBalEp(String balEp) {
		this.balEp = balEp;
	}
	public void setIdSam(String idSam) {
		this.idSam = idSam;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public void setM(String M) {
		this.M = M;
	}
	public void setNtEp(String ntEp) {
		this.ntEp = ntEp;
	}
	public void setNtSam(String ntSam) {
		this.ntSam = ntSam;
	}
	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	/**
	 * JSONObject.put drops the key when the value is null, so unset fields are absent: with only
	 * tag set to A1, the result is {"tag":"A1"}. Every value is a String and every key a literal,
	 * so put has no case here that throws.
	 */
	public JSONObject getJson(){
		JSONObject json = new JSONObject();
		try
		{
			json.put("balEp", this.balEp);
			json.put("idSam", this.idSam);
			json.put("length", this.length);
			json.put("M", this.M);
			json.put("ntEp", this.ntEp);
			json.put("ntSam", this.ntSam);
			json.put("tag", this.tag);
		}catch(JSONException e)
		{
		}
		
		return json;
	}
	
	public String toString(){
		return getJson().toString();
	}
}
