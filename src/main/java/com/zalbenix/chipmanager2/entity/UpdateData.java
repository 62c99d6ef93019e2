/*
 * A plain holder of 23 fields with no logic. The twelve from datetime to rSam are read through
 * getters, and the eleven from algEp to rEp are written through setters. purseInfo alone has both,
 * so a value can be put into it and read back. Nothing is checked, and unset fields are null.
 */
package com.zalbenix.chipmanager2.entity;

/**
 * Update (parameter and purse-info) exchange: SAM values in, purse values and signatures out.
 */
public class UpdateData {
	
	private String datetime;
	private String ev;
	private String idSam;
	private String idSamCenter;
	private String MAC_EXTERAUTH;
	private String ntSam;
	private String paraId;
	/**
	 * The only field with both a setter and a getter; any caller can overwrite it before it is
	 * read.
	 */
	private String purseInfo;
	private String sign2;
	private String type;
	private String userCode;
	private String rSam;
	/**
	 * Write side from here: setters only, no getter in this class.
	 */
	private String algEp;
	private String balEp;
	private String crn;
	private String idCenter;
	private String idEp;
	private String ntEp;
	private String sign1;
	private String sign3;
	private String statusWord;
	private String vkEp;
	private String rEp;
	
	public String getDatetime() {
		return datetime;
	}
	public String getEv() {
		return ev;
	}
	public String getIdSam() {
		return idSam;
	}
	public String getIdSamCenter() {
		return idSamCenter;
	}
	public String getMAC_EXTERAUTH() {
		return MAC_EXTERAUTH;
	}
	public String getNtSam() {
		return ntSam;
	}
	public String getParaId() {
		return paraId;
	}
	public String getPurseInfo() {
		return purseInfo;
	}
	public void setPurseInfo(String purseInfo) {
		this.purseInfo = purseInfo;
	}
	public String getSign2() {
		return sign2;
	}
	public String getType() {
		return type;
	}
	public String getUserCode() {
		return userCode;
	}
	/**
	 * getrSam and setrEp keep a lower-case r after get and set, so callers must use those exact
	 * names.
	 */
	public String getrSam() {
		return rSam;
	}
	public void setAlgEp(String algEp) {
		this.algEp = algEp;
	}
	public void setBalEp(String balEp) {
		this.balEp = balEp;
	}
	public void setCrn(String crn) {
		this.crn = crn;
	}
	public void setIdCenter(String idCenter) {
		this.idCenter = idCenter;
	}
	public void setIdEp(String idEp) {
		this.idEp = idEp;
	}
	public void setNtEp(String ntEp) {
		this.ntEp = ntEp;
	}
	public void setSign1(String sign1) {
		this.sign1 = sign1;
	}
	public void setSign3(String sign3) {
		this.sign3 = sign3;
	}
	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
	public void setVkEp(String vkEp) {
		this.vkEp = vkEp;
	}
	public void setrEp(String rEp) {
		this.rEp = rEp;
	}
}
