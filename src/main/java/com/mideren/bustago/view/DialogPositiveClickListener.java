/*
 * Forwards a click on the view to the dialog's onClickListener with which set to -1, the value
 * Android uses for DialogInterface.BUTTON_POSITIVE.
 */
package com.mideren.bustago.view;

import android.view.View;

class DialogPositiveClickListener implements View.OnClickListener {
    final ButtonDialog dialog;
    @Override public void onClick(View v) {
        dialog.onClickListener.onClick(dialog, -1);
    }
    DialogPositiveClickListener(ButtonDialog dialog) {
        this.dialog = dialog;
    }
}
