/*
 * Does for a CommonDialog what the ButtonDialog positive listener does: it reports a click to the
 * dialog's onClickListener as -1, the BUTTON_POSITIVE value.
 */
package com.mideren.bustago.view;

import android.view.View;

class SecondaryPositiveClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.onClickListener.onClick(dialog, -1);
    }

    SecondaryPositiveClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }
}
