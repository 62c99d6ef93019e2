package com.mideren.bustago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.mideren.bustago.database.Reservation;
import com.mideren.bustago.strings.PrefKeys;
import com.mideren.bustago.util.PreferenceHelper;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cardserver.CardServer;
import realm.RealmStore;

/** The main screen, behind the integrity check: the page's bridge commands and their answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealmStore.class, RealmStore.Db.class, RealmStore.Query.class, RealmStore.Results.class}, instrumentedPackages = "io.realm")
public class MainActivityTest {
    static CardServer server;

    MainActivity main;
    WebView webview;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test so the app finds it when MainActivity is built in setUp.
        server = new CardServer(10000);
        // Set before the first activity exists, so the app reads this address.
        System.setProperty(BustagoApplication.CARD_SERVER_SETTING, server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the WebView has loaded
        // its first page.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        webview = main.findViewById(R.id.webview);
    }

    /** What the page gets back after it calls url. */
    String call(String url) {
        // Asserts that the client intercepts the URL, then runs the main looper so the answer
        // posted there is loaded before it is read back.
        assertTrue(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, url));
        ShadowLooper.idleMainLooper();
        return shadowOf(webview).getLastLoadedUrl();
    }

    void waitForAnswer(String answer) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds, for answers that come from
        // background work, running the main looper each time.
        for (int i = 0; i < 100 && !answer.equals(shadowOf(webview).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(answer, shadowOf(webview).getLastLoadedUrl());
    }

    String answer(String command, String code, String data) {
        // Example: answer("getAppVersion", "200", "2.5.1") gives
        // javascript:OnNativeEvent("getAppVersion","200","2.5.1").
        return "javascript:OnNativeEvent(\"" + command + "\",\"" + code + "\",\"" + data + "\")";
    }

    @Test
    public void pageLoadsAndCommandsAnswer() {
        // Before any command, the last loaded URL is the page the activity opened on start.
        assertEquals(AppConfig.DEFAULT_LOAD_URL, shadowOf(webview).getLastLoadedUrl());
        assertEquals(answer("getAppVersion", "200", "2.5.1"), call("bustago://getAppVersion"));
        // An unknown command still gets an answer, with code 404 and empty data.
        assertEquals(answer("noSuchCommand", "404", ""), call("bustago://noSuchCommand"));
        assertEquals(answer("openCall", "400", ""), call("bustago://openCall"));
        // openCall with no param, or a param that decodes to {not json, answers 400.
        assertEquals(answer("openCall", "400", ""), call("bustago://openCall?param=%7Bnot%20json"));
        // The param decodes to {"mdn":"15441234"}, which answers 200 and starts a dial intent for
        // that number.
        assertEquals(answer("openCall", "200", ""), call("bustago://openCall?param=%7B%22mdn%22%3A%2215441234%22%7D"));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:15441234", dial.getDataString());
        // setSide stores the value, so the following getSide answers with the same L.
        assertEquals(answer("setSide", "200", "L"), call("bustago://setSide?param=%7B%22side%22%3A%22L%22%7D"));
        assertEquals(answer("getSide", "200", "L"), call("bustago://getSide"));
        // An ordinary web URL is not intercepted, so the WebView loads it itself.
        assertFalse(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, "https://m.service.example/next"));

        // The first requestFinish leaves the activity running; only a second one finishes it.
        call("bustago://requestFinish");
        assertFalse(main.isFinishing());
        call("bustago://requestFinish");
        assertTrue(main.isFinishing());
    }

    @Test
    public void reservationAlarmShowsTheAlarmDialogUntilRemoved() throws Exception {
        // One hour ahead, in the yyyyMMddHHmm form the reservation list uses for alarm_time.
        String inAnHour = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA).format(new Date(System.currentTimeMillis() + 3600000L));
        // Two reservations: R1 with an alarm an hour ahead and a message, R2 with an alarm time in
        // 2020, already past.
        String list = "{\"reservationList\":[{\"Reserve_no\":\"R1\",\"Dep_ter\":\"Seoul\",\"Dep_time\":\"1830\",\"alarm_time\":\""
                + inAnHour + "\",\"alarm_msg\":\"Your bus leaves soon\"},{\"Reserve_no\":\"R2\",\"alarm_time\":\"202001010000\"}]}";
        // Both reservations are stored, and the answer's data is their count, 2.
        assertEquals(answer("updateReservation", "200", "2"), call("bustago://requestReservation?param=" + android.net.Uri.encode(list)));
        assertEquals(2, RealmStore.TABLES.get(Reservation.class).size());

        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // Only R1's future alarm is scheduled; R2's past time schedules none.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Sending the alarm's PendingIntent and running the looper shows the alarm dialog built
        // from R1's message and departure terminal.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        Dialog alarm = ShadowDialog.getLatestDialog();
        assertEquals("Your bus leaves soon", ((TextView) alarm.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) alarm.findViewById(R.id.tv_dep_ter)).getText().toString().endsWith("Seoul"));

        // An empty param has no Reserve_no and answers 400; naming R1 answers 200 with R1 and
        // cancels its alarm.
        assertEquals(answer("removeReservation", "400", ""), call("bustago://removeReservation?param=%7B%7D"));
        assertEquals(answer("removeReservation", "200", "R1"), call("bustago://removeReservation?param=%7B%22Reserve_no%22%3A%22R1%22%7D"));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // The expected answer to requestAlarm with count 5, once R1 is removed, is code 200 with
        // data 0.
        assertEquals(answer("requestAlarm", "200", "0"), call("bustago://requestAlarm?param=%7B%22count%22%3A5%7D"));
    }

    @Test
    public void taglessSwitchTurnsTaglessOnAndOff() throws Exception {
        Context app = main.getApplicationContext();
        // Grants every permission the tagless path may check, so it is not held up by a permission
        // request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.POST_NOTIFICATIONS);
        // Bluetooth and location are switched on, since the tagless setup needs both.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        ((BustagoApplication) main.getApplication()).getZalbenixManager().registerPerso((code, status, message) -> { });
        // The stored push token is what the card server must receive when tagless is turned on.
        PreferenceHelper.getInstance(app).putString(PrefKeys.PREF_PUSH_TOKEN, "device-token");

        // The most recent dialog is expected to be the agreement, confirmed with its OK button
        // before the switch is sent.
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.btn_ok).performClick();
        call("bustago://setTaglessUse?param=%7B%22taglessUse%22%3A%22ON%22%7D");
        // The ON answer comes from background work, so it is polled for rather than read at once.
        waitForAnswer(answer("setTaglessUse", "200", ""));
        // Turning tagless on sends the stored push token to the card server and turns the tagless
        // manager on.
        assertTrue(server.pushTokens.contains("device-token"));
        assertTrue(TLManager.getInstance().getTaglessOn());

        call("bustago://setTaglessUse?param=%7B%22taglessUse%22%3A%22OFF%22%7D");
        // Turning it off answers with OFF as data and turns the tagless manager off.
        waitForAnswer(answer("setTaglessUse", "200", "OFF"));
        assertFalse(TLManager.getInstance().getTaglessOn());
    }

    @Test
    public void networkErrorRetryReloadsThePage() {
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // No active network, so the retry button must keep the error dialog open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Loading a blank page first makes the final check show that the retry reloaded the start
        // page.
        webview.loadUrl("about:blank");
        main.showNetworkErrorDialog();
        Dialog error = ShadowDialog.getLatestDialog();
        error.findViewById(R.id.btn_ng).performClick();
        assertTrue(error.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // With the network restored, the same button closes the dialog and reloads the page the
        // activity opened with.
        error.findViewById(R.id.btn_ng).performClick();
        assertFalse(error.isShowing());
        assertEquals(AppConfig.DEFAULT_LOAD_URL, shadowOf(webview).getLastLoadedUrl());
    }
}
