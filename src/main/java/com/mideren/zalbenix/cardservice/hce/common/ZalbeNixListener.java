/*
 * Result callback; TaglessPushRegistCallback treats response code 0 as success and any other code
 * as failure.
 */
package com.mideren.zalbenix.cardservice.hce.common;

public interface ZalbeNixListener {
    void onResult(int requestCode, int responseCode, String responseMessage);
}
