/*
 * Keeps one GATT connection and presents it as a byte port. enumAllPorts runs a timed LE scan.
 * openPort connects, and the open completes only after discovery finds the serial characteristic
 * and the write that turns on its notifications succeeds. The gatt and characteristic fields are
 * the state of that single port. A non-null characteristic marks a fully opened port, which is how
 * a later disconnect is told apart from a failed open.
 */
package com.norverio.econtrol.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norverio.econtrol.utils.BleLog;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Serial port over Bluetooth LE: finds the beds in range, opens one port at a time on the bed's
 * serial characteristic, writes frames to it and hands on its notifications. Every callback runs
 * on the main thread.
 */
public class ACSUtility {
    /**
     * CLIENT_CONFIG_UUID is the standard client configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it makes the bed send the notifications that carry incoming
     * bytes.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final IACSUtilityCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cleared at each enumAllPorts, so a device is reported once per scan.
     */
    private final Set<String> foundAddresses = new HashSet<>();
    private BluetoothGatt gatt;
    /**
     * Set only after the notification descriptor write succeeds. While it is null, writePort
     * refuses and a disconnect counts as a failed open.
     */
    private BluetoothGattCharacteristic characteristic;
    private blePort port;

    public interface IACSUtilityCallback {
        void heartbeatDebug();

        void utilReadyForUse();

        void didFoundPort(blePort bleport);

        void didFinishedEnumPorts();

        void didOpenPort(blePort bleport, Boolean bl);

        void didClosePort(blePort bleport);

        void didPackageReceived(blePort bleport, byte[] bytes);

        void didPackageSended(boolean bl);
    }

    public class blePort {
        public final BluetoothDevice _device;

        public blePort(BluetoothDevice device) {
            _device = device;
        }
    }

    public ACSUtility(Context context, IACSUtilityCallback callback) {
        this.context = context;
        this.callback = callback;
        // Posted rather than called, so the constructor returns first and the caller's field
        // holding this object is set before utilReadyForUse runs.
        handler.post(callback::utilReadyForUse);
    }

    /**
     * Scans for the given time, reporting each device once through didFoundPort, then
     * didFinishedEnumPorts.
     */
    public void enumAllPorts(float seconds) {
        foundAddresses.clear();
        final BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // Without a scanner, as when Bluetooth is off, the scan still ends with
        // didFinishedEnumPorts.
        if (scanner == null) {
            handler.post(callback::didFinishedEnumPorts);
            return;
        }
        final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                final BluetoothDevice device = result.getDevice();
                // Set.add is false for a known address, so repeated advertisements give a single
                // didFoundPort.
                if (foundAddresses.add(device.getAddress())) {
                    BleLog.d("found " + device.getAddress());
                    handler.post(() -> callback.didFoundPort(new blePort(device)));
                }
            }
        };
        scanner.startScan(scanCallback);
        // The delay is the seconds in milliseconds: 1.5 gives 1500 ms, and the cast drops any
        // fraction of a millisecond.
        handler.postDelayed(() -> {
            scanner.stopScan(scanCallback);
            callback.didFinishedEnumPorts();
        }, (long) (seconds * 1000));
    }

    public void openPort(blePort port) {
        // The previous connection is closed without didClosePort, and any late callback from it
        // fails the g == gatt checks.
        if (gatt != null) {
            gatt.close();
        }
        this.port = port;
        characteristic = null;
        gatt = port._device.connectGatt(context, false, gattCallback);
    }

    /**
     * The disconnection then reports didClosePort.
     */
    public void closePort() {
        // Disconnect rather than close, so onConnectionStateChange still runs, closes the
        // connection and reports. With no connection nothing is reported.
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void writePort(byte[] bytes) {
        if (characteristic == null) {
            callback.didPackageSended(false);
            return;
        }
        characteristic.setValue(bytes);
        // False means the write never started, so no onCharacteristicWrite will report it; on true
        // the result comes from there.
        if (!gatt.writeCharacteristic(characteristic)) {
            callback.didPackageSended(false);
        }
    }

    /**
     * Closes the failed connection but reports didOpenPort false only if it is still the current
     * one.
     */
    private void failOpen(BluetoothGatt failed) {
        BleLog.d("open failed");
        failed.close();
        if (failed == gatt) {
            gatt = null;
            handler.post(() -> callback.didOpenPort(port, false));
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            BleLog.d("connection state " + newState + ", status " + status);
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!g.discoverServices()) {
                    failOpen(g);
                }
            } else if (g == gatt && characteristic != null) {
                g.close();
                gatt = null;
                characteristic = null;
                handler.post(() -> callback.didClosePort(port));
            } else {
                failOpen(g);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            BluetoothGattCharacteristic found = service == null ? null : service.getCharacteristic(CHARACTERISTIC_UUID);
            BluetoothGattDescriptor descriptor = found == null ? null : found.getDescriptor(CLIENT_CONFIG_UUID);
            // setCharacteristicNotification only routes notifications locally; the descriptor
            // write asks the bed to send them, and the open completes in onDescriptorWrite.
            if (descriptor == null || !g.setCharacteristicNotification(found, true)) {
                failOpen(g);
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!g.writeDescriptor(descriptor)) {
                failOpen(g);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                failOpen(g);
                return;
            }
            characteristic = descriptor.getCharacteristic();
            handler.post(() -> callback.didOpenPort(port, true));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            handler.post(() -> callback.didPackageSended(status == BluetoothGatt.GATT_SUCCESS));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            // Copied so the posted bytes stay those of this notification even if the
            // characteristic's value changes before the main thread runs.
            final byte[] bytes = c.getValue().clone();
            handler.post(() -> callback.didPackageReceived(port, bytes));
        }
    };
}
