/*
 * An IOException that carries only the reason message passed by the caller.
 */
package com.zj.zjdsp.internal.download3;

import java.io.IOException;

public class DownloadException extends IOException {
    public DownloadException(String reason) {
        super(reason);
    }
}
