/*
 * Wraps one purse record held as a space-free hex string and slices it by fixed character offsets
 * into tag, length, balance, counter, amount, SAM id and SAM counter. Beside the record it keeps
 * three auxiliary balance strings plus a code and two date strings given at setup. The shorter
 * setData overloads funnel into the seven-argument one, which overwrites every field, so a short
 * call also resets mobPdpmCd and the dates to empty. Int getters parse hex slices base 16, and
 * toString prints a labelled dump.
 */
package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.BinaryUtil;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.StringUtil;

public class DataPurse {
	private static final String TAG = "DataPurse(HCE)";

	/**
	 * 52 hex characters, or 26 bytes, ending where the NtSam slice (44-52) ends.
	 */
	public static final int RECORD_SIZE = 52;
	private String mDataPurse;
	private String mobPdpmCd = "";

	private String bal_evt = "0";	// 보조지갑 단말충전 금액
	private String bal_pre = "0";	// 보조지갑 충전 전 금액
	private String bal_post = "0";	// 보조지갑 충전 후 금액
	private String wdate;
	private String udate;


	public DataPurse(String data_purse) {
		setData(data_purse);
	}

	public DataPurse(String data_purse, String mobPdpmCd,
					 String bal_evt, String bal_pre,
					 String bal_post, String wdate, String udate) {
		setData(data_purse, mobPdpmCd, bal_evt, bal_pre, bal_post, wdate, udate);
	}

	public void setData(String data_purse) {
		// The three auxiliary balances become "0", and through the next overload mobPdpmCd, wdate
		// and udate become empty strings.
		setData(data_purse, "0", "0", "0");
	}

	public void setData(String data_purse, String bal_evt, String bal_pre, String bal_post) {
		setData(data_purse, "", bal_evt, bal_pre, bal_post, "", "");
	}

	public void setData(String data_purse, String mobPdpmCd, String bal_evt, String bal_pre,
						String bal_post, String wdate, String udate) {
		// A null record throws NullPointerException here. Spaces are stripped so later offsets
		// count hex digits only.
		data_purse = data_purse.replaceAll(" ", "");
		mDataPurse = data_purse;
		this.mobPdpmCd = mobPdpmCd;
		this.bal_evt = bal_evt;
		this.bal_pre = bal_pre;
		this.bal_post = bal_post;
		this.wdate = wdate;
		this.udate = udate;
	}

	public String getData() {
		if (mDataPurse == null || mDataPurse.equals("")) {
			return "";
		}
		 return mDataPurse;
	}

	public String getTagString() {
		if (mDataPurse == null || mDataPurse.equals("")) {
			return "";
		}
		return mDataPurse.substring(0, 2);
	}

	public byte[] getTagByte() {
		return BinaryUtil.parseHexString(this.getTagString());
	}

	public String getLengthString() {
		if (mDataPurse == null || mDataPurse.equals("")) {
			return "";
		}
		return mDataPurse.substring(2, 4);
	}

	public byte[] getLengthByte() {
		return BinaryUtil.parseHexString(getLengthString());
	}

	public String getBalEpString() {
		if (mDataPurse == null || mDataPurse.equals("")) {
			return "";
		}
		// Balance is indices 4-11, eight hex characters.
		return mDataPurse.substring(4, 12);
	}

	public byte[] getBalEpByte() {
		return BinaryUtil.parseHexString(getBalEpString());
	}

	public int getBalEpInt() {
		// For example, "000186A0" gives 100000. An empty record makes parseInt("") throw
		// NumberFormatException, and slices from "80000000" upward exceed int range and throw too.
		return Integer.parseInt(getBalEpString(), 16);
	}

	public String getBalEvt() {
		// Null or empty falls back to "0", so getBalEvtInt yields 0 instead of failing to parse.
		if (bal_evt == null || bal_evt.length() == 0 || bal_evt.equalsIgnoreCase("")) {
			return "0";
		}
		return bal_evt;
	}

