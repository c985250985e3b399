package com.norverio.econtrol.utils;

import android.util.Log;

/**
 * Log lines of the Bluetooth layer, printed only while isPrint is set.
 */
public class BleLog {
    public static boolean isPrint = false;
    private static final String TAG = "BleLog";

    public static void d(String msg) {
        if (isPrint) {
            Log.d(TAG, msg);
        }
    }
}
