package com.mideren.bustago.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.mideren.bustago.R;

/**
 * A dialog with a title, a body and a negative (btn_ng) and a positive (btn_ok) button that report
 * BUTTON_NEGATIVE and BUTTON_POSITIVE to onClickListener; without a listener they dismiss it.
 * A button without a label is not shown.
 */
public class ButtonDialog extends BaseDialog {

    public final DialogInterface.OnClickListener onClickListener;

    public ButtonDialog(Context context, String title, String body, String negative, String positive,
                        DialogInterface.OnClickListener listener) {
        super(context, R.layout.dialog_common);
        this.onClickListener = listener;
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_body)).setText(body);
        TextView negativeButton = findViewById(R.id.btn_ng);
        negativeButton.setText(negative);
        negativeButton.setVisibility(negative == null ? View.GONE : View.VISIBLE);
        negativeButton.setOnClickListener(listener == null ? new DismissClickListener(this) : new NegativeButtonClickListener(this));
        TextView positiveButton = findViewById(R.id.btn_ok);
        positiveButton.setText(positive);
        positiveButton.setVisibility(positive == null ? View.GONE : View.VISIBLE);
        positiveButton.setOnClickListener(listener == null ? new DismissClickListener(this) : new DialogPositiveClickListener(this));
    }
}
