package com.zalbenix.chipmanager2;

import static org.junit.Assert.assertEquals;

import com.mideren.bustago.BustagoApplication;
import com.mideren.zalbenix.cardservice.hce.impl.ZalbenixNfc;
import com.zalbenix.chipmanager2.entity.PurseInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import simcard.SimCard;

/** ChipManager as the card library's NFC variant drives it, against the SIM stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimCard.Channel.class)
public class ChipManagerTest {
    /**
     * JUnit builds a fresh test instance for each method, so each test gets a new card and setting
     * present to false in one test does not reach the other.
     */
    final SimCard card = new SimCard("1010123456789012", 15000);

    @Test
    public void readsPurseInfoAndBalanceFromTheChipThenCloses() {
        ZalbenixNfc nfc = (ZalbenixNfc) ((BustagoApplication) RuntimeEnvironment.getApplication()).getNFCManager();
        ChipManager chip = nfc.getChipManager();
        chip.onTagDiscovered(card.tag());

        PurseInfoData info = new PurseInfoData();
        assertEquals(0, chip.getPurseInfo(info));
        assertEquals(card.idEp, info.getIdEp());
        assertEquals("02", info.getMajorVersion());
        int[] balance = new int[1];
        assertEquals(0, chip.getBalance(balance, new byte[2]));
        assertEquals(15000, balance[0]);

        nfc.chipClose();
        // After the owner closes the chip, transmit returns -4 instead of an answer.
        assertEquals(-4, chip.transmit("904C000004".getBytes(), new byte[256]));
    }

    @Test
    public void unknownAppletOrLostCardGivesTheErrorResults() {
        ZalbenixNfc owner = new ZalbenixNfc();
        // An AID other than SimCard.APPLET_AID makes getPurseInfo return -10.
        ChipManager chip = new ChipManager(RuntimeEnvironment.getApplication(), owner, "D4100000990001", "");
        chip.onTagDiscovered(card.tag());
        assertEquals(-10, chip.getPurseInfo(new PurseInfoData()));

        ChipManager transit = new ChipManager(RuntimeEnvironment.getApplication(), owner, SimCard.APPLET_AID, "");
        transit.onTagDiscovered(card.tag());
        // Removing the card after discovery makes the next exchange fail, and getBalance returns
        // -103.
        card.present = false;
        assertEquals(-103, transit.getBalance(new int[1], new byte[2]));
    }
}
