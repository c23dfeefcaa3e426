/*
 * Thin wrapper over the private "zj_sdk" shared preferences. Reads return the given default when a
 * key is absent. Writes go through apply, which saves to disk in the background.
 */
package com.zj.zjsdk.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    private final SharedPreferences prefs;

    private PrefsUtil(Context context) {
        prefs = context.getSharedPreferences("zj_sdk", Context.MODE_PRIVATE);
    }

    public static PrefsUtil getInstance(Context context) {
        // Builds a new wrapper on each call, yet all of them read and write the same "zj_sdk"
        // preferences.
        return new PrefsUtil(context);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
