/*
 * Stores the app's settings and card, payment and tagless state as strings in the default
 * SharedPreferences of the given Context. Every setter goes through setString, which writes one
 * key and commits synchronously. Every typed getter reads through getString and parses the text,
 * so booleans, ints, floats and doubles are all kept on disk in their String form. Each named
 * accessor pairs a key constant with a default, and that default decides what callers see before
 * anything is stored. clearAll empties the whole store except five values that it reads first and
 * writes back afterwards. The UICC id is the only value passed through AES256Cipher, on the
 * setNetworkUiccid and getNetworkUiccid path.
 */
package com.mideren.zalbenix.cardservice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 프리퍼런스 공통 기능
 */
public class LocalPreference {
	
	private static final int DEFAULT_NT_EP = 0;
	private static final int DEFAULT_NT_SAM = 1000000;

	public static final String LOCAL_AUTO_FILL_KEY = "autoFillWorkerKey";
	
	private static final String LOCAL_DPM_DLM_AMT = "local_dpm_dlm_amt";
	
	private static final String LOCAL_TRRV_SERVER_TYPE = "trrv_server_type";


	public static final String PREFERENCE_EMPLOYEE_DATA = "employeeData";
	public static final String PREF_IS_EMPLOYEE = "prefIsEmployee";
	public static final String PREF_TYPE_POST_MCHT_NO = "pref_type_post_mcht_no";
	public static final String LOCAL_MCHT_NO = "local_mcht_no";
	public static final String PREF_AUTO_CHARGE_USE_STATE = "pref_auto_charge_use_state";
	public static final String PREF_AUTO_CHARGE_INFO = "pref_auto_charge_info";
	public static final String etrChnlMchtNo = "etrChnlMchtNo";

	// 등록 유무
	private static final String LOCAL_ISU_STS_YN = "isuStsYn";
	private static final String LOCAL_CELL_NO = "cellno";
	private static final String LOCAL_CRD_SRL_NO = "crdSrlNo";
	private static final String LOCAL_MOB_STS_VERSION = "mobStsVersion";

	private static final String LOCAL_COMPLETE_HCE_MAIN = "preAuthComplete";
	private static final String LOCAL_TAX_REG_SAVED = "taxRegSaved";		// 현금영수증 등록 완료여부
	private static final String LOCAL_NTEP = "local_ntep";

	private static final String LOCAL_NT_SAM = "local_nt_sam";
	
	public static final String LOCAL_PAY_TYPE = "payType";

	/**
	 * Both constants hold the same key text, so getNetworkUiccid, setNetworkUiccid, getUiccId and
	 * setUiccid all read and write one stored entry.
	 */
	private static final String LOCAL_UICCID = "network_UiccID";
	private static final String NETWORK_UICCID = "network_UiccID";

	/** 지문 인식 옵션 */
	public static final String LOCAL_HARD_WARE_FINGER_PRINT = "hardware_fingerprint";
	public static final String LOCAL_HARD_WARE_FINGER_PRINT_FAIL_COUNT = "hardware_fingerprint_fail_count";
	public static final String FINGERPRINT_ON = "fingerprint_on";
	public static final String NFC_CARD_AUTH_TYPE = "nfc_card_auth_type";
	// 카드발급유무
	public static final String LOCAL_ISU_YN = "vtlsuCmptYn";
	// 카드정보
	public static String PLATE_CARD_NO = "plateCrdNo";
	/** 휴대폰번호 */
	public static final String LOCAL_CELNO = "celNo";

	private static final String LOCAL_LATITUDE = "gps_latitude";
	private static final String LOCAL_LONGITUDE = "gps_longitude";


	private static final String LOCAL_DISCOUNT = "local_discount";
	private static final String LOCAL_ZONECD = "local_zonecd";

	private static final String LOCAL_LOADPAY_CELNO = "loadpay_celno";
	private static final String LOCAL_SERVER_TYPE = "server_type";

	private static final String LOCAL_TELECOM = "local_telecom";
	
	// TAGLESS
	
