package com.mideren.zalbenix.tagless.tlprocessor;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.tagless.tlcommon.TLConstant;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapInOut;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;

/**
 * Background service that runs the tagless session. It owns the BLE scanning state, sensor
 * listening, and the GPS, network and Bluetooth watchers that stop scanning when those go off.
 */
public class TLProcessorCommon extends Service implements SensorEventListener {

    Context mContext = null;
    private IZalbenixApplication mApplication;
    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;
    private Sensor mStepDetector;
    private Sensor mProximitySensor;
    private LocationManager mLocationManager;
    private ConnectivityManager mConnectivityManager;
    private GnssStatus.Callback mGnssStatusCallback;
    private GpsStatus.Listener mGpsStatusListener;
    private Handler mHandlerCheckSettings;
    private checkSettingsRunnable checkSettingsRunnable = null;
    private boolean mBindStatus = false;
    /**
     * These flags are static and shared by every instance of this service.
     */
    private static boolean bluetoothOff = false;
    private static boolean bleRestart = false;
    private static boolean networkOff = false;

    private boolean isRegisterSensor = false;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mBluetoothLeScanner;
    private int transRssiValue = 0;
    private String transInfoPrev = "";
    private boolean isHceApplication;
    ZalbenixHceInterface mZalbenixHCE;

