/*
 * Wraps MainActivity.syncTaglessUseButton in a Runnable so the call can be posted and executed
 * later.
 */
package com.mideren.bustago.tagless;

import com.mideren.bustago.MainActivity;

class SyncTaglessUseRunnable implements Runnable {
    final MainActivity mainActivity;

    SyncTaglessUseRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.syncTaglessUseButton();
    }
}
