// Stand-in for MVVMHabit's Utils: holds the application context that the toast and convert utils use.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

public final class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * Gives null before init in this stub, unlike MVVMHabit, which throws.
     */
    public static Context getContext() {
        return context;
    }
}
