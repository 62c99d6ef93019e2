package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertisingSet;
import android.bluetooth.le.AdvertisingSetCallback;
import android.bluetooth.le.AdvertisingSetParameters;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.PowerManager;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLConstant;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;

import java.nio.charset.Charset;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Tagless processing service: Bluetooth LE advertising setup and teardown,
 * scheduled runnables that poll transaction state and device settings, and
 * the message handler that binds or unbinds BLE.
 */
public class TLProcessorCommon extends Service implements SensorEventListener{
    Context mContext = null;
    private IZalbenixApplication mApplication;
    ZalbenixHceInterface mZalbenixHCE;
    private boolean isHceApplication;

    private Handler mHandlerTransUwb;
    private transInfoUwbRunnable transInfoCheckUwb = null;

    Handler mHandlerTrans;
    transInfoRunnable transInfoCheck = null;

    private Handler mHandlerTransOut;
    private transOutRunnable transOutCheck = null;
    private Handler mHandlerCheckSettings;
    private checkSettingsRunnable checkSettingsRunnable = null;
    private TLCallbackListener mTLCallbackListener = null;
    private TLManager mTLManager;

    private boolean mBindStatus = false;
    /**
     * Handled values are 0, 11, 71–74 and 99; see transOutRunnable.
     */
    int transOutType = 0;
    /**
     * Holds domain name and station name joined with no separator. "AB"+"1" and "A"+"B1" both give
     * "AB1", so two different pairs can compare equal.
     */
    private String transInfoPrev = "";
    /**
     * Static, so both flags are shared by every instance of this class and outlive any one service
     * instance.
     */
    private static boolean networkOff = false;
    private static boolean bluetoothOff = false;
    private BluetoothLeAdvertiser mAdvertiser = null;
    private AdvertisingSetCallback mAdvertisingSetCallback = null;
    private AdvertisingSetParameters mAdvertisingSetParameters = null;

    private BluetoothAdapter mBluetoothAdapter;
    private String advertisingData = "";
    private String advertisingUuid = "";
    private boolean isAdvertising = false;
    private boolean isFirstUwbCon = false;

