/*
 * Holds fourteen string values with plain getters and setters and maps thirteen of them to keys of
 * the same name in a JSONObject built by getJson, which toString turns into JSON text. statusWord
 * is the only field held back from the JSON. Its key set is that of CancelLoadData minus oldIdSam,
 * oldM and oldNtEp.
 */
package com.zalbenix.chipmanager2.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadUnloadData {
	private String algEp;
	private String balEp;
	private String idCenter;
	private String idEp;
	private String ntEp;
	
	private String rEp;
	private String sign1;
	private String idLsam;
	private String ntLsam;
	
	private String sign2;
	private String datetime;
	private String type;
	private String sign3;
	/**
	 * Set by callers for their own use. getJson never reads it, so it does not reach toString
	 * output.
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
	
	/*
	 * 
	{
	//결과값
   "algEp":"",
	"balEp":"",
	"idCenter":"",
	"idEp":"",
	
	"ntEp":"",
	"rEp":"",
	"sign1":"",
	"idLsam":"",
	"ntLsam":"",
	"sign2":"",
	"datetime":"",
	"type":"",
	"sign3":""
		
		}
	 * 
	 * 
	 * */
	
	/*
		 -- json 파싱
			{
				"algEp"=> "",
		        "balEp" => "",
		        "idCenter"=> "",
		        "idEp" => "",
		        "ntEp" => "",
		        "rEp" => "",
		        "sign1" => "",
		        "idLsam" => "",
		        "ntLsam" => "",
		        "sign2" => "",
		        "datetime" => "",
		        "type" => "",
		        "sign3" => ""
			}
		*/
	public JSONObject getJson(){
		// Each call starts from an empty object, so no state survives between calls and the JSON
		// always mirrors the current fields. A null field is left out because org.json's put
		// removes keys whose value is null.
		JSONObject json = new JSONObject();
		
		// On a JSONException the remaining puts are skipped, and the object is returned holding
		// only the keys added so far.
		try
		{
			json.put("algEp", this.algEp);
			json.put("balEp", this.balEp);
			json.put("idCenter", this.idCenter);
			json.put("idEp", this.idEp);
			
			json.put("ntEp", this.ntEp);
			json.put("rEp", this.rEp);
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
	 * For example, after only setType("U") and setDatetime("T1"), the output contains just the
	 * type and datetime keys.
	 */
	public String toString(){
		return getJson().toString();
	}
}
