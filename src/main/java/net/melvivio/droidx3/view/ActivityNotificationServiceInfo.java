/*
 * Shows a notification-info screen whose content the registered service callback fills in. With no
 * callback, onCreate cancels a fixed notification and finishes. Otherwise it inflates a layout
 * found by resource name, sets the logo and passes both views to the callback. It also keeps the
 * root's margins matched to the system window insets. Each onResume asks the callback for info
 * again, passing the installed pattern version.
 */
package net.melvivio.droidx3.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class ActivityNotificationServiceInfo extends Activity {
    private final String tag = "";

    /**
     * Resource name of the view whose margins follow the window insets in onCreate.
     */
    private String notificationViewName = DroidXLibraryManager.decryptString("");

    private ImageView logoView = null;

    private TextView notificationView = null;


    @Override
    public void onDestroy () {
        super.onDestroy();

        if (logoView != null) {
            logoView = null;
        }

        if (notificationView != null) {
            notificationView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a callback nothing can fill the views, so notification id -60876 is cancelled
        // and the activity closes. The return skips the rest of setup.
        if (ServiceCallbackController.getServiceCallback() == null) {
            NotificationManager notificationManager = (NotificationManager)this.getApplicationContext().getSystemService(DroidXLibraryManager.decryptString(""));

            if (notificationManager != null) {
                notificationManager.cancel(-60876);
            }
            this.finish();
            return;
        }

        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getIdentifier returns 0 when no resource has the given name, and setContentView then
        // fails, so each looked-up name must exist in the app package.
        setContentView(getResources().getIdentifier(Constants.DX_NOTIFICATION_LAYOUT_ID, DroidXLibraryManager.decryptString(""), getPackageName()));

        // onDestroy clears both fields, so on each new creation these lookups run again.
        if (logoView == null)
            logoView = findViewById(getResources().getIdentifier(Constants.DX_INTRO_LOGO_IMG_ID, DroidXLibraryManager.decryptString(""), getPackageName()));

        if (notificationView == null)
            notificationView = findViewById(getResources().getIdentifier(Constants.DX_NOTIFICATION_VIEW_ID, DroidXLibraryManager.decryptString(""), getPackageName()));

        logoView.setImageResource(getResources().getIdentifier(Constants.DX_ABOUT_DRAW_RES_NAME, DroidXLibraryManager.decryptString(""), getPackageName()));

        ServiceCallbackController.getServiceCallback().onActivityNotificationInfoOnCreate(this, notificationView, logoView, null);

        View layout = (View)findViewById(getResources().getIdentifier(notificationViewName, DroidXLibraryManager.decryptString(""), getPackageName()));
        // Sets the top and bottom margins to the system window insets so content clears the system
        // bars. For example, insets of 63 and 126 px give margins (0, 63, 0, 126). The cast
        // requires the view's parent to be a FrameLayout, and the insets are returned unconsumed.
        layout.setOnApplyWindowInsetsListener((v, insets) -> {
            int topPadding = insets.getSystemWindowInsetTop();
            int bottomPadding = insets.getSystemWindowInsetBottom();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)v.getLayoutParams();
            params.setMargins(0, topPadding, 0, bottomPadding);
            v.setLayoutParams(params);
            return insets;
        });
    }

    private void requestInfo() {
        String md5Info = GlobalValues.getInstalledPatternVersion();
        // The URL passed to the callback is empty, so the callback gets only the pattern version
        // to work from.
        String infoUrl = "";

        if (ServiceCallbackController.getServiceCallback() != null) {
            ServiceCallbackController.getServiceCallback().onActivityNotificationInfoGetInfo(this, md5Info, infoUrl, notificationView);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking on every resume, not only on creation, refreshes the info each time the screen
        // returns to the front.
        requestInfo();
    }
}
