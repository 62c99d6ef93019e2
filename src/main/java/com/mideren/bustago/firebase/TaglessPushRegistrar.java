/*
 * Runnable that registers the stored push token with the card-service interface, passing the app's
 * tagless push code and a new TaglessPushCallback that receives this registrar.
 */
package com.mideren.bustago.firebase;

import com.mideren.bustago.strings.AppConstants;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;

class TaglessPushRegistrar implements Runnable {
    final MessagingService service;
    final ZalbenixHceInterface zalbenixHCE;
    final String token;

    @Override
    public void run() {
        // Runs on whatever thread executes this Runnable; the registrar supplies the token and
        // stays reachable through the callback.
        zalbenixHCE.setTaglessPushServiceRegist(token, AppConstants.TAGLESS_APP_PUSH_CD, new TaglessPushCallback(TaglessPushRegistrar.this));
    }

    TaglessPushRegistrar(MessagingService service, ZalbenixHceInterface zalbenixHCE, String token) {
        this.service = service;
        this.zalbenixHCE = zalbenixHCE;
        this.token = token;
    }
}
