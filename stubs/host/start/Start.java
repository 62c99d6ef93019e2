package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mideren.bustago.BustagoApplication;
import com.mideren.bustago.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import net.melvivio.droidx3.library.com.mideren.bustago.DroidXLibraryService;

import appiron.AppIronNative;
import cardserver.CardServer;

import java.util.stream.Collectors;

import realm.RealmStore;

/**
 * The program's start in its host, Robolectric, printing what the screen shows.
 * {@code launcher}: the activity the manifest names for the launcher intent, with AppIron's stand-in.
 * {@code main}: MainActivity, behind the integrity check, with the card-server and Realm stand-ins and the
 * security check's service bound as the system would bind it, printing the results its listener heard;
 * it hands the WebView's client the bridge URLs given in -Dbridge (space separated) as the page would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppIronNative.class, RealmStore.class, RealmStore.Db.class, RealmStore.Query.class, RealmStore.Results.class},
        instrumentedPackages = "io.realm")
public class Start {

    static void print(String what, View view) {
        if (view instanceof WebView) {
            System.out.println(what + " web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(what + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(what, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void show(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        print("screen", activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", dialog.getWindow().getDecorView());
        }
    }

    @Test
    public void launcher() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.mideren.bustago");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        System.out.println("launcher: " + launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        show(activity);
    }

    @Test
    public void main() throws Exception {
        CardServer server = new CardServer(10000);
        System.setProperty(BustagoApplication.CARD_SERVER_SETTING, server.address());
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), DroidXLibraryService.class);
        DroidXLibraryService security = Robolectric.buildService(DroidXLibraryService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(), security.onBind(bind));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main);
        System.out.println("security check heard: " + ShadowLog.getLogsForTag("").stream().filter(item -> item.type == Log.INFO)
                .map(item -> item.msg).collect(Collectors.joining(" ")));
        WebView webview = main.findViewById(com.mideren.bustago.R.id.webview);
        for (String url : System.getProperty("bridge", "").split(" ")) {
            if (!url.isEmpty()) {
                shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, url);
                ShadowLooper.idleMainLooper();
                System.out.println(url + " -> " + shadowOf(webview).getLastLoadedUrl());
            }
        }
        server.stop();
    }
}
