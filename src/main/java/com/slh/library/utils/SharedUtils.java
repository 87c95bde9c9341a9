/*
 * Keeps one static SharedPreferences for the whole process. init picks the file, and every later
 * call from any caller uses it until init is called again.
 */
package com.slh.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file, chosen by init, read and written by key.
 */
public class SharedUtils {

    private static SharedPreferences preferences;

    /**
     * Must run before getString or put, which use the field without a null check.
     */
    public static void init(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // An absent key returns an empty string, never null.
        return preferences.getString(key, "");
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Non-Boolean values are stored as strings: an Integer 3 becomes "3", and a null value
            // becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
