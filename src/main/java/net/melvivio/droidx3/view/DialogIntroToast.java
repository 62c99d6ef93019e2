/*
 * Shows a caller-supplied custom view as a short toast. Each show() resets the duration, centers
 * the toast below Android 11 (R), and attaches the stored view again before displaying it.
 */
package net.melvivio.droidx3.view;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class DialogIntroToast extends Toast {
    private View mView;

    @Override
    public void show() {
        setDuration(Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            setGravity(Gravity.CENTER, 0, 0);
        }
        setView(mView);
        super.show();
    }

    public DialogIntroToast(Context context, View view) {
        super(context);
        mView = view;
    }
}
