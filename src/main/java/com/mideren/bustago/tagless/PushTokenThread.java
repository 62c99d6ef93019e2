/*
 * Runs push-token registration on its own thread, passing the activity and startService flag to
 * PushRegistrar.registerPushToken; start() must be used, not run(), to leave the caller's thread.
 */
package com.mideren.bustago.tagless;

import android.app.Activity;

class PushTokenThread extends Thread {
    final Activity activity;
    final boolean startService;

    public void run() {
        PushRegistrar.registerPushToken(this.activity, this.startService);
    }

    PushTokenThread(Activity activity, boolean startService) {
        this.activity = activity;
        this.startService = startService;
    }
}
