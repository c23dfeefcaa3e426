// Stand-in for MVVMHabit's ToastUtils (obfuscated name z): c shows a short toast, e a long one.
package me.goldze.mvvmhabit.utils;

import android.widget.Toast;

public final class z {
    /**
     * Unlike MVVMHabit, this stub does not post the toast to the main thread.
     */
    public static void c(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void e(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
