package com.zj.zjdsp.internal.download3;

import java.io.IOException;

/**
 * This keeps both sizes so callers can read them without parsing the message.
 */
public class InsufficientSpaceException extends IOException {

    private final long requiredSpace;
    private final long freeSpace;


    public InsufficientSpaceException(long requiredSpace, long freeSpace) {
        // The message lists free space first, for example "... 100 < 500" when 500 is required.
        super("There is Free space less than Require space: " + freeSpace + " < " + requiredSpace);
        this.requiredSpace = requiredSpace;
        this.freeSpace = freeSpace;
    }

    /**
     * get the free space
     *
     * @return free space
     */
    public long getFreeSpace() {
        return freeSpace;
    }

    /**
     * get the require space
     *
     * @return require space
     */
    public long getRequiredSpace() {
        return requiredSpace;
    }
}
