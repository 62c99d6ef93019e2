/*
 * A holder of 21 transport-record fields that are filled only through setters and read back only
 * as JSON. getJson builds a new JSONObject from twenty of them, one key per field under the
 * field's own name, and toString prints it. No field is checked or parsed, so fares, counts and
 * dates stay exactly the text given.
 */
package com.zalbenix.chipmanager2.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transport record holder. getJson writes every field except statusWord.
 */
public class TransData {
	
	/**
	 * Every field, amounts and counts included, is a String, so JSON values come out quoted:
	 * amount "1250" is written as the string "1250", not the number 1250.
	 */
	private String accFare;
	private String accInOut;
	private String amount;
	private String datetime;
	private String distance;
	private String inOut;
	private String length;
	/**
	 * Three separate fare fields, each with its own setter and JSON key; nothing here relates or
	 * sums them.
	 */
	private String maxBaseFare1;
	private String maxBaseFare2;
	private String maxBaseFare3;
	private String multiPass;
	private String penalFare;
	private String postPayFare;
	private String station;
	private String statusWord;
	private String tag;
	private String termId;
	private String transCount;
	private String transFare;
	private String transId;
	private String vehicle;
	
	public void setAccFare(String accFare) {
		this.accFare = accFare;
	}
	public void setAccInOut(String accInOut) {
		this.accInOut = accInOut;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setInOut(String inOut) {
		this.inOut = inOut;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public void setMaxBaseFare1(String maxBaseFare1) {
		this.maxBaseFare1 = maxBaseFare1;
	}
	public void setMaxBaseFare2(String maxBaseFare2) {
		this.maxBaseFare2 = maxBaseFare2;
	}
	public void setMaxBaseFare3(String maxBaseFare3) {
		this.maxBaseFare3 = maxBaseFare3;
	}
	public void setMultiPass(String multiPass) {
		this.multiPass = multiPass;
	}
	public void setPenalFare(String penalFare) {
		this.penalFare = penalFare;
	}
	public void setPostPayFare(String postPayFare) {
		this.postPayFare = postPayFare;
	}
	public void setStation(String station) {
		this.station = station;
	}
	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setTermId(String termId) {
		this.termId = termId;
	}
	public void setTransCount(String transCount) {
		this.transCount = transCount;
	}
	public void setTransFare(String transFare) {
		this.transFare = transFare;
	}
	public void setTransId(String transId) {
		this.transId = transId;
	}
	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}
	
	/**
	 * A put with a null value removes the key instead of storing it. Fields never set are
	 * therefore missing from the object rather than present as null, and readers of this JSON must
	 * treat a missing key as unset.
	 */
	public JSONObject getJson(){
		JSONObject json = new JSONObject();
		try
		{
			json.put("accFare", this.accFare);
			json.put("accInOut", this.accInOut);
			json.put("amount", this.amount);
			json.put("datetime", this.datetime);
			json.put("distance", this.distance);
			json.put("inOut", this.inOut);
			json.put("length", this.length);
			json.put("maxBaseFare1", this.maxBaseFare1);
			json.put("maxBaseFare2", this.maxBaseFare2);
			json.put("maxBaseFare3", this.maxBaseFare3);
			json.put("multiPass", this.multiPass);
			json.put("penalFare", this.penalFare);
			json.put("postPayFare", this.postPayFare);
			json.put("station", this.station);
			json.put("tag", this.tag);
			json.put("termId", this.termId);
			json.put("transCount", this.transCount);
			json.put("transFare", this.transFare);
			json.put("transId", this.transId);
			json.put("vehicle", this.vehicle);
		}catch(JSONException e)
		{
		}
		
		return json;
	}
	
	/**
	 * Builds the JSON again on each call, so it shows the current fields.
	 */
	public String toString(){
		return getJson().toString();
	}
}
