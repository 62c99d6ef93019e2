/*
 * Tests the card emulation service against a card server started once for the class. The manager
 * personalises the card and syncs its purse, then each test builds a CardService and sends it hex
 * APDUs through processCommandApdu. The server logs each telegram id in gramIds and its JSON body
 * at the same index in received, so a body is read by its id's index. These lists grow across
 * tests, so tests that count telegrams first take the current size as a baseline.
 */
package com.mideren.zalbenix.cardservice.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.mideren.bustago.BustagoApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.crypto.CryptoAuth;
import com.mideren.zalbenix.cardservice.util.BinaryUtil;

import cardserver.CardServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The card as a reader meets it: synced from the stand-in card server, then answering APDUs. */
@RunWith(RobolectricTestRunner.class)
public class CardServiceTest {
    static CardServer server;

    final List<String> results = new ArrayList<>();
    BustagoApplication app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new CardServer(10000);
        System.setProperty(BustagoApplication.CARD_SERVER_SETTING, server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = (BustagoApplication) RuntimeEnvironment.getApplication();
        // With a synchronous executor, enqueued work runs on the calling thread once its
        // constraints are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    String send(CardService service, String apdu) {
        return BinaryUtil.toHexString(service.processCommandApdu(BinaryUtil.parseHexString(apdu), null));
    }

    @Test
    public void syncedCardAnswersAReaderAndReportsItsSession() throws Exception {
        ZalbenixHceInterface manager = app.getZalbenixManager();
        manager.registerPerso((code, status, message) -> results.add(code + ":" + status));
        manager.sendPurseListSync((code, status, message) -> results.add(code + ":" + status));
        assertEquals(List.of("1103:0", "6201:0"), results);

        CardService service = Robolectric.buildService(CardService.class).create().get();
        String fci = send(service, "00A4040007" + CardService.ZALBENIX_AID);
        assertTrue(fci, fci.endsWith("9000") && fci.contains(server.cardNo()));
        // Hex 00002710 is 10000, the value the server was built with, followed by 9000 for
        // success.
        assertEquals("00002710" + "9000", send(service, "904C000004"));
        String purse = send(service, "00B201241A");
        // Le 1A asks for 26 bytes, and 26 data bytes plus the 2-byte status word make 56 hex
        // characters.
        assertEquals(56, purse.length());
        assertEquals("0218" + "00002710", purse.substring(0, 12));

        String init = send(service, "9040030104000004B004");
        // The answer puts 14 hex characters before a 16-character card number, so the 4-byte ntep
        // sits at characters 30 to 38.
        String ntep = init.substring(30, 38);
        // Takes the first 4 bytes of the signature over the answer's first 12 characters, keyed by
        // the session key the server holds for this ntep.
        String sign1 = CryptoAuth.getSign("0401" + "00002710", server.sessionKey(ntep)).substring(0, 8);
        assertEquals("0401" + "00002710" + "14" + server.cardNo() + ntep + sign1 + "9000", init);

        service.onDeactivated(0);
        // Deactivation must have enqueued this unique work, or get(0) throws; the driver then
        // marks its constraints met so that it runs.
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("zalbenixCommonWork").get().get(0);
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        // Polls up to 100 times, 50 ms apart, for the session telegram 0202 to reach the server.
        for (int i = 0; i < 100 && !server.gramIds.contains("inf-hce-00-0202"); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.gramIds.toString(), server.gramIds.contains("inf-hce-00-0001"));
        // lastIndexOf takes the newest 0202, because earlier tests may have sent one; its body
        // must carry the initialise APDU sent above.
        String log = server.received.get(server.gramIds.lastIndexOf("inf-hce-00-0202")).toString();
        assertTrue(log, log.contains("9040030104000004B004"));
    }

    @Test
    public void wrongAidIsRefused() {
        app.getZalbenixManager().registerPerso((code, status, message) -> { });
        CardService service = Robolectric.buildService(CardService.class).create().get();
        // An AID that is neither this card's nor T_MONEY_AID gets 9290, while T_MONEY_AID gets
        // 6A82, the ISO 7816 answer for an application that is not found.
        assertEquals("9290", send(service, "00A4040007D4100000990001"));
        assertEquals("6A82", send(service, "00A4040007" + CardService.T_MONEY_AID));
    }

    @Test
    public void commandsOutsideTheCardRulesGetTheirStatusWords() {
        ZalbenixHceInterface manager = app.getZalbenixManager();
        manager.registerPerso((code, status, message) -> { });
        manager.sendPurseListSync((code, status, message) -> { });
        CardService service = Robolectric.buildService(CardService.class).create().get();
        send(service, "00A4040007" + CardService.ZALBENIX_AID);
        // The 904C command sent with CLA 00 instead of 90 gets 6E00, class not supported.
        assertEquals("6E00", send(service, "004C000004"));
        // Le 08 where only 4 bytes are available gets 6C04, which tells the reader to resend with
        // Le 04.
        assertEquals("6C04", send(service, "904C000008"));
        assertEquals("9101", send(service, "904003010400002AF804"));
        assertEquals("6D00", send(service, "90EE000000"));
        String challenge = send(service, "0084000008");
        // With Le 08, the 8 challenge bytes are 16 hex characters, and 4 more for 9000 make 20.
        assertTrue(challenge, challenge.length() == 20 && challenge.endsWith("9000"));
    }

