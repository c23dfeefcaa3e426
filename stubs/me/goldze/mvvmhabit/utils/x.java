// Stand-in for MVVMHabit's StringUtils (obfuscated name x): a(CharSequence) is empty, a(String) is empty or blank.
package me.goldze.mvvmhabit.utils;

public final class x {
    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean a(String s) {
        return s == null || s.trim().length() == 0;
    }
}
