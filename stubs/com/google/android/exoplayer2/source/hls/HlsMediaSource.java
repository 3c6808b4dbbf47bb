// Stand-in for ExoPlayer 2's HlsMediaSource (ExoPlayer 2, not served): only its factory type is named.
package com.google.android.exoplayer2.source.hls;

public final class HlsMediaSource {
    public static final class Factory {
    }
}
