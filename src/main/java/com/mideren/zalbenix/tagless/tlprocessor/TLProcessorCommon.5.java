package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.hardware.SensorEventListener;
import android.os.Handler;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLConstant;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLData;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMap;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroupMapTrans;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Service that turns BLE scan results into tagless entry and exit steps. Its state is shared
 * through the TLTrans, TLGroupMap and TLGroupMapTrans singletons.
 */
public class TLProcessorCommon extends Service implements SensorEventListener {

    private BluetoothLeScanner mBluetoothLeScanner;
    private List<ScanFilter> scanFilters;
    private ScanSettings.Builder mScanSettings;

    private TLManager mTLManager;
    private TLData tlData;

    /**
     * Static, so the value is shared by every instance of this service.
     */
    private static boolean bleRestart = false;

    private transOutRunnable transOutCheck = null;

    private TLCallbackListener mTLCallbackListener = null;

    private int notibarOnOptionPref = 2;

    private int transRssiValue = 0;

    private long transOutCheckTime = 0;
    int transOutType = 0;

    private String transInfoPrev = "";

    private boolean isMoitoringCheck = false;
    private int list01 = 0;
    private int list02 = 0;
    private int list03 = 0;
    private int list04 = 0;
    private int list05 = 0;
    private int list06 = 0;
    private int list11 = 0;
    private int list14 = 0;

    private String advertisingData = "";
    private boolean isAdvertising = false;

    private Handler mHandlerTransOut;

    /**
     * scanSensitivity 3 selects low-power scanning and any other value selects low latency. In
     * mode 90 the filter has no device name, so it matches every advertiser.
     */
    private void startScanRegion(int scanSensitivity) {

        TLLog.d("startScanRegion()");
        TLTrans.INSTANCE.setReStartScan(false);

        mScanSettings = new ScanSettings.Builder();
        if(scanSensitivity == 3) {
            mScanSettings.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        } else {
            mScanSettings.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        }

        ScanSettings scanSettings = mScanSettings.build();

        scanFilters = new ArrayList<ScanFilter>();

        ScanFilter.Builder scanFilter = new ScanFilter.Builder();
        if(notibarOnOptionPref != 90) {
            scanFilter.setDeviceName(TLConstant.BLE_DEVICE_NAME);
        }

        ScanFilter filter = scanFilter.build();
        scanFilters.add(filter);

        mBluetoothLeScanner.startScan(scanFilters, scanSettings, mScanCallback);

        // The start path sets both bleRestart and the TLTrans restart flag to false;
        // stopScanRegion sets both to true.
        bleRestart = false;
    }

    private void stopScanRegion() {
        TLLog.d("stopScanRegion()");
        TLTrans.INSTANCE.setReStartScan(true);
        mBluetoothLeScanner.stopScan(mScanCallback);
        bleRestart = true;
    }


    private void onTransInCheck(ScanResult result) {

        int rssiToDbm = result.getRssi();
        byte[] scanResultBytes = result.getScanRecord().getBytes();
        onTransInMonitoring(scanResultBytes, rssiToDbm);
    }

