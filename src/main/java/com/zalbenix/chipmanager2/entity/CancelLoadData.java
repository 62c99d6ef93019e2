/*
 * Holds seventeen string values with plain getters and setters and maps sixteen of them to keys of
 * the same name in a JSONObject built by getJson, which toString reuses to render text. statusWord
 * is the one field kept out of the JSON. Values are passed through as given, with no parsing,
 * validation or conversion.
 */
package com.zalbenix.chipmanager2.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelLoadData {
	private String algEp;
	private String balEp;
	private String idCenter;
	private String idEp;
	private String ntEp;
	private String rEp;
	private String oldIdSam;
	
	private String oldM;
	private String oldNtEp;
	private String sign1;
	private String idLsam;
	
	private String ntLsam;
	private String sign2;
	private String datetime;
	private String type;
	private String sign3;
	/**
	 * statusWord is reachable only through getStatusWord and setStatusWord. getJson skips it, so a
	 * caller that needs it alongside the JSON must read it separately.
	 */
	private String statusWord;
	
	public String getAlgEp() {
		return algEp;
	}
	public void setAlgEp(String algEp) {
		this.algEp = algEp;
	}
	public String getBalEp() {
		return balEp;
	}
	public void setBalEp(String balEp) {
		this.balEp = balEp;
	}
	public String getIdCenter() {
		return idCenter;
	}
	public void setIdCenter(String idCenter) {
		this.idCenter = idCenter;
	}
	public String getIdEp() {
		return idEp;
	}
	public void setIdEp(String idEp) {
		this.idEp = idEp;
	}
	public String getNtEp() {
		return ntEp;
	}
	public void setNtEp(String ntEp) {
		this.ntEp = ntEp;
	}
	public String getrEp() {
		return rEp;
	}
	public void setrEp(String rEp) {
		this.rEp = rEp;
	}
	public String getOldIdSam() {
		return oldIdSam;
	}
	public void setOldIdSam(String oldIdSam) {
		this.oldIdSam = oldIdSam;
	}
	public String getOldM() {
		return oldM;
	}
	public void setOldM(String oldM) {
		this.oldM = oldM;
	}
	public String getOldNtEp() {
		return oldNtEp;
	}
	public void setOldNtEp(String oldNtEp) {
		this.oldNtEp = oldNtEp;
	}
	public String getSign1() {
		return sign1;
	}
	public void setSign1(String sign1) {
		this.sign1 = sign1;
	}
	public String getIdLsam() {
		return idLsam;
	}
	public void setIdLsam(String idLsam) {
		this.idLsam = idLsam;
	}
	public String getNtLsam() {
		return ntLsam;
	}
	public void setNtLsam(String ntLsam) {
		this.ntLsam = ntLsam;
	}
	public String getSign2() {
		return sign2;
	}
	public void setSign2(String sign2) {
		this.sign2 = sign2;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSign3() {
		return sign3;
	}
	public void setSign3(String sign3) {
		this.sign3 = sign3;
	}  
	public String getStatusWord() {
		return statusWord;
	}
	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
	
	/**
	 * Builds a new JSONObject on every call from the current field values, so setters called
	 * between calls are reflected. Fields left null are omitted, because org.json's put removes a
	 * key whose value is null.
	 */
	public JSONObject getJson(){
		JSONObject json = new JSONObject();
		// If a put throws, the keys added before the failing one stay in the object, and the
		// object is still returned without any error being signalled.
		try
		{
			json.put("algEp", this.algEp);
			json.put("balEp", this.balEp);
			json.put("idCenter", this.idCenter);
			json.put("idEp", this.idEp);
			
			json.put("ntEp", this.ntEp);
			json.put("rEp", this.rEp);
			json.put("oldIdSam", this.oldIdSam);
			json.put("oldM", this.oldM);
			
			json.put("oldNtEp", this.oldNtEp);
			json.put("sign1", this.sign1);
			json.put("idLsam", this.idLsam);
			json.put("ntLsam", this.ntLsam);
			
			json.put("sign2", this.sign2);
			json.put("datetime", this.datetime);
			json.put("type", this.type);
			json.put("sign3", this.sign3);
		}catch(JSONException e)
		{
			
		}
		
		return json;
	}
	
	/**
	 * The output is JSON text, for example {"type":"X"} when only type has been set, since null
	 * fields are dropped.
	 */
	public String toString(){
		return getJson().toString();
	}
	
}
