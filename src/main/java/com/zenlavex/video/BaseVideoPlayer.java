/*
 * A video player view that adds fullscreen switching, system UI handling and configuration
 * accessors on top of VideoControlView. startWindowFullscreen creates a second instance of the
 * runtime class through reflection and copies this player's state into it with cloneParams. It
 * wraps that instance in a black FrameLayout on the activity's content view under R.id.full_id and
 * points the shared VideoManager listener at it, keeping this player as the last listener.
 * backToNormal and clearFullscreenLayout undo this: they remove the wrapper, copy state back,
 * return the listener and reattach the texture view. mSystemUiVisibility carries the
 * pre-fullscreen system UI flags between entering and leaving fullscreen.
 */
package com.zenlavex.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlavex.R;
import com.zenlavex.VideoManager;
import com.zenlavex.listener.VideoShotListener;
import com.zenlavex.listener.VideoShotSaveListener;
import com.zenlavex.utils.CommonUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * 基础的播放器封装，提供了全屏切换和常用的ui方法
 */
public class BaseVideoPlayer extends VideoControlView {
    /**
     * Runs 500 ms after checkoutState. If a fullscreen player exists, its state differs from this
     * one's, it is in state 3 and this player is not in state 1, this player's state is pushed
     * onto the fullscreen player.
     */
    protected Runnable mCheckoutTask = new Runnable() {
        @Override
        public void run() {
            VideoView fullPlayer = getFullWindowPlayer();
            if (fullPlayer != null) {
                int remote = fullPlayer.mCurrentState;
                int last = mCurrentState;
                if (remote != last) {
                    if (remote == 3) {
                        if (last != 1) {
                            fullPlayer.setStateAndUi(last);
                        }
                    }
                }
            }
        }
    };

    /**
     * Decor-view system UI visibility saved when fullscreen starts (or set by
     * setSaveBeforeFullSystemUiVisibility), and passed to CommonUtil.showNavKey when fullscreen
     * ends.
     */
    protected int mSystemUiVisibility;

