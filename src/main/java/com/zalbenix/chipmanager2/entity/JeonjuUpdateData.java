/*
 * Gathers forty-one string fields behind plain getters and setters and exposes twenty-seven of
 * them as a JSONObject through getJson, whose text toString returns. The fourteen fields left out
 * are crn, purseInfo, trBfBam, appendRecordSvcDv, chargMobTrNo, hsmMobSeq, MAC_EXTERAUTH,
 * resultYn, rtryPrc, userCode, TRT, PVold, PVnew and statusWord. They are reachable only through
 * their accessors. No field is parsed or checked, and each value is stored and emitted as given.
 */
package com.zalbenix.chipmanager2.entity;

import org.json.JSONException;
import org.json.JSONObject;

//전주시 데이터
public class JeonjuUpdateData {
	/**
	 * crn and purseInfo are set and read through accessors but are not among the JSON keys, so a
	 * consumer of toString output never sees them.
	 */
	private String crn;
	private String purseInfo;
	private String algEp;
	private String vkEp;
	
	private String balEp;
	private String idCenter;
	private String idEp;
	private String ntEp;
	
	private String rEp;
	private String sign1;
	private String IDSAMCENTER;
	private String IDSAM;
	private String PAR;
	
	private String C;
	private String RSAM;
	private String S2;
	
	private String mobSttMeanCd;
	private String mchtNo;
	private String etrChnlMchtNo;
	/**
	 * trBfBam, appendRecordSvcDv and chargMobTrNo sit among serialized merchant and payment
	 * fields, but getJson skips them. Adding one to the JSON needs a matching put in getJson as
	 * well.
	 */
	private String trBfBam;
	
	private String appendRecordSvcDv;
	private String chargMobTrNo;
	private String pmt;
	private String pmtValue;
	private String prcDt;
	
	private String mac;
	private String ntSam;
	private String ev;
	private String sign2;
	
	private String datetime;
	private String type;
	private String sign3;
	private String statusWord;
	
	/**
	 * PVold, PVnew, hsmMobSeq, MAC_EXTERAUTH, resultYn, rtryPrc, userCode and TRT are held only
	 * for callers of their accessors, and getJson writes none of them.
	 */
	private String PVold;
	private String PVnew;
	
	private String hsmMobSeq;
	
	private String MAC_EXTERAUTH;
	
	private String resultYn;
	private String rtryPrc;
	
	private String userCode;
	
	private String TRT;
	
	/**
	 * Getters and setters throughout are plain pass-throughs that neither copy, trim nor check
	 * their value. An empty string is therefore stored and later serialized as an empty string,
	 * unlike null, which is dropped.
	 */
	public String getCrn() {
		return crn;
	}

	public void setCrn(String crn) {
		this.crn = crn;
	}

	public String getPurseInfo() {
		return purseInfo;
	}

	public void setPurseInfo(String purseInfo) {
		this.purseInfo = purseInfo;
	}

