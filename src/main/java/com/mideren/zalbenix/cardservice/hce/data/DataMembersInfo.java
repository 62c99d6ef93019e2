package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.BinaryUtil;

/**
 *  Members info class.<br>
 */
public class DataMembersInfo {

    /** Member information availability acquisition buffer data length.<br>
     * Member information must have a 17-byte fixed length.
     */
    public static final int RECORD_SIZE = 34;

    /**
     * Member information. Hex string of 34 characters.
     */
    private String mDataMembersInfo;

    /**
     *
     * @param membersInfo  The value defined as SMembers_Info.
     */
    public DataMembersInfo(String membersInfo) {
        setData(membersInfo);
    }

    /**
     * Set member information array, with spaces removed.
     * @param data member information hex string
     */
    public void setData(String data) {

        data = data.replaceAll(" ","");

        this.mDataMembersInfo = data;
    }

    /**
     * Get member information array.
     * @return member information, or "" if not set
     */
    public String getData() {

        if (mDataMembersInfo == null || mDataMembersInfo.equals("")) {
            return "";
        }
        return mDataMembersInfo;
    }


    /**
     * Get a member information array as bytes.
     * @return byte[]
     */
    public byte[] getDataByte() {
        return BinaryUtil.parseHexString(getData());
    }

    /**
     * Get the value of card type.<br>
     * Length: 2 characters<br>
     * Provide: Zalbenix = 01 / Bonbon zalbenix = 03 / Chapchap =04 /Whale = 06 : Founder Green = 07<br>
     * @return String
     */
    public String getMCardTypeString() {
        if (mDataMembersInfo == null || mDataMembersInfo.equals("") == true) {
            return "";
        }
        return mDataMembersInfo.substring(0, 2);
    }

    /**
     * get{@link #getMCardTypeString()} return.
     * @return byte[]
     */
    public byte[] getMCardTypeByte() {
        return BinaryUtil.parseHexString(getMCardTypeString());
    }

    /**
     * Get a card number.<br>
     * Length: 16 characters<br>
     * Provide: 16 digits Card Number
     * @return String
     */
    public String getCardNumberString() {
        if (mDataMembersInfo == null || mDataMembersInfo.equals("") == true) {
            return "";
        }
        return mDataMembersInfo.substring(2, 18);
    }

    /**
     * get {@link #getCardNumberString()} return.
     * @return byte[]
     */
    public byte[] getCardNumberByte() {
        return BinaryUtil.parseHexString(getCardNumberString());
    }

    /**
     * Get the expiration date.<br>
     * Length: 4 characters<br>
     * Ex) 0821 (Aug. 2021 expiration)
     *
     * @return String
     */
    public String getExpiryDateString() {
        if (mDataMembersInfo == null || mDataMembersInfo.equals("") == true) {
            return "";
        }
        return mDataMembersInfo.substring(18, 22);
    }

    /**
     * get {@link #getExpiryDateString()} return.
     * @return byte[]
     */
    public byte[] getExpiryDateByte() {
        return BinaryUtil.parseHexString(getExpiryDateString());
    }

    /**
     * Get Service Code.<br>
     * 6 characters<br>
     *
     * @return String
     */
    public String getServiceCodeString() {
        if (mDataMembersInfo == null || mDataMembersInfo.equals("") == true) {
            return "";
        }
        return mDataMembersInfo.substring(22, 28);
    }

    /**
     * get{@link #getServiceCodeString()} return.
     * @return byte[]
     */
    public byte[] getServiceCodeByte() {
        return BinaryUtil.parseHexString(getServiceCodeString());
    }

    /**
     * Get issuer sorting code.<br>
     * 2 characters<br>
     * @return String
     */
    public String getSortingCodeString() {
        if (mDataMembersInfo == null || mDataMembersInfo.equals("") == true) {
            return "";
        }
        return mDataMembersInfo.substring(28, 30);
    }

    /**
     * get {@link #getSortingCodeString()} return.
     * @return byte[]
     */
    public byte[] getSortingCodeByte() {
        return BinaryUtil.parseHexString(getSortingCodeString());
    }

    /**
     * Get a reserved space.<br>
     * 4 characters<br>
     * @return String
     */
    public String getRfuString() {
        if (mDataMembersInfo == null || mDataMembersInfo.equals("") == true) {
            return "";
        }
        return mDataMembersInfo.substring(30, 34);
    }


    public byte[] getRfuByte() {
        return BinaryUtil.parseHexString(getRfuString());
    }

}
