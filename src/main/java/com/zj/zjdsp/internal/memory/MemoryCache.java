/*
 * In-memory store of CacheEntry values by key that can be read, written and emptied.
 */
package com.zj.zjdsp.internal.memory;

import com.zj.zjdsp.internal.cache.CacheEntry;

public interface MemoryCache {

    CacheEntry get(String key);

    void put(String key, CacheEntry value);

    void clear();

}
