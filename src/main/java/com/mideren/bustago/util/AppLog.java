/*
 * Wraps android.util.Log with one method per level. Each builds its tag by prefixing the caller's
 * tag and its message by joining a prefix, the location, a separator and the text, with the pieces
 * taken from ReqOpenURL.i and ReqOpenMail.decodeString. Output is written only while
 * AppConfig.LOG_ENABLE is true.
 */
package com.mideren.bustago.util;

import android.util.Log;

import com.mideren.bustago.AppConfig;
import com.mideren.bustago.browser.vo.ReqOpenMail;
import com.mideren.bustago.browser.vo.ReqOpenURL;

public class AppLog {

    public static final String TAG = "";

    /**
     * The strings are built inside the check, so no concatenation work happens when logging is
     * off.
     */
    public static void v(String tag, String locatin, String msg) {
        if (logEnabled()) {
            // v and e take their tag prefix from ReqOpenURL.i, while d, i and w take it from
            // ReqOpenMail.decodeString.
            Log.v(new StringBuilder().insert(0, ReqOpenURL.i("")).append(tag).toString(),
                    new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(locatin).append(ReqOpenURL.i("")).append(msg).toString());
        }
    }

    public static void d(String tag, String locatin, String msg) {
        if (logEnabled()) {
            Log.d(new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(tag).toString(),
                    new StringBuilder().insert(0, ReqOpenURL.i("")).append(locatin).append(ReqOpenMail.decodeString("")).append(msg).toString());
        }
    }

    public static void i(String tag, String locatin, String msg) {
        if (logEnabled()) {
            Log.i(new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(tag).toString(),
                    new StringBuilder().insert(0, ReqOpenURL.i("")).append(locatin).append(ReqOpenMail.decodeString("")).append(msg).toString());
        }
    }

    public static void e(String tag, String locatin, String msg) {
        if (logEnabled()) {
            Log.e(new StringBuilder().insert(0, ReqOpenURL.i("")).append(tag).toString(),
                    new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(locatin).append(ReqOpenURL.i("")).append(msg).toString());
        }
    }

    public static void w(String tag, String locatin, String msg) {
        if (logEnabled()) {
            Log.w(new StringBuilder().insert(0, ReqOpenMail.decodeString("")).append(tag).toString(),
                    new StringBuilder().insert(0, ReqOpenURL.i("")).append(locatin).append(ReqOpenMail.decodeString("")).append(msg).toString());
        }
    }

    /** A hidden-string decoder: only its signature is given, it hands back what it is given. */
    public static String M(Object encoded) {
        return (String) encoded;
    }

    /**
     * Read on every call, so each log method follows the current value of the flag.
     */
    public static boolean logEnabled() {
        return AppConfig.LOG_ENABLE;
    }
}
