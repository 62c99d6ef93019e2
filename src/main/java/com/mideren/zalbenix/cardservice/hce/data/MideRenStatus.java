package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.StringUtil;

/**
 * 카드 차단 정보 클래스<br>
 * 카드 차단 정보를 조회, 갱신 한다.<br>
 */
public enum MideRenStatus {
    /**
     * Singleton 구현을 위한 정의
     */
    INSTANCE;

    /**
     * 카드차단정보 데이터
     */
    private DataCardStatus mDataCardStatus;

    /**
     * 카드차단정보 데이터 갱신
     *
     * @param dataCardStatus : 카드차단정보 데이터
     */
    public void update(DataCardStatus dataCardStatus) {
        // Replaces the whole status. As an enum constant it is shared by every caller in the
        // process. Passing null puts every check below back to its blocked default.
        mDataCardStatus = dataCardStatus;
    }

    /**
     * blRegDvCd 정보 조회
     *
     * @return blRegDvCd
     */
    public String getCardStatus() {
        // With no status loaded, or an empty code, "01" is returned.
        if (mDataCardStatus == null) {
            return "01";
        }

        if (StringUtil.isEmpty(mDataCardStatus.getBlRegDvCd())) {
            return "01";
        }

        return mDataCardStatus.getBlRegDvCd();
    }

    /**
     * 발행차단(isuBloKyn) 정보 조회
     *
     * @return 발행차단(isuBloKyn)
     */
    public boolean isIssuedBlock() {
        // Fails closed: a missing status or an empty flag counts as blocked.
        if (mDataCardStatus == null) {
            return true;
        }

        if (StringUtil.isEmpty(mDataCardStatus.getIsuBlokYn())) {
            return true;
        }

        // Only the exact upper-case "Y" means blocked. "N", "y" or any other value reads as not
        // blocked.
        return mDataCardStatus.getIsuBlokYn().equals("Y");
    }

    /**
     * 대금결제차단(payBlokYn) 정보 조회
     *
     * @return 대금결제차단(payBlokYn)
     */
    public boolean isPayTrBlock() {
        // Same rule as isIssuedBlock: a missing status or empty flag is blocked, and otherwise
        // only "Y" is.
        if (mDataCardStatus == null) {
            return true;
        }

        if (StringUtil.isEmpty(mDataCardStatus.getPayBlokYn())) {
            return true;
        }

        return mDataCardStatus.getPayBlokYn().equals("Y");
    }

    /**
     * 충전차단(chargTrBlokYn) 정보 조회
     *
     * @return 충전차단(chargTrBlokYn)
     */
    public boolean isChargeTrBlock() {
        if (mDataCardStatus == null) {
            return true;
        }

        if (StringUtil.isEmpty(mDataCardStatus.getChargTrBlokYn())) {
            return true;
        }

        return mDataCardStatus.getChargTrBlokYn().equals("Y");
    }

    /**
     * 대중교통거래차단(otsDgTrBlokYn) 정보 조회
     *
     * @return 대중교통거래차단(otsDgTrBlokYn)
     */
    public boolean isOtsDgTrBlock() {
        if (mDataCardStatus == null) {
            return true;
        }

        if (StringUtil.isEmpty(mDataCardStatus.getOtsdgTrBlokYn())) {
            return true;
        }

        return mDataCardStatus.getOtsdgTrBlokYn().equals("Y");
    }

    /**
     * 교통수단 충전차단(loadBlockYn) 정보 조회
     *
     * @return 교통수단 충전차단(loadBlockYn)
     */
    public boolean isLoadBlock() {
        if (mDataCardStatus == null) {
            return true;
        }

        if (StringUtil.isEmpty(mDataCardStatus.getLoadBlockYn())) {
            return true;
        }

        return mDataCardStatus.getLoadBlockYn().equals("Y");
    }

    /**
     * 교통수단 미확정잔액환불차단(unloadBlockYn) 정보 조회
     *
     * @return 교통수단 미확정잔액환불차단(unloadBlockYn)
     */
    public boolean isUnloadBlock() {
        if (mDataCardStatus == null) {
            return true;
        }

        if (StringUtil.isEmpty(mDataCardStatus.getUnloadBlockYn())) {
            return true;
        }

        return mDataCardStatus.getUnloadBlockYn().equals("Y");
    }

    /**
     * ppm거래차단(ppmPayBlockYn) 정보 조회
     *
     * @return ppm거래차단(ppmPayBlockYn)
     */
    public boolean isPpmPayBlock() {
        if (mDataCardStatus == null) {
            return true;
        }

        if (StringUtil.isEmpty(mDataCardStatus.getPpmPayBlockYn())) {
            return true;
        }

        return mDataCardStatus.getPpmPayBlockYn().equals("Y");
    }

    /**
     * dpm거래차단(dpmPayBlockYn) 정보 조회
     *
     * @return dpm거래차단(dpmPayBlockYn)
     */
    public boolean isDpmPayBlock() {
        if (mDataCardStatus == null) {
            return true;
        }

        if (StringUtil.isEmpty(mDataCardStatus.getDpmPayBlockYn())) {
            return true;
        }

        return mDataCardStatus.getDpmPayBlockYn().equals("Y");
    }

    /**
     * 앱제어차단(appCtrBlockYn) 정보 조회
     *
     * @return 앱제어차단(appCtrBlockYn)
     */
    public boolean isAppCtrBlock() {
        if (mDataCardStatus == null) {
            return true;
        }

        if (StringUtil.isEmpty(mDataCardStatus.getAppCtrBlockYn())) {
            return true;
        }

        return mDataCardStatus.getAppCtrBlockYn().equals("Y");
    }

    /**
     * 교통단말차단(disTxyBlockYn) 정보 조회
     *
     * @return 교통단말차단(disTxyBlockYn)
     */
    public boolean isDisTxyBlock() {
        if (mDataCardStatus == null) {
            return true;
        }

        if (StringUtil.isEmpty(mDataCardStatus.getDisTxyBlockYn())) {
            return true;
        }

        return mDataCardStatus.getDisTxyBlockYn().equals("Y");
    }

    /**
     * 카드차단정보 데이터 조회
     *
     * @return 카드차단 정보 데이터
     */
    public DataCardStatus getDataCardStatus() {
        return mDataCardStatus;
    }

    /**
     * 모든 데이터 조회
     *
     * @return 모든 데이터
     */
    @Override
    public String toString() {
        if (mDataCardStatus == null) {
            // With no status, Enum.toString gives the constant name, "INSTANCE".
            return super.toString();
        }

        return mDataCardStatus.toString();
    }

    public boolean isEmpty()
    {
        // True until update is called with a non-null status, and true again after update(null).
        if(mDataCardStatus==null)
            return true;
        return false;
    }
}
