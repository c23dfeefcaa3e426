package com.zj.zjsdk;

/**
 * The user an H5 ad is opened for; the plug-in reads it.
 */
public class ZjUser {
}
