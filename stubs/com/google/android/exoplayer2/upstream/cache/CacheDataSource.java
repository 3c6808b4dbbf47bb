// Stand-in for ExoPlayer 2's CacheDataSource (ExoPlayer 2, not served): reads a resource from the
// cache when the cache holds the bytes asked for, else from upstream; a whole-resource read (from
// position 0, no length) is written into the cache as it goes. FLAG_BLOCK_ON_CACHE is accepted;
// each read goes on without waiting for other writers.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CacheDataSource implements DataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 1 << 1;
    /** Reason given to onCacheIgnored after a cache error. */
    public static final int CACHE_IGNORED_REASON_ERROR = 0;

    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);

        void onCacheIgnored(int reason);
    }

    public static final class Factory implements DataSource.Factory {
        private Cache cache;
        private CacheKeyFactory cacheKeyFactory;
        private int flags;
        private EventListener eventListener;
        private DataSource.Factory upstreamFactory;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setCacheKeyFactory(CacheKeyFactory cacheKeyFactory) {
            this.cacheKeyFactory = cacheKeyFactory;
            return this;
        }

        public Factory setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Factory setEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(DataSource.Factory upstreamFactory) {
            this.upstreamFactory = upstreamFactory;
            return this;
        }

        public Cache getCache() {
            return cache;
        }

        public CacheKeyFactory getCacheKeyFactory() {
            return cacheKeyFactory;
        }

        @Override
        public CacheDataSource createDataSource() {
            return new CacheDataSource(this);
        }
    }

    private final Cache cache;
    private final CacheKeyFactory keyFactory;
    private final int flags;
    private final EventListener listener;
    private final DataSource upstream;
    private Uri uri;
    private String key;
    private InputStream cached;
    private long cachedRead;
    private boolean upstreamOpen;
    private OutputStream write;
    private final boolean[] complete = new boolean[1];

    private CacheDataSource(Factory f) {
        cache = f.cache;
        keyFactory = f.cacheKeyFactory;
        flags = f.flags;
        listener = f.eventListener;
        upstream = f.upstreamFactory == null ? null : f.upstreamFactory.createDataSource();
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        uri = spec.uri;
        key = keyFactory != null ? keyFactory.buildCacheKey(spec) : spec.key != null ? spec.key : spec.uri.toString();
        complete[0] = false;
        long contentLength = cache.getContentLength(key);
        long end = spec.length != C.LENGTH_UNSET ? spec.position + spec.length : contentLength;
        if (end != C.LENGTH_UNSET && cache.isCached(key, 0, end)) {
            try {
                cached = cache.openRead(key, spec.position);
                cachedRead = 0;
                return end - spec.position;
            } catch (IOException e) {
                if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) {
                    throw e;
                }
                if (listener != null) {
                    listener.onCacheIgnored(CACHE_IGNORED_REASON_ERROR);
                }
            }
        }
        if (upstream == null) {
            throw new IOException("not cached and no upstream: " + uri);
        }
        long length = upstream.open(spec);
        upstreamOpen = true;
        if (spec.position == 0 && spec.length == C.LENGTH_UNSET) {
            try {
                write = cache.openWrite(key, complete);
            } catch (IOException e) {
                write = null;
            }
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (cached != null) {
            int n = cached.read(buffer, offset, length);
            if (n < 0) {
                return C.RESULT_END_OF_INPUT;
            }
            cachedRead += n;
            return n;
        }
        int n = upstream.read(buffer, offset, length);
        if (n == C.RESULT_END_OF_INPUT) {
            complete[0] = true;
        } else if (write != null) {
            try {
                write.write(buffer, offset, n);
            } catch (IOException e) {
                write = null;
            }
        }
        return n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (cached != null) {
                cached.close();
                if (listener != null) {
                    // The first argument here is this resource's cached length, and the call comes
                    // even when no bytes were read from the cache; ExoPlayer passes the whole
                    // cache's size (Cache.getCacheSpace) and reports only when some cached bytes
                    // were read.
                    listener.onCachedBytesRead(cache.getCachedLength(key), cachedRead);
                }
            }
            if (write != null) {
                write.close();
            }
            if (upstreamOpen) {
                upstream.close();
            }
        } finally {
            cached = null;
            write = null;
            upstreamOpen = false;
        }
    }
}
