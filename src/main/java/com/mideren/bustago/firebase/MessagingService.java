/*
 * Hands each push message to the tagless manager. When Firebase issues a new token, it is stored
 * under the key PushRegistrar reads first. It is also sent to the card server on the application's
 * network executor.
 */
package com.mideren.bustago.firebase;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mideren.bustago.strings.PrefKeys;
import com.mideren.bustago.util.PreferenceHelper;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;

/**
 * The app's push service: each message goes to the tagless library, and a new token is stored and
 * registered with the card server.
 */
public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        TLManager.getInstance(getApplicationContext()).setFirebaseMessageProcessing(remoteMessage, false);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        PreferenceHelper.getInstance(getApplicationContext()).putString(PrefKeys.PREF_PUSH_TOKEN, token);
        // Registration happens only when the Application provides the card library. Otherwise the
        // token is only stored, for PushRegistrar to use later.
        if (getApplication() instanceof IZalbenixApplication) {
            IZalbenixApplication application = (IZalbenixApplication) getApplication();
            application.getNetworkIO().execute(new TaglessPushRegistrar(this, application.getZalbenixManager(), token));
        }
    }
}