    public BaseVideoPlayer(Context context) {
        super(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 here; the subclasses in this document return their own layout resource.
        return 0;
    }

    /**
     * Looks up the activity behind this view's context and returns its content root, where the
     * fullscreen wrapper is attached.
     */
    private ViewGroup getViewGroup() {
        return (ViewGroup) (CommonUtil.scanForActivity(getContext()))
                .findViewById(Window.ID_ANDROID_CONTENT);
    }

    private int getFullId() {
        return R.id.full_id;
    }

    /**
     * Removes the parent of the view with the given id, not the view itself, because the
     * fullscreen player sits inside a FrameLayout added directly to vp; it does nothing when no
     * such view exists.
     */
    private void removeVideo(ViewGroup vp, int id) {
        View old = vp.findViewById(id);
        if (old != null) {
            if (old.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) old.getParent();
                vp.removeView(viewGroup);
            }
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    /**
     * 重置状态和ui
     */
    public void initUIState() {
        setStateAndUi(0);
    }

    /**
     * 检测全屏效验
     */
    protected void checkoutState() {
        // Removing the pending task first means repeated calls collapse into one check, 500 ms
        // after the latest call.
        removeCallbacks(mCheckoutTask);
        postDelayed(mCheckoutTask, 500);
    }

    @Override
    public VideoManager getVideoManager() {
        // Hands the singleton the application context on every access, so the manager has a
        // context before any caller uses it.
        VideoManager.instance().initContext(getContext().getApplicationContext());
        return VideoManager.instance();
    }

    /**
     * Copies playback fields, source parameters, state and progress UI from one player to another;
     * used in both directions of the fullscreen switch.
     */
    protected void cloneParams(BaseVideoPlayer from, BaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mEffectFilter = from.mEffectFilter;
        to.mFullPauseBitmap = from.mFullPauseBitmap;
        to.mRotate = from.mRotate;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mSeekRatio = from.mSeekRatio;
        to.mBackUpPlayingBufferState = from.mBackUpPlayingBufferState;
        to.mRenderer = from.mRenderer;
        to.mMode = from.mMode;
        to.mHadPrepared = from.mHadPrepared;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        if (from.mSetUpLazy) {
            // setUpLazy stores "waiting" in mUrl on its accepting path, so the real mUrl is copied
            // afterwards.
            to.setUpLazy(from.mOriginUrl, from.mCache, from.mCachePath, from.mMapHeadData, from.mTitle, "");
            to.mUrl = from.mUrl;
        } else {
            to.setUp(from.mOriginUrl, from.mCache, from.mCachePath, from.mMapHeadData, from.mTitle, "");
        }
        to.setLooping(from.isLooping());
        to.setIsTouchWigetFull(from.mIsTouchWigetFull);
        to.setSpeed(from.getSpeed(), from.mSoundTouch);
        // Applied after setUp or setUpLazy, so the state those calls may reset is replaced by the
        // source player's state.
        to.setStateAndUi(from.mCurrentState);
        // Progress and time labels are copied only when both players' layouts contain those views.
        if (to.mProgressBar != null && from.mProgressBar != null) {
            to.mProgressBar.setProgress(from.mProgressBar.getProgress());
            to.mProgressBar.setSecondaryProgress(from.mProgressBar.getSecondaryProgress());
        }
        if (to.mTotalTimeTextView != null && from.mTotalTimeTextView != null) {
            to.mTotalTimeTextView.setText(from.mTotalTimeTextView.getText());
        }
        if (to.mCurrentTimeTextView != null && from.mCurrentTimeTextView != null) {
            to.mCurrentTimeTextView.setText(from.mCurrentTimeTextView.getText());
        }
    }

    /**
     * Expands the fullscreen player to fill its wrapper, centered with no margins. The cast holds
     * because the player was added to a FrameLayout. Both views were made INVISIBLE by the caller
     * and are shown here once the layout params are final.
     */
    protected void resolveFullVideoShow(Context context, final BaseVideoPlayer videoPlayer, FrameLayout frameLayout) {
        FrameLayout.LayoutParams lpParent = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        lpParent.setMargins(0, 0, 0, 0);
        lpParent.height = LayoutParams.MATCH_PARENT;
        lpParent.width = LayoutParams.MATCH_PARENT;
        lpParent.gravity = Gravity.CENTER;
        videoPlayer.setLayoutParams(lpParent);

        videoPlayer.setIsFullscreen(true);
        videoPlayer.setVisibility(VISIBLE);
        frameLayout.setVisibility(VISIBLE);
        checkoutState();
    }

    /**
     * Returns to inline playback. It removes the fullscreen wrapper and takes the manager's last
     * state. When a fullscreen player is given, it clones that player's parameters back into this
     * one. It then makes the manager's last listener (this player, saved on entry) the active
     * listener again and clears the saved one.
     */
    protected void resolveNormalVideoShow(View old, ViewGroup vp, final BaseVideoPlayer gsyVideoPlayer) {
        if (old != null) {
            if (old.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) old.getParent();
                vp.removeView(viewGroup);
            }
        }

        mCurrentState = getVideoManager().getLastState();
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }

        getVideoManager().setListener(getVideoManager().lastListener());
        getVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        addTextureView();
        // setUpLazy reads this time and declines a re-setup within 2000 ms of the view switch.
        mSaveChangeViewTIme = System.currentTimeMillis();
        setIsFullscreen(false);
        // Restores the system UI flags saved by startWindowFullscreen.
        CommonUtil.showNavKey(mContext, mSystemUiVisibility);
        CommonUtil.showSupportActionBar(mContext, true, true);
    }

    protected void backToNormal() {
        ViewGroup vp = getViewGroup();
        // The fullscreen player is found by the full_id it received in startWindowFullscreen;
        // without one, only this player's own state is restored.
        final View old = vp.findViewById(getFullId());
        if (old != null) {
            final BaseVideoPlayer gsyVideoPlayer = (BaseVideoPlayer) old;
            // Carries the cover bitmap back before cloning, while the fullscreen player still
            // holds it.
            pauseFullBackCoverLogic(gsyVideoPlayer);
            resolveNormalVideoShow(old, vp, gsyVideoPlayer);
        } else {
            resolveNormalVideoShow(null, vp, null);
        }
    }

