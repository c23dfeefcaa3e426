/*
 * Empty handle type; callers get no methods from it.
 */
package com.zj.zjsdk.api.i;

public interface ITask {
}
