/*
 * Checks AppIron.authenticateApp with AppIronNative shadowed: called from a worker thread it
 * throws AppIronException with code 8000 and message "Unregistered package.", while called from
 * the test thread, the main thread under Robolectric, it throws RuntimeException.
 */
package com.ixvivia.appiron.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import appiron.AppIronNative;

/** The integrity check against a refusing inspection server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppIronNative.class)
public class AppIronTest {

    @Test
    public void refusedAuthenticationThrowsItsCodeAndTheMainThreadIsRejected() throws Exception {
        AppIron appIron = AppIron.getInstance(RuntimeEnvironment.getApplication());
        // The call runs on its own executor thread because the main thread is rejected; the task
        // returns the exception so the test thread can inspect it.
        Future<AppIronException> refusal = Executors.newSingleThreadExecutor().submit(() -> {
            try {
                appIron.authenticateApp("https://inspect.example", 10);
                return null;
            } catch (AppIronException e) {
                return e;
            }
        });
        // get() waits for the worker to finish and returns the caught exception, or null when
        // nothing was thrown.
        assertEquals(8000, refusal.get().getErrorCode());
        assertEquals("Unregistered package.", refusal.get().getMessage());
        // The same call on the test thread must fail with RuntimeException instead of reaching the
        // server.
        assertThrows(RuntimeException.class, () -> appIron.authenticateApp("https://inspect.example", 10));
    }
}
