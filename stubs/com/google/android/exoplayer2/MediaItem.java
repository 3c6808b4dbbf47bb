// Stand-in for ExoPlayer 2's MediaItem (ExoPlayer 2, not served): a piece of media by URI.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    public static final class PlaybackProperties {
        public final Uri uri;

        PlaybackProperties(Uri uri) {
            this.uri = uri;
        }
    }

    public final PlaybackProperties playbackProperties;

    private MediaItem(Uri uri) {
        playbackProperties = new PlaybackProperties(uri);
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
