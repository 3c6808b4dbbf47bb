// Stand-in for ExoPlayer 2's StreamKey (ExoPlayer 2, not served): one stream of an adaptive media.
package com.google.android.exoplayer2.offline;

public final class StreamKey {
    public final int groupIndex;
    public final int trackIndex;

    public StreamKey(int groupIndex, int trackIndex) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
