// Stand-in for ExoPlayer 2's LeastRecentlyUsedCacheEvictor (ExoPlayer 2, not served): the cache's
// size limit; SimpleCache drops the least recently used resources beyond it.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
    final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