    /**
     * Routes by device name. BLE_DEVICE_NAME is parsed and reported by name, names containing
     * "MBeacon" go raw to the MBeacon callback, and anything else, including a null name, goes to
     * the generic callback. Null bytes are only logged. Exceptions are printed, not rethrown.
     */
    private void onTransInMonitoringPass(byte[] scanResultBytes, int rssiToDbm, String deviceName) {

        try {

            if (scanResultBytes != null) {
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

    private void onTransInMonitoring(byte[] scanResultBytes, int rssiToDbm) {

        tlData = TLData.scanData(scanResultBytes, rssiToDbm);

        // Beacons whose subway major is "A8" or "a8" (either case) skip the transit logic, as does
        // every scan when notibarOnOptionPref is 90; they fall through to the plain callback
        // branch at the end. An empty major takes the transit path.
        if(notibarOnOptionPref != 90 &&	("".equals(tlData.getSubwayMajor()) ||
                (!"A8".equals(tlData.getSubwayMajor()) && !"a8".equals(tlData.getSubwayMajor())))) {

            TLTrans transGlobal = TLTrans.INSTANCE;

            // Drops the scan while a request is pending or being processed. When the sensor is in
            // use, it also drops beacons that repeat the impossible or previous in/out name, and
            // every scan while the HCE balance flag is set.
            if(transGlobal.getTransInOutCheck() || transGlobal.getTaglessTransProcessing() || (transGlobal.getSensorUse() &&
                    (tlData.getInOutName().equals(transGlobal.getTransImpossibleInOutName()) ||
                            tlData.getInOutName().equals(transGlobal.getTransNamePrevious()) || TLTransHce.INSTANCE.getNotEnoughBalance()))) {
                return;
            }

            long timeNow = System.currentTimeMillis();
            boolean transInStateSuccess = transGlobal.getTaglessIn(); //입장이력 유무 체크
            String transCodeId = transGlobal.getTransCodeId();

            // The entry logic runs when nothing is entered yet, for code "03", when no trans code
            // id is stored, or for the beacon matching that id. Any other beacon belongs to
            // another transit and goes to the TLGroupMapTrans branch.
            if (!transInStateSuccess || tlData.getCode().equals("03") || "".equals(transCodeId) || tlData.getInOutName().equals(transCodeId)) {

                TLGroupMap mTLGroupMap = TLGroupMap.INSTANCE;

                TLGroup tlGroup;
                // Only the first sighting of a name creates its group and bumps a per-code
                // counter, so the counters count distinct names rather than scans. Codes outside
                // the listed ones are not counted.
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

                tlGroup.setGroupUpate(timeNow, rssiToDbm,  transRssiValue, tlData.getTxPower());
                transInScanTimeSet(tlGroup, timeNow, rssiToDbm, transRssiValue);

                // While an NFC transaction is running, BLE is rebound with 0 and a trans-out check
                // of type 99 is posted 5000 ms later. Nothing else is done with this scan.
                if (CardService.NOW_PROCESSING_NFC) {
                    TLLog.d("CardService.NOW_PROCESSING_NFC");
                    bindBleSelf(0);
                    transOutType = 99;
                    transOutCheck = new transOutRunnable();
                    mHandlerTransOut.postDelayed(transOutCheck, 5000);
                    return;
                }

                // After a restart, entry state is restored only from the beacon whose id equals
                // the saved tagless trans id. Other beacons are ignored on this path.
                if (transGlobal.getReStartIn()) {
                    String transInName = LocalPreference.getTaglessTransId(TLProcessorCommon.this.getApplicationContext());
                    TLLog.d("transInName : " + transInName);
                    if (tlGroup.getId().equals(transInName)) {
                        transReStartInSet(tlGroup);
                        transGlobal.setTransOutAvailable(timeNow);
                    }
                } else {

                    int scanListCount = mTLGroupMap.getTLGroupMap().size();
                    if(scanListCount >= 1) {
                        // For code "81" with metro code "8", both TLTrans flags are set before the
                        // request. Later scans then return at the top check until the flags are
                        // cleared. The advertising data is the card number followed by the
                        // balance.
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

                            // Other codes need at least two distinct groups, no entry yet, no
                            // monitoring running, and an RSSI at or above transRssiValue before
                            // transInMonitoring is tried.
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

                    // Groups of other transits live in TLGroupMapTrans, so they never mix with the
                    // groups of the current entry in TLGroupMap.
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
                    transInScanTimeSetMulti(tlGroup, timeNow, rssiToDbm, transRssiValue);

                    if (CardService.NOW_PROCESSING_NFC) {
                        TLLog.d("CardService.NOW_PROCESSING_NFC");
                        bindBleSelf(0);
                        transOutType = 99;
                        transOutCheck = new transOutRunnable();
                        mHandlerTransOut.postDelayed(transOutCheck, 5000);
                        return;
                    }

                    // Unlike the entry branch, only the request flag, the RSSI threshold and two
                    // distinct groups are checked here.
                    int scanListCount = mTLGroupMapTrans.getTLGroupMapTrans().size();
                    if (!transGlobal.getTransInOutCheck()) {
                        if (rssiToDbm >= transRssiValue && scanListCount >= 2) {
                            transInMonitoringMulti(scanListCount, transRssiValue, timeNow);
                        }
                    }
                } else {
                    // transOutCheckTime still holds the elapsed time from the check above, even
                    // when it was 10000 ms or less.
                    TLLog.d("Other Trans Code : " + tlData.getInOutName());
                }
            }

        } else {

            try {
                // Outside the transit path, only scans at or above transRssiValue reach the
                // listener. The listener is fetched from TLManager on first use.
                if (scanResultBytes != null && rssiToDbm >= transRssiValue) {

                    if(mTLCallbackListener == null) {
                        mTLManager = TLManager.getInstance(TLProcessorCommon.this.getApplicationContext());
                        mTLManager.setTLContext(TLProcessorCommon.this.getApplicationContext());
                        mTLCallbackListener = mTLManager.getTLCallbackListener();
                    }

                    // In mode 90, only the name parsed from this scan is reported. Otherwise the
                    // raw bytes and RSSI are passed on.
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
     * Sends a bus info request only when no request is pending and the in/out name differs from
     * transInfoPrev. The flag is set first, so repeated scans do not send a second request.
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
     * Metro path without the entry filtering. Groups are tracked as in the main path, and
     * advertising starts for metro code "8" while nothing is pending or advertising.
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
     * Once entered, only scans from the entered beacon id refresh the shared timing state; other
     * beacons are only logged. Before entry, every scan records the latest scan info and feeds the
     * other-number availability check.
     */
    private void transInScanTimeSet(TLGroup tlGroup, long timeNow, int rssiToDbm, int transRssiValue) {

        TLTrans transGlobal = TLTrans.INSTANCE;

        if(transGlobal.getTaglessIn()) {
            if (transGlobal.isTransInScanCheck(tlGroup.getId())) {
                transGlobal.setScanCountDoor(timeNow, tlGroup.getNo(), rssiToDbm);

                transGlobal.setLatestScanTime(timeNow);
                transGlobal.setTransOutManualTime(timeNow);
                transGlobal.setDetectScanTime(timeNow, tlGroup.getNo());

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
     * For other transits, only the latest scan info is recorded. No timing state of the current
     * entry is touched.
     */
    private void transInScanTimeSetMulti(TLGroup tlGroup, long timeNow, int rssiToDbm, int transRssiValue) {

        TLTrans transGlobal = TLTrans.INSTANCE;

        transGlobal.setLatestScanInfoMulti(tlGroup.getCode(), tlGroup.getId(), tlGroup.getNo(), timeNow);
    }

}
