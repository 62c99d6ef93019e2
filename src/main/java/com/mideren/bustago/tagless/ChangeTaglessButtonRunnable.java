/*
 * Switches the main screen's tagless on/off button to a state fixed when the runnable is built.
 */
package com.mideren.bustago.tagless;

import android.app.Activity;

import com.mideren.bustago.MainActivity;

class ChangeTaglessButtonRunnable implements Runnable {
    final TaglessUseController controller;
    final Activity activity;
    final boolean onOff;

    ChangeTaglessButtonRunnable(TaglessUseController controller, Activity activity, boolean onOff) {
        this.controller = controller;
        this.activity = activity;
        this.onOff = onOff;
    }

    @Override
    public void run() {
        // For any other Activity subclass run does nothing, so the button changes only when the
        // activity is a MainActivity.
        if (this.activity instanceof MainActivity) {
            ((MainActivity) this.activity).chanageTaglessUseButton(this.onOff);
        }
    }
}
