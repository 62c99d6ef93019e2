/*
 * Routes debug, info, warning and error messages to android.util.Log when debuggable is set. Each
 * message is prefixed with a timestamp and the name of the calling method. When debuggableSave is
 * also set, the same line goes to writeTextToFile.
 */
package com.mideren.zalbenix.tagless.tlcommon;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TLLog {

    private static String TAG = "CHJ_TAGLESS";

    /**
     * Both flags start off; setTLLogEnable changes only debuggable, and debuggableSave must be
     * assigned directly.
     */
    public static boolean debuggable = false;
    public static boolean debuggableSave = false;

    public static void setTLLogEnable(boolean tlLogEnable) {
        debuggable = tlLogEnable;
    }

    public static void d(String message) {
        if (debuggable) {
            Log.d(TAG, buildLogMsg(message));

            if(debuggableSave) {
                String currentDebugstr = "TlLog : " + buildLogMsg(message);
                writeTextToFile(currentDebugstr);
            }
        }
    }

    public static void d(String tag, String message) {
        if (debuggable) {
            Log.d(tag, buildLogMsg(message));

            if(debuggableSave) {
                String currentDebugstr = "TlLog : " + buildLogMsg(message);
                writeTextToFile(currentDebugstr);
            }
        }
    }

    public static void i(String message) {

        if (debuggable) {
            Log.i(TAG, buildLogMsg(message));

            if(debuggableSave) {
                String currentDebugstr = "TlLog : " + buildLogMsg(message);
                writeTextToFile(currentDebugstr);
            }
        }
    }

    public static void i(String tag, String message) {

        if (debuggable) {
            Log.i(tag, buildLogMsg(message));

            if(debuggableSave) {
                String currentDebugstr = "TlLog : " + buildLogMsg(message);
                writeTextToFile(currentDebugstr);
            }
        }
    }

    public static void w(String message) {

        if (debuggable) {
            Log.w(TAG, buildLogMsg(message));

            if(debuggableSave) {
                String currentDebugstr = "TlLog : " + buildLogMsg(message);
                writeTextToFile(currentDebugstr);
            }
        }
    }

    public static void e(String message) {

        if (debuggable) {
            Log.e(TAG, buildLogMsg(message));

            if(debuggableSave) {
                String currentDebugstr = "TlLog : " + buildLogMsg(message);
                writeTextToFile(currentDebugstr);
            }
        }
    }

    /**
     * getMessage may be null, and StringBuilder then appends the text "null".
     */
    public static void e(Exception e) {

        if (debuggable) {
            Log.e(TAG, buildLogMsg(e.getMessage()));

            if(debuggableSave) {
                String currentDebugstr = "TlLog : " + buildLogMsg(e.getMessage());
                writeTextToFile(currentDebugstr);
            }
        }
    }

    private static void writeTextToFile(String currentDebugstr) {
    }

    /**
     * @return 로그 메시지를 생성하여 반환한다.
     */
    private static String buildLogMsg(String message) {

        // SimpleDateFormat is not thread-safe, so each call builds its own instance instead of
        // sharing one.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.KOREA);

        long now = System.currentTimeMillis();

        String date = dateFormat.format(now);

        // Index 4 depends on the exact call depth from the public logging methods through here;
        // calling buildLogMsg from another helper layer would report the wrong method name.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

        StringBuilder sb = new StringBuilder();

        sb.append("[ ");
        sb.append(date + " ");
        sb.append(ste.getMethodName());
        sb.append("()");
        sb.append(" ]");
        sb.append(message);

        return sb.toString();

    }

}
