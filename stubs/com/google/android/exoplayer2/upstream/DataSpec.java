// Stand-in for ExoPlayer 2's DataSpec (ExoPlayer 2, not served): which bytes of which resource to read.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

public final class DataSpec {
    public final Uri uri;
    public final long position;
    /** C.LENGTH_UNSET: to the end. */
    public final long length;
    /** The cache key, or null to derive it from the URI. */
    public final String key;

    public DataSpec(Uri uri) {
        this(uri, 0, C.LENGTH_UNSET, null);
    }

    public DataSpec(Uri uri, long position, long length, String key) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
    }
}
