/*
 * Holds one shared DataConfig and serves its header, AID and config-info strings, returning "" for
 * each while none is set; the DF and EF config strings are the shared config info prefixed by the
 * matching header.
 */
package com.mideren.zalbenix.cardservice.hce.data;

/**
 * 카드의 앱구성을 위한 DF목록
 */
public enum EFConfigInfo {

    INSTANCE;

    private DataConfig mDataConfig;

    public void clear() {
        mDataConfig = null;
    }

    public void update(DataConfig dataConfig) {
        mDataConfig = dataConfig;
    }

    public String getDFHeader() {
        if (mDataConfig == null) return "";
        return mDataConfig.getDFHeader();
    }

    public String getDFAid() {
        if (mDataConfig == null) return "";
        return mDataConfig.getDFAid();
    }

    public String getEFHeader() {
        if (mDataConfig == null) return "";
        return mDataConfig.getEFHeader();
    }

    public String getConfigInfo() {
        if (mDataConfig == null) return "";
        return mDataConfig.getConfigInfo();
    }

    public String getDFConfig() {
        // With no DataConfig both parts are "", so the result is "" as well.
        return getDFHeader() + getConfigInfo();
    }

    public String getEFConfig() {
        return getEFHeader() + getConfigInfo();
    }
}
