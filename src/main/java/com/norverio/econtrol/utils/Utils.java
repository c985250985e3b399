/*
 * Static helpers: sendData turns a hex frame into bytes with its CRC appended, and
 * getPackageVersion reads this app's installed version name.
 */
package com.norverio.econtrol.utils;

import android.content.pm.PackageManager;

import com.norverio.econtrol.AppContext;

public class Utils {

    /**
     * The bytes of a frame given in hex, followed by its CRC-16/CCITT-FALSE, high byte first.
     */
    public static byte[] sendData(String hex) {
        // Two hex digits make one byte, so an odd last digit is ignored, and an empty string gives
        // just the two check bytes FF FF.
        int length = hex.length() / 2;
        byte[] data = new byte[length + 2];
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                // The int keeps bits above 16 after each shift, but only bit 15 is tested and only
                // the low 16 bits are stored, so the extra bits never matter.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        data[length] = (byte) (crc >> 8);
        data[length + 1] = (byte) crc;
        return data;
    }

    public static String getPackageVersion() {
        AppContext context = AppContext.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
