/*
 * Drives tagless boarding through TLManager against a shared local card server and simulated
 * beacons. setUp personalises the card, syncs the purse, grants the listed permissions and turns
 * on Bluetooth and location, then installs a listener that ignores every callback. Tests wait on
 * the server's recorded telegram ids to see each step of a trip reach it. They read the app's
 * notifications and dialogs through Robolectric shadows.
 */
package com.mideren.zalbenix.tagless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import com.mideren.bustago.BustagoApplication;
import com.mideren.bustago.firebase.MessagingService;
import com.mideren.zalbenix.tagless.tlcommon.TLConstant;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationEventReceiver;
import com.mideren.zalbenix.tagless.tlprocessor.TLProcessorCommon;

import beacon.TaglessBeacon;
import cardserver.CardServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Tagless boarding from the app's TLManager calls, with beacon and card-server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TaglessTest {
    static CardServer server;

    BustagoApplication app;
    TLManager manager;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new CardServer(10000);
        System.setProperty(BustagoApplication.CARD_SERVER_SETTING, server.address());
        // The same server also answers under the premium-bus setting, which is where the bus-info
        // test books its trip.
        System.setProperty("bustago.premiumBusServer", server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = (BustagoApplication) RuntimeEnvironment.getApplication();
        app.getZalbenixManager().registerPerso((code, status, message) -> { });
        app.getZalbenixManager().sendPurseListSync((code, status, message) -> { });
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.POST_NOTIFICATIONS);
        // With Bluetooth and location on, checkTaglessAvailable returns 0; the last test turns
        // Bluetooth off and gets 2.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        manager = TLManager.getInstance(app);
        manager.setTLContext(app);
        manager.setTLCallbackListener(new TLCallbackListener() {
            public void onTaglessBleScanResult(byte[] scanRecord, int rssi) { }
            public void onTaglessMBeaconScanResult(byte[] scanRecord, int rssi) { }
            public void onTaglessLocaScanResult(String name) { }
            public void onTaglessBusInfo(String routId, String routNm, String sttnId, String sttnNm, String rqstDtti) { }
            public void onTaglessServiceStop() { }
            public void onTaglessTicketResult(String result) { }
            public void onTaglessTransInOutResult(String code, String amt) { }
            public void onTaglessTransOutBell(String result) { }
            public void onTaglessTransOutManualClick() { }
        });
    }

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 50 ms, about 5 s in all, and
     * fails with the telegram ids seen if gramId never arrived.
     */
    void waitFor(String gramId) throws InterruptedException {
        for (int i = 0; i < 100 && !server.gramIds.contains(gramId); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(server.gramIds.toString(), server.gramIds.contains(gramId));
    }

    @Test
    public void beaconsOfABusRegisterABoardingShownInTheBar() throws Exception {
        assertEquals(0, manager.checkTaglessAvailable());
        manager.setTaglessNotiBarUseOption(true, 3, Activity.class);
        manager.startTaglessService();
        // Robolectric does not run started services by itself, so the processor is created and
        // sent one start command here.
        TLProcessorCommon service = Robolectric.buildService(TLProcessorCommon.class).create().startCommand(0, 1).get();
        assertNotNull(service);
        waitFor("inf-hce-00-0011");
        assertTrue(server.taglessOn);

        // The two beacons share code 01 and id BUS123 but differ in the third field and address,
        // and together they lead to the boarding telegram 0300.
        new TaglessBeacon("01", "BUS123", "01", "00:11:22:33:44:01").advertise(-50, 3);
        new TaglessBeacon("01", "BUS123", "02", "00:11:22:33:44:02").advertise(-50, 3);
        waitFor("inf-hce-00-0300");
        // Index 0 is the first trip the server recorded, and no other test here starts a trip.
        JSONObject trip = server.taglessTrips.get(0);
        assertEquals("01", trip.getString("beaconCd"));
        assertEquals("BUS123", trip.getString("beaconId"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The bar notification is posted under this id, and the default-bar test reads the same
        // id.
        assertNotNull(shadowOf(notifications).getNotification(760719));

        // Builds the push the server would send for trip 0 as data fields marked from tagless, and
        // feeds it to the messaging service after a token is registered.
        Bundle push = new Bundle();
        push.putString("from", "tagless");
        for (Map.Entry<String, String> entry : server.taglessPush(0).entrySet()) {
            push.putString(entry.getKey(), entry.getValue());
        }
        MessagingService messaging = Robolectric.buildService(MessagingService.class).create().get();
        messaging.onNewToken("device-token");
        messaging.onMessageReceived(new RemoteMessage(push));
        ShadowLooper.idleMainLooper();
        // The receipt is the notification whose tap intent carries an amt extra, and orElseThrow
        // fails the test if none was posted.
        Notification receipt = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> n.contentIntent != null && shadowOf(n.contentIntent).getSavedIntent().hasExtra("amt"))
                .findFirst().orElseThrow();
        Intent opened = shadowOf(receipt.contentIntent).getSavedIntent();
        Activity activity = Robolectric.buildActivity(Activity.class, opened).setup().get();
        // Opening the receipt intent on an activity shows the popup, whose route line must name
        // the bus.
        manager.setTaglessReceiptPopup(opened, activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String route = ((TextView) dialog.findViewById(R.id.tv_route_name)).getText().toString();
        assertTrue(route, route.contains("Route BUS123"));
        // The amount handed to the receipt is the server's fare as a decimal string.
        assertEquals(String.valueOf(CardServer.TAGLESS_FARE), opened.getStringExtra("amt"));
        waitFor("inf-hce-08-0004");
        // The token given to onNewToken reaches the server by telegram 08-0004, and it is the only
        // token recorded.
        assertEquals(List.of("device-token"), server.pushTokens);

        Thread.sleep(7500);
        manager.reqTaglessTransOutManual();
        // Polls until the server holds a second trip, the manual alighting, which must name the
        // same bus.
        for (int i = 0; i < 100 && server.taglessTrips.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("1", server.taglessTrips.get(1).getString("goncGofcDvCd"));
        assertEquals("BUS123", server.taglessTrips.get(1).getString("beaconId"));
    }

    @Test
    public void busInfoButtonShowsTheNextPremiumBooking() throws Exception {
        // 86400000 ms is one day, so this is the yyyyMMdd date one day from now.
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(System.currentTimeMillis() + 86400000L));
        server.bookPremiumBus("m1", "Line 7", tomorrow, "0930");
        TLPreference.setString(app, TLConstant.PREF_MBRID, "m1");
        manager.setTaglessNotiBarUseOption(true, 3, Activity.class);
        app.sendBroadcast(new Intent(app, TLNotificationEventReceiver.class).setAction("action.tagless.notification.bus.info"));
        // The lookup ends asynchronously in the static TLNotiBar.busInfo, so this polls until that
        // value ends with the line name.
        for (int i = 0; i < 100 && !TLNotiBar.busInfo.endsWith("Line 7"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(tomorrow.substring(4, 6) + "/" + tomorrow.substring(6) + "\n(09:30)\nLine 7", TLNotiBar.busInfo);
    }

    @Test
    public void theDefaultBarShowsTheRideIconOnItsBoardingButton() {
        // Option 1 with the subway mode off gives the default bar.
        manager.setTaglessNotiBarUseOption(true, 1, Activity.class);
        manager.setTaglessNotiBarSubway(false, "");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The bar's RemoteViews are inflated against the app so that its image views can be read.
        View bar = shadowOf(notifications).getNotification(760719).contentView.apply(app, null);
        assertEquals(R.drawable.bar_manual_ride_off_icon_new, icon(bar, R.id.ivTransIn));
        assertEquals(R.drawable.bar_manual_alight_off_icon_new, icon(bar, R.id.ivTransOut));
    }

    /**
     * Returns the resource id that the image view's drawable was created from, so icons compare as
     * R.drawable ids.
     */
    int icon(View bar, int id) {
        return shadowOf(((ImageView) bar.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void availabilityAnswersTwoWhenBluetoothIsOff() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // With only Bluetooth turned off, the answer changes from 0 to 2.
        assertEquals(2, manager.checkTaglessAvailable());
    }
}