	public static final String TAGLESS_MOB_TR_NO = "tagless_mob_tr_no";
	
	public static final String TAGLESS_MOB_TR_NO_MULTI_OUT = "tagless_mob_tr_no_multi_out";
	
	public static final String TAGLESS_MOB_TR_NO_INFO = "tagless_mob_tr_no_info";
	
	public static final String TAGLESS_TRANS_CODE = "tagless_trans_code";
	
	public static final String TAGLESS_TRANS_CODE_MULTI = "tagless_trans_code_multi";
	
	public static final String TAGLESS_TRANS_ID = "tagless_trans_id";
	
	public static final String TAGLESS_TRANS_ID_MULTI = "tagless_trans_id_multi";
	
	public static final String TAGLESS_TRANS_LATEAST_NO = "tagless_trans_lateast_no";
	
	public static final String TAGLESS_TRANS_DETAIL_CODE = "tagless_trans_detail_code";
	
	public static final String TAGLESS_TRANS_IN = "tagless_trans_in";

	public static final String TAGLESS_TRANS_INOUT = "tagless_trans_inout";
	
	public static final String TAGLESS_TRANS_INOUT_TIME = "tagless_trans_inout_time";
	
	public static final String TAGLESS_TRANS_IN_TIME = "tagless_trans_in_time";

	public static final String TAGLESS_TRANS_OUT_TIME = "tagless_trans_out_time";

	public static final String TAGLESS_TRANS_EF_TIME = "tagless_trans_ef_time";
	
	public static final String TAGLESS_TRANS_TERM_ID = "tagless_trans_term_id";

	public static final String TAGLESS_TRANS_ROUT_ID = "tagless_trans_rout_id";
	
	public static final String TAGLESS_TICKET_TIME = "tagless_ticket_time";
	
	public static final String TAGLESS_UWB_DISTANCE_IN = "tagless_uwb_distance_in";
	
	public static final String TAGLESS_UWB_DISTANCE_OUT = "tagless_uwb_distance_out";
	
	public static final String TAGLESS_METRO_CARD_NUM = "tagless_metro_card_num";
	
	public static final String TAGLESS_METRO_BALANCE = "tagless_metro_balance"; // 지하철 카드 잔액

	public static final String TAGLESS_SERVER_PHONE_NUMBER = "tagless_server_phone_number"; // 서버 변경 전화번호
	
	/**
	 * Reads the FCM id, telecom, server type, device unique id and load-pay phone number before
	 * clear() runs, because afterwards their getters would return only their defaults. Each value
	 * is then written back with its own commit. A key that was absent comes back as a stored "",
	 * which all five getters treat the same as absent because each of their defaults is "". Every
	 * other key, including card, pay-type, fingerprint and tagless state, is gone after this call.
	 */
	public static void clearAll(Context mContext) {
		String local_fcm_id = getFcmId(mContext);
		String local_telecom = getTelecom(mContext);
		String server_type = getServerType(mContext);
		String local_imei_or_adid = getDeviceUniqueId(mContext);
		String loadPayCelNo = getLoadPayCelNo(mContext);

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = pref.edit();
		// This commit empties the store before the restores below. The restores use separate
		// editors, so they must come after this commit or the clear would remove them too.
		editor.clear();
		editor.commit();
		setFcmId(mContext, local_fcm_id);
		setTelecom(mContext, local_telecom);
		setServerType(mContext, server_type);
		setDeviceUniqueId(mContext, local_imei_or_adid);
		setLoadPayCelNo(mContext, loadPayCelNo);

	}

