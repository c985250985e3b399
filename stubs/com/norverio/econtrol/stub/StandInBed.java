/*
 * Constructing it registers the bed with the shadowed adapter and LE scanner and hooks its GATT
 * connect. On connect it wraps the app's callback, so each characteristic write reaches the app
 * first and then, through answer, has its reply delivered at once as onCharacteristicChanged. The
 * connection itself is announced later, from a post to the main looper.
 */
package com.norverio.econtrol.stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the bed's controller, a Bluetooth LE device that cannot be had here; it is not the
 * app's code. It puts a named bed in range of Robolectric's Bluetooth shadows, serves the serial
 * service (ffe0, characteristic ffe1) and answers each frame the app writes from its own registers:
 * a read (03) with 01 03 count registers crc, a write (06) with the echo of the frame. Frames whose
 * CRC-16/CCITT-FALSE does not match get no answer. While register 0x1001 says up (1) or down (3),
 * each read of the height moves it a step toward the highest or lowest.
 */
public class StandInBed {
    public static final int STEP = 50;
    public final Map<Integer, Integer> registers = new HashMap<>();
    /** Every frame received, in lower-case hex with its CRC. */
    public final List<String> received = new ArrayList<>();
    public final BluetoothDevice device;
    private BluetoothGatt gatt;

    public StandInBed(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(new byte[0]), -50, 0));
        shadowOf(device).setGattConnectionInterceptor(this::connect);
        // memory 1-3, height, error code, highest, lowest (mm), unit (cm)
        int[] values = {700, 900, 1100, 800, 0, 1200, 600, 1};
        for (int i = 0; i < values.length; i++) {
            registers.put(0x2001 + i, values[i]);
        }
        registers.put(0x1001, 2);
    }

    /** Drops the link from the bed's side. */
    public void dropLink() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    private void connect(BluetoothGatt gatt) {
        this.gatt = gatt;
        BluetoothGattService service = new BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic serial = new BluetoothGattCharacteristic(uuid("ffe1"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        serial.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(serial);
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(serial);
        final BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                byte[] reply = answer(c.getValue());
                if (reply != null) {
                    c.setValue(reply);
                    app.onCharacteristicChanged(g, c, reply);
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(device.getAddress()));
    }

    private byte[] answer(byte[] frame) {
        StringBuilder hex = new StringBuilder();
        for (byte b : frame) {
            hex.append(String.format("%02x", b & 0xff));
        }
        received.add(hex.toString());
        int n = frame.length;
        if (n != 8 || frame[0] != 1 || crc(frame, n - 2) != word(frame, n - 2)) {
            return null;
        }
        int address = word(frame, 2);
        int value = word(frame, 4);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        if (frame[1] == 3) {
            if (address <= 0x2004 && 0x2004 < address + value) {
                move();
            }
            reply.write(1);
            reply.write(3);
            reply.write(value * 2);
            for (int r = address; r < address + value; r++) {
                int v = registers.getOrDefault(r, 0);
                reply.write(v >> 8);
                reply.write(v);
            }
        } else if (frame[1] == 6) {
            registers.put(address, value);
            reply.write(frame, 0, 6);
        } else {
            return null;
        }
        int crc = crc(reply.toByteArray(), reply.size());
        reply.write(crc >> 8);
        reply.write(crc);
        return reply.toByteArray();
    }

    private void move() {
        int motion = registers.get(0x1001);
        int height = registers.get(0x2004);
        if (motion == 1) {
            registers.put(0x2004, Math.min(height + STEP, registers.get(0x2006)));
        } else if (motion == 3) {
            registers.put(0x2004, Math.max(height - STEP, registers.get(0x2007)));
        }
    }

    private static int word(byte[] bytes, int at) {
        return (bytes[at] & 0xff) << 8 | bytes[at + 1] & 0xff;
    }

    private static int crc(byte[] bytes, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (bytes[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
            }
        }
        return crc;
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }
}
