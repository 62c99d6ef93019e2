/*
 * Forwards a click on the view to the dialog's onClickListener with which set to -2, the value
 * Android uses for DialogInterface.BUTTON_NEGATIVE.
 */
package com.mideren.bustago.view;

import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener {
    final ButtonDialog dialog;
    @Override public void onClick(View v) {
        dialog.onClickListener.onClick(dialog, -2);
    }
    NegativeButtonClickListener(ButtonDialog dialog) {
        this.dialog = dialog;
    }
}
