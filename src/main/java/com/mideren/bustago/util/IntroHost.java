package com.mideren.bustago.util;

import android.app.Activity;
import android.content.Context;

import com.ixvivia.appiron.android.AppIron;
import com.ixvivia.appiron.android.AppIronException;
import com.mideren.bustago.AppConfig;
import com.mideren.bustago.R;
import com.mideren.bustago.view.CommonDialog;
import com.mideren.bustago.view.IntroActivity;

/**
 * The intro's app-integrity task: AppIron authenticates the app on a worker thread, then the intro
 * goes on to the main screen, or a dialog says why the check failed and its button ends the app.
 * The inspection server's address is not in the code; the app's server address is given.
 */
public class IntroHost {
    private final String TAG = "IntroHost";
    private final Context context;
    final Activity activity;

    public IntroHost(Context context, IntroActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void execute() {
        new Thread(() -> {
            try {
                AppIron.getInstance(context).authenticateApp(AppConfig.DEFAULT_LOAD_URL, 30);
                activity.runOnUiThread(((IntroActivity) activity)::afterAppIronTask);
            } catch (AppIronException e) {
                AppLog.e(TAG, "execute", e.getErrorCode() + " " + e.getMessage());
                int body = e.getErrorCode() / 100 == 11 ? R.string.dialog_body_xecure_network_error : R.string.dialog_body_xecure_error;
                activity.runOnUiThread(() -> new CommonDialog(activity, activity.getString(R.string.dialog_title_xecure_error),
                        activity.getString(body), null, activity.getString(R.string.dialog_btn_ok),
                        new FinishAppDialogListener(this)).show());
            }
        }).start();
    }
}
