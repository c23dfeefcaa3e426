/*
 * Accepts a file only while its given size is at most a fixed positive limit, inclusive: with
 * maxSize 1024, size 1024 passes.
 */
package com.zj.zjdsp.internal.disk;

import java.io.File;

/**
 * 基于文件大小判断是否需要继续缓存文件.
 *
 * @see FileLimiter
 */
public class FileSizeLimiter extends FileLimiter {

    private final long maxSize;

    public FileSizeLimiter(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(File file, long fileSize, int filesCount) {
        return fileSize <= maxSize;
    }

}
