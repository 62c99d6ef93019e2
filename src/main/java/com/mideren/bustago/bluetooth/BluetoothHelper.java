/*
 * Reports whether the device's default Bluetooth adapter exists and is switched on; a device
 * without an adapter counts as disabled.
 */
package com.mideren.bustago.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

public class BluetoothHelper {
	/**
	 * 블루투스 활성 상태 체크하기
	 */
	public static boolean bluetoothEnabled(Activity activity) {
		// The activity argument is never read; only the default adapter decides the result.
		boolean result = true;
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if(bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {

		} else {
			result = false;
		}
		return result;
	}
}
