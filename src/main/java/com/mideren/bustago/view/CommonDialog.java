package com.mideren.bustago.view;

import android.content.Context;
import android.content.DialogInterface;

import com.mideren.bustago.R;

/**
 * The app's question dialog: title, body, the left (negative) and right (positive) button labels
 * and the listener that gets the answer.
 */
public class CommonDialog extends ButtonDialog {

    public CommonDialog(Context context, String title, String body, String left, String right,
                        DialogInterface.OnClickListener listener) {
        super(context, title, body, left, right, listener);
        if (listener != null) {
            findViewById(R.id.btn_ok).setOnClickListener(new SecondaryPositiveClickListener(this));
        }
    }
}
