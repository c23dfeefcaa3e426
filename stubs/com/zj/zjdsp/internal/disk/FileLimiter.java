// Stand-in for the video cache's disk limit type the DSP SDK names (nothing is cached).
package com.zj.zjdsp.internal.disk;

import java.io.File;

public abstract class FileLimiter {
    public abstract boolean accept(File file, long fileSize, int filesCount);
}
