package net.melvivio.droidx3.moduleinterface;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * What the library asks of the service that hosts it: the engine's update address, whether the
 * policy covers this package, the notification-info screen's texts, and the remove-file dialog's end.
 */
public interface ServiceCallback {
    String[] onBEngineHelperInitializeSetUrl();

    boolean onPolicySPGetPolicyExpiredPackageMachedValue(Context context, boolean value);

    void onActivityNotificationInfoOnCreate(Activity activity, TextView notificationView, ImageView logoView, Object extra);

    void onActivityNotificationInfoGetInfo(Activity activity, String md5Info, String infoUrl, TextView notificationView);

    void onDialogRemoveFileRemoveNextFile(boolean type);
}
