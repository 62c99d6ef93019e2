package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.AdvertisingSet;
import android.bluetooth.le.AdvertisingSetCallback;
import android.bluetooth.le.AdvertisingSetParameters;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.usb.UsbManager;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLData;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import java.util.List;

/**
 * Long-running service that reacts to tagless broadcasts, Bluetooth, network, airplane-mode, USB,
 * screen and phone-state changes, and receives sensor events through SensorEventListener.
 */
public class TLProcessorCommon extends Service implements SensorEventListener {

    private static final int MESSAGE_FINISH = -1;
    private static final int MESSAGE_PROCESS = 1;
    private static final int MESSAGE_BLE_BIND = 2;
    private static final int MESSAGE_BLE_UNBIND = 3;
    private static final int MESSAGE_TRANS_IN_OUT = 4;
    private static final int MESSAGE_TRANS_OUT_AVAILABLE = 5;
    private static final int MESSAGE_GPS_OFF_CHECK = 6;
    private static final int MESSAGE_NETWORK_OFF_CHECK = 7;
    private static final int MESSAGE_BLUETOOTH_OFF_CHECK = 8;
    /**
     * Delay in milliseconds, 15000 = 15 seconds.
     */
    private static final long TRANS_OUT_CHECK_AVAILABLE_DELAYED = 15000L;//15000

    /**
     * These flags are static, so they outlive any single instance of this service and are shared
     * across recreations within the same process.
     */
    private static boolean TRANS_OUT_CHECK_AVAILABLE;
    private static boolean bleRestart;
    private static boolean bluetoothOff;
    private static boolean btA2dpState;
    private static boolean btHeadsetState;
    private static boolean mProximityStatus;
    private static boolean networkOff;

    Context mContext = null;
    private transInfoUwbRunnable transInfoCheckUwb = null;
    transInfoRunnable transInfoCheck = null;
    private transOutRunnable transOutCheck = null;
    private checkSettingsRunnable checkSettingsRunnable = null;
    Handler mHandlerTrans;
    private Handler mHandlerTransUwb;
    private Handler mHandlerTransOut;
    private Handler mHandlerCheckSettings;
    private BluetoothLeScanner mBluetoothLeScanner;
    private TLCallbackListener mTLCallbackListener = null;
    private boolean mBindStatus = false;
    private TLManager mTLManager;

    private Sensor mProximitySensor;
    private Sensor mAccelerometerSensor;
    private SensorManager mSensorManager;

    private ConnectivityManager mConnectivityManager;
    private LocationManager mLocationManager;
    private static boolean notiNetworkStatus;

    private boolean isHceApplication;
    private IZalbenixApplication mApplication;
    ZalbenixHceInterface mZalbenixHCE;
    private List<ScanFilter> scanFilters;
    private ScanSettings.Builder mScanSettings;

    private BluetoothAdapter mBluetoothAdapter;
    private Sensor mStepDetector;
    private TLData tlData;

    private int notibarOnOptionPref = 2;

    private boolean isRegisterSensor = false;
    private boolean isTransIn = false;
    int mRequestTransInOutRetry = 0;
    private int mRequestTicketRetry = 0;
    private int transInOutRetry = 0;
    private int transInOutInfoRetry = 0;
    private int mShortTimeTransOutRetry = 0;
    private int transRssiValue = 0;
    private float stepDetectorValue = 0.0F;
    private long beforeStepTime = 0L;
    private long diffStepTime = 0L;
    private long beforeStepTimeDoor = 0L;
    private long diffStepTimeDoor = 0L;
    private long intervalStepTime = 500L;
    private long transOutCheckTime = 0L;
    private int stepDetectCount = 0;
    private int stepDetectCountBefore = 0;
    private int differenceStepDetectCountLatest = 0;
    private int differenceStepDetectCountPercentLatest = 0;
    private int stepDetectCountFrontSeat = 0;
    private int stepDetectCountMiddleSeat = 0;
    private int stepDetectCountBackSeat = 0;
    private int percentTransOutAvailable = 0;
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
    private int stepLong4 = 10;
    int transOutType = 0;
    private boolean shortTimeCheck = false;
    private boolean longTimeCheck = false;
    private boolean proximityLongTimeCheck = false;
    private boolean totalCountFrontSeat = false;
    private boolean proximityTransOutAvailableTime = false;

