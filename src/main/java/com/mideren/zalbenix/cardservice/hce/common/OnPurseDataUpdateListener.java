/*
 * Single no-argument update notification; it passes no data to the implementer.
 */
package com.mideren.zalbenix.cardservice.hce.common;

public interface OnPurseDataUpdateListener {
    void onUpdatePurseData();
}
