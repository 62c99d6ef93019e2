/*
 * A holder of eleven fields that are filled only through setters and read back only as JSON.
 * getJson writes ten of them under keys named like the fields, and toString prints that object.
 */
package com.zalbenix.chipmanager2.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mobile purse record holder. getJson writes every field except statusWord.
 */
public class PurseMobileData {
	
	private String balEp;
	private String balEpPost;
	private String balEpPre;
	private String datetime;
	private String length;
	private String M;
	private String ntEp;
	private String status;
	private String statusWord;
	private String tag;
	private String type;
	
	public void setBalEp(String balEp) {
		this.balEp = balEp;
	}
	public void setBalEpPost(String balEpPost) {
		this.balEpPost = balEpPost;
	}
	public void setBalEpPre(String balEpPre) {
		this.balEpPre = balEpPre;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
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
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Builds a new object on each call, so it shows the fields as they are at that moment. Null
	 * values are not stored as keys: with only balEpPre "100" and balEpPost "80" set, the object
	 * has just those two keys, each with a string value.
	 */
	public JSONObject getJson(){
		JSONObject json = new JSONObject();
		try
		{
			json.put("balEp", this.balEp);
			json.put("balEpPost", this.balEpPost);
			json.put("balEpPre", this.balEpPre);
			json.put("datetime", this.datetime);
			json.put("length", this.length);
			json.put("M", this.M);
			json.put("ntEp", this.ntEp);
			json.put("status", this.status);
			json.put("tag", this.tag);
			json.put("type", this.type);
		}catch(JSONException e)
		{
		}
		
		return json;
	}
	
	/**
	 * Compact JSON text of getJson, rebuilt on each call.
	 */
	public String toString(){
		return getJson().toString();
	}
}
