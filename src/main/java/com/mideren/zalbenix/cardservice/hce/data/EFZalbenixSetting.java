/*
 * Holds nine string settings for the current card in one shared, mutable instance, set and read
 * through plain accessors. Availability is decided by comparing the status code with "01", and
 * clear() resets all nine fields to "".
 */
package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.BinaryUtil;

/**
 * 캐시비를 읽어올 수 있는 setting 데이터
 */
public enum EFZalbenixSetting {

    INSTANCE;

    /**
     * Zalbenix 카드 분실신고 여부
     */
    private String mStsCd = "";

    /**
     * 카드번호
     */
    private String mCSN;

    /**
     * 시스템 코드
     */
    private String mUICCID;

    /**
     * 마스터 키 생신 횟수
     */
    private String mKeyUpdate;

    /**
     * 착오충전유형
     */
    private String mPayType;

    /**
     * 버전
     */
    private String mVersion;

    /**
     * 암호화 키
     */
    private String mKeyTrans = "";

    /**
     * EF_PIN0
     */
    private String mEF_PIN0 = "";

    /**
     * EF_PIN1
     */
    private String mEF_PIN1 = "";

    /**
     * Fields that start out null become "" here, so after clear() no getter returns null.
     */
    public void clear() {
        mStsCd = "";
        mCSN = "";
        mUICCID = "";
        mKeyUpdate = "";
        mPayType = "";
        mVersion = "";
        mKeyTrans = "";
        mEF_PIN0 = "";
        mEF_PIN1 = "";
    }

    /**
     * 사용 가능한 카드
     */
    public boolean isAvailableCard() {
        // Calling equals on the constant means a null status yields false instead of throwing;
        // "00" and any other code also yield false.
        return getEnableStsCd().equals(mStsCd);
    }

    public String getStsCd() {
        return mStsCd;
    }

    public String getEnableStsCd() {
        // "01" is the only code isAvailableCard accepts; getDisableStsCd gives "00".
        return "01";
    }

    public String getDisableStsCd() {
        return "00";
    }

    public void setStsCd(String stsCd) {
        this.mStsCd = stsCd;
    }

    public byte[] readByte() {
        return BinaryUtil.parseHexString(mKeyTrans);
    }

    /**
     * 카드번호
     */
    public String getCSN() {
        return mCSN;
    }

    public void setCSN(String CSN) {
        this.mCSN = CSN;
    }

    /**
     * 착오충전유형
     */
    public String getPayType() {
        return mPayType;
    }

    public void setPayType(String payType) {
        this.mPayType = payType;
    }

    /**
     * 시스템 코드
     */
    public String getUICCID() {
        return mUICCID;
    }

    public void setUICCID(String UICCID) {
        this.mUICCID = UICCID;
    }

    /**
     * 버전
     */
    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    /**
     * 암호화 키
     */
    public String getKeyTrans() {
        return mKeyTrans;
    }

    public void setKeyTrans(String keyTrans) {
        this.mKeyTrans = keyTrans;
    }

    /**
     * 마스터 키 생신 횟수
     */
    public String getKeyUpdate() {
        return mKeyUpdate;
    }

    public void setKeyUpdate(String keyUpdate) {
        this.mKeyUpdate = keyUpdate;
    }

    /**
     * EF_PIN0
     */
    public String getEF_PIN0() {
        return mEF_PIN0;
    }

    public void setEF_PIN0(String EF_PIN0) {
        this.mEF_PIN0 = EF_PIN0;
    }

    /**
     * EF_PIN1
     */
    public String getEF_PIN1() {
        return mEF_PIN1;
    }

    /**
     * Like the other setters, this stores the value as given, with no format or null check.
     */
    public void setEF_PIN1(String EF_PIN1) {
        this.mEF_PIN1 = EF_PIN1;
    }
}
