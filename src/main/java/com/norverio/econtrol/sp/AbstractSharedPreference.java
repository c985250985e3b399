/*
 * Base for preference stores: a subclass names its private preferences file once in the
 * constructor, and the typed helpers act on that file. Reads return the given default when a key
 * is missing.
 */
package com.norverio.econtrol.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the values of one SharedPreferences file.
 */
public abstract class AbstractSharedPreference {
    private final SharedPreferences sp;

    public AbstractSharedPreference(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected boolean read(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    protected String read(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    protected void write(String key, boolean value) {
        // apply updates memory at once and writes to disk later.
        sp.edit().putBoolean(key, value).apply();
    }

    protected void write(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
