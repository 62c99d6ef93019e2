/*
 * Static helpers that read device and SIM details, map SIM operator codes to the values in Common,
 * check network and package state, and format, validate or convert strings, JSON, dates and bytes.
 * getTelecomCode first asks isDualSimDevice and, when it is true, getVoiceOp, which matches phone
 * numbers normalized by formatPhoneNum; otherwise it falls back to the SIM operator. Timeouts and
 * the USIM-cancel flag share one private SharedPreferences file named after the package, and
 * isCancelUsim fills that flag lazily through getCancelUsim and setCancelUsim. Most telephony
 * readers catch their exceptions and return null, "", 0 or -1 instead of throwing.
 */
package com.mideren.zalbenix.cardservice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccManager;
import android.text.TextUtils;

import com.mideren.zalbenix.cardservice.hce.common.Common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {
	/**
	 * Values returned by getOperatorName, which also returns 0 for other operator names and -1
	 * when the lookup throws.
	 */
	public static final int ZALBENIX_SKT = 1;
	public static final int ZALBENIX_KT = 6;
	public static final int ZALBENIX_WEAR = 7;
	public static final int ZALBENIX_LGUPLUS = 9;
	public static final int ZALBENIX_NFC = 99;

	/**
	 * Returns the argument itself so it can be used inline; a null reference throws a
	 * NullPointerException without a message.
	 */
	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	/**
	 * True only when the package manager reports the host card emulation feature for NFC.
	 */
	public static boolean hasSupportHCE(Context context) {
		final String PACKAGE_MANAGER_FEATURE_HCE = "android.hardware.nfc.hce";
		PackageManager packageManager = context.getPackageManager();
		return (packageManager.hasSystemFeature(PACKAGE_MANAGER_FEATURE_HCE));
	}

	/*
	 * IMEI를 반환한다.
	 * 만약 에러 발생시 null 상태로 리턴한다.
	 * Manifest.permission.READ_PHONE_STATE 권한이 선언되어 있어야한다.
	 */
	public static String getIMEI(Context context) {
		// Stays null when the telephony call throws, for example without the phone-state
		// permission.
		String imei = null;
		try {
			TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// When Common.AFFILIATES_KEY equals this literal, the device id is read on every API
			// level, including Q and later.
			if ("1022368054".equals(Common.AFFILIATES_KEY)) {
				imei = telManager.getDeviceId();
				return imei;
			}

			// On Q and later the method returns null unless the branch above ran.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				return imei;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				imei = telManager.getImei();
			} else {
				imei = telManager.getDeviceId();
			}
		} catch (Exception e) {}
		return imei;
	}

	/*
	 * 전화번호 값을 반환한다.
	 * Manifest.permission.READ_PHONE_STATE or Manifest.permission.READ_SMS 권한이 선언되어 있어야한다.
	 */
	public static String getPhoneNumber(Context context) {
		String strPhoneNumber = "";

		//저장된 결제 전화번호가 있으면 사용
		String loadPayCelNo = LocalPreference.getLoadPayCelNo(context);
		// A non-empty stored payment number takes priority, so telephony is queried only when none
		// is saved.
		if(!TextUtils.isEmpty(loadPayCelNo)) {
			return loadPayCelNo;
		}

		//+821000000000 형식에서 |+82를 빼고 010으로 바꿈
		try {
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String tmpPhNum = telManager.getLine1Number();
			if (tmpPhNum != null && tmpPhNum.length() > 0) {
				int flagIndex = tmpPhNum.indexOf("+82");
				// Only the first "+82" is replaced: "+82105551234" becomes "0105551234"; numbers
				// without it are returned unchanged.
				if (flagIndex > -1) {
					int nEndIdx = flagIndex + "+82".length();
					tmpPhNum = "0" + tmpPhNum.substring(nEndIdx);
				}
				strPhoneNumber = tmpPhNum;
			}
		} catch (Exception e) {
			strPhoneNumber = "";
		}
		return strPhoneNumber;
	}

	/*
	 * UUID를 반환한다.
	 * Manifest.permission.READ_PHONE_STATE 권한이 필요하다.
	 */
	public static String getUUID(Context context) {

		String uuid = null ;
		try{

			TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE) ;

			// Concatenating with "" turns a null id into the text "null", so hashing never throws
			// on a missing value.
			long hashcode1 = ("" + telManager.getDeviceId()).hashCode();
			long hashcode2 = ("" + telManager.getSimSerialNumber()).hashCode();
			long hashcode3 = ("" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).hashCode();
			// The ANDROID_ID hash fills the high 64 bits, and the device-id and SIM-serial hashes
			// are packed into the low 64 bits.
			UUID deviceUuid = new UUID(hashcode3, (hashcode1 << 32) | hashcode2);
			uuid = deviceUuid.toString() ;

		}catch(SecurityException e)	{

		}
		// Null when a SecurityException is thrown; other exceptions are not caught here.
		return uuid;
	}

	// UICC ID(getSimSerialNumber) 값을 반환한다.
	// 00, FF로 시작하는 값이면 한번 더 조회하고, 그래도 같으면 빈 문자열을 반환한다.
	public static String getUiccId(Context context) {

		String uiccId = "";
		try {
			TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

			if (telManager != null && telManager.getSimSerialNumber() != null) {
				String simSerialNumber = telManager.getSimSerialNumber();
				// A serial starting with "00" or "FF" is re-read once; if the second read also
				// starts that way, the result stays "".
				if(!simSerialNumber.startsWith("00") && !simSerialNumber.startsWith("FF")) {
					uiccId = simSerialNumber;
				} else {
					String retrySerialNumber = telManager.getSimSerialNumber();
					if(!retrySerialNumber.startsWith("00") && !retrySerialNumber.startsWith("FF")) {
						uiccId = retrySerialNumber;
					}
				}
			}
		} catch (Exception e) {	}

		return uiccId;
	}

	/**
	 * Any SIM state other than SIM_STATE_ABSENT, including locked or not-ready states, counts as
	 * inserted.
	 */
	public boolean isUsimInserted(Context context){
		TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (mgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT){
			return false;
		}else{
			return true;
		}
	}


	/*
	 * 애플리케이션 체크
	 * 4001: 설치됨(최신), 4003: 업데이트 필요, 4002: 미설치
	 */
	public static int checkUsimStatus(Context context, String strInstalledAPKName, int verCode) {
		PackageManager packageManager = context.getPackageManager();
		// MATCH_UNINSTALLED_PACKAGES also lists packages removed but kept with their data, so
		// those can still match by name.
		List<ApplicationInfo> packs = packageManager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES);
		PackageInfo packageInfo = null;

		for (ApplicationInfo pacakgeinfo : packs) {
			if (pacakgeinfo.packageName.equals(strInstalledAPKName)) {
				try {
					packageInfo = packageManager.getPackageInfo(strInstalledAPKName, PackageManager.GET_META_DATA);
				} catch (PackageManager.NameNotFoundException e) {
				}

				// Example: an installed versionCode of 12 against verCode 15 gives 4003, and 15 or
				// more gives 4001.
				if (packageInfo != null && packageInfo.versionCode >= verCode) {
					return 4001;
				} else if (packageInfo != null && packageInfo.versionCode < verCode) {
					return 4003;
				}
			}
		}

		// Also reached when the name matches but getPackageInfo throws, because packageInfo then
		// stays null.
		return 4002;
	}

	/**
	 * Checks only presence, never version: 4001 if the package manager knows the name, otherwise
	 * 4002.
	 */
	public static int checkUsimStatus(Context context, String strInstalledAPKName) {
		try{
			PackageManager pm = context.getPackageManager();
			pm.getApplicationInfo(strInstalledAPKName, 0);
			return 4001;
		}catch(PackageManager.NameNotFoundException ne){
			return 4002;
		}
	}

	//단말의 모바일/와이파이 연결 여부만 확인한다.
	public static boolean isNetwork(Context context) {
		boolean b3g = false;
		boolean bWifi = false;

		try {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// With no Wi-Fi info, the result depends on mobile alone; with Wi-Fi info, either
			// connection being up returns true.
			if (wifi == null && mobile == null) {
				return false;
			} else if (wifi == null) {
				b3g = mobile.isConnected();
				return b3g;
			} else {
				b3g = mobile != null && mobile.isConnected();
				bWifi = wifi.isConnected();
				return b3g || bWifi;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Looks only at the active network, so a connected but inactive Wi-Fi network returns false.
	 */
	public static boolean isWifi(final Context context) {
		final NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE )).getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
	}

	/*
	 * 가입한 통신사의 MobileCode를 반환한다.
	 * 3사에 해당하지 않으면 null 상태로 리턴한다.
	 */
	public static String getApplicationVersionMobileCode(Context context){
		String app_version_mob_cd = null;
		TelephonyManager tlph = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = tlph.getSimOperator();
		// The length check only guards against empty values; a match requires the whole
		// whitespace-stripped string to equal one of the five-digit codes.
		if(simOperator != null && simOperator.length() >= 3) {
			String SimMcc = simOperator.replaceAll("\\p{Space}", "");
			if (SimMcc != null) {
				//SKT
				if ("45005".equals(SimMcc) || "45011".equals(SimMcc) || "45003".equals(SimMcc)) {
					app_version_mob_cd = Common.APP_VER_MOB_CD_SKT;
				}
				//KT
				else if ("45008".equals(SimMcc) || "45004".equals(SimMcc) || "45002".equals(SimMcc)) {
					app_version_mob_cd = Common.APP_VER_MOB_CD_KT;
				}
				//LGT
				else if ("45006".equals(SimMcc)) {
					app_version_mob_cd = Common.APP_VER_MOB_CD_UPLUS;
				}
			}
		}
		return app_version_mob_cd;
	}

	/*
	 * 통신사의 이름을 반환한다.
	 * 3사를 제외한 경우 0을 반환한다.
	 * 만약 에러 발생시 -1을 반환한다.
	 * Manifest.permission.READ_PHONE_STATE 권한이 선언되어 있어야한다.
	 */
	@Deprecated
	public static int getOperatorName(Context context) {
		try {
			TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String OperatorName = telManager.getNetworkOperatorName();
			// A null operator name makes the String switch throw a NullPointerException, which the
			// catch turns into -1.
			switch (OperatorName) {
				case "olleh":
					return ZALBENIX_KT;
				case "SKTelecom":
					return ZALBENIX_SKT;
				case "LG U+":
					return ZALBENIX_LGUPLUS;
				default:
					DebugLog.e("[3사(SKT, KT, LG Uplus) 아님]!!!!!!!!!!!!!!!!!!!!!!!!!!\n" + "OperatorName = " + OperatorName);
					return 0;
			}
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * A null from getVoiceOp, or a single-SIM device, falls back to
	 * TelephonyManager.getSimOperator; unknown codes leave the result null.
	 */
	public static String getTelecomCode(Context context){
		String simOperator = null;
		if(isDualSimDevice(context)) {
			simOperator = getVoiceOp(context);
		}
		if(simOperator == null){
			TelephonyManager tlph = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			simOperator = tlph.getSimOperator();
		}
		String app_telecom_code = null;
		if(simOperator != null && simOperator.length() >= 3) {
			String SimMcc = simOperator.replaceAll("\\p{Space}", "");
			if (SimMcc != null) {
				//SKT
				if ("45005".equals(SimMcc) || "45011".equals(SimMcc) || "45003".equals(SimMcc)) {
					app_telecom_code = Common.APP_TELECOM_SKT;
				}
				//KT
				else if ("45008".equals(SimMcc) || "45004".equals(SimMcc) || "45002".equals(SimMcc)) {
					app_telecom_code = Common.APP_TELECOM_KT;
				}
				//LGT
				else if ("45006".equals(SimMcc)) {
					app_telecom_code = Common.APP_TELECOM_LGU;
				}
			}
		}
		return app_telecom_code;
	}

	/**
	 * Unknown codes return ""; a null argument throws, because a String switch cannot take null.
	 */
	public static String getTelecomName(String telecom) {
		String name = "";
		switch(telecom) {
			case "01" :
				name = "SKT";
				break;
			case "06" :
				name = "KTF";
				break;
			case "09" :
				name = "LGT";
				break;
		}

		return name;
	}

	/*
	 * 천 단위 구분 기호를 넣어 반환한다.
	 */
	public static String makeMoneyType(int num){
		// Uses the Korean locale's grouping, so 1234567 becomes "1,234,567".
		return NumberFormat.getNumberInstance(Locale.KOREAN).format(num);
	}

	/*
	 * 천 단위 구분 기호를 넣어 반환한다. (String)
	 */
	public static String makeMoneyType(String str){
		String temp = "";
		if(str != null){
			if(str.equals("")){
				return "";
			}
		}else{
			return "";
		}

		// Text that is not a whole int, such as "12.5" or a number past the int range, is returned
		// unchanged.
		try{
			int num = Integer.parseInt(str);
			temp = makeMoneyType(num);
		}catch(NumberFormatException e){
			return str;
		}

		return temp;
	}

	/*
	 * Email이 유효한지 체킹한다.
	 */
	public static boolean isEmail(String ret){

		if(ret == null || ret.trim().length() < 1)
			return false;

		String regex_email = "[\\w\\~\\-\\.]+@[\\w\\~\\-]+(\\.[\\w\\~\\-]+)+";
		ret = ret.trim();

		if (Pattern.matches(regex_email,ret)) {
			return true;
		}else{
			return false;
		}
	}

	/*
	 * 비밀번호 유효성 체크
	 */
	public static boolean isPassword(String strPassword) {
		// After trimming, the password needs 6 to 16 characters with at least one letter and one
		// digit: "abc123" passes and "abcdef" fails.
		String strRegex = "^(?=.*[a-zA-Z]+)(?=.*[0-9]+).{6,16}$";
		if(StringUtil.isEmpty(strPassword)) {
			return false;
		}
		strPassword = strPassword.trim();

		if (Pattern.matches(strRegex, strPassword)) {
			return true;
		}else{
			return false;
		}
	}

	/*
	 * 두개의 JSONObject를 Merge하여 반환한다.
	 * "교통내역"로 선언된 key에 대한 merge.
	 */
	public static JSONObject jsonObjetMerge(JSONObject json1, JSONObject json2){
		JSONObject json_return = new JSONObject();
		JSONArray json_ArrReturn = new JSONArray();
		JSONArray json_ArrFst = null;
		JSONArray json_ArrSnd = null;
		try {
			// A missing key or a value that is not a JSONArray throws before the put below, so the
			// method then returns an empty object.
			json_ArrFst = (JSONArray)json1.get("교통내역");
			json_ArrSnd = (JSONArray)json2.get("교통내역");
			// Elements keep their order, with all of json1's entries before json2's.
			for(int i=0; i<json_ArrFst.length(); i++){
				json_ArrReturn.put(json_ArrFst.get(i));
			}

			for(int i=0; i<json_ArrSnd.length(); i++){
				json_ArrReturn.put(json_ArrSnd.get(i));
			}

			json_return.put("교통내역", json_ArrReturn);
		} catch (Exception e) {
		}
		return json_return;
	}

	/*
	 * 서버로 이동시에 Map의 내용을 JSON 문자열로 변환.
	 */
	public static String getPostData(Map<String, String> params) {
		JSONObject object = new JSONObject();
		// Key order in the JSON text follows the map's iteration order.
		Iterator<String> i = params.keySet().iterator();
		while (i.hasNext()) {
			String key = i.next();
			String value = params.get(key);
			try {
				object.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String paramStr = object.toString();
		return paramStr;
	}

	/*
	 * 서버로 이동시에 해시테이블의 내용을 paramStr 형태로 변환.
	 * key=value&key2=value2 로 만들어서 반환.
	 */
	public static String getPostData(Hashtable<String, String> arrParam){
		String paramStr = "";
		if(arrParam != null && arrParam.size() > 0){
			Enumeration<String> keys = arrParam.keys();
			String keyTemp = null;
			String valueTemp = null;
			while(keys.hasMoreElements()){
				keyTemp = keys.nextElement();
				valueTemp = arrParam.get(keyTemp);
				String szParam = null;
				try {
					// Only values are URL-encoded as UTF-8; keys are inserted as they are.
					szParam = keyTemp + Common.SERVER_POST_EQUAL + URLEncoder.encode(valueTemp, "UTF-8");
				} catch (UnsupportedEncodingException e) {
				   e.printStackTrace();
				}
				// Looking ahead with hasMoreElements adds the separator between pairs but not
				// after the last one.
				if(keys.hasMoreElements()){
					szParam += Common.SERVER_POST_AND;
				}
				paramStr += szParam;
			}
		}

		return paramStr;
	}

	/*
	 * 생년원일을 입력받아서 만나이로 변환해준다.
	 */
	public static int getAge(String bitrhDay){

		Calendar c_bitrhDay = Calendar.getInstance();

		// Expects yyyyMMdd digits in the first eight characters; shorter or non-numeric input
		// throws, and nothing here catches it.
		int nYear = Integer.parseInt(bitrhDay.substring(0, 4));
		int nMonth = Integer.parseInt(bitrhDay.substring(4,6));
		int nDay = Integer.parseInt(bitrhDay.substring(6,8));

		c_bitrhDay.set(Calendar.YEAR, nYear);
		c_bitrhDay.set(Calendar.MONTH, nMonth-1);
		c_bitrhDay.set(Calendar.DAY_OF_MONTH, nDay);

		Calendar date1 = Calendar.getInstance();
		Calendar date2 = Calendar.getInstance();

		date1.setTime(c_bitrhDay.getTime());

		int diff = date2.get(Calendar.YEAR) - date1.get(Calendar.YEAR);
		// One year is subtracted when this year's birthday has not come yet: a birth month of 8
		// checked in month 3 gives the year difference minus one.
		if ((date1.get(Calendar.MONTH) > date2.get(Calendar.MONTH))
				|| ((date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH))
				&& (date1.get(Calendar.DATE) > date2.get(Calendar.DATE)))) {
 			diff--;
		}

		return diff;
	}

	/*
	 * 타임아웃 설정
	 */
	public static void setTimeOut(Context context, String key, int nTime){
		// Stored in the same package-named preferences file as the USIM-cancel flag; commit writes
		// synchronously.
		SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, nTime);
		editor.commit();
	}

	/*
	 * 타임아웃 반환
	 */
	public static int getTimeOut(Context context, String key){
		SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE );
		// Returns 20 when the key has never been set.
		return settings.getInt(key, 20);
	}

	/*
	 * byte 데이터 출력문
	 */
	public static String printData(byte[] buf, int offset) {
		StringBuilder sb = new StringBuilder();
		int i, j;
		int cnt = 0;

		for (j = 0; j < offset; j++) {
			if (cnt % 16 == 0) {
				sb.append(fillHex(j, 4) + ": ");
			}
			sb.append(fillHex((int) (buf[j] & 0xFF), 2) + " ");
			cnt++;
			// After every sixteenth byte, the same 16 bytes are written again as characters in the
			// range 32 to 127.
			if (cnt == 16) {
				sb.append("   ");
				for (i = j - 15; i <= j; i++) {

					if (buf[i] > 31 && buf[i] < 128) {
						sb.append((char) (buf[i]));
					} else {
						sb.append('.');
					}
				}
				sb.append("\n");
				cnt = 0;
			}
		}
		if (offset % 16 > 0) {
			cnt = 0;
			// Pads the short last row so its ASCII column lines up: with offset 20, four bytes
			// remain, and 13 groups of three spaces cover the 12 missing hex cells plus the
			// separator.
			for (i = 0; i < 17 - (offset % 16); i++) {
				sb.append("   ");
			}

			for (cnt = offset - (offset % 16); cnt < offset; cnt++) {
				if (buf[cnt] > 31 && buf[cnt] < 128) {
					sb.append((char) (buf[cnt]));
				} else {
					sb.append('.');
				}

			}
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Left-pads with zeros, so 10 with two digits gives "0a"; longer values are not cut.
	 */
	private static String fillHex(int data, int digits){
		StringBuilder ret = new StringBuilder(Integer.toHexString(data));
		while( ret.length()<digits )
			ret.insert(0, '0');
		return ret.toString();
	}

	/*
	 * 유심 해지 여부 확인 (저장값이 없으면 네트워크 타입으로 판단하여 저장)
	 */
	public static boolean isCancelUsim(Context context){
		String isCancelUsim = getCancelUsim(context);
		DebugLog.d("isCancelUsim = " + isCancelUsim);

		// Only an empty stored value triggers the network check, and the result is saved, so later
		// calls reuse it even if the network changes.
		if(isCancelUsim.equals("")) {
			TelephonyManager tlph = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			int nType = tlph.getNetworkType();
			// A network type of 0 is stored as "Y" and any other type as "N"; any stored value
			// other than "Y" yields false.
			if(nType == 0){ //NETWORK_TYPE_UNKNOWN
				isCancelUsim = "Y";
			}else{
				isCancelUsim = "N";
			}
			setCancelUsim(context, isCancelUsim);
		}
		return isCancelUsim.equals("Y");
	}

	/*
	 * 유심 해지 여부 반환
	 */
	public static String getCancelUsim(Context context){
		SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE );
		return settings.getString("PREF_CANCEL_USIM", "");
	}

	/*
	 * 유심 해지 여부 설정
	 */
	public static void setCancelUsim(Context context, String str){
		SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("PREF_CANCEL_USIM", str);
		editor.commit();
	}

	/**
	 * Needs at least one stack frame; returns "(class::method()line:message)" for the top frame
	 * after printing the full trace.
	 */
	public static String addExcetionLog(Exception e){
		e.printStackTrace();
		StackTraceElement[] ste = e.getStackTrace();
		StringBuffer stbuf = new StringBuffer();
		stbuf.append("(");
		stbuf.append(ste[0].getClassName()+"::"+ste[0].getMethodName()+"()"+ste[0].getLineNumber()+":"+e.getMessage());
		stbuf.append(")");
		return stbuf.toString();
	}

	/**
	 * 카드정보입력안함 가맹번호 구분.
	 */
	public static boolean noInputCardInfoMchtno(String mchtno){
		// True only for the two merchant numbers held in Common.CARD_MCHT_NUM.
		return Common.CARD_MCHT_NUM.CARD_SAMSUNG.equals(mchtno) || Common.CARD_MCHT_NUM.CARD_SAMSUNG_POST.equals(mchtno);
	}

	/**
	 * 행사기간의 형태를 변환해준다.
	 */
	public static String eventDateFormat(String start_date, String end_date){
		String event_date_period = "";
		try {
			// Two 8-character values become yyyy.MM.dd~yyyy.MM.dd; anything else is joined raw
			// with '~', and null appears as "null".
			if(start_date != null && end_date != null && start_date.length() == 8 && end_date.length() == 8){
				String start_year = start_date.substring(0,4);         //연
				String start_month = start_date.substring(4,6);        //월
				String start_day = start_date.substring(6,8);          //일
				String end_year = end_date.substring(0,4);          //연
				String end_month = end_date.substring(4,6);         //월
				String end_day = end_date.substring(6,8);           //일

				event_date_period = "" + start_year + "." + start_month + "." + start_day + "~" + end_year + "." + end_month + "." + end_day;
			}else{
				event_date_period = "" + start_date + "~" + end_date;
			}
		}catch (Exception e){
			event_date_period = "" + start_date + "~" + end_date;
		}

		return event_date_period;
	}

	/**
	 * 두 시각(yyyyMMddHHmm)의 차이를 분 단위로 반환한다.
	 * 오류 시 -1을 반환한다.
	 */
	public static long getAvailableMinute(String dateOfTranFM, String dateOfTranTO) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		Date date1 = null;
		Date date2 = null;
		long diffMinute = -1;

		try {
			date1 = sdf.parse(dateOfTranFM);
			date2 = sdf.parse(dateOfTranTO);

			long time1 = date1.getTime();
			long time2 = date2.getTime();

			// Subtracts the second time from the first, so a first value 30 minutes after the
			// second gives 30, and the reverse gives -30.
			diffMinute = (time1 - time2) / (60 * 1000);

			DebugLog.d("time1:" + time1 + ", time2:" + time2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DebugLog.d("diffMinute:" + diffMinute);

		return diffMinute;
	}

	/***
	 * 카드 승하차 데이터 값 파싱
	 *    hex 값을 binary 문자열로 변환하여 맨 마지막 bit 값을 리턴
	 * @param transInOut
	 * @return 마지막 bit 값 ("6A83"이면 그대로 리턴)
	 */
	public static String transInOutParse(String transInOut){
		try{
			// "6A83"이면 데이터 변환하지 않음.
			if(!transInOut.equals("6A83")) {
				// in/out값 binary변환 및 사이즈 체크
				String sizeOfTransInOut = BinaryUtil.toBinaryString(BinaryUtil.parseHexString(transInOut));
				int lenOfInOut = sizeOfTransInOut.length();

				// binary 문자열의 맨 끝자리값 추출
				String lastBit = sizeOfTransInOut.substring(lenOfInOut - 1, lenOfInOut);

				DebugLog.d("inOut:" + transInOut + ", inOutBinary:" + sizeOfTransInOut + ", len:" + lenOfInOut + ", transInOut:" + lastBit);
				transInOut = lastBit;
			}
		}catch(Exception e){
			DebugLog.d("transInOut:" + transInOut);
			e.printStackTrace();
		}

		return transInOut;
	}

	/**
	 * 만 나이를 계산한다.
	 *   .칼리더 객체를 두개 생성하여 날짜로 만 나이를 구한다.
	 *   .Calendar 로 통해 날짜 문자형태를 날짜형태로 만들어 넣는다.
	 *
	 * @param userBirth
	 * @return 연령값
	 */
	public static int getCurrentAge(String userBirth) {
		Calendar todayCal = Calendar.getInstance();
		Calendar ageCal = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

		try {
			// If parsing fails, ageCal keeps the current time and the method returns 0.
			ageCal.setTime(df.parse(userBirth));
		} catch (ParseException e) {}

		int age = 0;
		boolean TF = false;
		// Step 0 takes the year difference, step 1 compares months, and step 2 compares days only
		// when the months are equal.
		for(int k=0; k<3; k++){
			switch (k) {
				case 0: age = todayCal.get(Calendar.YEAR) - ageCal.get(Calendar.YEAR);
					break;
				// A later current month uses continue, which skips the break below, and step 2
				// then does nothing because TF is still false.
				case 1: if(todayCal.get(Calendar.MONTH) - ageCal.get(Calendar.MONTH) > 0) continue;
					else if(todayCal.get(Calendar.MONTH) - ageCal.get(Calendar.MONTH) == 0){ TF = true;
					}else{ age = age - 1;
					}
					break;
				case 2: if(TF) {
					if(todayCal.get(Calendar.DATE) - ageCal.get(Calendar.DATE) < 0) {
						age = age - 1;
					}else{ continue;
					}
				}
			}
			// An earlier current month has already subtracted one year, so the day check is
			// skipped; example: birth day 20 and current day 10 in the same month gives the year
			// difference minus one.
			if(k==1 && !TF){break;
			}
		}
		return age;

	}

	//정해진 길이보다 작으면,  입력값의 왼쪽에 지정 문자 추가.
	public static String lpad(String originStr, int len, String addChar){
		int orgLen = originStr.length();
		for(int i = orgLen; i < len; i++){
			originStr = addChar + originStr;
		}
		return originStr;
	}

	//eSIM(eUICC) 사용 가능 여부로 듀얼유심 기기 여부를 판단한다.
	public static boolean isDualSimDevice(Context context) {
		// Treats an enabled eUICC as a dual-SIM device; before Q it always returns false.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			EuiccManager euiccManager = (EuiccManager)context.getSystemService(Context.EUICC_SERVICE);
			return euiccManager.isEnabled();
		}
		return false;
	}

	//듀얼유심 기기의 Voice 사용 Operator를 가져온다.
	public static String getVoiceOp(Context context) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			try {
				TelephonyManager telecommManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				String curVoicePhonNumber = formatPhoneNum(telecommManager.getLine1Number());

				SubscriptionManager subscriptionManager = (SubscriptionManager)context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
				List<SubscriptionInfo> subscriptionList = subscriptionManager.getActiveSubscriptionInfoList();

				// The subscription whose normalized number equals the line-1 number gives MCC plus
				// MNC, such as "450" and "05" forming "45005", which getTelecomCode matches.
				for(SubscriptionInfo subscriptionInfo : subscriptionList) {
					String voiceNumber = formatPhoneNum(subscriptionInfo.getNumber());
					if(curVoicePhonNumber.equals(voiceNumber)) {
						return subscriptionInfo.getMccString() + subscriptionInfo.getMncString();
					}
				}
			}catch(Exception e) {}
		}
		return null;
	}

	/**
	 * Uses the same "+82" to leading "0" rewrite as getPhoneNumber; null or empty input is
	 * returned as given.
	 */
	private static String formatPhoneNum(String val) {
		String ret = val;
		if (ret != null && ret.length() > 0) {
			int flagIndex = ret.indexOf("+82");
			if(flagIndex > -1){
				int nEndIdx = flagIndex+"+82".length();
				ret = "0" + ret.substring(nEndIdx);
			}
		}
		return ret;
	}
}
