package com.zj.zjdsp.internal.download3;

import com.zj.zjdsp.internal.download2.DownloadCheckError;

import java.io.IOException;

public class ResumeFailedException extends IOException {

    /** the reason why 'Resume failed' */
    private final DownloadCheckError reason;

    public ResumeFailedException(DownloadCheckError reason) {
        // The message embeds reason through its toString(), and the reason is also kept for
        // getReason().
        super("Resume failed because of " + reason);
        this.reason = reason;
    }

    /**
     * get reason of resume failed
     * @return result {@link DownloadCheckError}
     */
    public DownloadCheckError getReason() {
        return reason;
    }
}
