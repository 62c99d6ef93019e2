package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import com.mideren.zalbenix.tagless.tlcommon.TLConstant;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import java.util.List;

// onCreate > onStartCommand 
// onSensorChanged(..) > Step Event 정보를 받으므로, StepDecectCount 가증가 함. 
public class TLProcessorCommon extends Service implements SensorEventListener {
	Context mContext = null;

	/**
	 * Runnable last posted for a delayed trans-out check. Each deferral replaces it.
	 */
	private transOutRunnable transOutCheck = null;

	private TLManager mTLManager;
	private TLCallbackListener mTLCallbackListener = null;

	private boolean isRegisterSensor = false;

	/**
	 * This holds 2 until onCreate loads the preference. Values 90 and 91 switch the scan callback
	 * to monitoring mode.
	 */
	private int notibarOnOptionPref = 2;

	/**
	 * Static, so the value is shared by every instance in the process and outlives service
	 * recreation.
	 */
	private static boolean mProximityStatus = false;

	private static boolean bleRestart = false;

	// BLE 3. Variable
	private float stepDetectorValue = 0;
	private long beforeStepTime = 0;
	private long diffStepTime = 0;
	private long beforeStepTimeDoor = 0;
	private long diffStepTimeDoor = 0;
	/**
	 * Minimum gap in milliseconds between two counted steps, and between door time updates.
	 */
	private long intervalStepTime = 500;
	private long transOutCheckTime = 0;

	private int stepDetectCountDoorRssi = 0;
	private int stepDetectCountDoorFrontFirst = 0;
	private int stepDetectCountDoorFront = 0;
	private int stepDetectCountDoorBack = 0;
	private int stepDetectCountListFront = 0;
	private int stepDetectCountListBack = 0;
	private int stepDetectCountOnly = 0;
	private int stepDetectDifferCount = 0;

	private int stepShort = 2;
	private int stepMiddle = 3;
	private int stepLong1 = 4;
	private int stepLong2 = 5;
	private int stepLong3 = 6;

	int transOutType = 0;

	private boolean proximityTransOutAvailableTime = false;
	private boolean intervalSeatCheck = false;
	private boolean transOutAvailableFirst = false;
	private boolean transOutAvailableEight = false;
	private boolean transOutShortAvailable = false;
	private boolean isReStartSensor = false;

	private String latestScanNo = "";
	private String transCode = "";
	// BLE 15. Ble Monitoring
	private boolean isMoitoringCheck = false;

	private Handler mHandlerTransUwb;
	Handler mHandlerTrans;
	private Handler mHandlerTransOut;
	private Handler mHandlerCheckSettings;

	private int list01 = 0;

	private int list02 = 0;

	private int list03 = 0;

	private int list04 = 0;

	private int list05 = 0;

	private int list06 = 0;

	private int list11 = 0;

	private int list14 = 0;

	private boolean isUwbSupport = false;
	private boolean isUwbManual = false;
	private boolean isMetroUse = false;

	/**
	 * These are static and written from the Bluetooth receiver, and onSensorChanged reads them.
	 */
	private static boolean btA2dpState = false;
	private static boolean btHeadsetState = false;

	private BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Bundle b = intent.getExtras();
			// Both extras are read before the action is checked. For actions that carry none,
			// getInt returns 0.
			int state = b.getInt(BluetoothProfile.EXTRA_STATE);
			int prevState = b.getInt(BluetoothProfile.EXTRA_PREVIOUS_STATE);
			BluetoothDevice device =
					b.getParcelable(BluetoothDevice.EXTRA_DEVICE);

