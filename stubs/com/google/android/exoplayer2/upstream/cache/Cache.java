// Stand-in for ExoPlayer 2's Cache (ExoPlayer 2, not served): cached resources by key. The stand-in
// keeps each resource's bytes from position 0 on; the last four methods are its plumbing for
// CacheDataSource.
package com.google.android.exoplayer2.upstream.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

public interface Cache {
    Set<String> getKeys();

    void removeResource(String key);

    void release();

    /** Whether the bytes [position, position + length) of the resource are all cached. */
    boolean isCached(String key, long position, long length);

    /** The number of bytes cached from position 0 on. */
    long getCachedLength(String key);

    /** The whole resource's length once it has been read to its end, else C.LENGTH_UNSET. */
    long getContentLength(String key);

    InputStream openRead(String key, long position) throws IOException;

    /** Writes the resource from position 0; closing the stream commits what was written if it is
     * more than what is cached, and complete marks it as read to its end. */
    OutputStream openWrite(String key, boolean[] complete) throws IOException;
}
