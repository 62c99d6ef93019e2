/*
 * Each method checks GlobalValues.dxLogView on every call, so switching it takes effect at once;
 * LOGT writes at verbose level.
 */
package net.melvivio.droidx3.common;

import android.util.Log;

/**
 * The library's log, written only while GlobalValues.setDXLogView(true) is set.
 */
public class DXLog {

    public static void LOGD(String tag, String msg) {
        // Adding msg to an empty string turns a null message into the text null before it reaches
        // Log.
        if (GlobalValues.dxLogView) Log.d(tag, "" + msg);
    }

    public static void LOGE(String tag, String msg) {
        if (GlobalValues.dxLogView) Log.e(tag, "" + msg);
    }

    public static void LOGI(String tag, String msg) {
        if (GlobalValues.dxLogView) Log.i(tag, "" + msg);
    }

    public static void LOGT(String tag, String msg) {
        if (GlobalValues.dxLogView) Log.v(tag, "" + msg);
    }

    public static void LOGW(String tag, String msg) {
        if (GlobalValues.dxLogView) Log.w(tag, "" + msg);
    }
}
