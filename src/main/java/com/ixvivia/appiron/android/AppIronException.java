package com.ixvivia.appiron.android;

/**
 * A failed app authentication: the numeric code the check answered and its message.
 */
public class AppIronException extends Exception {

    private final int errorCode;

    public AppIronException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
