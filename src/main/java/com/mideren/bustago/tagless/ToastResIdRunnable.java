/*
 * Shows a toast whose text comes from a string resource id, with a duration such as
 * Toast.LENGTH_SHORT or Toast.LENGTH_LONG, wrapped as a Runnable so it can be posted.
 */
package com.mideren.bustago.tagless;

import android.app.Activity;
import android.widget.Toast;

class ToastResIdRunnable implements Runnable {
    final Activity activity;
    final int messageResId;
    final int duration;

    @Override
    public void run() {
        Toast.makeText(this.activity, this.messageResId, this.duration).show();
    }

    ToastResIdRunnable(Activity activity, int messageResId, int duration) {
        this.activity = activity;
        this.messageResId = messageResId;
        this.duration = duration;
    }
}
