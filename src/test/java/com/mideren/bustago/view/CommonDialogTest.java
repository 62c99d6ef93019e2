/*
 * Builds the app's two-button dialog twice on a Robolectric activity. The first has a listener
 * that records which button was pressed. The second has no listener and no second label, and its
 * OK button simply closes it.
 */
package com.mideren.bustago.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.mideren.bustago.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The app's question dialog hands each button to its listener; without one, a button closes it. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void buttonsReportTheirAnswerOrDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> answers = new ArrayList<>();
        // Each click the listener hears appends its which value to answers, so the list records
        // click order.
        CommonDialog ask = new CommonDialog(activity, "title", "body", "no", "yes", (dialog, which) -> answers.add(which));
        ask.show();
        ask.findViewById(R.id.btn_ok).performClick();
        ask.findViewById(R.id.btn_ng).performClick();
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, so btn_ok reports
        // positive and btn_ng reports negative, in click order.
        assertEquals(List.of(-1, -2), answers);

        CommonDialog notice = new CommonDialog(activity, "title", "body", null, "ok", null);
        notice.show();
        notice.findViewById(R.id.btn_ok).performClick();
        assertFalse(notice.isShowing());
    }
}
