package com.mideren.bustago;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import net.melvivio.droidx3.library.com.mideren.bustago.DroidXLibraryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import realm.RealmStore;

/**
 * The main screen starts the security check through the bound library service; with no policy
 * server the policy counts as expired, so the chain reports init 0, update 2 (no policy), root 0 and
 * malware 0 (after progress 100) without scanning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealmStore.class, RealmStore.Db.class, RealmStore.Query.class, RealmStore.Results.class}, instrumentedPackages = "io.realm")
public class SecurityCheckTest {

    @Test
    public void checkRunsInitUpdateRootAndMalwareBehindTheExpiredPolicy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, DroidXLibraryService.class);
        DroidXLibraryService service = Robolectric.buildService(DroidXLibraryService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> results = null;
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            results = ShadowLog.getLogsForTag("").stream().filter(item -> item.type == Log.INFO)
                    .map(item -> item.msg).collect(Collectors.toList());
            if (results.size() >= 5) break;
        }
        assertEquals(List.of("0", "2", "0", "100", "0"), results);
    }
}
