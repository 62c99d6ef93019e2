/*
 * Carries the parameters of one tagless in/out registration. When run, it passes them to the HCE
 * client together with a new TLProcessorCommonTransInOutListener bound to this instance. The
 * package-visible fields are the ones the listener reads for branching, logging and reporting.
 */
package com.mideren.zalbenix.tagless.tlprocessor;

class TLProcessorCommonTransInOutRunnable implements Runnable {
    final String code;
    final String id;
    final private String lateastNo;
    final private String rssiDb;
    final String goncGofcDvCd;
    final private  String gonfcDoorDvCd;
    final String goncGofcDtlDvCd;
    final private String gonfcGofcDist;

    final TLProcessorCommon common;

    TLProcessorCommonTransInOutRunnable(TLProcessorCommon common, String code, String id, String lateastNo, String rssiDb, String goncGofcDvCd, String gonfcDoorDvCd, String goncGofcDtlDvCd, String gonfcGofcDist) {
        this.common = common;
        this.code = code;
        this.id = id;
        this.lateastNo = lateastNo;
        this.rssiDb = rssiDb;
        this.goncGofcDvCd = goncGofcDvCd;
        this.gonfcDoorDvCd = gonfcDoorDvCd;
        this.goncGofcDtlDvCd = goncGofcDtlDvCd;
        this.gonfcGofcDist = gonfcGofcDist;
    }

    @Override
    public void run() {
        // The five nulls are passed unchanged. The outcome arrives only through the listener's
        // onResult.
        common.mZalbenixHCE.setTaglessInOutRegist(code, id, lateastNo, rssiDb, goncGofcDvCd, gonfcDoorDvCd, goncGofcDtlDvCd, gonfcGofcDist, null, null, null, null, null, new TLProcessorCommonTransInOutListener(this));
    }
}
