/*
 * Handles the answer to a push-token registration on whatever thread the library calls it from.
 * Every result is logged, and all screen work (toasts and the switch sync) is posted to the UI
 * thread with runOnUiThread.
 */
package com.mideren.bustago.tagless;

import android.widget.Toast;

import com.mideren.bustago.MainActivity;
import com.mideren.bustago.R;
import com.mideren.bustago.util.AppLog;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;

/**
 * Result of registering the push token: when asked, tagless starts; a failure is told. The page
 * then hears the switch's state.
 */
class TaglessPushRegistCallback implements ZalbeNixListener {
    final TaglessPushRegistRunnable runnable;

    TaglessPushRegistCallback(TaglessPushRegistRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(int requestCode, int responseCode, String responseMessage) {
        AppLog.d("TaglessPushRegistCallback", "onResult", requestCode + " " + responseCode + " " + responseMessage);
        // Any non-zero response is a failure, so the service is never started then, even when
        // startService is set.
        if (responseCode != 0) {
            runnable.activity.runOnUiThread(new ToastResIdRunnable(runnable.activity, R.string.dialog_tagless_token_error_message, Toast.LENGTH_LONG));
        } else if (runnable.startService) {
            TLManager.getInstance(runnable.activity).startTaglessService();
            runnable.activity.runOnUiThread(new ToastResIdRunnable(runnable.activity, R.string.dialog_tagless_start_message, Toast.LENGTH_SHORT));
        }
        // Sits outside the if-else, so the switch is resynced after success and failure alike;
        // only a MainActivity is synced.
        if (runnable.startService && runnable.activity instanceof MainActivity) {
            runnable.activity.runOnUiThread(new SyncTaglessUseRunnable((MainActivity) runnable.activity));
        }
    }
}