    private boolean usbTypeTrigger = false;

    private boolean intervalSeatCheck = false;
    private boolean transOutAvailableFirst = false;
    private boolean transOutAvailableRssi = false;
    private boolean transOutAvailableEight = false;
    private boolean transOutShortAvailable = false;
    private boolean isReStartSensor = false;
    private String latestScanNo = "";
    private String transCode = "";
    private String transInfoPrev = "";
    private String[] mNoList = null;
    private String[] mNoListTimeFirst = null;
    private String[] mNoListTime = null;
    private String[] mNoRcvCnt = null;
    private String[] mNoRssiDbCnt = null;
    private boolean isMoitoringCheck = false;
    private int list01 = 0;
    private int list02 = 0;
    private int list03 = 0;
    private int list04 = 0;
    private int list05 = 0;
    private int list06 = 0;
    private int list11 = 0;
    private int list14 = 0;
    private BluetoothLeAdvertiser mAdvertiser = null;
    private AdvertiseCallback mAdvertiseCallback = null;
    private AdvertiseSettings mAdvertiseSettings = null;
    private AdvertisingSetCallback mAdvertisingSetCallback = null;
    private AdvertisingSetParameters mAdvertisingSetParameters = null;
    private String advertisingData = "";
    private String advertisingUuid = "";
    private boolean isAdvertising = false;
    private boolean isFirstUwbCon = false;
    private boolean isUwbSupport = false;
    private String sendMyId = "";
    AdvertisingSetParameters mParameters = null;
    AdvertisingSetCallback mCallback = null;
    private boolean isUwbSessionOpen = false;
    private boolean isUwbManual = false;
    private boolean isMetroUse = false;
    private double uwbDistance = 0.0;
    private int uwbInterval = 100;
    private String uwbBtId = "0290000496";
    private int uwbSessionId = 1;
    private String uwbMyId = "0A00";
    private String uwbBeaconCodeOut = "";
    private String uwbBeaconIdOut = "";
    private String uwbBeaconCode = "";
    private String uwbBeaconId = "";
    private String uwbLatestNo = "";
    float uwbDistanceIn = 1.5F;
    float uwbDistanceOut = 15.5F;
    public AdvertisingSet currentAdvertisingSet = null;
    private String bleDeviceName = "";

    /**
     * Once the first UWB connection is flagged, running this drops any further queued posts of the
     * same runnable on mHandlerTransUwb; until then a run only logs.
     */
    class transInfoUwbRunnable implements Runnable {
        @Override
        public void run() {
            TLLog.d("isFirstUwbCon : " + isFirstUwbCon);
            if (isFirstUwbCon) {
                if (mHandlerTransUwb != null) {
                    mHandlerTransUwb.removeCallbacks(transInfoCheckUwb);
                }
            }
        }
    }

    /** GPS State Listener */
    private GpsStatus.Listener mGpsStatusListener;
    private GnssStatus.Callback mGnssStatusCallback;

