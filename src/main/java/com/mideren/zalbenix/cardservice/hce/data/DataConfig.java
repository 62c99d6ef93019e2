package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.NumberUtil;

/**
 * APDU 전문 Config data 클래스
 */
public class DataConfig {

    /**
     * 카드별 설정 정보.
     */
    private String mConfigInfo;

    /**
     * DF FCI 헤더 (hex 문자열)
     */
    private String mDFHeader;

    /**
     * 임의의 EF(0x05) FCI 헤더. ex> '738205'
     */
    private String mEFHeader;

    /**
     * 생성일
     */
    private String mWdate;

    /**
     * 수정일
     */
    private String mUdate;

    public DataConfig(String configInfo, String dfHeader, String efHeader) {
        this(configInfo, dfHeader, efHeader, "", "");
    }

    public DataConfig(String mConfigInfo, String mDFHeader, String mEFHeader, String mWdate, String mUdate) {
        this.mConfigInfo = mConfigInfo;
        this.mDFHeader = mDFHeader;
        this.mEFHeader = mEFHeader;
        this.mWdate = mWdate;
        this.mUdate = mUdate;
    }

    /**
     * DFHeader에서 실제 Application ID 추출.
     * 4번째 Byte(6~8자)를 AID 길이로 읽고, 9번째 자부터 그 길이만큼 반환한다.
     *
     * @return Application ID String
     */
    public String getDFAid() {

        // DF 헤더가 10자 미만인 경우 application ID가 포함될 수 없음.
        if (mDFHeader == null || mDFHeader.length() == 0 || mDFHeader.length() < 10) {
            return "";
        }

        // AID 앞의 헤더 4Byte(8자)
        int HEADER_LENGTH = 8;

        // 헤더의 마지막 1Byte(2자)가 AID length 값
        String strLength = mDFHeader.substring(HEADER_LENGTH - 2, HEADER_LENGTH);


        System.out.println("mDFHeader         : " + mDFHeader);
        System.out.println("mDFHeader lc      : " + strLength);

        int Lc = NumberUtil.parseInt(strLength, 16);

        // AID 끝 위치 (자 단위)
        int beginIndex = Lc * 2 + HEADER_LENGTH;

        System.out.println("mDFHeader lc(int) : " + beginIndex);

        if (beginIndex > 0) {
            return mDFHeader.substring(HEADER_LENGTH, beginIndex);
        }

        return "";
    }

    public String getConfigInfo() {
        return mConfigInfo;
    }

    public void setConfigInfo(String mConfigInfo) {
        this.mConfigInfo = mConfigInfo;
    }

    public String getDFHeader() {
        return mDFHeader;
    }

    public void setDFHeader(String mDFHeader) {
        this.mDFHeader = mDFHeader;
    }

    public String getEFHeader() {
        return mEFHeader;
    }

    public void setEFHeader(String mEFHeader) {
        this.mEFHeader = mEFHeader;
    }

    public String getWdate() {
        return mWdate;
    }

    public void setWdate(String mWdate) {
        this.mWdate = mWdate;
    }

    public String getUdate() {
        return mUdate;
    }

    public void setUdate(String mUdate) {
        this.mUdate = mUdate;
    }

}
