package appiron;

import android.content.Context;

import com.ixvivia.appiron.android.AppIron;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for AppIron's native libraries and its inspection server, which can't be had: a
 * Robolectric shadow that skips loading the libraries and answers the native calls as a server
 * that never knows this package would, so every authentication is refused (8000, unregistered
 * package). Run with {@code @Config(shadows = AppIronNative.class)}.
 */
@Implements(AppIron.class)
public class AppIronNative {

    public static final String REFUSAL = "8000";

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String authAppWithService(Context applicationContext, String inspectServerUrl, String packageName,
            String appVersion, int connectTimeout, int readTimeout, AppIron pInstance) {
        return REFUSAL;
    }

    @Implementation
    protected String getToken() {
        return "";
    }

    @Implementation
    protected String getSessionId() {
        return "";
    }
}
