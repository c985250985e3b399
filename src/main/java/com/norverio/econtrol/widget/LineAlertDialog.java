/*
 * Adds nothing to GoodAlertDialog except a builder() typed to return this subclass.
 */
package com.norverio.econtrol.widget;

import android.content.Context;

public class LineAlertDialog extends GoodAlertDialog {

    public LineAlertDialog(Context context) {
        super(context);
    }

    @Override
    public LineAlertDialog builder() {
        super.builder();
        return this;
    }
}
