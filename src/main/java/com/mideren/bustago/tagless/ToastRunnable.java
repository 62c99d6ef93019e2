/*
 * Shows a toast with a literal message and a duration such as Toast.LENGTH_SHORT, wrapped as a
 * Runnable so it can be posted.
 */
package com.mideren.bustago.tagless;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Activity activity;
    final String message;
    final int duration;

    @Override
    public void run() {
        Toast.makeText(this.activity, this.message, this.duration).show();
    }

    ToastRunnable(Activity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }
}
