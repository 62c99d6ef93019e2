/*
 * Holds one parking record as a hex string with spaces removed and cuts it into fixed-width fields
 * by character offset. Each field has a String getter that slices the stored text and a byte[]
 * twin that passes that slice to BinaryUtil.parseHexString. Each slicing getter returns an empty
 * string when no record text is held. Otherwise the text must reach the field's end offset, or
 * substring throws StringIndexOutOfBoundsException. The entry number and wdate strings are kept as
 * given and only returned or replaced.
 */
package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.BinaryUtil;

public class DataParking {
    // Record layout in hex characters:
    // tag | length | mpdaId | entry date-time | park time | parking lot id | car type | rfu

    private static final int TAG_SIZE = 2;
    private static final int LENGTH_SIZE = 2;
    private static final int MPDAID_SIZE = 8;
    private static final int DATETIME_SIZE = 14;
    private static final int PARK_TIME_SIZE = 8;
    private static final int ID_PARK_SIZE = 8;
    private static final int CAR_TYPE_SIZE = 2;
    private static final int RFU_SIZE = 60;

    /**
     * Sums to 104 hex characters (2+2+8+14+8+8+2+60), which is exactly where the RFU slice ends.
     * The getters below use literal offsets that match these sizes rather than reading the
     * constants, so a size changed here does not shift any slice.
     */
    public static final int RECORD_SIZE = TAG_SIZE + LENGTH_SIZE + MPDAID_SIZE + DATETIME_SIZE + PARK_TIME_SIZE
                + ID_PARK_SIZE + CAR_TYPE_SIZE + RFU_SIZE;

	private String mNTep;
    private String mDataParking;

    private String wdate;

    /**
     * The entry number and wdate both become empty strings.
     */
    public DataParking(String data_parking) {
        this("", data_parking, "");
    }

    public DataParking(String nTep, String data_parking, String wdate) {
        setData(nTep, data_parking, wdate);
    }

    public void setData(String nTep, String data_parking, String wdate) {
        mNTep = nTep;
        // Spaces are removed first, so offsets count hex digits only. A null record throws
        // NullPointerException here.
        data_parking = data_parking.replaceAll(" ", "");
        mDataParking = data_parking;

        this.wdate = wdate;
    }

    public String getData() {
        if (mDataParking == null || mDataParking.equals("")) {
            return "";
        }
        return mDataParking;
    }

    public byte[] getDataByte() {
        return BinaryUtil.parseHexString(getData());
    }

    public String getTagString() {
        if (mDataParking == null || mDataParking.equals("")) {
            return "";
        }
        // The tag is the first byte, characters 0-1.
        return mDataParking.substring(0, 2);
    }

    public byte[] getTagByte() {
        return BinaryUtil.parseHexString(getTagString());
    }

    public String getLengthString() {
        if (mDataParking == null || mDataParking.equals("")) {
            return "";
        }
        return mDataParking.substring(2, 4);
    }

    public byte[] getLengthByte() {
        return BinaryUtil.parseHexString(getLengthString());
    }

    public String getMpdaString() {
        if (mDataParking == null || mDataParking.equals("")) {
            return "";
        }
        return mDataParking.substring(4, 12);
    }

    public byte[] getMpdaByte() {
        return BinaryUtil.parseHexString(getMpdaString());
    }

    public String getDateTimeString() {
        if (mDataParking == null || mDataParking.equals("")) {
            return "";
        }
        // The entry date-time spans 14 hex characters, indices 12 through 25, right after tag (2),
        // length (2) and mpdaId (8).
        return mDataParking.substring(12, 26);
    }

    public byte[] getDateTimeByte() {
        return BinaryUtil.parseHexString(getDateTimeString());
    }

    public String getParkTimeString() {
        if (mDataParking == null || mDataParking.equals("")) {
            return "";
        }
        // Park time occupies indices 26-33. For a record only 30 characters long this call throws
        // StringIndexOutOfBoundsException.
        return mDataParking.substring(26, 34);
    }

    public byte[] getParkTimeByte() {
        return BinaryUtil.parseHexString(getParkTimeString());
    }

    public String getIdParkString() {
        if (mDataParking == null || mDataParking.equals("")) {
            return "";
        }
        // Parking lot id is indices 34-41, another 8 characters.
        return mDataParking.substring(34, 42);
    }

    public byte[] getIdParkByte() {
        return BinaryUtil.parseHexString(getIdParkString());
    }
    public String getCarTypeString() {
        if (mDataParking == null || mDataParking.equals("")) {
            return "";
        }
        return mDataParking.substring(42, 44);
    }

    public byte[] getCarTypeByte() {
        return BinaryUtil.parseHexString(getCarTypeString());
    }
    public String getRfuString() {
        if (mDataParking == null || mDataParking.equals("")) {
            return "";
        }
        // RFU covers indices 44-103, so a complete record needs all 104 characters of RECORD_SIZE.
        return mDataParking.substring(44, 104);
    }

    public byte[] getRfuByte() {
        return BinaryUtil.parseHexString(getRfuString());
    }

    public String getWdate() {
        return wdate;
    }

    public void setWdate(String wdate) {
        this.wdate = wdate;
    }
	public String getNTep() { return mNTep; }
}
