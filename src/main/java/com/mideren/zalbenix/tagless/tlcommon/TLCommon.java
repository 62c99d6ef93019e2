/*
 * Holds three static permission lists. The ticket set is the full set minus ACTIVITY_RECOGNITION
 * and BLUETOOTH_ADVERTISE. The scan set keeps only the two location permissions and Bluetooth scan
 * and connect.
 */
package com.mideren.zalbenix.tagless.tlcommon;

import android.Manifest;

/**
 * The permission sets that TLUtility checks: what tagless needs as a whole, for tickets, and for
 * scanning. TLUtility skips the ones an API level does not need.
 */
public class TLCommon {

    /**
     * The arrays are public and not final, so any code can reassign them or change an entry, and
     * every reader then sees the change.
     */
    public static String[] PERMISSION_LIST_APP_MANDATORY = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.POST_NOTIFICATIONS
    };

    /**
     * Eight permissions: the ten above less activity recognition and Bluetooth advertising.
     */
    public static String[] PERMISSION_LIST_APP_MANDATORY_TICKET = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.POST_NOTIFICATIONS
    };

    /**
     * Scan-only subset: no phone, background-location or notification permission.
     */
    public static String[] PERMISSION_LIST_APP_MANDATORY_SCAN = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };
}