			if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {

				String statestr = "Unknown";
				if (state == BluetoothA2dp.STATE_CONNECTED) {
					statestr = "CONNECTED";
				} else if (state == BluetoothA2dp.STATE_CONNECTING) {
					statestr = "CONNECTING";
				} else if (state == BluetoothA2dp.STATE_DISCONNECTED) {
					statestr = "DISCONNECTED";
				} else if (state == BluetoothA2dp.STATE_DISCONNECTING) {
					statestr = "DISCONNECTING";
				}

				String prevStateStr = "Unknown";
				if (prevState == BluetoothA2dp.STATE_CONNECTED) {
					prevStateStr = "CONNECTED";
				} else if (prevState == BluetoothA2dp.STATE_CONNECTING) {
					prevStateStr = "CONNECTING";
				} else if (prevState == BluetoothA2dp.STATE_DISCONNECTED) {
					prevStateStr = "DISCONNECTED";
				} else if (prevState == BluetoothA2dp.STATE_DISCONNECTING) {
					prevStateStr = "DISCONNECTING";
				}

				TLLog.d("BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED"
						+ ": EXTRA_DEVICE=" + device.getName() + " EXTRA_STATE="
						+ statestr + " EXTRA_PREVIOUS_STATE=" + prevStateStr);

				// Only the transitional states, CONNECTING and DISCONNECTING, set the flag. A
				// settled connection or disconnection clears it.
				if (state == BluetoothA2dp.STATE_CONNECTED) { // 2
					btA2dpState = false;
				} else if (state == BluetoothA2dp.STATE_CONNECTING) { // 1
					btA2dpState = true;
				} else if (state == BluetoothA2dp.STATE_DISCONNECTED) { // 0
					btA2dpState = false;
				} else if (state == BluetoothA2dp.STATE_DISCONNECTING) { // 3
					btA2dpState = true;
				} else {
					btA2dpState = false;
				}

			} else if (action.equals(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)) {
				String statestr = "Unknown";
				if (state == BluetoothA2dp.STATE_NOT_PLAYING) {
					statestr = "NOT_PLAYING";
				} else if (state == BluetoothA2dp.STATE_PLAYING) {
					statestr = "PLAYING";
				}

				String prevStateStr = "Unknown";
				if (prevState == BluetoothA2dp.STATE_NOT_PLAYING) {
					prevStateStr = "NOT_PLAYING";
				} else if (prevState == BluetoothA2dp.STATE_PLAYING) {
					prevStateStr = "PLAYING";
				}

				TLLog.d("BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED"
						+ ": EXTRA_DEVICE=" + device.getName() + " EXTRA_STATE="
						+ statestr + " EXTRA_PREVIOUS_STATE=" + prevStateStr);

			} else if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {

				String statestr = "Unknown";
				if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
					statestr = "AUDIO_CONNECTED";
				} else if (state == BluetoothHeadset.STATE_AUDIO_CONNECTING) {
					statestr = "AUDIO_CONNECTING";
				} else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
					statestr = "AUDIO_DISCONNECTED";
				}

				String prevStateStr = "Unknown";
				if (prevState == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
					prevStateStr = "AUDIO_CONNECTED";
				} else if (prevState == BluetoothHeadset.STATE_AUDIO_CONNECTING) {
					prevStateStr = "AUDIO_CONNECTING";
				} else if (prevState == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
					prevStateStr = "AUDIO_DISCONNECTED";
				}

				TLLog.d("BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED"
						+ ": EXTRA_DEVICE=" + device.getName() + " EXTRA_STATE="
						+ statestr + " EXTRA_PREVIOUS_STATE=" + prevStateStr);

			} else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {

				String statestr = "Unknown";
				if (state == BluetoothHeadset.STATE_CONNECTED) {
					statestr = "CONNECTED";
				} else if (state == BluetoothHeadset.STATE_CONNECTING) {
					statestr = "CONNECTING";
				} else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
					statestr = "DISCONNECTED";
				} else if (state == BluetoothHeadset.STATE_DISCONNECTING) {
					statestr = "DISCONNECTING";
				}

				String prevStateStr = "Unknown";
				if (prevState == BluetoothHeadset.STATE_CONNECTED) {
					prevStateStr = "CONNECTED";
				} else if (prevState == BluetoothHeadset.STATE_CONNECTING) {
					prevStateStr = "CONNECTING";
				} else if (prevState == BluetoothHeadset.STATE_DISCONNECTED) {
					prevStateStr = "DISCONNECTED";
				} else if (prevState == BluetoothHeadset.STATE_DISCONNECTING) {
					prevStateStr = "DISCONNECTING";
				}

				TLLog.d("BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED"
						+ ": EXTRA_DEVICE=" + device.getName() + " EXTRA_STATE="
						+ statestr + " EXTRA_PREVIOUS_STATE=" + prevStateStr);

				if (state == BluetoothHeadset.STATE_CONNECTED) {
					btHeadsetState = false;
				} else if (state == BluetoothHeadset.STATE_CONNECTING) {
					btHeadsetState = true;
				} else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
					btHeadsetState = false;
				} else if (state == BluetoothHeadset.STATE_DISCONNECTING) {
					btHeadsetState = true;
				} else {
					btHeadsetState = false;
				}

			} else if (action.equals(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT)) {

				String cmd =
						b.getString(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD);
				int cmdType =
						b.getInt(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD_TYPE);
				String[] args =
						b.getStringArray(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);

				String typeStr = "Unknown";
				if (cmdType == BluetoothHeadset.AT_CMD_TYPE_READ) {
					typeStr = "AT_CMD_TYPE_READ";
				} else if (cmdType == BluetoothHeadset.AT_CMD_TYPE_TEST) {
					typeStr = "AT_CMD_TYPE_TEST";
				} else if (cmdType == BluetoothHeadset.AT_CMD_TYPE_SET) {
					typeStr = "AT_CMD_TYPE_SET";
				} else if (cmdType == BluetoothHeadset.AT_CMD_TYPE_BASIC) {
					typeStr = "AT_CMD_TYPE_BASIC";
				} else if (cmdType == BluetoothHeadset.AT_CMD_TYPE_ACTION) {
					typeStr = "AT_CMD_TYPE_ACTION";
				}

				String logStr = "BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT: CMD="
						+ cmd;
				logStr += " type=" + typeStr;
				logStr += " args=";
				// The vendor event arguments are joined with commas and no trailing separator.
				for (int i = 0; i < args.length; i++) {
					logStr += args[i];
					if (i != args.length - 1) {
						logStr += ",";
					}
				}
				TLLog.d(logStr);
			}
		}
	};

	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			String deviceName = device.getName();
			TLLog.d("DeviceName:" + deviceName + ", rssi:" + rssi);
			// getName can return null, so the constant check guards it before forwarding.
			if (deviceName != null && deviceName.equals(TLConstant.BLE_DEVICE_NAME)) {
				onTransInMonitoring(scanRecord, rssi);
			}
		}
	};

	ScanCallback mScanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			super.onScanResult(callbackType, result);
			String deviceName = result.getDevice().getName();

			// notibar option 90 / 91 hand every scan result to the monitoring handlers
			if (notibarOnOptionPref == 90) {
				int rssi = result.getRssi();
				byte[] scanRecord = result.getScanRecord().getBytes();
				onTransInMonitoringPass(scanRecord, rssi, deviceName);
			} else if (notibarOnOptionPref == 91) {
				int rssi = result.getRssi();
				byte[] scanRecord = result.getScanRecord().getBytes();
				onTransInMonitoringInfo(scanRecord, rssi);
			} else if (deviceName != null && deviceName.equals(TLConstant.BLE_DEVICE_NAME)) {
				// Outside options 90 and 91, only devices named TLConstant.BLE_DEVICE_NAME reach
				// the trans-in check, and unnamed devices are dropped.
				onTransInCheck(result);
			}
		}

		@Override
		public void onBatchScanResults(List<ScanResult> results) {
			super.onBatchScanResults(results);
			TLLog.d("onBatchScanResults : " + results.size());
		}

		@Override
		public void onScanFailed(int errorCode) {
			super.onScanFailed(errorCode);
			TLLog.e("onScanFailed : " + errorCode);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();

		mHandlerTransUwb = new Handler();
		mHandlerTrans = new Handler();
		mHandlerTransOut = new Handler();
		mHandlerCheckSettings = new Handler();

		mTLManager = TLManager.getInstance(getApplicationContext());
		mTLManager.setTLContext(getApplicationContext());
		mTLCallbackListener = mTLManager.getTLCallbackListener();

		isUwbManual = TLPreference.isTaglessUwbManual(getApplicationContext());
		// UWB Check (Dummy)
		isUwbSupport = false;

		isMetroUse = TLPreference.isTaglessMetroUse(getApplicationContext());

		// This runs while notibarOnOptionPref still holds its default of 2, because the preference
		// is loaded afterwards.
		initProcessorAll();

		isRegisterSensor = false;
		isMoitoringCheck = false;

		// The scan callback checks this field on every result to pick the monitoring or normal
		// path.
		notibarOnOptionPref =
				TLPreference.getNotibarOnOption(mContext);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		TLLog.d("onStartCommand");

		// This runs on every start request, so the counters reset even when the service was
		// already running.
		list01 = 0;
		list02 = 0;
		list03 = 0;
		list04 = 0;
		list05 = 0;
		list06 = 0;
		list11 = 0;
		list14 = 0;

		// The TLTrans restart-in flag follows the stored restart preference.
		if (TLPreference.isTaglessRestart(mContext)) {
			TLLog.d("Restart Flag True");
			TLTrans.INSTANCE.setReStartIn(true);
		} else {
			TLTrans.INSTANCE.setReStartIn(false);
			TLPreference.setTaglessRestart(mContext, false);
		}

		startForegroundService();// 포그라운드 서비스임

		// START_STICKY asks the system to recreate the service after it is killed.
		return Service.START_STICKY;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		TLLog.d("onTaskRemoved");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		TLLog.d("onLowMemory");
	}

	@Override
	public void onDestroy() {
		TLLog.d("onDestroy");
		list01 = 0;
		list02 = 0;
		list03 = 0;
		list04 = 0;
		list05 = 0;
		list06 = 0;
		list11 = 0;
		list14 = 0;

		// onDestroy can run with the manager or listener unset, so they are fetched again before
		// the stop callback.
		if (mTLManager == null || mTLCallbackListener == null) {
			mTLManager = TLManager.getInstance(getApplicationContext());
			mTLManager.setTLContext(getApplicationContext());
			mTLCallbackListener = mTLManager.getTLCallbackListener();
		}
		mTLCallbackListener.onTaglessServiceStop();
		// The tagless registration is marked "N" only after listeners are told the service
		// stopped.
		mTLManager.setTaglessInfoRegist("N", "");

		// Processors are released before super.onDestroy.
		finalProcessorAll();
		isRegisterSensor = false;
		isMoitoringCheck = false;
		super.onDestroy();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// While bleRestart is set, all sensor events are dropped, proximity readings included.
		if (bleRestart) {
			TLLog.d("========== bleRestart:" + bleRestart);
			return;
		}

		long currentMilliTime = System.currentTimeMillis();
		TLTrans tlTrans = TLTrans.INSTANCE;
		// When the sensors cannot be used, each event clears the trans data instead of being
		// processed.
		if (tlTrans.isImpossibleSensor()) {
			tlTrans.resetTransData();
		} else {
			if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
				// Only a reading of exactly 0 counts as near. Any other value counts as far.
				if (event.values[0] == 0) {
					tlTrans.setProximityNearTime(currentMilliTime);
					mProximityStatus = true;
				} else {
					tlTrans.setProximityFarTime(currentMilliTime);
					mProximityStatus = false;
				}

				TLLog.e("mProximityStatus:" + mProximityStatus);
			}

			// While an A2DP or headset link is in a transitional state, every sensor event resets
			// the scan detection count.
			if (btA2dpState == true || btHeadsetState == true) {
				tlTrans.resetScanCountDetect();
			}

			// The door time is refreshed on any sensor event, proximity or step, once
			// intervalStepTime has passed since beforeStepTimeDoor.
			diffStepTimeDoor = (currentMilliTime - beforeStepTimeDoor);

			if (diffStepTimeDoor >= intervalStepTime) {
				tlTrans.setTransOutDoorTime(currentMilliTime, beforeStepTime, false);
			}

			if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
				// The step detector reports 1.0 per step, and only that value is counted.
				stepDetectorValue = event.values[0];
				diffStepTime = currentMilliTime - beforeStepTime;

				// transOutAvailableFirst below still holds the value from the previous
				// transOutMonitoring call, which runs after this count. It starts false, so the
				// first step event after creation is never counted.
				tlTrans.setLateastStepTime(currentMilliTime);

				// count a step only if it is at least intervalStepTime after the last counted one
				if (transOutAvailableFirst && stepDetectorValue == 1.0F
						&& diffStepTime >= intervalStepTime) {
					// Only counted steps move beforeStepTime, so steps closer than
					// intervalStepTime to the last counted one are dropped rather than extending
					// the window. For example, steps at 0, 300 and 600 ms count the ones at 0 and
					// 600.
					beforeStepTime = currentMilliTime;

					TLLog.d("beforeStepTime(currentTime):" + beforeStepTime
							+ ", diffStepTime(currentTime - beforeStepTime):" + diffStepTime
							+ ", intervalStepTime:" + intervalStepTime);
					tlTrans.setStepDetectCountDoor(currentMilliTime, 1);
				}

				// This runs on every step-detector event, counted or not, and never on proximity
				// events.
				transOutMonitoring(currentMilliTime);// start TransOutMonitoring
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		TLLog.d("accuracy : " + accuracy);
	}

	private void transOutMonitoring(long currentMilliTime) {
		TLTrans tlTrans = TLTrans.INSTANCE;
		transCode = tlTrans.getTransCode();

		stepDetectCountDoorRssi = tlTrans.getStepDetectCountDoorRssi();
		stepDetectDifferCount = tlTrans.getStepDetectCountDiffer();
		stepDetectCountDoorFrontFirst = tlTrans.getStepDetectCountDoorFrontFirst();
		stepDetectCountDoorFront = tlTrans.getStepDetectCountDoorFront();
		stepDetectCountDoorBack = tlTrans.getStepDetectCountDoorBack();
		stepDetectCountListFront = tlTrans.getStepDetectCountListFront();
		stepDetectCountListBack = tlTrans.getStepDetectCountListBack();
		stepDetectCountOnly = tlTrans.getStepDetectCountOnly();

		intervalSeatCheck = tlTrans.isIntervalSeatCheck();
		proximityTransOutAvailableTime = tlTrans.isProximityTransOutAvailableTime();

		transOutCheckTime = tlTrans.isLatestScanTime(currentMilliTime);// 카드스캔마지막시간
		transOutAvailableFirst = tlTrans.isTransOutAvailableFirst(currentMilliTime, transCode);

		transOutAvailableEight = tlTrans.biggestNoEight();
		latestScanNo = tlTrans.getLatestScanNo();

		// transOutShortAvailable is read after this reset, and the flags above are read before it.
		// Moving the reset changes which values the checks below see.
		tlTrans.resetTransOutAvailable(transCode);

		transOutShortAvailable = tlTrans.isTransOutShortAvailable();

		// trans code 05 after scan no 04/05 needs more steps before trans-out
		if ("05".equals(transCode) &&
				("04".equals(latestScanNo) || "05".equals(latestScanNo))) {
			// The thresholds are fields, not locals, so the values chosen here stay in force for
			// later calls until a branch rewrites them.
			stepShort = 3;
			stepMiddle = 4;

			stepLong1 = 8;
			stepLong2 = 10;
			stepLong3 = 10;

		}

		else {
			// Default thresholds are 2 steps for the short checks, 3 for the middle ones, and 4
			// and 5 for the first two long ones.
			stepShort = 2;
			stepMiddle = 3;

			stepLong1 = 4;
			stepLong2 = 5;
		}

		// The branches form a priority chain, so at most one trans-out code is chosen per step
		// event and earlier checks win. The transOutCheckTime limits grow along the chain, from
		// 2000 to 6000.
		if (transOutAvailableFirst) {

			if (!proximityTransOutAvailableTime && intervalSeatCheck && transOutShortAvailable
					&& stepDetectCountDoorRssi >= stepShort) {
				TLLog.d(">>>>> TRANS-OUT:11");
				requestTransOut("11");

			} else if (!proximityTransOutAvailableTime && intervalSeatCheck
					&& transOutCheckTime >= 2000 && stepDetectCountListFront >= stepShort) {
				TLLog.d(">>>>> TRANS-OUT:21");
				requestTransOut("21");
			} else if (!proximityTransOutAvailableTime && intervalSeatCheck
					&& transOutCheckTime >= 2000 && stepDetectCountListBack >= stepShort) {
				TLLog.d(">>>>> TRANS-OUT:22");
				requestTransOut("22");
			} else if (!proximityTransOutAvailableTime && intervalSeatCheck && !transOutAvailableEight
					&& transOutCheckTime >= 3000 && stepDetectCountDoorFront >= stepMiddle) {
				TLLog.d(">>>>> TRANS-OUT:31");
				requestTransOut("31");
			} else if (!proximityTransOutAvailableTime && intervalSeatCheck && !transOutAvailableEight
					&& transOutCheckTime >= 3000 && stepDetectCountDoorBack >= stepMiddle) {
				TLLog.d(">>>>> TRANS-OUT:32");
				requestTransOut("32");
			} else if (transOutAvailableEight && latestScanNo.equals("08") && transOutCheckTime >= 4000
					&& stepDetectCountOnly >= stepLong1) {
				TLLog.d(">>>>> TRANS-OUT:71");
				// rescan over BLE and confirm the trans-out after a delay
				if (!transOutShortAvailable && !isReStartSensor) {
					// The sensor is unregistered so no further step events rerun this chain while
					// the BLE rescan runs. Once isReStartSensor is set, any later match of 71 to
					// 74 calls requestTransOut directly while the flag stays true.
					unRegisterSensor();
					tlTrans.setTransOutCheckTime(currentMilliTime);
					bindBleSelf(2);
					// Records which of 71 to 74 started the delayed check.
					transOutType = 71;
					isReStartSensor = true;
					transOutCheck = new transOutRunnable();
					// The delay depends on the code: 3000 ms for 71, 4000 for 72, and 5000 for 73
					// and 74.
					mHandlerTransOut.postDelayed(transOutCheck, 3000);
				} else {
					requestTransOut("71");
				}
			} else if (!proximityTransOutAvailableTime && intervalSeatCheck
					&& !transOutAvailableEight && transOutCheckTime >= 4000
					&& stepDetectCountDoorFrontFirst >= stepLong1) {
				TLLog.d(">>>>> TRANS-OUT:72");

				if (!transOutShortAvailable && !isReStartSensor) {
					unRegisterSensor();
					tlTrans.setTransOutCheckTime(currentMilliTime);
					bindBleSelf(2);
					transOutType = 72;
					isReStartSensor = true;
					transOutCheck = new transOutRunnable();
					mHandlerTransOut.postDelayed(transOutCheck, 4000);
				} else {
					requestTransOut("72");
				}
			}
			else if (transOutCheckTime >= 5000 && stepDetectCountOnly >= stepLong2) {
				TLLog.d(">>>>> TRANS-OUT:73");
				if (!transOutShortAvailable && !isReStartSensor) {
					unRegisterSensor();
					tlTrans.setTransOutCheckTime(currentMilliTime);
					bindBleSelf(2);
					transOutType = 73;
					isReStartSensor = true;
					transOutCheck = new transOutRunnable();
					mHandlerTransOut.postDelayed(transOutCheck, 5000);
				} else {
					requestTransOut("73");
				}
			}
			else if (transOutCheckTime >= 6000 && stepDetectDifferCount >= stepLong3) {
				TLLog.d(">>>>> TRANS-OUT:74");
				if (!transOutShortAvailable && !isReStartSensor) {
					unRegisterSensor();
					tlTrans.setTransOutCheckTime(currentMilliTime);
					bindBleSelf(2);
					transOutType = 74;
					isReStartSensor = true;
					transOutCheck = new transOutRunnable();
					mHandlerTransOut.postDelayed(transOutCheck, 5000);
				} else {
					requestTransOut("74");
				}
			}
		}
	}

}
