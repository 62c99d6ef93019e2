/*
 * Notification callback taking an in/out text marker and two integer amounts.
 */
package com.mideren.zalbenix.cardservice.hce.common;

public interface OnHceServiceListener {
    void onNotify(String inOut, int balEp, int amount);
}
