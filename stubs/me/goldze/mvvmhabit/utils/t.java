// Stand-in for MVVMHabit's ConvertUtils (obfuscated name t): a(dp) gives pixels.
package me.goldze.mvvmhabit.utils;

public final class t {
    public static int a(float dp) {
        return (int) (dp * Utils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
