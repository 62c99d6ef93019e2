/*
 * Holds one tollway record as a space-free hex string and slices it by fixed character offsets
 * into date, time, operating agency, office number, payment and lane type, car model, previous
 * office number and RFU. Each slice has a byte[] twin that passes it to BinaryUtil.parseHexString.
 * setData accepts a null record and then keeps whatever text was held before. Slicing getters
 * return "" while no text is held, and otherwise need at least the field's end offset in
 * characters.
 */
package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.BinaryUtil;

public class DataTollway {
    /**
     * 40 hex characters, 20 bytes, ending where the RFU slice (28-40) ends.
     */
    public static final int RECORD_SIZE = 40;
    /**
     * Only getDateString reads this. The other slices use literal offsets.
     */
    private static final int DATE_SIZE = 8;

	private String mNTep;
    private String mDataTollway;

    private String mWdate;

    public DataTollway(String nTep, String data_tollway, String wdate) {
        setData(nTep, data_tollway, wdate);
    }

    public void setData(String nTep, String data_tollway, String wdate) {
        mNTep = nTep;
        // A null record skips the assignment, so mDataTollway keeps its earlier value. On first
        // construction that is null, which makes every slicing getter return "".
        if (data_tollway != null) {
            data_tollway = data_tollway.replaceAll(" ", "");
            mDataTollway = data_tollway;
        }

        mWdate = wdate;
    }

    public String getData() {
        if (mDataTollway == null || mDataTollway.equals("")) {
            return "";
        }
        return mDataTollway;
    }

    public byte[] getDataByte() {
        return BinaryUtil.parseHexString(getData());
    }

    public String getDateString() {
        if (mDataTollway == null || mDataTollway.equals("")) {
            return "";
        }
        return mDataTollway.substring(0, DATE_SIZE);
    }

    public byte[] getDateByte() {
        return BinaryUtil.parseHexString(getDateString());
    }

    public String getTimeString() {
        if (mDataTollway == null || mDataTollway.equals("")) {
            return "";
        }
        // Time follows the date at indices 8-13, six characters.
        return mDataTollway.substring(8, 14);
    }

    public byte[] getTimeByte() {
        return BinaryUtil.parseHexString(getTimeString());
    }

    public String getOperatingAgencyString() {
        if (mDataTollway == null || mDataTollway.equals("")) {
            return "";
        }
        // Operating agency is one byte, indices 14-15.
        return mDataTollway.substring(14, 16);
    }

    public byte[] getOperatingAgencyByte() {
        return BinaryUtil.parseHexString(getOperatingAgencyString());
    }

    public String getOfficeNumberString() {
        if (mDataTollway == null || mDataTollway.equals("")) {
            return "";
        }
        return mDataTollway.substring(16, 20);

    }

    public byte[] getOfficeNumberByte() {
        return BinaryUtil.parseHexString(getOfficeNumberString());
    }

    public String getPaymentTypeString() {
        if (mDataTollway == null || mDataTollway.equals("")) {
            return "";
        }
        // Payment type is a single hex character at index 20, half a byte. Lane type at index 21
        // is the other half of that byte.
        return mDataTollway.substring(20, 21);

    }

    public byte[] getPaymentTypeByte() {
        return BinaryUtil.parseHexString(getPaymentTypeString());
    }
    public String getLaneTypeString() {
        if (mDataTollway == null || mDataTollway.equals("")) {
            return "";
        }
        // Lane type is the second character of the byte at indices 20-21.
        return mDataTollway.substring(21, 22);

    }

    public byte[] getLaneTypeByte() {
        return BinaryUtil.parseHexString(getLaneTypeString());
    }
    public String getCarModelString() {
        if (mDataTollway == null || mDataTollway.equals("")) {
            return "";
        }
        return mDataTollway.substring(22, 24);

    }

    public byte[] getCarModelByte() {
        return BinaryUtil.parseHexString(getCarModelString());
    }
    public String getJustBeforeOfficeNumberString() {
        if (mDataTollway == null || mDataTollway.equals("")) {
            return "";
        }
        // Previous office number, indices 24-27, the same four-character width as
        // getOfficeNumberString.
        return mDataTollway.substring(24, 28);

    }

    public byte[] getJustBeforeOfficeNumberByte() {
        return BinaryUtil.parseHexString(getJustBeforeOfficeNumberString());
    }
    public String getRfuString() {
        if (mDataTollway == null || mDataTollway.equals("")) {
            return "";
        }
        // RFU covers indices 28-39. A record shorter than 40 characters makes this substring throw
        // StringIndexOutOfBoundsException.
        return mDataTollway.substring(28, 40);
    }

    public byte[] getRfuByte() {
        return BinaryUtil.parseHexString(getRfuString());
    }
	public String getNTep() { return mNTep; }
}
