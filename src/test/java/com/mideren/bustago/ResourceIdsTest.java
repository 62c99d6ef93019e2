/*
 * Checks the hand-written R classes of the app and two library modules against the packaged
 * resources: each field whose name the app package resolves under its type must hold the id the
 * resources give, and at least one field must resolve.
 */
package com.mideren.bustago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Every resource that the apk holds under a name of the hand-written R classes has the id that class gives. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void apkResourcesHaveTheHandWrittenIds() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int found = 0;
        // The app's R class and the two library R classes are all looked up in the app's own
        // package.
        for (Class<?> r : new Class<?>[] {R.class, com.mideren.zalbenix.tagless.R.class, com.mideren.zalbenix.cardservice.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getDeclaredFields()) {
                    // The nested class's simple name, such as string or id, is the resource type;
                    // 0 means no such resource, and that field is skipped.
                    int id = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.mideren.bustago");
                    if (id != 0) {
                        // The message names the class, type and field, so a failure shows which
                        // constant disagrees.
                        assertEquals(r.getName() + "." + type.getSimpleName() + "." + field.getName(), field.getInt(null), id);
                        found++;
                    }
                }
            }
        }
        // Without this, a run in which no name resolved would pass without checking anything.
        assertTrue(found > 0);
    }
}
