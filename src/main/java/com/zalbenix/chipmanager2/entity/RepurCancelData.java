/*
 * A plain holder with no logic. The six fields from datetime to type are only read through
 * getters, and the twelve from algEp to vkEp are only written through setters. Its read side
 * matches PurchaseData field for field; its write side adds oldIdSam, oldM and oldNtEp. Nothing is
 * checked, and unset fields are null.
 */
package com.zalbenix.chipmanager2.entity;

/**
 * Repurchase and purchase-cancel exchange: like PurchaseData, with the old transaction's values.
 */
public class RepurCancelData {
	
	private String datetime;
	private String idSam;
	private String ntSam;
	private String scSam;
	private String sign2;
	private String type;
	private String algEp;
	private String balEp;
	private String idCenter;
	private String idEp;
	private String ntEp;
	/**
	 * The old-transaction values are set like every other write-side field and, like them, have no
	 * getter in this class.
	 */
	private String oldIdSam;
	private String oldM;
	private String oldNtEp;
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
	public void setOldIdSam(String oldIdSam) {
		this.oldIdSam = oldIdSam;
	}
	public void setOldM(String oldM) {
		this.oldM = oldM;
	}
	public void setOldNtEp(String oldNtEp) {
		this.oldNtEp = oldNtEp;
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
