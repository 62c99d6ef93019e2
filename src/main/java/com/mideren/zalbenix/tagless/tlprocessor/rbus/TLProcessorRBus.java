package com.mideren.zalbenix.tagless.tlprocessor.rbus;

import android.content.Context;

import com.mideren.zalbenix.tagless.tlcommon.TLUtility;

/**
 * Scan decision for R-buses (demand-responsive buses).
 */
public class TLProcessorRBus {

    /**
     * The scan type handed to bindBleSelf: 2 (restart the scan) while Bluetooth and GPS are on,
     * 0 (stop) otherwise.
     */
    public static int isScanAvailableRBus(Context context) {
        return TLUtility.getBluetoothStatus(context) && TLUtility.getGpsStatus(context) ? 2 : 0;
    }
}
