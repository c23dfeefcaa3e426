/*
 * Accepts a file while the file count is at most a fixed positive limit, inclusive: with limit 3,
 * count 3 passes and 4 fails.
 */
package com.zj.zjdsp.internal.disk;

import java.io.File;

/**
 * 基于文件数量判断是否需要继续缓存文件.
 *
 * @see FileLimiter
 */
public class FileCountLimiter extends FileLimiter {

    private final int maxCount;

    public FileCountLimiter(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    public boolean accept(File file, long fileSize, int filesCount) {
        return filesCount <= maxCount;
    }

}
