/*
 * Shared fixed values: BLE advertised names, an NFC name, a preference key, network-type codes and
 * a version label.
 */
package com.mideren.zalbenix.tagless.tlcommon;

public class TLConstant {

    public static String BLE_DEVICE_NAME = "Tagless";
    public static String BLE_DEVICE_NAME_SUBWAY = "SubTagless";

    public static String HCE_IN_NAME = "NfcTag";

    public static String PREF_MBRID = "mbrid";

    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 3;

    public static String TAGLESS_VERSION = "v.3.0.3";

    /**
     * Two-character string codes for bus, subway and station types; compare them with equals, not
     * ==.
     */
    public static class BEACON_CODE {
        public static String PREMIUM_BUS = "01";
        public static String R_BUS = "02";
        public static String EXPRESS_BUS = "03";
        public static String CITY_BUS = "04";

        public static String SUBWAY = "99";
        public static String STATION = "00";
    }
}
