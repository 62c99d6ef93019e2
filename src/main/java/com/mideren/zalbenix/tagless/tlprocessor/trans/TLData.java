package com.mideren.zalbenix.tagless.tlprocessor.trans;

import java.nio.charset.StandardCharsets;

/**
 * One tagless beacon as read from a BLE scan record. The record is a list of AD structures
 * ([length][type][data], length counting type and data). A tagless beacon carries:
 * <ul>
 *     <li>type 0x0A (TX power level): one signed byte, the tx power at 1 m;</li>
 *     <li>type 0xFF (manufacturer specific): a 2-byte company id, then ASCII text of the code (2),
 *     the id (6) and the no (2), optionally followed by the subway major (2) of a subway beacon.</li>
 * </ul>
 * The name is code + id + no; the in/out name is code + id.
 */
public class TLData {

    public static final int AD_TX_POWER = 0x0A;
    public static final int AD_MANUFACTURER = 0xFF;

    private String code = "";
    private String id = "";
    private String no = "";
    private String subwayMajor = "";
    private int txPower;

    public static TLData scanData(byte[] scanRecord, int rssi) {
        TLData data = new TLData();
        int i = 0;
        while (i < scanRecord.length && scanRecord[i] != 0) {
            int length = scanRecord[i] & 0xFF;
            if (i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == AD_TX_POWER && length >= 2) {
                data.txPower = scanRecord[i + 2];
            } else if (type == AD_MANUFACTURER && length >= 13) {
                String text = new String(scanRecord, i + 4, length - 3, StandardCharsets.US_ASCII);
                data.code = text.substring(0, 2);
                data.id = text.substring(2, 8);
                data.no = text.substring(8, 10);
                data.subwayMajor = text.substring(10);
            }
            i += length + 1;
        }
        return data;
    }

    public String getName() {
        return code + id + no;
    }

    public String getInOutName() {
        return code + id;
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

    public int getTxPower() {
        return txPower;
    }

    public String getSubwayMajor() {
        return subwayMajor;
    }

    /** The metro mark: the first character of the code, "8" for a metro beacon. */
    public String getCodeMetro() {
        return code.isEmpty() ? "" : code.substring(0, 1);
    }
}
