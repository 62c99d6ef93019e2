/*
 * Keeps one member record as a hex string and slices it at fixed character offsets into card type,
 * card number, expiry date, service code, sorting code and RFU fields, each given as the string or
 * as bytes through BinaryUtil. update replaces the whole record, with spaces removed, plus an
 * optional wdate value; updateMCardType rewrites only the first field.
 */
package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.BinaryUtil;

/**
 * 일반인 회원 정보
 */
public enum EFMembersInfo {

    INSTANCE;

    /**
     * Matches the end offset of the last slice (30 to 34), so a full record is 34 characters.
     */
    public static final int RECORD_SIZE = 34;
    private static final String TAG = EFMembersInfo.class.getSimpleName() + "(HCE)";

    private String mDataMembers = "";
    private String wdate;

    public void update(String DATA) {
        update(DATA, "");
    }

    public void update(String DATA, String wdate) {
        // Spaces are removed so the offsets count only the data characters; a null DATA stays
        // null, after which getData returns "" while readByte hands null to BinaryUtil.
        mDataMembers = (DATA != null ? DATA.replaceAll(" ", "") : DATA);
        this.wdate = wdate;
    }

    public byte[] readByte() {
        return BinaryUtil.parseHexString(mDataMembers);
    }

    public String getData() {
        if (mDataMembers == null || mDataMembers.equals("")) return "";
        return mDataMembers;
    }

    public byte[] getDataByte() {
        return BinaryUtil.parseHexString(getData());
    }

    public String updateMCardType(String MCardType) {
        // Swaps in MCardType for the first two characters and returns the new record; the record
        // must already hold at least two characters or substring throws.
        return mDataMembers = MCardType + mDataMembers.substring(2);
    }

    public String getMCardTypeString() {
        if (mDataMembers == null || mDataMembers.equals("")) return "";
        return mDataMembers.substring(0, 2);
    }

    public byte[] getMCardTypeByte() {
        return BinaryUtil.parseHexString(getMCardTypeString());
    }

    public String getCardNumberString() {
        if (mDataMembers == null || mDataMembers.equals("")) return "";
        // A non-empty record shorter than 18 characters makes this substring throw; each later
        // getter likewise needs the record to reach its end offset.
        return mDataMembers.substring(2, 18);
    }

    public byte[] getCardNumberByte() {
        return BinaryUtil.parseHexString(getCardNumberString());
    }

    public String getExpiryDateString() {
        if (mDataMembers == null || mDataMembers.equals("")) return "";
        return mDataMembers.substring(18, 22);
    }

    public byte[] getExpiryDateByte() {
        return BinaryUtil.parseHexString(getExpiryDateString());
    }

    public String getServiceCodeString() {
        if (mDataMembers == null || mDataMembers.equals("")) return "";
        return mDataMembers.substring(22, 28);
    }

    public byte[] getServiceCodeByte() {
        return BinaryUtil.parseHexString(getServiceCodeString());
    }

    public String getSortingCodeString() {
        if (mDataMembers == null || mDataMembers.equals("")) return "";
        return mDataMembers.substring(28, 30);
    }

    public byte[] getSortingCodeByte() {
        return BinaryUtil.parseHexString(getSortingCodeString());
    }

    public String getRfuString() {
        if (mDataMembers == null || mDataMembers.equals("")) return "";
        return mDataMembers.substring(30, 34);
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
}
