/*
 * Handler for the network error dialog: positive closes the app, and any other button retries the
 * default page.
 */
package com.mideren.bustago;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            mainActivity.finishApp();
        }
        else {
            if(mainActivity.checkNetwork()) {
                mainActivity.webview.loadUrl(AppConfig.DEFAULT_LOAD_URL);
                dialog.dismiss();
            }
        }
    }

    RetryClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }
}
