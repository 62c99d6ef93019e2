/*
 * Carries the parameters of one metro tagless entry request. When run, it hands them to the HCE
 * client's metro registration call, with a new listener bound to this instance. Fields without
 * private (code, id, lateastNo, goncGofcDvCd, common) are read back by
 * TLProcessorCommonTransInMetroListener when the reply arrives.
 */
package com.mideren.zalbenix.tagless.tlprocessor;

import org.json.JSONObject;

class TLProcessorCommonTransInMetroRunnable implements Runnable {
    final String code;
    final String id;
    final String lateastNo;
    final private String rssiDb;
    final String goncGofcDvCd;
    final private  String gonfcDoorDvCd;
    final private String goncGofcDtlDvCd;
    final private String bluetoothAddress;
    final private String deviceNm;

    final private JSONObject transInfo;

    /**
     * Shared processor that supplies the HCE client, context and follow-up calls to the listener.
     */
    final TLProcessorCommon common;

    TLProcessorCommonTransInMetroRunnable(TLProcessorCommon common, String code, String id, String lateastNo, String rssiDb, String goncGofcDvCd, String gonfcDoorDvCd, String goncGofcDtlDvCd, String bluetoothAddress, String deviceNm, JSONObject transInfo) {
        this.common = common;
        this.code = code;
        this.id = id;
        this.lateastNo = lateastNo;
        this.rssiDb = rssiDb;
        this.goncGofcDvCd = goncGofcDvCd;
        this.gonfcDoorDvCd = gonfcDoorDvCd;
        this.goncGofcDtlDvCd = goncGofcDtlDvCd;
        this.bluetoothAddress = bluetoothAddress;
        this.deviceNm = deviceNm;
        this.transInfo = transInfo;
    }

    @Override
    public void run() {
        // The five null arguments and transInfo are passed unchanged. The result comes back only
        // through the listener's onResult.
        common.mZalbenixHCE.setTaglessInOutRegistMetro(code, id, lateastNo, rssiDb, goncGofcDvCd, gonfcDoorDvCd, goncGofcDtlDvCd, bluetoothAddress, deviceNm, null, null, null, null, null, transInfo, new TLProcessorCommonTransInMetroListener(this));
    }
}
