/*
 * Startup screen. It drops duplicate launches, warns on a rooted device and waits for privacy
 * consent before starting the push SDK. It then shows an optional ad, either an image with a
 * 5-second countdown or a local video, before moving to the home or login panel. isAdEnd gates
 * getFirstPage, so every path that ends the ad sets it first. Skip, timer finish, video completion
 * or error, and returning from background all end the ad. A tap on the ad reports the click to the
 * server and opens the ad link in a web panel.
 */
package com.work.ui;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.work.Constants;
import com.work.MyApplication;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ContextHolder;
import com.work.common.SharedPreferencesUtils;
import com.work.components.ConditionVideoView;
import com.work.components.privacy.PrivacyDialog;
import com.work.components.privacy.PrivacyListener;
import com.work.model.bean.AdverBean;
import com.work.model.bean.UserInfoBean;
import com.work.panel.PanelManage;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;

public class SplashActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    ImageView img_Advertise;
    ConditionVideoView adVideoPlayer;
    TextView btn_ad_skip;
    RelativeLayout flVideoPlayer;

    /**
     * Ad length in seconds, converted to milliseconds for the timer. Image ads set it to 5; video
     * ads set it from the clip once it is prepared.
     */
    private int CountDown = 5;
    CountDownTimer mCountDownTimer;
    private Handler mHandler;
    private boolean isAdStart = false;
    private boolean isAdEnd = false;
    private boolean isAdVideo = false;
    /**
     * hasAd and isPause together let onResume end a shown ad after the screen comes back from
     * background.
     */
    private boolean hasAd = false;
    private boolean isPause = false;
    /**
     * Parsed from the "addata" preference. It stays null when there is no stored ad, which makes
     * both click handlers do nothing.
     */
    AdverBean adData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Either duplicate-launch case returns right after finish, so views, handler and privacy
        // flow are never set up. The null checks in onDestroy cover that.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();//主要是针对设置中的最近应用列表直接在后台重新启动APP
            return;
        }else if (!isTaskRoot()) {
            finish();//主要是针对在多任务列表中来到Splash页面
            return;
        }
        img_Advertise = (ImageView) findViewById(R.id.img_Advertise);
        flVideoPlayer = (RelativeLayout) findViewById(R.id.flVideoPlayer);
        adVideoPlayer = (ConditionVideoView) findViewById(R.id.adVideoPlayer);
        btn_ad_skip = (TextView) findViewById(R.id.btn_ad_skip);
        findViewById(R.id.btn_ad_skip).setOnClickListener(this);
        mHandler = new Handler(this);
        isRoot();
        //设置隐私权限授权
        applyForPrivacyPolicy();
    }

    @Override
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) {    //防止快速点击
            return;
        }
        switch (view.getId()) {
            case R.id.btn_ad_skip:
                // isAdEnd is set before the call because getFirstPage ignores every call made
                // while it is false.
                isAdEnd = true;
                getFirstPage(100);
                break;
        }
    }

    /**
     * 申请隐私相关权限
     */
    private void applyForPrivacyPolicy() {
        // Any non-empty stored value counts as consent. The dialog appears only when the key is
        // missing or empty.
        String isAgree = SharedPreferencesUtils.getInstance().get("privacy");
        // 判断是否已同意隐私政策
        if (!TextUtils.isEmpty(isAgree)) {
            initSystem();
        } else {
            Dialog dialog = new PrivacyDialog(this, mPrivacyListener);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    // 交互类
    PrivacyListener mPrivacyListener = new PrivacyListener() {
        @Override
        public void onExit() {
            // On refusal the JCollectionAuth flag is set to false and the screen closes, so
            // initSystem, and with it the push SDK setup, never runs.
            JCollectionAuth.setAuth(context, false);
            finish();
        }

        @Override
        public void onAgree() {
            initSystem();
        }
    };

    private void countDown() {
        // Cancels any earlier timer so two timers never both count down into getFirstPage.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Total length is CountDown seconds with one tick per second, e.g. 5 gives 5000 ms.
        mCountDownTimer = new CountDownTimer(CountDown * 1000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("SplashActivity", "onTick" + l);
                // While isAdStart is false, a tick under one second ends the ad at once. onFinish
                // is called by hand and cancel stops the timer from firing its own onFinish.
                // Otherwise the label shows whole seconds left, e.g. 4987 ms shows "跳过4".
                if (l < 1000 && !isAdStart) {
                    mCountDownTimer.onFinish();
                    mCountDownTimer.cancel();
                } else {
                    btn_ad_skip.setText("跳过" + l / 1000);
                }
            }

            @Override
            public void onFinish() {
                Log.e("SplashActivity", "onFinish");
                isAdEnd = true;
                getFirstPage(100);
            }
        };
        mCountDownTimer.start();
    }

    private void getFirstPage(int second) {
        // Posts nothing until the ad has ended, so early calls are dropped rather than queued.
        if (!isAdEnd) {
            Log.e("SplashActivity", "广告未结束");
            return;
        }
        Log.e("SplashActivity", "广告结束，启动首页");
        // Runs on mHandler after the given delay in milliseconds. onDestroy clears the handler's
        // pending posts, so a finished screen does not navigate.
        mHandler.postDelayed(() -> {
            String userInfo = SharedPreferencesUtils.getInstance().get("UserInfo");
            if (userInfo != null && userInfo.length() > 0) {
                // 已有登录用户信息则直接进入首页
                if ((Constants.userInfoBean = new Gson().fromJson(userInfo, UserInfoBean.class)) != null) {
                    PanelManage.getInstance().PopView(null);
                } else {
                    launchLogin();
                }
            } else {
                launchLogin();
            }
        }, second);
    }


    private void initApplication() {
        //隐私处理
        JCollectionAuth.setAuth(context,true);
        //推送配置
        JPushInterface.setDebugMode(true);
        //实例化JpushSDK
        JPushInterface.init(MyApplication.app);
        // The push SDK is told to keep at most the 101 latest notifications. The registration id
        // read right after init is copied to Constants.
        JPushInterface.setLatestNotificationNumber(MyApplication.app,101);
        Constants.RegistrationId = JPushInterface.getRegistrationID(MyApplication.app);
        Log.e("RegistrationId",Constants.RegistrationId);
    }

    private void initSystem() {
        // Push setup runs first, then the ad is chosen and shown, then the tap handlers are
        // attached.
        initApplication();
        initAdView();
        initAdEvent();
    }

    /**
     * 根据广告信息初始化广告视图
     */
    private void initAdView() {
        String adJson = SharedPreferencesUtils.getInstance().get("addata");
        // With no stored ad, the home or login flow starts after 1000 ms.
        if (TextUtils.isEmpty(adJson)) {//无广告显示默认页
            isAdEnd = true;
            getFirstPage(1000);
            return;
        }
        Log.e("广告：", adJson);
        adData = new Gson().fromJson(adJson, AdverBean.class);
        if (adData == null) {//无广告显示默认页
            isAdEnd = true;
            getFirstPage(1000);
            return;
        }
        // adver_type "1" is an image and "2" is a video. Any other value is treated as having no
        // ad.
        if ("1".equals(adData.adver_type)) {//1 图片，2视频
            hasAd = true;
            isAdEnd = false;
            CountDown = 5;//默认倒计时
            isAdVideo = false;
            flVideoPlayer.setVisibility(View.GONE);
            btn_ad_skip.setVisibility(View.VISIBLE);
            img_Advertise.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A failed image load falls back to the welcome drawable, so the countdown still runs
            // over a filled screen.
            Glide.with(ContextHolder.getContext()).asBitmap()
                    .placeholder(R.mipmap.define_823_634)
                    .load(adData.pic_url)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.welcome)
                    .error(R.drawable.welcome)
                    .into(img_Advertise);
            countDown();
        } else if ("2".equals(adData.adver_type)) {
            // For video, pic_url is a local file path. If the file is missing, the screen moves on
            // as if there were no ad.
            File file = new File(adData.pic_url);
            if(!file.exists()){
                isAdEnd = true;
                getFirstPage(1000);
                return;
            }
            hasAd = true;
            isAdEnd = false;
            isAdVideo = true;
            flVideoPlayer.setVisibility(View.VISIBLE);
            btn_ad_skip.setVisibility(View.VISIBLE);
            adVideoPlayer.setVideoPath(adData.pic_url);
            adVideoPlayer.setFocusable(true);
            adVideoPlayer.start();
            adVideoPlayer.setOnPreparedListener(mediaPlayer -> {
                // The countdown is the shorter of the clip length in whole seconds and
                // adData.duration. For example, a 12400 ms clip with duration 5 gives 5, while a
                // 3900 ms clip with duration 5 gives 3.
                CountDown = mediaPlayer.getDuration() / 1000
                        <= adData.duration ? mediaPlayer.getDuration() / 1000 : adData.duration;
                int width;
                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) adVideoPlayer.getLayoutParams();
                // Width is set to the screen width and height is scaled to the clip's aspect
                // ratio. For example, screen 1080 with a 1280x720 clip gives a height of
                // 1080*720/1280 = 607.
                width = lp.width = ScreenUtils.getScreenWidth(this);
                lp.height=width*mediaPlayer.getVideoHeight()/mediaPlayer.getVideoWidth();
                adVideoPlayer.setLayoutParams(lp);
                Log.e("CountDown",lp.width+","+lp.height+";"+mediaPlayer.getVideoWidth()+","+
                        mediaPlayer.getVideoHeight());
                // A countdown of 0, such as from a clip shorter than one second or a duration of
                // 0, skips the timer and ends the ad at once.
                if (CountDown > 0) {
                    countDown();
                } else {
                    isAdEnd = true;
                    getFirstPage(100);
                }
            });
            adVideoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // A playback error ends the ad and moves on after 1000 ms.
                    isAdEnd = true;
                    getFirstPage(1000);
                    return false;
                }
            });
            adVideoPlayer.setOnCompletionListener(mediaPlayer -> {
                isAdEnd = true;
                getFirstPage(100);
            });
        } else {
            isAdEnd = true;
            getFirstPage(1000);
        }
    }

    private void initAdEvent() {
        // Both tap handlers report the click with the stored user's user_id, or "" when no user is
        // stored, and then open the ad's link.
        img_Advertise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adData != null) {
                    String userInfo = SharedPreferencesUtils.getInstance().get("UserInfo");
                    if (userInfo != null && userInfo.length() > 0) {
                        UserInfoBean bean = new Gson().fromJson(userInfo,
                                UserInfoBean.class);
                        mApiService.clickAdver(adData.adver_id, bean.user_id, null);
                        adClick(bean.user_id);
                    } else {
                        mApiService.clickAdver(adData.adver_id, "", null);
                        adClick("");
                    }
                }
            }
        });
        adVideoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adData != null) {
                    String userInfo = SharedPreferencesUtils.getInstance().get("UserInfo");
                    if (userInfo != null && userInfo.length() > 0) {
                        UserInfoBean bean = new Gson().fromJson(userInfo,
                                UserInfoBean.class);
                        mApiService.clickAdver(adData.adver_id, bean.user_id, null);
                        adClick(bean.user_id);
                    } else {
                        mApiService.clickAdver(adData.adver_id, "",
                                null);
                        adClick("");
                    }
                }
            }
        });
    }

    private void adClick(String account) {
        if (adData != null && !TextUtils.isEmpty(adData.url_type) &&
                !TextUtils.isEmpty(adData.open_url)) {
            if ("2".equals(adData.url_type) || "3".equals(adData.url_type)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", adData.open_url + "?account=" + account);
                bundle.putString("title", "");
                PanelManage.getInstance().PushView(103, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", adData.open_url);
                bundle.putString("title", "");
                PanelManage.getInstance().PushView(76, bundle);
            }
        }
    }

    /**
     * 判断是否root权限
     *
     * @return have root permission return true,else return false.
     */
    public static boolean isDeviceRoot() {
        // Looks for a file named "su" in eight fixed directories and returns true at the first one
        // found. Only existence is checked.
        String su = "su";
        String[] locations = new String[]{"/system/bin/", "/system/xbin/",
                "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
                "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String location : locations) {
            if (new File(location + su).exists()) {
                return true;
            }
        }
        return false;
    }

    private void isRoot() {
        // The warning is only a toast; startup carries on.
        if (isDeviceRoot()) {
            Toast.makeText(this,
                    "你的手机已经root，可能存在信息泄露的风险",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void launchLogin() {
        PanelManage.getInstance().staryLogin(null);
        PanelManage.getInstance().PopView(null);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key.
        return false;
    }

    @Override
    public int getPanelID() {
        return 1000;
    }

    @Override
    protected void onDestroy() {
        // Stops the timer, drops pending navigation posts and stops video playback, so nothing
        // fires after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (adVideoPlayer != null) {
            adVideoPlayer.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the splash without navigating anywhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a video ad is paused; an image ad's timer keeps running in background.
        if (isAdVideo) {
            adVideoPlayer.pause();
        }
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume does nothing because isPause is still false. After a pause with an ad
        // shown, a running timer is finished by hand, which navigates after 100 ms. A video not
        // yet prepared has no timer, so it ends the ad and navigates after 1000 ms.
        if (hasAd && isPause) {
            if (mCountDownTimer != null) {
                mCountDownTimer.onFinish();
                mCountDownTimer.cancel();
            } else {
                isAdEnd = true;
                getFirstPage(1000);
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // mHandler is used only for postDelayed. Returning false leaves any message to the
        // Handler's own handling.
        return false;
    }

}
