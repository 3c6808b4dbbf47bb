// Stand-in for ExoPlayer 2's SimpleExoPlayer (ExoPlayer 2, not served; no decoding, no picture or
// sound): takes a media source, reads its duration from the container header (synchronously, in
// prepare), and reports its states as a player would: BUFFERING, then READY (with the first frame
// "rendered") or an error; while READY with playWhenReady the position runs with the clock
// (SystemClock.elapsedRealtime), and at the end it loops (REPEAT_MODE_ONE/ALL) or goes ENDED.
// Events come on the looper of the thread that built the player. A texture view set for the video
// gets the player's surface listener, as in ExoPlayer 2; nothing is drawn on it.
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Imitates the player's state reporting without decoding anything: unlike ExoPlayer 2, which
 * prepares on its own playback thread, prepare here reads the duration on the calling thread
 * before it reports READY, and onRenderedFirstFrame fires although no frame is ever drawn.
 */
public class SimpleExoPlayer implements Player {

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The load control is ignored here, whereas ExoPlayer 2's builder uses it to decide how
         * much media to buffer.
         */
        public Builder setLoadControl(LoadControl loadControl) {
            return this;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    private final Handler handler;
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private final Runnable endOfMedia = this::onEndOfMedia;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private MediaSource mediaSource;
    private long durationMs = C.TIME_UNSET;
    private long positionMs;
    private long anchorRealtimeMs;
    private boolean released;
    private TextureView textureView;
    /**
     * These callbacks do nothing in this stub, so no surface reaches any video output; ExoPlayer 2
     * wraps an available texture in a Surface and renders the video into it.
     */
    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        }

        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void setVideoTextureView(TextureView textureView) {
        if (this.textureView != null) {
            this.textureView.setSurfaceTextureListener(null);
        }
        this.textureView = textureView;
        if (textureView != null) {
            textureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    public void clearVideoTextureView(TextureView textureView) {
        if (textureView != null && textureView == this.textureView) {
            setVideoTextureView(null);
        }
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        positionMs = getCurrentPosition();
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        report(wasPlaying);
    }

    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    public int getMediaItemCount() {
        return mediaSource == null ? 0 : 1;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (!isPlaying()) {
            return positionMs;
        }
        long p = positionMs + SystemClock.elapsedRealtime() - anchorRealtimeMs;
        if (durationMs > 0 && p >= durationMs) {
            p = repeatMode == REPEAT_MODE_OFF ? durationMs : p % durationMs;
        }
        return p;
    }

    /** Loads the source's duration now; the outcome is reported through the listeners. */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        boolean wasPlaying = isPlaying();
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        durationMs = C.TIME_UNSET;
        state = STATE_BUFFERING;
        report(wasPlaying);
        try {
            durationMs = mediaSource.readDurationMs();
        } catch (IOException | RuntimeException e) {
            state = STATE_IDLE;
            report(false);
            final ExoPlaybackException error = new ExoPlaybackException(
                    e instanceof IOException ? (IOException) e : new IOException(e));
            post(() -> {
                for (EventListener l : new ArrayList<>(listeners)) {
                    l.onPlayerError(error);
                }
            });
            return;
        }
        positionMs = Math.min(positionMs, durationMs);
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        state = STATE_READY;
        report(false);
        post(() -> {
            for (VideoListener l : new ArrayList<>(videoListeners)) {
                l.onRenderedFirstFrame();
            }
        });
    }

    public void seekTo(long positionMs) {
        boolean wasPlaying = isPlaying();
        this.positionMs = Math.max(0, durationMs > 0 ? Math.min(positionMs, durationMs) : positionMs);
        anchorRealtimeMs = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED) {
            state = STATE_READY;
            report(wasPlaying);
        } else {
            scheduleEnd();
        }
    }

    public void seekToDefaultPosition() {
        seekTo(0);
    }

    public void stop(boolean reset) {
        boolean wasPlaying = isPlaying();
        positionMs = getCurrentPosition();
        if (reset) {
            mediaSource = null;
            durationMs = C.TIME_UNSET;
            positionMs = 0;
        }
        if (state != STATE_IDLE) {
            state = STATE_IDLE;
            report(wasPlaying);
        }
    }

    public void release() {
        stop(true);
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListeners.clear();
    }

    private void onEndOfMedia() {
        if (!isPlaying()) {
            return;
        }
        if (repeatMode != REPEAT_MODE_OFF) {
            positionMs = 0;
            anchorRealtimeMs = SystemClock.elapsedRealtime();
            scheduleEnd();
        } else {
            positionMs = durationMs;
            state = STATE_ENDED;
            report(true);
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        if (isPlaying() && durationMs > 0) {
            handler.postDelayed(endOfMedia, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    /** Tells the listeners the current state and, if it changed, whether the player is playing. */
    private void report(boolean wasPlaying) {
        final boolean pwr = playWhenReady;
        final int s = state;
        final boolean playing = isPlaying();
        post(() -> {
            for (EventListener l : new ArrayList<>(listeners)) {
                l.onPlayerStateChanged(pwr, s);
            }
            if (playing != wasPlaying) {
                for (EventListener l : new ArrayList<>(listeners)) {
                    l.onIsPlayingChanged(playing);
                }
            }
        });
        scheduleEnd();
    }

    private void post(Runnable r) {
        if (!released) {
            handler.post(r);
        }
    }
}
