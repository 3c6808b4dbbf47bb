// Stand-in for ExoPlayer 2's MediaSource (ExoPlayer 2, not served): media a player can prepare.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /** Stand-in plumbing: the media's duration in ms, read from its container header. */
    long readDurationMs() throws IOException;
}
