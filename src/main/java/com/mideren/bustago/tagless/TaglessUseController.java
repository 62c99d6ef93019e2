package com.mideren.bustago.tagless;

import android.widget.Toast;

import com.mideren.bustago.MainActivity;
import com.mideren.bustago.R;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;

/**
 * Turns tagless on or off off the main thread. On: what checkTaglessAvailable refuses is asked or
 * told, else the push token is registered and its callback starts the service. Off: the service
 * stops unless a trip is under way. The page then hears the switch's state.
 */
class TaglessUseController extends Thread {
    final MainActivity activity;
    final boolean on;

    TaglessUseController(MainActivity activity, boolean on) {
        this.activity = activity;
        this.on = on;
    }

    @Override
    public void run() {
        TLManager manager = TLManager.getInstance(activity);
        if (!on) {
            manager.stopTaglessService();
            boolean stillOn = manager.getTaglessOn();
            if (stillOn) {
                activity.runOnUiThread(new ToastResIdRunnable(activity, R.string.dialog_tagless_cannot_on_off_message, Toast.LENGTH_LONG));
            }
            activity.runOnUiThread(new ChangeTaglessButtonRunnable(this, activity, stillOn));
            return;
        }
        int code = manager.checkTaglessAvailable();
        if (code == 0) {
            PushRegistrar.registerPushToken(activity, true);
            return;
        }
        if (code == 2) {
            activity.runOnUiThread(new BluetoothOffDialogRunnable(activity));
        } else if (code == 3) {
            activity.runOnUiThread(new GpsOffDialogRunnable(activity));
        } else {
            activity.runOnUiThread(new ToastResIdRunnable(activity, message(code), Toast.LENGTH_LONG));
        }
        activity.runOnUiThread(new ChangeTaglessButtonRunnable(this, activity, false));
    }

    static int message(int code) {
        switch (code) {
            case 1: return R.string.dialog_tagless_not_available_no_network_connection;
            case 4: return R.string.dialog_tagless_not_available_no_phone_permission;
            case 5: return R.string.dialog_tagless_not_available_no_location_permission;
            case 6: return R.string.dialog_tagless_not_available_location_permission_not_always;
            case 8:
            case 11: return R.string.dialog_tagless_not_available_no_noti_permission;
            default: return R.string.dialog_tagless_not_available_for_general_reason;
        }
    }
}
