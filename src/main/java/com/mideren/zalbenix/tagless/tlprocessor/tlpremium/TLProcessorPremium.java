package com.mideren.zalbenix.tagless.tlprocessor.tlpremium;

import android.content.Context;

import com.mideren.zalbenix.tagless.tlcommon.TLUtility;

/**
 * Scan decision for premium buses.
 */
public class TLProcessorPremium {

    /**
     * The scan type handed to bindBleSelf: 2 (restart the scan) while Bluetooth and GPS are on,
     * 0 (stop) otherwise.
     */
    public static int isScanAvailablePremium(Context context) {
        return TLUtility.getBluetoothStatus(context) && TLUtility.getGpsStatus(context) ? 2 : 0;
    }
}
