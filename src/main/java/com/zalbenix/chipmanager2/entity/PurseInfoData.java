/*
 * A plain holder of 34 text fields with no logic or checks. Only idEp, majorVersion, minorVersion
 * and userCode have both a getter and a setter. The other thirty have a setter alone, so this
 * class gives no way to read them back. Values are stored as passed, null included, and a field
 * never set stays null.
 */
package com.zalbenix.chipmanager2.entity;

/**
 * Purse info record of the applet (template, algorithm, ids, dates, member and applet fields).
 */
public class PurseInfoData {
	
	/**
	 * Read-write block: these are the only fields with getters.
	 */
	private String idEp;
	private String majorVersion;
	private String minorVersion;
	private String userCode;
	/**
	 * Write-only fields from here, in alphabetical order up to vk, followed by the three rfu
	 * fields.
	 */
	private String alg;
	private String anniversary;
	private String appletLifeCycle;
	private String balMax;
	private String birthday;
	private String bra;
	private String cardType;
	private String code;
	private String cosType;
	private String cvc;
	private String deposit;
	private String dexp;
	private String disRate;
	private String diss;
	private String expirationDate;
	private String idCenter;
	private String idTr;
	private String memberCardNum;
	private String memberCardType;
	private String payType;
	/**
	 * statusWord is kept among the record's own fields and is set the same way; no method here
	 * treats it differently.
	 */
	private String statusWord;
	private String tag;
	private String template;
	private String totalLength;
	private String unitLength;
	private String usimType;
	private String vk;
	private String rfuApplet;
	private String rfuMember;
	private String rfuPurse;
	
	/**
	 * Each getter returns the current field, or null until its setter has run.
	 */
	public String getIdEp() {
		return idEp;
	}
	public void setIdEp(String idEp) {
		this.idEp = idEp;
	}
	public String getMajorVersion() {
		return majorVersion;
	}
	public void setMajorVersion(String majorVersion) {
		this.majorVersion = majorVersion;
	}
	public String getMinorVersion() {
		return minorVersion;
	}
	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	/**
	 * From here on, every setter overwrites the earlier value with the argument as given, with no
	 * trimming, length or format check.
	 */
	public void setAlg(String alg) {
		this.alg = alg;
	}
	public void setAnniversary(String anniversary) {
		this.anniversary = anniversary;
	}
	public void setAppletLifeCycle(String appletLifeCycle) {
		this.appletLifeCycle = appletLifeCycle;
	}
	public void setBalMax(String balMax) {
		this.balMax = balMax;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setBra(String bra) {
		this.bra = bra;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCosType(String cosType) {
		this.cosType = cosType;
	}
	public void setCvc(String cvc) {
		this.cvc = cvc;
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	public void setDexp(String dexp) {
		this.dexp = dexp;
	}
	public void setDisRate(String disRate) {
		this.disRate = disRate;
	}
	public void setDiss(String diss) {
		this.diss = diss;
	}
	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
	public void setIdCenter(String idCenter) {
		this.idCenter = idCenter;
	}
	public void setIdTr(String idTr) {
		this.idTr = idTr;
	}
	public void setMemberCardNum(String memberCardNum) {
		this.memberCardNum = memberCardNum;
	}
	public void setMemberCardType(String memberCardType) {
		this.memberCardType = memberCardType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setTemplate(String template) {
		this.template = template;
	}
	public void setTotalLength(String totalLength) {
		this.totalLength = totalLength;
	}
	public void setUnitLength(String unitLength) {
		this.unitLength = unitLength;
	}
	public void setUsimType(String usimType) {
		this.usimType = usimType;
	}
	public void setVk(String vk) {
		this.vk = vk;
	}
	/**
	 * These three setters spell the prefix in lower case, setrfuApplet rather than setRfuApplet,
	 * so callers must use exactly these names.
	 */
	public void setrfuApplet(String rfuApplet) {
		this.rfuApplet = rfuApplet;
	}
	public void setrfuMember(String rfuMember) {
		this.rfuMember = rfuMember;
	}
	public void setrfuPurse(String rfuPurse) {
		this.rfuPurse = rfuPurse;
	}
}
