/*
 * Empty handle type with no declared methods.
 */
package com.zj.zjsdk.api.i;

public interface IYw {
}
