package com.ys.resemble.util;

import android.content.Context;
import android.content.SharedPreferences;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * The signed-in user, as the settings hold it (user_id 0 means signed out). Sign-in itself is not
 * part of this program: it writes these settings.
 */
public class UserUtils {

    public static SharedPreferences getSettings() {
        return Utils.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static int getUserId() {
        // 0 is the default for a missing key, so a user who never signed in reads as signed out.
        return getSettings().getInt("user_id", 0);
    }

    public static String getUserName() {
        // Empty when signed out or never written.
        return getSettings().getString("user_name", "");
    }
}
