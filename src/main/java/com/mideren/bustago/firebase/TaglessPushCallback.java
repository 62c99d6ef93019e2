package com.mideren.bustago.firebase;

import com.mideren.bustago.util.AppLog;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;

/**
 * Result of registering a new push token with the card server: it is logged.
 */
class TaglessPushCallback implements ZalbeNixListener {
    final TaglessPushRegistrar registrar;

    TaglessPushCallback(TaglessPushRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onResult(int requestCode, int responseCode, String responseMessage) {
        AppLog.d(AppLog.TAG, "TaglessPushCallback", requestCode + " " + responseCode + " " + responseMessage);
    }
}
