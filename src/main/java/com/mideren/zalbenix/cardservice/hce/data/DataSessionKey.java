/*
 * Holds one session-key entry as strings: entry number, tag, session key, use and sync flags, a
 * CrdnoCrtRnnoVl value, and write and update timestamps. Every constructor ends in setData, which
 * overwrites all eight fields. The seven-argument form stamps udate with the current time as
 * yyyyMMddHHmmss. Most getters turn null into an empty string, but getCrdnoCrtRnnoVl returns the
 * field as stored. The copy constructor reuses an existing entry with a new sync flag.
 */
package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.DateUtil;

public class DataSessionKey {
	public static final String SESSION_PURCHASE = "01";
	public static final String SESSION_LOAD = "02";
	public static final int MAX_RECORD = 2;


	private String mNTep;
	private String mTag;
	private String mSessionKey;
	private String mUseYN;
	private String mSyncYN;
	private String mCrdnoCrtRnnoVl;
	private String mWdate;		//일시
	private String mUdate;
	public DataSessionKey(DataSessionKey dataSessionKey, String syncYn) {
		// Copies every field from the source, including its udate, and takes only syncYn from the
		// argument. A null source throws NullPointerException. Null fields in the source arrive as
		// empty strings, except CrdnoCrtRnnoVl.
		this(dataSessionKey.getNTep(), dataSessionKey.getSession(),
				dataSessionKey.getUseYn(), syncYn,
				dataSessionKey.getTag(), dataSessionKey.getCrdnoCrtRnnoVl(),
				dataSessionKey.getWdate(), dataSessionKey.getUdate());
	}

	public DataSessionKey(String nTep, String session, String useYn, String syncYn, String tag, String crdnoCrtRnnoVl, String wdate) {
		// udate is the time of construction in yyyyMMddHHmmss form, so two objects built from the
		// same values can differ only here.
		this(nTep, session, useYn, syncYn, tag, crdnoCrtRnnoVl, wdate, DateUtil.getNow("yyyyMMddHHmmss"));
	}

	public DataSessionKey(String nTep, String session, String useYn, String syncYn, String tag, String crdnoCrtRnnoVl, String wdate, String udate) {
		setData(nTep, session, useYn, syncYn, tag, crdnoCrtRnnoVl, wdate, udate);
	}

	public void setData(String nTep, String session, String useYn, String syncYn, String tag, String crdnoCrtRnnoVl, String wdate, String udate) {
		this.mNTep = nTep;
		this.mTag = tag;
		this.mSessionKey = session;
		this.mUseYN = useYn;
		this.mSyncYN = syncYn;
		this.mCrdnoCrtRnnoVl = crdnoCrtRnnoVl;
		this.mWdate = wdate;
		this.mUdate = udate;
	}

	public String getNTep() {
		// Both null and empty give "".
		if (mNTep == null || mNTep.equals("")) {
			return "";
		}
		return mNTep;
	}

	public int getNtEpInt() {
		// Reads the entry number as hex, so "0000000A" gives 10. An unset number gives "", which
		// throws NumberFormatException.
		return Integer.parseInt(getNTep(), 16);
	}

	public String getSession() {
		if (mSessionKey == null) {
			return "";
		}
		return mSessionKey;
	}
	public void setTag(String tag){
		this.mTag = tag;
	}

	public void setUseYN(String useYN){
		this.mUseYN = useYN;
	}

	public String getUseYn() {
		if (mUseYN == null) {
			return "";
		}
		return mUseYN;
	}

	public String getSyncYn() {
		if (mSyncYN == null) {
			return "";
		}
		return mSyncYN;
	}

	public void setSyncYn(String syncYn) {
		this.mSyncYN = syncYn;
	}

	public String getTag() {
		if (mTag == null) {
			return "";
		}
		return mTag;
	}

	public String getWdate() {
		if (mWdate == null) {
			return "";
		}
		return mWdate;
	}
	public void setWdate(String wdate){
		this.mWdate = wdate;
	}

	public String getWdateFormatted() {
		// A null wdate reaches DateUtil.getFormatDate as "".
		return DateUtil.getFormatDate(getWdate());
	}

	public String getUdate() {
		if (mUdate == null) {
			return "";
		}
		return mUdate;
	}

	public String getUdateFormatted() {
		return DateUtil.getFormatDate(getUdate());
	}
	public void setUdate(String udate) {
		this.mUdate = udate;
	}

	public String getCrdnoCrtRnnoVl() {
		// Unlike the other getters, this one can return null.
		return mCrdnoCrtRnnoVl;
	}

	public void setCrdnoCrtRnnoVl(String mCrdnoCrtRnnoVl) {
		this.mCrdnoCrtRnnoVl = mCrdnoCrtRnnoVl;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so unset values show as null rather than the empty strings the
		// getters return.
		return "DataSessionKey{" +
				"mNTep='" + mNTep + '\'' +
				", mTag='" + mTag + '\'' +
				", mSessionKey='" + mSessionKey + '\'' +
				", mUseYN='" + mUseYN + '\'' +
				", mSyncYN='" + mSyncYN + '\'' +
				", mCrdnoCrtRnnoVl='" + mCrdnoCrtRnnoVl + '\'' +
				", mWdate='" + mWdate + '\'' +
				", mUdate='" + mUdate + '\'' +
				'}';
	}
}
