/*
 * Shows a short toast of a string resource through AppContext's shared instance, so callers pass
 * only the resource id.
 */
package com.norverio.econtrol.utils;

import android.widget.Toast;

import com.norverio.econtrol.AppContext;

public class ToastUtils {

    public static void showShort(int resId) {
        Toast.makeText(AppContext.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
