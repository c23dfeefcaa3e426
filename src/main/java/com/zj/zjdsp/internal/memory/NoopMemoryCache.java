/*
 * MemoryCache that keeps nothing: puts and clears do nothing and every get returns null, so each
 * lookup misses.
 */
package com.zj.zjdsp.internal.memory;

import com.zj.zjdsp.internal.cache.CacheEntry;

/**
 * 空MemoryCache实现，用于关闭Memory缓存
 */
public class NoopMemoryCache implements MemoryCache {

    @Override
    public CacheEntry get(String key) { return null; }

    @Override
    public void put(String key, CacheEntry value) {}

    @Override
    public void clear() {}

}
