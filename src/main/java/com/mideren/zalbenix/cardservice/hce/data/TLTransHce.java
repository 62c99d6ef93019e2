/*
 * Holds process-wide flags for an HCE entry or exit transaction and for a separate TL transaction,
 * all on the enum singleton. Callers read and write single flags through the getters and setters,
 * or use one of the four setting methods to move every flag into a known state at once. The in and
 * out names are set to "HCETAG", the same string getHceInOutName returns, so comparing a name
 * against it shows which side is active. Each setting method clears the balance and server-failure
 * flags.
 */
package com.mideren.zalbenix.cardservice.hce.data;

public enum TLTransHce {
    INSTANCE;

    private String hceInName = "";    //입차 - Apdu 이름 체크
    private String hceOutName = "";   //출차 - Apdu 이름 체크
    private boolean hceIn = false;    //입차
    private boolean hceOut = false;   //출차
    /**
     * Set only by setTLTransInSetting or its setter; setTransInSetting leaves it unchanged, while
     * setTransOutSetting and setTLTransOutSetting clear it.
     */
    private boolean hceTlIn = false;

    /**
     * Becomes true only through its setter; both TL setting methods clear it, and the entry and
     * exit settings leave it as it is.
     */
    private boolean hceTlTransProcessing = false;
    private boolean notEnoughBalance = false;
    private boolean transFailServer = false;

    public String getHceInOutName() {
        return "HCETAG";
    }

    public String getHceInName() {
        return hceInName;
    }

    public void setHceInName(String hceInName) {
        this.hceInName = hceInName;
    }

    public String getHceOutName() {
        return hceOutName;
    }

    public void setHceOutName(String hceOutName) {
        this.hceOutName = hceOutName;
    }

    public boolean getHceIn() {
        return hceIn;
    }

    public void setHceIn(boolean hceIn) {
        this.hceIn = hceIn;
    }

    public boolean getHceOut() {
        return hceOut;
    }

    public void setHceOut(boolean hceOut) {
        this.hceOut = hceOut;
    }

    public boolean getHceTlIn() {
        return hceTlIn;
    }

    public void setHceTlIn(boolean hceTlIn) {
        this.hceTlIn = hceTlIn;
    }

    public boolean getHceTlTransProcessing() {
        return hceTlTransProcessing;
    }

    public void setHceTlTransProcessing(boolean hceTlTransProcessing) {
        this.hceTlTransProcessing = hceTlTransProcessing;
    }

    public boolean getNotEnoughBalance() {
        return notEnoughBalance;
    }

    public void setNotEnoughBalance(boolean notEnoughBalance) {
        this.notEnoughBalance = notEnoughBalance;
    }

    public boolean getTransFailServer() {
        return transFailServer;
    }

    public void setTransFailServer(boolean transFailServer) {
        this.transFailServer = transFailServer;
    }

    /**
     * Marks the entry side: the in name becomes "HCETAG", the out name is emptied and hceIn is
     * true; hceTlIn and hceTlTransProcessing keep their values.
     */
    public void setTransInSetting() {
        hceInName = "HCETAG";
        hceOutName = "";

        hceOut = false;
        notEnoughBalance = false;
        hceIn = true;
        transFailServer = false;
    }

    /**
     * Marks the exit side and also clears hceTlIn; hceTlTransProcessing keeps its value.
     */
    public void setTransOutSetting() {
        hceInName = "";
        hceOutName = "HCETAG";

        hceIn = false;
        hceTlIn = false;
        notEnoughBalance = false;
        hceOut = true;
        transFailServer = false;
    }

    /**
     * Clears both entry and exit flags and sets only hceTlIn, leaving the two names untouched.
     */
    public void setTLTransInSetting() {
        hceTlTransProcessing = false;
        hceIn = false;
        hceOut = false;
        notEnoughBalance = false;
        hceTlIn = true;
        transFailServer = false;
    }

    /**
     * Every boolean ends up false; the in and out names are not changed.
     */
    public void setTLTransOutSetting() {
        hceTlTransProcessing = false;
        hceIn = false;
        hceOut = false;
        notEnoughBalance = false;
        hceTlIn = false;
        transFailServer = false;
    }
}