    /**
     * 全屏返回时全屏界面逻辑处理
     * 返回有前置画面的时候同步当前全屏画面
     */
    private void pauseFullBackCoverLogic(BaseVideoPlayer gsyVideoPlayer) {
        // Acts only when the fullscreen player is in state 5 and has a texture view. It reuses
        // that player's bitmap if it is still usable, otherwise calls initCover on this player; a
        // failure leaves mFullPauseBitmap null.
        if (gsyVideoPlayer.mCurrentState == 5 &&
                gsyVideoPlayer.mTextureView != null) {
            if (gsyVideoPlayer.mFullPauseBitmap != null
                    && !gsyVideoPlayer.mFullPauseBitmap.isRecycled()) {
                this.mFullPauseBitmap = gsyVideoPlayer.mFullPauseBitmap;
            } else {
                try {
                    initCover();
                } catch (Exception e) {
                    e.printStackTrace();
                    mFullPauseBitmap = null;
                }
            }

        }
    }

    /**
     * 进入全屏时暂停画面的处理，没有可用的暂停画面时重新生成
     */
    private void pauseFullCoverLogic() {
        // Same rule on entering fullscreen: in state 5 with a texture view, a missing or recycled
        // bitmap is regenerated through initCover, and mFullPauseBitmap is set to null if that
        // throws.
        if (mCurrentState == 5 && mTextureView != null) {
            if (mFullPauseBitmap == null || mFullPauseBitmap.isRecycled()) {
                try {
                    initCover();
                } catch (Exception e) {
                    e.printStackTrace();
                    mFullPauseBitmap = null;
                }
            }
        }
    }

    /**
     * 开始播放逻辑
     */
    @Override
    public void startPlayLogic() {
        // Prepares the video, then starts the timer that hides the controls.
        prepareVideo();
        startDismissControlViewTimer();
    }

    /**
     * With actionBar false, no fullscreen player is created; only the fullscreen flag, the hidden
     * action bar and a UI refresh for the current state are applied.
     */
    public void startWindowFullscreen(Activity activity, boolean actionBar) {
        setIsFullscreen(true);
        // Captured before the action bar is hidden, so leaving fullscreen can restore the prior
        // flags.
        mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        CommonUtil.hideSupportActionBar(activity, true, true);
        int fullId = getFullId();

        if (actionBar) {
            ViewGroup vp = getViewGroup();
            // Drops any earlier fullscreen wrapper, so at most one view with full_id is in the
            // content root.
            removeVideo(vp, fullId);
            // The cover is produced before the texture views are removed from the container below.
            pauseFullCoverLogic();
            // Empties this player's texture container so the new player can attach its own through
            // addTextureView.
            if (mTextureViewContainer.getChildCount() > 0) {
                mTextureViewContainer.removeAllViews();
            }

            // This player's progress timer stops; the fullscreen player starts its own further
            // down.
            cancelProgressTimer();

            BaseVideoPlayer gsyVideoView = null;
            boolean isParams = true;

            // 优先使用带全屏标记的构造方法
            try {
                // getConstructor finds only public constructors. SimpleVideoPlayer and
                // AdVideoPlayer declare no (Context, Boolean) constructor, so for them isParams
                // becomes false and the (Context) constructor is used.
                getClass().getConstructor(Context.class, Boolean.class);
            } catch (Exception e) {
                isParams = false;
            }
            // Any reflection or setup exception is printed and the method returns without
            // rethrowing.
            try {
                Constructor<BaseVideoPlayer> constructor;
                if (!isParams) {
                    constructor = (Constructor<BaseVideoPlayer>) getClass()
                            .getConstructor(Context.class);
                    gsyVideoView = constructor.newInstance(mContext);

                } else {
                    constructor = (Constructor<BaseVideoPlayer>) getClass()
                            .getConstructor(Context.class, Boolean.class);
                    gsyVideoView = constructor.newInstance(mContext, true);

                }
                // full_id is how getFullWindowPlayer, backToNormal and clearFullscreenLayout find
                // this player later.
                gsyVideoView.setId(fullId);
                gsyVideoView.setIsFullscreen(true);
                gsyVideoView.setVideoAllCallBack(mVideoAllCallBack);
                cloneParams(this, gsyVideoView);
                final BaseVideoPlayer videoPlayer = gsyVideoView;
                // The back button is ignored while the screen is locked; otherwise it returns to
                // inline playback and forces portrait, which needs mContext to be an Activity.
                if (gsyVideoView.getBackView() != null) {
                    gsyVideoView.getBackView().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoPlayer.isLockScreen())
                                return;
                            clearFullscreenLayout(true);
                            ((Activity) (mContext)).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    });
                }

