package com.zebra.sdk.btleComm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The {@link BluetoothLeDiscoverer} class implements BTLE Device discovery
 */
public class BluetoothLeDiscoverer {

    // Allow discovery to run for 30 seconds
    private static long DEFAULT_DISCOVERY_TIMEOUT_INTERVAL = 30000;
    /**
     * Static, so one value is shared by all discoveries. It is read only when a scan starts.
     */
    private static long discoveryTimeoutInterval = DEFAULT_DISCOVERY_TIMEOUT_INTERVAL;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothAdapter.LeScanCallback mCallback;
    private Context mContext;
    private DiscoveryHandler mDiscoveryHandler;
    /**
     * Keyed by device address and held per instance, so each findPrinters call reports a printer
     * again, even if an earlier discovery already found it.
     */
    private Map<String, BluetoothDevice> foundDevices = new HashMap();
    /**
     * Advertisements are matched against this exact 128-bit value. A 16-bit entry can match too,
     * because parseUuids expands it into this form.
     */
    private final UUID bleZebraPrinterUUID = UUID.fromString("0000fe79-c570-11e3-9507-0002a5d5c51b");

    /**
     * Constructor.
     * @param context The application context.
     * @param discoveryHandler The discovery handler
     */
    private BluetoothLeDiscoverer(Context context, DiscoveryHandler discoveryHandler) {
        this.mCallback = null;
        this.mContext = context;
        this.mDiscoveryHandler = discoveryHandler;
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Starts the LE scan and schedules it to stop after the discovery timeout interval
     */
    private void doBluetoothLeDisco() {
        // With no adapter, no scan starts and discoveryFinished is never called.
        if (this.mBluetoothAdapter != null) {
            this.mCallback = new BluetoothAdapter.LeScanCallback() {

                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // onLeScan fires for every advertisement a device sends. Checking the address
                    // first reports each printer at most once per discovery and skips parsing
                    // repeats.
                    if (!BluetoothLeDiscoverer.this.foundDevices.containsKey(device.getAddress()) && BluetoothLeDiscoverer.this.hasAllowedUuid(scanRecord)) {
                        BluetoothLeDiscoverer.this.mDiscoveryHandler.foundPrinter(new DiscoveredPrinterBluetoothLe(device.getAddress(), device.getName(), BluetoothLeDiscoverer.this.mContext));
                        BluetoothLeDiscoverer.this.foundDevices.put(device.getAddress(), device);
                    }
                }
            };
            // The timeout is read here, when the scan starts, so a later
            // setDiscoveryTimeoutInterval call does not shorten or extend this scan.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    BluetoothLeDiscoverer.this.stopBluetoothLeDiscovery();
                }
            }, discoveryTimeoutInterval);
            this.mBluetoothAdapter.startLeScan(this.mCallback);
        }
    }

    /**
     * Requests discovery of Bluetooth LE printers. Problems starting the
     * discovery are reported through the handler's discoveryError method.
     * 
     * @param context
     *            the application context
     * @param discoveryHandler
     *            The discovery handler to invoke as discoveries occur.
     * @throws ConnectionException
     *             declared for callers; errors are reported to the handler.
     */
    public static void findPrinters(Context context, DiscoveryHandler discoveryHandler) throws ConnectionException {
        String str;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The checks run in this order so the reported error names the first missing piece: LE
        // support, then a radio, then its enabled state.
        if (!context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            str = "No bluetooth low energy radio found";
        } else if (adapter == null) {
            str = "No bluetooth radio found";
        } else if (adapter.isEnabled()) {
            // Stops a running classic discovery so it does not overlap the LE scan.
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            // Uses the application context, so discovered printers never keep an Activity
            // reachable after it closes.
            new BluetoothLeDiscoverer(context.getApplicationContext(), discoveryHandler).doBluetoothLeDisco();
            return;
        } else {
            str = "Bluetooth radio is currently disabled";
        }
        // Failures go to the handler instead of being thrown, and discoveryFinished is never
        // called for them.
        discoveryHandler.discoveryError(str);
    }

    private boolean hasAllowedUuid(byte[] scanRecord) {
        return parseUuids(scanRecord).contains(this.bleZebraPrinterUUID);
    }

    // Collects the 16-bit (types 2, 3) and 128-bit (types 6, 7) service UUIDs from the advertisement data
    private static ArrayList<UUID> parseUuids(byte[] advertisedData) {
        ArrayList<UUID> uuids = new ArrayList();
        ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
        // Stops once two or fewer bytes remain, since each structure needs a length byte, a type
        // byte and data.
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            // The length counts the type byte plus the data. A zero length ends the significant
            // data, and a length past the buffer means the record is truncated.
            if (length == 0 || length > buffer.remaining()) {
                break;
            }
            byte type = buffer.get();
            // This is the start of the next structure. Seeking to it skips unknown types and any
            // leftover byte that is too short for a whole UUID.
            int end = buffer.position() + length - 1;
            int dataLength = length - 1;
            switch (type) {
                case (byte) 2:
                case (byte) 3:
                    while (dataLength >= 2) {
                        // Little-endian bytes 0x79 0xFE read as the short 0xFE79. %x prints a
                        // negative short as unsigned, so it becomes
                        // "0000fe79-c570-11e3-9507-0002a5d5c51b".
                        uuids.add(UUID.fromString(String.format("%08x-c570-11e3-9507-0002a5d5c51b", new Object[]{Short.valueOf(buffer.getShort())})));
                        dataLength -= 2;
                    }
                    break;
                case (byte) 6:
                case (byte) 7:
                    while (dataLength >= 16) {
                        // The little-endian layout stores the low half first, so lsb must be read
                        // before the high half.
                        long lsb = buffer.getLong();
                        uuids.add(new UUID(buffer.getLong(), lsb));
                        dataLength -= 16;
                    }
                    break;
                default:
                    break;
            }
            ((Buffer) buffer).position(end);
        }
        return uuids;
    }

    /**
     * Configures the discovery interval value. This is currently a global
     * setting meant to cover future discovers, not immediate or current
     * discoveries.
     * 
     * @param discoveryTimeoutInterval
     *            The time in milliseconds that a discovery should continue.
     */
    public static void setDiscoveryTimeoutInterval(long discoveryTimeoutInterval) {
        // The value is in milliseconds and is not checked. Zero or negative values end the scan
        // almost at once.
        BluetoothLeDiscoverer.discoveryTimeoutInterval = discoveryTimeoutInterval;
    }

    private void stopBluetoothLeDiscovery() {
        // stopLeScan needs the same callback instance that started the scan. Clearing it prevents
        // a second stop, but discoveryFinished still fires every time.
        if (!(this.mBluetoothAdapter == null || this.mCallback == null)) {
            this.mBluetoothAdapter.stopLeScan(this.mCallback);
            this.mCallback = null;
        }
        if (this.mDiscoveryHandler != null) {
            this.mDiscoveryHandler.discoveryFinished();
        }
    }
}
