/*
 * An IOException whose message is the detail text passed by the caller.
 */
package com.zj.zjdsp.internal.download3;

import java.io.IOException;

public class MessageDownloadException extends IOException {

    public MessageDownloadException(String detailMessage) {
        super(detailMessage);
    }
}
