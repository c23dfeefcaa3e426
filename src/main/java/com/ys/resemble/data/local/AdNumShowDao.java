/*
 * Keeps one integer per interstitial slot in a private shared-preferences file, keyed by the slot
 * number written as a string. The single shared instance serves reads through getNum and writes
 * through one setter per slot, and every setter funnels into update. Counts survive restarts, and
 * a slot that was never written reads as 0.
 */
package com.ys.resemble.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Local show counts of the interstitial ads, one per slot key: home 107, rank 153, channel 163,
 * mine 173, search 183, pause 193.
 */
public class AdNumShowDao {
    private static final AdNumShowDao instance = new AdNumShowDao();

    public static AdNumShowDao getInstance() {
        return instance;
    }

    /**
     * The preferences are looked up on each call rather than held, so the instance needs no
     * Context when it is built; Utils must already be initialized with the application.
     */
    private SharedPreferences store() {
        return Utils.getContext().getSharedPreferences("ad_num_show", Context.MODE_PRIVATE);
    }

    public int getNum(int key) {
        return store().getInt(String.valueOf(key), 0);
    }

    /**
     * apply() writes to disk in the background, but a getNum right after it already sees the new
     * value in memory.
     */
    private void update(int key, int num) {
        store().edit().putInt(String.valueOf(key), num).apply();
    }

    public void updateInterstitialHomeGoogle(int num) {
        update(107, num);
    }

    public void updateInterstitialRankGoogle(int num) {
        update(153, num);
    }

    public void updateInterstitialChannelGoogle(int num) {
        update(163, num);
    }

    public void updateInterstitialMineGoogle(int num) {
        update(173, num);
    }

    public void updateInterstitialSearchGoogle(int num) {
        update(183, num);
    }

    public void updateInterstitialPauseGoogle(int num) {
        update(193, num);
    }
}
