/*
 * Completion callback carrying a request code, a response code and a message.
 */
package com.mideren.zalbenix.cardservice.hce.common;

public interface OnDataSyncTaglessListener {
    void onComplete(int requestCode, int responseCode, String responseMessage);
}
