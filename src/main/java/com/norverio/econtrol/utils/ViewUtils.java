/*
 * Hides the soft keyboard for the activity's window by passing its decor view's token, whichever
 * view holds focus.
 */
package com.norverio.econtrol.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

    public static void hiddenSoftBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
