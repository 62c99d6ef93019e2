/*
 * Holds one card's block settings: a block registration code and ten Y/N flags, each stored as a
 * plain mutable string with a getter and setter. The default constructor sets the code to "01" and
 * turns every flag on with "Y", so a new instance starts with all blocks active until callers
 * clear them one by one. The full constructor takes the same eleven values in field order. Nothing
 * is validated or normalised, so any string, including null, is stored as given and returned
 * unchanged.
 */
package com.mideren.zalbenix.cardservice.hce.data;

/**
 * 사간편결제단말인증 Request 함수에서 사용하는 카드상태 어플류션 동작 카드블럭 정보.
 */
public class DataCardStatus {

    /**
     * 카드블럭등록구분코드 (00: 전체카드 블럭, 01: 개별카드 블럭(default))
     */
    private String blRegDvCd;

    /**
     * 단말기 요청 카드발급 차단 여부(Y:블럭동작, N:하지않음)
     */
    private String isuBlokYn;

    /**
     * 단말기 요청 결제 차단여부(Y:블럭동작, N:하지않음)
     */
    private String payBlokYn;

    /**
     * 단말기 요청 충전거래 차단여부(Y:블럭동작, N:하지않음)
     */
    private String chargTrBlokYn;

    /**
     * 단말기 요청 대외거래 차단여부(Y:블럭동작, N:하지않음)
     */
    private String otsdgTrBlokYn;

    /**
     * 단말기 요청 적재가 차단여부(Y:블럭동작, N:하지않음)
     */
    private String loadBlockYn;

    /**
     * 단말기 요청 버로거래 차단여부(Y:블럭동작, N:하지않음)
     */
    private String unloadBlockYn;


    /**
     * ppm 결제 잔액 가능 여부(Y:블럭동작, N:하지않음)
     */
    private String ppmPayBlockYn;

    /**
     * dpm 결제 잔액 가능 여부(Y:블럭동작, N:하지않음)
     */
    private String dpmPayBlockYn;

    /**
     * App기능 제어 정지, 해제 (Y:블럭동작, N:정지해제)
     */
    private String appCtrBlockYn;

    /**
     * 후불교통사용 차단 정(Y:블럭동작, N:해제)
     */
    private String disTxyBlockYn;

    /**
     * 초기 설정 값.
     */
    public DataCardStatus() {
        // The default instance maps to the field-order constructor: code "01", then "Y" for all
        // ten flags.
        this("01", "Y", "Y",
                "Y", "Y", "Y",
                "Y", "Y", "Y",
                "Y", "Y");
    }

    /**
     * All eleven parameters are Strings in the order the fields are declared, so two swapped
     * arguments still compile and go into the wrong fields without any error.
     */
    public DataCardStatus(String blRegDvCd
            , String isuBlokYn
            , String payBlokYn
            , String chargTrBlokYn
            , String otsdgTrBlokYn
            , String loadBlockYn
            , String unloadBlockYn
            , String ppmPayBlockYn
            , String dpmPayBlockYn
            , String appCtrBlockYn
            , String disTxyBlockYn) {
        // Plain assignments with no checks; a null or a value other than Y or N is kept as is.
        this.blRegDvCd = blRegDvCd;
        this.isuBlokYn = isuBlokYn;
        this.payBlokYn = payBlokYn;
        this.chargTrBlokYn = chargTrBlokYn;
        this.otsdgTrBlokYn = otsdgTrBlokYn;
        this.loadBlockYn = loadBlockYn;
        this.unloadBlockYn = unloadBlockYn;
        this.ppmPayBlockYn = ppmPayBlockYn;
        this.dpmPayBlockYn = dpmPayBlockYn;
        this.appCtrBlockYn = appCtrBlockYn;
        this.disTxyBlockYn = disTxyBlockYn;
    }

    /**
     * Getters return the stored string itself, so callers must handle null when a constructor or
     * setter received null.
     */
    public String getBlRegDvCd() {
        return blRegDvCd;
    }

    public void setBlRegDvCd(String blRegDvCd) {
        this.blRegDvCd = blRegDvCd;
    }

    public String getIsuBlokYn() {
        return isuBlokYn;
    }

    public void setIsuBlokYn(String isuBlokYn) {
        this.isuBlokYn = isuBlokYn;
    }

    public String getPayBlokYn() {
        return payBlokYn;
    }

    public void setPayBlokYn(String payBlokYn) {
        this.payBlokYn = payBlokYn;
    }

    public String getChargTrBlokYn() {
        return chargTrBlokYn;
    }

    public void setChargTrBlokYn(String chargTrBlokYn) {
        this.chargTrBlokYn = chargTrBlokYn;
    }

    public String getOtsdgTrBlokYn() {
        return otsdgTrBlokYn;
    }

    public void setOtsdgTrBlokYn(String otsdgTrBlokYn) {
        this.otsdgTrBlokYn = otsdgTrBlokYn;
    }

    public String getLoadBlockYn() {
        return loadBlockYn;
    }

    /**
     * Setters replace one flag and leave the others alone; there is no cross-check between related
     * flags such as the load and unload ones.
     */
    public void setLoadBlockYn(String loadBlockYn) {
        this.loadBlockYn = loadBlockYn;
    }

    public String getUnloadBlockYn() {
        return unloadBlockYn;
    }

    public void setUnloadBlockYn(String unloadBlockYn) {
        this.unloadBlockYn = unloadBlockYn;
    }

    public String getPpmPayBlockYn() {
        return ppmPayBlockYn;
    }

    public void setPpmPayBlockYn(String ppmPayBlockYn) {
        this.ppmPayBlockYn = ppmPayBlockYn;
    }

    public String getDpmPayBlockYn() {
        return dpmPayBlockYn;
    }

    public void setDpmPayBlockYn(String dpmPayBlockYn) {
        this.dpmPayBlockYn = dpmPayBlockYn;
    }

    public String getAppCtrBlockYn() {
        return appCtrBlockYn;
    }

    public void setAppCtrBlockYn(String appCtrBlockYn) {
        this.appCtrBlockYn = appCtrBlockYn;
    }

    public String getDisTxyBlockYn() {
        return disTxyBlockYn;
    }

    /**
     * This is the last flag, and like the others it takes any string.
     */
    public void setDisTxyBlockYn(String disTxyBlockYn) {
        this.disTxyBlockYn = disTxyBlockYn;
    }

    @Override
    public String toString() {
        // The text lists the ten flags, one per line, but leaves out blRegDvCd, so two instances
        // that differ only in that code print the same.
        return "DataCardStatus { " +
                "\nisuBlokYn='" + isuBlokYn + '\'' +
                "\n, payBlokYn='" + payBlokYn + '\'' +
                "\n, chargTrBlokYn='" + chargTrBlokYn + '\'' +
                "\n, otsdgTrBlokYn='" + otsdgTrBlokYn + '\'' +
                "\n, loadBlockYn='" + loadBlockYn + '\'' +
                "\n, unloadBlockYn='" + unloadBlockYn + '\'' +
                "\n, ppmPayBlockYn='" + ppmPayBlockYn + '\'' +
                "\n, dpmPayBlockYn='" + dpmPayBlockYn + '\'' +
                "\n, appCtrBlockYn='" + appCtrBlockYn + '\'' +
                "\n, disTxyBlockYn='" + disTxyBlockYn + '\'' +
                "\n}";
    }
}