    private void requestTaglessBusInfo(String rDomainName, String rStationName){
        // Outside the HCE application, mContext must be an IZalbenixApplication or this cast
        // throws. Otherwise mApplication and mZalbenixHCE must already be set.
        if(!isHceApplication) {
            mApplication = (IZalbenixApplication) mContext;
            mZalbenixHCE = mApplication.getZalbenixManager();
        }
        // Stops the transaction polling before the bus-info request goes out.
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

                                // Saved only on success. On failure the previous value stays.
                                TLPreference.setTaglessTransInfoPrev(getApplicationContext(), rDomainName+rStationName);
                                transInfoPrev = rDomainName+rStationName;

                                TLLog.d("code:"+rDomainName+", id:"+ rStationName+", transInfoPrev:"+transInfoPrev);
                            }
                            else{//S_FAIL
                                TLLog.d("S_FAIL: - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
                            }
                            // On failure the five fields stay empty strings and are still passed
                            // to the listener below.
                            TLLog.d("routId:" + routId + ", routNm:" + routNm + ", sttnId:" + sttnId + ", sttnNm:" + sttnNm + ", rqstDtti:" + rqstDtti);

                            // Fetches the manager and listener lazily, and again if either is
                            // still null.
                            if (mTLManager == null || mTLCallbackListener == null) {
                                mTLManager = TLManager.getInstance(getApplicationContext());
                                mTLManager.setTLContext(getApplicationContext());
                                mTLCallbackListener = mTLManager.getTLCallbackListener();
                            }
                            mTLCallbackListener.onTaglessBusInfo(routId, routNm, sttnId, sttnNm, rqstDtti);
                            // Skipped when the callback throws, because the catch below swallows
                            // the exception.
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
     * Reports whether the device is interactive, which covers more than the display being lit.
     */
    private boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean screenOn = powerManager.isInteractive();
        TLLog.d("screenOn:" + screenOn);
        return screenOn;
    }
    public void onBleAdvertisingMetro(String deviceName1, String cardNumMetro, String balanceMetro, String uuidMetro, String dataMetro) {
        mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        String bTAddress = TLUtility.getReplaceAdderess(mBluetoothAdapter.getAddress());
        String deviceName2 = mBluetoothAdapter.getName();
        int advTxPower = TLPreference.getTaglessMetroAdvertisingTxPower(getApplicationContext());
        TLLog.d("bTAddress1:" + bTAddress + ", deviceName2:" + deviceName2 + ", advTxPower:" + advTxPower);

        // Address and name are stored even when the checks below stop advertising.
        TLPreference.setTaglessBluetoothAddress(getApplicationContext(), bTAddress);
        TLPreference.setTaglessBluetoothDeviceName(getApplicationContext(), deviceName2);
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            // Bluetooth is disabled
        } else if (!mBluetoothAdapter.isMultipleAdvertisementSupported()) {
            // Not Support Multiple Advertisement
        } else {
            mAdvertiser = BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The interval is in 0.625 ms units, so 160 gives 100 ms. Legacy mode and
                // non-connectable keep the set in the classic advertising format.
                mAdvertisingSetParameters = new AdvertisingSetParameters.Builder().setLegacyMode(true).setConnectable(false).setInterval(160).setTxPowerLevel(advTxPower).build();
            }
            advertisingUuid = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
            final ParcelUuid parcelUuid = new ParcelUuid(UUID.fromString(advertisingUuid));
            // Rebuilt from preferences only when empty or "0". Any other earlier value is reused
            // as is.
            if("".equals(advertisingData) || "0".equals(advertisingData)){
                // Card number and balance are joined with no separator.
                advertisingData = LocalPreference.getTaglessMetroCardNum(mContext) + LocalPreference.getTaglessMetroBalance(mContext);
            }
            TLLog.d("AdvertisingUuid:"+advertisingUuid+", AdvertisingData:"+advertisingData);

