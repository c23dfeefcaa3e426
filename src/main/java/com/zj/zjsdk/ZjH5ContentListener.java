/*
 * Empty listener type; it declares no callbacks for an implementor to supply.
 */
package com.zj.zjsdk;

public interface ZjH5ContentListener {
}