	/**
	 * The stored string is read as hex, so "3E8" gives 1000. Any non-hex text throws
	 * NumberFormatException.
	 */
	public int getBalEvtInt() { return Integer.parseInt(getBalEvt(), 16); }

	public String getBalPre() {
		if (bal_pre == null || bal_pre.length() == 0 || bal_pre.equalsIgnoreCase("")) {
			return "0";
		}
		return bal_pre;
	}

	public int getBalPreInt() { return Integer.parseInt(getBalPre(), 16); }

	public String getBalPost() {
		if (bal_post == null || bal_post.length() == 0  || bal_post.equalsIgnoreCase("")) {
			return "0";
		}
		return bal_post;
	}

	public int getBalPostInt() { return Integer.parseInt(getBalPost(), 16); }


	public String getNtEpString() {
		if (mDataPurse == null || mDataPurse.equals("")) {
			return "";
		}
		// Transaction counter, indices 12-19.
		return mDataPurse.substring(12, 20);
	}

	public byte[] getNtEpByte() {
		return BinaryUtil.parseHexString(getNtEpString());
	}

	public int getNtEpInt() {
		return Integer.parseInt(getNtEpString(), 16);
	}

	public String getAmountString() {
		if (mDataPurse == null || mDataPurse.equals("")) {
			return "";
		}
		return mDataPurse.substring(20, 28);
	}

	public int getAmountInt() {
		// Amount is indices 20-27, parsed base 16. Unlike getNtSamInt there is no empty-record
		// guard, so an empty record throws.
		return Integer.parseInt(getAmountString(), 16);
	}

	public byte[] getAmountByte() {
		return BinaryUtil.parseHexString(getAmountString());
	}

	public String getIdSamString() {
		if (mDataPurse == null || mDataPurse.equals("")) {
			return "";
		}
		// SAM id is 16 hex characters, indices 28-43 (8 bytes).
		return mDataPurse.substring(28, 44);
	}

	public byte[] getIdSamByte() {
		return BinaryUtil.parseHexString(getIdSamString());
	}

	public String getNtSamString() {
		if (mDataPurse == null || mDataPurse.equals("")) {
			return "";
		}
		return mDataPurse.substring(44, 52);
	}

	public int getNtSamInt() {
		String nSamStr = getNtSamString();
		// An empty slice, meaning no record text, yields 0 without parsing. Otherwise the text
		// goes to NumberUtil.parseInt with radix 16.
		if(StringUtil.isEmpty(nSamStr)){
			return 0;
		}else {
			return NumberUtil.parseInt(nSamStr,16);
		}
	}

	public byte[] getNtSamByte() {
		return BinaryUtil.parseHexString(getNtSamString());
	}

	@Override
	public String toString() {
		String tag = "\n  TAG    : " + getTagString();
		String length = "\n  Length : " + getLengthString();
		// getBalEpInt and getNtEpInt run while building the text, so printing an empty or short
		// record throws instead of returning.
		String balEp = "\n  BalEp  : " + getBalEpString() + "  (int) : [" + getBalEpInt() + "]";
		String ntEp = "\n  NtEp   : " + getNtEpString() + " (int) : [" + getNtEpInt() + "]";
		String amount = "\n  Amount : " + getAmountString();
		String idSam = "\n  IdSam  : " + getIdSamString();
		String ntSam = "\n  NtSam  : " + getNtSamString();
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("DataPurse {")
				.append(tag).append(length).append(balEp).append(ntEp)
				.append(amount).append(idSam).append(ntSam)
				.append("\n}");
		return strBuilder.toString();
	}

	public String getMobPdpmCd(){return mobPdpmCd;}
	public void setMobPdpmCd(String mobPdpmCd){this.mobPdpmCd = mobPdpmCd;}
	public void setWdate(String wdate) {this.wdate = wdate;}
	public String getWdate() {return wdate;}
	public String getUdate() {return udate;}
	public void setUdate(String udate) { this.udate = udate;}
}
