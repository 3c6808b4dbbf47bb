// Stand-in for ExoPlayer 2's DefaultLoadControl (ExoPlayer 2, not served): buffer durations; the
// stand-in player reads only headers, so they are kept as given.
package com.google.android.exoplayer2;

public final class DefaultLoadControl implements LoadControl {
    private DefaultLoadControl() {
    }

    public static final class Builder {
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                                            int bufferForPlaybackAfterRebufferMs) {
            return this;
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl();
        }
    }
}
