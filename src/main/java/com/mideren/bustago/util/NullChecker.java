package com.mideren.bustago.util;

import android.content.Context;

/**
 * Tells whether a value is missing: null, empty or only blanks.
 */
public class NullChecker {

    private static NullChecker instance;

    public static synchronized NullChecker getInstance(Context context) {
        if (instance == null) {
            instance = new NullChecker();
        }
        return instance;
    }

    /** @param name what the value is, for the log */
    public boolean isNullCheck(String value, String name) {
        boolean isNull = value == null || value.trim().isEmpty();
        if (isNull) {
            AppLog.d(AppLog.TAG, "isNullCheck", name);
        }
        return isNull;
    }
}
