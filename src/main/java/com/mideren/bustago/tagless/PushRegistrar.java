/*
 * Turns the tagless service on or off and registers the push token with the card server.
 * registerPushTokenAsync and changeTaglessServiceStatus only hand their work to newly created
 * objects and return. registerPushToken blocks on Firebase, so it must run off the main thread,
 * where Tasks.await throws IllegalStateException.
 */
package com.mideren.bustago.tagless;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mideren.bustago.MainActivity;
import com.mideren.bustago.R;
import com.mideren.bustago.strings.PrefKeys;
import com.mideren.bustago.util.AppLog;
import com.mideren.bustago.util.PreferenceHelper;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;

/**
 * The tagless switch: registers the push token with the card server and turns tagless on or off.
 */
public class PushRegistrar {
    private static final String TAG = "PushRegistrar";

    /** Blocks on the network: the token the push service stored, else the one Firebase gives. */
    public static void registerPushToken(Activity activity, boolean startService) {
        PreferenceHelper preference = PreferenceHelper.getInstance(activity.getApplicationContext());
        // A token stored earlier, by onNewToken or by a previous fetch, saves the network call. A
        // token is fetched and stored only when none is stored.
        String token = preference.getString(PrefKeys.PREF_PUSH_TOKEN, null);
        try {
            if (token == null) {
                token = Tasks.await(FirebaseMessaging.getInstance().getToken());
                preference.putString(PrefKeys.PREF_PUSH_TOKEN, token);
            }
        } catch (Exception e) {
            AppLog.e(TAG, "registerPushToken", "" + e);
            activity.runOnUiThread(new ToastResIdRunnable(activity, R.string.dialog_tagless_token_error_message, Toast.LENGTH_LONG));
            if (activity instanceof MainActivity) {
                activity.runOnUiThread(new SyncTaglessUseRunnable((MainActivity) activity));
            }
            return;
        }
        IZalbenixApplication application = (IZalbenixApplication) activity.getApplication();
        // run() is called directly, so the registration runs on the calling thread, once the token
        // is known.
        new TaglessPushRegistRunnable(application.getZalbenixManager(), token, startService, activity).run();
    }

    public static void registerPushTokenAsync(MainActivity activity, boolean startService) {
        new PushTokenThread(activity, startService).start();
    }

    public static void changeTaglessServiceStatus(MainActivity activity, boolean on) {
        new TaglessUseController(activity, on).start();
    }
}
