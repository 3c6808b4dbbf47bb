/*
 * Wraps one SimpleExoPlayer in an abstract RelativeLayout that plays the video at a single URI
 * string. Callers pass the URI to setUp and then call prepare, which builds an extractor media
 * source from PreloadManager's upstream data source factory. Player events arrive through two
 * private listeners, which update mCurrentState, call the setStateAndUi hook and forward to the
 * VideoCallBack. mCurrentState holds the companion's integer codes, some written as bare literals
 * in the methods. onPause and onResume need a live player, so release should be the last call
 * unless initPlayer rebuilds the player.
 */
package com.garroren.exoplayer

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.annotation.AttrRes

import com.garroren.exoplayer.callback.VideoCallBack
import com.garroren.exoplayer.preload.PreloadManager
import com.garroren.exoplayer.uitl.CommonUtil
import com.garroren.exoplayer.uitl.PlayerUtil
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.video.VideoListener

import kotlin.math.abs

abstract class WorkShortVideoControlView : RelativeLayout {
    /**
     * Starts true so onPrepared cannot fire before any prepare call; prepare clears it, and the
     * first rendered frame afterwards reports onPrepared once and sets it back.
     */
    private var mIsPrepared = true
    protected var mData: String? = null
    protected var isFullscreen = false
    var mCurrentState = 0

    private var mediaSource: MediaSource? = null
    protected var player: SimpleExoPlayer? = null

    /**
     * Latch for setProgress, so one pass near the end reports completion only once.
     */
    private var isAutoCompletion = false
    @JvmField
    protected var mVideoCallBack: VideoCallBack? = null

    protected fun getMVideoCallBack(): VideoCallBack? = mVideoCallBack

    /**
     * Counts player errors since the last setUp; onPlayerError retries while the count is at most
     * 2.
     */
    var mTrialCount = 0

    private val cacheStreamKeys = listOf(
        StreamKey(0, 1),
        StreamKey(1, 1),
        StreamKey(2, 1),
        StreamKey(3, 1),
        StreamKey(4, 1)
    )

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Returns 0 when player is null (the !! throws and the catch returns the initial value) or
     * when the call fails.
     */
    open fun getCurrentPositionWhenPlaying(): Long {
        var position: Long = 0

        position = try {
            player!!.currentPosition
        } catch (e: Exception) {
            e.printStackTrace()

            return position
        }

        return position
    }

    /**
     * Same fallback to 0 as the position getter; otherwise it is whatever the player reports,
     * including its unset-time constant while the duration is unknown.
     */
    open fun getDuration(): Long {
        var duration: Long = 0

        duration = try {
            player!!.duration
        } catch (e: Exception) {
            e.printStackTrace()

            return duration
        }

        return duration
    }

