/*
 * Dismisses the BaseDialog it was built with each time the attached view is clicked.
 */
package com.mideren.bustago.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BaseDialog dialog;
    @Override public void onClick(View v) {
        dialog.dismiss();
    }
    DismissClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }
}
