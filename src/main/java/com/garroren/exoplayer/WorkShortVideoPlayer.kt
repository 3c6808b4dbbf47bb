/*
 * Turns WorkShortVideoControlView into a short-video player view with an inline layout and a
 * fullscreen layout. It connects a bottom SeekBar, play buttons and time labels to the playback
 * state in mCurrentState. init binds every child view and installs the click handlers and a
 * main-looper Handler. prepare hands the player to playerView, resets the bar and starts both the
 * 300 ms progress loop and the fullscreen auto-hide timer; release stops the loop. During a drag,
 * mIsDragSeek freezes the progress updates, and the seek happens only on release. setStateAndUi
 * sends each state code to a changeUiTo method, and each of those ends in
 * setAllControlsVisibility.
 */
package com.garroren.exoplayer

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.garroren.exoplayer.manager.VideoManagerPro
import com.garroren.exoplayer.uitl.CommonUtil
import com.garroren.exoplayer.uitl.PlayerUtil
import com.garroren.exoplayer.uitl.ScreenUtils

/**
 * Acts as its own seek listener and touch listener. Every child-view field stays null until init
 * assigns it, and the non-null assertions throughout depend on that having happened.
 */
class WorkShortVideoPlayer : WorkShortVideoControlView, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    private var rlContainer: RelativeLayout? = null
    private var rlTimeControl: LinearLayout? = null
    private var btnBack: ImageButton? = null
    private var btnSearch: ImageButton? = null
    private var btnStart: ImageView? = null
    private var btnFullStart: ImageView? = null
    private var exoRootView: RelativeLayout? = null
    private var holderView: View? = null
    private var layoutCenter: RelativeLayout? = null
    private var llContainer: LinearLayout? = null
    private var mHandler: Handler? = null
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is set, setProgress
     * leaves the bar alone so the progress loop does not pull the thumb away from the user's
     * finger.
     */
    private var mIsDragSeek: Boolean = false
    /**
     * Defaults to -1. It is written only through setPosition and setMPosition and read through
     * getMPosition.
     */
    private var mPosition: Int = -1
    /**
     * Read once in init. Only mScreenWidth is used, to place the time bubble.
     */
    private var mScreenHeight: Int = 0
    private var mScreenWidth: Int = 0
    private var playerCover: ImageView? = null
    private var playerView: WorkPlayerView? = null
    private var sbBottom: SeekBar? = null
    private var tvCurrentTime: TextView? = null
    private var tvDuration: TextView? = null
    private var tvFullCurrentTime: TextView? = null
    private var tvFullDuration: TextView? = null
    private var tvMessage: TextView? = null
    private var tvTitle: TextView? = null
    private var viewTop: View? = null

    // Hides the controls in fullscreen once the delay has passed
    private val controlViewTimer = Runnable {
        // Skips hiding in states 0, 6 and 7, which setStateAndUi maps to the normal, complete and
        // error UIs. It also skips hiding when no activity context can be found.
        if (this.isFullscreen && this.mCurrentState != 0 && this.mCurrentState != 7 && this.mCurrentState != 6 && CommonUtil.getActivityContext(getContext()) != null) {
            Handler(Looper.getMainLooper()).post {
                // Checks isFullscreen again inside the posted block, so leaving fullscreen before
                // it runs keeps the controls visible. The value 4 is View.INVISIBLE.
                if (this.isFullscreen) {
                    this.setAllControlsVisibility(4)
                }
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i)

    private fun cancelControlViewTimer() {
        // Removes any queued hide so that at most one is pending.
        this.removeCallbacks(this.controlViewTimer)
    }

    private fun changeUiToPause() {
        // While paused, the fullscreen button shows the play icon, and the controls are forced
        // visible with 0, which is View.VISIBLE.
        this.btnFullStart!!.setImageResource(R.drawable.lib_video_state_player_click_play)
        this.setAllControlsVisibility(0)
    }

    private fun changeUiToPlaying() {
        this.btnFullStart!!.setImageResource(R.drawable.lib_video_state_player_click_pause)
        this.setAllControlsVisibility(0)
    }

    /**
     * With z true, a drag gets a 6dp bar and the big thumb; with z false, it goes back to 2dp and
     * the normal thumb. maxHeight is set only on Q and later because SeekBar.setMaxHeight needs
     * API 29.
     */
    private fun setSeekBarSize(z: Boolean) {
        if (z) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.sbBottom!!.maxHeight = ScreenUtils.dp2px(this.getContext(), 6f)
            }
            this.sbBottom!!.setThumb(this.getContext().resources.getDrawable(R.drawable.lib_video_gsy_thumb_big))
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.sbBottom!!.maxHeight = ScreenUtils.dp2px(this.getContext(), 2f)
        }
        this.sbBottom!!.setThumb(this.getContext().resources.getDrawable(R.drawable.lib_video_gsy_thumb))
    }

    // Keeps the time bubble centred over the thumb, clamped to the screen edges
    private fun setTimeControlPos(i: Int) {
        // Progress runs from 0 to 1000. For example, with a width of 1080 and 167dp coming to
        // 500px: progress 500 gives i2=540 and margin 290; progress 100 gives i2=108 and clamps to
        // 0; progress 950 gives i2=1026 and clamps to 580.
        val dp2px = ScreenUtils.dp2px(this.getContext(), 167f)
        val i2 = (this.mScreenWidth * i) / 1000
        val layoutParams = this.rlTimeControl!!.layoutParams as RelativeLayout.LayoutParams
        val i3 = dp2px / 2
        if (i2 - i3 < 0) {
            layoutParams.leftMargin = 0
        } else if (i2 + i3 > this.mScreenWidth) {
            layoutParams.leftMargin = this.mScreenWidth - dp2px
        } else {
            layoutParams.leftMargin = i2 - i3
        }
        this.rlTimeControl!!.layoutParams = layoutParams
    }

    private fun startControlViewTimer() {
        // Cancels before posting, so the 2.5 s countdown always restarts from the latest call.
        this.cancelControlViewTimer()
        this.postDelayed(this.controlViewTimer, 2500)
    }

    private fun startHandle() {
        this.startProgressTimer()
    }

    private fun stopHandle() {
        // Clearing every message also removes the pending tick, and since only handleMessage
        // reschedules, this ends the progress loop.
        if (mHandler != null) {
            mHandler!!.removeMessages(0)
            mHandler!!.removeCallbacksAndMessages(null)
        }
    }

    fun changeUiToComplete() {
        this.setAllControlsVisibility(0)
    }

    fun changeUiToError(str: String) {
        // Controls go to View.INVISIBLE. Whether tvMessage is shown depends on state 7 inside
        // setAllControlsVisibility, not on this method.
        this.tvMessage!!.text = str
        this.setAllControlsVisibility(4)
    }

    fun changeUiToNormal() {
        this.setAllControlsVisibility(0)
    }

    fun getCoverView(): ImageView {
        // Calling this getter also makes the cover visible; onPrepared hides it again.
        this.playerCover!!.visibility = View.VISIBLE
        return this.playerCover!!
    }

    fun getMPosition(): Int {
        return this.mPosition
    }

    fun setMPosition(mPosition: Int) {
        this.mPosition = mPosition
    }

    override fun init(context: Context) {
        super.init(context)
        // Screen size is captured only here and is not refreshed later.
        mScreenWidth = ScreenUtils.getScreenWidth(context)
        mScreenHeight = ScreenUtils.getScreenHeight(context)
        setOnTouchListener(this)
        holderView = findViewById(R.id.holder_view)
        viewTop = findViewById(R.id.view_top)
        exoRootView = findViewById(R.id.exo_rootView)
        sbBottom = findViewById(R.id.sb_bottom)
        playerView = findViewById(R.id.player_view)
        layoutCenter = findViewById(R.id.layout_center)
        tvMessage = findViewById(R.id.tv_message)
        btnStart = findViewById(R.id.btn_start)
        btnBack = findViewById(R.id.btn_back)
        tvTitle = findViewById(R.id.tv_title)
        btnSearch = findViewById(R.id.btn_search)
        rlContainer = findViewById(R.id.rl_container)
        llContainer = findViewById(R.id.ll_container)
        btnFullStart = findViewById(R.id.btn_full_start)
        tvFullCurrentTime = findViewById(R.id.tv_full_current_time)
        tvFullDuration = findViewById(R.id.tv_full_duration)
        rlTimeControl = findViewById(R.id.rl_time_control)
        tvCurrentTime = findViewById(R.id.tv_current_time)
        tvDuration = findViewById(R.id.tv_duration)
        playerCover = findViewById(R.id.player_cover)
        this.sbBottom!!.setOnSeekBarChangeListener(this)
        this.btnBack!!.setOnClickListener {
            // Notifies the callback first. If the state is then 5, the paused state, the centre
            // start button is shown again.
            if (getMVideoCallBack() != null) {
                getMVideoCallBack()?.onBackView(this);
            }
            if (mCurrentState == 5) {
                btnStart!!.visibility = View.VISIBLE
            }
        }
        this.btnSearch!!.setOnClickListener {
            if (getMVideoCallBack() != null) {
                getMVideoCallBack()?.onSearchView(this)
            }
        }
        this.btnStart!!.setOnClickListener {
            // Toggles playback: state 5 resumes and reports onStart(false), and every other state
            // pauses and reports onPause(false).
            if (mCurrentState == 5) {
                this.onResume()
                if (getMVideoCallBack() != null) {
                    getMVideoCallBack()?.onStart(false);
                }
            } else {
                this.onPause()
                if (getMVideoCallBack() != null) {
                    getMVideoCallBack()?.onPause(false);
                }
            }
        }
        this.btnFullStart!!.setOnClickListener {
            // Same toggle as btnStart, for the fullscreen play button.
            if (mCurrentState == 5) {
                this.onResume()
                if (getMVideoCallBack() != null) {
                    getMVideoCallBack()?.onStart(false);
                }
            } else {
                this.onPause()
                if (getMVideoCallBack() != null) {
                    getMVideoCallBack()?.onPause(false);
                }
            }
        }
        this.exoRootView!!.setOnClickListener {
            // Inline, a tap on the root pauses only in state 2, the playing UI. In fullscreen, the
            // tap redraws the controls through setStateAndUi and restarts the hide countdown.
            if (!this.isFullscreen) {
                if (mCurrentState == 2) {
                    this.onPause()
                    if (getMVideoCallBack() != null) {
                        getMVideoCallBack()?.onPause(false);
                    }
                }
            } else {
                this.setStateAndUi();
                this.startControlViewTimer();
            }
        }
        // Refreshes the progress and schedules the next refresh
        this.mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(message: Message) {
                super.handleMessage(message)
                setProgress()
                startProgressTimer()
            }
        }
    }

    override fun initPlayer() {
        super.initPlayer()
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
    }

    override fun onError() {
        super.onError()
    }

    override fun onPause(z: Boolean) {
        super.onPause(z)
        // The centre start button is visible only when z is true, the view is inline and the state
        // is 5; in every other case it is GONE.
        if (z && !this.isFullscreen && mCurrentState == 5) {
            btnStart!!.visibility = View.VISIBLE
        } else {
            btnStart!!.visibility = View.GONE
        }
    }

    override fun onPrepared() {
        super.onPrepared()
        // The first frame has been prepared, so the cover image is hidden.
        this.playerCover!!.visibility = View.GONE
    }

    override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
        // Reacts only to user-driven changes on sb_bottom. For example, progress 250 with a
        // duration of 60000 gives j=15000, and both label pairs show that time.
        if (z && seekBar.id == R.id.sb_bottom) {
            val duration = this.getDuration()
            val j = (i.toLong() * duration) / 1000
            this.tvCurrentTime!!.text = PlayerUtil.stringForMinTime(j)
            this.tvDuration!!.text = PlayerUtil.stringForMinTime(duration)
            this.tvFullCurrentTime!!.text = PlayerUtil.stringForMinTime(j)
            this.tvFullDuration!!.text = PlayerUtil.stringForMinTime(duration)
            if (!this.isFullscreen) {
                this.setTimeControlPos(seekBar.progress)
            }
        }
    }

    override fun onRenderedFrame() {
        super.onRenderedFrame()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (seekBar.id == R.id.sb_bottom) {
            mIsDragSeek = true
            // Walks every ancestor so that a scrolling parent cannot take the drag away.
            var parent: ViewParent? = this.getParent()
            while (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true)
                parent = parent.parent
            }
            // The time bubble is used only inline; fullscreen shows the times in the bottom bar
            // instead.
            if (!this.isFullscreen) {
                this.rlTimeControl!!.visibility = View.VISIBLE
                this.setTimeControlPos(seekBar.progress)
            }
            this.setSeekBarSize(true)
            if (getMVideoCallBack() != null) {
                getMVideoCallBack()?.onStartTrackingTouch(this)
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        try {
            mIsDragSeek = false
            val duration = this.getDuration()
            // Maps progress to a position and keeps it within [100, duration-100]. For example,
            // progress 0 becomes 100, and progress 1000 gives j equal to duration and becomes
            // duration-100.
            var j = (seekBar.progress.toLong() * duration) / 1000
            j = if (j < 100) {
                100
            } else if (j >= duration) {
                duration - 100
            } else {
                j
            }
            // Any exception from the seek is printed and swallowed, so the UI reset below still
            // runs.
            seekto(j)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hides the bubble only inline, the only place onStartTrackingTouch showed it.
        if (!this.isFullscreen) {
            rlTimeControl!!.visibility = View.GONE
        }
        setSeekBarSize(false)
        if (getMVideoCallBack() != null) {
            getMVideoCallBack()?.onStopTrackingTouch(this)
        }
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Returns false, so touches still go on to normal click handling.
        return false
    }

    override fun onVideoChanged(i: Int, i2: Int) {
        super.onVideoChanged(i, i2)
        // The holder view is shown only when the first argument is larger than the second and the
        // view is inline.
        if (i > i2 && !isFullscreen) {
            holderView!!.visibility = View.VISIBLE;
        } else {
            holderView!!.visibility = View.GONE;
        }
    }

    fun performClickBack() {
        this.btnBack!!.performClick()
    }

    override fun prepare(z: Boolean) {
        // The view gets the player before super.prepare runs.
        this.playerView!!.player = player
        super.prepare(z)
        // Resets the bar to 0 for the new source, then starts the hide countdown and the progress
        // loop.
        this.sbBottom!!.progress = 0
        this.tvMessage!!.visibility = View.GONE
        this.tvTitle!!.visibility = View.GONE
        this.startControlViewTimer();
        this.startHandle();
    }

    override fun release() {
        // Stops the loop before the superclass releases playback.
        this.stopHandle();
        super.release()
    }

    /**
     * i applies only to the fullscreen controls. Inline, the layout forces its own fixed
     * visibilities, and the centre start button is hidden unless the state is 5 but is never made
     * visible here.
     */
    fun setAllControlsVisibility(i: Int) {
        if (this.mCurrentState == 7) {
            tvMessage!!.visibility = View.VISIBLE
        } else {
            tvMessage!!.visibility = View.GONE
        }
        if (this.isFullscreen) {
            this.llContainer!!.background = this.resources.getDrawable(R.drawable.lib_video_bottom_bg)
            this.tvTitle!!.visibility = i
            this.btnStart!!.visibility = View.GONE
            this.sbBottom!!.visibility = i
            this.btnFullStart!!.visibility = i
            this.tvFullCurrentTime!!.visibility = i
            this.tvFullDuration!!.visibility = i
            this.holderView!!.visibility = View.GONE
            this.viewTop!!.visibility = View.GONE
            return
        }
        this.llContainer!!.background = null
        this.tvTitle!!.visibility = View.GONE
        this.btnFullStart!!.visibility = View.GONE
        this.tvFullCurrentTime!!.visibility = View.GONE
        this.tvFullDuration!!.visibility = View.GONE
        this.sbBottom!!.visibility = View.VISIBLE
        this.viewTop!!.visibility = View.VISIBLE
        if (this.mCurrentState != 5) {
            this.btnStart!!.visibility = View.GONE
        }
        this.holderView!!.visibility = View.GONE
    }

    fun setManagerKey(str: String) {
        // Registers this view with the VideoManagerPro singleton under the given key; the safe
        // call skips registration if instance() returns null.
        val pro = VideoManagerPro.instance()
        pro?.addVideo(str, this);
    }

    fun setPosition(i: Int) {
        this.mPosition = i
    }

    override fun setProgress() {
        super.setProgress()
        // Skipped during a drag. For example, a position of 30000 with a duration of 120000 gives
        // (30000*1000)/120000 = 250.
        if (this.sbBottom != null && !this.mIsDragSeek) {
            val currentPositionWhenPlaying = this.getCurrentPositionWhenPlaying()
            val duration = this.getDuration()
            // A duration of 0 or less leaves everything untouched, which also avoids dividing by
            // zero.
            if (duration > 0) {
                val j = (currentPositionWhenPlaying * 1000) / duration
                // A zero position leaves the bar and labels as they are.
                if (currentPositionWhenPlaying > 0) {
                    this.sbBottom!!.progress = j.toInt()
                    this.tvDuration!!.text = CommonUtil.stringForTime(duration.toInt())
                    this.tvFullDuration!!.text = CommonUtil.stringForTime(duration.toInt())
                    if (currentPositionWhenPlaying > 0) {
                        this.tvCurrentTime!!.text = CommonUtil.stringForTime(currentPositionWhenPlaying.toInt())
                        this.tvFullCurrentTime!!.text = CommonUtil.stringForTime(currentPositionWhenPlaying.toInt())
                    }
                }
            }
        }
    }

    override fun setStateAndUi() {
        super.setStateAndUi()
        // States not listed keep whatever UI the superclass set. State 7 shows a fixed failure
        // message.
        when (this.mCurrentState) {
            0 -> this.changeUiToNormal()
            2 -> this.changeUiToPlaying()
            5 -> this.changeUiToPause()
            6 -> this.changeUiToComplete()
            7 -> this.changeUiToError("获取资源失败了，请重试")
        }
    }

    override fun setUp(str: String) {
        super.setUp(str)
    }

    fun startProgressTimer() {
        if (mHandler != null) {
            // Removes any pending tick before queuing the next one, so only one tick is ever in
            // flight.
            mHandler!!.removeMessages(0)
        }
        if (mHandler != null) {
            mHandler!!.sendEmptyMessageDelayed(0, 300)
        }
    }

    companion object
}
