/*
 * String constants naming the kinds of ad slot, kept as plain strings rather than an enum.
 */
package com.zj.zjdsp.internal.model;

public class AdSlotType {
    public static final String REWARD_VIDEO = "RewardVideo";
    public static final String FULL_VIDEO = "FullVideo";
    public static final String SPLASH = "Splash";
    public static final String INTERSTITIAL = "Interstitial";
    public static final String BANNER = "Banner";
    public static final String FEED = "Feed";
    public static final String EXPRESS_FULL_VIDEO_FEED = "ExpressFullVideoFeed";
    public static final String NATIVE = "Native";
}
