/*
 * Empty listener type; it neither declares callbacks nor extends ZjAdListener.
 */
package com.zj.zjsdk.ad;

public interface ZjRedAdListener {
}