    /**
     * Runs from every constructor, so the layout and player exist before any other method; an
     * override that skips super leaves player null.
     */
    protected open fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.lib_video_widget_short_pro, this)
        initPlayer()
    }

    /**
     * Builds only when player is null, so it can recreate a player after release; all four buffer
     * bounds are 2000 ms, and repeat-one looping means the end of a clip is normally seen through
     * setProgress rather than STATE_ENDED.
     */
    open fun initPlayer() {
        if (player == null) {
            val loadControl: LoadControl = DefaultLoadControl.Builder().setBufferDurationsMs(
                    2000,
                    2000,
                    2000,
                    2000
            ).build()

            player = SimpleExoPlayer.Builder(context).setLoadControl(loadControl).build()
            player!!.repeatMode = Player.REPEAT_MODE_ONE
            player!!.addListener(playertListener)
            player!!.addVideoListener(videoListener)
        }
    }

    open fun getIsFullscreen(): Boolean {
        return isFullscreen
    }

    open fun setIsFullscreen(isFullscreen: Boolean) {
        this.isFullscreen = isFullscreen
    }

    /**
     * Checking for code 6 means repeated STATE_ENDED callbacks report onComplete only once until
     * the state changes.
     */
    protected open fun onAutoCompletion() {
        if (mCurrentState != 6) {
            mCurrentState = 6

            if (mVideoCallBack != null && mVideoCallBack != null) {
                mVideoCallBack!!.onComplete(this)
            }
        }
    }

    /**
     * Sets code 7 without refreshing the UI; onPlayerError calls setStateAndUi right after.
     */
    protected open fun onError() {
        mCurrentState = 7

        if (mVideoCallBack != null && mVideoCallBack != null) {
            mVideoCallBack!!.onError(this)
        }
    }

    protected open fun onIDLE() {
        mCurrentState = 0
        setStateAndUi()
    }

    open fun onPause() {
        onPause(true)
    }

    /**
     * Sets code 5 at once; pass false to pause without redrawing.
     */
    open fun onPause(updateUi: Boolean) {
        mCurrentState = 5
        player!!.playWhenReady = false

        if (mVideoCallBack != null && mVideoCallBack != null) {
            mVideoCallBack!!.onIsPlayingChanged(false)
        }

        if (updateUi) {
            setStateAndUi()
        }
    }

    protected open fun onPrepared() {
        if (mVideoCallBack != null && mVideoCallBack != null) {
            mVideoCallBack!!.onPrepared(this)
        }
    }

    protected open fun onRenderedFrame() {
        if (mVideoCallBack != null && mVideoCallBack != null) {
            mVideoCallBack!!.onRenderedFirstFrame(this)
        }
    }

    /**
     * Sets code 2 before the player confirms playback; the listener later sets the same code again
     * through onIsPlayingChanged.
     */
    open fun onResume() {
        mCurrentState = 2
        player!!.playWhenReady = true

        if (mVideoCallBack != null && mVideoCallBack != null) {
            mVideoCallBack!!.onIsPlayingChanged(true)
        }

        setStateAndUi()
    }

    /**
     * stop with reset true also clears the current media and position.
     */
    open fun onStop() {
        if (player != null) {
            player!!.stop(true)
        }
    }

    /**
     * Order matters: clearing mIsPrepared re-arms onPrepared, stopping drops the previous source,
     * and playWhenReady is set before the new source is prepared. Uri.parse(null) when setUp was
     * never called, or a null factory, throws into the catch, which leaves mCurrentState unchanged
     * instead of setting code 3.
     */
    open fun prepare(playWhenReady: Boolean) {
        try {
            if (player == null) {
                return
            }

            mIsPrepared = false
            onStop()
            player!!.playWhenReady = playWhenReady

            if (player!!.mediaItemCount > 0) {
                player!!.seekToDefaultPosition()
            }

            val videoUri = Uri.parse(mData)

            mediaSource = ExtractorMediaSource(videoUri, PreloadManager.getInstance(context)!!.mUpstreamDataSourceFactory!!, DefaultExtractorsFactory(), null, null)

            player!!.prepare(mediaSource!!, true, true)
            mCurrentState = 3
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes both listeners before releasing so no callback reaches this view afterwards; nulling
     * player lets initPlayer build a fresh one.
     */
    open fun release() {
        if (player != null) {
            if (player != null) {
                player!!.stop(true)
            }
            if (player != null) {
                player!!.removeListener(playertListener)
            }
            if (player != null) {
                player!!.removeVideoListener(videoListener)
            }
            if (player != null) {
                player!!.release()
            }
            player = null
        }
    }

    /**
     * Ignores zero and negative times, and resumes playback along with the seek.
     */
    open fun seekto(time: Long) {
        if (time > 0) {
            try {
                player!!.playWhenReady = true
                player!!.seekTo(time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Empty hook for subclasses, called after most state changes to redraw the controls.
     */
    open fun setStateAndUi() {
    }

    /**
     * Example: duration 15000 and position 14800 differ by 200, so onComplete fires once and the
     * latch is set; when the loop restarts at position 100 the difference is 14900, which clears
     * the latch for the next pass.
     */
    open fun setProgress() {
        // Treat playback within 300 ms of the end as completed, reporting it only once
        isAutoCompletion = if (abs(getCurrentPositionWhenPlaying() - getDuration()) > 300) {
            false
        } else {
            if (!isAutoCompletion) {
                if (mVideoCallBack != null && mVideoCallBack != null) {
                    mVideoCallBack!!.onComplete(this)
                }
            }

            true
        }
    }

    /**
     * isFullscreen is assigned before the system calls, so if one of them throws, the flag changes
     * but setStateAndUi is skipped.
     */
    open fun setScreenDirection(isFullscreen: Boolean) {
        try {
            this.isFullscreen = isFullscreen

            if (this.isFullscreen) {
                PlayerUtil.hideStatusBar(context)
                CommonUtil.setRequestedOrientation(context, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                PlayerUtil.hideSystemUI(context)
            } else {
                PlayerUtil.showStatusBar(context)
                CommonUtil.setRequestedOrientation(context, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                PlayerUtil.showSystemUI(context)
            }

            setStateAndUi()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets the retry count, state and fullscreen flag but does not load anything; prepare must
     * follow.
     */
    open fun setUp(data: String) {
        mTrialCount = 0
        mData = data
        mCurrentState = 0
        this.isFullscreen = false
    }

    open fun setVideoCallBack(videoCallBack: VideoCallBack) {
        mVideoCallBack = videoCallBack
    }

    /**
     * Hook for subclasses; only called with a non-zero width and height.
     */
    open fun onVideoChanged(width: Int, height: Int) {
    }

    /**
     * Example: the first and second errors re-prepare with autoplay and seek back to the saved
     * position, and the third reports onError. The position is read before prepare because prepare
     * stops and resets the player.
     */
    private val playertListener = object : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)

            try {
                mTrialCount++

                // Retry up to two times before reporting the error
                if (mTrialCount > 2) {
                    onError()
                    setStateAndUi()
                } else {
                    if (player != null) {
                        val position = getCurrentPositionWhenPlaying()
                        prepare(true)
                        player?.seekTo(position)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Maps player states to the companion codes; STATE_ENDED goes through onAutoCompletion,
        // and the UI is refreshed for every state, including ones the when does not match.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)

            when (playbackState) {
                Player.STATE_IDLE -> {
                    mCurrentState = 0
                }
                Player.STATE_BUFFERING -> {
                    mCurrentState = CURRENT_STATE_PLAYING_BUFFERING_START
                }
                Player.STATE_READY -> {
                    mCurrentState = CURRENT_STATE_PLAYING_READY
                }
                Player.STATE_ENDED -> {
                    onAutoCompletion()
                }
            }

            setStateAndUi()
        }

        // Only the playing case redraws; pausing records code 5 without calling setStateAndUi.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                mCurrentState = CURRENT_STATE_PLAYING
                setStateAndUi()
            } else {
                mCurrentState = CURRENT_STATE_PAUSE
            }
        }
    }

    private val videoListener = object : VideoListener {
        // Fires after each prepare; onRenderedFrame is reported every time, onPrepared only on the
        // first frame after a prepare call.
        override fun onRenderedFirstFrame() {
            onRenderedFrame()

            if (!mIsPrepared) {
                onPrepared()
                mIsPrepared = true
            }
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            // A zero surface size is skipped so onVideoChanged never gets a zero width or height.
            if (width == 0 || height == 0) {
                return
            }

            onVideoChanged(width, height)
        }
    }

    /**
     * State codes stored in mCurrentState; methods also assign 0, 2, 3, 5, 6 and 7 as bare
     * literals with these meanings.
     */
    companion object {
        const val CURRENT_STATE_NORMAL = 0
        const val CURRENT_STATE_PREPAREING = 1
        const val CURRENT_STATE_PLAYING = 2
        const val CURRENT_STATE_PLAYING_BUFFERING_START = 3
        const val CURRENT_STATE_PLAYING_READY = 4
        const val CURRENT_STATE_PAUSE = 5
        const val CURRENT_STATE_AUTO_COMPLETE = 6
        const val CURRENT_STATE_ERROR = 7
    }
}
