/*
 * Empty listener type; it declares no callbacks and extends nothing.
 */
package com.zj.zjsdk.ad.natives;

public interface ZjNativeMovieAdListener {
}
