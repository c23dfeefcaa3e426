package com.zj.zjdsp.ad.assist;

/**
 * An error code with its message, as handed to the ad listeners.
 */
public class ZjDspAdError {
    private final int errorCode;
    private final String errorMsg;

    public ZjDspAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // A null message prints as "null".
        return "ZjDspAdError{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
