/*
 * Single no-argument completion callback; it passes no data to the implementer.
 */
package com.mideren.zalbenix.cardservice.hce.common;

public interface OnDataSyncListener {
    void onComplete();
}