                // The wrapper fills the content root. The player starts at this view's current
                // width and height, and resolveFullVideoShow then expands it to MATCH_PARENT.
                FrameLayout.LayoutParams fullLp = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                FrameLayout frameLayout = new FrameLayout(activity);
                frameLayout.setBackgroundColor(Color.BLACK);
                frameLayout.addView(gsyVideoView,
                        new FrameLayout.LayoutParams(getWidth(), getHeight()));

                vp.addView(frameLayout, fullLp);
                // Kept hidden until resolveFullVideoShow has applied the fullscreen layout params.
                videoPlayer.setVisibility(INVISIBLE);
                frameLayout.setVisibility(INVISIBLE);
                resolveFullVideoShow(activity, gsyVideoView, frameLayout);
                gsyVideoView.addTextureView();
                gsyVideoView.startProgressTimer();

                // From here the manager reports to the fullscreen player. This player is kept as
                // the last listener so resolveNormalVideoShow can hand the listener back.
                getVideoManager().setLastListener(this);
                getVideoManager().setListener(gsyVideoView);
                // This replaces the check posted by resolveFullVideoShow, so one check runs 500 ms
                // after this call.
                checkoutState();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setStateAndUi(mCurrentState);

        }
    }

    /**
     * 清除全屏播放器界面
     *
     * @param isBackToNormal 是否需要返回到小窗口
     */
    public void clearFullscreenLayout(boolean isBackToNormal) {
        // With true, the fullscreen player is marked non-fullscreen and then removed through
        // backToNormal. With false, only the system UI and this player's UI are restored, and any
        // fullscreen view stays in place.
        setIsFullscreen(false);
        if (isBackToNormal) {
            final View full = ((ViewGroup) getViewGroup()).findViewById(getFullId());
            if (full != null) {
                VideoView gsyVideoPlayer = (VideoView) full;
                gsyVideoPlayer.setIsFullscreen(false);
            }
            backToNormal();
        } else {
            CommonUtil.showNavKey(mContext, mSystemUiVisibility);
            CommonUtil.showSupportActionBar(mContext, true, true);
            setStateAndUi(mCurrentState);
        }
    }

    /**
     * Returns null when the activity's content root has no view with full_id.
     */
    public VideoView getFullWindowPlayer() {
        final View full = (CommonUtil.scanForActivity(getContext()))
                .findViewById(Window.ID_ANDROID_CONTENT).findViewById(getFullId());
        VideoView gsyVideoPlayer = null;
        if (full != null) {
            gsyVideoPlayer = (VideoView) full;
        }
        return gsyVideoPlayer;
    }

    /*********对外Api 设置的一些方法***************/

    /**
     * 设置滑动偏移比
     */
    public void setSeekRatio(float seekRatio) {
        // Negative ratios are ignored; zero is accepted.
        if (seekRatio < 0) {
            return;
        }
        this.mSeekRatio = seekRatio;
    }

    /**
     * 设置control的隐藏时间
     */
    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }


    /*********************ui操作*****************************/

    /**
     * 获取视频源中的视频画面的shot
     */
    public void taskShotPic(VideoShotListener shotListener, boolean isHighRes) {
        // Does nothing when no render proxy exists, so the listener is not called in that case.
        if (getRenderProxy() != null) {
            getRenderProxy().taskShotPic(shotListener, isHighRes);
        }
    }

    /**
     * 保存截图帧位图
     *
     * @param url 文件地址
     */
    public void saveFrame(File url, VideoShotSaveListener saveListener) {
        // Defaults isImmediately to false.
        saveFrame(url, false, saveListener);
    }

    public void saveFrame(File file, boolean isImmediately, VideoShotSaveListener saveListener) {
        if (getRenderProxy() != null) {
            getRenderProxy().saveFrame(file, isImmediately, saveListener);
        }
    }


    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /**
     * 获取锁屏画面
     */
    public ImageView getLockScreenView() {
        return mLockScreenView;
    }

    public SeekBar getSeekBarView() {
        return mProgressBar;
    }

    public RelativeLayout getUpLayoutView() {
        return mUpLayoutView;
    }

    public ImageView getPlayOrPauseView() {
        return mPlayOrPauseView;
    }

    public ImageView getBackView() {
        return mBackView;
    }

    public ImageView getNextView() {
        return mNextView;
    }

    public ImageView getShareView() {
        return mShareView;
    }

    public TextView getCurrentTimeView() {
        return mCurrentTimeTextView;
    }

    public TextView getTotalTimeView() {
        return mTotalTimeTextView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRelatedView() {
        return mRelatedView;
    }

    public TextView getSpeedView() {
        return mSpeedView;
    }

    public TextView getDefinitionView() {
        return mDefinitionView;
    }

    public ImageView getTvView() {
        return mTvView;
    }

    public ImageView getCoverView() {
        return mCoverView;
    }

    public ImageView getDownloadView() {
        return mDownloadView;
    }

    public ImageView getFullscreenView() {
        return mFullscreenView;
    }

    public ImageView getCollectView() {
        return mCollectView;
    }


    /*********** 配置相关*************************/
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.mIsTouchWiget = isTouchWiget;
    }

    public void setSaveBeforeFullSystemUiVisibility(int savaBeforeFullSystemUiVisibility) {
        this.mSystemUiVisibility = savaBeforeFullSystemUiVisibility;
    }

    public void setIsLive(boolean isLive) {
        this.mIsLive = isLive;
    }

    public boolean isLive() {
        return mIsLive;
    }

    public boolean isTouchWiget() {
        return mIsTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        this.mIsTouchWigetFull = isTouchWigetFull;
    }

    public boolean isTouchWigetFull() {
        return mIsTouchWigetFull;
    }

    public boolean isNeedLockFull() {
        return mNeedLockFull;
    }

    public boolean isNeedShare() {
        return mNeedShare;
    }

    public void setNeedShare(boolean needShare) {
        this.mNeedShare = needShare;
    }

    public boolean isNeedmTitle() {
        return mNeedTitle;
    }

    public void setNeedBack(boolean needBack) {
        this.mNeedBack = needBack;
        // The back view is shown when it is needed or the player is fullscreen. Otherwise it is
        // set INVISIBLE, which keeps its layout space.
        setViewShowState(mBackView, (mNeedBack || mIsFullscreen) ? VISIBLE : INVISIBLE);
    }

    public boolean isNeedBack() {
        return mNeedBack;
    }

    public void setNeedTitle(boolean needTitle) {
        this.mNeedTitle = needTitle;
        // Same rule for the title: visible when needed or fullscreen, otherwise INVISIBLE.
        setViewShowState(mTitleView, (mNeedTitle || mIsFullscreen) ? VISIBLE : INVISIBLE);
    }

    public void setNeedLogo(boolean needLogo) {
        this.mNeedLogo = needLogo;
    }


    public void setNeedNext(boolean needNext) {
        this.mNeedNext = needNext;
    }

    public boolean isNeedNext() {
        return mNeedNext;
    }

    public void setNeedCollect(boolean needCollect) {
        this.mNeedCollect = needCollect;
    }

    public boolean isNeedCollect() {
        return mNeedCollect;
    }

    public boolean isNeedRelated() {
        return mNeedRelated;
    }

    public void setNeedRelated(boolean needRelated) {
        this.mNeedRelated = needRelated;
    }

    public boolean isNeedSpeed() {
        return mNeedSpeed;
    }

    public void setNeedSpeed(boolean needSpeed) {
        this.mNeedSpeed = needSpeed;
    }

    public boolean isNeedLogo() {
        return mNeedLogo;
    }

    public boolean isNeedTv() {
        return mNeedTv;
    }

    public boolean isNeedDefinition() {
        return mNeedDefinition;
    }

    public boolean isNeedDownload() {
        return mNeedDownload;
    }

    public void setNeedDefinition(boolean needDefinition) {
        this.mNeedDefinition = needDefinition;
    }

    public void setNeedDownload(boolean needDownload) {
        this.mNeedDownload = needDownload;
    }

    public void setNeedTv(boolean needTv) {
        this.mNeedTv = needTv;
    }

    public void setLockScreen(boolean lockScreen) {
        this.mLockCurScreen = lockScreen;
    }

    public boolean isLockScreen() {
        return mLockCurScreen;
    }

    public int getSaveBeforeFullSystemUiVisibility() {
        return mSystemUiVisibility;
    }

    public int getDismissControlTime() {
        return mDismissControlTime;
    }

    public float getSeekRatio() {
        return mSeekRatio;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public int getBuffterPoint() {
        return mBufferPoint;
    }

    @Override
    public void setSpeed(float speed) {
        // The label reads mSpeed after the superclass stored it: exactly 1 gives "正常", and 1.5f
        // gives "1.5倍".
        super.setSpeed(speed);
        if (mSpeedView != null) {
            if (mSpeed == 1) {
                mSpeedView.setText("正常");
            } else {
                mSpeedView.setText(mSpeed + "倍");
            }
        }
    }

    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        // Same labelling as setSpeed; for example, 2.0f shows "2.0倍".
        super.setSpeedPlaying(speed, soundTouch);
        if (mSpeedView != null) {
            if (mSpeed == 1) {
                mSpeedView.setText("正常");
            } else {
                mSpeedView.setText(mSpeed + "倍");
            }
        }
    }

    @Override
    public void updateStartImage() {

    }


    @Override
    protected void releaseVideos() {
        // Release goes through the static VideoManager method rather than this instance.
        VideoManager.releaseAllVideos();
    }

    /***************** 对外调用的主要方法 ***********************************/

    /***
     * 延迟设置播放数据，只记录参数
     * @param url             播放地址
     * @param cacheWithPlay   设置边播边缓存
     * @param cachePath       设置缓存的文件夹目录
     * @param header          请求头
     * @param title           title
     * @param definition      清晰度，显示用
     * @return 刚切换过界面时返回false
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> header, String title, String definition) {
        // Parameters are always recorded. It returns false, keeping mUrl and the state, when this
        // player is the manager's current listener and less than 2000 ms have passed since it
        // returned from fullscreen; a call 1500 ms after the switch returns false. Otherwise mUrl
        // becomes the "waiting" placeholder and the state becomes 0.
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mSetUpLazy = true;
        mTitle = title;
        mDefinition = definition;
        mMapHeadData = header;
        if (isCurrentMediaListener() && (System.currentTimeMillis() - mSaveChangeViewTIme) < 2000L) {
            return false;
        }
        mUrl = "waiting";
        mCurrentState = 0;
        return true;
    }

    /***
     * 设置播放URL
     *
     * @param url           播放url
     * @param cacheWithPlay 是否边播边缓存
     * @param cachePath     缓存路径
     * @param title         title
     * @param definition    清晰度，显示用
     */
    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, String definition) {
        // Title and definition views are updated only when the superclass accepts the setup; null
        // values leave the views unchanged.
        if (super.setUp(url, cacheWithPlay, cachePath, title, definition)) {
            if (title != null && mTitleView != null) {
                mTitleView.setText(title);
            }

            if (definition != null && mDefinitionView != null) {
                mDefinitionView.setText(definition);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title, String definition) {
        // Delegates with a null cache path.
        return setUp(url, cacheWithPlay, null, title, definition);
    }

    /*********************** 控制相关**************************************/

    /***
     * 设置seek的位置
     * @param time 毫秒
     */
    @Override
    public void seekTo(long time) {
        try {
            // The flag is true only for the duration of the call and is cleared even when seeking
            // throws. Times of 0 or less are not forwarded, so seekTo(0) does not seek.
            mHadSeekTouch = true;
            if (getVideoManager() != null && time > 0) {
                getVideoManager().seekTo(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mHadSeekTouch = false;
    }

    public void setRelatedOrEpisodes(String txt) {
        if (mRelatedView != null) {
            mRelatedView.setText(txt);
        }
    }

    public void setDefinition(String definition) {
        if (mDefinitionView != null) {
            mDefinitionView.setText(definition);
        }
    }

    public void setCollectDrawable(Drawable drawable) {
        // A null drawable or a missing view leaves the current image unchanged.
        if (mCollectView != null && drawable != null) {
            mCollectView.setImageDrawable(drawable);
        }
    }

    public void setDownloadDrawable(Drawable drawable) {
        if (mDownloadView != null && drawable != null) {
            mDownloadView.setImageDrawable(drawable);
        }
    }

    public void setCoverView(int resourceId) {
        if (mCoverView != null) {
            mCoverView.setImageResource(resourceId);
        }
    }

    public void setTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }
}
