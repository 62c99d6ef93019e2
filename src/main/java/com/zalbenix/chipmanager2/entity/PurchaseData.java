/*
 * A plain holder with no logic. The six fields from datetime to type are only read through
 * getters, and the nine from algEp to vkEp are only written through setters. Values are stored as
 * given, with no checks, and any field not yet set is null.
 */
package com.zalbenix.chipmanager2.entity;

/**
 * Purchase exchange: SAM values in, purse values and signatures out.
 */
public class PurchaseData {
	
	private String datetime;
	private String idSam;
	private String ntSam;
	private String scSam;
	/**
	 * Only sign2 can be read; sign1 and sign3 sit on the write side.
	 */
	private String sign2;
	private String type;
	private String algEp;
	private String balEp;
	private String idCenter;
	private String idEp;
	private String ntEp;
	private String sign1;
	private String sign3;
	private String statusWord;
	private String vkEp;
	
	public String getDatetime() {
		return datetime;
	}
	public String getIdSam() {
		return idSam;
	}
	public String getNtSam() {
		return ntSam;
	}
	public String getScSam() {
		return scSam;
	}
	public String getSign2() {
		return sign2;
	}
	public String getType() {
		return type;
	}
	public void setAlgEp(String algEp) {
		this.algEp = algEp;
	}
	public void setBalEp(String balEp) {
		this.balEp = balEp;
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
}