	/**
	 * Stores an int as its decimal text, e.g. 3 becomes "3", so that getInt can parse it back.
	 */
	public static void setString(Context mContext, String key, int value) {
		setString(mContext, key, Integer.toString(value));
	}
	/**
	 * Stores "true" or "false", the forms that Boolean.parseBoolean in getBoolean reads back.
	 */
	public static void setString(Context mContext, String key, boolean value) {
		setString(mContext, key, Boolean.toString(value));
	}
	/**
	 * This is the single write path for every setter in this class: one editor per call and a
	 * blocking commit(), whose success flag is ignored. Under the SharedPreferences contract a
	 * null value removes the key, so the next read returns the caller's default.
	 */
	public static void setString(Context mContext, String key, String value) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * After removal, every getter for that key falls back to its default; e.g. getPayType returns
	 * "N" again.
	 */
	public static void remove(Context mContext, String key) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * An absent key reads as "" here, so an absent key and a key holding "" are judged alike by
	 * StringUtil.isEmpty.
	 */
	public static boolean isEmpty(Context mContext, String key) {
		return StringUtil.isEmpty(getString(mContext, key));
	}

	/**
	 * This is the base read for all getters. default_val is returned only when the key is absent,
	 * not when it holds "".
	 */
	public static String getString(Context mContext, String key, String default_val) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		return pref.getString(key, default_val);
	}
	
	public static String getString(Context mContext, String key) {
		return getString(mContext, key, "");
	}
	
	public static boolean getBoolean(Context mContext, String key) {
		return getBoolean(mContext, key, false);
	}

	/**
	 * The default is turned into text and parsed in the same way as a stored value. Only text
	 * equal to "true", ignoring case, yields true: a stored "TRUE" gives true, while a stored ""
	 * or "Y" gives false even when default_val is true.
	 */
	public static boolean getBoolean(Context mContext, String key, boolean default_val) {
		return Boolean.parseBoolean(getString(mContext, key, String.valueOf(default_val)));
	}

	public static int getInt(Context mContext, String key) {
		return getInt(mContext, key, 0);
	}

	/**
	 * Parses the stored text with Integer.parseInt, e.g. "42" gives 42. Text that is not a whole
	 * number, including a stored "", throws NumberFormatException instead of returning the
	 * default.
	 */
	public static int getInt(Context mContext, String key, int default_val) {
		return Integer.parseInt(getString(mContext, key, String.valueOf(default_val)));
	}

	public static float getFloat(Context mContext, String key) {
		return getFloat(mContext, key, 0.0F);
	}

	/**
	 * Uses the same parse-on-read scheme as getInt: a stored "1.5" returns 1.5F, and unparseable
	 * text throws NumberFormatException.
	 */
	public static float getFloat(Context mContext, String key, float default_val) {
		return Float.parseFloat(getString(mContext, key, String.valueOf(default_val)));
	}

	public static double getDouble(Context mContext, String key) {
		return getDouble(mContext, key, 0D);
	}

	/**
	 * The latitude and longitude getters rely on this, and they get 0.0 while no value is stored.
	 */
	public static double getDouble(Context mContext, String key, double default_val) {
		return Double.parseDouble(getString(mContext, key, String.valueOf(default_val)));
	}

	public static boolean isPreAuthComplete(Context mContext) {
		// Returns false until setPreAuthComplete(true) stores "true" under the preAuthComplete
		// key.
		return getBoolean(mContext, LOCAL_COMPLETE_HCE_MAIN, false);
	}
	public static void setPreAuthComplete(Context mContext, boolean isComplete) {
		setString(mContext, LOCAL_COMPLETE_HCE_MAIN, isComplete);
	}
	
	public static boolean isTaxRegSaved(Context mContext) {
		return getBoolean(mContext, LOCAL_TAX_REG_SAVED, false);
	}
	public static void setTaxRegSaved(Context mContext, boolean isComplete) {
		setString(mContext, LOCAL_TAX_REG_SAVED, isComplete);
	}

	/**
	 * 결제 타입의 설정여부 체크
	 * @return 결제타입의 설정이 되어있지 않으면 true
	 */
	public static boolean isPayTypeNotSetting(Context mContext) {
		// Uses "" as the default instead of getPayType's "N", so it can tell an unset pay type
		// from a stored "N".
		return StringUtil.isEmpty(getString(mContext, LOCAL_PAY_TYPE, ""));
	}
	public static void setPayType(Context mContext, String payType) {
		setString(mContext, LOCAL_PAY_TYPE, payType);
	}
	public static String getPayType(Context mContext) {
		// Returns "N" when nothing is stored, so isPrepay reports true for an unset pay type.
		return getString(mContext, LOCAL_PAY_TYPE, "N");
	}
	public static boolean isPrepay(Context mContext) {
		// The comparison ignores case, so a stored "n" also counts as prepay.
		return "N".equalsIgnoreCase(getPayType(mContext));
		
	}
	
	public static String getNetworkUiccid(Context mContext) {
		String uicciId = getString(mContext, LOCAL_UICCID,"");
		// Both an absent key and a stored "" return the 19-digit zero string as it is, without
		// going through decryption.
		if ("".equals(uicciId)) {
			return "0000000000000000000";
		}
		// 2: 복호화
		uicciId = AES256Cipher.AES(2,uicciId);
		// Only a non-empty stored value reaches the cipher, and its output is returned unchanged.
		return uicciId;
	}
	public static void setNetworkUiccid(Context mContext, String uiccId) {
		// 1: 암호화
		uiccId = AES256Cipher.AES(1,uiccId);
		// The value is enciphered before the commit, so reading this key through getUiccId returns
		// the stored cipher text, not the id.
		setString(mContext, LOCAL_UICCID, uiccId);
	}
	
	public static String getUiccId(Context mContext){

		// Reads the same key as getNetworkUiccid but without the cipher step. Its 19-zero default
		// applies only when the key is absent, not when it holds "".
		return getString(mContext, LOCAL_UICCID,"0000000000000000000");
	}
	public static void setUiccid(Context mContext,String uiccid){
		// Writes the value as given, without the cipher step that setNetworkUiccid applies, into
		// that same key.
		setString(mContext, LOCAL_UICCID,uiccid);
	}
	/**
	 * This is one of the five keys that clearAll carries across a clear.
	 */
	private static final String LOCAL_DEVICE_UNIQUE_ID = "local_imei_or_adid";
	public static void setDeviceUniqueId(Context mContext,String deviceUniqueId) {
		setString(mContext,LOCAL_DEVICE_UNIQUE_ID,deviceUniqueId);
	}
	public static String getDeviceUniqueId(Context mContext) {
		return getString(mContext,LOCAL_DEVICE_UNIQUE_ID,"");
	}

	public static void setCrdSrlNo(Context mContext,String crdSrlNo) {
		setString(mContext,LOCAL_CRD_SRL_NO,crdSrlNo);
	}
	
	public static void setMobStsVersion(Context mContext,String mobStsVersion) {
		setString(mContext,LOCAL_MOB_STS_VERSION,mobStsVersion);
	}

	public static void setIsuStsYn(Context mContext,String isuStsYn) {
		setString(mContext,LOCAL_ISU_STS_YN,isuStsYn);
	}
	public static void setCellNo(Context mContext,String cellno) {
		setString(mContext,LOCAL_CELL_NO,cellno);
	}

	public static String getCrdSrlNo(Context mContext) {
		return getString(mContext,LOCAL_CRD_SRL_NO,"");
	}
	public static String getMobStsVersion(Context mContext) {
		// Uses the two-argument getString, so an absent version reads as "".
		return getString(mContext,LOCAL_MOB_STS_VERSION);
	}
	public static String getIsuStsYn(Context mContext) {
		// Unlike getCrdSrlNo, this replaces an empty result with "N". An absent key first reads as
		// "" and is then turned into "N" once StringUtil.isEmpty judges it empty.
		String isu_sts_yn = getString(mContext,LOCAL_ISU_STS_YN,"");
		if (StringUtil.isEmpty(isu_sts_yn)) {
			isu_sts_yn = "N";
		}
		return isu_sts_yn;
	}
	public static String getCellNo(Context mContext) {
		// Reads the key "cellno". getCelNo at the end of the class reads the different key
		// "celNo", so a value written with setCellNo is not seen there.
		return getString(mContext,LOCAL_CELL_NO);
	}

	public static void setPostMchtNo(Context mContext, String postMchtNo) {
		setString(mContext, PREF_TYPE_POST_MCHT_NO, postMchtNo);
	}

	public static String getPostMchtNo(Context mContext) {
		return getString(mContext, PREF_TYPE_POST_MCHT_NO, "");
	}

	public static boolean isPostMchtNoEmpty(Context mContext) {
		return StringUtil.isEmpty(getString(mContext, PREF_TYPE_POST_MCHT_NO, ""));
	}

	public static String getFcmId(Context mContext) {
		// The FCM id is one of the values that clearAll reads before clearing and restores
		// afterwards.
		return getString(mContext, LOCAL_FCM_ID, "");
	}
	
	public static void setFcmId(Context mContext, String fcmId) {
		setString(mContext, LOCAL_FCM_ID, fcmId);
	}
	/**
	 * This constant is declared below the getter and setter that use it. As a compile-time
	 * constant used only inside method bodies, its position does not matter.
	 */
	private static final String LOCAL_FCM_ID = "local_fcm_id";

	public static boolean isDiscount(Context mContext) {
		return getBoolean(mContext, LOCAL_DISCOUNT);
	}
	public static void setDiscount(Context mContext, boolean isDiscount) {
		setString(mContext, LOCAL_DISCOUNT, isDiscount);
	}
	public static boolean isZonecd(Context mContext) {
		return getBoolean(mContext, LOCAL_ZONECD);
	}
	public static void setZonecd(Context mContext, boolean isZonecd) {
		setString(mContext, LOCAL_ZONECD, isZonecd);
	}

	/**
	 * String.valueOf gives text that Double.parseDouble reads back to the same double, e.g. 37.5
	 * becomes "37.5" and then 37.5 again.
	 */
	public static void setLatitude(Context mContext, double latitude) {setString(mContext, LOCAL_LATITUDE, String.valueOf(latitude));}

	public static double getLatitude(Context mContext) {
		return getDouble(mContext, LOCAL_LATITUDE);
	}

	public static void setLongitude(Context mContext, double longitude) {setString(mContext, LOCAL_LONGITUDE, String.valueOf(longitude));}
	public static double getLongitude(Context mContext) {
		return getDouble(mContext, LOCAL_LONGITUDE);
	}

	/** 지문인식 */
	public static void setHardwareFingerprint(Context mContext, boolean use) {
		setString(mContext, LOCAL_HARD_WARE_FINGER_PRINT, use);
	}
	public static boolean isHardwareFinterprint(Context mContext) {
		// Reads the hardware_fingerprint flag, which is separate from the fingerprint_on flag
		// behind isFingerPrint. Both default to false.
		return getBoolean(mContext, LOCAL_HARD_WARE_FINGER_PRINT, false);
	}

	public static void setHardwareFingerprintFailcount(Context mContext, int count) {
		setString(mContext, LOCAL_HARD_WARE_FINGER_PRINT_FAIL_COUNT, count);
	}

	public static void addHardwareFingerprintFailcount(Context mContext) {
		// The read and the write are two separate preference calls, not one atomic step. An absent
		// count reads as 0 and is stored as "1", and a stored "2" becomes "3". A non-numeric
		// stored count makes getInt throw before anything is written.
		setString(mContext, LOCAL_HARD_WARE_FINGER_PRINT_FAIL_COUNT, getInt(mContext, LOCAL_HARD_WARE_FINGER_PRINT_FAIL_COUNT)+1);
	}
	public static int getHardwareFingerprintFailcount(Context mContext) {
		return getInt(mContext, LOCAL_HARD_WARE_FINGER_PRINT_FAIL_COUNT);
	}
	
	public static boolean isTelecom(Context mContext) {
		// Returns true when the stored telecom text is present and not judged empty by
		// StringUtil.isEmpty; an absent key reads as "" first.
		return !StringUtil.isEmpty(getString(mContext, LOCAL_TELECOM, ""));
	}
	public static void setTelecom(Context mContext, String telecom) {
		setString(mContext, LOCAL_TELECOM, telecom);
	}
	public static String getTelecom(Context mContext) {
		return getString(mContext, LOCAL_TELECOM, "");
	} 

	public static void setServerType(Context mContext, String serverType) {
		setString(mContext, LOCAL_SERVER_TYPE, serverType);
	}
	public static String getServerType(Context mContext) {
		// Defaults to "". clearAll carries this value across a clear, so a chosen server type
		// survives it.
		return getString(mContext, LOCAL_SERVER_TYPE, "");
	} 

	public static void setTrrvServerType(Context mContext, String trrvServerType) {
		setString(mContext, LOCAL_TRRV_SERVER_TYPE, trrvServerType);
	}
	public static String getTrrvServerType(Context mContext) {
		// Defaults to "1" when nothing is stored. clearAll does not keep this key, so it reads as
		// "1" again after a clear.
		return getString(mContext, LOCAL_TRRV_SERVER_TYPE, "1");
	} 


	public static void setLoadPayCelNo(Context mContext, String celNo) {
		setString(mContext, LOCAL_LOADPAY_CELNO, celNo);
	}
	public static String getLoadPayCelNo(Context mContext) {
		// The load-pay phone number has its own key, separate from "cellno" and "celNo", and
		// clearAll keeps it.
		return getString(mContext, LOCAL_LOADPAY_CELNO, "");
	}

	public static int getLastNTep(Context mContext) {
		// An absent key yields 0 through getInt's default. A stored non-numeric value throws.
		return getInt(mContext, LOCAL_NTEP);
	} 
	public static void setLastNTep(Context mContext, int ntep) {
		setString(mContext, LOCAL_NTEP, ntep);
	}
	public static String getLocalMchtNo(Context mContext) {
		return getString(mContext, LOCAL_MCHT_NO, "");
	} 
	public static void setLocalMchtNo(Context mContext, String mchtNo) {
		setString(mContext, LOCAL_MCHT_NO, mchtNo);
	}
	
	public static void setAutoFillState(Context mContext, String status) {
		setString(mContext, LOCAL_AUTO_FILL_KEY, status);
	}
	public static boolean isAutoFillState(Context mContext, String status) {
		// Compares the stored status against the argument, ignoring case. With nothing stored the
		// text is "", so only an empty status matches, and a null status never matches.
		return getString(mContext, LOCAL_AUTO_FILL_KEY, "").equalsIgnoreCase(status);
	}
	
	public static void setDpmDlmAmt(Context mContext, String amt) {
		setString(mContext, LOCAL_DPM_DLM_AMT, amt);
	}
	public static String getDpmDlmAmt(Context mContext) {
		// The amount is kept as text and never parsed here. "0" is returned only when the key is
		// absent.
		return getString(mContext, LOCAL_DPM_DLM_AMT, "0");
	} 
	
	/** 지문사용유무 */
	public static boolean isFingerPrint(Context mContext) {
		return getBoolean(mContext, FINGERPRINT_ON, false);
	}
	public static void setFingerPrint(Context mContext, boolean on) {
		setString(mContext, FINGERPRINT_ON, on);
	}

	/** Zalbenix Wallet Notification Check 여부 */
	public static final String dexpNotiCheck = "dexpNotiCheck";
	public static boolean isDexpNotiCheck(Context mContext) {
		// Defaults to true, so the notification counts as checked until false is stored.
		return getBoolean(mContext, dexpNotiCheck, true);
	}
	public static void setDexpNotiCheck(Context mContext, boolean on) {
		setString(mContext, dexpNotiCheck, on);
	}
	public static boolean isNotiLocalCheck(Context mContext,String key) {
		// Applies the same true default to any caller-supplied key. A key holding any text other
		// than "true" reads as false.
		return getBoolean(mContext, key, true);
	}
	
	public static void setTaglessMobTrNo(Context mContext, String No) {
		setString(mContext, TAGLESS_MOB_TR_NO, No);
	}
	public static String getTaglessMobTrNo(Context mContext) {
		return getString(mContext, TAGLESS_MOB_TR_NO, "");
	}
	
	public static void setTaglessMobTrNoMultiOut(Context mContext, String No) {
		setString(mContext, TAGLESS_MOB_TR_NO_MULTI_OUT, No);
	}
	public static String getTaglessMobTrNoMultiOut(Context mContext) {
		return getString(mContext, TAGLESS_MOB_TR_NO_MULTI_OUT, "");
	}
	
	public static void setTaglessMobTrNoInfo(Context mContext, String No) {
		setString(mContext, TAGLESS_MOB_TR_NO_INFO, No);
	}
	public static String getTaglessMobTrNoInfo(Context mContext) {
		return getString(mContext, TAGLESS_MOB_TR_NO_INFO, "");
	}
	
	public static void setTaglessTransCode(Context mContext, String transCode) {
		setString(mContext, TAGLESS_TRANS_CODE, transCode);
	}
	public static String getTaglessTransCode(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_CODE, "");
	}
	
	public static void setTaglessTransCodeMulti(Context mContext, String transCode) {
		setString(mContext, TAGLESS_TRANS_CODE_MULTI, transCode);
	}
	public static String getTaglessTransCodeMulti(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_CODE_MULTI, "");
	}
	
	public static void setTaglessTransId(Context mContext, String transId) {
		setString(mContext, TAGLESS_TRANS_ID, transId);
	}
	public static String getTaglessTransId(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_ID, "");
	}
	
	public static void setTaglessTransIdMulti(Context mContext, String transId) {
		setString(mContext, TAGLESS_TRANS_ID_MULTI, transId);
	}
	public static String getTaglessTransIdMulti(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_ID_MULTI, "");
	}
	
	public static void setTaglessTransLateastNo(Context mContext, String transLateastNo) {
		setString(mContext, TAGLESS_TRANS_LATEAST_NO, transLateastNo);
	}
	public static String getTaglessTransLateastNo(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_LATEAST_NO, "");
	}
	
	public static void setTaglessTransDetailCode(Context mContext, String transDetailCode) {
		setString(mContext, TAGLESS_TRANS_DETAIL_CODE, transDetailCode);
	}
	public static String getTaglessTransDetailCode(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_DETAIL_CODE, "");
	}
	
	public static void setTaglessTransIn(Context mContext, boolean bool) {
		setString(mContext, TAGLESS_TRANS_IN, bool);
	}
	public static boolean isTaglessTransIn(Context mContext) {
		// The in flag, the in/out code and the in/out times are separate keys written
		// independently, so callers set each one themselves. This flag reads false when absent.
		return getBoolean(mContext, TAGLESS_TRANS_IN, false);
	}
	
	public static void setTaglessTransInOut(Context mContext, String code) {
		setString(mContext, TAGLESS_TRANS_INOUT, code);
	}
	public static String getTaglessTransInOut(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_INOUT, "");
	}
	
	public static void setTaglessTransInOutTime(Context mContext, String time) {
		setString(mContext, TAGLESS_TRANS_INOUT_TIME, time);
	}
	public static String getTaglessTransInOutTime(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_INOUT_TIME, "");
	}
	
	public static void setTaglessTransInTime(Context mContext, String time) {
		setString(mContext, TAGLESS_TRANS_IN_TIME, time);
	}
	public static String getTaglessTransInTime(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_IN_TIME, "");
	}

	public static void setTaglessTransOutTime(Context mContext, String time) {
		setString(mContext, TAGLESS_TRANS_OUT_TIME, time);
	}
	public static String getTaglessTransOutTime(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_OUT_TIME, "");
	}

	public static void setTaglessTransEfTime(Context mContext, String time) {
		setString(mContext, TAGLESS_TRANS_EF_TIME, time);
	}
	public static String getTaglessTransEfTime(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_EF_TIME, "");
	}

	public static void setTaglessTransTermId(Context mContext, String termId) {
		setString(mContext, TAGLESS_TRANS_TERM_ID, termId);
	}
	public static String getTaglessTransTermId(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_TERM_ID, "");
	}

	public static void setTaglessTransRoutId(Context mContext, String routId) {
		setString(mContext, TAGLESS_TRANS_ROUT_ID, routId);
	}
	public static String getTaglessTransRoutId(Context mContext) {
		return getString(mContext, TAGLESS_TRANS_ROUT_ID, "");
	}
	
	public static void setTaglessTicketTime(Context mContext, String ticketTime) {
		setString(mContext, TAGLESS_TICKET_TIME, ticketTime);
	}
	public static String getTaglessTicketTime(Context mContext) {
		return getString(mContext, TAGLESS_TICKET_TIME, "");
	}
	
	public static float getTaglessUwbDistanceIn(Context mContext) {
		// Returns 1.5F when the key is absent. The setter stores String.valueOf(float), e.g. 2.0F
		// as "2.0", which getFloat parses back.
		return getFloat(mContext, TAGLESS_UWB_DISTANCE_IN, 1.5F);
	} 
	public static void setTaglessUwbDistanceIn(Context mContext, float uwbDistanceIn) {
		setString(mContext, TAGLESS_UWB_DISTANCE_IN, String.valueOf(uwbDistanceIn));
	}
	
	public static float getTaglessUwbDistanceOut(Context mContext) {
		// Returns 15.5F when the key is absent and uses the same text round trip as the
		// in-distance.
		return getFloat(mContext, TAGLESS_UWB_DISTANCE_OUT, 15.5F);
	} 
	public static void setTaglessUwbDistanceOut(Context mContext, float uwbDistanceOut) {
		setString(mContext, TAGLESS_UWB_DISTANCE_OUT, String.valueOf(uwbDistanceOut));
	}
	
	public static void setTaglessMetroCardNum(Context mContext, String cardNum) {
		setString(mContext, TAGLESS_METRO_CARD_NUM, cardNum);
	}
	public static String getTaglessMetroCardNum(Context mContext) {
		return getString(mContext, TAGLESS_METRO_CARD_NUM, "");
	}
	
	public static void setTaglessMetroBalance(Context mContext, String balance) {
		setString(mContext, TAGLESS_METRO_BALANCE, balance);
	}
	public static String getTaglessMetroBalance(Context mContext) {
		// The balance stays as text with a "" default and is never parsed here, so callers convert
		// it themselves.
		return getString(mContext, TAGLESS_METRO_BALANCE, "");
	}

	// 서버 선택 전화번호 값
	public static boolean isTaglessServerPhoneNumber(Context mContext) {
		// This value is stored and read as a boolean flag and reads false when absent.
		return getBoolean(mContext, TAGLESS_SERVER_PHONE_NUMBER, false);
	}
	public static void setTaglessServerPhoneNumber(Context mContext, boolean num) {
		setString(mContext, TAGLESS_SERVER_PHONE_NUMBER, num);
	}

	public static void setNfcCardAuthType(Context mContext, String status) {
		setString(mContext, NFC_CARD_AUTH_TYPE, status);
	}
	
	public static String getNfcCardAuthType(Context mContext) {
		// Returns "0" when no auth type has been stored.
		return getString(mContext, NFC_CARD_AUTH_TYPE, "0");
	}
	
	public static boolean isAutoChargeUseState(Context mContext) {
		// Returns true only when the stored text is "true", ignoring case. An absent key gives
		// false.
		return getBoolean(mContext, PREF_AUTO_CHARGE_USE_STATE);
	}
	public static void setPlateCrdno(Context mContext, String status) {
		setString(mContext, PLATE_CARD_NO, status);
	}
	
	public static String getPlateCrdno(Context mContext) {
		return getString(mContext, PLATE_CARD_NO, "");
	}
	
	public static void setVtlsuCmptYn(Context mContext, String status) {
		setString(mContext, LOCAL_ISU_YN, status);
	}
	public static String getVtlsuCmptYn(Context mContext) {
		// Returns "N" until a status is stored, so an unset issue state reads the same as an
		// explicit "N".
		return getString(mContext, LOCAL_ISU_YN, "N");
	}
	public static String getCelNo(Context mContext){
		// Reads the key "celNo", which is distinct from the "cellno" key behind getCellNo and
		// setCellNo. An absent key reads as "".
		return getString(mContext,LOCAL_CELNO,"");
	}
}