    /** Forms that fill in defaults send the caller's values in place and report under their own codes. */
    @Test
    public void memberSyncLoginCancelAndChargeFormsSendTheirArgumentsAndReportUnderTheirCodes() {
        ZalbenixHceInterface manager = app.getZalbenixManager();
        manager.registerPerso((code, status, message) -> { });
        manager.sendPurseListSync((code, status, message) -> { });
        ZalbeNixListener heard = (code, status, message) -> results.add(code + ":" + status);
        // heard is the default listener and is also passed explicitly, so forms with or without a
        // listener argument report into results alike.
        manager.setOnZalbenixListener(heard);
        int synced = server.gramIds.size();
        manager.membersInfoSyncAll("M1", "F");
        manager.membersInfoSyncAll("M2", "M", "170", "N", heard);
        manager.simpleLogin("S1", heard);
        manager.locapayPaymentCancel("SM", "1", "P", "B", "T", "E", "O", heard);
        manager.setChargeByAutoManaulFill("C", "K", "1", "20260101", "01", "01", "");
        List<String> syncs = new ArrayList<>();
        for (int i = synced; i < server.gramIds.size(); i++) {
            if (server.gramIds.get(i).equals("inf-hce-00-0100")) {
                JSONObject sync = server.received.get(i);
                syncs.add(String.join(" ", sync.optString("mbrId"), sync.optString("ntryChnlDvCd"), sync.optString("ciNo"), sync.optString("rsaEncYn")));
            }
        }
        // In both forms ciNo repeats the member id, the channel code is 02, and the second
        // argument lands in rsaEncYn.
        assertEquals(List.of("M1 02 M1 F", "M2 02 M2 M"), syncs);
        // There is one entry per call, in call order, each with status -1 under its own code.
        assertEquals(List.of("6200:-1", "6200:-1", "6019:-1", "4022:-1", "3012:-1"), results);
    }

    @Test
    public void transitSettingOfAnotherAppReleasesThePostpaidServiceOfTheIssuedCard() throws Exception {
        ZalbenixHceInterface manager = app.getZalbenixManager();
        manager.registerPerso((code, status, message) -> { });
        manager.sendPurseListSync((code, status, message) -> { });
        int synced = server.gramIds.size();
        ResolveInfo tagless = new ResolveInfo();
        tagless.activityInfo = new ActivityInfo();
        tagless.activityInfo.name = "com.other.transit.TaglessReceiver";
        tagless.activityInfo.applicationInfo = new ApplicationInfo();
        tagless.activityInfo.applicationInfo.packageName = "com.other.transit";
        // Gives the package manager a receiver in another package for the tagless service-info
        // action.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("action.tagless.service.info"), tagless);

        for (String pkg : new String[] {app.getPackageName(), "com.other.transit"}) {
            app.sendBroadcast(new Intent(ZalbenixReceiver.TRAFFIC_ACTION).putExtra(ZalbenixReceiver.TA_PKG, pkg));
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 100 && server.postpaidReleases.isEmpty(); i++) {
            Thread.sleep(50);
        }
        List<String> release = List.of("inf-hce-99-0101", "inf-hce-01-0223");
        // Filtering keeps order and duplicates, so this passes only if each release telegram was
        // sent once after the baseline, with 99-0101 first. It follows that the broadcast naming
        // the app's own package sent neither telegram.
        assertEquals(release, server.gramIds.subList(synced, server.gramIds.size()).stream().filter(release::contains).collect(Collectors.toList()));
        assertEquals(server.cardNo(), server.received.get(server.gramIds.lastIndexOf("inf-hce-01-0223")).getString("cshbCrdno"));
        // The purse record should become the server's mobLogPurchas followed by 9000; the read is
        // retried up to 100 times, 50 ms apart, until it does.
        String record = server.postpaidReleases.get(0).getString("mobLogPurchas") + "9000";
        CardService service = Robolectric.buildService(CardService.class).create().get();
        send(service, "00A4040007" + CardService.ZALBENIX_AID);
        String purse = send(service, "00B201241A");
        for (int i = 0; i < 100 && !purse.equals(record); i++) {
            Thread.sleep(50);
            purse = send(service, "00B201241A");
        }
        assertEquals(record, purse);
        // Exactly one service-info broadcast was sent, and it was addressed to the other app's
        // receiver.
        assertEquals(List.of(new ComponentName("com.other.transit", "com.other.transit.TaglessReceiver")), shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "action.tagless.service.info".equals(i.getAction())).map(Intent::getComponent).collect(Collectors.toList()));
    }
}
