/*
 * Empty listener type; it declares no callbacks for implementors.
 */
package com.zj.zjsdk.ad.express;

public interface ZjExpressFeedFullVideoListener {
}
