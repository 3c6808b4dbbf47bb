// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (ExoPlayer 2, not served): the stand-in reads
// only container headers (MP4 'mvhd', HLS playlists), in ExtractorMediaSource.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
