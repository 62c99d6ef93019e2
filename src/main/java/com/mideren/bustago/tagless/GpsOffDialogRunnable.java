/*
 * Builds and shows a yes/no dialog saying tagless use is unavailable while GPS is off, with texts
 * taken from the activity's string resources, and can be posted to run later.
 */
package com.mideren.bustago.tagless;

import android.app.Activity;

import com.mideren.bustago.R;
import com.mideren.bustago.view.CommonDialog;

class GpsOffDialogRunnable implements Runnable {
    final Activity activity;

    @Override
    public void run() {
        String title = this.activity.getString(R.string.dialog_tagless_permission_title);
        String message = this.activity.getString(R.string.dialog_tagless_not_available_gps_off);
        String btnLeft = this.activity.getString(R.string.dialog_btn_no);
        String btnLight = this.activity.getString(R.string.dialog_btn_yes);
        // Button handling goes to a GpsDialogListener given this runnable, which exposes the
        // activity field.
        new CommonDialog(this.activity, title, message, btnLeft, btnLight, new GpsDialogListener(this)).show();
    }

    GpsOffDialogRunnable(Activity activity) {
        this.activity = activity;
    }
}
