/*
 * Runs a sticky foreground service that scans BLE beacons, decides when the rider boards or leaves
 * a vehicle, and reports each decision to a server. Scan results pass through onTransInMonitoring
 * into the TLGroupMap singletons, and transInMonitoring compares pairs of groups to call
 * requestTransIn, requestTicket or requestTransInMulti. After boarding, onSensorChanged feeds step
 * and proximity events to transOutMonitoring, which picks a detail code for requestTransOut.
 * Server calls run on the application's network executor; their listeners update the shared
 * TLTrans and TLTransHce state and post transInfoRunnable to poll the result. Receivers and
 * callbacks for Bluetooth, network and GPS stop scanning when a setting stays off.
 */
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
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.hardware.SensorEvent;
import com.mideren.zalbenix.tagless.tlcommon.TLConstant;
import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.SystemClock;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapInOut;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import java.util.ArrayList;
import org.json.JSONObject;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncListener;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncTaglessListener;
import com.mideren.zalbenix.cardservice.hce.controller.DataSyncController;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.mideren.zalbenix.cardservice.hce.common.OnHceServiceListener;
import com.mideren.zalbenix.tagless.tlprocessor.work.TLWorkTrans;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import android.bluetooth.le.AdvertiseData;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.PowerManager;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Extends Service and implements SensorEventListener so that registerSensor can attach this same
 * instance to the accelerometer, step detector and proximity sensors; every reading then arrives
 * in onSensorChanged, while onAccuracyChanged only logs. onBind returns null, so the service is
 * started rather than bound.
 */
public class TLProcessorCommon extends Service implements SensorEventListener {

    /**
     * Message codes for EventScanner. Its switch matches the literal numbers -1, 1, 2, 3, 6, 7 and
     * 8 rather than these constants, so editing a value here does not change which case runs in
     * that handler.
     */
    private static final int MESSAGE_FINISH = -1;
    private static final int MESSAGE_PROCESS = 1;
    private static final int MESSAGE_BLE_BIND = 2;
    private static final int MESSAGE_BLE_UNBIND = 3;
    private static final int MESSAGE_TRANS_IN_OUT = 4;
    private static final int MESSAGE_TRANS_OUT_AVAILABLE = 5;
    private static final int MESSAGE_GPS_OFF_CHECK = 6;
    private static final int MESSAGE_NETWORK_OFF_CHECK = 7;
    private static final int MESSAGE_BLUETOOTH_OFF_CHECK = 8;
    private static final long TRANS_OUT_CHECK_AVAILABLE_DELAYED = 15000L;//15000

    private static boolean TRANS_OUT_CHECK_AVAILABLE;
    /**
     * Set true by stopScanRegion and by a restart of type 2 or more in startScanRegionAdapter, and
     * cleared whenever a scan is started; while it is true onSensorChanged returns at once, so
     * steps taken while scanning is stopped are not counted. Static, so every instance of the
     * service shares it.
     */
    private static boolean bleRestart;
    /**
     * Becomes true on the first STATE_OFF or STATE_TURNING_OFF broadcast and false on STATE_ON or
     * STATE_TURNING_ON; checkSettingsRunnable and bluetoothOffSetting read it to decide whether to
     * stop scanning and warn a boarded rider.
     */
    private static boolean bluetoothOff;
    /**
     * btA2dpState and btHeadsetState are true only while the matching Bluetooth profile is
     * connecting or disconnecting; while either one is true, every sensor event resets TLTrans
     * scan-count detection.
     */
    private static boolean btA2dpState;
    private static boolean btHeadsetState;
    /**
     * True when the last proximity reading was exactly 0 and false for any other value; only
     * logged here, while the near and far times themselves go to TLTrans.
     */
    private static boolean mProximityStatus;
    /**
     * Mirrors the default-network state reported by networkCallback: true after onLost, false
     * after onAvailable. checkSettingsRunnable stops scanning only if it is still true when the 4
     * second check runs.
     */
    private static boolean networkOff;

    /**
     * Application context taken in onCreate. Every method that needs the HCE manager while
     * isHceApplication is false casts this to IZalbenixApplication, so the application class must
     * implement that interface for those paths to work.
     */
    Context mContext = null;
    private transInfoUwbRunnable transInfoCheckUwb = null;
    /**
     * The runnable last posted on mHandlerTrans to poll the server for a request result.
     * removeCallbacks only removes the instance held here, which is why each new poll stores its
     * runnable in this field before posting it.
     */
    transInfoRunnable transInfoCheck = null;
    /**
     * The delayed confirmation posted on mHandlerTransOut; the value of transOutType at the time
     * it runs chooses what it does.
     */
    private transOutRunnable transOutCheck = null;
    /**
     * Shares its name with its class. Each Bluetooth, network or GPS off event stores a new
     * instance here and posts it with a 4 second delay; the matching on event removes it, so a
     * short drop does not stop scanning.
     */
    private checkSettingsRunnable checkSettingsRunnable = null;
    /**
     * One of four handlers built in onCreate on the thread running onCreate: mHandlerTrans for
     * status polls, mHandlerTransUwb, mHandlerTransOut for delayed trans-out checks and
     * mHandlerCheckSettings for the settings check. onDestroy clears all their messages.
     */
    Handler mHandlerTrans;
    private Handler mHandlerTransUwb;
    private Handler mHandlerTransOut;
    private Handler mHandlerCheckSettings;
    private BluetoothLeScanner mBluetoothLeScanner;
    private TLCallbackListener mTLCallbackListener = null;
    /**
     * True while bindBleSelf treats the scan as running. bindType 0 stops only when it is true and
     * bindType 1 starts only when it is false, so repeated calls of the same type do nothing;
     * Bluetooth turning off also sets it false so the scan can start again.
     */
    private boolean mBindStatus = false;
    private TLManager mTLManager;

    private Sensor mProximitySensor;
    private Sensor mAccelerometerSensor;
    private SensorManager mSensorManager;

    private ConnectivityManager mConnectivityManager;
    private LocationManager mLocationManager;
    /**
     * Static flag set when a request finds no network; requestTransOut shows its network warning
     * only while it is false, so the warning appears once until a later request or a manual
     * trigger clears the flag.
     */
    private static boolean notiNetworkStatus;

    /**
     * Recorded by initProcessor as whether the application context implements
     * IZalbenixApplication; when true, mApplication and mZalbenixHCE are fetched there once and
     * reused by every request, and when false each request fetches them again through a cast.
     */
    private boolean isHceApplication;
    private IZalbenixApplication mApplication;
    ZalbenixHceInterface mZalbenixHCE;
    private List<ScanFilter> scanFilters;
    private ScanSettings.Builder mScanSettings;

    private BluetoothAdapter mBluetoothAdapter;
    private Sensor mStepDetector;
    private TLData tlData;

    /**
     * Notibar option loaded in onCreate. The value 90 removes the device-name scan filter and
     * sends every result to onTransInMonitoringPass, 91 routes results to onTransInMonitoringInfo
     * for bus information, and any other value runs the normal boarding logic.
     */
    private int notibarOnOptionPref = 2;

    /**
     * True after registerSensor and false after unRegisterSensor; receivers and the purse sync
     * listener check it to avoid registering the sensors a second time.
     */
    private boolean isRegisterSensor = false;
    private boolean isTransIn = false;
    /**
     * Reset to 0 whenever an in-out request succeeds, fails inside its catch block, or a new
     * trans-in request starts.
     */
    int mRequestTransInOutRetry = 0;
    /**
     * Retry counter shared by the ticket requests: requestTicketRegist retries once while it is
     * below 1, and requestTicketInfo reposts its poll while it is at most 4, which allows five
     * reposts before giving up.
     */
    private int mRequestTicketRetry = 0;
    /**
     * Retry counter for in-out results. requestTransInOutInfo gives up and deletes the
     * registration once it exceeds 2, and setTaglessInOutRegistInfo allows one resend while it is
     * below 1; taglessInOutRegistInfoParsing resets it to 0.
     */
    private int transInOutRetry = 0;
    private int transInOutInfoRetry = 0;
    private int mShortTimeTransOutRetry = 0;
    /**
     * Minimum RSSI from preferences, reloaded on every bindBleSelf call. Readings below it do not
     * start trans-in monitoring, and requests send it negated as rssiDb, so -80 is sent as "80".
     */
    private int transRssiValue = 0;
    private float stepDetectorValue = 0.0F;
    /**
     * Time of the last step counted toward the door count; a new step is counted only if it comes
     * at least intervalStepTime after this value.
     */
    private long beforeStepTime = 0L;
    private long diffStepTime = 0L;
    /**
     * Reference time for the door-time update in onSensorChanged; diffStepTimeDoor is measured
     * from it on every sensor event.
     */
    private long beforeStepTimeDoor = 0L;
    private long diffStepTimeDoor = 0L;
    /**
     * Minimum gap in milliseconds between counted steps. With 500, steps at 1000 and 1300 ms count
     * only the first, and a step at 1600 ms counts again because it is 600 ms after the last
     * counted one.
     */
    private long intervalStepTime = 500L;
    /**
     * Value returned by TLTrans.isLatestScanTime, compared in transOutMonitoring against 2000 to
     * 6000 and in onTransInMonitoring against 10000 as milliseconds since the last beacon scan.
     */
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
    /**
     * Step thresholds used by transOutMonitoring. They are rewritten on every call: 2, 3, 4, 5 and
     * 6 normally, and 3, 4, 8, 10 and 10 when the trans code is "05" after a last scan of number
     * "04" or "05".
     */
    private int stepShort = 2;
    private int stepMiddle = 3;
    private int stepLong1 = 4;
    private int stepLong2 = 5;
    private int stepLong3 = 6;
    private int stepLong4 = 10;
    /**
     * Selects the action of the delayed transOutRunnable: 11 or 71 to 74 send that trans-out code
     * if the check time has passed, 99 restarts scanning after NFC processing, and any other value
     * re-registers the sensors.
     */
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
    /**
     * Set when transOutMonitoring has stopped the sensors and restarted the scan for a trans-out
     * that needs confirmation; it blocks a second restart until requestTransOut clears it.
     */
    private boolean isReStartSensor = false;
    private String latestScanNo = "";
    private String transCode = "";
    /**
     * Code plus id of the last beacon for which bus information was fetched;
     * onTransInMonitoringInfo skips beacons whose in-out name equals it. bindBleSelf reloads it
     * from preferences and requestTaglessBusInfo updates it after a successful answer.
     */
    private String transInfoPrev = "";
    /**
     * Per-beacon arrays filled by transBeaconNoList and read by requestTicketRegist on the network
     * executor; transBeaconNoList first sets them to null and then allocates one slot per group in
     * TLGroupMapInOut.
     */
    private String[] mNoList = null;
    private String[] mNoListTimeFirst = null;
    private String[] mNoListTime = null;
    private String[] mNoRcvCnt = null;
    private String[] mNoRssiDbCnt = null;
    /**
     * True while transInMonitoring walks the group pairs; onTransInMonitoring does not start
     * another pass while it is set, and the pass clears it when it finishes.
     */
    private boolean isMoitoringCheck = false;
    /**
     * Counts of new groups seen per beacon code (01 to 06, 11 and 14). onTransInMonitoring
     * increments them only when a group name is first stored, and transInMonitoring uses the count
     * as avType, which must be at least 2. They are reset when the service starts or stops and
     * whenever an in-out request is sent.
     */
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
    /**
     * Card number followed by balance, sent as UTF-8 manufacturer data in the metro scan response;
     * onBleAdvertisingMetro reloads it from preferences when it is empty or "0".
     */
    private String advertisingData = "";
    private String advertisingUuid = "";
    /**
     * True from onAdvertisingSetStarted until finalProcessorAdvertising stops the set; the metro
     * paths do not start a second advertisement while it is true.
     */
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
     * Runs on mHandlerTransUwb; once isFirstUwbCon is true it removes the transInfoCheckUwb
     * instance from that handler, and otherwise it only logs the flag.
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
    /**
     * Only one of mGpsStatusListener and mGnssStatusCallback is created in initProcessorAll: the
     * callback on API 24 and above, the listener below it, and neither on API 31 and above or
     * without fine location permission.
     */
    private GnssStatus.Callback mGnssStatusCallback;

