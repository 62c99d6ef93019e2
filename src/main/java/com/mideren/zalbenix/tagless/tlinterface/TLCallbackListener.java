/*
 * Declares nine callbacks: two pass raw scan records with their RSSI, and the rest pass text
 * results or nothing.
 */
package com.mideren.zalbenix.tagless.tlinterface;

/**
 * What the tagless library reports to the app.
 */
public interface TLCallbackListener {

    /**
     * scanRecord is the raw advertising record that TLData.scanData parses into a beacon.
     */
    void onTaglessBleScanResult(byte[] scanRecord, int rssi);

    void onTaglessMBeaconScanResult(byte[] scanRecord, int rssi);

    void onTaglessLocaScanResult(String name);

    void onTaglessBusInfo(String routId, String routNm, String sttnId, String sttnNm, String rqstDtti);

    void onTaglessServiceStop();

    void onTaglessTicketResult(String result);

    void onTaglessTransInOutResult(String code, String amt);

    void onTaglessTransOutBell(String result);

    void onTaglessTransOutManualClick();
}
