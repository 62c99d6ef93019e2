/*
 * Stores eleven string values with plain getters and setters and writes ten of them to JSON keys
 * of the same name through getJson, whose text toString returns. statusWord stays out of the JSON.
 * The key for pvVold is spelled pvVold, exactly as the field is, so a reader looks it up under
 * that spelling.
 */
package com.zalbenix.chipmanager2.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class LogData {
	
	private String trt;
	private String length;
	private String ntEp;
	private String idCenter;
	private String idSam;
	private String par;
	private String pvVold;
	private String pvNew;
	private String datetime;
	private String type;
	/**
	 * Kept only for callers of getStatusWord, since getJson does not add it.
	 */
	private String statusWord;
	
	
	public String getTrt() {
		return trt;
	}
	public void setTrt(String trt) {
		this.trt = trt;
	}
	public String getLength() {
		return length;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public String getNtEp() {
		return ntEp;
	}
	public void setNtEp(String ntEp) {
		this.ntEp = ntEp;
	}
	public String getIdCenter() {
		return idCenter;
	}
	public void setIdCenter(String idCenter) {
		this.idCenter = idCenter;
	}
	public String getIdSam() {
		return idSam;
	}
	public void setIdSam(String idSam) {
		this.idSam = idSam;
	}
	public String getPar() {
		return par;
	}
	public void setPar(String par) {
		this.par = par;
	}
	public String getPvVold() {
		return pvVold;
	}
	public void setPvVold(String pvVold) {
		this.pvVold = pvVold;
	}
	public String getPvNew() {
		return pvNew;
	}
	public void setPvNew(String pvNew) {
		this.pvNew = pvNew;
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
	
	public String getStatusWord() { 
		return statusWord;
	}

	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
	
/*
	 * 
	{
	//결과값
   "trt":"",
		"length":"",
		"ntEp":"",
		"idCenter":"",
		
		"idSam":"",
		"par":"",
		"pvVold":"",
		"pvNew":"",
		"datetime" :"",
		"type":""
		
		}
	 * 
	 * 
	 * */
	
	/*
		 -- json 파싱
			{
				"trt" => "",
		        "length" => "",
		        "ntEp" => "",
		        "idCenter" => "",
		        "idSam" => "",
		        "par" => "",
		        "pvVold" => "",
		        "pvNew" => "",
		        "datetime" =>"",
		        "type" => ""
			}
		*/
	public JSONObject getJson(){
		// Builds a new object on each call from the current fields. A null field yields no key
		// because org.json's put drops null values, while an empty string is written as an empty
		// string.
		JSONObject json = new JSONObject();
		
		// If a put throws, the later keys are skipped and the partial object is still returned.
		try
		{
			json.put("trt", this.trt);
			json.put("length", this.length);
			json.put("ntEp", this.ntEp);
			json.put("idCenter", this.idCenter);
			
			json.put("idSam", this.idSam);
			json.put("par", this.par);
			json.put("pvVold", this.pvVold);
			json.put("pvNew", this.pvNew);
			
			json.put("datetime", this.datetime);
			json.put("type", this.type);
			
			
		}catch(JSONException e)
		{
			
		}
		
		return json;
	}
	
	/**
	 * For example, with trt set to "A", type set to "B" and the rest null, the result has exactly
	 * the keys trt and type.
	 */
	public String toString(){
		return getJson().toString();
	}

}
