/*
 * A plain holder with no logic. The sixteen fields from ISSUE_EXTERAUTH to
 * UPDATE_RECORD_PURSE_INFO are only read, through getters. crn, csn, the eight RMAC fields and
 * statusWord are only written, through setters. One object can therefore carry values in both
 * directions of the same exchange. Nothing is checked or converted, and a field never set stays
 * null.
 */
package com.zalbenix.chipmanager2.entity;

/**
 * Issue and put-key commands (hex text) for managing the applet, and the MACs and card numbers it answers.
 */
public class ManageData {
	
	/**
	 * Read side: this class declares getters for these fields and no setter or assignment.
	 */
	private String ISSUE_EXTERAUTH;
	private String ISSUE_INFO;
	private String ISSUE_MEMBER;
	private String ISSUE_PURSE;
	private String ISSUE_PUTKEY;
	/**
	 * Seven PUTKEY commands, one per key kind; the RMAC fields below use the same suffixes, plus
	 * RMAC_ISSUE_KEY.
	 */
	private String PUTKEY_AUTOLOAD;
	private String PUTKEY_LOAD;
	private String PUTKEY_MASTER;
	private String PUTKEY_PREMASTER;
	private String PUTKEY_PURCHASE;
	private String PUTKEY_TRANS;
	private String PUTKEY_UPDATE;
	private String SET_LIFE_CYCLE;
	private String UPDATE_BINARY_INFO;
	private String UPDATE_BINARY_MEMBERS;
	private String UPDATE_RECORD_PURSE_INFO;
	/**
	 * Write side from here down: each field has a setter that stores the argument as is, and no
	 * getter in this class.
	 */
	private String crn;
	private String csn;
	private String RMAC_AUTOLOAD;
	private String RMAC_ISSUE_KEY;
	private String RMAC_LOAD;
	private String RMAC_MASTER;
	private String RMAC_PREMASTER;
	private String RMAC_PURCHASE;
	private String RMAC_TRANS;
	private String RMAC_UPDATE;
	private String statusWord;
	
	/**
	 * Each getter returns null for a command that has not been assigned.
	 */
	public String getISSUE_EXTERAUTH() {
		return ISSUE_EXTERAUTH;
	}
	public String getISSUE_INFO() {
		return ISSUE_INFO;
	}
	public String getISSUE_MEMBER() {
		return ISSUE_MEMBER;
	}
	public String getISSUE_PURSE() {
		return ISSUE_PURSE;
	}
	public String getISSUE_PUTKEY() {
		return ISSUE_PUTKEY;
	}
	public String getPUTKEY_AUTOLOAD() {
		return PUTKEY_AUTOLOAD;
	}
	public String getPUTKEY_LOAD() {
		return PUTKEY_LOAD;
	}
	public String getPUTKEY_MASTER() {
		return PUTKEY_MASTER;
	}
	public String getPUTKEY_PREMASTER() {
		return PUTKEY_PREMASTER;
	}
	public String getPUTKEY_PURCHASE() {
		return PUTKEY_PURCHASE;
	}
	public String getPUTKEY_TRANS() {
		return PUTKEY_TRANS;
	}
	public String getPUTKEY_UPDATE() {
		return PUTKEY_UPDATE;
	}
	public String getSET_LIFE_CYCLE() {
		return SET_LIFE_CYCLE;
	}
	public String getUPDATE_BINARY_INFO() {
		return UPDATE_BINARY_INFO;
	}
	public String getUPDATE_BINARY_MEMBERS() {
		return UPDATE_BINARY_MEMBERS;
	}
	public String getUPDATE_RECORD_PURSE_INFO() {
		return UPDATE_RECORD_PURSE_INFO;
	}
	/**
	 * Setters accept null and overwrite any earlier value.
	 */
	public void setCrn(String crn) {
		this.crn = crn;
	}
	public void setCsn(String csn) {
		this.csn = csn;
	}
	public void setRMAC_AUTOLOAD(String RMAC_AUTOLOAD) {
		this.RMAC_AUTOLOAD = RMAC_AUTOLOAD;
	}
	public void setRMAC_ISSUE_KEY(String RMAC_ISSUE_KEY) {
		this.RMAC_ISSUE_KEY = RMAC_ISSUE_KEY;
	}
	public void setRMAC_LOAD(String RMAC_LOAD) {
		this.RMAC_LOAD = RMAC_LOAD;
	}
	public void setRMAC_MASTER(String RMAC_MASTER) {
		this.RMAC_MASTER = RMAC_MASTER;
	}
	public void setRMAC_PREMASTER(String RMAC_PREMASTER) {
		this.RMAC_PREMASTER = RMAC_PREMASTER;
	}
	public void setRMAC_PURCHASE(String RMAC_PURCHASE) {
		this.RMAC_PURCHASE = RMAC_PURCHASE;
	}
	public void setRMAC_TRANS(String RMAC_TRANS) {
		this.RMAC_TRANS = RMAC_TRANS;
	}
	public void setRMAC_UPDATE(String RMAC_UPDATE) {
		this.RMAC_UPDATE = RMAC_UPDATE;
	}
	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
}
