package simcard;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.android.internal.util.HexDump;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;
import java.util.Locale;

/**
 * Stand-in for the SIM's secure element, which can't be had: the device side of the channel that
 * chipmanager2's NFCSE opens through android.nfc (IsoDep over a Tag). It answers the APDUs from a
 * small card image it keeps: the transit applet's purse info (FCI), the member record, the applet
 * version and the balance. Run with {@code @Config(shadows = SimCard.Channel.class)} and hand
 * {@link #tag()} to ChipManager.onTagDiscovered as the reader would.
 */
public class SimCard {

    public static final String APPLET_AID = "D4100000140001";

    public final String idEp;
    public int balance;
    public boolean present = true;

    public SimCard(String idEp, int balance) {
        this.idEp = idEp;
        this.balance = balance;
    }

    private static SimCard current;

    /** The IsoDep channel to the card whose tag was handed out last; a card no longer present is lost. */
    @Implements(IsoDep.class)
    public static class Channel extends ShadowIsoDep {
        @Implementation
        @Override
        protected byte[] transceive(byte[] command) throws IOException {
            if (current == null || !current.present) {
                throw new IOException("Tag was lost.");
            }
            return current.answer(command);
        }
    }

    public Tag tag() {
        current = this;
        return Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 1L);
    }

    byte[] answer(byte[] command) {
        String apdu = HexDump.toHexString(command);
        if (apdu.startsWith("00A40400")) {
            String aid = apdu.substring(10, 10 + (command[4] & 0xFF) * 2);
            return HexDump.hexStringToByteArray(aid.equals(APPLET_AID) ? fci() + "9000" : "6A82");
        } else if (apdu.equals("00B08B0011")) {         // member record
            return HexDump.hexStringToByteArray("01" + idEp + "2912" + "000000" + "00" + "0000" + "9000");
        } else if (apdu.equals("00CA010008")) {         // applet version
            return HexDump.hexStringToByteArray("4F" + "02" + "30" + "E100000000" + "9000");
        } else if (apdu.equals("904C000004")) {         // read balance
            return HexDump.hexStringToByteArray(String.format(Locale.ROOT, "%08X", balance) + "9000");
        }
        return HexDump.hexStringToByteArray("6D00");
    }

    private String fci() {
        return "6F31B02F" + "00" + "04" + "01" + "14" + idEp + "0000000001" + "20261217" + "20361216"
                + "00" + "00" + "0007A120" + "0000" + "00000000" + "0000" + "00000000" + "00000000";
    }
}