	public String getAlgEp() {
		return algEp;
	}
	public void setAlgEp(String algEp) {
		this.algEp = algEp;
	}
	public String getVkEp() {
		return vkEp;
	}
	public void setVkEp(String vkEp) {
		this.vkEp = vkEp;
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
	
	public void setTrBfBam(String TrBfBam)
	{
		this.trBfBam = TrBfBam;
	}
	
	public String getTrBfBam()
	{
		return this.trBfBam;
	}

	public String getIDSAMCENTER() {
		return IDSAMCENTER;
	}

	/**
	 * Setters for upper-case fields assign without this. because each parameter name differs in
	 * case from its field, for example iDSAMCENTER versus IDSAMCENTER. Renaming a parameter to
	 * match the field exactly would turn the assignment into a self-assignment.
	 */
	public void setIDSAMCENTER(String iDSAMCENTER) {
		IDSAMCENTER = iDSAMCENTER;
	}

	public String getIDSAM() {
		return IDSAM;
	}

	public void setIDSAM(String iDSAM) {
		IDSAM = iDSAM;
	}

	public String getPAR() {
		return PAR;
	}

	public void setPAR(String pAR) {
		PAR = pAR;
	}

	public String getC() {
		return C;
	}

	public void setC(String c) {
		C = c;
	}

	public String getRSAM() {
		return RSAM;
	}

	public void setRSAM(String rSAM) {
		RSAM = rSAM;
	}

	public String getS2() {
		return S2;
	}

	public void setS2(String s2) {
		S2 = s2;
	}

	public String getMobSttMeanCd() {
		return mobSttMeanCd;
	}

	public void setMobSttMeanCd(String mobSttMeanCd) {
		this.mobSttMeanCd = mobSttMeanCd;
	}

	public String getMchtNo() {
		return mchtNo;
	}

	public void setMchtNo(String mchtNo) {
		this.mchtNo = mchtNo;
	}

	public String getEtrChnlMchtNo() {
		return etrChnlMchtNo;
	}

	public void setEtrChnlMchtNo(String etrChnlMchtNo) {
		this.etrChnlMchtNo = etrChnlMchtNo;
	}

	public String getAppendRecordSvcDv() {
		return appendRecordSvcDv;
	}

	public void setAppendRecordSvcDv(String appendRecordSvcDv) {
		this.appendRecordSvcDv = appendRecordSvcDv;
	}

	public String getChargMobTrNo() {
		return chargMobTrNo;
	}

	public void setChargMobTrNo(String chargMobTrNo) {
		this.chargMobTrNo = chargMobTrNo;
	}

	public String getPmt() {
		return pmt;
	}

	public void setPmt(String pmt) {
		this.pmt = pmt;
	}

	public String getPmtValue() {
		return pmtValue;
	}

	public void setPmtValue(String pmtValue) {
		this.pmtValue = pmtValue;
	}

	public String getPrcDt() {
		return prcDt;
	}

	public void setPrcDt(String prcDt) {
		this.prcDt = prcDt;
	}
	
	public String gethsmMobSeq()
	{
		return hsmMobSeq;
	}
	
	public void sethsmMobSeq(String hsmMobSeq)
	{
		this.hsmMobSeq = hsmMobSeq;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getResultYn()
	{
		return resultYn;
	}
	public void setResultYn(String resultYn) {
		this.resultYn = resultYn;
	}
	public String getRtryPrc()
	{
		return rtryPrc;
	}
	public void setRtryPrc(String rtryPrc) {
		this.rtryPrc = rtryPrc;
	}

	public String getTRT() {
		return TRT;
	}

	public void setTRT(String tRT) {
		TRT = tRT;
	}

	public String getPVold() {
		return PVold;
	}

	public void setPVold(String pVold) {
		PVold = pVold;
	}

	public String getPVnew() {
		return PVnew;
	}

	public void setPVnew(String pvnew) {
		PVnew = pvnew;
	}

	public String getNtSam() {
		return ntSam;
	}

	public void setNtSam(String ntSam) {
		this.ntSam = ntSam;
	}

	public String getEv() {
		return ev;
	}

	public void setEv(String ev) {
		this.ev = ev;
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
 
	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	
	public String getMAC_EXTERAUTH() {
		return MAC_EXTERAUTH;
	}

	public void setMAC_EXTERAUTH(String mAC_EXTERAUTH) {
		MAC_EXTERAUTH = mAC_EXTERAUTH;
	}
	
	/**
	 * statusWord is stored but never serialized, as in the other data classes in this package.
	 */
	public String getStatusWord() { 
		return statusWord;
	}

	public void setStatusWord(String statusWord) {
		this.statusWord = statusWord;
	}

	/*
	{
	 * //결과값
	   "algEp":"", 
	   "vkEp":"",
	   "balEp":"",
	   "idCenter":"",
		"idEp":"",
		"ntEp":"",
		"rEp":"",
		"sign1":"",
		"IDSAMCENTER":"",
		"IDSAM":"",
		"PAR":"",
		"C":"",
		"RSAM":"",
		"S2":"",
		"mobSttMeanCd":"",
		"mchtNo":"",
		"etrChnlMchtNo":"",
		"pmt":"",
		"pmtValue":"",
		"prcDt":"",
		"mac":"",
		"ntSam":"",
		"ev":"",
		"sign2":"",
		"datetime":"",
		"type":"",
		"sign3":""
	}
	*/
	public JSONObject getJson(){
		// A fresh object is built on every call from the current fields. Any field still null is
		// omitted because org.json's put removes a key whose value is null, so a key appears only
		// once its setter has received a non-null value.
		JSONObject json = new JSONObject();
		// A JSONException ends the sequence of puts early. The keys already added remain, and the
		// partial object is returned with no error reported.
		try
		{
			json.put("algEp", this.algEp);
			json.put("vkEp", this.vkEp);
			json.put("balEp", this.balEp);
			json.put("idCenter", this.idCenter);
			
			json.put("idEp", this.idEp);
			json.put("ntEp", this.ntEp);
			json.put("rEp", this.rEp);
			json.put("sign1", this.sign1);
			
			// Keys such as IDSAMCENTER, PAR, C, RSAM and S2 keep the upper-case spelling of their
			// fields. JSON readers match key strings exactly, so changing the case of these
			// literals changes the key a reader must look up.
			json.put("IDSAMCENTER", this.IDSAMCENTER);
			json.put("IDSAM", this.IDSAM);
			json.put("PAR", this.PAR);
			json.put("C", this.C);
			
			json.put("RSAM", this.RSAM);
			json.put("S2", this.S2);
			json.put("mobSttMeanCd", this.mobSttMeanCd);
			json.put("mchtNo", this.mchtNo);
			
			json.put("etrChnlMchtNo", this.etrChnlMchtNo);
			json.put("pmt", this.pmt);
			json.put("pmtValue", this.pmtValue);
			json.put("prcDt", this.prcDt);
			
			json.put("mac", this.mac);
			json.put("ntSam", this.ntSam);
			json.put("ev", this.ev);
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
	 * For example, with only algEp set to "01" and type set to "L", the text holds exactly those
	 * two keys, because the other twenty-five put calls drop their null values.
	 */
	public String toString(){
		return getJson().toString();
	}
}
