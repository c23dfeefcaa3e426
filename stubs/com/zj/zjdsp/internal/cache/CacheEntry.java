// Stand-in for the video cache's entry type the DSP SDK names (nothing is cached).
package com.zj.zjdsp.internal.cache;

public class CacheEntry {
}
