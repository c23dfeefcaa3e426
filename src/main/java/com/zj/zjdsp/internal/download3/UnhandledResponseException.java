/*
 * An IOException for a response code the download cannot handle. The message records both the code
 * and the current offset, but only the code is kept, for getResponseCode.
 */
package com.zj.zjdsp.internal.download3;

import java.io.IOException;

public class UnhandledResponseException extends IOException {

    private final int responseCode;

    public UnhandledResponseException(int responseCode, long currentOffset) {
        super("Response code can't handled on internal " + responseCode + " with current offset "
                + currentOffset);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
