// Stand-in for ExoPlayer 2's LoadControl (ExoPlayer 2, not served): how much media to buffer.
package com.google.android.exoplayer2;

public interface LoadControl {
}
