// Stand-in for ExoPlayer 2's VideoListener (ExoPlayer 2, not served): video output events.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    default void onRenderedFirstFrame() {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }
}
