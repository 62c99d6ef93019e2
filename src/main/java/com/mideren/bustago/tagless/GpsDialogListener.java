/*
 * Handles the buttons of the dialog asked through GpsOffDialogRunnable when location is off. The
 * dialog closes on any button.
 */
package com.mideren.bustago.tagless;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Answer to the GPS-off question: yes opens the location settings, no closes the question.
 */
class GpsDialogListener implements DialogInterface.OnClickListener {
    final GpsOffDialogRunnable runnable;

    GpsDialogListener(GpsOffDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the positive button opens the location settings, started from the runnable's
        // activity.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            runnable.activity.startActivity(intent);
        }
    }
}
