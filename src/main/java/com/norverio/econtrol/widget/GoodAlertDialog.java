/*
 * Every setter, show and dismiss acts on the dialog field, so builder() has to run first, and
 * calling it again starts over with an empty dialog. Each setter returns this so calls chain, and
 * subclasses override them with narrower return types.
 */
package com.norverio.econtrol.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Builder-style alert: builder() makes a new dialog, the setters fill it, and a button runs its
 * listener and then closes the dialog.
 */
public class GoodAlertDialog {
    protected final Context context;
    /**
     * Protected so subclasses can set its content, as EditAlertDialog does with its field.
     */
    protected AlertDialog dialog;

    public GoodAlertDialog(Context context) {
        this.context = context;
    }

    public GoodAlertDialog builder() {
        dialog = new AlertDialog.Builder(context).create();
        return this;
    }

    public GoodAlertDialog setTitle(int title) {
        dialog.setTitle(title);
        return this;
    }

    public GoodAlertDialog setMsg(int msg) {
        dialog.setMessage(context.getString(msg));
        return this;
    }

    public GoodAlertDialog setPositiveButton(int text, View.OnClickListener listener) {
        setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        return this;
    }

    public GoodAlertDialog setNegativeButton(int text, View.OnClickListener listener) {
        setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        return this;
    }

    /**
     * Adapts the View listener to DialogInterface.OnClickListener; the listener gets the dialog's
     * Button for which, looked up at click time, as its View.
     */
    protected void setButton(final int which, int text, final View.OnClickListener listener) {
        dialog.setButton(which, context.getString(text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int w) {
                listener.onClick(dialog.getButton(which));
            }
        });
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