            // Legacy advertising carries at most 31 bytes per packet. Manufacturer data adds 4
            // bytes of header, so about 27 bytes of this string fit.
            final byte[] sendData = advertisingData.getBytes(Charset.forName("UTF-8"));
            final AdvertiseData advertiseData = new AdvertiseData.Builder().addServiceUuid(parcelUuid).setIncludeDeviceName(true).build();
            AdvertiseData scanResponseData = new AdvertiseData.Builder().addManufacturerData(1,sendData).build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAdvertisingSetCallback = new AdvertisingSetCallback() {
                    @Override
                    public void onAdvertisingSetStarted(AdvertisingSet advertisingSet, int txPower, int status) {
                        super.onAdvertisingSetStarted(advertisingSet, txPower, status);
                        TLLog.d("onAdvertisingSetStarted() - txPower:" + txPower + ", status:" + status);
                        advertisingSet.setAdvertisingData(new AdvertiseData.Builder().addServiceUuid(parcelUuid).setIncludeDeviceName(true).build());
                        advertisingSet.setScanResponseData(new AdvertiseData.Builder().addManufacturerData(1, sendData).build());
                        // Only set here, so finalProcessorAdvertising() stops the set only after
                        // it has actually started.
                        isAdvertising = true;
                        TLLog.d("bTAddress2:" + TLUtility.getReplaceAdderess(mBluetoothAdapter.getAddress()) + ", deviceName2:" + mBluetoothAdapter.getName());
                    }

                    @Override
                    public void onAdvertisingSetStopped(AdvertisingSet advertisingSet) {
                        super.onAdvertisingSetStopped(advertisingSet);
                        TLLog.d( "onAdvertisingSetStopped()");
                        // Safe to reach twice: the isAdvertising check lets only the first call
                        // stop the set.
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
            // Below API 26 the parameters and callback stay null, so no advertising starts at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAdvertiser.startAdvertisingSet(mAdvertisingSetParameters, advertiseData, scanResponseData, null, null, mAdvertisingSetCallback);
            }
        }
    }
    private void finalProcessorAdvertising() {
        try {
            // Reset on every call, even when nothing was advertising.
            isFirstUwbCon = false;
            // Clearing the flag before stopping makes a second call, such as from
            // onAdvertisingSetStopped, a no-op.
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
     * Expects at least 22 bytes: 2 leading bytes, a 16-byte UUID at offset 2, major at 18 and
     * minor at 20. Shorter input throws ArrayIndexOutOfBoundsException. The results are only
     * logged.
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

    /**
     * Two lower-case hex digits per byte, e.g. {0x0A, 0xFF} gives "0aff". An empty array gives "".
     */
    private String bytesToHex(byte[] bytes) {
        //바이트 배열을 16진수 문자열로 변경
        final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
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
     * Acts on transOutType: 11 and 71–74 send the matching trans-out request, 99 rebinds BLE, and
     * any other value, including 0, registers the sensor.
     */
    class transOutRunnable implements Runnable{
        @Override
        public void run() {
            // Drops any still-queued run of transOutCheck first, so a repost does not stack a
            // second run.
            if(mHandlerTransOut != null) mHandlerTransOut.removeCallbacks(transOutCheck);
            long currentTime = System.currentTimeMillis();
            // Types 11 and 71–74 send only after TLTrans reports the 3000 ms window has passed.
            // Until then a matching type falls through every branch and ends in registerSensor().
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
                // Reset before rebinding, so the next run does not rebind again.
                transOutType = 0;
                bindBleSelf(1);
            } else {
                TLLog.d(">>>>> transOutRunnable - registerSensor");
                registerSensor();
            }
        }
    }
    class transInfoUwbRunnable implements Runnable{
        @Override
        public void run() {
            TLLog.d("isFirstUwbCon : "+isFirstUwbCon);
            // Cancels the queued UWB run only after the first UWB connection. Before that the post
            // stays queued.
            if(isFirstUwbCon && mHandlerTransUwb != null) mHandlerTransUwb.removeCallbacks(transInfoCheckUwb);
        }
    }
    class transInfoRunnable implements Runnable{

        @Override
        public void run() {
            TLTrans tlTrans = TLTrans.INSTANCE;
            // Stops polling only when both the tagless and HCE transactions have finished.
            if(!tlTrans.getTaglessTransProcessing() && !TLTransHce.INSTANCE.getHceTlTransProcessing()){
                TLLog.d("getTaglessTransProcessing : false, 푸시처리됨");
                // The notification is cancelled only for a temporary entry with request type "09".
                if(tlTrans.getTaglessInTemp() && "09".equals(tlTrans.getReqTransInOut())){
                    TLNotificationService notification = TLNotificationService.getInstance();
                    notification.cancel(mContext, 800522);
                }
                if(mHandlerTrans != null) mHandlerTrans.removeCallbacks(transInfoCheck);
            }
            else{
                // Trans code "03" goes to ticket info; every other code goes to the in/out info
                // request.
                if (tlTrans.getTransCode().equalsIgnoreCase("03")) {
                    requestTicketInfo();
                } else {
                    requestTransInOutInfo();
                }
            }
        }
    }
    class checkSettingsRunnable implements Runnable {

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            TLLog.d("networkOff : " + networkOff);
            // Only the first matching condition acts, in this order: GPS, then network, then
            // Bluetooth. Each one unbinds BLE.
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
                // Unbinds only when the network check finds no connection. Otherwise the network
                // flag is left as it is.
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
            // checkSettingsRunnable here is the field, not the inner class of the same name.
            if(mHandlerCheckSettings != null) mHandlerCheckSettings.removeCallbacks(checkSettingsRunnable);
        }
    }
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
                    // Binds or unbinds only when the current bind state differs from the Bluetooth
                    // state, so repeated messages are no-ops.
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
                // Unlike case 1, codes 3 and 2 unbind or bind without checking the current state.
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
