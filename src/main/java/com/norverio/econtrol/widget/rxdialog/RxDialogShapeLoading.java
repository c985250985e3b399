/*
 * Builds its whole content in code in the constructor: a vertical, centred layout with 48 px
 * padding that holds an indeterminate ProgressBar over a TextView. The text stays empty until
 * setLoadingText fills it.
 */
package com.norverio.econtrol.widget.rxdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner above its text.
 */
public class RxDialogShapeLoading extends Dialog {
    private final TextView loadingText;

    public RxDialogShapeLoading(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        layout.addView(loadingText);
        setContentView(layout);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