    /**
     * Registered by initProcessorAll for networks with internet capability over Wi-Fi or cellular,
     * and removed in unRegisterProcessor when the service stops.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            TLLog.d("The defautl network is now : " + network);
            // The pending settings check is cancelled first, so a drop and return inside 4 seconds
            // leaves scanning untouched.
            if (mHandlerCheckSettings != null) {
                mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);
            }
            networkOff = false;

            // Restarts scanning if checkSettingsRunnable had already marked the network off, or if
            // the scan is not bound at all; bindBleSelf(1) does nothing when the scan is already
            // bound.
            if (TLTrans.INSTANCE.getNetworkOff() || !mBindStatus) {
                TLTrans.INSTANCE.setNetworkOff(false);
                bindBleSelf(1);
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            TLLog.d("The application no longer has a default network. The last default network was " + network);
            if (mHandlerCheckSettings != null) {
                mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);
            }
            networkOff = true;
            // The loss time goes to TLTrans, whose isNetworkOffStartTime later compares it with
            // the time of the delayed check.
            long networkOffCheckStartTime = System.currentTimeMillis();
            TLTrans.INSTANCE.setNetworkOffStartTime(networkOffCheckStartTime);

            checkSettingsRunnable = new checkSettingsRunnable();

            // mHandlerCheckSettings is created in onCreate before initProcessorAll registers this
            // callback, so it is set whenever this line runs.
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
     * Listens on LocalBroadcastManager for in-app actions registered in setTLStatusReceiver. The
     * unregister action is matched with the exact spelling used in that filter, so senders must
     * use the same string.
     */
    protected BroadcastReceiver mTLStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TLLog.d("mTLStatusReceiver action : " + action);
            // Sensors are registered only when the sensor preference is on and the rider is
            // already boarded.
            if (action.equalsIgnoreCase("action.tagless.sensor.register")) {
                if (TLPreference.isTaglessSensorUse(mContext) && TLTrans.INSTANCE.getTaglessIn()) {
                    registerSensor();
                }
            } else if (action.equalsIgnoreCase("aciton.tagless.sensor.unregister")) {
                unRegisterSensor();
            } else if (action.equalsIgnoreCase("action.tagless.processor.scan")) {
                // SCAN_TYPE selects the bindBleSelf type, defaulting to 2, which forces a restart.
                // All three cases pass the value on unchanged, so for example 3 restarts the scan
                // in low-power mode.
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
                // A scan command cancels the pending status poll.
                if (mHandlerTrans != null) {
                    mHandlerTrans.removeCallbacks(transInfoCheck);
                }
                // Sensors follow only if not already registered, so a repeated scan command does
                // not register them twice.
                if (!isRegisterSensor) {
                    if (TLPreference.isTaglessSensorUse(mContext) && TLTrans.INSTANCE.getTaglessIn()) {
                        registerSensor();
                    }
                }
            } else if (action.equals("action.tagless.trans.inout.manual")) {
                // TRANS_TYPE 0, the default, registers the sensors and any other value unregisters
                // them; either way the status poll is scheduled 4 seconds later.
                int transType = intent.getIntExtra("TRANS_TYPE", 0);

                // Clearing the flag lets the next missing-network case show its warning again.
                notiNetworkStatus = false;

                if (transType == 0) {
                    registerSensor();
                } else {
                    unRegisterSensor();
                }

                transInfoCheck = new transInfoRunnable();
                mHandlerTrans.postDelayed(transInfoCheck, 4000L);
            } else if (action.equalsIgnoreCase("action.tagless.handler.trans.off")) {
                // Stops status polling without changing any other state.
                if (mHandlerTrans != null) {
                    TLLog.d("remove mHandlerTrans!!!");
                    mHandlerTrans.removeCallbacks(transInfoCheck);
                }
            } else if (action.equalsIgnoreCase("action.tagless.ble.advertising")) {
                // Stops metro advertising if an advertising set is running.
                finalProcessorAdvertising();
            }
        }
    };

    /**
     * Handles system broadcasts registered in registerSettingStatusReceiver: Bluetooth adapter
     * state, screen on and off, airplane mode, USB attach and detach, and phone state.
     */
    private BroadcastReceiver mSettingStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            long nowTime = System.currentTimeMillis();
            TLLog.d("mSettingStatusReceiver action : " + action);
            if(action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // EXTRA_STATE falls back to BluetoothAdapter.ERROR, which matches no case and is
                // ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                TLLog.d("mSettingStatusReceiver state : " + state);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        TLLog.d("Bluetooth has been turned off");
                        // Only the first off or turning-off broadcast acts; the static
                        // bluetoothOff flag makes the second one, for example STATE_OFF after
                        // STATE_TURNING_OFF, do nothing.
                        if(!bluetoothOff) {
                            // Marking the scan unbound lets bindBleSelf(1) start it again once
                            // Bluetooth returns.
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
                        // Cancels a pending off check, so a short off and on cycle leaves TLTrans
                        // unchanged.
                        if(mHandlerCheckSettings != null) {
                            mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);
                        }
                        // Rescans only when checkSettingsRunnable had already marked Bluetooth off
                        // in TLTrans; otherwise the local flag is just cleared.
                        if(bluetoothOff) {
                            bluetoothOff = false;
                            if (TLTrans.INSTANCE.getBluetoothOff()) {
                                TLTrans.INSTANCE.setBluetoothOff(false);
                                bindBleSelf(1);
                            }
                        }

                        break;
                }

            } else if ("android.intent.action.AIRPLANE_MODE".equalsIgnoreCase(action)) {
                // The "state" extra is true when airplane mode turns on; the warning notification
                // is shown only to a boarded rider.
                boolean state = intent.getBooleanExtra("state", false);
                TLLog.d("ACTION_AIRPLANE_MODE_CHANGED - state : " + state);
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
                // Plugging or unplugging a USB device zeroes all TLTrans step counts, so steps
                // from before the change do not count toward a trans-out.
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
                // Screen off and on update TLTrans with the new state and the time of the change.
                TLTrans.INSTANCE.setScreenOff(true);
                TLTrans.INSTANCE.setScreenOffStartTime(nowTime);
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                TLLog.d("SCREEN_ON");
                TLTrans.INSTANCE.setScreenOff(false);
                TLTrans.INSTANCE.setScreenOffStartTime(nowTime);
            } else if (action.equals("android.intent.action.PHONE_STATE")) {
                // Phone state is read from the extras and only logged.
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


	/**
	 * Tracks Bluetooth audio profile broadcasts. Only the two connection-state branches change
	 * state, setting btA2dpState or btHeadsetState true during connecting or disconnecting; the
	 * playing, audio and vendor branches only log.
	 */
	private BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// All extras are read from the same Bundle for every action; an int extra that an
			// action does not carry reads as 0.
			Bundle b = intent.getExtras();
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

				// Transitional states mark the link as changing; connected, disconnected and
				// unknown states clear the flag.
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

				// Vendor-specific headset events carry a command, its type and argument strings,
				// which are only logged.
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
				// Joins the arguments with commas, none after the last, so the arguments "1" and
				// "2" log as "args=1,2".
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


	/**
	 * Legacy LE scan callback used by startScanRegionAdapter below Android M; only devices named
	 * TLConstant.BLE_DEVICE_NAME reach onTransInMonitoring.
	 */
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			String deviceName = device.getName();
			TLLog.d("DeviceName:" + deviceName + ", rssi:" + rssi);
			if (deviceName != null && deviceName.equals(TLConstant.BLE_DEVICE_NAME)) {
				onTransInMonitoring(scanRecord, rssi);
			}
		}
	};


	/**
	 * Callback passed to BluetoothLeScanner.startScan by startScanRegion; stopScanRegion stops the
	 * scan using this same instance.
	 */
	ScanCallback mScanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			super.onScanResult(callbackType, result);
			// The device name may be null; the option 90 and option 91 branches run whatever the
			// name is, and the last branch only for the configured name.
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
				onTransInCheck(result);
			}
		}

		@Override
		public void onBatchScanResults(List<ScanResult> results) {
			super.onBatchScanResults(results);
			// Batched results are only logged; the scan settings built in startScanRegion set no
			// report delay.
			TLLog.d("onBatchScanResults : " + results.size());
		}

		@Override
		public void onScanFailed(int errorCode) {
			super.onScanFailed(errorCode);
			// A scan failure is only logged; mBindStatus is not changed here.
			TLLog.e("onScanFailed : " + errorCode);
		}
	};


	/**
	 * Builds the handlers first because the receivers and callbacks registered by initProcessorAll
	 * post to them, then fetches TLManager and its callback listener, reads the UWB and metro
	 * preferences and the notibar option, and finally starts the processor.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = getApplicationContext();

		mHandlerTransUwb = new Handler();
		mHandlerTrans = new Handler();
		mHandlerTransOut = new Handler();
		mHandlerCheckSettings = new Handler();

		// The callback listener is fetched once here; later paths fetch it again when the field is
		// null.
		mTLManager = TLManager.getInstance(getApplicationContext());
		mTLManager.setTLContext(getApplicationContext());
		mTLCallbackListener = mTLManager.getTLCallbackListener();

		isUwbManual = TLPreference.isTaglessUwbManual(getApplicationContext());
		// UWB Check (Dummy)
		isUwbSupport = false;

		isMetroUse = TLPreference.isTaglessMetroUse(getApplicationContext());

		// The scan callback checks this field on every result to pick the monitoring or normal
		// path. It is loaded before initProcessorAll, so the first scan uses the stored option.
		notibarOnOptionPref =
				TLPreference.getNotibarOnOption(mContext);
		initProcessorAll();

		// Both guards start cleared for a new service instance.
		isRegisterSensor = false;
		isMoitoringCheck = false;
	}


	/**
	 * Each start command clears the group counters, copies the restart preference into TLTrans and
	 * promotes the service to the foreground.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		TLLog.d("onStartCommand");

		list01 = 0;
		list02 = 0;
		list03 = 0;
		list04 = 0;
		list05 = 0;
		list06 = 0;
		list11 = 0;
		list14 = 0;

		// A stored restart flag tells onTransInMonitoring to restore the boarded state from the
		// stored trans id instead of running trans-in detection.
		if (TLPreference.isTaglessRestart(mContext)) {
			TLLog.d("Restart Flag True");
			TLTrans.INSTANCE.setReStartIn(true);
		} else {
			TLTrans.INSTANCE.setReStartIn(false);
			TLPreference.setTaglessRestart(mContext, false);
		}

		// startForegroundService here is this class's own method, which calls
		// Service.startForeground with a notification chosen by the notibar preference.
		startForegroundService();// 포그라운드 서비스임

		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate and onStartCommand again.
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


	/**
	 * Tells the listener and TLManager the service stopped, tears down scanning, receivers and
	 * sensors through finalProcessorAll, then drops every pending runnable so none runs after
	 * destruction.
	 */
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

		// Fetched again when missing, because the two calls below use both fields without a null
		// check.
		if (mTLManager == null || mTLCallbackListener == null) {
			mTLManager = TLManager.getInstance(getApplicationContext());
			mTLManager.setTLContext(getApplicationContext());
			mTLCallbackListener = mTLManager.getTLCallbackListener();
		}
		mTLCallbackListener.onTaglessServiceStop();
		mTLManager.setTaglessInfoRegist("N", "");

		finalProcessorAll();
		// Clearing with null removes every callback and message of each handler, including status
		// polls and settings checks.
		mHandlerTrans.removeCallbacksAndMessages(null);
		mHandlerTransUwb.removeCallbacksAndMessages(null);
		mHandlerTransOut.removeCallbacksAndMessages(null);
		mHandlerCheckSettings.removeCallbacksAndMessages(null);
		// Detaches the listener attached by hceNotify so NFC events stop reaching this instance.
		if (mZalbenixHCE != null) mZalbenixHCE.setOnHceServiceListener(null);
		isRegisterSensor = false;
		isMoitoringCheck = false;
		super.onDestroy();
	}


	/**
	 * Handles proximity and step detector readings; accelerometer readings only pass through the
	 * shared checks. Step readings update TLTrans counts and then run transOutMonitoring.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Readings are dropped while the scan is stopped or restarting.
		if (bleRestart) {
			TLLog.d("========== bleRestart:" + bleRestart);
			return;
		}

		long currentMilliTime = System.currentTimeMillis();
		TLTrans tlTrans = TLTrans.INSTANCE;
		// When TLTrans reports the sensor state unusable, the trip data is reset and the reading
		// is not used.
		if (tlTrans.isImpossibleSensor()) {
			tlTrans.resetTransData();
		} else {
			if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
				// A proximity value of exactly 0 is treated as near and anything else as far; the
				// time of each goes to TLTrans.
				if (event.values[0] == 0) {
					tlTrans.setProximityNearTime(currentMilliTime);
					mProximityStatus = true;
				} else {
					tlTrans.setProximityFarTime(currentMilliTime);
					mProximityStatus = false;
				}

				TLLog.e("mProximityStatus:" + mProximityStatus);
			}

			// While a Bluetooth audio profile is connecting or disconnecting, scan-count detection
			// is reset on every reading.
			if (btA2dpState == true || btHeadsetState == true) {
				tlTrans.resetScanCountDetect();
			}

			diffStepTimeDoor = (currentMilliTime - beforeStepTimeDoor);

			// The door time goes to TLTrans, together with the last counted step time, whenever at
			// least intervalStepTime has passed since beforeStepTimeDoor.
			if (diffStepTimeDoor >= intervalStepTime) {
				tlTrans.setTransOutDoorTime(currentMilliTime, beforeStepTime, false);
			}

			// The step detector reports 1.0 for each detected step.
			if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
				stepDetectorValue = event.values[0];
				diffStepTime = currentMilliTime - beforeStepTime;

				// Every step reading updates the latest step time, whether or not it is counted
				// below.
				tlTrans.setLateastStepTime(currentMilliTime);

				// count a step only if it is at least intervalStepTime after the last counted one
				if (transOutAvailableFirst && stepDetectorValue == 1.0F
						&& diffStepTime >= intervalStepTime) {
					// Only counted steps move beforeStepTime, so skipped steps do not push back
					// the next one. transOutAvailableFirst here holds the value left by the
					// previous transOutMonitoring call, since that call runs after this check.
					beforeStepTime = currentMilliTime;

					TLLog.d("beforeStepTime(currentTime):" + beforeStepTime
							+ ", diffStepTime(currentTime - beforeStepTime):" + diffStepTime
							+ ", intervalStepTime:" + intervalStepTime);
					tlTrans.setStepDetectCountDoor(currentMilliTime, 1);
				}

				// Runs on every step reading, counted or not, so a trans-out can be decided from
				// counts TLTrans already holds.
				transOutMonitoring(currentMilliTime);// start TransOutMonitoring
			}
		}
	}


	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		TLLog.d("accuracy : " + accuracy);
	}


	/**
	 * Reads counts and flags from TLTrans and walks a fixed order of rules; the first one that
	 * matches chooses the trans-out code. Codes 11 to 32 send at once, while 71 to 74 first stop
	 * the sensors, restart the scan and let transOutRunnable confirm after a delay, unless the
	 * short trans-out is available or a restart is already pending.
	 */
	private void transOutMonitoring(long currentMilliTime) {
		TLTrans tlTrans = TLTrans.INSTANCE;
		// All counts are copied into fields, where transOutRequest and the runnables also read
		// them.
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
		// Computed before resetTransOutAvailable below, so the rules see the availability as it
		// was before the reset.
		transOutAvailableFirst = tlTrans.isTransOutAvailableFirst(currentMilliTime, transCode);

		transOutAvailableEight = tlTrans.biggestNoEight();
		latestScanNo = tlTrans.getLatestScanNo();

		tlTrans.resetTransOutAvailable(transCode);

		transOutShortAvailable = tlTrans.isTransOutShortAvailable();

		// trans code 05 after scan no 04/05 needs more steps before trans-out
		if ("05".equals(transCode) &&
				("04".equals(latestScanNo) || "05".equals(latestScanNo))) {
			// Example: trans code "05" with last scan "04" raises stepShort to 3, so rule 11 needs
			// three door RSSI steps instead of two, and the long rules need 8 or 10 steps.
			stepShort = 3;
			stepMiddle = 4;

			stepLong1 = 8;
			stepLong2 = 10;
			stepLong3 = 10;

		}

		else {
			stepShort = 2;
			stepMiddle = 3;

			stepLong1 = 4;
			stepLong2 = 5;
			stepLong3 = 6;
		}

		// Nothing happens until TLTrans reports trans-out available for this code.
		if (transOutAvailableFirst) {

			// Rule 11 needs the seat interval check, the short trans-out flag and enough door RSSI
			// steps, unless proximity blocks trans-out; it needs no minimum time since the last
			// scan.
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
				// Rule 71 needs the largest scanned number to be eight with "08" as the last scan,
				// at least 4000 since the last scan and stepLong1 steps; it applies even when
				// proximity would block the other rules.
				TLLog.d(">>>>> TRANS-OUT:71");
				// rescan over BLE and confirm the trans-out after a delay
				if (!transOutShortAvailable && !isReStartSensor) {
					unRegisterSensor();
					tlTrans.setTransOutCheckTime(currentMilliTime);
					bindBleSelf(2);
					transOutType = 71;
					isReStartSensor = true;
					transOutCheck = new transOutRunnable();
					// transOutRunnable checks after 3 seconds that 3000 has passed since the check
					// time recorded above before sending 71; otherwise it re-registers the
					// sensors.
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
					// Rule 72 waits 4 seconds before its confirmation; rules 73 and 74 wait 5.
					mHandlerTransOut.postDelayed(transOutCheck, 4000);
				} else {
					requestTransOut("72");
				}
			}
			else if (transOutCheckTime >= 5000 && stepDetectCountOnly >= stepLong2) {
				// Rules 73 and 74 need only time since the last scan and a step count, without the
				// seat or proximity checks.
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


    // Reads the step, seat and scan state from TLTrans and requests the matching trans-out code.
    private void transOutRequest(long currentTime){
        // Two rule sets: codes "01" and "02" use 3 and 9 second windows, while codes "04", "06"
        // and "14" use 2 and 5 seconds with the city availability check, and any other code only
        // logs. The percent value selects branches 12 to 15 and 21 to 24 with their own windows
        // and step differences.
        TLTrans tlTrans = TLTrans.INSTANCE;

        transCode = tlTrans.getTransCode();
        stepDetectCount = tlTrans.getStepDetectCount();
        stepDetectCountBefore = tlTrans.getStepDetectCountBefore();
        differenceStepDetectCountLatest = tlTrans.isDifferenceStepDetectCountLatest();
        differenceStepDetectCountPercentLatest = tlTrans.isDifferenceStepDetectCountPercentLatest();
        stepDetectCountFrontSeat = tlTrans.getStepDetectCountFrontSeat();
        stepDetectCountMiddleSeat = tlTrans.getStepDetectCountMiddleSeat();
        stepDetectCountBackSeat = tlTrans.getStepDetectCountBackSeat();
        stepDetectCountDoorBack = tlTrans.getStepDetectCountDoorBack();
        stepDetectCountOnly = tlTrans.getStepDetectCountOnly();
        percentTransOutAvailable = tlTrans.getPercentTransOutAvailable();
        totalCountFrontSeat = tlTrans.isTotalCountFrontSeat();
        intervalSeatCheck = tlTrans.isIntervalSeatCheck();
        latestScanNo = tlTrans.getLatestScanNo();
        // Proximity uses a longer 14 second window for rule 64.
        proximityLongTimeCheck = tlTrans.isLatestScanTime(14000L, currentTime);
        proximityTransOutAvailableTime = tlTrans.isProximityTransOutAvailableTime();
        // With a USB trigger, the step-only rules 80 to 84 are skipped.
        usbTypeTrigger = tlTrans.getUsbTypeTrigger();

        switch (transCode) {

            case "01":
            case "02":
                // Example: code "01", last scan "02", percent 5, percent step difference 2, a scan
                // within 2 seconds and no proximity block sends "12".
                shortTimeCheck = tlTrans.isLatestScanTime(3000L, currentTime);
                longTimeCheck = tlTrans.isLatestScanTime(9000L, currentTime);
                transOutAvailableFirst = tlTrans.isTransOutAvailableFirst(currentTime);
                if (transOutAvailableFirst) {
                    // First group: steps have increased since the previous check and the last scan
                    // came from number 01 or 02.
                    if (intervalSeatCheck && (stepDetectCount > stepDetectCountBefore) && (latestScanNo.equals("01") || latestScanNo.equals("02"))) {
                        // Rule 11 here also needs the earlier scan-count check and two steps
                        // within 3 seconds of the last scan.
                        if (tlTrans.isScanCountNoBefore12() && shortTimeCheck && (differenceStepDetectCountLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:11");
                            requestTransOut("11");
                        } else if (percentTransOutAvailable != 5 && percentTransOutAvailable != 4 && percentTransOutAvailable != 3 && percentTransOutAvailable != 123) {
                            // Percent values 3, 4, 5 and 123 are handled by the branches after
                            // this block; any other value tries rules 62, 63 and 81 here.
                            if (tlTrans.isLatestScanTime(6000L, currentTime) && (differenceStepDetectCountLatest >= 3) && !proximityTransOutAvailableTime) {
                                TLLog.d(">>>>> TRANS-OUT:62");
                                requestTransOut("62");
                            } else if (longTimeCheck && (differenceStepDetectCountLatest >= 7)) {
                                TLLog.d(">>>>> TRANS-OUT:63");
                                requestTransOut("63");
                            } else if (usbTypeTrigger == false && stepDetectCountOnly >= 11 && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                                TLLog.d(">>>>> TRANS-OUT:81");
                                requestTransOut("81");
                            }
                        } else if (percentTransOutAvailable == 5 && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:12");
                            requestTransOut("12");
                        } else if (percentTransOutAvailable == 4 && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:13");
                            requestTransOut("13");
                        } else if (percentTransOutAvailable == 3 && tlTrans.isLatestScanTime(4000L, currentTime) && (differenceStepDetectCountPercentLatest >= 4) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:14");
                            requestTransOut("14");
                        } else if (percentTransOutAvailable == 123 && shortTimeCheck && (differenceStepDetectCountPercentLatest >= 3) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:15");
                            requestTransOut("15");
                        } else if (longTimeCheck && (differenceStepDetectCountLatest >= 7)) {
                            TLLog.d(">>>>> TRANS-OUT:61");
                            TLLog.d("LatestScanNum:" + latestScanNo);
                            requestTransOut("61");
                        } else if (usbTypeTrigger == false && stepDetectCountOnly >= 11 && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:80");
                            requestTransOut("80");
                        }
                    } else if (intervalSeatCheck && ((percentTransOutAvailable == 5) || (percentTransOutAvailable == 4) || (percentTransOutAvailable == 3) || (percentTransOutAvailable == 123))) {
                        // The same percent rules as 12 to 15, without the step-increase and
                        // last-scan conditions, sending 21 to 24.
                        if (percentTransOutAvailable == 5 && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:21");
                            requestTransOut("21");
                        } else if (percentTransOutAvailable == 4 && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:22");
                            requestTransOut("22");
                        } else if (percentTransOutAvailable == 3 && tlTrans.isLatestScanTime(4000L, currentTime) && (differenceStepDetectCountPercentLatest >= 4) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:23");
                            requestTransOut("23");
                        } else if (percentTransOutAvailable == 123 && shortTimeCheck && (differenceStepDetectCountPercentLatest >= 3) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:24");
                            requestTransOut("24");
                        } else if (proximityTransOutAvailableTime && proximityLongTimeCheck && (differenceStepDetectCountLatest >= 7) || !proximityTransOutAvailableTime && longTimeCheck && (differenceStepDetectCountLatest >= 7)) {
                            // The condition reads as two alternatives because && binds tighter
                            // than ||: under proximity the 14 second window applies, otherwise the
                            // 9 second window; both need seven steps.
                            TLLog.d(">>>>> TRANS-OUT:64");
                            TLLog.d("LatestScanNum:" + latestScanNo);
                            requestTransOut("64");
                        } else if ((stepDetectCountOnly >= 11) && (usbTypeTrigger == false) && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:82");
                            requestTransOut("82");
                        }
                    } else if (intervalSeatCheck && shortTimeCheck && (latestScanNo.equals("03") || latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                        // Front, middle and back seat counts need 2, 3 and 4 steps, used only when
                        // the front-seat total flag is false and proximity does not block.
                        if (totalCountFrontSeat == false && stepDetectCountFrontSeat >= 2 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:25");
                            requestTransOut("25");
                        } else if (totalCountFrontSeat == false && stepDetectCountMiddleSeat >= 3 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:26");
                            requestTransOut("26");
                        } else if (totalCountFrontSeat == false && stepDetectCountBackSeat >= 4 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:27");
                            requestTransOut("27");
                        } else if (longTimeCheck && (stepDetectCountFrontSeat >= 7 || stepDetectCountMiddleSeat >= 7 || stepDetectCountBackSeat >= 7 || differenceStepDetectCountLatest >= 7)) {
                            // Among seat counts of at least seven, front wins over middle over
                            // back, and the plain step difference sends 68.
                            if (stepDetectCountFrontSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:65");
                                requestTransOut("65");
                            } else if (stepDetectCountMiddleSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:66");
                                requestTransOut("66");
                            } else if (stepDetectCountBackSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:67");
                                requestTransOut("67");
                            } else {
                                TLLog.d(">>>>> TRANS-OUT:68");
                                requestTransOut("68");
                            }
                        } else if (stepDetectCountOnly >= 11 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:83");
                            requestTransOut("83");
                        }
                    } else {
                        // Fallback when no earlier group applies: codes 70 to 73 for seven steps,
                        // and 84 for eleven steps alone without a USB trigger after a last scan of
                        // 04 or 05.
                        if ((longTimeCheck && (stepDetectCountFrontSeat >= 7 || stepDetectCountMiddleSeat >= 7 || stepDetectCountBackSeat >= 7 || differenceStepDetectCountLatest >= 7))) {
                            if (stepDetectCountFrontSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:70");
                                requestTransOut("70");
                            } else if (stepDetectCountMiddleSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:71");
                                requestTransOut("71");
                            } else if (stepDetectCountBackSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:72");
                                requestTransOut("72");
                            } else {
                                TLLog.d(">>>>> TRANS-OUT:73");
                                requestTransOut("73");
                            }
                        } else if (stepDetectCountOnly >= 11 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:84");
                            requestTransOut("84");
                        }
                    }
                }
                break;
            case "04":
            case "06":
            case "14":
                // City codes use shorter windows: 2 seconds for the short check and 5 seconds for
                // the long one.
                shortTimeCheck = tlTrans.isLatestScanTime(2000L, currentTime);
                longTimeCheck = tlTrans.isLatestScanTime(5000L, currentTime);
                transOutAvailableFirst = tlTrans.isTransOutAvailableFirstCity(currentTime);
                if (transOutAvailableFirst) {
                    // Also accepts last scans from numbers 06 and 07, and the percent pairs 5 or
                    // 8, 4 or 7, 3 or 6, and 123 or 678 share the same rules.
                    if ((stepDetectCount > stepDetectCountBefore) && (latestScanNo.equals("01") || latestScanNo.equals("02") || latestScanNo.equals("06") || latestScanNo.equals("07"))) {
                        if (tlTrans.isScanCountNoBefore1267() && shortTimeCheck && (differenceStepDetectCountLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:11");
                            requestTransOut("11");
                        } else if ((percentTransOutAvailable == 5 || percentTransOutAvailable == 4 || percentTransOutAvailable == 3 || percentTransOutAvailable == 123 || percentTransOutAvailable == 8 || percentTransOutAvailable == 7 || percentTransOutAvailable == 6 || percentTransOutAvailable == 678)) {
                            // Example: percent 8 behaves as 5 here, so a scan within 2 seconds and
                            // two percent steps send "12".
                            if ((percentTransOutAvailable == 5 || percentTransOutAvailable == 8) && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                                TLLog.d(">>>>> TRANS-OUT:12");
                                requestTransOut("12");
                            } else if (((percentTransOutAvailable == 4) || (percentTransOutAvailable == 7)) && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                                TLLog.d(">>>>> TRANS-OUT:13");
                                requestTransOut("13");
                            } else if (((percentTransOutAvailable == 3) || (percentTransOutAvailable == 6)) && tlTrans.isLatestScanTime(4000L, currentTime) && (differenceStepDetectCountPercentLatest >= 4) && !proximityTransOutAvailableTime) {
                                TLLog.d(">>>>> TRANS-OUT:14");
                                requestTransOut("14");
                            } else if (((percentTransOutAvailable == 123) || (percentTransOutAvailable == 678)) && shortTimeCheck && (differenceStepDetectCountPercentLatest >= 3) && !proximityTransOutAvailableTime) {
                                TLLog.d(">>>>> TRANS-OUT:15");
                                requestTransOut("15");
                            } else if (longTimeCheck && (differenceStepDetectCountLatest >= 7)) {
                                TLLog.d(">>>>> TRANS-OUT:61");
                                TLLog.d("LatestScanNum:" + latestScanNo);
                                requestTransOut("61");
                            } else if ((stepDetectCountOnly >= 6) && (usbTypeTrigger == false) && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                                TLLog.d(">>>>> TRANS-OUT:80");
                                requestTransOut("80");
                            }
                        } else if (stepDetectCountDoorBack >= 3 && !proximityTransOutAvailableTime) {
                            // Three back-door steps send 31 here, or 32 at the next level when the
                            // first condition of this block fails.
                            TLLog.d(">>>>> TRANS-OUT:31");
                            requestTransOut("31");
                        } else if (tlTrans.isLatestScanTime(6000L, currentTime) && (differenceStepDetectCountLatest >= 3) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:62");
                            requestTransOut("62");
                        } else if (longTimeCheck && (differenceStepDetectCountLatest >= 7)) {
                            TLLog.d(">>>>> TRANS-OUT:63");
                            requestTransOut("63");
                        } else if (stepDetectCountOnly >= 6 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:81");
                            requestTransOut("81");
                        }
                    } else if ((stepDetectCountDoorBack >= 3)) {
                        TLLog.d(">>>>> TRANS-OUT:32");
                        requestTransOut("32");
                    } else if (intervalSeatCheck && ((percentTransOutAvailable == 5) || (percentTransOutAvailable == 4) || (percentTransOutAvailable == 3) || (percentTransOutAvailable == 123) || (percentTransOutAvailable == 8) || (percentTransOutAvailable == 7) || (percentTransOutAvailable == 6) || percentTransOutAvailable == 678)) {
                        if (((percentTransOutAvailable == 5) || (percentTransOutAvailable == 8)) && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:21");
                            requestTransOut("21");
                        } else if (((percentTransOutAvailable == 4) || (percentTransOutAvailable == 7)) && tlTrans.isLatestScanTime(2000L, currentTime) && (differenceStepDetectCountPercentLatest >= 2) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:22");
                            requestTransOut("22");
                        } else if (((percentTransOutAvailable == 3) || (percentTransOutAvailable == 6)) && tlTrans.isLatestScanTime(4000L, currentTime) && (differenceStepDetectCountPercentLatest >= 4) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:23");
                            requestTransOut("23");
                        } else if (((percentTransOutAvailable == 123) || (percentTransOutAvailable == 678)) && shortTimeCheck && (differenceStepDetectCountPercentLatest >= 3) && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:24");
                            requestTransOut("24");
                        } else if (stepDetectCountDoorBack >= 3 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:34");
                            requestTransOut("34");
                        } else if ((proximityTransOutAvailableTime && proximityLongTimeCheck && (differenceStepDetectCountLatest >= 7)) || (!proximityTransOutAvailableTime && longTimeCheck && (differenceStepDetectCountLatest >= 7))) {
                            TLLog.d(">>>>> TRANS-OUT:64");
                            TLLog.d("LatestScanNum:" + latestScanNo);
                            requestTransOut("64");
                        } else if (stepDetectCountOnly >= 6 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:82");
                            requestTransOut("82");
                        }
                    } else if (intervalSeatCheck && shortTimeCheck && (latestScanNo.equals("03") || latestScanNo.equals("04") || latestScanNo.equals("05") || latestScanNo.equals("08"))) {
                        // A last scan of "08" also counts for the seat rules in the city set.
                        if (totalCountFrontSeat == false && stepDetectCountFrontSeat >= 2 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:25");
                            requestTransOut("25");
                        } else if (totalCountFrontSeat == false && stepDetectCountMiddleSeat >= 3 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:26");
                            requestTransOut("26");
                        } else if (totalCountFrontSeat == false && stepDetectCountBackSeat >= 4 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:27");
                            requestTransOut("27");
                        } else if (stepDetectCountDoorBack >= 3 && !proximityTransOutAvailableTime) {
                            TLLog.d(">>>>> TRANS-OUT:35");
                            requestTransOut("35");
                        } else if (longTimeCheck && (stepDetectCountFrontSeat >= 7 || stepDetectCountMiddleSeat >= 7 || stepDetectCountBackSeat >= 7 || differenceStepDetectCountLatest >= 7)) {
                            if (stepDetectCountFrontSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:65");
                                requestTransOut("65");
                            } else if (stepDetectCountMiddleSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:66");
                                requestTransOut("66");
                            } else if (stepDetectCountBackSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:67");
                                requestTransOut("67");
                            } else {
                                TLLog.d(">>>>> TRANS-OUT:68");
                                requestTransOut("68");
                            }
                        } else if (stepDetectCountOnly >= 6 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:83");
                            requestTransOut("83");
                        }
                    } else {
                        if ((longTimeCheck && (stepDetectCountFrontSeat >= 7 || stepDetectCountMiddleSeat >= 7 || stepDetectCountBackSeat >= 7 || differenceStepDetectCountLatest >= 7))) {
                            if (stepDetectCountFrontSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:70");
                                requestTransOut("70");
                            } else if (stepDetectCountMiddleSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:71");
                                requestTransOut("71");
                            } else if (stepDetectCountBackSeat >= 7) {
                                TLLog.d(">>>>> TRANS-OUT:72");
                                requestTransOut("72");
                            } else {
                                TLLog.d(">>>>> TRANS-OUT:73");
                                requestTransOut("73");
                            }
                        } else if (stepDetectCountOnly >= 6 && usbTypeTrigger == false && (latestScanNo.equals("04") || latestScanNo.equals("05"))) {
                            TLLog.d(">>>>> TRANS-OUT:84");
                            requestTransOut("84");
                        }
                    }
                }
                break;
            default:
                // Unknown trans codes only log TLTrans diagnostics.
                TLLog.d("<<<<<<<<<< Warning <<<<<<<<<< isScanCountNoBefore1 : " + tlTrans.isScanCountNoBefore1() + ", isScanCountNoBefore2 : " + tlTrans.isScanCountNoBefore2() + ", isDifferenceStepDetectCountLatest : " + tlTrans.isDifferenceStepDetectCountLatest());
                break;
        }
    }


    /**
     * Sets up TLTrans from preferences and sensors, registers the GPS, network and broadcast
     * listeners, clears stale previous-trip data and then starts scanning through initProcessor.
     * It runs once per service instance from onCreate, and finalProcessorAll undoes it.
     */
    private void initProcessorAll() {
        TLLog.d("initProcessorAll()");
        // Advertising is marked off at start so a flag left from an earlier run does not carry
        // over.
        TLPreference.setTaglessUwbAdvertising(getApplicationContext(), false);

        if(TLPreference.isTaglessSensorUse(mContext)){
            TLTrans.INSTANCE.setSensorUse(true);
            // checkTaglessTransIn reads the last card transaction and may start a purse sync; the
            // two lines after it clear the restart flag it may have set here.
            checkTaglessTransIn(true);
            TLTrans.INSTANCE.setReStartIn(false);
            TLPreference.setTaglessRestart(mContext,false);

            // Sensors are looked up only when the sensor preference is on; otherwise the sensor
            // fields stay null and registerSensor registers nothing.
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mStepDetector = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

            // Without a step detector TLTrans is told step counting is unsupported and the user is
            // notified.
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
        // GPS state listening is set up only below API 31 and only with fine location permission
        // granted.
        if (Build.VERSION.SDK_INT < 31) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 24) {
                    // Each callback posts its off check on mHandlerCheckSettings, which onCreate
                    // created before this method runs.
                    mGnssStatusCallback = new GnssStatus.Callback() {
                        @Override
                        public void onStarted() {
                            super.onStarted();
                            TLLog.d("onStarted : GPS ON");

                            // Cancels a pending off check so a quick GPS restart is ignored.
                            if(mHandlerCheckSettings != null) mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);

                            // Only when the check had marked GPS off are step counts cleared and
                            // scanning restarted.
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

                            // On stop, step counts are cleared at once and the off decision is
                            // left to checkSettingsRunnable 4 seconds later.
                            long startTime = System.currentTimeMillis();
                            TLTrans.INSTANCE.setGpsOffStartTime(startTime);

                            TLTrans.INSTANCE.setStepDetectCount(0);
                            TLTrans.INSTANCE.setStepDetectCountBefore(0);
                            TLTrans.INSTANCE.setStepDetectCountLatest(0);
                            TLTrans.INSTANCE.setStepDetectCountPercent(0);
                            TLTrans.INSTANCE.setStepDetectCountPercentLatest(0);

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
                    // Below API 24 the GpsStatus events give the same behaviour as the GnssStatus
                    // callback above.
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

        // A NetworkRequest with two transport types matches either of them, so this callback
        // follows internet-capable Wi-Fi or cellular networks.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

        mConnectivityManager.registerNetworkCallback(builder.build(), networkCallback);
        // The local receiver, the settings receiver and the Bluetooth profile receiver are
        // registered after the network callback; finalProcessorAll unregisters all three.
        setTLStatusReceiver(mContext);
        registerSettingStatusReceiver();
        registerBluetoothStateReceiver();

        // Without a previous trans-in, the impossible-vehicle name and the previous code and id
        // are cleared both in memory and in preferences.
        if(!TLUtility.checkPreviousTransIn(mContext)) {
            TLTrans.INSTANCE.resetTransImpossibleInOutName();
            TLPreference.setTaglessTransImpossibleName(mContext,"");
            TLTrans.INSTANCE.resetTransCodeIdPrevious();
            TLPreference.setTaglessTransCodePrev(mContext,"");
            TLPreference.setTaglessTransIdPrev(mContext,"");
        }
        // Trip data and the main group map start empty for this instance.
        TLTrans.INSTANCE.resetTransData();
        TLTrans.INSTANCE.resetTransInfo();
        TLGroupMap.INSTANCE.initTLGroupMap();
        // RSSI averages for numbers 03, 04 and 05 saved by the previous trip are restored into
        // TLTrans.
        TLTrans.INSTANCE.setTransInRssiAvgPrev3(TLPreference.getTaglessTransRssiAverage3(mContext));
        TLTrans.INSTANCE.setTransInRssiAvgPrev4(TLPreference.getTaglessTransRssiAverage4(mContext));
        TLTrans.INSTANCE.setTransInRssiAvgPrev5(TLPreference.getTaglessTransRssiAverage5(mContext));

        // Scanning starts last, after every listener and the state it reads are ready.
        initProcessor();
    }


    private void initProcessor(){
        // Scanning starts before the HCE listener is attached.
        UseBleScannerSelf();
        // isHceApplication records whether mContext implements IZalbenixApplication. The HCE
        // manager is fetched only in that case.
        if(isHceApplication = mContext instanceof IZalbenixApplication) {
            // The same object as mContext, so this matches the instanceof test above.
            mApplication = (IZalbenixApplication) getApplicationContext();
            mZalbenixHCE = mApplication.getZalbenixManager();
            // Attaches the HCE listener, which forwards NFC in and out events to setTransInOutHce.
            hceNotify();
        }
    }


    /**
     * Undoes initProcessorAll: stops scanning, unregisters the receivers, clears the group maps
     * and sensors, removes the GPS and network callbacks, resets trip data and updates the notibar
     * and widget.
     */
    private void finalProcessorAll() {
        TLLog.d("TLProcessorCommon finalProcessorAll()");
        TLPreference.setTaglessUwbAdvertising(getApplicationContext(), false);
        finalProcessor();

        // Each receiver field is set to null after unregistering, so a second call skips it rather
        // than unregistering twice.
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
        // When a map's own clear method returns false, the per-key clear helper removes each group
        // instead.
        if(!TLGroupMap.INSTANCE.clearTLGroupMap()) clearTLGroupMapList();
        if(!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) clearTLGroupMapInOutList();
        if(!TLGroupMapTrans.INSTANCE.clearTLGroupMapTrans()) clearTLGroupMapTransList();

        TLTrans.INSTANCE.setTaglessOn(false);
        TLPreference.setTaglessOn(mContext, false);

        // With sensor use the sensors are unregistered; otherwise the current code and id are
        // saved as previous for the next run.
        if(TLPreference.isTaglessSensorUse(mContext)){
            unRegisterSensor();
        } else {
            TLLog.d("BusTago Ticket End");
            TLPreference.setTaglessTransCodePrev(mContext, TLTrans.INSTANCE.getTransCode());
            TLPreference.setTaglessTransIdPrev(mContext, TLTrans.INSTANCE.getTransId());
        }
        // The GPS and network callbacks are removed after the sensors and receivers.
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
        // UWB data is reset last.
        TLTrans.INSTANCE.resetUwbData();
    }


    private void finalProcessor() {
        // Type 0 stops the scan only if it is bound and Bluetooth is enabled.
        bindBleSelf(0);
    }


    /**
     * Registers this service for each of the three sensors that exists, all at SENSOR_DELAY_GAME;
     * a sensor field that is null is skipped with a log line.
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

        // Set even when no sensor was found, so callers treat the sensors as registered.
        isRegisterSensor = true;
    }


    final void unRegisterSensor() {
        // Removes this listener from every sensor; without a sensor manager, as when the sensor
        // preference was off, nothing changes.
        if(mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            isRegisterSensor = false;
        }
    }


    /**
     * Removes the GPS callback chosen in initProcessorAll for the same SDK range, then the network
     * callback; any exception, such as removing a callback that was never registered, is printed
     * and ignored.
     */
    private void unRegisterProcessor() {
        try {
            if (Build.VERSION.SDK_INT < 31) {
                if (Build.VERSION.SDK_INT >= 24) {
                    if(mGnssStatusCallback != null) mLocationManager.unregisterGnssStatusCallback(mGnssStatusCallback);
                } else {
                    if(mGpsStatusListener != null) mLocationManager.removeGpsStatusListener(mGpsStatusListener);
                }
            } // Android 12 미만 확인

            if(mConnectivityManager != null) mConnectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handled by EventScanner message 6: if GPS is off and TLTrans says it has been off long
     * enough, warns, marks GPS off and stops scanning. The same test as the first branch of
     * checkSettingsRunnable.
     */
    private void gpsOffSetting() {
        long endTime = System.currentTimeMillis();
        if(!TLUtility.getGpsStatus(mContext)) {
            if(TLTrans.INSTANCE.isGpsOffStartTime(endTime)){
                String title = "Tagless 알림";
                String text = "Google 정책상 블루투스 스캔은 GPS On 상태에서만 가능합니다. GPS On 으로 설정 후 이용해 주세요.";
                TLNotificationService.getInstance().show(mContext, title, text, "", false, true);
                TLTrans.INSTANCE.setGpsOff(true);
                bindBleSelf(0);
            }
        }
    }


    /**
     * Message 7: stops scanning only if the network is still lost, the loss is old enough and
     * TLUtility also reports no connection.
     */
    private void networkOffSetting() {
        long endTime = System.currentTimeMillis();
        TLLog.d("networkOff : " + networkOff);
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


    /**
     * Message 8: acts only for a boarded rider whose Bluetooth has been off long enough, warning
     * and stopping the scan.
     */
    private void bluetoothOffSetting() {
        long endTime = System.currentTimeMillis();

        TLLog.d("bluetoothOff : " + bluetoothOff);
        if(bluetoothOff) {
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


    /**
     * Local broadcasts reach only this app; the filter lists every action mTLStatusReceiver
     * receives.
     */
    private void setTLStatusReceiver(Context context){
        IntentFilter statusIntentFilter = new IntentFilter();
        statusIntentFilter.addAction("action.tagless.sensor.register");
        statusIntentFilter.addAction("aciton.tagless.sensor.unregister");
        statusIntentFilter.addAction("action.tagless.processor.scan");
        statusIntentFilter.addAction("action.tagless.trans.inout.manual");
        statusIntentFilter.addAction("action.tagless.handler.trans.off");
        statusIntentFilter.addAction("action.tagless.uwb.session");
        statusIntentFilter.addAction("action.tagless.ble.advertising");
        LocalBroadcastManager.getInstance(context).registerReceiver(mTLStatusReceiver, statusIntentFilter);
    }


    private void registerSettingStatusReceiver(){
        IntentFilter settingIntentFilter = new IntentFilter();
        // The literal Bluetooth and USB action strings equal BluetoothAdapter.ACTION_STATE_CHANGED
        // and the UsbManager attach and detach constants.
        settingIntentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        settingIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        settingIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        settingIntentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        settingIntentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        settingIntentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        // PHONE_STATE broadcasts arrive only when the phone-state permission is granted.
        settingIntentFilter.addAction("android.intent.action.PHONE_STATE");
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
     * Starts, stops or restarts the scan: 0 stops if bound, 1 starts if not bound, and 2 or more
     * always restarts; with Bluetooth disabled or absent nothing changes, not even mBindStatus.
     * Below Android M the legacy adapter scan is used. Every call first reloads the RSSI threshold
     * and the previous bus info and records the scan start time.
     */
    private void bindBleSelf(int bindType){
        boolean bluetoothState = false;
        if(mBluetoothAdapter != null) {
            bluetoothState = mBluetoothAdapter.isEnabled();
        }
        long currentTime = System.currentTimeMillis();
        // The scan start time is recorded even when no scan action follows.
        TLTrans.INSTANCE.setScanStartTime(currentTime);
        transRssiValue = TLPreference.getTaglessTransRssiValue(mContext.getApplicationContext());
        TLTrans.INSTANCE.setTransRssi(transRssiValue);
        transInfoPrev = TLPreference.getTaglessTransInfoPrev(mContext.getApplicationContext());
        TLLog.d("mBindStatus:" + mBindStatus + ", bindType:" + bindType + ", transRssiValue:" + transRssiValue);

        if(bluetoothState) {
            if(bindType == 0 && mBindStatus){
                mBindStatus = false;

                // Stopping also resets the TLTrans scan count.
                TLTrans.INSTANCE.resetScanCount();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    stopScanRegion();
                } else {
                    startScanRegionAdapter(bindType);
                }
            } else if (bindType == 1 && !mBindStatus){
                // Example: bindBleSelf(1) while bound does nothing; after bindBleSelf(0) the next
                // bindBleSelf(1) starts a new scan.
                mBindStatus = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startScanRegion(bindType);
                } else {
                    startScanRegionAdapter(bindType);
                }
            } else if (bindType >= 2){
                // A restart stops the scan, waits one second on the calling thread and starts
                // again with the given type; type 3 selects low-power mode in startScanRegion.
                mBindStatus = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    stopScanRegion();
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
        // Discovery is cancelled first in every case before the legacy scan changes.
        TLTrans.INSTANCE.setReStartScan(false);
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
            // The restart blocks the calling thread for 1.5 seconds between stop and start.
            SystemClock.sleep(1500);
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            // Stop and start clear bleRestart, but a restart sets it after the new scan starts, so
            // sensor readings stay ignored until a later stop or start clears it.
            bleRestart = true;
        }
    }


    /**
     * Fetches the adapter and LE scanner and starts scanning with type 1 only if Bluetooth is on;
     * if it is off, scanning waits for a later bindBleSelf call from a receiver or callback.
     */
    private void UseBleScannerSelf() {

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // The scanner is taken once here; startScanRegion and stopScanRegion use this reference.
        mBluetoothLeScanner = mBluetoothAdapter != null ? mBluetoothAdapter.getBluetoothLeScanner() : null;

        boolean bluetoothState = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
        TLLog.d("UseBleScannerSelf()");

        if (mBluetoothAdapter == null || bluetoothState == false) {
            TLLog.d("UseBleScannerSelf - 스캐너 연결 불가" + " - BindStatus:" + mBindStatus);
        } else {
            bindBleSelf(1);
            TLLog.d("UseBleScannerSelf - 스캐너 연결 가능" + " - BindStatus:" + mBindStatus);
        }
    }


    /**
     * Builds the scan settings and one filter and starts the LE scan with mScanCallback, using the
     * scanner obtained by UseBleScannerSelf.
     */
    private void startScanRegion(int scanSensitivity) {

        TLLog.d("startScanRegion()");
        TLTrans.INSTANCE.setReStartScan(false);

        mScanSettings = new ScanSettings.Builder();
        // Sensitivity 3 selects low-power mode; 1, 2 and any other value select low latency.
        if(scanSensitivity == 3) {
            mScanSettings.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        } else {
            mScanSettings.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        }

        ScanSettings scanSettings = mScanSettings.build();

        scanFilters = new ArrayList<ScanFilter>();

        ScanFilter.Builder scanFilter = new ScanFilter.Builder();
        // With option 90 the filter sets no field and matches every advertisement, which the
        // pass-through monitoring path needs.
        if(notibarOnOptionPref != 90) {
            scanFilter.setDeviceName(TLConstant.BLE_DEVICE_NAME);
        }

        ScanFilter filter = scanFilter.build();
        scanFilters.add(filter);

        mBluetoothLeScanner.startScan(scanFilters, scanSettings, mScanCallback);

        // A started scan clears bleRestart so sensor readings are handled again.
        bleRestart = false;
    }


    private void stopScanRegion() {
        TLLog.d("stopScanRegion()");
        // Stopping marks TLTrans for restart and sets bleRestart, which makes onSensorChanged
        // ignore readings until a scan starts again.
        TLTrans.INSTANCE.setReStartScan(true);
        mBluetoothLeScanner.stopScan(mScanCallback);
        bleRestart = true;
    }



    /**
     * Passes the RSSI and the raw scan record bytes to onTransInMonitoring.
     */
    private void onTransInCheck(ScanResult result) {

        int rssiToDbm = result.getRssi();
        byte[] scanResultBytes = result.getScanRecord().getBytes();
        onTransInMonitoring(scanResultBytes, rssiToDbm);
    }


    /**
     * Option 90 path: forwards scan results to the TLManager listener without trip logic. The
     * configured device name is parsed with TLData and only its name is sent; names containing
     * "MBeacon" and all other devices are sent as raw bytes with RSSI.
     */
    private void onTransInMonitoringPass(byte[] scanResultBytes, int rssiToDbm, String deviceName) {

        try {

            if (scanResultBytes != null) {
                // The listener is fetched again if it was not set, since every branch below calls
                // it.
                if(mTLCallbackListener == null) {
                    mTLManager = TLManager.getInstance(TLProcessorCommon.this.getApplicationContext());
                    mTLManager.setTLContext(TLProcessorCommon.this.getApplicationContext());
                    mTLCallbackListener = mTLManager.getTLCallbackListener();
                }

                if(deviceName != null && deviceName.equals(TLConstant.BLE_DEVICE_NAME)) {
                    tlData = TLData.scanData(scanResultBytes, rssiToDbm);
                    mTLCallbackListener.onTaglessLocaScanResult(tlData.getName());
                } else if(deviceName != null && deviceName.contains("MBeacon")) {
                    mTLCallbackListener.onTaglessMBeaconScanResult(scanResultBytes, rssiToDbm);
                } else {
                    mTLCallbackListener.onTaglessBleScanResult(scanResultBytes, rssiToDbm);
                }
            } else {
                TLLog.d("deviceName:" + deviceName + ", rssi:" + rssiToDbm);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Central scan handler. It parses the record into TLData, skips it while a request is running
     * or the vehicle is blocked, stores it in a group map for the current or a new vehicle, and
     * starts trans-in detection or, when already boarded elsewhere, the multi in-out detection.
     * Option 90 and subway major A8 records are only forwarded to the listener.
     */
    private void onTransInMonitoring(byte[] scanResultBytes, int rssiToDbm) {

        tlData = TLData.scanData(scanResultBytes, rssiToDbm);

        // The trip logic runs unless the option is 90 or the subway major is "A8" in either letter
        // case; an empty major also takes the trip logic. Example: major "A8" goes to the
        // forwarding branch at the end.
        if(notibarOnOptionPref != 90 &&	("".equals(tlData.getSubwayMajor()) ||
                (!"A8".equals(tlData.getSubwayMajor()) && !"a8".equals(tlData.getSubwayMajor())))) {

            TLTrans transGlobal = TLTrans.INSTANCE;

            // Returns early while a request is in flight or processing, or, with sensor use, when
            // the beacon belongs to the vehicle marked impossible or to the previous vehicle, or
            // the HCE side reports insufficient balance.
            if(transGlobal.getTransInOutCheck() || transGlobal.getTaglessTransProcessing() || (transGlobal.getSensorUse() &&
                    (tlData.getInOutName().equals(transGlobal.getTransImpossibleInOutName()) ||
                            tlData.getInOutName().equals(transGlobal.getTransNamePrevious()) || TLTransHce.INSTANCE.getNotEnoughBalance()))) {
                return;
            }

            long timeNow = System.currentTimeMillis();
            boolean transInStateSuccess = transGlobal.getTaglessIn(); //입장이력 유무 체크
            String transCodeId = transGlobal.getTransCodeId();

            // Normal path when not boarded, for ticket code "03", with no current vehicle, or when
            // the beacon belongs to the current vehicle; other vehicles while boarded go to the
            // multi path below.
            if (!transInStateSuccess || tlData.getCode().equals("03") || "".equals(transCodeId) || tlData.getInOutName().equals(transCodeId)) {

                TLGroupMap mTLGroupMap = TLGroupMap.INSTANCE;

                TLGroup tlGroup;
                // A group is created on the first sighting of its name, and only then is the
                // per-code counter incremented, so the counters count distinct names per code.
                if(!mTLGroupMap.hasTLGroupMap(tlData.getName())) {

                    TLGroup tlGroupNew = new TLGroup(tlData.getName(), timeNow);
                    mTLGroupMap.addTLGroupMap(tlData.getName(), tlGroupNew);

                    tlGroup = mTLGroupMap.getTLGroupMap(tlData.getName());

                    if(tlGroup.getCode().equals("01")) {
                        list01++;
                    } else if(tlGroup.getCode().equals("02")) {
                        list02++;
                    } else if(tlGroup.getCode().equals("03")) {
                        list03++;
                    } else if(tlGroup.getCode().equals("04")) {
                        list04++;
                    } else if(tlGroup.getCode().equals("05")) {
                        list05++;
                    } else if(tlGroup.getCode().equals("06")) {
                        list06++;
                    } else if(tlGroup.getCode().equals("11")) {
                        list11++;
                    } else if(tlGroup.getCode().equals("14")) {
                        list14++;
                    }
                    TLLog.d("list01:" + list01 + ", list02:" + list02 + ", list03:" + list03 + ", list04:" + list04 + ", list05:" + list05 + ", list06:" + list06 + ", list11:" + list11 + ", list14:" + list14);

                } else {
                    tlGroup = mTLGroupMap.getTLGroupMap(tlData.getName());

                }

                // The group statistics are updated before the TLTrans timing, which reads the
                // group's code, id and number.
                tlGroup.setGroupUpate(timeNow, rssiToDbm,  transRssiValue, tlData.getTxPower());
                transInScanTimeSet(tlGroup, timeNow, rssiToDbm, transRssiValue);

                // During NFC processing the scan stops and transOutRunnable with type 99 restarts
                // it after 5 seconds; the beacon that arrived here is still recorded above.
                if (CardService.NOW_PROCESSING_NFC) {
                    TLLog.d("CardService.NOW_PROCESSING_NFC");
                    bindBleSelf(0);
                    transOutType = 99;
                    transOutCheck = new transOutRunnable();
                    mHandlerTransOut.postDelayed(transOutCheck, 5000);
                    return;
                }

                // After a restart, only a beacon whose id equals the stored trans id restores the
                // boarded state; other beacons are recorded but not acted on.
                if (transGlobal.getReStartIn()) {
                    String transInName = LocalPreference.getTaglessTransId(TLProcessorCommon.this.getApplicationContext());
                    TLLog.d("transInName : " + transInName);
                    if (tlGroup.getId().equals(transInName)) {
                        transReStartInSet(tlGroup);
                        transGlobal.setTransOutAvailable(timeNow);
                    }
                } else {

                    // The current beacon was stored above, so the map holds at least one group
                    // here.
                    int scanListCount = mTLGroupMap.getTLGroupMap().size();
                    if(scanListCount >= 1) {
                        // Beacon code "81" with metro code "8" builds the in-list and sends a
                        // metro request; the check and processing flags are set first so later
                        // scans return early.
                        if (tlData.getCode().equals("81")) {
                            if (!transGlobal.getTransInOutCheck() && scanListCount > 0 && !isAdvertising) {
                                String codeMetro = tlData.getCodeMetro();
                                if ("8".equals(codeMetro)) {
                                    advertisingData = mTLManager.getTaglessCardNumber() + mTLManager.getTaglessBalance();
                                    transGlobal.setTransInOutCheck(true);
                                    transGlobal.setTaglessTransProcessing(true);
                                    JSONObject listJson = transBeaconListMulti(tlData.getCode(), tlData.getId(), transGlobal.getLatestScanNo(), false);
                                    requestTransInOutMetro(tlData.getCode(), tlData.getId(), transGlobal.getLatestScanNo(), "80", "0", listJson);
                                }
                            }
                        } else {

                            // Trans-in detection needs no request in flight, no boarding yet, no
                            // pass running, at least two groups, and this reading at or above the
                            // RSSI threshold.
                            if (!transGlobal.getTransInOutCheck() && !transInStateSuccess && !isMoitoringCheck && scanListCount >= 2) {

                                if (rssiToDbm >= transRssiValue) {
                                    transInMonitoring(scanListCount, transRssiValue, timeNow);
                                }
                            }
                        }
                    }
                } //reStartIn
			} else {

                // already entered elsewhere: only consider other transit codes after 10 seconds without scans
                if ((transOutCheckTime = transGlobal.isLatestScanTime(timeNow)) > 10000L) {

                    // Other vehicles are kept in the separate TLGroupMapTrans so the current
                    // trip's groups stay untouched.
                    TLGroupMapTrans mTLGroupMapTrans = TLGroupMapTrans.INSTANCE;

                    TLGroup tlGroup;
                    if(!mTLGroupMapTrans.hasTLGroupMapTrans(tlData.getName())) {

                        TLGroup tlGroupNew = new TLGroup(tlData.getName(), timeNow);
                        mTLGroupMapTrans.addTLGroupMapTrans(tlData.getName(), tlGroupNew);

                        tlGroup = mTLGroupMapTrans.getTLGroupMapTrans(tlData.getName());

                        if(tlGroup.getCode().equals("01")) {
                            list01++;
                        } else if(tlGroup.getCode().equals("02")) {
                            list02++;
                        } else if(tlGroup.getCode().equals("03")) {
                            list03++;
                        } else if(tlGroup.getCode().equals("04")) {
                            list04++;
                        } else if(tlGroup.getCode().equals("05")) {
                            list05++;
                        } else if(tlGroup.getCode().equals("06")) {
                            list06++;
                        } else if(tlGroup.getCode().equals("11")) {
                            list11++;
                        } else if(tlGroup.getCode().equals("14")) {
                            list14++;
                        }
                        TLLog.d("Multi - list01:" + list01 + ", list02:" + list02 + ", list03:" + list03 + ", list04:" + list04 + ", list05:" + list05 + ", list06:" + list06 + ", list11:" + list11 + ", list14:" + list14);

                    } else {
                        tlGroup = mTLGroupMapTrans.getTLGroupMapTrans(tlData.getName());

                    }

                    tlGroup.setGroupUpate(timeNow, rssiToDbm,  transRssiValue, tlData.getTxPower());
                    // For these groups only the latest multi scan info goes to TLTrans.
                    transInScanTimeSetMulti(tlGroup, timeNow, rssiToDbm, transRssiValue);

                    if (CardService.NOW_PROCESSING_NFC) {
                        TLLog.d("CardService.NOW_PROCESSING_NFC");
                        bindBleSelf(0);
                        transOutType = 99;
                        transOutCheck = new transOutRunnable();
                        mHandlerTransOut.postDelayed(transOutCheck, 5000);
                        return;
                    }

                    int scanListCount = mTLGroupMapTrans.getTLGroupMapTrans().size();
                    // Unlike the normal path, no isMoitoringCheck guard applies here.
                    if (!transGlobal.getTransInOutCheck()) {
                        if (rssiToDbm >= transRssiValue && scanListCount >= 2) {
                            transInMonitoringMulti(scanListCount, transRssiValue, timeNow);
                        }
                    }
                } else {
                    TLLog.d("Other Trans Code : " + tlData.getInOutName());
                }
            }

        } else {

            try {
                // Forwarding needs a record and RSSI at or above the threshold; option 90 sends
                // only the parsed name, other cases send raw bytes.
                if (scanResultBytes != null && rssiToDbm >= transRssiValue) {

                    if(mTLCallbackListener == null) {
                        mTLManager = TLManager.getInstance(TLProcessorCommon.this.getApplicationContext());
                        mTLManager.setTLContext(TLProcessorCommon.this.getApplicationContext());
                        mTLCallbackListener = mTLManager.getTLCallbackListener();
                    }

                    if(notibarOnOptionPref == 90) {
                        mTLCallbackListener.onTaglessLocaScanResult(tlData.getName());
                    } else {
                        mTLCallbackListener.onTaglessBleScanResult(scanResultBytes, rssiToDbm);
                    }
                } else {
                    TLLog.d("rssi:" + rssiToDbm + ", getTransRssi:" + transRssiValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Option 91 path: asks the server for bus information once per new beacon code and id.
     * transInOutCheck stays set until requestTaglessBusInfo's listener clears it, so other beacons
     * are ignored meanwhile.
     */
    private void onTransInMonitoringInfo(byte[] scanResultBytes, int rssiToDbm) {

        tlData = TLData.scanData(scanResultBytes, rssiToDbm);

        TLTrans transGlobal = TLTrans.INSTANCE;

        if(!transGlobal.getTransInOutCheck() && !tlData.getInOutName().equals(transInfoPrev)) {
            TLLog.d("TransInfoPrev:" + TLPreference.getTaglessTransInfoPrev(TLProcessorCommon.this.getApplicationContext()) + ", tlData_InOutName:" + tlData.getInOutName());
            transGlobal.setTransInOutCheck(true);

            requestTaglessBusInfo(tlData.getCode(), tlData.getId());

        }
    }


    /**
     * Records the metro beacon in the group map like the normal path, then starts advertising the
     * card number and balance when the metro code is "8" and nothing is being advertised or
     * requested.
     */
    private void onTransInMonitoringMetro(byte[] scanResultBytes, int rssiToDbm) {
        tlData = TLData.scanData(scanResultBytes, rssiToDbm);

        long timeNow = System.currentTimeMillis();

        TLTrans transGlobal = TLTrans.INSTANCE;

        transGlobal.getTaglessIn();

        TLGroupMap mTLGroupMap = TLGroupMap.INSTANCE;

        TLGroup tlGroup;
        if(!mTLGroupMap.hasTLGroupMap(tlData.getName())) {

            TLGroup tlGroupNew = new TLGroup(tlData.getName(), timeNow);
            mTLGroupMap.addTLGroupMap(tlData.getName(), tlGroupNew);

            tlGroup = mTLGroupMap.getTLGroupMap(tlData.getName());
        } else {
            tlGroup = mTLGroupMap.getTLGroupMap(tlData.getName());
        }

        tlGroup.setGroupUpate(timeNow, rssiToDbm, transRssiValue, tlData.getTxPower());
        transInScanTimeSet(tlGroup, timeNow, rssiToDbm, transRssiValue);

        int scanListCount = mTLGroupMap.getTLGroupMap().size();

        if(!transGlobal.getTransInOutCheck() && scanListCount > 0 && !isAdvertising) {
            String codeMetro = tlData.getCodeMetro();

            if("8".equals(codeMetro)) {
                advertisingData = mTLManager.getTaglessCardNumber() + mTLManager.getTaglessBalance();
                onBleAdvertisingMetro(tlData.getCode(), tlData.getId(), transGlobal.getLatestScanNo(), "", "");
            }
        }
    }


    /**
     * When boarded, only beacons that TLTrans accepts for the current trip update the door scan
     * count, latest scan time, manual trans-out time, detection time and availability; others are
     * logged. When not boarded, the beacon becomes the latest scan info used for trans-in.
     */
    private void transInScanTimeSet(TLGroup tlGroup, long timeNow, int rssiToDbm, int transRssiValue) {

        TLTrans transGlobal = TLTrans.INSTANCE;

        if(transGlobal.getTaglessIn()) {
            if (transGlobal.isTransInScanCheck(tlGroup.getId())) {
                transGlobal.setScanCountDoor(timeNow, tlGroup.getNo(), rssiToDbm);

                transGlobal.setLatestScanTime(timeNow);
                transGlobal.setTransOutManualTime(timeNow);
                transGlobal.setDetectScanTime(timeNow, tlGroup.getNo());

                // The availability time is set for this number and then reset by TLTrans.
                transGlobal.setTransAvailableTime(timeNow, tlGroup.getNo());
                transGlobal.resetTransAvailableTime();
                transGlobal.setTransOutDoorTime(timeNow, 0L, true);
                tlGroup.setScanRssiUpdate(rssiToDbm);
            } else {
                TLLog.d("groupName(Cd+Id+No):" + tlGroup.getCode() + tlGroup.getId() + tlGroup.getNo());
            }
        } else {
            transGlobal.setLatestScanInfo(tlGroup.getCode(), tlGroup.getId(), tlGroup.getNo(), timeNow);
            transGlobal.setOtherNoTransInAvailable(rssiToDbm, tlGroup.getNo());
        }

    }


    /**
     * Stores the beacon as the latest multi scan info; transInSetting copies it into the main slot
     * when a combined in-out completes.
     */
    private void transInScanTimeSetMulti(TLGroup tlGroup, long timeNow, int rssiToDbm, int transRssiValue) {

        TLTrans transGlobal = TLTrans.INSTANCE;

        transGlobal.setLatestScanInfoMulti(tlGroup.getCode(), tlGroup.getId(), tlGroup.getNo(), timeNow);
    }


	/**
	 * 양방향 체크(4,5) 비교
	 */
	private void transInMonitoring(int parameter, int applyScanCond, long maxAvtime) {
		// Called with the group count, the RSSI threshold and the current time, so maxAvtime holds
		// the scan time. The pass is guarded by isMoitoringCheck, which is cleared at the end.
		isMoitoringCheck = true;

		TLLog.e("01 --------------- isMoitoringCheck : " + isMoitoringCheck);

		// groupCnt4 and groupCnt5 keep scan counts of numbers 4 and 5 across pairs, since they are
		// declared outside the loops.
		int groupCnt4	= 0;
		int groupCnt5	= 0;
		int avType		= 0;
		// Double Check 초기화
		int doubleCheck = 0;

		// Double Check (그룹간 비교를 통한 양방향 발견 체크)
		loop: for(int i=0;i<(parameter-1);i++){
			// Compares each unordered pair once: with three groups the pairs are (0,1), (0,2) and
			// (1,2); a match exits both loops through the label.
			for(int k=(i+1);k<parameter;k++){

				TLGroup group1 	= TLGroupMap.INSTANCE.getTLGroupMapElement(i);
				TLGroup group2 	= TLGroupMap.INSTANCE.getTLGroupMapElement(k);
	    		// Double Check (4,5 번 비교)
				if(group1.getCode().equals(group2.getCode()) && group1.getId().equals(group2.getId())) {

					// avType is the distinct-name count for the pair's code when above 1; below 2
					// the pair is skipped.
					if (group1.getCode().equals("01") && list01 > 1) { avType = list01;}
					else if (group1.getCode().equals("02") && list02 > 1) { avType = list02;}
					else if (group1.getCode().equals("03") && list03 > 1) { avType = list03;}
					else if (group1.getCode().equals("04") && list04 > 1) { avType = list04;}
					else if (group1.getCode().equals("05") && list05 > 1) { avType = list05;}
					else if (group1.getCode().equals("06") && list06 > 1) { avType = list06;}
					else if (group1.getCode().equals("11") && list11 > 1) { avType = list11;}
					else if (group1.getCode().equals("14") && list14 > 1) { avType = list14;}
					else {avType = 0;}

					if(avType >= 2) {
						// Beacon numbers are parsed as integers, so "04" becomes 4.
						int number1 = Integer.parseInt(group1.getNo());
						int number2 = Integer.parseInt(group2.getNo());

						if (number1 == 4) {
							groupCnt4 = group1.getScanCount();
							TLLog.e("Test Count 1 ++++++++++++++++++++ groupCnt4:" + groupCnt4);
						} else if (number2 == 4) {
							groupCnt4 = group2.getScanCount();
							TLLog.e("Test Count 2 ++++++++++++++++++++ groupCnt4:" + groupCnt4);
						}

						if (number1 == 5) {
							groupCnt5 = group1.getScanCount();
							TLLog.e("Test Count 3 ++++++++++++++++++++ groupCnt5:" + groupCnt5);
						} else if (number2 == 5) {
							groupCnt5 = group2.getScanCount();
							TLLog.e("Test Count 4 ++++++++++++++++++++ groupCnt5:" + groupCnt5);
						}

						TLLog.e("Test ++++++++++++++++++++ groupCnt4:" + groupCnt4 + ", groupCnt5:" + groupCnt5);
						// RBUS
						if(group1.getId().equalsIgnoreCase(group2.getId())
								&& (group1.getCode().equalsIgnoreCase("01") && group2.getCode().equalsIgnoreCase("01") ||
								group1.getCode().equalsIgnoreCase("02") && group2.getCode().equalsIgnoreCase("02") ||
								group1.getCode().equalsIgnoreCase("11") && group2.getCode().equalsIgnoreCase("11"))) {

							// Codes 01, 02 and 11 use the RBUS checks.
							TLTrans.INSTANCE.setHceInGroupTotalCnt(1);

							// Double Check 설정
							doubleCheck = TLTrans.INSTANCE.transInManualAvailableRBus(group1.getId(), group2.getId()
									, number1, number2, group1.getScanCount(), group2.getScanCount()
									, groupCnt4, groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType);

							// A result above 1 offers manual boarding: when nothing is processing
							// and no trans-in exists, the vehicle is stored, the notification is
							// shown once, and the listener gets "00".
							if (doubleCheck > 1) {
								if (!TLTrans.INSTANCE.getTaglessTransProcessing() && !TLTransHce.INSTANCE.getHceTlTransProcessing()
										&& !TLUtility.checkTransIn(mContext)) {
									TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
									if (!TLTrans.INSTANCE.getTaglessInManual()) {
										TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 수동승차 가능합니다.", "", false, true);
										TLTrans.INSTANCE.setTaglessInManual(true);
									}

									TLNotiBar.INSTANCE.refreshNotiBar(mContext);

									if (mTLCallbackListener != null) {
										mTLCallbackListener.onTaglessTransInOutResult("00", "");
									}
								}
							}

							// A result of 1 boards automatically with group2 and area "0";
							// otherwise the RSSI-based availability check can still board with
							// group2.
							if (doubleCheck == 1) {
								TLLog.d("requestTransIn Case 1");
								TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
								TLTrans.INSTANCE.setTaglessInManual(true);
								requestTransIn(group2, "0");
								break loop;
							} else {
								if (TLTrans.INSTANCE.isTransInAvailableRbus(number1, number2, group1.getRssiCntDB(), group2.getRssiCntDB()
										, groupCnt4, groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
										, maxAvtime, avType)
										) {
									TLLog.d("requestTransIn Case 2");
									requestTransIn(group2, "0");
									break loop;
								}
							}
							// DoubleDecker
						} else if(group1.getCode().equalsIgnoreCase("05") && group2.getCode().equalsIgnoreCase("05")
								&& group1.getId().equalsIgnoreCase(group2.getId())
								&& group1.getRssiCntOneHundred() >= 1 && group2.getRssiCntOneHundred() >= 1) {

							// Code 05 needs a non-zero getRssiCntOneHundred count in both groups
							// and uses the double-decker checks; unlike RBUS it does not call the
							// listener.
							TLTrans.INSTANCE.setHceInGroupTotalCnt(1);

							// Double Check 설정
							doubleCheck = TLTrans.INSTANCE.transInManualAvailableDoubleDecker(group1.getId(), group2.getId()
									, number1,	number2, group1.getScanCount(), group2.getScanCount()
									, groupCnt4,	groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType);

							if (doubleCheck > 1) {
								if (!TLTrans.INSTANCE.getTaglessTransProcessing() && !TLTransHce.INSTANCE.getHceTlTransProcessing()
										&& !TLUtility.checkTransIn(mContext)) {
									TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
									if (!TLTrans.INSTANCE.getTaglessInManual()) {
										TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 수동승차 가능합니다.", "", false, true);
										TLTrans.INSTANCE.setTaglessInManual(true);
									}

									TLNotiBar.INSTANCE.refreshNotiBar(mContext);
								}
							}

							// DoubleDecker
							if (doubleCheck == 1) {
								TLLog.d("requestTransIn Case 1");
								TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
								TLTrans.INSTANCE.setTaglessInManual(true);
								requestTransIn(group2, "0");
								break loop;
							} else {
								if (TLTrans.INSTANCE.isTransInAvailableDoubleDecker(number1, number2, group1.getRssiCntDB(), group2.getRssiCntDB()
										, groupCnt4, groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
										, maxAvtime, avType)
										) {
									TLLog.d("requestTransIn Case 2");
									requestTransIn(group2, "0");
									break loop;
								}
							}
						} else if (group1.getId().equalsIgnoreCase(group2.getId())
								&& group1.getRssiCntOneHundred() >= 1 && group2.getRssiCntOneHundred() >= 1
								&& (group1.getCode().equalsIgnoreCase("04") && group2.getCode().equalsIgnoreCase("04")
								|| group1.getCode().equalsIgnoreCase("06") && group2.getCode().equalsIgnoreCase("06")
								|| group1.getCode().equalsIgnoreCase("14") && group2.getCode().equalsIgnoreCase("14"))) {

							// Codes 04, 06 and 14 use the double-door checks with the same rules.
							TLTrans.INSTANCE.setHceInGroupTotalCnt(1);

							// Double Check 설정
							doubleCheck = TLTrans.INSTANCE.transInManualAvailableDoubleDoor(group1.getId(), group2.getId()
									, number1, number2, group1.getScanCount(), group2.getScanCount()
									, groupCnt4, groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType);

							if (doubleCheck > 1) {
								if (!TLTrans.INSTANCE.getTaglessTransProcessing() && !TLTransHce.INSTANCE.getHceTlTransProcessing()
										&& !TLUtility.checkTransIn(mContext)) {
									TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
									if (!TLTrans.INSTANCE.getTaglessInManual()) {
										TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 수동승차 가능합니다.", "", false, true);
										TLTrans.INSTANCE.setTaglessInManual(true);
									}

									TLNotiBar.INSTANCE.refreshNotiBar(mContext);
								}
							}

							// DoubleDoor
							if (doubleCheck == 1) {
								TLLog.d("requestTransIn Case 1");
								TLTrans.INSTANCE.setTransCodeIdManual(group1.getCode(), group1.getId());
								TLTrans.INSTANCE.setTaglessInManual(true);
								requestTransIn(group2, "0");
								break loop;
							} else {
								if (TLTrans.INSTANCE.isTransInAvailableDoubleDoor(number1, number2, group1.getRssiCntDB(), group2.getRssiCntDB()
										, groupCnt4, groupCnt5, group1.getScanTimeFirst(), group2.getScanTimeFirst()
										, maxAvtime, avType)) {
									TLLog.d("requestTransIn Case 2");
									requestTransIn(group2, "0");
									break loop;
								}
							}
						} else if(group1.getCode().equalsIgnoreCase("03") && group2.getCode().equalsIgnoreCase("03")
								&& group1.getId().equalsIgnoreCase(group2.getId())) {
							// Code 03 requests a ticket when neither number is 04 or 05, with no
							// further checks.
							if(!group1.getNo().equalsIgnoreCase("04") && !group2.getNo().equalsIgnoreCase("04")
									&& !group1.getNo().equalsIgnoreCase("05") && !group2.getNo().equalsIgnoreCase("05")) {

								requestTicket(group2);
								break loop;
							}
						} else {
							TLLog.d("Warning >>>>>>>>>> group1.Code+Id+No : " + group1.getCode() + group1.getId() + group1.getNo() + ", group2.Code+Id+No : " + group2.getCode() + group2.getId() + group2.getNo());
						}
					}
				}
			}
		}

		// Cleared so the next scan can start a new pass.
		isMoitoringCheck = false;

	}


	/**
	 * 양방향 체크(4,5) 비교
	 */
	private void transInMonitoringMulti(int parameter, int applyScanCond, long maxAvtime) {

		// Multi version for a rider boarded elsewhere: reads TLGroupMapTrans, has no
		// manual-boarding path, covers codes 01 and 02, 05, and 04 and 06, and on a match calls
		// requestTransInMulti, which sends the trans-out and trans-in together.
		int groupCnt4 		= 0;
		int groupCnt5 		= 0;
		int avType			= 0;

		// Double Check (그룹간 비교를 통한 양방향 발견 체크)
		loop: for(int i=0;i<(parameter-1);i++){
			for(int k=(i+1);k<parameter;k++){

				TLGroup group1 	= TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(i);
				TLGroup group2 	= TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(k);

				// Double Check (4,5 번 비교)
				if(group1.getCode().equals(group2.getCode()) && group1.getId().equals(group2.getId())) {
					if (group1.getCode().equals("01") && list01 > 1) { avType = list01;}
					else if (group1.getCode().equals("02") && list02 > 1) { avType = list02;}
					else if (group1.getCode().equals("03") && list03 > 1) { avType = list03;}
					else if (group1.getCode().equals("04") && list04 > 1) { avType = list04;}
					else if (group1.getCode().equals("05") && list05 > 1) { avType = list05;}
					else if (group1.getCode().equals("06") && list06 > 1) { avType = list06;}
					else if (group1.getCode().equals("11") && list11 > 1) { avType = list11;}
					else if (group1.getCode().equals("14") && list14 > 1) { avType = list14;}
					else {avType = 0;}

					if(avType >= 2) {

						int number1 = Integer.parseInt(group1.getNo());
						int number2 = Integer.parseInt(group2.getNo());

						if (number1 == 4) {
							groupCnt4 = group1.getScanCount();
						} else if (number2 == 4) {
							groupCnt4 = group2.getScanCount();
						}

						if (number1 == 5) {
							groupCnt5 = group1.getScanCount();
						} else if (number2 == 5) {
							groupCnt5 = group2.getScanCount();
						}

						if(group1.getId().equals(group2.getId())
							&& (group1.getCode().equals("01") && group2.getCode().equals("01") ||
								group1.getCode().equals("02") && group2.getCode().equals("02"))) {

							// Each family uses its Multi availability check with RSSI counts,
							// counts of numbers 4 and 5, first scan times, the current time and
							// avType.
							if(TLTrans.INSTANCE.isTransInAvailableRbusMulti(number1, number2
									, group1.getRssiCntDB(), group2.getRssiCntDB()
									, groupCnt4, groupCnt5
									, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType)) {
								TLLog.d("requestTransInMulti 1");
								requestTransInMulti(group2);
								break loop;
							}
						} else if(group1.getCode().equals("05") && group2.getCode().equals("05")
							&& group1.getId().equals(group2.getId())
							&& group1.getRssiCntOneHundred() >= 1 && group2.getRssiCntOneHundred() >= 1
						){
							if(TLTrans.INSTANCE.isTransInAvailableDoubleDeckerMulti(number1, number2
									, group1.getRssiCntDB(), group2.getRssiCntDB()
									, groupCnt4, groupCnt5
									, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType)) {
								TLLog.d("requestTransInMulti 2");
								requestTransInMulti(group2);
								break loop;
							}
						} else if(group1.getId().equals(group2.getId())
								&& group1.getRssiCntOneHundred() >= 1 && group2.getRssiCntOneHundred() >= 1
								&& (group1.getCode().equals("04") && group2.getCode().equals("04")
								  || group1.getCode().equals("06") && group2.getCode().equals("06"))) {

							if(TLTrans.INSTANCE.isTransInAvailableCityMulti(number1, number2
									, group1.getRssiCntDB(), group2.getRssiCntDB()
									, groupCnt4, groupCnt5
									, group1.getScanTimeFirst(), group2.getScanTimeFirst()
									, maxAvtime, avType)) {
								TLLog.d("requestTransInMulti 3");
								requestTransInMulti(group2);
								break loop;
							}
						} else {
							TLLog.d("Warning >>>>>>>>>> group1.Code+Id+No : " + group1.getCode() + group1.getId() + group1.getNo() + ", group2.Code+Id+No : " + group2.getCode() + group2.getId() + group2.getNo());
						}
					}
				}
			}
		}
	}


	/**
	 * Transacton In 이후에 그룹 정보 변경 설정
	 */
	private void transReStartInSet(TLGroup tlGroup) {

			// Restores the boarded state after a restart: marks boarded, sets code, id and USB
			// type from the group, resets trip data, marks the HCE side as tagless-in, stores the
			// trans-in preference and registers the sensors.
			TLLog.d("transReStartInSet");
			// ID 정보 임시 저장
			TLTrans.INSTANCE.setTaglessInListTemp(tlGroup.getCode() + tlGroup.getId());
			TLTrans.INSTANCE.setTaglessIn(true);
			TLTrans.INSTANCE.setTaglessOut(false);
			TLTrans.INSTANCE.setTaglessInTemp(false);
			TLTrans.INSTANCE.setReStartIn(false);

			// Group 정보 업데이트
			TLTrans.INSTANCE.setTransCode(tlGroup.getCode());
			TLTrans.INSTANCE.setTransId(tlGroup.getId());
			TLTrans.INSTANCE.setCheckUsbType(tlGroup.getCode(), tlGroup.getId());

			// 정보 갱신
			TLTrans.INSTANCE.resetTransData();
			// HCE in and out flags are cleared and the tagless-in flag set, so the HCE side sees
			// this as a tagless boarding.
			TLTransHce.INSTANCE.setHceIn(false);
			TLTransHce.INSTANCE.setHceOut(false);
			TLTransHce.INSTANCE.setHceTlIn(true);

			TLPreference.setTaglessTransIn(mContext, true);

			// 센서 등록
			registerSensor();

			// 승차그룹 Noti Bar 표시
			if(TLPreference.isNotibarOn(mContext) || TLTrans.INSTANCE.getTaglessIn()){
				TLLog.d("refreshNotiBar");
				TLNotiBar.INSTANCE.refreshNotiBar(mContext);
			}
	}


	/**
	 * Group List 수 만큼 Scan Time 설정하는 함수
	 */
	private void transInGroupSet(){
		// Sets every group's last scan time to now and feeds the scan count, latest scan, manual
		// trans-out, detection and availability times to TLTrans, once per group.
		int listParameter = TLGroupMap.INSTANCE.getTLGroupMap().size();

		TLGroup group = null;
		// Scan Time Setting
		for(int i=0;i<listParameter;i++){
			group 	= TLGroupMap.INSTANCE.getTLGroupMapElement(i);

			long mScanTime = System.currentTimeMillis();
			group.setScanTimeLast(mScanTime);

			TLTrans.INSTANCE.setScanCount(mScanTime, group.getNo());
			TLTrans.INSTANCE.setLatestScanTime(mScanTime);

			TLTrans.INSTANCE.setTransOutManualTime(mScanTime);

			// Scan 검출되는 모든 그룹정보의 Scan Time 설정
			TLTrans.INSTANCE.setDetectScanTime(mScanTime, group.getNo());

			// transAvailableTime 설정 후 초기화
			TLTrans.INSTANCE.setTransAvailableTime(mScanTime, group.getNo());
			TLTrans.INSTANCE.resetTransAvailableTime();
		}
	}

	
	/**
	 * 입차 요청
	 * 
	 * @param group
	 * @param areaCd
	 */
	private void requestTransIn(TLGroup group, String areaCd) {
		TLLog.d("requestTransIn");
		// Sends a trans-in for the matched group. Without a network it only sets
		// notiNetworkStatus; with notifications disabled it notifies and stops the service;
		// otherwise it sets the vehicle, resets trip data and calls requestTransInOut with reqType
		// "0".
		mRequestTransInOutRetry = 0;
		
		if (TLUtility.getNetworWifikStatus(mContext) == TLConstant.TYPE_NOT_CONNECTED) {
			if (!notiNetworkStatus) {
				notiNetworkStatus = true;
			}
		} else {
			if (TLUtility.checkTaglessNotificationEnabled(mContext)) {
				TLTrans trans = TLTrans.INSTANCE;
				String temTransLatestNo = trans.getLatestScanNo(); // 입차 요청 전의 번호를 미리 저장해 두고 requestTransInOut 의 입력값으로 사용함
				trans.setTransCode(group.getCode());
				trans.setTransId(group.getId());
				trans.setCheckUsbType(group.getCode(), group.getId());
				// resetTransData runs after code and id are set, which is why the last scan number
				// is saved beforehand.
				trans.resetTransData();
				requestTransInOut(trans.getTransCode(), trans.getTransId(), temTransLatestNo, "", areaCd, "");
			} else {
				TLNotificationService.getInstance().show(mContext, "Tagless 알림",
						"현재 앱 알림이 켜져 있지 않습니다. Tagless를 이용하기 위해서는 앱 알림이 켜져있어야 합니다.",
						"", false, true);
				// Stops with "notiOff", which selects stopTaglessService in stopSelfTlProcessor
				// unless the stored detail code is 88 or 89.
				stopSelfTlProcessor("notiOff");
			}
		}
	}

	
	/**
	 * 입/출차 동시 처리
	 * 
	 * @param group
	 */
	private void requestTransInMulti(TLGroup group) {
		TLLog.d("requestTransInMulti");
		// Sends the trans-out of the current vehicle and the trans-in of the new group in one
		// request, with the same network and notification checks as requestTransIn.
		mRequestTransInOutRetry = 0;

		if (TLUtility.getNetworWifikStatus(mContext) == TLConstant.TYPE_NOT_CONNECTED) {
			if (!notiNetworkStatus) {
				notiNetworkStatus = true;
			}
		} else {
			if (TLUtility.checkTaglessNotificationEnabled(mContext)) {
				Calendar cal = Calendar.getInstance();
				Date now = new Date();
				// Times use yyyyMMddHHmmss; Calendar.add carries over, so a time ending in 59
				// seconds gives a trans-in time in the next minute.
				DateFormat fm = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);
				String rqstDtti = fm.format(now);
				cal.setTime(now);

				// 입차 정보는 출차 요청 시간보다 1초 뒤의 시간으로 보냄
				cal.add(cal.SECOND, 1);
				String laterTime = fm.format(cal.getTime());
				new JSONObject();
				new JSONObject();
				// The out list uses the current TLGroupMap and the in list the group's matches in
				// TLGroupMapTrans; either may be null if the source map is empty.
				JSONObject transOutBeaconNoList = transBeaconNoListMulit(rqstDtti, group, true, true);
				JSONObject transInBeaconNoList = transBeaconNoListMulit(laterTime, group, false, true);

				requestTransInOutMulti(rqstDtti, group, transOutBeaconNoList, transInBeaconNoList);
			} else {
				TLNotificationService.getInstance().show(mContext, "Tagless 알림",
						"현재 앱 알림이 켜져 있지 않습니다. Tagless를 이용하기 위해서는 앱 알림이 켜져있어야 합니다.",
						"", false, true);
				stopSelfTlProcessor("notiOff");
			}
		}
	}


	// 출차(하차) 요청
	private void requestTransOut(String transOutDtl) {
		// Sends a trans-out with the given detail code and reqType "1". Without a network it shows
		// a warning once, guarded by notiNetworkStatus, and sends nothing.
		if (TLUtility.getNetworWifikStatus(mContext) == TLConstant.TYPE_NOT_CONNECTED) {
			if (!notiNetworkStatus) {
				notiNetworkStatus = true;
				TLNotificationService.getInstance().show(mContext, "Tagless 알림", "네트워크 연결 확인 후 이용해 주세요.",
						"", false, true);
			}
		} else {
			TLTrans trans = TLTrans.INSTANCE;
			trans.setTransOutDtl(transOutDtl);
			TLLog.d("stepShort:" + stepShort + ", stepMiddle:" + stepMiddle + ", stepLong1:" + stepLong1
					+ ", stepLong2:" + stepLong2);
			// Clearing isReStartSensor lets transOutMonitoring restart the scan again later.
			isReStartSensor = false;
			requestTransInOut(trans.getTransCode(), trans.getTransId(), trans.getLatestScanNo(), transOutDtl, "1", "");
		}
	}


	/* 승차 상태를 확인하여 승차 중이면 출차 요청 */
	private void requestTransOutCheck() {
		// Asks the server for the door state of the current vehicle. Door state "1" leads to
		// trans-out "11"; any other state clears the processing flags and the detection counts for
		// "05"; a failed response sends trans-out "12".
		CardService.NOW_PROCESSING_BLE = true;

		TLTrans trans = TLTrans.INSTANCE;
		// The check flag is set before the request so scan results are ignored until the answer
		// arrives.
		trans.setTransInOutCheck(true);

		// When isHceApplication is true, mApplication and mZalbenixHCE must already be assigned,
		// because both are used below without a check. Otherwise mContext must implement
		// IZalbenixApplication or the cast throws.
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		final String code = trans.getTransCode();
		final String id = trans.getTransId();
		final ZalbeNixListener setTaglessOutBellRegistListener = new ZalbeNixListener() {
			@Override
			public void onResult(int requestCode, int responseCode, String responseMessage) {
				try {
					if (responseCode == 0) {
						TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
						JSONObject responseJson = new JSONObject(responseMessage);

						String psntDoorStsYn = responseJson.optString("psntDoorStsYn");
						TLLog.d("doorStsYn : " + psntDoorStsYn);

						if (psntDoorStsYn.equalsIgnoreCase("1")) {//승차이며 출차 요청
							requestTransOut("11");
						} else {
							//상태 정리
							CardService.NOW_PROCESSING_BLE = false;
							CardService.NOW_PROCESSING_NOPENALTY = false;

							TLTrans trans = TLTrans.INSTANCE;
							trans.setTransInOutCheck(false);
							trans.setTaglessTransProcessing(false);
							TLTransHce.INSTANCE.setHceTlTransProcessing(false);

							trans.resetDetectScanCountOneTwo("05");
						}
					} else {
						TLLog.d("S_FAIL - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
						requestTransOut("12");
					}
				} catch (Exception e) {
					e.printStackTrace();

					CardService.NOW_PROCESSING_BLE = false;
					CardService.NOW_PROCESSING_NOPENALTY = false;

					TLTrans trans = TLTrans.INSTANCE;
					trans.setTransInOutCheck(false);
					trans.setTaglessTransProcessing(false);
					TLTransHce.INSTANCE.setHceTlTransProcessing(false);
				}
			}
		};

		// The request runs on the application's network executor; the listener runs wherever the
		// HCE manager calls it.
		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessOutBellRegist(code, id, "N", setTaglessOutBellRegistListener);
			}
		});
	}


	/**
	 * 입차/출차 요청
	 *
	 * @param code
	 * @param id
	 * @param latestNo
	 * @param transOutDtl
	 * @param reqType
	 * @param beronRspDtti
	 */
	final void requestTransInOut(final String code, final String id, final String latestNo, final String transOutDtl, final String reqType, final String beronRspDtti) {
		// Sends a trans-in or trans-out. reqType "0" is in and "1" is out; any other value is
		// stored as "09", and for "9" the processing flags are left as they are. Success on a
		// non-"0" request re-registers sensors, polls after 5 seconds and sends the beacon list;
		// failure goes through setTaglessInOutRegistInfo.
		if(!"9".equals(reqType)) {
			CardService.NOW_PROCESSING_BLE = true; // 현재 이벤트 처리 진행 중
			TLTrans trans = TLTrans.INSTANCE;
			trans.setReStartIn(false);
			trans.setTransInOutCheck(true);
			trans.setTaglessTransProcessing(true);
			notiNetworkStatus = false;
			trans.setTaglessInTemp(false);
		}
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		if (mHandlerTrans != null)
			mHandlerTrans.removeCallbacks(transInfoCheck);

		TLTrans trans = TLTrans.INSTANCE;
		// The request type is kept for later pollers: "0" as "00", "1" as "01", anything else as
		// "09"; transInfoRunnable checks "09".
		if("0".equals(reqType)) {
			trans.setReqTransInOut("00");
		} else if("1".equals(reqType)) {
			trans.setReqTransInOut("01");
		} else {
			trans.setReqTransInOut("09");
		}
		// The RSSI threshold is sent as a positive number: -75 becomes "75".
		String rssiDB = Integer.toString(transRssiValue * -1);

		TLLog.d("code:" + code + ", id:" + id + ", lateastNo:" + latestNo + ", rssiDb:" + rssiDB);

		String transInDoor = TLTrans.INSTANCE.getTransInDoor();
		// Group counters restart so the next detection counts only new names.
		list01 = 0;
		list02 = 0;
		list03 = 0;
		list04 = 0;
		list05 = 0;
		list06 = 0;
		list11 = 0;
		list14 = 0;

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessInOutRegist(code, id, latestNo, rssiDB, reqType, transInDoor, transOutDtl, beronRspDtti, null, null, null, null, null, new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						try {
							if (responseCode == 0) {
								TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								mRequestTransInOutRetry = 0;

								long currentTimeMillis = System.currentTimeMillis();
								TLTrans trans = TLTrans.INSTANCE;
								// Marks trans-out as available from now and clears the detail
								// code.
								trans.setTransOutAvailable(currentTimeMillis);
								trans.setTransOutDtl("");

								if (!"0".equals(reqType)) {
									// 출차요청시에 비콘등록 정보를 등록하기 위함
									registerSensor();
									transInfoCheck = new transInfoRunnable();
									mHandlerTrans.postDelayed(transInfoCheck, 5000);

									trans.setTaglessTransProcessingTemp(false);
									// Stores the latest multi scan number locally before the
									// beacon list is sent.
									LocalPreference.setTaglessTransLateastNo(mContext, trans.getLatestScanNoMulti());
									transBeaconListRegist(code, id, "0", false);

									JSONObject responseJson = new JSONObject(responseMessage);

									// gonfcDataList is required; a missing array throws, and the
									// catch below handles it.
									JSONArray resultList = responseJson.getJSONArray("gonfcDataList");

									for (int i = 0; i < resultList.length(); i++) {
										JSONObject obj = resultList.getJSONObject(i);
										TLLog.d("goncGofcDvCd:" + obj.optString("goncGofcDvCd") + ", rspDtlCd:" + obj.optString("rspDtlCd") + ", rspDtlMsg:" + obj.optString("rspDtlMsg") + ", rqstDtti:" + obj.optString("rqstDtti") + ", mobTrNo:" + obj.optString("mobTrNo"));
									}
								}
							} else {
								TLLog.d("S_FAIL - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);

								final JSONObject failJson = new JSONObject(responseMessage);
								String mode = failJson.optString("mode");
								String code = failJson.optString("code");
								String msg  = failJson.optString("msg" );

								TLLog.d("mode:" 	+ mode		+
										", code:" 	+ code		+
										", msg:" 	+ msg );

								// On failure the server's code selects the handling in
								// setTaglessInOutRegistInfo, and mode is passed as the message
								// code.
								setTaglessInOutRegistInfo(code, msg, mode);

								TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);

								// 기 정산 처리한 경우도 입차 다시 할수 있도록 처리함
								if ("0".equals(reqType) && ("0315").equals(mode)) {
									long currentTimeMillis = System.currentTimeMillis();
									TLTrans trans = TLTrans.INSTANCE;
									trans.setTransOutAvailable(currentTimeMillis);
									trans.setTransOutDtl("");
								}

								notiNetworkStatus = false;
							}
						} catch (Exception e) {
							e.printStackTrace();

							// The catch clears the processing flags only for a failed response;
							// after a success the flags stay as set.
							if (responseCode != 0) {
								CardService.NOW_PROCESSING_BLE = false;
								CardService.NOW_PROCESSING_NOPENALTY = false;
								TLTrans.INSTANCE.setTransInOutCheck(false);
								TLTrans.INSTANCE.setTaglessTransProcessing(false);
								TLTransHce.INSTANCE.setHceTlTransProcessing(false);
							}

							// 입차 요청의 경우 입차 처리 상태 초기화
							if ("0".equals(reqType)) {
								TLTrans trans = TLTrans.INSTANCE;
								trans.setTaglessInTemp(false);
								trans.setTaglessTransProcessingTemp(false);
							}

							mRequestTransInOutRetry = 0;
						}
					}
				});
			}
		});
	}


	// 출차, 입차 동시 요청
	private void requestTransInOutMulti(final String rqstDtti, final TLGroup group, final JSONObject transOutInfo, final JSONObject transInInfo) {
		// Sends the combined out and in request stored as "17". On success the new group becomes
		// the current vehicle, sensors are registered, polling starts after 5 seconds and both
		// beacon lists are sent; on failure or exception setTaglessInOutRegistInfo reports the
		// error.
		CardService.NOW_PROCESSING_BLE = true; // 현재 이벤트 처리 진행 중
		TLTrans trans = TLTrans.INSTANCE;
		trans.setReStartIn(false);
		trans.setTransInOutCheck(true);
		trans.setTaglessTransProcessing(true);
		notiNetworkStatus = false;
		trans.setTaglessInTemp(false);

		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		if (mHandlerTrans != null)
			mHandlerTrans.removeCallbacks(transInfoCheck);

		// requestTransInOutInfo and transOutSetting treat "17" as a combined out and in.
		trans.setReqTransInOut("17");
		list01 = 0;
		list02 = 0;
		list03 = 0;
		list04 = 0;
		list05 = 0;
		list06 = 0;
		list11 = 0;
		list14 = 0;

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessInOutRegistMulti(rqstDtti, transOutInfo, transInInfo, new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						try {
							if (responseCode == 0) {
								TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								mRequestTransInOutRetry = 0;
								transOutType = 0;

								long currentTimeMillis = System.currentTimeMillis();
								TLTrans trans = TLTrans.INSTANCE;
								trans.setTransOutAvailable(currentTimeMillis);
								trans.setTransOutDtl("");
								trans.setTransCode(group.getCode());
								trans.setTransId(group.getId());
								trans.setCheckUsbType(group.getCode(), group.getId());

								registerSensor();
								transInfoCheck = new transInfoRunnable();
								mHandlerTrans.postDelayed(transInfoCheck, 5000);

								trans.setTaglessTransProcessingTemp(false);
								LocalPreference.setTaglessTransLateastNo(mContext, trans.getLatestScanNoMulti());
								transBeaconListRegist(group.getCode(), group.getId(), "0", true);

								JSONObject responseJson = new JSONObject(responseMessage);

								JSONArray resultList = responseJson.getJSONArray("gonfcDataList");

								for (int i = 0; i < resultList.length(); i++) {
									JSONObject obj = resultList.getJSONObject(i);
									TLLog.d("goncGofcDvCd:" + obj.optString("goncGofcDvCd") + ", rspDtlCd:" + obj.optString("rspDtlCd") + ", rspDtlMsg:" + obj.optString("rspDtlMsg") + ", rqstDtti:" + obj.optString("rqstDtti") + ", mobTrNo:" + obj.optString("mobTrNo"));
								}
							} else {
								TLLog.d("S_FAIL: - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);

								JSONObject failJson = new JSONObject(responseMessage);
								String mode = failJson.optString("mode");
								String code = failJson.optString("code");
								String msg  = failJson.optString("msg" );

								TLLog.d("mode:" + mode + ", code:" + code + ", msg:" + msg);

								setTaglessInOutRegistInfo(code, msg, "");

								TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);
							}
						} catch (Exception e) {
							e.printStackTrace();

							mRequestTransInOutRetry = 0;
							TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);
							setTaglessInOutRegistInfo("EXCE_TransInOutMulti", "Tagless 요청 실패", "");
						}
					}
				});
			}
		});
	}


	/**
	 * 지하철 입차/출차 요청 (단말기 블루투스 정보 포함)
	 *
	 * @param code
	 * @param id
	 * @param latestNo
	 * @param transOutDtl
	 * @param reqType
	 * @param metroOutInfo
	 */
	private void requestTransInOutMetro(final String code, final String id, final String latestNo, final String transOutDtl, final String reqType, final JSONObject metroOutInfo) {
		// Metro request: like requestTransInOut, but it also sends the adapter's address, after
		// TLUtility.getReplaceAdderess, and its name, both saved in preferences, plus the metro
		// beacon list.
		if(!"9".equals(reqType)) {
			CardService.NOW_PROCESSING_BLE = true; // 현재 이벤트 처리 진행 중
			TLTrans trans = TLTrans.INSTANCE;
			trans.setReStartIn(false);
			trans.setTransInOutCheck(true);
			trans.setTaglessTransProcessing(true);
			notiNetworkStatus = false;
			trans.setTaglessInTemp(false);
		}
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		if (mHandlerTrans != null)
			mHandlerTrans.removeCallbacks(transInfoCheck);

		String rssiDB = Integer.toString(transRssiValue * -1);

		TLLog.d("code:" + code + ", id:" + id + ", lateastNo:" + latestNo + ", rssiDb:" + rssiDB);

		String transInDoor = TLTrans.INSTANCE.getTransInDoor();
		list01 = 0;
		list02 = 0;
		list03 = 0;
		list04 = 0;
		list05 = 0;
		list06 = 0;
		list11 = 0;
		list14 = 0;

		// 디바이스의 블루투스 정보를 함께 보냄
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

		mBluetoothAdapter = bluetoothManager.getAdapter();

		String bluetoothAddress = mBluetoothAdapter.getAddress();
		bluetoothAddress = TLUtility.getReplaceAdderess(bluetoothAddress);
		final String replaceAddress = bluetoothAddress;

		String deviceNm = mBluetoothAdapter.getName();

		TLLog.d("bluetoothAddress:" + bluetoothAddress + ", deviceNm:" + deviceNm);

		TLPreference.setTaglessBluetoothAddress(getApplicationContext(), bluetoothAddress);
		TLPreference.setTaglessBluetoothDeviceName(getApplicationContext(), deviceNm);

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessInOutRegistMetro(code, id, latestNo, rssiDB, reqType, transInDoor, transOutDtl, replaceAddress, deviceNm, null, null, null, null, null, metroOutInfo, new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						try {
							if (responseCode == 0) {
								TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								mRequestTransInOutRetry = 0;

								// On success only a trans-in updates trans-out availability.
								if ("0".equals(reqType)) {
									long currentTimeMillis = System.currentTimeMillis();
									TLTrans trans = TLTrans.INSTANCE;
									trans.setTransOutAvailable(currentTimeMillis);
									trans.setTransOutDtl("");
								}
							} else {
								TLLog.d("S_FAIL - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								// 에러 코드 분석
								JSONObject errorObj = new JSONObject(responseMessage);
								String mode = errorObj.optString("mode");
								String code = errorObj.optString("code");
								String msg  = errorObj.optString("msg" );

								TLLog.d("mode:" 	+ mode		+
										", code:" 	+ code		+
										", msg:" 	+ msg );

								// 금일 정산 건의 에러의 경우는 별도의 처리 없음
								if (("".equals(code)) && (msg.contains("금일 정산건"))) {
									return;
								}

								// Other failures clear the temporary processing flag and the
								// network warning flag.
								TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);

								notiNetworkStatus = false;
							}
						} catch (Exception e) {
							e.printStackTrace();

							// 입차 요청의 경우 입차 처리 상태 초기화
							if ("0".equals(reqType)) {
								TLTrans trans = TLTrans.INSTANCE;
								trans.setTaglessInTemp(false);
								trans.setTaglessTransProcessingTemp(false);
							}

							mRequestTransInOutRetry = 0;
						}
					}
				});
			}
		});
	}


	// 누적비콘 요청
	final void transBeaconListRegist(String code, String id, String type, boolean failStatus) {
		// With failStatus true, both the out list ("1") and the in list of the given type are
		// sent; otherwise only the in list, with null for the out list.
		new JSONObject();
		new JSONObject();
		JSONObject transOutBeaconList = failStatus ? transBeaconListMulti(code, id, "1", failStatus) : null;
		JSONObject transBeaconList = transBeaconListMulti(code, id, type, failStatus);

		requestBeaconListRegist(transOutBeaconList, transBeaconList);
	}


	// 누적비콘 출차/입차 정보 등록 요청
	private void requestBeaconListRegist(final JSONObject transOutInfo, final JSONObject transInInfo) {

		// Sends the lists through the HCE manager and logs each result's transaction number and
		// count.
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessBeaconListRegist(transOutInfo, transInInfo, new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {

						try {
							if (responseCode == 0) {
								TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								JSONObject responseJson = new JSONObject(responseMessage);
								JSONArray resultList = responseJson.getJSONArray("resultList");

								for (int i = 0; i < resultList.length(); i++) {
									JSONObject obj = resultList.getJSONObject(i);
									TLLog.d("mobTrNo:" + obj.optString("mobTrNo") + ", regCnt:" + obj.optString("regCnt"));
								}
							} else {
								TLLog.d("S_FAIL: - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								JSONObject responseJson = new JSONObject(responseMessage);

								String mode = responseJson.optString("mode");
								String code = responseJson.optString("code");
								String msg = responseJson.optString("msg");

								TLLog.d("mode:" + mode + ", code:" + code + ", msg:" + msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
	}


	/**
	 * Wraps the single number in an array and sends it for the given code and id.
	 */
	private void requestNoRegist(final String code, final String id, String no) {

		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		final String[] noList = {no};
		TLLog.d("code:" + code + ", id:" + id + ", no:" + no);
		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessBeaconNoRegist(code, id, noList, new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						try {
							if (responseCode == 0) {
								TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
							} else {
								TLLog.d("S_FAIL: - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
	}


    /**
     * Builds the beacon list JSON. Type "1" lists the groups of the stored current vehicle from
     * TLGroupMap as the out list; any other type copies the matching groups from TLGroupMapTrans
     * (multi) or TLGroupMap into TLGroupMapInOut and lists them as the in list. Returns null when
     * the source map is empty or an exception occurs.
     */
    private JSONObject transBeaconListMulti(String code, String id, String goncGofcDvCd, boolean multiTrans) {
        JSONObject bncnInfo = new JSONObject();
        TLLog.d("code:" + code + ", id:" + id + ", goncGofcDvCd:" + goncGofcDvCd + ", multi:" + multiTrans);
        try {
            JSONArray bcnArry = new JSONArray();
            String code_out = "";
            String id_out = "";
            String mobTrNo = "";

            if ("1".equals(goncGofcDvCd)) {
                final int groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
                TLLog.d("goncGofcDvCd:" + goncGofcDvCd + ", groupSize:" + groupSize);

                // Out lists select groups by the stored code and id, not by the arguments.
                String checkCode = LocalPreference.getTaglessTransCode(mContext.getApplicationContext());
                String checkId = LocalPreference.getTaglessTransId(mContext.getApplicationContext());

                if (groupSize > 0) {
                    // Scan times are formatted as 14 digits, yyyyMMddHHmmss, in the default time
                    // zone.
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String[] noList = new String[groupSize];
                    String[] noListTimeFirst = new String[groupSize];
                    String[] noListTime = new String[groupSize];
                    String[] noRcvCnt = new String[groupSize];
                    String[] noRssiDbCnt = new String[groupSize];
                    boolean isFirst = true;

                    for (int i = 0; i < groupSize; i++) {
                        TLGroup transCheckGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                        if ((transCheckGroup.getCode().equals(checkCode)) && (transCheckGroup.getId().equals(checkId))) {

                            JSONObject bcnObj = new JSONObject();

                            noList[i] = transCheckGroup.getNo();
                            noListTimeFirst[i] = dtFormat.format((long)transCheckGroup.getScanTimeFirst());
                            noListTime[i] = dtFormat.format((long) transCheckGroup.getScanTimeLast());
                            noRcvCnt[i] = Integer.toString(transCheckGroup.getScanCount());
                            noRssiDbCnt[i] = Integer.toString(transCheckGroup.getRssiCntDB());

                            bcnObj.put("beaconNo", noList[i]);
                            bcnObj.put("beaconNoDttiFirst", noListTimeFirst[i]);
                            bcnObj.put("beaconNoDtti", noListTime[i]);
                            bcnObj.put("beaconRcvCnt", noRcvCnt[i]);
                            bcnObj.put("beaconRssiDbCnt", noRssiDbCnt[i]);
                            bcnArry.put(bcnObj);
                            TLLog.d("TransOut-noList:" + i + ", beaconNo:" + noList[i] + ", beaconNoDttiFirst:" +  noListTimeFirst[i] + ", beaconNoDtti:" + noListTime[i] + ", beaconRcvCnt:" + noRcvCnt[i] + ", beaconRssiDbCnt:" + noRssiDbCnt[i]);

                            // The first matching group supplies code, id and the transaction
                            // number, taken from the multi-out value when multiTrans is set.
                            if (isFirst) {
                                isFirst = false;
                                code_out = transCheckGroup.getCode();
                                id_out = transCheckGroup.getId();
                                if  (multiTrans) {
                                    mobTrNo = LocalPreference.getTaglessMobTrNoMultiOut(mContext);
                                } else {
                                    mobTrNo = LocalPreference.getTaglessMobTrNo(mContext);
                                }
                            }
                        }
                    }
                } else {
                    // An empty map gives null; a non-empty map with no match still returns an
                    // object with an empty list and empty code and id.
                    bncnInfo = null;
                }

            } else {
                // TLGroupMapInOut is cleared before filling so only this request's groups are
                // listed.
                if (!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) clearTLGroupMapInOutList();

                final int groupSize;

                if (multiTrans) {
                    groupSize = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();
                } else {
                    groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
                }
                TLLog.d("goncGofcDvCd:" + goncGofcDvCd + ", groupSize:" +groupSize);

                for (int i = 0; i < groupSize; i++) {
                    TLGroup transCheckGroup;
                    if  (multiTrans) {
                        transCheckGroup = TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(i);
                    } else {
                        transCheckGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                    }
                    if ((transCheckGroup.getCode().equals(code)) && (transCheckGroup.getId().equals(id))) {
                        // Groups with an empty name are skipped because the name is the map key.
                        if (!"".equals(transCheckGroup.getName())) {
                            TLGroupMapInOut.INSTANCE.addTLGroupMapInOut(transCheckGroup.getName(), transCheckGroup);
                            TLLog.d("TransIn-Num:" + i + ", beaconId:" + transCheckGroup.getId() + ", beaconNo:" + transCheckGroup.getNo());
                        }
                    }
                }

                final int inOutSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();

                if (inOutSize >= 1) {
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String[] noList = new String[inOutSize];
                    String[] noListTimeFirst = new String[inOutSize];
                    String[] noListTime = new String[inOutSize];
                    String[] noRcvCnt = new String[inOutSize];
                    String[] noRssiDbCnt = new String[inOutSize];

                    for (int i = 0; i < inOutSize; i++) {
                        JSONObject bcnObj = new JSONObject();
                        TLGroup transCheckGroup = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);

                        noList[i] = transCheckGroup.getNo();
                        noListTimeFirst[i] = dtFormat.format((long)transCheckGroup.getScanTimeFirst());
                        noListTime[i] = dtFormat.format((long)transCheckGroup.getScanTimeLast());
                        noRcvCnt[i] = Integer.toString(transCheckGroup.getScanCount());
                        noRssiDbCnt[i] = Integer.toString(transCheckGroup.getRssiCntDB());

                        bcnObj.put("beaconNo", noList[i]);
                        bcnObj.put("beaconNoDttiFirst", noListTimeFirst[i]);
                        bcnObj.put("beaconNoDtti", noListTime[i]);
                        bcnObj.put("beaconRcvCnt", noRcvCnt[i]);
                        bcnObj.put("beaconRssiDbCnt", noRssiDbCnt[i]);
                        bcnArry.put(bcnObj);
                        TLLog.d("TransIn-noList:" + i + ", beaconNo:" + noList[i] + ", beaconNoDttiFirst:" + noListTimeFirst[i] + ", beaconNoDtti:" + noListTime[i] + ", beaconRcvCnt:" + noRcvCnt[i] + ", beaconRssiDbCnt:" + noRssiDbCnt[i]);

                        if (i == 0) {
                            code_out = transCheckGroup.getCode();
                            id_out = transCheckGroup.getId();
                            mobTrNo = LocalPreference.getTaglessMobTrNo(mContext);
                        }
                    }
                } else {
                    bncnInfo = null;
                }
            }

            // The header fields are added only when the object is not null.
            if (bncnInfo != null) {
                bncnInfo.put("mobTrNo", mobTrNo);
                bncnInfo.put("beaconCd", code_out);
                bncnInfo.put("beaconId", id_out);
                bncnInfo.put("beaconNoList", bcnArry);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bncnInfo = null;
        }

        return bncnInfo;
    }


    /**
     * Builds one side of a combined request: the out list from TLGroupMap for the stored vehicle
     * with type "1" and detail "17", or the in list for transGroup with type "0" and detail "07".
     * It takes a session key, formats its counter as the transaction number and marks the key used
     * once the object is filled.
     */
    private JSONObject transBeaconNoListMulit(String appUseDtti, TLGroup transGroup, boolean transOutInfo, boolean multiTrans) {
        JSONObject transInfo = new JSONObject();
        String goncGofcDvCd = "";
        String gonfcDtti = "";
        String beaconCd = "";
        String beaconId = "";
        String rssiDb = "";
        String goncGofcDtlDvCd = "";
        String doorDvCd = "";
        DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
        // Session key selection: the stored key for tag "01", or a purchase key when none exists.
        if (sessionKey == null) {
            sessionKey = SessionController.getPurchaseSessionKey(mContext);
        } else {
            String ntEpPurse = EFPurse.INSTANCE.read(0).getNtEpString();
            String ntEpSes   = sessionKey.getNTep();
            TLLog.d("ntEpPurse:" + ntEpPurse +", ntEpSes:" + ntEpSes);
            // the stored session key has already been used for this purse counter
            if (ntEpPurse.equals(ntEpSes)) {
                // Example: a purse counter equal to the key's counter means the key was already
                // used, so it is saved as used and the next key is read.
                sessionKey.setUseYN("Y");
                SQLiteHandler.INSTANCE.insertSession(sessionKey);
                sessionKey = EBSessionKey.INSTANCE.readForTag("01");
            }
            if (sessionKey == null) {
                sessionKey = SessionController.getPurchaseSessionKey(mContext);
            }
        }

        try {
            JSONArray bcnArry = new JSONArray();
            // The counter is zero-padded to 10 digits, so 1234 becomes "0000001234".
            final String mobTrNo = String.format("%010d", sessionKey.getNtEpInt());

            if (transOutInfo) {
                final int groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
                TLLog.d("transOutInfo:" + transOutInfo + ", groupSize:" +groupSize);
                String checkCode = LocalPreference.getTaglessTransCode(mContext.getApplicationContext());
                String checkId = LocalPreference.getTaglessTransId(mContext.getApplicationContext());

                if (groupSize > 0) {
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String[] noList = new String[groupSize];
                    String[] noListTimeFirst = new String[groupSize];
                    String[] noListTime = new String[groupSize];
                    String[] noRcvCnt = new String[groupSize];
                    String[] noRssiDbCnt = new String[groupSize];
                    boolean isFirst = true;

                    for (int i = 0; i < groupSize; i++) {
                        TLGroup transCheckGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                        if ((transCheckGroup.getCode().equals(checkCode)) && (transCheckGroup.getId().equals(checkId))) {

                            JSONObject bcnObj = new JSONObject();

                            noList[i] = transCheckGroup.getNo();
                            noListTimeFirst[i] = dtFormat.format((long)transCheckGroup.getScanTimeFirst());
                            noListTime[i] = dtFormat.format((long) transCheckGroup.getScanTimeLast());
                            noRcvCnt[i] = Integer.toString(transCheckGroup.getScanCount());
                            noRssiDbCnt[i] = Integer.toString(transCheckGroup.getRssiCntDB());

                            bcnObj.put("beaconNo", noList[i]);
                            bcnObj.put("beaconNoDttiFirst", noListTimeFirst[i]);
                            bcnObj.put("beaconNoDtti", noListTime[i]);
                            bcnObj.put("beaconRcvCnt", noRcvCnt[i]);
                            bcnObj.put("beaconRssiDbCnt", noRssiDbCnt[i]);
                            bcnArry.put(bcnObj);
                            TLLog.d("TransOut-noList:" + i + ", beaconNo:" + noList[i] + ", beaconNoDttiFirst:" +  noListTimeFirst[i] + ", beaconNoDtti:" + noListTime[i] + ", beaconRcvCnt:" + noRcvCnt[i] + ", beaconRssiDbCnt:" + noRssiDbCnt[i]);

                            if (isFirst) {
                                isFirst = false;
                                goncGofcDvCd = "1";
                                beaconCd = transCheckGroup.getCode();
                                beaconId = transCheckGroup.getId();
                                rssiDb = Integer.toString(transRssiValue * -1);
                                goncGofcDtlDvCd = "17";
                                gonfcDtti = appUseDtti;
                            }
                        }
                    }
                    // The door flag is cleared after each list.
                    TLTrans.INSTANCE.setTransInDoor("");
                } else {
                    transInfo = null;
                }

            } else {
                if (!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) clearTLGroupMapInOutList();

                final int groupSize;

                if (multiTrans) {
                    groupSize = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();
                } else {
                    groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();
                }
                TLLog.d("transInInfo:" + transOutInfo + ", groupSize:" +groupSize);

                for (int i = 0; i < groupSize; i++) {
                    TLGroup transCheckGroup;
                    if  (multiTrans) {
                        transCheckGroup = TLGroupMapTrans.INSTANCE.getTLGroupMapTransElement(i);
                    } else {
                        transCheckGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                    }
                    if ((transCheckGroup.getCode().equals(transGroup.getCode())) && (transCheckGroup.getId().equals(transGroup.getId()))) {
                        if (!"".equals(transCheckGroup.getName())) {
                            TLGroupMapInOut.INSTANCE.addTLGroupMapInOut(transCheckGroup.getName(), transCheckGroup);
                            TLLog.d("TransIn-Num:" + i + ", beaconId:" + transCheckGroup.getId() + ", beaconNo:" + transCheckGroup.getNo());
                        }
                    }
                }

                final int inOutSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();


                if (inOutSize >= 1) {
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String[] noList = new String[inOutSize];
                    String[] noListTimeFirst = new String[inOutSize];
                    String[] noListTime = new String[inOutSize];
                    String[] noRcvCnt = new String[inOutSize];
                    String[] noRssiDbCnt = new String[inOutSize];

                    for (int i = 0; i < inOutSize; i++) {
                        JSONObject bcnObj = new JSONObject();
                        TLGroup transCheckGroup = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
                        noList[i] = transCheckGroup.getNo();
                        noListTimeFirst[i] = dtFormat.format((long) transCheckGroup.getScanTimeFirst());
                        noListTime[i] = dtFormat.format((long) transCheckGroup.getScanTimeLast());
                        noRcvCnt[i] = Integer.toString(transCheckGroup.getScanCount());
                        noRssiDbCnt[i] = Integer.toString(transCheckGroup.getRssiCntDB());

                        bcnObj.put("beaconNo", noList[i]);
                        bcnObj.put("beaconNoDttiFirst", noListTimeFirst[i]);
                        bcnObj.put("beaconNoDtti", noListTime[i]);
                        bcnObj.put("beaconRcvCnt", noRcvCnt[i]);
                        bcnObj.put("beaconRssiDbCnt", noRssiDbCnt[i]);
                        bcnArry.put(bcnObj);
                        TLLog.d("TransIn-noList:" + i + ", beaconNo:" + noList[i] + ", beaconNoDttiFirst:" + noListTimeFirst[i] + ", beaconNoDtti:" + noListTime[i] + ", beaconRcvCnt:" + noRcvCnt[i] + ", beaconRssiDbCnt:" + noRssiDbCnt[i]);

                        if (i == 0) {
                            goncGofcDvCd = "0";
                            beaconCd = transCheckGroup.getCode();
                            beaconId = transCheckGroup.getId();
                            rssiDb = Integer.toString(transRssiValue * -1);
                            goncGofcDtlDvCd = "07";
                            gonfcDtti = appUseDtti;
                        }
                    }
                    TLTrans.INSTANCE.setTransInDoor("");

                } else {
                    transInfo = null;
                }
            }
            if (transInfo != null) {
                transInfo.put("goncGofcDvCd", goncGofcDvCd);
                transInfo.put("gonfcDtti", gonfcDtti);
                transInfo.put("mobTrNo", mobTrNo);
                transInfo.put("beaconCd", beaconCd);
                transInfo.put("beaconId", beaconId);
                transInfo.put("rssiDb", rssiDb);
                transInfo.put("goncGofcDtlDvCd", goncGofcDtlDvCd);
                transInfo.put("gonfcDoorDvCd", doorDvCd);
                transInfo.put("beaconNoList", bcnArry);
                // The key is marked used only when a list object is returned.
                sessionKey.setUseYN("Y");
                SQLiteHandler.INSTANCE.insertSession(sessionKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            transInfo = null;
        }
        return transInfo;
    }


    /**
     * Fills the m* arrays for a ticket request from the groups of code and id, and sets the door
     * flag for trans-in. The groups are added to TLGroupMapInOut, which is then read in its own
     * order.
     */
    private void transBeaconNoList(final String code, final String id,final String goncGofcDvCd) {
        try {
            mNoList = null;
            mNoListTimeFirst = null;
            mNoListTime = null;
            mNoRcvCnt = null;
            mNoRssiDbCnt = null;

            final int groupSize = TLGroupMap.INSTANCE.getTLGroupMap().size();

            for (int i = 0; i < groupSize; i++) {
                final TLGroup transCheckGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
                if ((transCheckGroup.getCode().equals(code)) && (transCheckGroup.getId().equals(id))) {
                    if (!"".equals(transCheckGroup.getName())) {
                        TLGroupMapInOut.INSTANCE.addTLGroupMapInOut(transCheckGroup.getName(), transCheckGroup);
                        TLLog.d("Num:" + i + ", beaconNo:" + transCheckGroup.getNo());
                    }
                }
            }

            final int inOutSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
            if (inOutSize >= 1) {
                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                boolean existOther = false;
                boolean existDoor = false;
                boolean existInOut = false;
                mNoList = new String[inOutSize];
                mNoListTimeFirst = new String[inOutSize];
                mNoListTime = new String[inOutSize];
                mNoRcvCnt = new String[inOutSize];
                mNoRssiDbCnt = new String[inOutSize];

                for (int i = 0; i < inOutSize; i++) {
                    final TLGroup transCheckGroup = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);

                    mNoList[i] = transCheckGroup.getNo();
                    if (!"1".equals(goncGofcDvCd)) {
                        if (transCheckGroup.getNo().equals("01") || transCheckGroup.getNo().equals("02")) {
                            existInOut = true;
                        }
                        // For codes 04, 05 and 06, numbers above 03 are door candidates; 06, 07
                        // and 08 set existDoor only if no other beacon was seen earlier in the
                        // list. Everything else counts as other.
                        if ((transCheckGroup.getCode().equals("04") || transCheckGroup.getCode().equals("05") || transCheckGroup.getCode().equals("06")) && (!transCheckGroup.getNo().equals("01") && !transCheckGroup.getNo().equals("02") && !transCheckGroup.getNo().equals("03"))) {
                            // door beacons count only while no other beacon has been seen
                            if ((transCheckGroup.getNo().equals("06") || transCheckGroup.getNo().equals("07") || transCheckGroup.getNo().equals("08")) && !existOther) {
                                existDoor = true;
                            }
                        } else {
                            existOther = true;
                        }
                    } else {
                        TLTrans.INSTANCE.setTransInDoor("");
                    }

                    mNoListTimeFirst[i] = dtFormat.format((long)transCheckGroup.getScanTimeFirst());
                    mNoListTime[i] = dtFormat.format((long)transCheckGroup.getScanTimeLast());
                    mNoRcvCnt[i] = Integer.toString(transCheckGroup.getScanCount());
                    mNoRssiDbCnt[i] = Integer.toString(transCheckGroup.getRssiCntDB());
                    TLLog.d("noList:" + i + ", mNoList:" + mNoList[i] + ", mNoListTimeFirst:" + mNoListTimeFirst[i] + ", mNoListTime:" + mNoListTime[i] + ", mNoRcvCnt:" + mNoRcvCnt[i] + ", mNoRssiDbCnt:" + mNoRssiDbCnt[i]);
                }

                // Any other beacon gives door "0"; door "1" needs door beacons only. Example:
                // numbers 04 and 07 of code 05 give "1", while numbers 02 and 07 give "0".
                if (existOther) {
                    TLTrans.INSTANCE.setTransInDoor("0");
                } else if (existDoor) {
                    TLTrans.INSTANCE.setTransInDoor("1");
                } else {
                    TLTrans.INSTANCE.setTransInDoor("0");
                }

                // For a trans-in the in count is set to 1, and the front count too if number 01 or
                // 02 was seen.
                if (!"1".equals(goncGofcDvCd)) {
                    TLPreference.setTaglessTransInCount(mContext, 1);
                    if (existInOut) TLPreference.setTaglessTransInCountFront(mContext, 1);
                }
            }
        } catch (Exception e) {
            // On an exception the first slot of each array gets placeholder values: number "00",
            // the current time and zero counts.
            mNoList[0] = "00";
            mNoListTimeFirst[0] = DateUtil.getNow("yyyyMMddHHmmss");
            mNoListTime[0] = DateUtil.getNow("yyyyMMddHHmmss");
            mNoRcvCnt[0] = "0";
            mNoRssiDbCnt[0] = "0";
        }
    }

	
   /**
    * Sends the beacon numbers of the current vehicle, then sets the HCE out name and runs
    * transOutSetting.
    */
   private void transInNoListRegist( ) {
	   
	   TLGroupMap tlGroupMap = TLGroupMap.INSTANCE;
	   int groupListCount = tlGroupMap.getTLGroupMap().size();
	   
	   String[] noList = new String[groupListCount];
	   String transCode = LocalPreference.getTaglessTransCode(mContext);
	   String trandId = LocalPreference.getTaglessTransId(mContext);
	   
	   TLLog.d("groupList : " + groupListCount + ", transCode : " + transCode + ", trandId : " + trandId);

	   // A single group is sent whatever its code and id.
	   if( groupListCount == 1 ) {
		   TLGroup tlGroup = tlGroupMap.getTLGroupMapElement(0);
		   noList[0] = tlGroup.getNo();
		   requestNoRegist(tlGroup.getCode(), tlGroup.getId(), noList);
	   } else if ( groupListCount >= 2 ) {

		   for(int index=0; index<groupListCount; index++)
		   {
			   TLGroup tlGroup = TLGroupMap.INSTANCE.getTLGroupMapElement(index);
			   // With two or more groups, matching numbers are stored at their own index and the
			   // array is sent only when the last group matches; for example, matches at 0 and 2
			   // of three send [no0, null, no2], while no match at index 2 sends nothing.
			   if (tlGroup.getCode().equals(transCode) && tlGroup.getId().equals(trandId)) {
				   noList[index] = tlGroup.getNo();

				   // Last
				   if(index == groupListCount -1) {
					   requestNoRegist(tlGroup.getCode(), tlGroup.getId(), noList);
				   }
			   }
		   }
	   }
	   
	   // hceTransName : in -> out
	   String hceOutName = TLTrans.INSTANCE.getTransId();
	   TLTransHce tlTransHce = TLTransHce.INSTANCE;
	   tlTransHce.setHceOutName(hceOutName);
	   
	   // Trans out Setting
	   transOutSetting();
		      
   }


   /**
    * Polls the server for the registration result. An adjusted result is parsed; a combined "17"
    * request switches to "07" and polls again for the in half; errors 10056 or 10020, or too many
    * retries, delete the registration; status 01 with type 02 or 04 is parsed; anything else
    * retries after 4 seconds.
    */
   private void requestTransInOutInfo() {
  //Network, Server 
        
	   if(!isHceApplication) {
		   // When isHceApplication is false, mContext must implement IZalbenixApplication or this
		   // cast throws. When it is true, mApplication and mZalbenixHCE must already be set,
		   // because they are used below without being assigned.
		   mApplication = (IZalbenixApplication) mContext;
		   mZalbenixHCE = mApplication.getZalbenixManager();
	   }
	   
	   if (mHandlerTrans != null) {
       	mHandlerTrans.removeCallbacks(transInfoCheck);
       }

	   TLTrans tlTrans = TLTrans.INSTANCE;
	   tlTrans.getReqTransInOut();
	   
       mApplication.getNetworkIO().execute(new Runnable() {
   		@Override
   		public void run() {
   				
				mZalbenixHCE.getTaglessInOutRegistInfo(
					""
					, new ZalbeNixListener() {
      					
      				@Override
      				public void onResult(final int requestCode, final int responseCode,  final String responseMessage ) {
      					try {
	   						TLLog.d("S_SUCCESS - "
	   								+ "requestCode :" + requestCode
	   								+ ", responseCode:" + responseCode
	   								+ ", responseMessage:" + responseMessage
	   								);
      					
	   					if (responseCode == 0){
	   						JSONObject jsonObj = new JSONObject(responseMessage);
							String trAdjtYn = jsonObj.optString("trAdjtYn");
							String goncGofcDtlDvCd = jsonObj.optString("goncGofcDtlDvCd");
							String code = jsonObj.optString("code");
							
							if(trAdjtYn.equals("Y")) {
								String publicTradjYn = jsonObj.optString("publicTradjYn");
								if(!"".equals(publicTradjYn) && "S".equals(publicTradjYn)) {
									taglessInOutRegistInfoParsing(responseMessage);
								} else {
									taglessInOutRegistInfoParsing(responseMessage);
								}
								
								// Unless the detail is "08", a "17" request or detail switches to
								// "07", keeps the processing flags set and polls again in 4
								// seconds, since the in half is still pending.
								if(!"08".equals(goncGofcDtlDvCd)) {
									TLTrans tlTrans = TLTrans.INSTANCE;
									String reqTransInOut = tlTrans.getReqTransInOut();
									if("17".equals(reqTransInOut) || "17".equals(goncGofcDtlDvCd)) {
										tlTrans.setReqTransInOut("07");
										tlTrans.setTransInOutCheck(true);
										tlTrans.setTaglessTransProcessing(true);
										
										TLTransHce tlTransHce = TLTransHce.INSTANCE;
										tlTransHce.setHceTlTransProcessing(true);
										
										transInfoCheck = new transInfoRunnable();
							            mHandlerTrans.postDelayed(transInfoCheck, 4000);									}
							        }
							} else {
								String tglsErrCd = jsonObj.optString("tglsErrCd");
								String tglserrMsg = jsonObj.optString("tglserrMsg");
								
								String stsCd = jsonObj.optString("stsCd");
								String trDvCd = jsonObj.optString("trDvCd");
								
	   							TLLog.d("tglsErrCd : " + tglsErrCd + ", " + "tglserrMsg : " + tglserrMsg );
								
								if(!"08".equals(goncGofcDtlDvCd)) {
									TLTrans tlTrans = TLTrans.INSTANCE;
									String reqTransInOut = tlTrans.getReqTransInOut();
									if("17".equals(reqTransInOut) || "17".equals(goncGofcDtlDvCd)) {	
										tlTrans.setReqTransInOut("07");
										tlTrans.setTransInOutCheck(true);
										tlTrans.setTaglessTransProcessing(true);
										
										TLTransHce tlTransHce = TLTransHce.INSTANCE;
										tlTransHce.setHceTlTransProcessing(true);
										
										transInfoCheck = new transInfoRunnable();
							            mHandlerTrans.postDelayed(transInfoCheck, 4000);
							            return;
									}
								}
								
								// Error 10056 deletes the registration without retrying.
								if("".equals(tglsErrCd) == false && "10056".equals(tglsErrCd))
								{ 
									requestTransInOutRegistDelete(tglsErrCd, tglserrMsg, LocalPreference.getTaglessTransInOut(mContext));
								} 
								else if ( "10020".equals(tglsErrCd) || transInOutRetry > 2 || TLTrans.INSTANCE.getTaglessTransProcessing() == false) {
									// 10020, a fourth unsettled result (transInOutRetry is 3 after
									// three retries) or cleared processing stop polling and delete
									// the registration.
									transInOutRetry = 0;
									
									if (mHandlerTrans != null) {
							        	mHandlerTrans.removeCallbacks(transInfoCheck);
							        }
									
									// When the response code is 10020, the current session key's
									// counter is zero-padded to 10 digits and marked used.
									if ("10020".equalsIgnoreCase(code)) {
										EBSessionKey ebSessionKey = EBSessionKey.INSTANCE;
										DataSessionKey sessionKey = ebSessionKey.readForTag("01");

										// sessionKeyUsed
										if ( sessionKey != null ) {
											int nowNtEp = sessionKey.getNtEpInt();
											String aSessionKey = String.format("%010d", nowNtEp);
											TLUtility.checkSessionKeyUsed(aSessionKey);
										}
									}
									
									requestTransInOutRegistDelete(tglsErrCd, tglserrMsg, LocalPreference.getTaglessTransInOut(mContext));
								}		    						    				
								else { 								
									
									// Status 01 with type 02 or 04 is parsed even without
									// adjustment.
									if("".equals(stsCd) == false && "".equals(trDvCd) == false &&
										"01".equals(stsCd) && ("02".equals(trDvCd) || "04".equals(trDvCd))) {
						
										taglessInOutRegistInfoParsing(responseMessage);
									}
									else {   
										// Each retry increments the counter, so starting from 0
										// the polls continue at 4 second intervals until the count
										// passes 2.
										transInOutRetry++;
															
										// Retry after 4 seconds
										transInfoCheck = new transInfoRunnable();
										mHandlerTrans.postDelayed(transInfoCheck, 4000);										 
									}																				
								}	
							}
	   					}else{
							// A failed response for a "17" request also switches to "07" and
							// polls; otherwise the failure is reported as REG_INFO, which keeps
							// the service running.
							TLTrans tlTrans = TLTrans.INSTANCE;
							String reqTransInOut = tlTrans.getReqTransInOut();
							if("17".equals(reqTransInOut)) {	
								tlTrans.setReqTransInOut("07");
								tlTrans.setTransInOutCheck(true);
								tlTrans.setTaglessTransProcessing(true);
								
								TLTransHce tlTransHce = TLTransHce.INSTANCE;
								tlTransHce.setHceTlTransProcessing(true);
								
								transInfoCheck = new transInfoRunnable();
					            mHandlerTrans.postDelayed(transInfoCheck, 4000);
							}else{
			   					String errMsg = "(\uac70\ub798\uc0c1\ud0dc \uc870\ud68c\uc2e4\ud328)";
			   					setTaglessInOutRegistInfo( "REG_INFO", errMsg, "" );
							}

	   					} 
	   						
      					} catch (Exception e) {
      						e.printStackTrace();
      						
							// An exception follows the same rule; otherwise EXCE_03 falls into the
							// default branch of setTaglessInOutRegistInfo, which stops the service
							// through stopTaglessServiceRegInfo because the code contains "EXCE".
							TLTrans tlTrans = TLTrans.INSTANCE;
							String reqTransInOut = tlTrans.getReqTransInOut();
							if("17".equals(reqTransInOut)) {	
								tlTrans.setReqTransInOut("07");
								tlTrans.setTransInOutCheck(true);
								tlTrans.setTaglessTransProcessing(true);
								
								TLTransHce tlTransHce = TLTransHce.INSTANCE;
								tlTransHce.setHceTlTransProcessing(true);
								
								transInfoCheck = new transInfoRunnable();
					            mHandlerTrans.postDelayed(transInfoCheck, 4000);
							} else {
								String errMsg = "(\uac70\ub798\uc0c1\ud0dc \uc870\ud68c\uc2e4\ud328)";
								setTaglessInOutRegistInfo( "EXCE_03", errMsg, "" );
							}
							
      	    			}	
      				}
      				
   				});
   		}
	  	});
   }

   
   private void requestNoRegist(String code, String id, String[] noList) {
	   if(!isHceApplication) {
		   mApplication = (IZalbenixApplication) mContext;
		   mZalbenixHCE = mApplication.getZalbenixManager();
	   }

	   TLLog.d("code:" + code + ", id:" + id + ", noList:" + noList.toString());
	   
       mApplication.getNetworkIO().execute(new Runnable() {
      		@Override
      		public void run() {
      		     	
      				mZalbenixHCE.setTaglessBeaconNoRegist(
      						code
      						, id
      						, noList
      						, new ZalbeNixListener() {
      					
      					@Override
      					public void onResult(final int requestCode, final int responseCode,  final String responseMessage ) {
      						try {
       							if (responseCode == 0){
       								TLLog.d("S_SUCCESS - "
       										+ "requestCode :" + requestCode
       										+ ", responseCode:" + responseCode
       										+ ", responseMessage:" + responseMessage
       										);
       								
       							}else{
    								TLLog.d("S_FAIL: - "
       										+ "requestCode :" + requestCode
       										+ ", responseCode:" + responseCode
       										+ ", responseMessage:" + responseMessage
       										);
       							}       							
      						} catch (Exception e) {
      							e.printStackTrace();
      	    				}	
       					}
	       			});
      		}
      	});
   }


   /**
    * Deletes the server registration and reports through setTaglessInOutRegistInfo: DEL_Y or DEL_N
    * by the success flag, except that a trans-in ("0") with 10056 keeps its original code and
    * message; a failed response reports the original code.
    */
   private void requestTransInOutRegistDelete(String tglsErrCd, String tglserrMsg, String transInOut) {
	   if(!isHceApplication) {
		   mApplication = (IZalbenixApplication) mContext;
		   mZalbenixHCE = mApplication.getZalbenixManager();
	   }

       mApplication.getNetworkIO().execute(new Runnable() {
      		@Override
      		public void run() {

      				mZalbenixHCE.setTaglessInOutRegistDelete(new ZalbeNixListener() {

      					@Override
      					public void onResult(final int requestCode, final int responseCode,  final String responseMessage ) {
      						try {
      							TLLog.d("S_SUCCESS - "
      									+ "requestCode :" + requestCode
      									+ ", responseCode:" + responseCode
      									+ ", responseMessage:" + responseMessage
      									);

       							if (responseCode == 0){
       								String sucessYn = new JSONObject(responseMessage).optString("sucessYn");
       								TLLog.d("sucessYn:" + sucessYn);

       								// DEL_Y marks the vehicle impossible and runs transOutSetting;
       								// DEL_N falls into the default branch, which stops the
       								// service.
       								if (sucessYn.equalsIgnoreCase("Y")) {
       									if ("0".equals(transInOut)) {
       										if ("10056".equalsIgnoreCase(tglsErrCd)) {
       											setTaglessInOutRegistInfo(tglsErrCd, tglserrMsg, "");
       										} else {
       											setTaglessInOutRegistInfo("DEL_Y",
       													"Tagless \uacb0\uc81c\uac00 \uc2e4\ud328 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.",
       													"(00-Y)");
       										}
       									} else {
       										setTaglessInOutRegistInfo("DEL_Y",
       												"\uc790\ub3d9\ud558\ucc28\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.",
       												"(01-Y)");
       									}
       								} else if ("0".equals(transInOut)) {
       									if ("10056".equalsIgnoreCase(tglsErrCd)) {
       										setTaglessInOutRegistInfo(tglsErrCd, tglserrMsg, "");
       									} else {
       										setTaglessInOutRegistInfo("DEL_N",
       												"Tagless \uacb0\uc81c\uac00 \uc2e4\ud328 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.",
       												"(00-N)");
       									}
       								} else {
       									setTaglessInOutRegistInfo("DEL_N",
       											"\uc790\ub3d9\ud558\ucc28\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.",
       											"(01-N)");
       								}
       							}else{
       								setTaglessInOutRegistInfo(tglsErrCd, tglserrMsg,
       										"(\uac70\ub798\uc0c1\ud0dc \uc0ad\uc81c\uc2e4\ud328:" + transInOut + ")");
       							}
      						} catch (Exception e) {
      							e.printStackTrace();
      							setTaglessInOutRegistInfo("EXCE_04",
      									"(\uac70\ub798\uc0c1\ud0dc \uc0ad\uc81c\uc2e4\ud328:" + transInOut + ")", "");
      	    				}
       					}
	       			});
      		}
      	});
   }

      
   /**
    * Completes a trans-in: clears previous-vehicle data, marks boarded, copies the in-out groups
    * into TLGroupMap, clears the processing flags, notifies the listener with "00" and refreshes
    * the widget. For a combined "07" request it adopts the multi code, id and scan info and clears
    * the in-out and multi maps.
    */
   private void transInSetting( ) {
	   TLLog.d("transInSetting()");
	   
	   long transInTime = System.currentTimeMillis();

	   TLTrans tlTrans = TLTrans.INSTANCE;
	   tlTrans.resetTransCodeIdPrevious();

	   TLPreference.setTaglessTransCodePrev(mContext, "");
	   TLPreference.setTaglessTransIdPrev(mContext, "");
	   
	   tlTrans.setTaglessIn(true);
	   tlTrans.setTaglessOut(false);
	   tlTrans.setTaglessInTemp(false);
	   
	   tlTrans.setTransInTime(transInTime);
	   TLPreference.setTaglessTransIn(mContext, true);
	   
	   // The in-out groups become the current trip's groups.
	   copyToTLGroupMapList();
	   
	   if("07".equals(tlTrans.getReqTransInOut())) {
		   String codeMulti = LocalPreference.getTaglessTransCodeMulti(mContext);
		   String idMulti = LocalPreference.getTaglessTransIdMulti(mContext);

		   // The multi code and id replace the stored ones only when both are non-empty.
		   if (!"".equals(codeMulti) && !"".equals(idMulti)) {
			   LocalPreference.setTaglessTransCode(mContext, codeMulti);
			   LocalPreference.setTaglessTransId(mContext, idMulti);
		   }
		   
		   tlTrans.copyLatestScanInfoMulti();

		   TLGroupMapInOut tlGroupMapInOut = TLGroupMapInOut.INSTANCE; 
		   boolean blnRetMapInOut = tlGroupMapInOut.clearTLGroupMapInOut();
		   if (!blnRetMapInOut) {
			   clearTLGroupMapInOutList();
		   }

		   TLGroupMapTrans tlGroupMapTrans = TLGroupMapTrans.INSTANCE;
		   boolean blnRetMapTrans = tlGroupMapTrans.clearTLGroupMapTrans();
		   if (!blnRetMapTrans) {
			   clearTLGroupMapTransList();
		   }
	   }
	   
	   CardService.NOW_PROCESSING_BLE = false;
	   CardService.NOW_PROCESSING_NOPENALTY = false;
	   tlTrans.setTransInOutCheck(false);
	   tlTrans.setTaglessTransProcessing(false);
	   
	   
	   TLTransHce tlTransHce = TLTransHce.INSTANCE;
	   tlTransHce.setHceTlTransProcessing(false);
	   tlTransHce.setTLTransInSetting();
	   
	   LocalPreference.setTaglessTransIn(mContext, true);
	   // A completed boarding lifts any impossible-vehicle block.
	   tlTrans.resetTransImpossibleInOutName();
	   TLPreference.setTaglessTransImpossibleName(mContext, "");

	   // Trans In Noti Bar
	   TLNotiBar.INSTANCE.refreshNotiBar(mContext);
	   
	   try {
		   //Call back
		   if (mTLCallbackListener != null) {
			   mTLCallbackListener.onTaglessTransInOutResult("00", "");
		   }
	   } catch (Exception e) {
		   e.printStackTrace();
	   }

	   // Asks TLManager to run its work processor once the trip state is final.
	   mTLManager.reqTaglessWorkProcessor(true);
	   
	   if( TLUtility.getWidgetEnable(mContext)) {

			TLLog.d("sendBroadcast Widget");
				
			TLTransCommon tlTransCommon = TLTransCommon.INSTANCE;
			// send message to Widget.
			Intent intent = new Intent(mContext, tlTransCommon.getWidgetClass());
			intent.setAction(tlTransCommon.getWidgetAction());
			mContext.sendBroadcast(intent);
		}
   }

   
   /**
    * Completes a trans-out: stores the vehicle as previous, clears trip info and timestamps, then
    * either keeps processing on for a combined "17" request, saving RSSI averages from TLGroupMap
    * and copying multi scan info, or clears all maps and flags. Notifies the listener with "01"
    * and stops the service if notifications are disabled.
    */
   private void transOutSetting( ) {
	   TLLog.d("transOutSetting()");
	   
	   TLTrans tlTrans = TLTrans.INSTANCE;
	   tlTrans.setTransCodeIdPrevious();

	   // Preference previous Code / Id 
	   TLPreference.setTaglessTransCodePrev(mContext, tlTrans.getTransCode());
	   TLPreference.setTaglessTransIdPrev(mContext, tlTrans.getTransId());

	   // hceTransName : in -> out
	   TLTransHce tlTransHce = TLTransHce.INSTANCE;
	   tlTransHce.setHceOutName(tlTrans.getTransId());
	   
	   tlTrans.setReStartIn(false);
	   tlTrans.resetTransInfo();
	   TLPreference.setTaglessTransIn(mContext, false);
	   TLPreference.setTaglessRestart(mContext, false);
	
	   long transOutTime = System.currentTimeMillis();
	   tlTrans.setTransOutTime(transOutTime);
	   tlTrans.setTransInTime(0);

	   if( "17".equals(tlTrans.getReqTransInOut()) ) {
		   // For "17" the averages come from TLGroupMap, which still holds the old vehicle's
		   // groups.
		   setTLGroupMapInOutRssiAvg(true);

		   tlTrans.resetTransInfoMulti();
		   tlTrans.copyLatestScanInfoMulti();
		   
		   // Processing flags stay on because the in half of the combined request is still
		   // pending.
		   CardService.NOW_PROCESSING_BLE = true;
		   tlTrans.setTransInOutCheck(true);
		   tlTrans.setTaglessTransProcessing(true);
	   } else {
		   // Remove TLGroupMap List
		   tlTrans.resetTransData();
		   // Otherwise the averages come from TLGroupMapInOut before the maps are cleared.
		   setTLGroupMapInOutRssiAvg(false);

		   TLGroupMapInOut tlGroupMapInOut = TLGroupMapInOut.INSTANCE;
		   boolean blnRetIn = tlGroupMapInOut.clearTLGroupMapInOut();
		   if (!blnRetIn) {
			   clearTLGroupMapInOutList();
		   }
		   
		   TLGroupMap tlGroupMap = TLGroupMap.INSTANCE; 
		   boolean blnRetOut = tlGroupMap.clearTLGroupMap();
		   if (!blnRetOut) {
			   clearTLGroupMapList();
		   }

		   TLGroupMapTrans tlGroupMapTrans = TLGroupMapTrans.INSTANCE;
		   boolean blnRetGrouptrc = tlGroupMapTrans.clearTLGroupMapTrans();
		   if (!blnRetGrouptrc) {
			   clearTLGroupMapTransList();
		   }

		   CardService.NOW_PROCESSING_BLE = false;
		   CardService.NOW_PROCESSING_NOPENALTY = false;
		   tlTrans.setTransInOutCheck(false);
		   tlTrans.setTaglessTransProcessing(false);

		   tlTransHce.setHceTlTransProcessing(false);
	   }
	   
	   tlTransHce.setTLTransOutSetting();
	   
	   LocalPreference.setTaglessTransIn(mContext, false);

	   // Trans Out Noti Bar
	   TLNotiBar.INSTANCE.refreshNotiBar(mContext);

	   try {
		   //Call back
		   if (mTLCallbackListener != null) {
			   mTLCallbackListener.onTaglessTransInOutResult("01", "");
		   }
	   } catch (Exception e) {
		   e.printStackTrace();
	   }

	   mTLManager.reqTaglessWorkProcessor(true);
	   
	   if( TLUtility.getWidgetEnable(mContext)) {

		   TLLog.d("sendBroadcast Widget");
				
		   TLTransCommon tlTransCommon = TLTransCommon.INSTANCE;
		   // send message to Widget.
		   Intent wdintent = new Intent(mContext, tlTransCommon.getWidgetClass());
		   wdintent.setAction(tlTransCommon.getWidgetAction());
		   mContext.sendBroadcast(wdintent);
	   }
	   
		if(!TLUtility.checkTaglessNotificationEnabled(mContext)) {

			TLNotificationService.getInstance().show(
					mContext,
					"Tagless \uc54c\ub9bc",
					"\ud604\uc7ac \uc571 \uc54c\ub9bc\uc774 \ucf1c\uc838 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. Tagless\ub97c \uc774\uc6a9\ud558\uae30 \uc704\ud574\uc11c\ub294 \uc571 \uc54c\ub9bc\uc774 \ucf1c\uc838\uc788\uc5b4\uc57c \ud569\ub2c8\ub2e4.",
					"",
		            false,
	                true
			);

			// Notibar options 4 and 5 stop through the external path with true; other options use
			// stopTaglessService.
			if (TLPreference.getNotibarOnOption(mContext) == 4 || TLPreference.getNotibarOnOption(mContext) == 5)
				mTLManager.stopTaglessServiceExternal(true);								
			else
				mTLManager.stopTaglessService();
		}
		
	}

   
   /**
    * Clears trip state after an NFC tag event: previous code and id become empty, times are
    * updated, trip data and the main and in-out maps are cleared, and the trans-in and restart
    * preferences are turned off.
    */
   private void transOutSettingTag( ) {
	   TLLog.d("TLManager - transOutSettingTag()");

	   String transCode = "";
	   String transId = "";
	   
	   TLTrans tlTrans = TLTrans.INSTANCE;
	   tlTrans.resetTransCodeIdPrevious();
	   
	   // Preference previous Code / Id 
	   TLPreference.setTaglessTransCodePrev(mContext, transCode);
	   TLPreference.setTaglessTransIdPrev(mContext, transId);
	   	
	   long transOutTime = System.currentTimeMillis();
	   tlTrans.setTransOutTime(transOutTime);
	   tlTrans.setTransInTime(0);
	   
	   // Reset TLGroup List
	   tlTrans.resetTransData();
	   tlTrans.resetTransInfo();
	   
	   TLGroupMap tlGroupMap = TLGroupMap.INSTANCE; 
	   boolean blnRetOut = tlGroupMap.clearTLGroupMap();
	   if (!blnRetOut) {
		   clearTLGroupMapList();
	   }
	   
	   TLGroupMapInOut tlGroupMapInOut = TLGroupMapInOut.INSTANCE;
	   boolean blnRetIn = tlGroupMapInOut.clearTLGroupMapInOut();
	   if (!blnRetIn) {
		   clearTLGroupMapInOutList();
	   }
	   
	   TLPreference.setTaglessTransIn(mContext, false);
	   TLPreference.setTaglessRestart(mContext, false);   
	   
   }

	
	/**
	 * Saves RSSI averages of groups 03, 04, 05 and 08 to preferences and TLTrans; true reads
	 * TLGroupMap, false reads TLGroupMapInOut. With several groups of one number, the last one
	 * read wins.
	 */
	private void setTLGroupMapInOutRssiAvg(boolean isGroupCopy){

		int transLength = 0;
		if(isGroupCopy){
			transLength = TLGroupMap.INSTANCE.getTLGroupMap().size();
		}else{
			transLength = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
		}

		for (int i = 0; i < transLength; i++) {

			TLGroup tlgroup = null;
			if(isGroupCopy){
				tlgroup = TLGroupMap.INSTANCE.getTLGroupMapElement(i);
			}else{
				tlgroup = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);
			}

			String tlNo = tlgroup.getNo();

			if(tlNo.equals("03")) {
				TLPreference.setTaglessTransRssiAverage3(mContext.getApplicationContext(),tlgroup.getRssiAverage());
				TLTrans.INSTANCE.setTransInRssiAvgPrev3(tlgroup.getRssiAverage());

			}else if(tlNo.equals("08")){
				TLPreference.setTaglessTransRssiAverage8(mContext.getApplicationContext(),tlgroup.getRssiAverage());
				TLTrans.INSTANCE.setTransInRssiAvgPrev8(tlgroup.getRssiAverage());

			}else if(tlNo.equals("04")){
				TLPreference.setTaglessTransRssiAverage4(mContext.getApplicationContext(),tlgroup.getRssiAverage());
				TLTrans.INSTANCE.setTransInRssiAvgPrev4(tlgroup.getRssiAverage());

			}else if(tlNo.equals("05")){
				TLPreference.setTaglessTransRssiAverage5(mContext.getApplicationContext(),tlgroup.getRssiAverage());
				TLTrans.INSTANCE.setTransInRssiAvgPrev5(tlgroup.getRssiAverage());
			}

		}

	}

	
	/**
	 * Moves the in-out groups into TLGroupMap when there are any. The main map is cleared only if
	 * it holds more than one group, so a single existing group is not cleared before the copied
	 * ones are added.
	 */
	private void copyToTLGroupMapList(){
		
		TLGroupMap tlgroupMap = TLGroupMap.INSTANCE;
		
		int transLength = tlgroupMap.getTLGroupMap().size();
		int dataSize = TLGroupMapInOut.INSTANCE.getTLGroupMapInOut().size();
		int tlgroupMapTransSize = TLGroupMapTrans.INSTANCE.getTLGroupMapTrans().size();

		TLLog.d("groupMapSize:" + transLength + ", groupMapInOutSize:" + dataSize + ", groupMapTransSize:" + tlgroupMapTransSize);
		
		if(dataSize > 0){
			
			if(transLength > 1){
				if(!tlgroupMap.clearTLGroupMap()) {
					clearTLGroupMapList();
				}
			}

			for (int i = 0; i < dataSize; i++) {

				TLGroup group = TLGroupMapInOut.INSTANCE.getTLGroupMapInOutElement(i);

				String foreignGroupKey = group.getName();
					
				TLGroupMap.INSTANCE.addTLGroupMap(foreignGroupKey, group);
					
				TLLog.d("group.getName():" + group.getName());
			}
		}
		
	}

	
	private void clearTLGroupMapList(){
		
		TLGroupMap tlgroupMap = TLGroupMap.INSTANCE;
		
		int transLength = tlgroupMap.getTLGroupMap().size();
		
		// Walks indices from last to first, clearing each group before removing it by its name.
		for (int i = transLength - 1; i >= 0; i--) {
			
			TLGroup tlgroup = tlgroupMap.getTLGroupMapElement(i);
			
			String key = tlgroup.getName();
			
			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMap Start");
			
			tlgroup.clear();
			
			tlgroupMap.removeTLGroupMap(key);
			
			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMap End");
			
		}
		
	}

	
	private void clearTLGroupMapInOutList(){
		
		TLGroupMapInOut tlgroupMapInOut = TLGroupMapInOut.INSTANCE;
		
		int transLength = tlgroupMapInOut.getTLGroupMapInOut().size();
		
		for (int i = transLength - 1; i >= 0; i--) {
			
			TLGroup tlgroup = tlgroupMapInOut.getTLGroupMapInOutElement(i);

			String key = tlgroup.getName();
			
			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMapInOut Start");
			
			tlgroup.clear();
			
			tlgroupMapInOut.removeTLGroupMapInOut(key);
			
			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMapInOut End");
			
		}
		
	}

	

	private void clearTLGroupMapTransList(){

		TLGroupMapTrans tlgroupMapTrans = TLGroupMapTrans.INSTANCE;

		int transLength = tlgroupMapTrans.getTLGroupMapTrans().size();

		for (int i = transLength - 1; i >= 0; i--) {

			TLGroup tlgroup = tlgroupMapTrans.getTLGroupMapTransElement(i);

			String key = tlgroup.getName();

			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMapTrans Start");

			tlgroup.clear();

			tlgroupMapTrans.removeTLGroupMapTrans(key);

			TLLog.d("group.getCode:" + tlgroup.getCode() + ", group.getId:" + tlgroup.getId() + ", group.getNo:" + tlgroup.getNo() + ", group.getName:" + tlgroup.getName() + " ===== TLGroupMapTrans End");

		}
		
	}

	
	/**
	 * Handles a result still processing: queues work "00" for a stored trans-in flag "0" and "01"
	 * otherwise, marks the tagless side idle and the HCE side processing, and for stored values
	 * "0" and "1" notifies and refreshes the notibar and widget.
	 */
	private void transProcessingCheck(){

		String taglessTransInOut = LocalPreference.getTaglessTransInOut(mContext);


		String strMsg = "";
		String strLowerMsg = "";

		if ("0".equalsIgnoreCase(taglessTransInOut)) {
			strMsg = "00";
			strLowerMsg = "";
		} else {
			strMsg = "01";
			strLowerMsg = "";
		}

		requestTLWorkTransCommon(strMsg, strLowerMsg);
		
		// Tagless processing is cleared while HCE processing is set true.
		TLTrans.INSTANCE.setTaglessTransProcessing(false);
		TLTransHce.INSTANCE.setHceTlTransProcessing(true);

		if ("0".equalsIgnoreCase(taglessTransInOut)) {


			TLNotificationService.getInstance().show(mContext, "Tagless 알림", "승차처리 되었습니다(Processing). 승차 후 15초 이후에 하차 가능합니다.", "", true, true);
			
			if (TLPreference.isNotibarOn(mContext)) {
				TLLog.d("refreshNotiBar");
				TLNotiBar.INSTANCE.refreshNotiBar(mContext);
			}
			
			if(TLUtility.getWidgetEnable(mContext)){
				Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
				intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
				sendBroadcast(intent);
			}
			

		} else if ("1".equalsIgnoreCase(taglessTransInOut)) {


			TLNotificationService.getInstance().show(mContext, "Tagless 알림", "하차처리 되었습니다.(Processing) Tagless 미지원 차량은 화면을 켜고 단말기에 접촉해 주세요.", "", true, true);
			
			if (TLPreference.isNotibarOn(mContext)) {
				TLLog.d("refreshNotiBar");
				TLNotiBar.INSTANCE.refreshNotiBar(mContext);
			}
			
			if(TLUtility.getWidgetEnable(mContext)){
				Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
				intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
				sendBroadcast(intent);
			}

		}

	}

	
	/**
	 * Central error handler: marks the stored transaction number's session key used, then by code
	 * stops the service, retries once, keeps running with flags cleared, or blocks the vehicle.
	 * Ends by refreshing the notibar and widget when they are enabled.
	 */
	final void setTaglessInOutRegistInfo(String tglsErrCd, String tglserrMsg, String tglserrMsgCd){
		
		TLLog.d("tglsErrCd:" + tglsErrCd + ", tglserrMsg:" + tglserrMsg + ", tglserrMsgCd:" + tglserrMsgCd);
		LocalPreference.getTaglessTransInOut(mContext);
		
		String authDataCode = LocalPreference.getTaglessMobTrNo(mContext);
		if(!"".equals(authDataCode)){
			TLUtility.checkSessionKeyUsed(authDataCode);
		}
		
		// AUTO_FAIL syncs the purse and then stops the service.
		if("AUTO_FAIL".equalsIgnoreCase(tglsErrCd)){
			// 사용중지- > tagless 중지 + off 처리
			setTaglessSyncPurseList(tglsErrCd, true);
			
			TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg+"Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.", "(AUTO_FAIL) - " +tglsErrCd, true, true);
			
		}else if(Constant.ERROR_CBAPP_00026.equalsIgnoreCase(tglsErrCd) && (TLTrans.INSTANCE.getTaglessTransProcessing() || TLTransHce.INSTANCE.getHceTlTransProcessing())){
			// 한 번 재시도 후 실패 처리
			String ReqInOut = TLTrans.INSTANCE.getReqTransInOut();
			
			// For a trans-in, the first failure resends the trans-in with the stored vehicle and
			// last scan number; the second resets the counter, syncs and stops.
			if("00".equals(ReqInOut)){
				
				if(transInOutRetry < 1){
					transInOutRetry = transInOutRetry+1;
					
					String transId = TLTrans.INSTANCE.getTransId();
					String vehicleType = TLTrans.INSTANCE.getTransCode();
					String dptTmnChbrNo = TLTrans.INSTANCE.getLatestScanNo();

					requestTransInOut(vehicleType, transId, dptTmnChbrNo, "", "0", "");

				}else{
					transInOutRetry = 0;
					
					setTaglessSyncPurseList(tglsErrCd, true);
					
					TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg+", Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다. - ", tglsErrCd, true, true);
				}
				
				
			}else{
				
				// For other requests, the first failure resends a trans-out with detail "41"; the
				// second notifies that automatic trans-out failed and clears the flags without
				// stopping.
				if(transInOutRetry < 1){
					transInOutRetry = transInOutRetry+1;
					
					String transId = TLTrans.INSTANCE.getTransId();
					String vehicleType = TLTrans.INSTANCE.getTransCode();
					String dptTmnChbrNo = TLTrans.INSTANCE.getLatestScanNo();
					
					requestTransInOut(vehicleType, transId, dptTmnChbrNo, "41", "1", "");
					
				}else{
					transInOutRetry = 0;

					setTaglessSyncPurseList(tglsErrCd, false);
					
					TLNotificationService.getInstance().show(mContext, "Tagless 알림", "자동하차를 이용할수 없습니다. 수동 하차를 이용해 주세요.", "", true, true);
					
					CardService.NOW_PROCESSING_BLE = false;
					CardService.NOW_PROCESSING_NOPENALTY = false;
					TLTrans.INSTANCE.setTransInOutCheck(false);
					TLTrans.INSTANCE.setTaglessTransProcessing(false);
					TLTransHce.INSTANCE.setHceTlTransProcessing(false);
				}
			}
			
		}else if(Constant.ERROR_CE_000309.equalsIgnoreCase(tglsErrCd)){
			// 잔액부족 중지
			setTaglessSyncPurseList(tglsErrCd, true);
			
			TLNotificationService.getInstance().show(mContext, "Tagless 알림", "잔액이 부족하여 태그리스 결제에 실패 하였습니다. 충전 후 NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다. - ", tglserrMsg, true, true);
			
		}else if("0320".equalsIgnoreCase(tglsErrCd) || "04".equalsIgnoreCase(tglsErrCd) || "REG_INFO".equalsIgnoreCase(tglsErrCd)){
			
			// Codes 0320, 04 and REG_INFO sync without stopping, show the message and clear the
			// processing flags.
			setTaglessSyncPurseList(tglsErrCd, false);

			TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg, "", true, true);

			CardService.NOW_PROCESSING_BLE = false;
			CardService.NOW_PROCESSING_NOPENALTY = false;
			TLTrans.INSTANCE.setTransInOutCheck(false);
			TLTrans.INSTANCE.setTaglessTransProcessing(false);
			TLTransHce.INSTANCE.setHceTlTransProcessing(false);
			
		}else if("HCE_10053".equalsIgnoreCase(tglsErrCd)){
			String transId = TLTrans.INSTANCE.getTransId();
			String vehicleType = TLTrans.INSTANCE.getTransCode();
			String inOutName = vehicleType+transId;
			
			TLLog.d("inOutName:" + inOutName);
			
			// The vehicle's code plus id becomes the impossible name, so onTransInMonitoring
			// ignores its beacons when sensor use is on.
			TLTrans.INSTANCE.setTransImpossibleInOutName(inOutName);
			TLPreference.setTaglessTransImpossibleName(mContext, inOutName);
			
			CardService.NOW_PROCESSING_BLE = false;
			CardService.NOW_PROCESSING_NOPENALTY = false;
			TLTrans.INSTANCE.setTransInOutCheck(false);
			TLTrans.INSTANCE.setTaglessTransProcessing(false);
			TLTransHce.INSTANCE.setHceTlTransProcessing(false);

			String ReqInOut = TLTrans.INSTANCE.getReqTransInOut();
			
			transOutSetting();
			
			// The request type read before transOutSetting is written back after it.
			TLTrans.INSTANCE.setReqTransInOut(ReqInOut);

			setTaglessSyncPurseList(tglsErrCd, false);
			
			TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg + ", NFC 태그로 사용 부탁드립니다.", "", true, true);
			
		}else if("DEL_Y".equalsIgnoreCase(tglsErrCd)){
			String transId = TLTrans.INSTANCE.getTransId();
			String vehicleType = TLTrans.INSTANCE.getTransCode();
			String inOutName = vehicleType+transId;
			
			TLLog.d("inOutName:" + inOutName);
			
			TLTrans.INSTANCE.setTransImpossibleInOutName(inOutName);
			TLPreference.setTaglessTransImpossibleName(mContext, inOutName);
			
			CardService.NOW_PROCESSING_BLE = false;
			CardService.NOW_PROCESSING_NOPENALTY = false;
			TLTrans.INSTANCE.setTransInOutCheck(false);
			TLTrans.INSTANCE.setTaglessTransProcessing(false);
			TLTransHce.INSTANCE.setHceTlTransProcessing(false);
			
			transOutSetting();

			setTaglessSyncPurseList(tglsErrCd, false);
			
			TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg + ", NFC 태그로 사용 부탁드립니다.", "", true, true);
			
		}else if("10056".equalsIgnoreCase(tglsErrCd)){
			// 10056 finishes the trip without a notification and keeps the service running.
			CardService.NOW_PROCESSING_BLE = false;
			CardService.NOW_PROCESSING_NOPENALTY = false;
			TLTrans.INSTANCE.setTransInOutCheck(false);
			TLTrans.INSTANCE.setTaglessTransProcessing(false);
			TLTransHce.INSTANCE.setHceTlTransProcessing(false);
			
			transOutSetting();
			
			setTaglessSyncPurseList(tglsErrCd, false);
			
		}else{
			
			// Any other code syncs the purse and stops the service.
			setTaglessSyncPurseList(tglsErrCd, true);
			
			TLNotificationService.getInstance().show(mContext, "Tagless 알림", tglserrMsg+", Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다. - ", tglsErrCd, true, true);
		}
		
		if (TLPreference.isNotibarOn(mContext)) {
			TLLog.d("refreshNotiBar");
			TLNotiBar.INSTANCE.refreshNotiBar(mContext);
		}
		
		if(TLUtility.getWidgetEnable(mContext)){
			Intent intent = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
			intent.setAction(TLTransCommon.INSTANCE.getWidgetAction());
			sendBroadcast(intent);
		}

	}

	
	/**
	 * After the purse sync completes, either stops the service with the code or, when boarded with
	 * sensor use and sensors unregistered, registers them again.
	 */
	private void setTaglessSyncPurseList(final String tglsErrCd, final boolean stop){
		
		TLLog.d("setTaglessSyncPurseList()");
		
		DataSyncController.syncPurseListTaglessUse(mContext, true, "", new OnDataSyncTaglessListener() {
			@Override
			public void onComplete(int requestCode, int responseCode, String responseMessage) {
				if(stop){
					stopSelfTlProcessor(tglsErrCd);
				}else{
					if(!isRegisterSensor && TLPreference.isTaglessSensorUse(mContext) && TLTrans.INSTANCE.getTaglessIn()){
						registerSensor();
					}
					
				}
			}
		});
	}


	private void setTaglessSyncPurseList(){

		TLLog.d("setTaglessSyncPurseList()");

		DataSyncController.syncPurseListTaglessUse(mContext, true, "", new OnDataSyncTaglessListener() {
			@Override
			public void onComplete(int requestCode, int responseCode, String responseMessage) {

			}
		});
	}


	/**
	 * Syncs the purse, then asks for the server status, and after that checks the last card
	 * transaction again.
	 */
	private void setTaglessSyncPurseListTrans(){

		TLLog.d("setTaglessSyncPurseList()");

		DataSyncController.syncPurseListTagless(mContext, true, new OnDataSyncListener() {
			@Override
			public void onComplete() {

				requestServerStatusTrans();

			}
		});
	}


	/**
	 * Outside the HCE application, the context must implement IZalbenixApplication, or the cast
	 * throws. Otherwise mApplication and mZalbenixHCE must already be set before this runs. The
	 * request runs on the application's network executor, not the caller's thread.
	 */
	private void requestServerStatusTrans() {

		if (!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.requestServerStatus(new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						TLLog.d("requestCode : " + requestCode + " responseCode : " + responseCode + "responseMessage : " + responseMessage);
						// Checks again with false, so a still-missing record does not start
						// another sync.
						checkTaglessTransIn(false);
					}
				});
			}
		});

	}


	private void requestServerStatus() {

		if (!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.requestServerStatus(new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						TLLog.d("requestCode : " + requestCode + " responseCode : " + responseCode + "responseMessage : " + responseMessage);
					}
				});
			}
		});

	}

	private void hceNotify(){
		// When this is not the HCE application, the context must implement IZalbenixApplication, or
		// the cast throws. Otherwise mZalbenixHCE must already be set before the listener is
		// attached.
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}
		// Each NFC in or out event from the HCE manager is forwarded with the balance as text.
		mZalbenixHCE.setOnHceServiceListener(new OnHceServiceListener() {
			@Override
			public void onNotify(String inOutString, int banEp, int amount) {
				TLLog.d("inOutString:" + inOutString + ", banEp:" + banEp + ", amount:" + amount);
				String nfcBanlance = String.valueOf(banEp);
				setTransInOutHce(inOutString, nfcBanlance);
			}
		});
	}


	/**
	 * Applies an NFC tag event. The tagless string only warns that processing, or sync for a
	 * stored flag "8", is in progress and clears restart; the in and out strings update the HCE
	 * side, clear the route id, reset trip state through transOutSettingTag and refresh the widget
	 * or notibar.
	 */
	private void setTransInOutHce(String inOutString, String nfcBanlance){
		TLLog.d("transInOut:" + inOutString);
		if (inOutString.equalsIgnoreCase("태그리스")) {
			// "8": synchronisation is in progress
			if("8".equalsIgnoreCase(LocalPreference.getTaglessTransInOut(mContext))) {
				TLNotificationService.getInstance().show(mContext, "Tagless 알림", "동기화 처리 중입니다. 잠시 후 다시 태그해 주세요.", "", false, true);
			}else {
				TLNotificationService.getInstance().show(mContext, "Tagless 알림", "태그리스 처리 중입니다. 잠시 후 다시 태그해 주세요.", "", false, true);
			}
			TLTrans.INSTANCE.setReStartIn(false);
			TLPreference.setTaglessRestart(mContext, false);
		} else {
			if (inOutString.equalsIgnoreCase("승차")) {
				TLTransHce.INSTANCE.setTransInSetting();
				LocalPreference.setTaglessTransRoutId(mContext, "");
			} else if (inOutString.equalsIgnoreCase("하차")) {
				TLTransHce.INSTANCE.setTransOutSetting();
				LocalPreference.setTaglessTransRoutId(mContext, "");

				// A tag-out while tagless-boarded records the tagless vehicle as the HCE out name.
				if (TLTrans.INSTANCE.getTaglessIn()) {
					TLTransHce.INSTANCE.setHceOutName(TLTrans.INSTANCE.getTransId());
				}
				TLTrans.INSTANCE.resetTransImpossibleInOutName();
				TLPreference.setTaglessTransImpossibleName(mContext, "");
			}

			transOutSettingTag();

			// transOutSettingTag has run; if TLTrans still reports boarded, the widget is
			// refreshed, otherwise restart is cleared.
			if (TLTrans.INSTANCE.getTaglessIn()) {
				if (TLUtility.getWidgetEnable(mContext)) {
					Intent intentWidget = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
					intentWidget.setAction(TLTransCommon.INSTANCE.getWidgetAction());
					mContext.sendBroadcast(intentWidget);
				}
			} else {
				TLTrans.INSTANCE.setReStartIn(false);
				TLPreference.setTaglessRestart(mContext, false);
			}

			if (TLPreference.isNotibarOn(mContext)) {
				if(!"".equals(nfcBanlance)) {
					TLLog.d("TLManager - refreshNotiBar Balance : " + nfcBanlance);
					TLNotiBar.INSTANCE.refreshNotiBar(mContext, nfcBanlance);
				}else{
					TLLog.d("TLManager - refreshNotiBar");
					TLNotiBar.INSTANCE.refreshNotiBar(mContext);
				}
			}
		}
	}


	/**
	 * Queues TLWorkTrans with the two strings as its "tag" input, to run only with a network
	 * connection. The unique name with REPLACE cancels any earlier work of this name that has not
	 * finished.
	 */
	private void requestTLWorkTransCommon(String transType, String taglessIn){
		// TLManager's work processor is called with false before queuing.
		mTLManager.reqTaglessWorkProcessor(false);
		TLLog.d("requestTLWorkTransCommon()  --- Start");
		TLLog.d("tag : " + transType);
		String[] strTags = {transType, taglessIn};

		WorkManager workManager = WorkManager.getInstance(mContext.getApplicationContext());
		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TLWorkTrans.class);
		Data input = new Data.Builder().putStringArray("tag", strTags).build();
		builder.setInputData(input);
		Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
		builder.setConstraints(constraints);
		workManager.enqueueUniqueWork("TLWorkTrans", ExistingWorkPolicy.REPLACE, builder.build());

		TLLog.d("requestTLWorkTransCommon() --- End");
	}


	/**
	 * Clears the processing flags and stops the service through TLManager, choosing
	 * stopTaglessServiceRegInfo for HCE_10033, 04, codes containing EXCE or a stored detail of 88
	 * or 89, and stopTaglessService otherwise.
	 */
	private void stopSelfTlProcessor(String tglsErrCd){
		TLLog.d( "stopSelfTlProcessor-tglsErrCd:" + tglsErrCd );
		CardService.NOW_PROCESSING_BLE = false;
		CardService.NOW_PROCESSING_NOPENALTY = false;

		TLTrans.INSTANCE.setTransInOutCheck(false);
		TLTrans.INSTANCE.setTaglessTransProcessing(false);
		TLTransHce.INSTANCE.setHceTlTransProcessing(false);

		mTLManager.setTLContext(mContext.getApplicationContext());
		
        String detailCode = LocalPreference.getTaglessTransDetailCode(mContext);
        TLLog.d( "detailCode:" + detailCode );
        // The "EXCE" check is a substring test, so any code containing "EXCE" (such as "EXCE_03")
        // also selects stopTaglessServiceRegInfo.
        if("HCE_10033".equalsIgnoreCase(tglsErrCd) || "04".equalsIgnoreCase(tglsErrCd) || tglsErrCd.contains("EXCE") || detailCode.equalsIgnoreCase("88") || detailCode.equalsIgnoreCase("89")) {
            mTLManager.stopTaglessServiceRegInfo();
        } else{
        	mTLManager.stopTaglessService();
        }
	}


	/**
	 * Marks tagless on, starts the foreground notification (the notibar one when enabled, after
	 * cancelling the plain notification id used otherwise), refreshes the widget and reports "Y"
	 * to TLManager.
	 */
	void startForegroundService() {
		TLTrans.INSTANCE.setTaglessOn(true);
		TLPreference.setTaglessOn(mContext, true);
		isMoitoringCheck = false;
		if (TLPreference.isNotibarOn(mContext)) {
			TLNotificationService.getInstance().cancel(mContext, 760814);
			startForeground(760719, TLNotiBar.INSTANCE.getNoti(mContext));
			
			if(TLPreference.isNotibarOn(mContext)){
				TLLog.d("refreshNotiBar");
				TLNotiBar.INSTANCE.refreshNotiBar(mContext);
			}
		} else {
			startForeground(760814, TLNotificationService.getInstance().getNoti(mContext));
		}

		if (TLUtility.getWidgetEnable(mContext)) {
			Intent intentWidget = new Intent(mContext, TLTransCommon.INSTANCE.getWidgetClass());
			intentWidget.setAction(TLTransCommon.INSTANCE.getWidgetAction());
			sendBroadcast(intentWidget);
		}
		mTLManager.setTaglessInfoRegist("Y", "");
	}


	/**
	 * Interprets a registration result. With a card number, status 01 compares the returned
	 * transaction number with the stored one and queues work by type, status 99 and some 80 errors
	 * stop the service, and otherwise public adjustment S or adjusted Y complete the trip. Without
	 * a card number only those last cases apply. Parse errors stop the service with EXCE.
	 */
	private void taglessInOutRegistInfoParsing(String strMessage) {

		try {

			JSONObject jsonResponse = new JSONObject(strMessage);

			String msg = jsonResponse.optString("msg");
			String routNm = jsonResponse.optString("routNm");
			String beaconCd = jsonResponse.optString("beaconCd");
			String beaconId = jsonResponse.optString("beaconId");
			String vhclId = jsonResponse.optString("vhclId");
			String rqstDtti = jsonResponse.optString("rqstDtti");
			String stsCd = jsonResponse.optString("stsCd");
			String trDvCd = jsonResponse.optString("trDvCd");
			String amt = jsonResponse.optString("amt");
			String trNo = jsonResponse.optString("trNo");
			String routId = jsonResponse.optString("routId");
			String crdNo = jsonResponse.optString("crdNo");
			String errorCd = jsonResponse.optString("errorCd");
			String trAdjtYn = jsonResponse.optString("trAdjtYn");
			String publicTradjYn = jsonResponse.optString("publicTradjYn");
			String tglsErrCd = jsonResponse.optString("tglsErrCd");
			String tglserrMsg = jsonResponse.optString("tglserrMsg");

			String inOut = LocalPreference
					.getTaglessTransInOut(mContext);

			TLLog.d("routNm:" + routNm + ", beaconCd:" + beaconCd
					+ "beaconId:" + beaconId + ", vhclId:" + vhclId
					+ ", rqstDtti:" + rqstDtti + ", stsCd:" + stsCd
					+ ", trDvCd:" + trDvCd + ", amt:" + amt + ", trNo:"
					+ trNo + ", routId:" + routId + ", crdNo:" + crdNo
					+ ", errorCd:" + errorCd);

			TLLog.d("tglsErrCd:" + tglsErrCd + ", tglserrMsg:"
					+ tglserrMsg + ", msg:" + msg);

			// A parsed result ends polling.
			transInOutRetry = 0;
			if (mHandlerTrans != null) {
				mHandlerTrans.removeCallbacks(transInfoCheck);
			}

			// The returned transaction number's session key is marked used.
			if (!"".equals(trNo)) {
				TLUtility.checkSessionKeyUsed(trNo);
			}

			int notiBarType = mTLManager.getTaglessNotiBarUseOption(mContext.getApplicationContext());
			if (!crdNo.equals("")) {

				TLTrans trans = TLTrans.INSTANCE;
				trans.setTaglessTransProcessing(false);
				TLTransHce.INSTANCE.setHceTlTransProcessing(false);

				String trNoPref = LocalPreference.getTaglessMobTrNo(mContext);

				if (!trNo.equals("")) {
					LocalPreference.setTaglessMobTrNoInfo(mContext,
							trNo);
				}

				if (stsCd.equals("01")) {

					String goncGofcDtlDvCd = jsonResponse
							.optString("goncGofcDtlDvCd");

					// The stored number is cut to the returned length from the right: stored
					// "0000001234" with returned "001234" becomes "001234" before comparing.
					int lenPref = trNoPref.length();
					int lenTrNo = trNo.length();

					TLLog.d("goncGofcDtlDvCd:" + goncGofcDtlDvCd
							+ ", trNo:" + trNo + ", mobTrNoPrefLength:"
							+ lenPref + ", mobTrNoLength:" + lenTrNo
							+ ", inOutPref:" + inOut);

					if (lenPref > lenTrNo) {
						trNoPref = trNoPref.substring(lenPref - lenTrNo,
								lenPref);
					}

					if (trDvCd.equals("00")) { // 승차

						// A matching number, or detail "07" for a combined request, confirms the
						// trans-in; otherwise work "99" is queued.
						if (trNo.equals(trNoPref)
								|| goncGofcDtlDvCd.equals("07")) {
							TLLog.d("Tagless 승차처리 되었습니다.");

							// Details 07 and 08 are queued as themselves; others as the type "00".
							if (goncGofcDtlDvCd.equals("07")
									|| goncGofcDtlDvCd.equals("08"))
								requestTLWorkTransCommon(goncGofcDtlDvCd, amt);
							else
								requestTLWorkTransCommon(trDvCd, amt);

							TLLog.d("routNm:" + routNm + ", vhclId:" + vhclId
									+ ", rqstDtti:" + rqstDtti + ", amt:"
									+ amt + ", routId:" + routId);

							LocalPreference.setTaglessTransRoutId(mContext,
									routId);

							if (!"".equals(amt)) {

								// Options 7 and 10 show a plain notification; otherwise a receipt
								// when route, vehicle and time are all present.
								if (notiBarType == 7 || notiBarType == 10) {
                                    TLNotificationService.getInstance().show(mContext,
                                            "Tagless 알림",
                                            "승차처리 되었습니다.",
                                            "",
                                            true, true);
                                } else {

									if (!"".equals(routNm)
											&& !"".equals(vhclId)
											&& !"".equals(rqstDtti)) {
                                        TLNotificationService.getInstance().showReceipt(mContext,
                                                routNm, vhclId, rqstDtti, amt, true);
									} else {
                                        TLNotificationService.getInstance().show(mContext,
                                                "Tagless 알림",
                                                "결제금액 : " + amt + "원, "
														+ "승차처리 되었습니다.",
                                                "(TL)",
                                                true, true);
									}

								}

							} else {
                                TLNotificationService.getInstance().show(mContext,
                                        "Tagless 알림",
                                        "승차처리 되었습니다. 승차 후 15초 이후에 하차 가능합니다.",
                                        "(01-00-TL)",
                                        true, true);
							}

						} else {
							requestTLWorkTransCommon("99", "");
						}

					} else if (trDvCd.equals("01")) { // 하차

						// Trans-out is confirmed by a matching number or detail "17"; otherwise
						// work "91" is queued.
						if (trNo.equals(trNoPref)
								|| goncGofcDtlDvCd.equals("17")) {
							TLLog.d("Tagless 하차처리 되었습니다.");

							LocalPreference.setTaglessTransRoutId(mContext,
									"");

							// An empty current code or id is filled from the returned beacon
							// fields.
							if ("".equals(trans.getTransCode())
									|| "".equals(trans.getTransId())) {
								trans.setTransCode(beaconCd);
								trans.setTransId(beaconId);
							}

							if (goncGofcDtlDvCd.equals("17"))
								requestTLWorkTransCommon(goncGofcDtlDvCd, amt);
							else
								requestTLWorkTransCommon(trDvCd, amt);

							if (notiBarType == 7 || notiBarType == 10) {
                                TLNotificationService.getInstance().show(mContext,
                                        "Tagless 알림",
                                        "환승 시 태그리스 미 지원 차량은 화면을 켜고 단말기에 접촉해주세요.",
                                        "",
                                        true, true);
                            } else {
                                TLNotificationService.getInstance().showTransOut(mContext, true);
							}

						} else {
							requestTLWorkTransCommon("91", "");
						}


					} else if (trDvCd.equals("02") || trDvCd.equals("04")) {

						// Types 02 and 04: dif comes from the previous trans type, and 2 skips the
						// first two branches; in flags "0", "9" or detail "07" queue "00" for dif
						// 0 and "01" otherwise.
						int dif = TLUtility.checkPreviousTransType(mContext);

						if (dif != 2 && ("0".equals(inOut)
								|| "9".equals(inOut) || goncGofcDtlDvCd.equals("07"))) {

							if (dif == 0) {
								requestTLWorkTransCommon("00", "");
							} else {
								requestTLWorkTransCommon("01", "");
							}

						} else if (dif != 2 && ("1".equals(inOut)
								|| "8".equals(inOut) || goncGofcDtlDvCd.equals("17"))) {
							requestTLWorkTransCommon("01", "");

						}
						else if (TLTransHce.INSTANCE.getHceIn()
								&& "0".equals(inOut)) {
							requestTLWorkTransCommon(trDvCd, "");
						} else {
							requestTLWorkTransCommon("99", "");
						}

					} else if (trDvCd.equals("03")) { // 잔액 부족
						// Type 03 queues "03" and shows the server message.
						TLLog.d("Tagless 잔액이 부족합니다..");

						requestTLWorkTransCommon(trDvCd, "");
                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                msg,
                                "(03-TL)",
                                true, true);
					}

					else {

						// Any other type syncs, notifies and stops the service with the status
						// code.
						setTaglessSyncPurseList();

                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                msg + "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.",
                                "(Etc-TL)",
                                true, true);

                        stopSelfTlProcessor(stsCd);
					}

				} else if (stsCd.equals("99")) {

					setTaglessSyncPurseList();

					if ("0".equals(inOut) || "07".equals(inOut))
                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                "태그리스 승차에 실패하였습니다. NFC 태그로 승차해 주세요." + msg,
                                "(stsCd:99)",
                                true, true);
					else
                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                "NFC 태그 또는 수동하차를 이용해 주세요." + msg,
                                "(stsCd:99)",
                                true, true);

					stopSelfTlProcessor(stsCd);

				} else if (stsCd.equals("80")) {

					// Error E0007 clears the flags and keeps running; E0023 stops; E0015 or E0024,
					// in code or message, queue "03" and warn; any other error stops.
					if ("E0007".equals(errorCd)) {

						setTaglessSyncPurseList();

						CardService.NOW_PROCESSING_BLE = false;
						CardService.NOW_PROCESSING_NOPENALTY = false;
						trans.setTransInOutCheck(false);
						trans.setTaglessTransProcessing(false);
						TLTransHce.INSTANCE.setHceTlTransProcessing(false);


						if ("1".equals(inOut) || "07".equals(inOut))
                            TLNotificationService.getInstance().show(mContext,
                                    "Tagless 알림",
                                    "승차 후 15초 이후에 하차 가능합니다.자동 하차가 안될 경우에 수동하차를 이용해 주세요.",
                                    "(01-E0007-TL)",
                                    true, true);
						else
                            TLNotificationService.getInstance().show(mContext,
                                    "Tagless 알림",
                                    "이미 처리 되었습니다.",
                                    "(00-E0007-TL)",
                                    true, true);

					} else if ("E0023".equals(errorCd)) {

						TLLog.d("msg : " + msg);

						setTaglessSyncPurseList();

                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                msg + "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.",
                                "(E0023-TL)",
                                true, true);

                        stopSelfTlProcessor(errorCd);

					}

					else if (msg.contains("E0015") || "E0015".equals(errorCd)
							|| msg.contains("E0024")
							|| "E0024".equals(errorCd)) {

						TLLog.d("msg : " + msg);

						requestTLWorkTransCommon("03", "");

                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                "잔액이 부족하여 태그리스 결제에 실패 하였습니다. 충전 후 NFC 태그 또는 Tagless On 후 재 사용 부탁드립니다.",
                                "(" + errorCd + "-TL)",
                                true, true);

					} else {

						TLLog.d("msg : " + msg);

						setTaglessSyncPurseList();

                        TLNotificationService.getInstance().show(mContext,
                                "Tagless 알림",
                                msg + "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.",
                                "(TL)",
                                true, true);

                        stopSelfTlProcessor(stsCd);

					}

				}

				else if (!"".equals(publicTradjYn)
						&& "S".equals(publicTradjYn)) {

					// Public adjustment "S" completes the trans-in or trans-out and reports 0320,
					// which keeps the service running.
					if ("0".equals(inOut)) {
						transInSetting();
						setTaglessInOutRegistInfo(
								"0320", "승차 처리 되었습니다.",
								"(0320)");
					} else {
						transOutSetting();
						setTaglessInOutRegistInfo(
								"0320",
								"환승 시 태그리스 미 지원 차량은 화면을 켜고 단말기에 접촉해주세요.",
								"(0320)");
					}
				}

				else if ("Y".equals(trAdjtYn)) {

					// Already adjusted: a trans-in reports "04" only, while a trans-out is
					// completed first.
					if ("0".equals(inOut)) {
						setTaglessInOutRegistInfo(
								"04", "이미 처리 되었습니다.",
								"(0320-00)");
					} else {
						transOutSetting();
						setTaglessInOutRegistInfo(
								"04", "이미 처리 되었습니다.",
								"(0320-01)");
					}
				}

				else {
					// Otherwise the purse is synced and the processing flags are cleared.
					setTaglessSyncPurseList();

					CardService.NOW_PROCESSING_BLE = false;
					CardService.NOW_PROCESSING_NOPENALTY = false;
					trans.setTransInOutCheck(false);
					trans.setTaglessTransProcessing(false);
					TLTransHce.INSTANCE.setHceTlTransProcessing(false);

				}

			} else {
				if (!"".equals(publicTradjYn)
						&& "S".equals(publicTradjYn)) {

					if ("0".equals(inOut)) {
						transInSetting();
						setTaglessInOutRegistInfo(
								"0320", "승차 처리 되었습니다.",
								"(0320)");
					} else {
						transOutSetting();
						setTaglessInOutRegistInfo(
								"0320",
								"환승 시 태그리스 미 지원 차량은 화면을 켜고 단말기에 접촉해주세요.",
								"(0320)");
					}
				}

				else if ("Y".equals(trAdjtYn)) {

					if ("0".equals(inOut)) {
						setTaglessInOutRegistInfo(
								"04", "이미 처리 되었습니다.",
								"(0320-00)");
					} else {
						transOutSetting();
						setTaglessInOutRegistInfo(
								"04", "이미 처리 되었습니다.",
								"(0320-01)");
					}
				}

				else {
					setTaglessSyncPurseList();

					CardService.NOW_PROCESSING_BLE = false;
					CardService.NOW_PROCESSING_NOPENALTY = false;
					TLTrans trans = TLTrans.INSTANCE;
					trans.setTransInOutCheck(false);
					trans.setTaglessTransProcessing(false);
					TLTransHce.INSTANCE.setHceTlTransProcessing(false);

				}
			}

		} catch (Exception e) {

			e.printStackTrace();

			TLLog.e(e.getMessage());
			
			setTaglessSyncPurseList();

            TLNotificationService.getInstance().show(mContext,
                    "Tagless 알림",
                    "Tagless가 Off 되었습니다. Tagless On 또는 NFC 태그로 사용 부탁드립니다.",
                    "(Exce-TL)",
                    true, true);

            // EXCE selects stopTaglessServiceRegInfo in stopSelfTlProcessor.
            stopSelfTlProcessor("EXCE");

		}

	}


	/**
	 * Decides from the last card transaction whether to restore a boarding after restart: length
	 * "34", in-out code "0" and a difference below 120 from TLUtility.getAvailableMinute set the
	 * restart flag, and anything else clears it. With no transaction and taglessOnOff true, it
	 * syncs the purse and checks again.
	 */
	private void checkTaglessTransIn(boolean taglessOnOff) {

		try {

			SQLiteHandler.INSTANCE.openSQLite(mContext);
			SQLiteHandler.INSTANCE.getTrans();

			DataTrans dataTrans = EFTrans.INSTANCE.read(0);

			// Stays -1 when no time is available, which is below 120, so a record without time
			// still meets the time condition.
			long accessTimeDiff = -1;

			if(dataTrans != null) {

				String strLength = dataTrans.getLengthString();
				String strInoutCode = TLUtility.transInOutParse(dataTrans.getInOutString());

				String currentTime = DateUtil.getNow("yyyyMMddHHmm");
				String transTime = "";

				// For the in-out code 6A83 no time is read.
				if (!strInoutCode.equals("6A83")) {
					transTime = dataTrans.getDateTime3();
				}

				if (!"".equals(transTime)) {
					accessTimeDiff = TLUtility.getAvailableMinute(currentTime, transTime);
				}


				// Example: a difference of 30 with length 34 and code 0 restores the boarding; a
				// difference of 150 clears it.
				if (strLength.equalsIgnoreCase("34") && strInoutCode.equalsIgnoreCase("0") && accessTimeDiff < 120) {
					TLTrans.INSTANCE.setReStartIn(true);
					TLPreference.setTaglessRestart(mContext, true);
					TLLog.d("setTaglessRestart - true");
				} else {
					TLTrans.INSTANCE.setReStartIn(false);
					TLPreference.setTaglessRestart(mContext, false);
					TLLog.d("setTaglessRestart - false");
				}

			} else {

				if (taglessOnOff) {
					setTaglessSyncPurseListTrans();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Ticket version of requestTransIn: without a network it only sets the flag; otherwise it sets
	 * the vehicle from the group, resets trip data and registers the ticket with the last scan
	 * number read first.
	 */
	private void requestTicket(TLGroup group) {

		TLLog.d("requestTicket");

		// 네트워크 미 연결 되어 있다면 return
		int netState = TLUtility.getNetworWifikStatus(mContext);

		if (netState == TLConstant.TYPE_NOT_CONNECTED) {

			if (!notiNetworkStatus) {
				notiNetworkStatus = true;
			}
		} else {

			TLTrans trans = TLTrans.INSTANCE;
			String scanNo = trans.getLatestScanNo();

			trans.setTransCode(group.getCode());
			trans.setTransId(group.getId());
			trans.setCheckUsbType(group.getCode(), group.getId());

			trans.resetTransData();

			// 티켓번호 요청
			requestTicketRegist(trans.getTransCode(), trans.getTransId(), scanNo);
		}
	}


	/**
	 * Registers the tagless ticket on the server and, on success, schedules the ticket info check.
	 * A failed registration is retried once.
	 */
	private void requestTicketRegist(final String code, final String id, final String lateastNo) {

		// Processing flags are set first so scans are ignored while the ticket is registered.
		CardService.NOW_PROCESSING_BLE=true;

		TLTrans mTLTrans = TLTrans.INSTANCE;

		mTLTrans.setReStartIn(false);
		mTLTrans.setTransInOutCheck(true);
		mTLTrans.setTaglessTransProcessing(true);

		this.notiNetworkStatus = false;

		// When isHceApplication is false, mContext must implement IZalbenixApplication or this cast
		// throws.
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		if(mHandlerTrans!=null) {
			mHandlerTrans.removeCallbacks(transInfoCheck);
		}

		// transBeaconNoList fills the m* arrays before the executor reads them for the request.
		transBeaconNoList(code, id, "0");
		final String rssiDb = Integer.toString(transRssiValue * -1);

		TLLog.d("code:"+code
				+ ", id:"+id
				+ ", lateastNo:"+lateastNo
				+ ", rssiDb"+rssiDb
		);

		mApplication.getNetworkIO().execute(new Runnable() {

			@Override
			public void run() {

				mZalbenixHCE.setTaglessTicketRegist(code, id, lateastNo, rssiDb, mNoList,
						mNoListTimeFirst, mNoListTime, mNoRcvCnt, mNoRssiDbCnt,
						new ZalbeNixListener() {

							@Override
							public void onResult(int requestCode, int responseCode, String responseMessage) {

								try {

									if(responseCode == 0) {

										TLLog.d("S_SUCCESS"
												+ " - requestCode :"+requestCode
												+ ", responseCode:"+responseCode
												+", responseMessage:"+responseMessage
										);

										mRequestTicketRetry=0;

										int notiBarOnOption = TLPreference.getNotibarOnOption(mContext);
										TLLog.d("notiBarOnOption:"+notiBarOnOption);
										// Options 4 and 5 turn sensor use off after a ticket
										// registration.
										if(notiBarOnOption==4
												|| notiBarOnOption==5) {
											TLTrans.INSTANCE.setSensorUse(false);
										}

										// Polls ticket info after 4 seconds.
										transInfoCheck = new transInfoRunnable();
										mHandlerTrans.postDelayed(transInfoCheck, 1000 * 4);

									} else {

										TLLog.d("S_FAIL:"
												+ " - requestCode :"+requestCode
												+ ", responseCode:"+responseCode
												+", responseMessage:"+responseMessage

										);

										JSONObject resObj = new JSONObject(responseMessage);

										String mode = resObj.optString("mode");
										String resCode = resObj.optString("code");
										String msg = resObj.optString("msg");

										TLLog.d("mode:"+mode+", code:"+resCode+", msg:"+msg);

										int DELAY_REQUEST_ONRESULT_RETRY = 1;

										// Limit 1: one immediate retry with the current TLTrans
										// vehicle and last number, then the failure notification
										// and result "03".
										if(mRequestTicketRetry<DELAY_REQUEST_ONRESULT_RETRY) {
											mRequestTicketRetry++;
											TLTrans transPa = TLTrans.INSTANCE;
											requestTicketRegist(transPa.getTransCode(), transPa.getTransId(), transPa.getLatestScanNo());
										} else {

											mRequestTicketRetry=0;

											TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
													"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
													"(Reg-N)", true, true);
											setTicketComplete("03");
										}

										TLLog.d("mRequestTicketRetry:"+mRequestTicketRetry);
									}

								} catch (Exception e) {
									e.printStackTrace();
									mRequestTicketRetry=0;
									TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
											"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
											"(EXCE_01)", true, true);
									setTicketComplete("03");
								}

							}

						});

			}

		});

	}


	/**
	 * Queries the registration state of the tagless ticket, retrying while the transaction is processing.
	 */
	private void requestTicketInfo() {

		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		if(mHandlerTrans!=null) {
			mHandlerTrans.removeCallbacks(transInfoCheck);
		}

		mApplication.getNetworkIO().execute(new Runnable() {

			@Override
			public void run() {

				mZalbenixHCE.getTaglessTicketRegistInfo(new ZalbeNixListener() {

					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {

						try{

							TLLog.d("S_SUCCESS"
									+ " - requestCode :"+requestCode
									+ ", responseCode:"+responseCode
									+", responseMessage:"+responseMessage
							);

							if(responseCode == 0) {
								JSONObject resObj = new JSONObject(responseMessage);

								// Status 2 or 3 parses the result, 0 deletes the registration, and
								// any other status fails with "03".
								String tickchkPrgStsCd = resObj.optString("ticktchkPrgStsCd");
								if(tickchkPrgStsCd.equalsIgnoreCase("2") || tickchkPrgStsCd.equalsIgnoreCase("3")) {
									taglessTicketRegistInfoParsing(responseMessage);
								} else if(tickchkPrgStsCd.equalsIgnoreCase("0")) {
									requestTicketRegistDelete();
								} else {
									TLLog.d("tglsErrCd : "+resObj.optString("tglsErrCd")+", tglserrMsg : "+resObj.optString("tglserrMsg"));
									TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
											"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
											"(Info-N)", true, true);
									setTicketComplete("03");
								}

							} else {

                                int DELAY_REQUEST_ONRESULT_RETRY = 4;
                                // Reposts the existing transInfoCheck while the counter is at most
                                // 4 and processing continues, giving up to five reposts 4 seconds
                                // apart.
                                if (mRequestTicketRetry <= DELAY_REQUEST_ONRESULT_RETRY
                                        && TLTrans.INSTANCE.getTaglessTransProcessing()) {
                                    mRequestTicketRetry++;
                                    mHandlerTrans.postDelayed(transInfoCheck, 1000 * 4);
                                } else {
                                    mRequestTicketRetry = 0;
                                    if (mHandlerTrans != null) {
                                        mHandlerTrans.removeCallbacks(transInfoCheck);
                                    }
                                    TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
                                            "\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
                                            "(REG_INFO)", true, true);
                                    setTicketComplete("03");
                                }
                            }

						} catch (Exception e) {
							e.printStackTrace();
							TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
									"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
									"(EXCE_03)", true, true);
							setTicketComplete("03");
						}
					}
				});
			}
		});
	}


	/**
	 * Deletes the tagless ticket registration; the ticket check is reported as failed either way.
	 */
	private void requestTicketRegistDelete() {

		// Either response shows the failure notification and reports "03".
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		mApplication.getNetworkIO().execute(new Runnable() {

			@Override
			public void run() {

				mZalbenixHCE.setTaglessTicketRegistDelete(new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {

						try {

							TLLog.d("S_SUCCESS"
									+ " - requestCode :"+requestCode
									+ ", responseCode:"+responseCode
									+", responseMessage:"+responseMessage
							);

							if(responseCode == 0) {
								JSONObject resultObj = new JSONObject(responseMessage);
								TLLog.d("sucessYn:"+resultObj.optString("sucessYn"));
								TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
										"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
										"(Del-Y)", true, true);
								setTicketComplete("03");
							} else {
								TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
										"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
										"(Del-N)", true, true);
								setTicketComplete("03");
							}

						} catch (Exception e) {
							e.printStackTrace();
							TLNotificationService.getInstance().show(mContext, "Tagless \uc54c\ub9bc",
									"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
									"(EXCE_04)", true, true);
							setTicketComplete("03");
						}

					}
				});

			}

		});

	}


	private void setTaglessTicketRegistInfo(String tglsErrCd, String tglserrMsg) {

		TLLog.d("tglsErrCd:"+tglsErrCd+", tglserrMsg:"+tglserrMsg);
	}


	/**
	 * Parses the ticket registration info, stores the ticket data and shows the matching notification.
	 */
	private void taglessTicketRegistInfoParsing(String responseMessage) {

		// Reads the ticket fields; a phone number is required for notifications. Status 01 with
		// type 10 stores departure, arrival, time and seat and shows the ticket; type 20 asks for
		// QR confirmation. The trDvCd value, or "03" on an exception, goes to setTicketComplete.
		String vhclId = "";
		String amt = "";
		String rqstDtti = "";
		String beaconCd = "";
		String depTime = "";
		String pushSndYn = "";
		String msg = "";
		String arrTerNm = "";
		String stsCd = "";
		String pushTtl = "";
		String celno = "";
		String appPushDvCd = "";
		String trDvCd = "";
		String depTerNm = "";
		String seatNoInfo="";
		String result;
		try {

			JSONObject resObj = new JSONObject(responseMessage);

			vhclId = resObj.optString("vhclId");
			amt = resObj.optString("amt");
			rqstDtti = resObj.optString("rqstDtti");
			beaconCd = resObj.optString("beaconCd");
			depTime = resObj.optString("depTime");
			seatNoInfo = resObj.optString("seatNoInfo");
			pushSndYn = resObj.optString("pushSndYn");
			msg = resObj.optString("msg");
			arrTerNm = resObj.optString("arrTerNm");
			stsCd = resObj.optString("stsCd");
			pushTtl = resObj.optString("pushTtl");
			celno = resObj.optString("celno");
			appPushDvCd = resObj.optString("appPushDvCd");
			trDvCd = resObj.optString("trDvCd");
			// result is set only from trDvCd or in the catch, so setTicketComplete receives the
			// raw type.
			result = trDvCd;

			depTerNm = resObj.optString("depTerNm");

			TLLog.d("vhclId:"+vhclId
					+", amt:"+amt
					+", rqstDtti:"+rqstDtti
					+", beaconCd:"+beaconCd
					+", depTime:"+depTime
					+", seatNo:"+seatNoInfo
					+", pushSndYn:"+pushSndYn
					+", msg:"+msg
					+", arriveName:"+arrTerNm
					+", stsCd:"+stsCd
					+", pushTtl:"+pushTtl
					+", celno:"+celno
					+", appPushDvCd:"+appPushDvCd
					+", trDvCd:"+trDvCd
					+", departName:"+depTerNm
					+", ticktchkPrgStsCd:"+resObj.optString("ticktchkPrgStsCd")
			);

			if(!"".equalsIgnoreCase(celno)) {

				String msgTitle = "Tagless \uc54c\ub9bc";
				String pushMsg = "\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.";
				// message shown when trDvCd is "10"
				String pushMsgEx = "";
				boolean ledBlink = true;
				boolean isWakeup = true;

				boolean ticketRestart = false;
				String seatno = "";
				String departName = "";
				String departTime = "";
				String arriveName = "";

				if("01".equalsIgnoreCase(stsCd)) {

					if("10".equalsIgnoreCase(trDvCd)) {

						seatno = seatNoInfo;
						seatno = TLUtility.splitSeatNoInfo(seatno);

						departName = depTerNm;
						departTime = depTime;
						arriveName = arrTerNm;

						if(!"".equals(departTime)) {
							// A departure time "0930" becomes "09 : 30"; at least four characters
							// are needed.
							departTime = departTime.substring(0,2) + " : " + departTime.substring(2,4);
						} else {
							departTime = "";
						}

						ticketRestart = true;

						TLPreference.setTaglessTicketDepartName(mContext, departName);
						TLPreference.setTaglessTicketArriveName(mContext, arriveName);
						TLPreference.setTaglessTicketDepartTime(mContext, departTime);
						TLPreference.setTaglessTicketSeatNo(mContext, seatno);
						TLPreference.setTaglessTicketResult(mContext, ticketRestart);

						if(!"".equals(msg) && msg!=null && !"".equals(departTime)) {
							// 정상 발권 팝업 호출
							TLNotificationService.getInstance().showTicket(mContext, msg,
									departName, arriveName, departTime, seatno, true);
							pushMsgEx = "";
						} else {
							pushMsgEx = "태그리스로 전자승차권이 검표되었습니다.";
						}
						pushMsg = "";

					} else if("20".equalsIgnoreCase(trDvCd)) {
						pushMsg = "전자승차권 확인 또는 QR 검표 확인 부탁드립니다.";

					}

				} else if("77".equalsIgnoreCase(stsCd)) {

					pushMsg = "";
					pushMsgEx = "";


				} else if("99".equalsIgnoreCase(stsCd)) {

					if("94".equalsIgnoreCase(trDvCd)) {

					}

				} else if("80".equalsIgnoreCase(stsCd)) {

				}


				String subTitle = "";
				// For types other than 10 the fallback text and a status subtitle are used; for
				// type 10 only pushMsgEx, which is empty after a popup.
				if(!"10".equalsIgnoreCase(trDvCd)) {

					if("".equals(msg) || msg==null) {
						msg = pushMsg;
					}

					subTitle = "("+stsCd+":"+trDvCd+")";
				} else {
					msg = pushMsgEx;
				}

				TLLog.d("pushMsg:"+msg);

				// No notification is shown for an empty message, such as status 77.
				if(!"".equals(msg)) {
					TLNotificationService.getInstance().show(mContext, msgTitle, msg, subTitle, ledBlink, isWakeup);
				}

				TLLog.d("trDvCd:"+trDvCd);

			} else {

				TLNotificationService.getInstance().show(mContext,  "Tagless \uc54c\ub9bc",
						"\ud0dc\uadf8\ub9ac\uc2a4\ub85c \uc804\uc790\uc2b9\ucc28\uad8c \uac80\ud45c\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. QR \ucf54\ub4dc\ub85c \uac80\ud45c\ud574 \uc8fc\uc138\uc694.",
						"(trDvCd-null)", true, true);
			}

		} catch(Exception e) {
			e.printStackTrace();
			TLLog.e(e.getMessage());
			TLNotificationService.getInstance().show(mContext,  "Tagless \uc54c\ub9bc",
					"Tagless\ub97c \uc0ac\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. QR\ucf54\ub4dc \uac80\ud45c \ub610\ub294 Tagless On \ud6c4 \uc7ac \uc0ac\uc6a9 \ubd80\ud0c1\ub4dc\ub9bd\ub2c8\ub2e4.",
					"(Exce)", true, true);
			result = "03";
		}

		setTicketComplete(result);
	}


	/**
	 * Whether the given trans id matches the previous one and the ticket time difference is within the limit.
	 */
	private boolean isSameTicketChecked(final String transId) {

		// Compares the current and stored ticket times as 14-digit yyyyMMddHHmmss numbers. Within
		// one day 60000 spans six hours (a suffix of 100000 to 160000), and across midnight the
		// difference jumps past it (suffix 235959 to the next day's 000000 gives 764041).
		String transIdPrev = TLPreference.getTaglessTransIdPrev(mContext);
		TLLog.d("transIdPrev:"+transIdPrev);
		if(transIdPrev.equalsIgnoreCase(transId)) {
			String nowTime = DateUtil.getNow("yyyyMMddHHmmss");
			String ticketTimePrev = LocalPreference.getTaglessTicketTime(mContext);
			long time = Long.parseLong(nowTime);
			long timePrev = Long.parseLong(ticketTimePrev);
			long diffTime = time - timePrev;
			TLLog.d("nowTime:"+nowTime
					+", ticketTimePrev:"+ticketTimePrev
					+", time:"+time
					+", timePrev:"+timePrev
					+", diffTime:"+diffTime
			);
			if(diffTime<=60000L) {
				return true;
			}
		}


		return false;
	}


	/**
	 * Reports the ticket result and either resets the transaction or stops the tagless service.
	 */
	private void setTicketComplete(final String result) {

		// Reports the result to the TLManager listener; options 4 and 5 stop the service if it is
		// running, other options clear the ticket trip through ticketCompleteSetting.
		int notiBarOnOption = TLPreference.getNotibarOnOption(mContext);

		TLCallbackListener tlCallbackListener = mTLManager.getTLCallbackListener();
		if(tlCallbackListener != null) {
			tlCallbackListener.onTaglessTicketResult(result);
		}

		if(notiBarOnOption == 4
				|| notiBarOnOption == 5) {

			if(mTLManager.getTaglessService()) {
				mTLManager.stopTaglessServiceExternal(true);
			}

		} else {

			ticketCompleteSetting();

		}

	}


	/**
	 * Stores the finished transaction as previous and clears the transaction state.
	 */
	private void ticketCompleteSetting() {

		// Stores the vehicle as previous, saves in-out RSSI averages, resets trip data, clears the
		// main and in-out maps, turns off the trans-in and restart preferences and clears all
		// processing flags.
		TLLog.d("ticketCompleteSetting()");

		TLTrans trans = TLTrans.INSTANCE;
		trans.setTransCodeIdPrevious();

		TLPreference.setTaglessTransCodePrev(mContext, trans.getTransCode());
		TLPreference.setTaglessTransIdPrev(mContext, trans.getTransId());

		setTLGroupMapInOutRssiAvg(false);

		TLTransHce.INSTANCE.setHceOutName(trans.getTransId());

		trans.setReStartIn(false);
		trans.resetTransData();
		trans.resetTransInfo();

		if(!TLGroupMap.INSTANCE.clearTLGroupMap()) {
			clearTLGroupMapList();
		}
		if(!TLGroupMapInOut.INSTANCE.clearTLGroupMapInOut()) {
			clearTLGroupMapInOutList();
		}

		TLPreference.setTaglessTransIn(mContext, false);
		TLPreference.setTaglessRestart(mContext, false);

		trans.setTransOutTime(System.currentTimeMillis());
		trans.setTransInTime(0);

		CardService.NOW_PROCESSING_BLE=false;
		CardService.NOW_PROCESSING_NOPENALTY=false;

		trans.setTransInOutCheck(false);

		trans.setTaglessTransProcessing(false);
		TLTransHce.INSTANCE.setHceTlTransProcessing(false);
		TLTransHce.INSTANCE.setTLTransOutSetting();

		TLNotiBar.INSTANCE.refreshNotiBar(mContext);
	}


    /**
     * Fetches route and station info for a beacon. On success the code plus id is stored as
     * transInfoPrev so the same beacon does not trigger again; the listener gets the fields, empty
     * on failure, and transInOutCheck is cleared.
     */
    private void requestTaglessBusInfo(String rDomainName, String rStationName){
        // Outside the HCE application, mContext must be an IZalbenixApplication or this cast
        // throws. Otherwise mApplication and mZalbenixHCE must already be set.
        if(!isHceApplication) {
            mApplication = (IZalbenixApplication) mContext;
            mZalbenixHCE = mApplication.getZalbenixManager();
        }
        if(mHandlerTrans != null) mHandlerTrans.removeCallbacks(transInfoCheck);
        TLLog.d("code:" + rDomainName + ", id:" + rStationName);
        mApplication.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                mZalbenixHCE.getTaglessBusInfo(rDomainName, rStationName, new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        try{
                            String routId = "";
                            String routNm = "";
                            String sttnId = "";
                            String sttnNm = "";
                            String rqstDtti = "";

                            if(responseCode == 0){//S_SUCCESS
                                TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                                JSONObject jObject = new JSONObject(responseMessage);
                                routId = jObject.optString("routId");
                                routNm = jObject.optString("routNm");
                                sttnId = jObject.optString("sttnId");
                                sttnNm = jObject.optString("sttnNm");
                                rqstDtti = jObject.optString("rqstDtti");

                                TLPreference.setTaglessTransInfoPrev(getApplicationContext(), rDomainName+rStationName);
                                transInfoPrev = rDomainName+rStationName;

                                TLLog.d("code:"+rDomainName+", id:"+ rStationName+", transInfoPrev:"+transInfoPrev);
                            }
                            else{//S_FAIL
                                TLLog.d("S_FAIL: - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                            }
                            TLLog.d("routId:" + routId + ", routNm:" + routNm + ", sttnId:" + sttnId + ", sttnNm:" + sttnNm + ", rqstDtti:" + rqstDtti);

                            if (mTLManager == null || mTLCallbackListener == null) {
                                mTLManager = TLManager.getInstance(getApplicationContext());
                                mTLManager.setTLContext(getApplicationContext());
                                mTLCallbackListener = mTLManager.getTLCallbackListener();
                            }
                            mTLCallbackListener.onTaglessBusInfo(routId, routNm, sttnId, sttnNm, rqstDtti);
                            TLTrans.INSTANCE.setTransInOutCheck(false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Reports PowerManager.isInteractive.
     */
    private boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean screenOn = powerManager.isInteractive();
        TLLog.d("screenOn:" + screenOn);
        return screenOn;
    }

    /**
     * Advertises a legacy non-connectable set with the service UUID and device name, and the card
     * data as manufacturer data id 1 in the scan response. Requires API 26; below it nothing is
     * started. Skipped when Bluetooth is off or multiple advertisement is unsupported.
     */
    public void onBleAdvertisingMetro(String deviceName1, String cardNumMetro, String balanceMetro, String uuidMetro, String dataMetro) {
        mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        String bTAddress = TLUtility.getReplaceAdderess(mBluetoothAdapter.getAddress());
        String deviceName2 = mBluetoothAdapter.getName();
        int advTxPower = TLPreference.getTaglessMetroAdvertisingTxPower(getApplicationContext());
        TLLog.d("bTAddress1:" + bTAddress + ", deviceName2:" + deviceName2 + ", advTxPower:" + advTxPower);

        TLPreference.setTaglessBluetoothAddress(getApplicationContext(), bTAddress);
        TLPreference.setTaglessBluetoothDeviceName(getApplicationContext(), deviceName2);
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            // Bluetooth is disabled
        } else if (!mBluetoothAdapter.isMultipleAdvertisementSupported()) {
            // Not Support Multiple Advertisement
        } else {
            mAdvertiser = BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Interval 160 in 0.625 ms units gives 100 ms; tx power comes from preferences.
                mAdvertisingSetParameters = new AdvertisingSetParameters.Builder().setLegacyMode(true).setConnectable(false).setInterval(160).setTxPowerLevel(advTxPower).build();
            }
            advertisingUuid = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
            final ParcelUuid parcelUuid = new ParcelUuid(UUID.fromString(advertisingUuid));
            // Empty or "0" data is replaced with the card number and balance stored for metro.
            if("".equals(advertisingData) || "0".equals(advertisingData)){
                advertisingData = LocalPreference.getTaglessMetroCardNum(mContext) + LocalPreference.getTaglessMetroBalance(mContext);
            }
            TLLog.d("AdvertisingUuid:"+advertisingUuid+", AdvertisingData:"+advertisingData);

            final byte[] sendData = advertisingData.getBytes(Charset.forName("UTF-8"));
            final AdvertiseData advertiseData = new AdvertiseData.Builder().addServiceUuid(parcelUuid).setIncludeDeviceName(true).build();
            AdvertiseData scanResponseData = new AdvertiseData.Builder().addManufacturerData(1,sendData).build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAdvertisingSetCallback = new AdvertisingSetCallback() {
                    @Override
                    public void onAdvertisingSetStarted(AdvertisingSet advertisingSet, int txPower, int status) {
                        super.onAdvertisingSetStarted(advertisingSet, txPower, status);
                        TLLog.d("onAdvertisingSetStarted() - txPower:" + txPower + ", status:" + status);
                        // On start the data is set again on the set and isAdvertising becomes
                        // true.
                        advertisingSet.setAdvertisingData(new AdvertiseData.Builder().addServiceUuid(parcelUuid).setIncludeDeviceName(true).build());
                        advertisingSet.setScanResponseData(new AdvertiseData.Builder().addManufacturerData(1, sendData).build());
                        isAdvertising = true;
                        TLLog.d("bTAddress2:" + TLUtility.getReplaceAdderess(mBluetoothAdapter.getAddress()) + ", deviceName2:" + mBluetoothAdapter.getName());
                    }

                    @Override
                    public void onAdvertisingSetStopped(AdvertisingSet advertisingSet) {
                        super.onAdvertisingSetStopped(advertisingSet);
                        TLLog.d( "onAdvertisingSetStopped()");
                        // When the set stops, the advertising state is cleared.
                        finalProcessorAdvertising();
                    }

                    @Override
                    public void onAdvertisingEnabled(AdvertisingSet advertisingSet, boolean enable, int status) {
                        super.onAdvertisingEnabled(advertisingSet, enable, status);
                        TLLog.d( "onAdvertisingEnabled() - enable:" + enable + ", status:" + status);
                    }

                    @Override
                    public void onAdvertisingDataSet(AdvertisingSet advertisingSet, int status) {
                        super.onAdvertisingDataSet(advertisingSet, status);
                        TLLog.d( "onAdvertisingDataSet() - status:" + status);
                    }

                    @Override
                    public void onScanResponseDataSet(AdvertisingSet advertisingSet, int status) {
                        super.onScanResponseDataSet(advertisingSet, status);
                        TLLog.d( "onScanResponseDataSet() - status:" + status);
                    }

                    @Override
                    public void onAdvertisingParametersUpdated(AdvertisingSet advertisingSet, int txPower, int status) {
                        super.onAdvertisingParametersUpdated(advertisingSet, txPower, status);
                        TLLog.d( "onAdvertisingParametersUpdated() - txPower:" + txPower + ", status:" + status);
                    }

                    @Override
                    public void onPeriodicAdvertisingParametersUpdated(AdvertisingSet advertisingSet, int status) {
                        super.onPeriodicAdvertisingParametersUpdated(advertisingSet, status);
                        TLLog.d( "onPeriodicAdvertisingParametersUpdated() - status:" + status);
                    }

                    @Override
                    public void onPeriodicAdvertisingDataSet(AdvertisingSet advertisingSet, int status) {
                        super.onPeriodicAdvertisingDataSet(advertisingSet, status);
                        TLLog.d( "onPeriodicAdvertisingDataSet() - status:" + status);
                    }

                    @Override
                    public void onPeriodicAdvertisingEnabled(AdvertisingSet advertisingSet, boolean enable, int status) {
                        super.onPeriodicAdvertisingEnabled(advertisingSet, enable, status);
                        TLLog.d( "onPeriodicAdvertisingEnabled() - enable:" + enable + ", status:" + status);
                    }
                };
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAdvertiser.startAdvertisingSet(mAdvertisingSetParameters, advertiseData, scanResponseData, null, null, mAdvertisingSetCallback);
            }
        }
    }

    /**
     * Stops the advertising set if one is running and clears isFirstUwbCon; exceptions are
     * printed.
     */
    private void finalProcessorAdvertising() {
        try {
            isFirstUwbCon = false;
            if(isAdvertising){
                isAdvertising = false;
                TLLog.d("finalProcessorAdvertising");
                mAdvertiser.stopAdvertisingSet(mAdvertisingSetCallback);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs the manufacturer data as hex and the UUID, major and minor at offsets 2 to 17, 18 to 19
     * and 20 to 21; the array must hold at least 22 bytes or arraycopy throws.
     */
    private void iBeaconParse(byte[] manufacturerData){
        byte[] uuidArray = new byte[16];          // 16 bytes, 32hex
        byte[] majorIdArray = new byte[2];        // 2 bytes, 4hex
        byte[] minorIdArray = new byte[2];          // 2 bytes, 4hex
        byte[] manufacturerDataArray = new byte[manufacturerData.length];

        System.arraycopy(manufacturerData, 0, manufacturerDataArray, 0, manufacturerData.length);
        String iBeaconData = bytesToHex(manufacturerDataArray);

        System.arraycopy(manufacturerData, 2, uuidArray, 0, 16);
        String uuid = bytesToHex(uuidArray);

        System.arraycopy(manufacturerData, 18, majorIdArray, 0, 2);
        String majorId = bytesToHex(majorIdArray);

        System.arraycopy(manufacturerData, 20, minorIdArray, 0, 2);
        String minorId = bytesToHex(minorIdArray);
        TLLog.d( "############### iBeaconData:"+iBeaconData);
        TLLog.e("############### uuid:"+uuid+", major:"+majorId+", minor:"+minorId);
    }


    private String bytesToHex(byte[] bytes) {
        //바이트 배열을 16진수 문자열로 변경
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // Two hex characters per byte: the bytes 0x0A and 0xFF give "0aff".
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;        //0xFF 255 비트 플래그를 의미한다. 비트연산으로 얻어진 값은 언제나 int가 됨.
            hexChars[j * 2] = hexArray[v >>> 4];    // high nibble
            hexChars[j * 2 + 1] = hexArray[v & 0x0F]; // low nibble
        }
        return new String(hexChars);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs the delayed trans-out confirmation. For 11 and 71 to 74 it sends the code only if
     * TLTrans finds 3000 passed since the time recorded before posting; 99 restarts the scan;
     * anything else, including a failed time check, registers again the sensors stopped when it
     * was scheduled.
     */
    class transOutRunnable implements Runnable{
        @Override
        public void run() {
            if(mHandlerTransOut != null) mHandlerTransOut.removeCallbacks(transOutCheck);
            long currentTime = System.currentTimeMillis();
            if(transOutType == 11 && TLTrans.INSTANCE.isTransOutCheckTime(3000L, currentTime)){
                TLLog.d(">>>>> transOutRunnable - TRANS-OUT:11");
                requestTransOut("11");
            } else if(transOutType == 71 && TLTrans.INSTANCE.isTransOutCheckTime(3000L, currentTime)){
                requestTransOut("71");
                TLLog.d(">>>>> transOutRunnable - TRANS-OUT:71");
            } else if(transOutType == 72 && TLTrans.INSTANCE.isTransOutCheckTime(3000L, currentTime)){
                TLLog.d(">>>>> transOutRunnable - TRANS-OUT:72");
                requestTransOut("72");
            } else if(transOutType == 73 && TLTrans.INSTANCE.isTransOutCheckTime(3000L, currentTime)){
                TLLog.d(">>>>> transOutRunnable - TRANS-OUT:73");
                requestTransOut("73");
            } else if(transOutType == 74 && TLTrans.INSTANCE.isTransOutCheckTime(3000L, currentTime)){
                TLLog.d(">>>>> transOutRunnable - TRANS-OUT:74");
                requestTransOut("74");
            } else if(transOutType == 99){
                transOutType = 0;
                bindBleSelf(1);
            } else {
                TLLog.d(">>>>> transOutRunnable - registerSensor");
                registerSensor();
            }
        }
    }

    /**
     * Polls the request result. When neither side is processing, it cancels one notification for a
     * temporary trans-in of type "09" and stops; otherwise it queries ticket info for code 03 or
     * in-out info for other codes.
     */
    class transInfoRunnable implements Runnable{

        @Override
        public void run() {
            TLTrans tlTrans = TLTrans.INSTANCE;
            if(!tlTrans.getTaglessTransProcessing() && !TLTransHce.INSTANCE.getHceTlTransProcessing()){
                TLLog.d("getTaglessTransProcessing : false, 푸시처리됨");
                if(tlTrans.getTaglessInTemp() && "09".equals(tlTrans.getReqTransInOut())){
                    TLNotificationService notification = TLNotificationService.getInstance();
                    notification.cancel(mContext, 800522);
                }
                if(mHandlerTrans != null) mHandlerTrans.removeCallbacks(transInfoCheck);
            }
            else{
                if (tlTrans.getTransCode().equalsIgnoreCase("03")) {
                    requestTicketInfo();
                } else {
                    requestTransInOutInfo();
                }
            }
        }
    }

    /**
     * Runs 4 seconds after a setting goes off and checks GPS, then network, then Bluetooth for a
     * boarded rider; only the first matching case acts, stopping the scan and marking TLTrans so
     * the on event can rescan. Removes itself at the end.
     */
    class checkSettingsRunnable implements Runnable {

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            TLLog.d("networkOff : " + networkOff);
            if(!TLUtility.getGpsStatus(mContext) && TLTrans.INSTANCE.isGpsOffStartTime(currentTime)) {
                TLNotificationService notification = TLNotificationService.getInstance();
                notification.show(mContext, "Tagless 알림", "Google 정책상 블루투스 스캔은 GPS On 상태에서만 가능합니다. GPS On 으로 설정 후 이용해 주세요.",
                        "", false, true);
                TLTrans.INSTANCE.setGpsOff(true);
                bindBleSelf(0);
            } else if(networkOff && TLTrans.INSTANCE.isNetworkOffStartTime(currentTime)){
                TLLog.d("networkOff : " + networkOff);
                int networkType = TLUtility.getNetworWifikStatus(mContext);
                TLLog.d("networkType : " + networkType);
                if(networkType == TLConstant.TYPE_NOT_CONNECTED) {
                    TLTrans.INSTANCE.setNetworkOff(true);
                    bindBleSelf(0);
                }
            } else if(bluetoothOff && TLTrans.INSTANCE.getTaglessIn() && TLTrans.INSTANCE.isBluetoothOffStartTime(currentTime)){
                TLLog.d("bluetoothOff : " + bluetoothOff);
                TLNotificationService notification = TLNotificationService.getInstance();
                notification.show(mContext, "Tagless 알림", "Tagless는 Bluetooth On 상태에서 가능합니다. Bluetooth On 후 사용해 주세요.",
                        "", false, true);
                TLTrans.INSTANCE.setBluetoothOff(true);
                bindBleSelf(0);
            }
            if(mHandlerCheckSettings != null) mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);
        }
    }

    /**
     * Handler mapping message codes: -1 and 3 stop the scan, 2 starts it, 1 matches the scan to
     * the Bluetooth state, and 6, 7 and 8 run the GPS, network and Bluetooth off checks.
     */
    private class EventScanner extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1: { // finish
                    bindBleSelf(0);
                    TLLog.d("MESSAGE_FINISH - BindStatus:" + mBindStatus);
                    break;
                }
                case 1: // process
                    if (!TLUtility.getBluetoothStatus(mContext)){
                        if(mBindStatus){
                            bindBleSelf(0);
                            TLLog.d("MESSAGE_PROCESS - 스캐너 연결 끊음 - BindStatus:" + mBindStatus);
                        }
                    } else {
                        if(!mBindStatus) {
                            bindBleSelf(1);
                            TLLog.d("MESSAGE_PROCESS - 스캐너 연결됨 - BindStatus:" + mBindStatus);
                        }
                    }
                    break;
                case 3: // BLE unbind
                    TLLog.d("MESSAGE_BLE_UNBIND - BindStatus:" + mBindStatus);
                    bindBleSelf(0);
                    break;
                case 2: // BLE bind
                    TLLog.d("MESSAGE_BLE_BIND - BindStatus:" + mBindStatus);
                    bindBleSelf(1);
                    break;
                case 6: // GPS off
                    gpsOffSetting();
                    break;
                case 7: // network off
                    networkOffSetting();
                    break;
                case 8: // Bluetooth off
                    bluetoothOffSetting();
                    break;

            }
        }
    }
}
