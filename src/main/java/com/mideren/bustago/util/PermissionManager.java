package com.mideren.bustago.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.mideren.bustago.strings.PrefKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions tagless needs: which are still missing, asking for them (request code 300), and
 * whether a refusal for good sends the user to the app's settings instead.
 */
public class PermissionManager {
    public static final int REQUEST_CODE = 300;
    private final Activity activity;
    private final String[] permissions;

    public PermissionManager(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    private String[] missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    public boolean hasPermissionsToRequest() {
        return missing().length > 0;
    }

    public boolean getOpenSettingAppFlag() {
        return PreferenceHelper.getInstance(activity.getApplicationContext()).getBoolean(PrefKeys.PREF_OPEN_SETTING_APP_FLAG, false);
    }

    public void requestPermissions() {
        activity.requestPermissions(missing(), REQUEST_CODE);
    }

    /** After the answer: a permission refused with no rationale left can only be given in the settings. */
    public void onRequestPermissionsResult(String[] asked, int[] results) {
        for (int i = 0; i < asked.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED && !activity.shouldShowRequestPermissionRationale(asked[i])) {
                PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean(PrefKeys.PREF_OPEN_SETTING_APP_FLAG, true);
            }
        }
    }
}