    private void initProcessorAll() {
        TLLog.d("initProcessorAll()");
        // The UWB advertising flag is cleared at both start and teardown, so it never outlives a
        // session.
        TLPreference.setTaglessUwbAdvertising(getApplicationContext(), false);

        // Sensor mode sets up accelerometer, step detector and proximity. The other branch runs
        // without sensors.
        if(TLPreference.isTaglessSensorUse(mContext)){
            TLTrans.INSTANCE.setSensorUse(true);
            checkTaglessTransIn(true);
            TLTrans.INSTANCE.setReStartIn(false);
            TLPreference.setTaglessRestart(mContext,false);

            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mStepDetector = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

            // Without a step detector, steps cannot be counted when getting off. The user is
            // notified once here to alight manually.
            if(mStepDetector != null) TLTrans.INSTANCE.setNotSupportStepSensor(false);
            else {
                TLTrans.INSTANCE.setNotSupportStepSensor(true);
                String title = "Tagless 알림";
                String text = "하차 걸음수 측정 미지원 휴대폰입니다. 하차시 수동하차를 이용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, text, "", true, true);
            }
        } else {
            TLLog.d("BusTago Ticket Start");
            TLTrans.INSTANCE.setSensorUse(false);
            TLTrans.INSTANCE.setReStartIn(false);
            TLPreference.setTaglessRestart(mContext,false);
        }

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // GNSS/GPS status is watched only below API 31, and only with fine location granted.
        // Otherwise neither callback is registered, and unRegisterProcessor skips them by the same
        // test.
        if (Build.VERSION.SDK_INT < 31) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 24) {
                    mGnssStatusCallback = new GnssStatus.Callback() {
                        @Override
                        public void onStarted() {
                            super.onStarted();
                            TLLog.d("onStarted : GPS ON");

                            // A GPS-on event within the 4 s window cancels the pending settings
                            // check, so a brief toggle never counts as GPS off.
                            if(mHandlerCheckSettings != null) mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);

                            // Scanning is rebound only when gpsOffSetting actually stopped it.
                            // Otherwise the counters are left as they are.
                            if(TLTrans.INSTANCE.getGpsOff()) {
                                TLTrans.INSTANCE.setGpsOff(false);
                                TLTrans.INSTANCE.setStepDetectCount(0);
                                TLTrans.INSTANCE.setStepDetectCountBefore(0);
                                TLTrans.INSTANCE.setStepDetectCountLatest(0);
                                TLTrans.INSTANCE.setStepDetectCountPercent(0);
                                TLTrans.INSTANCE.setStepDetectCountPercentLatest(0);
                                bindBleSelf(1);
                            }
                        }

                        @Override
                        public void onStopped() {
                            super.onStopped();
                            TLLog.d("onStopped : GPS OFF");

                            long startTime = System.currentTimeMillis();
                            TLTrans.INSTANCE.setGpsOffStartTime(startTime);

                            // Step counts are zeroed on every GPS stop. Counting after the stop
                            // starts from zero.
                            TLTrans.INSTANCE.setStepDetectCount(0);
                            TLTrans.INSTANCE.setStepDetectCountBefore(0);
                            TLTrans.INSTANCE.setStepDetectCountLatest(0);
                            TLTrans.INSTANCE.setStepDetectCountPercent(0);
                            TLTrans.INSTANCE.setStepDetectCountPercentLatest(0);

                            // The check runs 4000 ms after GPS stops. gpsOffSetting then compares
                            // the current time with the start time recorded just above.
                            checkSettingsRunnable = new checkSettingsRunnable();
                            mHandlerCheckSettings.postDelayed(checkSettingsRunnable, 4000);
                        }

                        @Override
                        public void onFirstFix(int ttffMillis) {
                            super.onFirstFix(ttffMillis);
                            if (TLTrans.INSTANCE.getTaglessIn()) {
                                TLLog.d("onFirstFix - ttffMillis : " + ttffMillis);
                            }
                        }

                        @Override
                        public void onSatelliteStatusChanged(GnssStatus status) {
                            super.onSatelliteStatusChanged(status);
                        }
                    };
                    mLocationManager.registerGnssStatusCallback(mGnssStatusCallback);
                } else {
                    mGpsStatusListener = new GpsStatus.Listener() {
                        @Override
                        public void onGpsStatusChanged(int event) {
                            switch (event) {
                                case GpsStatus.GPS_EVENT_STARTED:
                                    TLLog.d("onStarted : GPS ON");
                                    if(mHandlerCheckSettings != null) mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);

                                    if(TLTrans.INSTANCE.getGpsOff()) {
                                        TLTrans.INSTANCE.setStepDetectCount(0);
                                        TLTrans.INSTANCE.setStepDetectCountBefore(0);
                                        TLTrans.INSTANCE.setStepDetectCountLatest(0);
                                        TLTrans.INSTANCE.setStepDetectCountPercent(0);
                                        TLTrans.INSTANCE.setStepDetectCountPercentLatest(0);
                                        TLTrans.INSTANCE.setGpsOff(false);
                                        bindBleSelf(1);
                                    }
                                    break;
                                case GpsStatus.GPS_EVENT_STOPPED:
                                    TLLog.d("onStopped : GPS OFF");
                                    long startTime = System.currentTimeMillis();
                                    TLTrans.INSTANCE.setGpsOffStartTime(startTime);

                                    TLTrans.INSTANCE.setStepDetectCount(0);
                                    TLTrans.INSTANCE.setStepDetectCountBefore(0);
                                    TLTrans.INSTANCE.setStepDetectCountLatest(0);
                                    TLTrans.INSTANCE.setStepDetectCountPercent(0);
                                    TLTrans.INSTANCE.setStepDetectCountPercentLatest(0);

                                    checkSettingsRunnable = new checkSettingsRunnable();
                                    mHandlerCheckSettings.postDelayed(checkSettingsRunnable, 4000);
                                    break;
                                case GpsStatus.GPS_EVENT_FIRST_FIX:
                                    TLLog.d("GPS_EVENT_FIRST_FIX");
                                    break;
                            }
                        }
                    };
                    mLocationManager.addGpsStatusListener(mGpsStatusListener);
                }
            }
        } // Android 12 미만 확인

        // The request matches Wi-Fi or cellular networks that offer internet capability.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

        mConnectivityManager.registerNetworkCallback(builder.build(), networkCallback);
        setTLStatusReceiver(mContext);
        registerSettingStatusReceiver();
        registerBluetoothStateReceiver();

        // When no previous trans-in exists, the stored previous code, id and impossible-name are
        // cleared. They are not carried into a new session.
        if(!TLUtility.checkPreviousTransIn(mContext)) {
            TLTrans.INSTANCE.resetTransImpossibleInOutName();
            TLPreference.setTaglessTransImpossibleName(mContext,"");
            TLTrans.INSTANCE.resetTransCodeIdPrevious();
            TLPreference.setTaglessTransCodePrev(mContext,"");
            TLPreference.setTaglessTransIdPrev(mContext,"");
        }
        // Trans state is reset and the group map initialised before scanning begins in
        // initProcessor. Scan results then always land on fresh state.
        TLTrans.INSTANCE.resetTransData();
        TLTrans.INSTANCE.resetTransInfo();
        TLGroupMap.INSTANCE.initTLGroupMap();
        // The three previous RSSI averages are restored from preferences, so they survive a
        // service restart.
        TLTrans.INSTANCE.setTransInRssiAvgPrev3(TLPreference.getTaglessTransRssiAverage3(mContext));
        TLTrans.INSTANCE.setTransInRssiAvgPrev4(TLPreference.getTaglessTransRssiAverage4(mContext));
        TLTrans.INSTANCE.setTransInRssiAvgPrev5(TLPreference.getTaglessTransRssiAverage5(mContext));

        // This must run last. Receivers and callbacks are already registered when the first scan
        // starts.
        initProcessor();
    }

    private void initProcessor(){
        UseBleScannerSelf();
        // isHceApplication records whether mContext implements IZalbenixApplication. The HCE
        // manager is fetched only in that case.
        if(isHceApplication = mContext instanceof IZalbenixApplication) {
            mApplication = (IZalbenixApplication) getApplicationContext();
            mZalbenixHCE = mApplication.getZalbenixManager();
        }
    }

    /**
     * Teardown. Scanning is stopped first, then receivers are released, group maps cleared and
     * on-state turned off.
     */
    private void finalProcessorAll() {
        TLLog.d("TLProcessorCommon finalProcessorAll()");
        TLPreference.setTaglessUwbAdvertising(getApplicationContext(), false);
        finalProcessor();

        if(mTLStatusReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mTLStatusReceiver);
            mTLStatusReceiver = null;
        }
        if(mSettingStatusReceiver != null) {
            unregisterReceiver(mSettingStatusReceiver);
            mSettingStatusReceiver = null;
        }
        if(mBluetoothStateReceiver != null) {
            unregisterReceiver(mBluetoothStateReceiver);
            mBluetoothStateReceiver = null;
        }
        // Each clear...() returning false falls back to the matching list-clear method.
        if(!TLGroupMap.INSTANCE.clearTLGroupMap()) clearTLGroupMapList();
        if(!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) clearTLGroupMapInOutList();
        if(!TLGroupMapTrans.INSTANCE.clearTLGroupMapTrans()) clearTLGroupMapTransList();

        TLTrans.INSTANCE.setTaglessOn(false);
        TLPreference.setTaglessOn(mContext, false);

        if(TLPreference.isTaglessSensorUse(mContext)){
            unRegisterSensor();
        } else {
            TLLog.d("BusTago Ticket End");
            // The current code and id are saved as previous before resetTransData at 266 clears
            // them. Keep this order.
            TLPreference.setTaglessTransCodePrev(mContext, TLTrans.INSTANCE.getTransCode());
            TLPreference.setTaglessTransIdPrev(mContext, TLTrans.INSTANCE.getTransId());
        }
        unRegisterProcessor();
        TLTrans.INSTANCE.resetTransData();
        TLTrans.INSTANCE.resetTransInfo();

        if(TLPreference.isNotibarOn(mContext)) {
            TLLog.d("refreshNotiBar");
            TLNotiBar.INSTANCE.refreshNotiBar(mContext);
        }

        if(TLUtility.getWidgetEnable(mContext)){
            Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
            intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
            sendBroadcast(intent);
        }
        // UWB data is reset last, after the widget and the notification bar have been refreshed.
        TLTrans.INSTANCE.resetUwbData();
    }

    private void finalProcessor() {
        bindBleSelf(0);
    }

    /**
     * All available sensors use SENSOR_DELAY_GAME. Missing sensors are skipped, and
     * isRegisterSensor becomes true even when none registered.
     */
    final void registerSensor() {
        if (mAccelerometerSensor != null) {
            TLLog.d("AccelerometerSensor Support!!");
            mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            TLLog.e("AccelerometerSensor Not Support!!");
        }

        if (mStepDetector != null) {
            TLLog.d("STEP_DETECTOR Support!!");
            mSensorManager.registerListener(this, mStepDetector, SensorManager.SENSOR_DELAY_GAME);
        } else {
            TLLog.e("STEP_DETECTOR Not Support!!");
        }

        if (mProximitySensor != null) {
            TLLog.d("ProximitySensor Support!!");
            mSensorManager.registerListener(this, mProximitySensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            TLLog.e("ProximitySensor Support!!");
        }

        isRegisterSensor = true;
    }

    final void unRegisterSensor() {
        if(mSensorManager != null) {
            // Unregistering this listener removes it from every sensor at once.
            mSensorManager.unregisterListener(this);
            isRegisterSensor = false;
        }
    }

    private void unRegisterProcessor() {
        try {
            if (Build.VERSION.SDK_INT < 31) {
                if (Build.VERSION.SDK_INT >= 24) {
                    if(mGnssStatusCallback != null) mLocationManager.unregisterGnssStatusCallback(mGnssStatusCallback);
                } else {
                    if(mGpsStatusListener != null) mLocationManager.removeGpsStatusListener(mGpsStatusListener);
                }
            } // Android 12 미만 확인

            // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
            // registered. The catch keeps teardown going.
            if(mConnectivityManager != null) mConnectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gpsOffSetting() {
        long endTime = System.currentTimeMillis();
        if(!TLUtility.getGpsStatus(mContext)) {
            // Acts only when GPS is still off and TLTrans accepts endTime against the recorded off
            // start time. Scanning is then stopped and the GPS-off flag set.
            if(TLTrans.INSTANCE.isGpsOffStartTime(endTime)){
                String title = "Tagless 알림";
                String text = "Google 정책상 블루투스 스캔은 GPS On 상태에서만 가능합니다. GPS On 으로 설정 후 이용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, text, "", false, true);
                TLTrans.INSTANCE.setGpsOff(true);
                bindBleSelf(0);
            }
        }
    }

    private void networkOffSetting() {
        long endTime = System.currentTimeMillis();
        TLLog.d("networkOff : " + networkOff);
        // Requires the static networkOff flag, an accepted elapsed time and no connection before
        // scanning stops.
        if(networkOff){
            if(TLTrans.INSTANCE.isNetworkOffStartTime(endTime)) {

                int networkType = TLUtility.getNetworWifikStatus(mContext);
                TLLog.d("networkType : " + networkType);

                if(networkType == TLConstant.TYPE_NOT_CONNECTED) {
                    TLTrans.INSTANCE.setNetworkOff(true);
                    bindBleSelf(0);
                }
            }
        }
    }

    private void bluetoothOffSetting() {
        long endTime = System.currentTimeMillis();

        TLLog.d("bluetoothOff : " + bluetoothOff);
        if(bluetoothOff) {
            // The Bluetooth-off notice and stop apply only while a trans-in is active.
            if(TLTrans.INSTANCE.getTaglessIn()) {
                if(TLTrans.INSTANCE.isBluetoothOffStartTime(endTime)){
                    String title = "Tagless 알림";
                    String text = "Tagless는 Bluetooth On 상태에서 가능합니다. Bluetooth On 후 사용해 주세요.";
                    TLNotificationService.getInstance().show(mContext, title, text, "", false, true);
                    TLTrans.INSTANCE.setBluetoothOff(true);
                    bindBleSelf(0);
                }
            }
        }
    }

    private void setTLStatusReceiver(Context context){
        IntentFilter statusIntentFilter = new IntentFilter();
        statusIntentFilter.addAction("action.tagless.sensor.register");
        statusIntentFilter.addAction("aciton.tagless.sensor.unregister");
        statusIntentFilter.addAction("action.tagless.processor.scan");
        statusIntentFilter.addAction("action.tagless.trans.inout.manual");
        statusIntentFilter.addAction("action.tagless.handler.trans.off");
        statusIntentFilter.addAction("action.tagless.uwb.session");
        statusIntentFilter.addAction("action.tagless.ble.advertising");
        // These actions arrive only as local broadcasts. They are unregistered through
        // LocalBroadcastManager in finalProcessorAll.
        LocalBroadcastManager.getInstance(context).registerReceiver(mTLStatusReceiver, statusIntentFilter);
    }

    private void registerSettingStatusReceiver(){
        IntentFilter settingIntentFilter = new IntentFilter();
        settingIntentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        settingIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        settingIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        settingIntentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        settingIntentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        settingIntentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        settingIntentFilter.addAction("android.intent.action.PHONE_STATE");
        // System broadcasts use the Context registration. They are unregistered with
        // unregisterReceiver in teardown.
        registerReceiver(mSettingStatusReceiver, settingIntentFilter);
    }

    private void registerBluetoothStateReceiver() {
        IntentFilter blutoothStateIntentFilter = new IntentFilter();
        blutoothStateIntentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        blutoothStateIntentFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        blutoothStateIntentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        blutoothStateIntentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        blutoothStateIntentFilter.addAction("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT");

        registerReceiver(mBluetoothStateReceiver, blutoothStateIntentFilter);
    }

    /**
     * Central scan switch. 0 stops, 1 starts, 2 and above restarts. Every call re-reads the RSSI
     * value and the previous trans info from preferences, so a changed threshold takes effect on
     * the next bind.
     */
    private void bindBleSelf(int bindType){
        boolean bluetoothState = false;
        if(mBluetoothAdapter != null) {
            bluetoothState = mBluetoothAdapter.isEnabled();
        }
        long currentTime = System.currentTimeMillis();
        TLTrans.INSTANCE.setScanStartTime(currentTime);
        transRssiValue = TLPreference.getTaglessTransRssiValue(mContext.getApplicationContext());
        TLTrans.INSTANCE.setTransRssi(transRssiValue);
        transInfoPrev = TLPreference.getTaglessTransInfoPrev(mContext.getApplicationContext());
        TLLog.d("mBindStatus:" + mBindStatus + ", bindType:" + bindType + ", transRssiValue:" + transRssiValue);

        // Scanning changes only while Bluetooth is enabled; otherwise this call just refreshes the
        // scan start time and the RSSI values. mBindStatus makes 0 and 1 idempotent: 0 stops only
        // a bound scan and 1 starts only an unbound one. Any value of 2 or more restarts whatever
        // the current state.
        if(bluetoothState) {
            if(bindType == 0 && mBindStatus){
                mBindStatus = false;

                TLTrans.INSTANCE.resetScanCount();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    stopScanRegion();
                } else {
                    // Below Android M, the adapter path handles stopping as well, because bindType
                    // 0 selects its stop branch.
                    startScanRegionAdapter(bindType);
                }
            } else if (bindType == 1 && !mBindStatus){
                mBindStatus = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startScanRegion(bindType);
                } else {
                    startScanRegionAdapter(bindType);
                }
            } else if (bindType >= 2){
                mBindStatus = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    stopScanRegion();
                    // Blocks the calling thread for one second between stop and start, so a
                    // restart costs at least that long.
                    SystemClock.sleep(1000);
                    startScanRegion(bindType);
                } else {
                    startScanRegionAdapter(bindType);
                }
            }
        }
    }

    // Scan control for devices below Android M: 0 stops, 1 starts, 2 and above restarts
    private void startScanRegionAdapter(int bindType) {
        TLTrans.INSTANCE.setReStartScan(false);
        // Discovery is cancelled before any LE scan change, whatever bindType is.
        mBluetoothAdapter.cancelDiscovery();
        if (bindType == 0) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            bleRestart = false;

        } else if (bindType == 1) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            bleRestart = false;

        } else if (bindType >= 2) {
            bleRestart = false;

            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            // The stop-to-start gap is 1.5 s here and 1 s on the M+ path.
            SystemClock.sleep(1500);
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            // bleRestart ends true only after the restart path. Plain starts and stops leave it
            // false.
            bleRestart = true;
        }
    }

    private void UseBleScannerSelf() {

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();

        boolean bluetoothState = BluetoothAdapter.getDefaultAdapter().isEnabled();
        TLLog.d("UseBleScannerSelf()");

        // A scan starts only when an adapter exists and Bluetooth is on. Otherwise mBindStatus
        // stays as it was until a later bind.
        if (mBluetoothAdapter == null || bluetoothState == false) {
            TLLog.d("UseBleScannerSelf - 스캐너 연결 불가" + " - BindStatus:" + mBindStatus);
        } else {
            bindBleSelf(1);
            TLLog.d("UseBleScannerSelf - 스캐너 연결 가능" + " - BindStatus:" + mBindStatus);
        }
    }
}
