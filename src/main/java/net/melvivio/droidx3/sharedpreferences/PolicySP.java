/*
 * Stores policy values in private shared preferences and answers whether the policy is expired.
 * The constructor hands this instance to a PolicyUpdateTask on a new thread. Later calls open the
 * preferences lazily through ensurePreferencesReady, which locks on the instance. Both expiry
 * checks let the registered service callback replace the cached flag. They then combine it with
 * the global update result or with a stored boolean for a device status.
 */
package net.melvivio.droidx3.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import net.melvivio.d3o.scan.PolicyUpdateTask;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class PolicySP {

    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;
    private Context context = null;
    /**
     * Cached expiry flag that starts false, so with no callback registered both getPolicyExpired
     * methods return true.
     */
    private boolean policyExpired = false;
    private static final String intTypeName = ServiceCallbackController.xorDecodeString("");
    private static final String stringTypeName = RootingResult.xorDecodeString("");
    private static final String booleanTypeName = ServiceCallbackController.xorDecodeString("");
    private static final String floatTypeName = RootingResult.xorDecodeString("");
    private static final String ifKeyName = ServiceCallbackController.xorDecodeString("");
    private static final String elseKeyName = RootingResult.xorDecodeString("");

    public PolicySP(Context ctx) {
        context = ctx;
        // Started as the last constructor step, and the task gets this instance to work with on
        // its own thread.
        Thread pupdt = new Thread(new PolicyUpdateTask(this));
        pupdt.start();
    }

    /**
     * The value is parsed for each type. Integer.parseInt throws NumberFormatException for text
     * such as "abc". Boolean.parseBoolean gives false for anything other than "true" in any case.
     * A type that matches no branch still applies an empty edit.
     */
    public void setPolicySP(String type, String key, String value) {
        // The readiness result is ignored here; the call is only needed so that preferences is
        // created before edit().
        ensurePreferencesReady();

        if (editor != null) {
            editor = null;
        }
        editor = preferences.edit();
        if (type.equals(RootingResult.xorDecodeString(""))) {
            editor.putString(key, value);
        } else if (type.equals(ServiceCallbackController.xorDecodeString(""))) {
            editor.putInt(key, Integer.parseInt(value));
        } else if (type.equals(RootingResult.xorDecodeString(""))) {
            editor.putBoolean(key, Boolean.parseBoolean(value));
        } else if (type.equals(ServiceCallbackController.xorDecodeString(""))) {
            // stored under a prefixed key
            editor.putBoolean(RootingResult.xorDecodeString("") + key, Boolean.parseBoolean(value));
        }
        // apply() queues the write in the background, unlike the blocking commit() in
        // initDefaults.
        editor.apply();
    }

    /**
     * Creates the preferences once, under the instance lock. It returns true only when a file with
     * the given name in the app's files directory is writable. File.canWrite is false when the
     * file does not exist, and any error during the check returns false.
     */
    private boolean ensurePreferencesReady() {
        synchronized (this) {
            if (preferences == null) {
                preferences = context.getSharedPreferences(ServiceCallbackController.xorDecodeString(""), Context.MODE_PRIVATE);
            }

            try {
                File preferenceFile = new File(context.getFilesDir(), RootingResult.xorDecodeString(""));
                if (preferenceFile.canWrite())
                    return true;
            } catch (Throwable t) {
                return false;
            }
        }
        return false;
    }

    private void initDefaults() {
        // Because && short-circuits, getStoredVersion runs only after the preferences exist. The
        // defaults are written only when the stored version equals the given value. getString
        // falls back to its default when the key is absent.
        if(ensurePreferencesReady() && (RootingResult.xorDecodeString("").equals(getStoredVersion()))) {
            editor = preferences.edit();
            editor.putInt(ServiceCallbackController.xorDecodeString(""), 0);
            editor.putString(RootingResult.xorDecodeString(""), ServiceCallbackController.xorDecodeString(""));
            editor.putBoolean(RootingResult.xorDecodeString(""), true);
            editor.commit();
        }
    }

    public boolean getPolicyExpired() {
        if (ServiceCallbackController.getServiceCallback() != null) {
            policyExpired = ServiceCallbackController.getServiceCallback().onPolicySPGetPolicyExpiredPackageMachedValue(context, policyExpired);
        }

        // An update result of 4 makes the answer true whatever the flag says; otherwise the answer
        // is the negation of policyExpired.
        return GlobalValues.getUpdateResult() == 4 || !policyExpired;
    }

    public boolean getPolicyExpired(String deviceStatusKeyName) {
        if (ServiceCallbackController.getServiceCallback() != null) {
            policyExpired = ServiceCallbackController.getServiceCallback().onPolicySPGetPolicyExpiredPackageMachedValue(context, policyExpired);
        }

        ensurePreferencesReady();
        // A missing prefixed key reads as false, so the result then falls back to !policyExpired.
        return preferences.getBoolean(ServiceCallbackController.xorDecodeString("") + deviceStatusKeyName, false) || !policyExpired;
    }

    /**
     * Requires preferences to be non-null already; calling it before ensurePreferencesReady would
     * throw NullPointerException.
     */
    private String getStoredVersion() {
        return preferences.getString(ServiceCallbackController.xorDecodeString(""), RootingResult.xorDecodeString(""));
    }

    /**
     * Static entry point that runs the private initDefaults on the given instance; a null argument
     * throws NullPointerException.
     */
    public static void initDefaultsFor(PolicySP policySP) {
        policySP.initDefaults();
    }
}
