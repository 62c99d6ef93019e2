package com.mideren.zalbenix.tagless.tlprocessor.trans;

/**
 * One beacon as the scans see it. The name is code (2) + id + no (last 2), as TLData builds it;
 * the group counts its scans, the scans at or above the trans RSSI and at or above -100 dBm, and
 * keeps the sum and count of the RSSI values for their average, and the first and last scan times.
 */
public class TLGroup {

    private final String name;
    private final String code;
    private final String id;
    private final String no;

    private int scanCount;
    private int rssiCntDB;
    private int rssiCntOneHundred;
    private int rssiSum;
    private int rssiCount;
    private long scanTimeFirst;
    private long scanTimeLast;

    public TLGroup(String name, long time) {
        this.name = name;
        this.code = name.substring(0, 2);
        this.id = name.substring(2, name.length() - 2);
        this.no = name.substring(name.length() - 2);
        this.scanTimeFirst = time;
        this.scanTimeLast = time;
    }

    public void setGroupUpate(long time, int rssi, int transRssiValue, int txPower) {
        scanTimeLast = time;
        scanCount++;
        if (rssi >= transRssiValue) {
            rssiCntDB++;
        }
        if (rssi >= -100) {
            rssiCntOneHundred++;
        }
        setScanRssiUpdate(rssi);
    }

    public void setScanRssiUpdate(int rssi) {
        rssiSum += rssi;
        rssiCount++;
    }

    public void setScanTimeLast(long time) {
        scanTimeLast = time;
    }

    public void clear() {
        scanCount = 0;
        rssiCntDB = 0;
        rssiCntOneHundred = 0;
        rssiSum = 0;
        rssiCount = 0;
        scanTimeFirst = 0L;
        scanTimeLast = 0L;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public int getScanCount() {
        return scanCount;
    }

    public int getRssiCntDB() {
        return rssiCntDB;
    }

    public int getRssiCntOneHundred() {
        return rssiCntOneHundred;
    }

    public int getRssiAverage() {
        return rssiCount == 0 ? 0 : rssiSum / rssiCount;
    }

    public long getScanTimeFirst() {
        return scanTimeFirst;
    }

    public long getScanTimeLast() {
        return scanTimeLast;
    }
}
