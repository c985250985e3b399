/*
 * Static checks on the default Bluetooth adapter; a device with no adapter counts as off and
 * cannot be turned on.
 */
package com.norverio.econtrol.ble;

import android.bluetooth.BluetoothAdapter;

public class BluetoothManager {

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.enable();
    }
}
