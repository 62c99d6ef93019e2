package com.mideren.bustago.view;

import android.app.Dialog;
import android.content.Context;

import com.mideren.bustago.R;

/**
 * The app's dialogs: the common dialog style and one layout.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutId) {
        super(context, R.style.CommonAlertDialogStyle);
        setContentView(layoutId);
    }
}
