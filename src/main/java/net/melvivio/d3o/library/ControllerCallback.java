/*
 * Implements the ServiceCallback hooks on the library side. Two hooks do real work: one decides
 * the expired-policy match from CommonPolicy, and the remove-file hook turns its flag into a
 * message for the held service. The URL hook answers null, the info hook writes only the version
 * text, and the on-create hook does nothing.
 */
package net.melvivio.d3o.library;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import net.melvivio.droidx3.common.CommonPolicy;
import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.moduleinterface.ServiceCallback;

/**
 * The service's answers to the library: the policy covers a package only when the loaded policy
 * names it; the remove-file dialog's end goes back to the service as action 49.
 */
public class ControllerCallback implements ServiceCallback {
    final DroidXLibraryService service;

    public ControllerCallback(DroidXLibraryService service) {
        this.service = service;
    }

    @Override
    public String[] onBEngineHelperInitializeSetUrl() {
        return null;
    }

    @Override
    public boolean onPolicySPGetPolicyExpiredPackageMachedValue(Context context, boolean value) {
        // permits runs first, so value decides only when this app's package is not the one named.
        // With no policy loaded, permits is false and the result is value.
        return CommonPolicy.permits(context.getPackageName()) || value;
    }

    @Override
    public void onActivityNotificationInfoOnCreate(Activity activity, TextView notificationView, ImageView logoView, Object extra) {
    }

    @Override
    public void onActivityNotificationInfoGetInfo(Activity activity, String md5Info, String infoUrl, TextView notificationView) {
        notificationView.setText(DroidXLibraryManager.getInstance().getDroidXFullVersionText());
    }

    @Override
    public void onDialogRemoveFileRemoveNextFile(boolean type) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.DX_ACTION, 49);
        bundle.putBoolean(Constants.DX_MALWARE_REMOVE_TYPE, type);
        service.sendMessage(bundle);
    }
}
