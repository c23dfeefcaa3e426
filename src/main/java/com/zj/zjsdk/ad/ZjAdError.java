/*
 * Immutable error code and message handed to ad listeners. Only the code has a getter; the message
 * shows only through toString, as ZjAdError{code, msg}.
 */
package com.zj.zjsdk.ad;

public class ZjAdError {
    private final int errorCode;
    private final String errorMsg;

    public ZjAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ZjAdError{" + errorCode + ", " + errorMsg + "}";
    }
}
