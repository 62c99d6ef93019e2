/*
 * Starts the launcher activity with the integrity-check native library replaced by its shadow,
 * then waits for the refusal dialog and checks its body text. It confirms that no further activity
 * was started and that the dialog's OK button finishes the activity.
 */
package com.mideren.bustago.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mideren.bustago.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import appiron.AppIronNative;

/** The launcher's start ends in the integrity check's refusal, and its button ends the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppIronNative.class)
public class IntroActivityTest {

    @Test
    public void refusedIntegrityCheckEndsTheApp() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.mideren.bustago");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
        // The dialog comes up asynchronously, so this polls up to 100 times, 20 ms apart (about 2
        // s), idling the main looper each round so that posted work can run.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertNotNull(refusal);
        assertEquals(intro.getString(R.string.dialog_body_xecure_error), ((TextView) refusal.findViewById(R.id.tv_body)).getText().toString());
        // Running the main looper five seconds ahead lets any delayed posts fire, so the null
        // check below also covers a delayed start of the next screen.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(intro).getNextStartedActivity());
        refusal.findViewById(R.id.btn_ok).performClick();
        assertTrue(intro.isFinishing());
    }
}
