/*
 * Extends GoodAlertDialog by making an EditText the dialog's view. builder() must run first,
 * because every other method here uses the EditText or the dialog it creates. The overrides narrow
 * the return type, so a chain of setters keeps the EditAlertDialog methods in reach.
 */
package com.norverio.econtrol.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * An alert whose message is an editable field.
 */
public class EditAlertDialog extends GoodAlertDialog {
    private EditText editText;

    public EditAlertDialog(Context context) {
        super(context);
    }

    @Override
    public EditAlertDialog builder() {
        super.builder();
        editText = new EditText(context);
        // The fixed id android.R.id.edit lets code holding only the dialog find the field, as the
        // rename test does.
        editText.setId(android.R.id.edit);
        dialog.setView(editText);
        return this;
    }

    @Override
    public EditAlertDialog setTitle(int title) {
        super.setTitle(title);
        return this;
    }

    public EditAlertDialog setMsgType(int type) {
        editText.setInputType(type);
        return this;
    }

    public EditAlertDialog setMsg(String msg) {
        editText.setText(msg);
        return this;
    }

    public String getMsg() {
        return editText.getText().toString();
    }

    @Override
    public EditAlertDialog setPositiveButton(int text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public EditAlertDialog setNegativeButton(int text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }
}
