/*
 * Keeps the tagless feature's settings and running state in the app's default SharedPreferences,
 * with every value stored as a string under one of the key constants declared below. Every named
 * setter writes through one of the setString overloads, and every named getter reads through
 * getString, either directly or via getBoolean, getInt or getDouble, which parse the stored text.
 * Each accessor pair ties one key to a fixed or computed default. Because values are text, a key
 * written as an int must be read back as a number, since getBoolean would parse it as false.
 * Writes use commit, so each call has finished writing when it returns.
 */
package com.mideren.zalbenix.tagless.tlcommon;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.mideren.zalbenix.cardservice.util.StringUtil;

/**
 * Holds no state of its own besides the key strings, and every call fetches the default
 * preferences again from the Context it is given.
 */
public class TLPreference {

	/**
	 * The string value, not the constant name, is what is saved on disk, so changing a key string
	 * leaves values saved under the old key unreachable by these accessors.
	 */
	public final static String TAGLESS_ON = "tagless_on";
	public final static String TAGLESS_RESTART = "tagless_restart";
	public final static String TAGLESS_TRANS_IN = "tagless_trans_in";
	public final static String NOTIBAR_ON = "notibar_on";
	public final static String NOTIBAR_SUBWAY_ON = "notibar_subway_on";
	public final static String NOTIBAR_ON_OPTION = "notibar_on_option";
	public final static String NOTIBAR_BALANCE_NAME = "notibar_balance_name";
	public final static String NOTIBAR_TRANSOUT_MANUAL_NAME = "notibar_transout_manual_name";
	public final static String TAGLESS_TRANS_NOTI_USE = "tagless_trans_noti_use";
	public final static String TAGLESS_TRANS_RSSI_USE = "tagless_trans_rssi_use";
	public final static String TAGLESS_TRANS_RSSI_VALUE = "tagless_trans_rssi_value";
	public final static String TAGLESS_SENSOR_USE = "tagless_sensor_use";
	public final static String TAGLESS_RECEIPT_IN = "tagless_receipt_in";
	public final static String TAGLESS_RECEIPT_OUT = "tagless_receipt_out";
	public final static String TAGLESS_RECEIPT_SAVE = "tagless_receipt_save";
	public final static String TAGLESS_RECEIPT_ROUTE_NAME = "tagless_receipt_route_name";
	public final static String TAGLESS_RECEIPT_BUS_NUM = "tagless_receipt_bus_num";
	public final static String TAGLESS_RECEIPT_TRANS_TIME = "tagless_receipt_trans_time";
	public final static String TAGLESS_RECEIPT_TRANS_BALANCE = "tagless_receipt_trans_balance";
    public final static String TAGLESS_TRANS_ID_PREV = "tagless_trans_id_prev";
    public final static String TAGLESS_TRANS_IN_TIME = "tagless_trans_in_time";
    public final static String TAGLESS_TRANS_OUT_TIME = "tagless_trans_out_time";
	public final static String TAGLESS_TRANS_IMPOSSIBLE_NAME = "tagless_trans_impossible_name";
	public final static String TAGLESS_TRANS_CODE_PREV = "tagless_trans_code_prev";
    public final static String TAGLESS_TRANS_INFO_PREV = "tagless_trans_info_prev";
    public final static String TAGLESS_TRANS_IN_COUNT = "tagless_trans_in_count";
	public final static String TAGLESS_TRANS_IN_COUNT_FRONT = "tagless_trans_in_count_front";
	public final static String TAGLESS_TRANS_RSSI_AVERAGE3 = "tagless_trans_rssi_average3";
	public final static String TAGLESS_TRANS_RSSI_AVERAGE8 = "tagless_trans_rssi_average8";
	public final static String TAGLESS_TRANS_RSSI_AVERAGE4 = "tagless_trans_rssi_average4";
	public final static String TAGLESS_TRANS_RSSI_AVERAGE5 = "tagless_trans_rssi_average5";
	public final static String TAGLESS_TICKET_RESERVATION_TIME = "tagless_ticket_reservation_time";
	public final static String TAGLESS_TICKET_DEPART_NAME = "tagless_ticket_depart_name";
	public final static String TAGLESS_TICKET_ARRIVE_NAME = "tagless_ticket_arrive_name";
	public final static String TAGLESS_TICKET_DEPART_TIME = "tagless_ticket_depart_time";
	public final static String TAGLESS_TICKET_SEAT_NO = "tagless_ticket_seat_no";
	public final static String TAGLESS_TICKET_RESULT = "tagless_ticket_result";
	public final static String TAGLESS_TICKET_TUTORIAL_INFO = "tagless_ticket_tutorial_info";
	public final static String TAGLESS_BLUETOOTH_DEVICE_NAME = "tagless_bluetooth_device_name";
	public final static String TAGLESS_BLUETOOTH_ADDRESS = "tagless_bluetooth_address";
	public final static String USE_GUIDE_SHOW = "use_guide_show";
	public final static String WIDGET2X2 = "widget2x2";
	public final static String WIDGET3X1 = "widget3x1";
	public final static String WIDGET4X2 = "widget4x2";
	public final static String TAGLESS_UWB_SUPPORT = "tagless_uwb_support";
	public final static String TAGLESS_UWB_MANUAL = "tagless_uwb_manual";
	public final static String TAGLESS_UWB_RANGING_RATE_AUTO = "tagless_uwb_ranging_rate_auto";
	public final static String TAGLESS_UWB_DISTANCE = "tagless_uwb_distance";
	public final static String TAGLESS_UWB_INTERVAL = "tagless_uwb_interval";
	public final static String TAGLESS_UWB_BT_ID = "tagless_uwb_bt_id";
	public final static String TAGLESS_UWB_SESSION_ID = "tagless_uwb_session_id";
	public final static String TAGLESS_UWB_TWR_INITIATOR_ID1 = "tagless_uwb_twr_initiator_id1";
	public final static String TAGLESS_UWB_TWR_TAG_ID = "tagless_uwb_twr_tag_id";
	public final static String TAGLESS_UWB_MY_ID = "tagless_uwb_my_id";
	public final static String TAGLESS_UWB_BLE_ADVERTISING = "tagless_uwb_ble_advertising";
	public final static String TAGLESS_BLE_DEVICE_NAME = "tagless_ble_device_name";
	public final static String TAGLESS_BLE_TX_POWER = "tagless_ble_tx_power";
	public final static String TAGLESS_RSSI_AVG_TIME_START = "tagless_rssi_avg_time_start";
	public final static String TAGLESS_RSSI_AVG_TIME = "tagless_rssi_avg_time";
	public final static String TAGLESS_METRO_USE = "tagless_metro_use";
	public final static String TAGLESS_METRO_MANUAL = "tagless_metro_manual";
	public final static String TAGLESS_METRO_DISTANCE = "tagless_metro_distance";
	public final static String TAGLESS_METRO_SCAN_CODE = "tagless_metro_scan_code";
	public final static String TAGLESS_METRO_ADVERTISING_UUID = "tagless_metro_advertising_uuid";
	public final static String TAGLESS_METRO_ADVERTISING_DATA = "tagless_metro_advertising_data";
	public final static String TAGLESS_METRO_CARD_NUM = "tagless_metro_card_num";
	public final static String TAGLESS_METRO_CARD_NUM_MAKE = "tagless_metro_card_num_make";
	/**
	 * The constant names are spelled BALACNE while the saved key strings read balance; callers
	 * must use the constant names as they stand.
	 */
	public final static String TAGLESS_METRO_BALACNE = "tagless_metro_balance";
	public final static String TAGLESS_METRO_BALACNE_MAKE = "tagless_metro_balance_make";
	public final static String TAGLESS_METRO_ADVERTISING_TIME = "tagless_metro_advertising_time";
	public final static String TAGLESS_METRO_ADVERTISING_TXPOWER = "tagless_metro_advertising_txpower";

