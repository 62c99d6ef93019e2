package beacon;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a bus's tagless beacon (a device): it advertises, through Robolectric's Bluetooth
 * LE scanner, the scan record that the tagless library's TLData reads: the local name "Tagless",
 * the TX power level (AD 0x0A) and manufacturer data (AD 0xFF) holding the company id and the
 * ASCII text code (2) + id (6) + no (2).
 */
public class TaglessBeacon {

    public final String code;
    public final String id;
    public final String no;
    private final String address;

    public TaglessBeacon(String code, String id, String no, String address) {
        this.code = code;
        this.id = id;
        this.no = no;
        this.address = address;
    }

    public byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        adStructure(out, 0x01, new byte[] {0x06});
        adStructure(out, 0x09, "Tagless".getBytes(StandardCharsets.US_ASCII));
        adStructure(out, 0x0A, new byte[] {(byte) -59});
        byte[] text = (code + id + no).getBytes(StandardCharsets.US_ASCII);
        byte[] manufacturer = new byte[text.length + 2];
        manufacturer[0] = (byte) 0xFF;
        manufacturer[1] = (byte) 0xFF;
        System.arraycopy(text, 0, manufacturer, 2, text.length);
        adStructure(out, 0xFF, manufacturer);
        return out.toByteArray();
    }

    /** Sends {@code times} advertisements at the given signal strength to the running scans. */
    public void advertise(int rssi, int times) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("Tagless");
        for (int i = 0; i < times; i++) {
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(scanRecord()), rssi, SystemClock.elapsedRealtimeNanos());
            for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    private static void adStructure(ByteArrayOutputStream out, int type, byte[] data) {
        out.write(data.length + 1);
        out.write(type);
        out.write(data, 0, data.length);
    }
}
