/*
 * Reads and writes the preferences file "mpapp". A key must be read with the same kind of default
 * it was written with, since a boolean written by put comes back only through a Boolean default.
 */
package com.velrarel.mpapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across launches in the app's SharedPreferences file. A Boolean value or default is
 * kept as a boolean, anything else as its text.
 */
public class SpUtils {

    private static final String FILE_NAME = "mpapp";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background and returns at once; the new value is already
        // visible to get in this process.
        editor.apply();
    }

    /**
     * The stored value, of the default's type: a Boolean default reads a boolean, any other a
     * String. The default is returned when nothing is stored under the key.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // Any default that is not Boolean reads a string, so a number put earlier comes back as
        // text, e.g. 3 as "3". Reading a key written as a boolean this way throws
        // ClassCastException.
        return sp.getString(key, String.valueOf(defaultValue));
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }
}