	/**
	 * Empties the whole default preferences file, so keys written by other code sharing that file
	 * are removed too, and every getter here falls back to its default afterwards.
	 */
	public static void clearAll(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		// commit writes synchronously and returns a success flag, which this method does not
		// return to its caller.
		editor.commit();
	}

	/**
	 * Stores the decimal text, e.g. -94 becomes "-94", which getInt and getDouble parse back.
	 */
	public static void setString(Context context, String name, int value) {
		setString(context, name, Integer.toString(value));
	}

	/**
	 * Boolean.toString yields "true" or "false", which getBoolean turns back into the same value.
	 */
	public static void setString(Context context, String name, boolean value) {
		setString(context, name, Boolean.toString(value));
	}

	/**
	 * Every setter in this class ends up here, so each write is a single putString followed by a
	 * synchronous commit.
	 */
	public static void setString(Context context, String name, String value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name, value);
		editor.commit();
	}

	/**
	 * After removal the getters return their defaults again; for the two count keys below this is
	 * the way back to an unset total, because their setters only add to what is stored.
	 */
	public static void remove(Context context, String name) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(name);
		editor.commit();
	}

	/**
	 * An absent key is read with "" as its fallback before the StringUtil check, so for ticket
	 * keys this tests "" and not the "-" their getters return.
	 */
	public static boolean isEmpty(Context context, String name) {
		return StringUtil.isEmpty(getString(context, name));
	}

	public static String getString(Context context, String name) {
		return getString(context, name, "");
	}

	/**
	 * defaultStr is returned only when the key is absent; a key holding an empty string returns
	 * that empty string.
	 */
	public static String getString(Context context, String name, String defaultStr) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		return prefs.getString(name, defaultStr);
	}

	public static boolean getBoolean(Context context, String name) {
		return getBoolean(context, name, false);
	}

	/**
	 * The fallback is the text form of defValue, parsed like a saved value; parseBoolean gives
	 * true only for "true" in any letter case, so a saved "" or "1" reads false even when defValue
	 * is true.
	 */
	public static boolean getBoolean(Context context, String name, boolean defValue) {
		String strValue = getString(context, name, String.valueOf(defValue));

		return Boolean.parseBoolean(strValue);
	}

	public static int getInt(Context context, String name) {
		return getInt(context, name, 0);
	}

	/**
	 * Integer.parseInt throws NumberFormatException for saved text that is not a plain integer,
	 * such as "" or "1.5", so the caller gets an exception rather than defValue in that case.
	 */
	public static int getInt(Context context, String name, int defValue) {
		String strValue = getString(context, name, String.valueOf(defValue));

		return Integer.parseInt(strValue);
	}

	public static double getDouble(Context context, String name) {
		return getDouble(context, name, 0.0);
	}

	/**
	 * Double.parseDouble also accepts integer text, so a value saved as "2" reads as 2.0; empty or
	 * non-numeric saved text throws NumberFormatException.
	 */
	public static double getDouble(Context context, String name, double defValue) {
		String strValue = getString(context, name, String.valueOf(defValue));

		return Double.parseDouble(strValue);
	}

	/**
	 * Boolean flags here read false while unsaved, except sensor use, the use guide, UWB auto
	 * ranging rate and metro manual, which read true.
	 */
	public static boolean isTaglessOn(Context context) {
		return getBoolean(context, TAGLESS_ON, false);
	}

	/**
	 * Goes through the boolean setString overload, so the key holds "true" or "false".
	 */
	public static void setTaglessOn(Context context, boolean flag) {
		setString(context, TAGLESS_ON, flag);
	}

	public static boolean isTaglessRestart(Context context) {
		return getBoolean(context, TAGLESS_RESTART, false);
	}

	public static void setTaglessRestart(Context context, boolean flag) {
		setString(context, TAGLESS_RESTART, flag);
	}

	public static boolean isTaglessTransIn(Context context) {
		return getBoolean(context, TAGLESS_TRANS_IN, false);
	}

	public static void setTaglessTransIn(Context context, boolean in) {
		setString(context, TAGLESS_TRANS_IN, in);
	}

	public static boolean isNotibarOn(Context context) {
		return getBoolean(context, NOTIBAR_ON, false);
	}

	public static void setNotibarOn(Context context, boolean flag) {
		setString(context, NOTIBAR_ON, flag);
	}

	public static boolean isNotibarSubwayOn(Context context) {
		return getBoolean(context, NOTIBAR_SUBWAY_ON, false);
	}

	public static void setNotibarSubwayOn(Context context, boolean flag) {
		setString(context, NOTIBAR_SUBWAY_ON, flag);
	}

	/**
	 * Uses the one-argument getInt, so an option never saved reads as 0.
	 */
	public static int getNotibarOnOption(Context context) {
		return getInt(context, NOTIBAR_ON_OPTION);
	}

	public static void setNotibarOnOption(Context context, int option) {
		setString(context, NOTIBAR_ON_OPTION, option);
	}

	/**
	 * One-argument string getters return "" while the key is unsaved.
	 */
	public static String getNotibarBalanceName(Context context) {
		return getString(context, NOTIBAR_BALANCE_NAME);
	}

	public static void setNotibarBalanceName(Context context, String name) {
		setString(context, NOTIBAR_BALANCE_NAME, name);
	}

	public static String getNotibarTransoutManualName(Context context) {
		return getString(context, NOTIBAR_TRANSOUT_MANUAL_NAME);
	}

	public static void setNotibarTransoutManualName(Context context, String name) {
		setString(context, NOTIBAR_TRANSOUT_MANUAL_NAME, name);
	}

	public static boolean isTaglessTransNotiUse(Context context) {
		return getBoolean(context, TAGLESS_TRANS_NOTI_USE, false);
	}

	public static void setTaglessTransNotiUse(Context context, boolean flag) {
		setString(context, TAGLESS_TRANS_NOTI_USE, flag);
	}

	public static boolean isTaglessTransRssiUse(Context context) {
		return getBoolean(context, TAGLESS_TRANS_RSSI_USE, false);
	}

	public static void setTaglessTransRssiUse(Context context, boolean flag) {
		setString(context, TAGLESS_TRANS_RSSI_USE, flag);
	}

	/**
	 * The fallback, used only while nothing is saved under the key, comes from Build.MODEL: a
	 * model string containing any of the first nine substrings gives -94, any of the next three
	 * gives -96, and anything else gives -140.
	 */
	public static int getTaglessTransRssiValue(Context context) {
		int defaultRssi;

		String model = Build.MODEL;

		// The branches are tested in order, so a model string matching both lists takes -94; e.g.
		// a model containing "S911" yields -94 and one containing "G991" yields -96.
		if(model.contains("F936") || model.contains("F926") || model.contains("F916") 
		   || model.contains("S908") || model.contains("S906") || model.contains("S901") 
		   || model.contains("S911") || model.contains("S916") || model.contains("S918")) {
			defaultRssi = -94;
		} else if(model.contains("G998") || model.contains("G996") || model.contains("G991")) {
			defaultRssi = -96;
		} else{
			defaultRssi = -140;
		}

		// Logged on every read, whether or not a saved value then replaces the model-based
		// fallback.
		TLLog.d("model:" + model + ", defaultRssi:" + defaultRssi);

		// A saved value takes precedence over the computed fallback, so clearing the key is the
		// only way to get the model-based value back.
		return getInt(context, TAGLESS_TRANS_RSSI_VALUE, defaultRssi);
	}

	public static void setTaglessTransRssiValue(Context context, int value) {
		setString(context, TAGLESS_TRANS_RSSI_VALUE, value);
	}

	public static boolean isTaglessSensorUse(Context context) {
		// Reads true while unsaved, so the flag stays on until false is saved.
		return getBoolean(context, TAGLESS_SENSOR_USE, true);
	}

	public static void setTaglessSensorUse(Context context, boolean flag) {
		setString(context, TAGLESS_SENSOR_USE, flag);
	}

	public static boolean isTaglessReceiptIn(Context context) {
		return getBoolean(context, TAGLESS_RECEIPT_IN, false);
	}

	public static void setTaglessReceiptIn(Context context, boolean flag) {
		setString(context, TAGLESS_RECEIPT_IN, flag);
	}

	public static boolean isTaglessReceiptOut(Context context) {
		return getBoolean(context, TAGLESS_RECEIPT_OUT, false);
	}

	public static void setTaglessReceiptOut(Context context, boolean flag) {
		setString(context, TAGLESS_RECEIPT_OUT, flag);
	}

	public static boolean isTaglessReceiptSave(Context context) {
		return getBoolean(context, TAGLESS_RECEIPT_SAVE, false);
	}

	public static void setTaglessReceiptSave(Context context, boolean flag) {
		setString(context, TAGLESS_RECEIPT_SAVE, flag);
	}

	/**
	 * Receipt fields are saved as plain text with no format check, and an unsaved field reads "".
	 */
	public static String getTaglessReceiptRouteName(Context context) {
		return getString(context, TAGLESS_RECEIPT_ROUTE_NAME);
	}

	public static void setTaglessReceiptRouteName(Context context, String name) {
		setString(context, TAGLESS_RECEIPT_ROUTE_NAME, name);
	}

	public static String getTaglessReceiptBusNum(Context context) {
		return getString(context, TAGLESS_RECEIPT_BUS_NUM);
	}

	public static void setTaglessReceiptBusNum(Context context, String name) {
		setString(context, TAGLESS_RECEIPT_BUS_NUM, name);
	}

	public static String getTaglessReceiptTransTime(Context context) {
		return getString(context, TAGLESS_RECEIPT_TRANS_TIME);
	}

	public static void setTaglessReceiptTransTime(Context context, String transTime) {
		setString(context, TAGLESS_RECEIPT_TRANS_TIME, transTime);
	}

	public static String getTaglessReceiptTransBalance(Context context) {
		return getString(context, TAGLESS_RECEIPT_TRANS_BALANCE);
	}

	public static void setTaglessReceiptTransBalance(Context context, String balance) {
		setString(context, TAGLESS_RECEIPT_TRANS_BALANCE, balance);
	}

	/**
	 * The previous code, id and info values are plain text; an unsaved value reads "", which
	 * isEmpty reports as empty.
	 */
	public static String getTaglessTransCodePrev(Context context) {
		return getString(context, TAGLESS_TRANS_CODE_PREV);
	}

	public static void setTaglessTransCodePrev(Context context, String value) {
		setString(context, TAGLESS_TRANS_CODE_PREV, value);
	}

	public static String getTaglessTransIdPrev(Context context) {
		return getString(context, TAGLESS_TRANS_ID_PREV);
	}

	public static void setTaglessTransIdPrev(Context context, String value) {
		setString(context, TAGLESS_TRANS_ID_PREV, value);
	}

	public static String getTaglessTransInTime(Context context) {
		return getString(context, TAGLESS_TRANS_IN_TIME);
	}

	public static void setTaglessTransInTime(Context context, String value) {
		setString(context, TAGLESS_TRANS_IN_TIME, value);
	}

	public static String getTaglessTransOutTime(Context context) {
		return getString(context, TAGLESS_TRANS_OUT_TIME);
	}

	public static void setTaglessTransOutTime(Context context, String value) {
		setString(context, TAGLESS_TRANS_OUT_TIME, value);
	}

	public static String getTaglessTransImpossibleName(Context context) {
		return getString(context, TAGLESS_TRANS_IMPOSSIBLE_NAME);
	}

	public static void setTaglessTransImpossibleName(Context context, String value) {
		setString(context, TAGLESS_TRANS_IMPOSSIBLE_NAME, value);
	}

	public static String getTaglessTransInfoPrev(Context context) {
		return getString(context, TAGLESS_TRANS_INFO_PREV);
	}

	public static void setTaglessTransInfoPrev(Context context, String value) {
		setString(context, TAGLESS_TRANS_INFO_PREV, value);
	}

	/**
	 * Reads the running total kept by setTaglessTransInCount, 0 while unsaved.
	 */
	public static int getTaglessTransInCount(Context context) {
		return getInt(context, TAGLESS_TRANS_IN_COUNT, 0);
	}

	/**
	 * Adds value to the stored total rather than replacing it: with 3 stored, a call with 2 saves
	 * 5, and a negative value lowers the total.
	 */
	public static void setTaglessTransInCount(Context context, int value) {
		int prevCnt = getTaglessTransInCount(context);		
		// The sum uses int arithmetic, so a total past Integer.MAX_VALUE wraps to a negative
		// number.
		int saveCnt = prevCnt + value;	//전체 합산 카운트

		TLLog.d("Total All --- saveCnt:" + saveCnt + ", prevCnt:" + prevCnt + ", count:" + value);

		setString(context, TAGLESS_TRANS_IN_COUNT, saveCnt);
	}

	/**
	 * Reads the running total kept by setTaglessTransInCountFront, 0 while unsaved.
	 */
	public static int getTaglessTransInCountFront(Context context) {
		return getInt(context, TAGLESS_TRANS_IN_COUNT_FRONT, 0);
	}

	/**
	 * Accumulates like the total count but under its own key: with 4 stored, a call with 1 saves
	 * 5.
	 */
	public static void setTaglessTransInCountFront(Context context, int value) {
		int prevCnt = getTaglessTransInCountFront(context);
		int saveCnt = prevCnt + value;

		TLLog.d("Total Front --- saveCnt:" + saveCnt + ", prevCnt:" + prevCnt + ", count:" + value);

		setString(context, TAGLESS_TRANS_IN_COUNT_FRONT, saveCnt);
	}

	/**
	 * The 3 and 8 averages fall back to -98 on every SDK level, unlike the 4 and 5 averages below.
	 */
	public static int getTaglessTransRssiAverage3(Context context) {
		return getInt(context, TAGLESS_TRANS_RSSI_AVERAGE3, -98);
	}

	public static void setTaglessTransRssiAverage3(Context context, int value) {
		setString(context, TAGLESS_TRANS_RSSI_AVERAGE3, value);
	}

	public static int getTaglessTransRssiAverage8(Context context) {
		return getInt(context, TAGLESS_TRANS_RSSI_AVERAGE8, -98);
	}

	public static void setTaglessTransRssiAverage8(Context context, int value) {
		setString(context, TAGLESS_TRANS_RSSI_AVERAGE8, value);
	}

	public static int getTaglessTransRssiAverage4(Context context) {
		int defaultRssi;

		// SDK levels above 29 fall back to 0 and levels 29 or below to -98; e.g. an unsaved value
		// reads 0 on SDK 30 and -98 on SDK 29.
		if(Build.VERSION.SDK_INT > 29) {
			defaultRssi = 0;
		} else {
			defaultRssi = -98;
		}

		return getInt(context, TAGLESS_TRANS_RSSI_AVERAGE4, defaultRssi);
	}

	public static void setTaglessTransRssiAverage4(Context context, int value) {
		setString(context, TAGLESS_TRANS_RSSI_AVERAGE4, value);
	}

	public static int getTaglessTransRssiAverage5(Context context) {
		int defaultRssi;

		// Same SDK split as the average-4 fallback: 0 above 29, -98 otherwise.
		if(Build.VERSION.SDK_INT > 29) {
			defaultRssi = 0;
		} else {
			defaultRssi = -98;
		}

		return getInt(context, TAGLESS_TRANS_RSSI_AVERAGE5, defaultRssi);
	}

	public static void setTaglessTransRssiAverage5(Context context, int value) {
		setString(context, TAGLESS_TRANS_RSSI_AVERAGE5, value);
	}

	/**
	 * Unsaved reservation time reads "", unlike the other ticket text fields, which fall back to
	 * "-".
	 */
	public static String getTaglessTicketReservationTime(Context context) {
		return getString(context, TAGLESS_TICKET_RESERVATION_TIME);
	}

	public static void setTaglessTicketReservationTime(Context context, String value) {
		setString(context, TAGLESS_TICKET_RESERVATION_TIME, value);
	}

	public static String getTaglessTicketDepartName(Context context) {
		// Ticket text fields fall back to "-" instead of "", so an unsaved field reads as a dash.
		return getString(context, TAGLESS_TICKET_DEPART_NAME, "-");
	}

	public static void setTaglessTicketDepartName(Context context, String value) {
		setString(context, TAGLESS_TICKET_DEPART_NAME, value);
	}

	public static String getTaglessTicketArrivetName(Context context) {
		return getString(context, TAGLESS_TICKET_ARRIVE_NAME, "-");
	}

	public static void setTaglessTicketArriveName(Context context, String value) {
		setString(context, TAGLESS_TICKET_ARRIVE_NAME, value);
	}

	public static String getTaglessTicketDepartTime(Context context) {
		return getString(context, TAGLESS_TICKET_DEPART_TIME, "-");
	}

	public static void setTaglessTicketDepartTime(Context context, String value) {
		setString(context, TAGLESS_TICKET_DEPART_TIME, value);
	}

	public static String getTaglessTicketSeatNo(Context context) {
		return getString(context, TAGLESS_TICKET_SEAT_NO, "-");
	}

	public static void setTaglessTicketSeatNo(Context context, String value) {
		setString(context, TAGLESS_TICKET_SEAT_NO, value);
	}

	/**
	 * Unsaved result reads false; the value is saved as "true" or "false" text.
	 */
	public static boolean getTaglessTicketResult(Context context) {
		return getBoolean(context, TAGLESS_TICKET_RESULT, false);
	}

	public static void setTaglessTicketResult(Context context, boolean flag) {
		setString(context, TAGLESS_TICKET_RESULT, flag);
	}

	/**
	 * The tutorial info is plain text, "" while unsaved.
	 */
	public static String getTaglessTicketTutorialInfo(Context context) {
		return getString(context, TAGLESS_TICKET_TUTORIAL_INFO);
	}

	public static void setTaglessTicketTutorialInfo(Context context, String value) {
		setString(context, TAGLESS_TICKET_TUTORIAL_INFO, value);
	}

	/**
	 * Address and device name are saved as given, with no format check, and read "" while unsaved.
	 */
	public static String getTaglessBluetoothAddress(Context context) {
		return getString(context, TAGLESS_BLUETOOTH_ADDRESS);
	}

	public static void setTaglessBluetoothAddress(Context context, String value) {
		setString(context, TAGLESS_BLUETOOTH_ADDRESS, value);
	}

	public static String getTaglessBluetoothDeviceName(Context context) {
		return getString(context, TAGLESS_BLUETOOTH_DEVICE_NAME);
	}

	public static void setTaglessBluetoothDeviceName(Context context, String value) {
		setString(context, TAGLESS_BLUETOOTH_DEVICE_NAME, value);
	}

	/**
	 * Read and write share the name showUseGuide and differ only by the flag parameter; the read
	 * falls back to true, so it stays true until false is saved.
	 */
	public static boolean showUseGuide(Context context) {
		return getBoolean(context, USE_GUIDE_SHOW, true);
   }

   public static void showUseGuide(Context context, boolean flag) {
		setString(context, USE_GUIDE_SHOW, flag);
   }

	/**
	 * Each widget size flag has its own key and reads false while unsaved.
	 */
	public static boolean isWidget2x2(Context context) {
		return getBoolean(context, WIDGET2X2, false);
	}

	public static void setWidget2x2(Context context, boolean wideBit) {
		setString(context, WIDGET2X2, wideBit);
	}

	public static boolean isWidget3x1(Context context) {
		return getBoolean(context, WIDGET3X1, false);
	}

	public static void setWidget3x1(Context context, boolean wideBit) {
		setString(context, WIDGET3X1, wideBit);
	}

	public static boolean isWidget4x2(Context context) {
		return getBoolean(context, WIDGET4X2, false);
	}

	public static void setWidget4x2(Context context, boolean wideBit) {
		setString(context, WIDGET4X2, wideBit);
	}

	/**
	 * UWB support and manual flags read false while unsaved.
	 */
	public static boolean isTaglessUwbSupport(Context context) {
		return getBoolean(context, TAGLESS_UWB_SUPPORT, false);
	}

	public static void setTaglessUwbSupport(Context context, boolean uwb) {
		setString(context, TAGLESS_UWB_SUPPORT, uwb);
	}

	public static boolean isTaglessUwbManual(Context context) {
		return getBoolean(context, TAGLESS_UWB_MANUAL, false);
	}

	public static void setTaglessUwbManual(Context context, boolean uwbManual) {
		setString(context, TAGLESS_UWB_MANUAL, uwbManual);
	}

	/**
	 * Reads true while unsaved, so auto ranging rate stays on until false is saved.
	 */
	public static boolean isTaglessUwbRangingRateAuto(Context context) {
		return getBoolean(context, TAGLESS_UWB_RANGING_RATE_AUTO, true);
	}

	public static void setTaglessUwbRangingRateAuto(Context context, boolean rangingRateAutoUwb) {
		setString(context, TAGLESS_UWB_RANGING_RATE_AUTO, rangingRateAutoUwb);
	}

	/**
	 * Falls back to 1.5 while unsaved.
	 */
	public static double getTaglessUwbDistance(Context context) {
		return getDouble(context, TAGLESS_UWB_DISTANCE, 1.5);
	}

	public static void setTaglessUwbDistance(Context context, double distance) {
		// String.valueOf keeps the decimal form, e.g. 2.0 becomes "2.0", which getDouble parses
		// back.
		setString(context, TAGLESS_UWB_DISTANCE, String.valueOf(distance));
	}

	/**
	 * Falls back to 100 while unsaved, and the session id below falls back to 1.
	 */
	public static int getTaglessUwbInterval(Context context) {
		return getInt(context, TAGLESS_UWB_INTERVAL, 100);
	}

	public static void setTaglessUwbInterval(Context context, int interval) {
		setString(context, TAGLESS_UWB_INTERVAL, interval);
	}

	/**
	 * Returns the fixed fallback text while unsaved; any saved text is returned as is, with no
	 * validation.
	 */
	public static String getTaglessUwbBtId(Context context) {
		return getString(context, TAGLESS_UWB_BT_ID, "0290000496");
	}

	public static void setTaglessUwbBtId(Context context, String btID) {
		setString(context, TAGLESS_UWB_BT_ID, btID);
	}

	public static int getTaglessUwbSessionId(Context context) {
		return getInt(context, TAGLESS_UWB_SESSION_ID, 1);
	}

	public static void setTaglessUwbSessionId(Context context, int sessionId) {
		setString(context, TAGLESS_UWB_SESSION_ID, sessionId);
	}

	/**
	 * Like the BT id, a text fallback is returned as is, with no parsing into a number.
	 */
	public static String getTaglessUwbMyId(Context context) {
		return getString(context, TAGLESS_UWB_MY_ID, "0A00");
	}

	public static void setTaglessUwbMyId(Context context, String myUwbId) {
		setString(context, TAGLESS_UWB_MY_ID, myUwbId);
	}

	/**
	 * The advertising flag reads false while unsaved.
	 */
	public static boolean isTaglessUwbAdvertising(Context context) {
		return getBoolean(context, TAGLESS_UWB_BLE_ADVERTISING, false);
	}

	public static void setTaglessUwbAdvertising(Context context, boolean advertising) {
		setString(context, TAGLESS_UWB_BLE_ADVERTISING, advertising);
	}

	/**
	 * Falls back to "Tagless" while unsaved.
	 */
	public static String getTaglessBleDeviceName(Context context) {
		return getString(context, TAGLESS_BLE_DEVICE_NAME, "Tagless");
	}

	public static void setTaglessBleDeviceName(Context context, String deviceName) {
		setString(context, TAGLESS_BLE_DEVICE_NAME, deviceName);
	}

	/**
	 * Falls back to -7, the same fallback as the metro advertising tx power below.
	 */
	public static int getTaglessBleTxPower(Context context) {
		return getInt(context, TAGLESS_BLE_TX_POWER, -7);
	}

	public static void setTaglessBleTxPower(Context context, int txPower) {
		setString(context, TAGLESS_BLE_TX_POWER, txPower);
	}

	/**
	 * The start flag reads false while unsaved and is separate from the stored averaging time.
	 */
	public static boolean isTaglessRssiAvgTimeStart(Context context) {
		return getBoolean(context, TAGLESS_RSSI_AVG_TIME_START, false);
	}
	
	public static void setTaglessRssiAvgTimeStart(Context context, boolean start) {
		setString(context, TAGLESS_RSSI_AVG_TIME_START, start);
	}
	
	/**
	 * Falls back to 30 while unsaved.
	 */
	public static int getTaglessRssiAvgTime(Context context) {
		return getInt(context, TAGLESS_RSSI_AVG_TIME, 30);
	}
	
	public static void setTaglessRssiAvgTime(Context context, int time) {
		setString(context, TAGLESS_RSSI_AVG_TIME, time);
	}

	/**
	 * Metro use reads false while unsaved, while metro manual below reads true.
	 */
	public static boolean isTaglessMetroUse(Context context) {
		return getBoolean(context, TAGLESS_METRO_USE, false);
	}

	public static void setTaglessMetroUse(Context context, boolean metroUse) {
		setString(context, TAGLESS_METRO_USE, metroUse);
	}

	public static boolean isTaglessMetroManual(Context context) {
		return getBoolean(context, TAGLESS_METRO_MANUAL, true);
	}

	public static void setTaglessMetroManual(Context context, boolean metroManual) {
		setString(context, TAGLESS_METRO_MANUAL, metroManual);
	}

	/**
	 * Falls back to 1.0 while unsaved, unlike the UWB distance fallback of 1.5.
	 */
	public static double getTaglessMetroDistance(Context context) {
		return getDouble(context, TAGLESS_METRO_DISTANCE, 1.0);
	}

	public static void setTaglessMetroDistance(Context context, double distance) {
		setString(context, TAGLESS_METRO_DISTANCE, String.valueOf(distance));
	}

	/**
	 * The fallback is kept as the text "80" and is not parsed into a number here.
	 */
	public static String getTaglessMetroScanCode(Context context) {
		return getString(context, TAGLESS_METRO_SCAN_CODE, "80");
	}

	public static void setTaglessMetroScanCode(Context context, String scanCode) {
		setString(context, TAGLESS_METRO_SCAN_CODE, scanCode);
	}

	/**
	 * No UUID parsing happens here, so any saved text is returned unchanged.
	 */
	public static String getTaglessMetroAdvertisingUuid(Context context) {
		return getString(context, TAGLESS_METRO_ADVERTISING_UUID, "6e400001-b5a3-f393-e0a9-e50e24dcca9e");
	}

	public static void setTaglessMetroAdvertisingUuid(Context context, String advertisingUuid) {
		setString(context, TAGLESS_METRO_ADVERTISING_UUID, advertisingUuid);
	}

	public static String getTaglessMetroAdvertisingData(Context context) {
		// The fallback text is the fallback card number followed by the fallback balance digits;
		// nothing keeps these three keys in step once any of them is saved on its own.
		return getString(context, TAGLESS_METRO_ADVERTISING_DATA, "1040123456781234245000");
	}

	public static void setTaglessMetroAdvertisingData(Context context, String advertisingData) {
		setString(context, TAGLESS_METRO_ADVERTISING_DATA, advertisingData);
	}

	public static String getTaglessMetroCardNum(Context context) {
		// The raw card number and its dashed form below are separate keys, so saving one does not
		// change the other.
		return getString(context, TAGLESS_METRO_CARD_NUM, "1040123456781234");
	}

	public static void setTaglessMetroCardNum(Context context, String cardNum) {
		setString(context, TAGLESS_METRO_CARD_NUM, cardNum);
	}

	public static String getTaglessMetroCardNumMake(Context context) {
		// The fallback is the fallback card number split into four-digit groups with dashes; the
		// setter saves whatever text it gets.
		return getString(context, TAGLESS_METRO_CARD_NUM_MAKE, "1040-1234-5678-1234");
	}

	public static void setTaglessMetroCardNumMake(Context context, String cardNumMake) {
		setString(context, TAGLESS_METRO_CARD_NUM_MAKE, cardNumMake);
	}

	public static String getTaglessMetroBalacne(Context context) {
		// The raw balance fallback has no separators, while the formatted key below carries
		// separators and a unit.
		return getString(context, TAGLESS_METRO_BALACNE, "245000");
	}

	public static void setTaglessMetroBalacne(Context context, String balance) {
		setString(context, TAGLESS_METRO_BALACNE, balance);
	}

	public static String getTaglessMetroBalacneMake(Context context) {
		// Formatted counterpart of the raw balance fallback, with a thousands separator and a unit
		// suffix.
		return getString(context, TAGLESS_METRO_BALACNE_MAKE, "245,000원");
	}

	public static void setTaglessMetroBalacneMake(Context context, String balanceMake) {
		setString(context, TAGLESS_METRO_BALACNE_MAKE, balanceMake);
	}

	public static String getTaglessMetroAdvertisingTime(Context context) {
		// Passes "" explicitly, so it behaves like the one-argument getString.
		return getString(context, TAGLESS_METRO_ADVERTISING_TIME, "");
	}

	public static void setTaglessMetroAdvertisingTime(Context context, String time) {
		setString(context, TAGLESS_METRO_ADVERTISING_TIME, time);
	}

	public static int getTaglessMetroAdvertisingTxPower(Context context) {
		// The getter and setter names differ in the letter case of TxPower but use the same key;
		// the fallback is -7.
		return getInt(context, TAGLESS_METRO_ADVERTISING_TXPOWER, -7);
	}

	public static void setTaglessMetroAdvertisingTxpower(Context context, int power) {
		setString(context, TAGLESS_METRO_ADVERTISING_TXPOWER, power);
	}
}