    /**
     * Tracks the default network. Loss starts a delayed settings check, and regaining it cancels
     * that check.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            TLLog.d("The defautl network is now : " + network);
            // Cancel a pending loss check first so a quick lost-then-available sequence does not
            // leave a stale check to fire.
            if (mHandlerCheckSettings != null) {
                mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);
            }
            networkOff = false;

            // Rebind scanning only if TLTrans recorded a network-off state or the service is not
            // currently bound. Otherwise the existing binding is kept.
            if (TLTrans.INSTANCE.getNetworkOff() || !mBindStatus) {
                TLTrans.INSTANCE.setNetworkOff(false);
                bindBleSelf(1);
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            TLLog.d("The application no longer has a default network. The last default network was " + network);
            // Drop any previously queued check so repeated losses leave a single pending check.
            if (mHandlerCheckSettings != null) {
                mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);
            }
            networkOff = true;
            // The loss time is stored in TLTrans so later code can measure how long the network
            // has been down.
            long networkOffCheckStartTime = System.currentTimeMillis();
            TLTrans.INSTANCE.setNetworkOffStartTime(networkOffCheckStartTime);

            checkSettingsRunnable = new checkSettingsRunnable();

            // The check runs 4000 ms after the loss. If onAvailable arrives first, it removes the
            // check and it never runs.
            mHandlerCheckSettings.postDelayed(checkSettingsRunnable, 4000L); //delay 4초
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            TLLog.d("The default network changed capabilities : " + networkCapabilities);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }
    };

    /**
     * Handles the app's own tagless actions. Most comparisons ignore case, but the manual in/out
     * action is compared exactly.
     */
    protected BroadcastReceiver mTLStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TLLog.d("mTLStatusReceiver action : " + action);
            if (action.equalsIgnoreCase("action.tagless.sensor.register")) {
                // Sensors are registered only when the tagless sensor preference is on and TLTrans
                // reports the user as tagged in.
                if (TLPreference.isTaglessSensorUse(mContext) && TLTrans.INSTANCE.getTaglessIn()) {
                    registerSensor();
                }
            } else if (action.equalsIgnoreCase("aciton.tagless.sensor.unregister")) {
                // Reached only for an action matching the text tested above, ignoring case.
                // Unregistering has no preference or tag-in condition.
                unRegisterSensor();
            } else if (action.equalsIgnoreCase("action.tagless.processor.scan")) {
                // A missing SCAN_TYPE extra defaults to 2. Every branch passes the type through
                // unchanged to bindBleSelf.
                int scanType = intent.getIntExtra("SCAN_TYPE", 2);
                TLLog.d("scanType : " + scanType);
                switch (scanType) {
                    case 0:
                        bindBleSelf(0);
                        break;
                    case 1:
                        bindBleSelf(1);
                        break;
                    default:
                        bindBleSelf(scanType);
                        break;
                }
                // Starting a scan cancels any pending trans-info check from an earlier manual
                // request.
                if (mHandlerTrans != null) {
                    mHandlerTrans.removeCallbacks(transInfoCheck);
                }
                // Avoids registering the sensor twice when a scan is requested while it is already
                // registered.
                if (!isRegisterSensor) {
                    if (TLPreference.isTaglessSensorUse(mContext) && TLTrans.INSTANCE.getTaglessIn()) {
                        registerSensor();
                    }
                }
            } else if (action.equals("action.tagless.trans.inout.manual")) {
                // TRANS_TYPE 0, also the default when the extra is absent, registers sensors. Any
                // other value unregisters them. Neither path checks the sensor preference.
                int transType = intent.getIntExtra("TRANS_TYPE", 0);

                notiNetworkStatus = false;

                if (transType == 0) {
                    registerSensor();
                } else {
                    unRegisterSensor();
                }

                // A fresh runnable is posted 4000 ms later. The action.tagless.handler.trans.off
                // action or a scan request removes it before it runs.
                transInfoCheck = new transInfoRunnable();
                mHandlerTrans.postDelayed(transInfoCheck, 4000L);
            } else if (action.equalsIgnoreCase("action.tagless.handler.trans.off")) {
                if (mHandlerTrans != null) {
                    TLLog.d("remove mHandlerTrans!!!");
                    mHandlerTrans.removeCallbacks(transInfoCheck);
                }
            } else if (action.equalsIgnoreCase("action.tagless.ble.advertising")) {
                finalProcessorAdvertising();
            }
        }
    };

    /**
     * Handles system state broadcasts: Bluetooth, airplane mode, USB, screen and phone state.
     */
    private BroadcastReceiver mSettingStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // Taken once per broadcast so screen on and off record the same clock that triggered
            // them.
            long nowTime = System.currentTimeMillis();
            TLLog.d("mSettingStatusReceiver action : " + action);
            if(action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                TLLog.d("mSettingStatusReceiver state : " + state);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        TLLog.d("Bluetooth has been turned off");
                        // STATE_TURNING_OFF and STATE_OFF usually both arrive. The static
                        // bluetoothOff flag makes only the first one mark the binding lost and
                        // post the 4000 ms check.
                        if(!bluetoothOff) {
                            mBindStatus = false;
                            TLLog.d("mBindStatus : " + mBindStatus);
                            bluetoothOff = true;
                            long bluetoothOffStartTime = System.currentTimeMillis();
                            TLTrans.INSTANCE.setBluetoothOffStartTime(bluetoothOffStartTime);

                            checkSettingsRunnable = new checkSettingsRunnable();

                            mHandlerCheckSettings.postDelayed(checkSettingsRunnable, 4000L); //delay 4초
                        }
                        break;
                    case BluetoothAdapter.STATE_ON:
                    case BluetoothAdapter.STATE_TURNING_ON:
                        TLLog.d("Bluetooth has been on");
                        // Turning Bluetooth back on cancels a pending off-check whether or not the
                        // off state was recorded here.
                        if(mHandlerCheckSettings != null) {
                            mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);
                        }
                        if(bluetoothOff) {
                            bluetoothOff = false;
                            // Rebinding needs both flags: the local one set by the off handler,
                            // and the TLTrans one. If TLTrans does not report Bluetooth off, the
                            // local flag is cleared without a rebind.
                            if (TLTrans.INSTANCE.getBluetoothOff()) {
                                TLTrans.INSTANCE.setBluetoothOff(false);
                                bindBleSelf(1);
                            }
                        }

                        break;
                }

            } else if ("android.intent.action.AIRPLANE_MODE".equalsIgnoreCase(action)) {
                boolean state = intent.getBooleanExtra("state", false);
                TLLog.d("ACTION_AIRPLANE_MODE_CHANGED - state : " + state);
                // The extra is true when airplane mode turns on. The notice is shown only while
                // the user is tagged in.
                if(state) {
                    if (TLTrans.INSTANCE.getTaglessIn()) {
                        TLNotificationService.getInstance().show(mContext, "Tagless 알림",
                                "Tagless는 모바일 네트워크에서 가능합니다. 비행기 모드 해제후 사용해 주세요.",
                                "", false,true);
                    }
                } else {
                    if (TLTrans.INSTANCE.getTaglessIn()) {
                        TLTrans.INSTANCE.getNetworkOff();
                    }
                }
            } else if (action.equalsIgnoreCase(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                TLLog.d("usb devices attached");
                // Plugging or unplugging a USB device resets every step counter kept in TLTrans to
                // 0, so step-based decisions start over.
                TLTrans.INSTANCE.setStepDetectCount(0);
                TLTrans.INSTANCE.setStepDetectCountBefore(0);
                TLTrans.INSTANCE.setStepDetectCountLatest(0);
                TLTrans.INSTANCE.setStepDetectCountPercent(0);
                TLTrans.INSTANCE.setStepDetectCountPercentLatest(0);

            } else if (action.equalsIgnoreCase(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                TLLog.d("usb devices detached");
                TLTrans.INSTANCE.setStepDetectCount(0);
                TLTrans.INSTANCE.setStepDetectCountBefore(0);
                TLTrans.INSTANCE.setStepDetectCountLatest(0);
                TLTrans.INSTANCE.setStepDetectCountPercent(0);
                TLTrans.INSTANCE.setStepDetectCountPercentLatest(0);

            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                TLLog.d("SCREEN_OFF");
                // The time is stored on both screen off and screen on, so it always marks the
                // latest screen state change, not only the off moment.
                TLTrans.INSTANCE.setScreenOff(true);
                TLTrans.INSTANCE.setScreenOffStartTime(nowTime);
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                TLLog.d("SCREEN_ON");
                TLTrans.INSTANCE.setScreenOff(false);
                TLTrans.INSTANCE.setScreenOffStartTime(nowTime);
            } else if (action.equals("android.intent.action.PHONE_STATE")) {
                // Phone state changes are only logged. No tagless state depends on ringing,
                // off-hook or idle.
                Bundle bundle = intent.getExtras();
                String state = null;
                if (bundle != null) {
                    state = bundle.getString(TelephonyManager.EXTRA_STATE);
                    if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        TLLog.d("TelephonyManager state:" + state);
                    } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                        TLLog.d("TelephonyManager state:" + state);
                    } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                        TLLog.d("TelephonyManager state:" + state);
                    }
                }
            }
        }
    };
}
