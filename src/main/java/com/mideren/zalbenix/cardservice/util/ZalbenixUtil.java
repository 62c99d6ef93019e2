/*
 * Four stateless checks read the network and power state from the ConnectivityManager and
 * PowerManager system services on each call. Nothing is cached, so every result reflects the
 * moment of the call.
 */
package com.mideren.zalbenix.cardservice.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

/** Device state for CardService's session log. */
public class ZalbenixUtil {
	/** WIFI, MOBILE or NONE. */
	public static String getWhatKindOfNetwork(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network, or one that exists but is not connected, both count as NONE.
		if (info == null || !info.isConnected()) {
			return "NONE";
		}
		// Any connected type other than Wi-Fi, Ethernet included, is reported as MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
	}

	/** True while the battery optimisations apply to this app. */
	public static boolean isBatteryOptimizations(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return !pm.isIgnoringBatteryOptimizations(context.getPackageName());
	}

	public static boolean isAllowBackgroundData(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the ENABLED status means blocked; WHITELISTED and DISABLED both count as allowed.
		return cm.getRestrictBackgroundStatus() != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
	}

	public static boolean isPowerSaveMode(Context context) {
		return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode();
	}
}
