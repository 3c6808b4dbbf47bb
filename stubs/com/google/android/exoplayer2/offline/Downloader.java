// Stand-in for ExoPlayer 2's Downloader (ExoPlayer 2, not served): downloads a media into a cache.
package com.google.android.exoplayer2.offline;

import java.io.IOException;

public interface Downloader {

    interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }

    /** Throws InterruptedException once cancelled. */
    void download(ProgressListener progressListener) throws IOException, InterruptedException;

    void cancel();

    void remove();
}
