/*
 * Shows one video with its title, an HTML description and a player, and offers a download of the
 * video file. The VideoBean either arrives serialized in the launching intent or is fetched by the
 * "id" extra, and each arrival runs initView to fill the text views, scale description images and
 * set up the player. All player-manager calls use videoKey, so pausing in onPause and releasing in
 * onDestroy use the key the player was registered with. The download button checks the URL, asks
 * for storage permission, then starts DownloadApplicationService unless it already exists.
 */
package com.work.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.garroren.exoplayer.WorkShortVideoPlayer;
import com.garroren.exoplayer.callback.VideoCallBack;
import com.garroren.exoplayer.manager.VideoManagerPro;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ContextHolder;
import com.work.common.ToastUtil;
import com.work.model.bean.VideoBean;
import com.work.network.IDataListener;
import com.work.network.appUpdate.DownloadApplicationService;
import com.work.panel.PanelManage;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jsoup.nodes.Element;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

import org.jsoup.Jsoup;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;
import com.luck.picture.lib.tools.DoubleUtils;

public class CompanyVideo extends BaseActivity implements Handler.Callback, View.OnClickListener {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private VideoBean bean;
    private Handler handler;
    private static final int MSG_DELAYED_SHOW_TIME = 1010;
    private GestureDetector mGestureDetector;

    private boolean isFull = false;
    private int m_systemRotationStatus = 0;
    private int m_iCurOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Fixed when the activity is constructed. The same key is given to the player in initView and
     * to the manager in onPause and onDestroy.
     */
    private String videoKey = String.valueOf(new Date().getTime());
    private String id;

    private void getBundle(Intent intent) {
        // When both extras are present, initView runs twice: first with the passed bean, then with
        // the fetched one. With neither extra, bean stays null and the views stay empty.
        if (intent.hasExtra("VideoBean")) {
            bean = (VideoBean) intent.getSerializableExtra("VideoBean");
            initView();
        }
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id");
            mApiService.getVideoInfo(id, apiListener);
        }
    }

    RelativeLayout llTop;
    TextView tv_title;
    HtmlTextView tv_video_info;
    TextView tv_name;
    WorkShortVideoPlayer player;

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getVideoInfo(VideoBean videoBean) {
            // A null result keeps whatever bean is already shown.
            if (videoBean != null) {
                bean = videoBean;
                initView();
            }
        }
    };

    /**
     * Needs a non-null bean and the views bound in onCreate.
     */
    private void initView() {
        tv_title.setText(bean.video_title);
        try {
            // Each img in the description gets width 100% and auto height, so pictures fit the
            // text view's width. If parsing or rendering throws, the description is left as it
            // was, and the rest of initView still runs.
            Element document = Jsoup.parse(bean.video_info);
            Iterator<Element> iterator = document.select("img").iterator();
            while (iterator.hasNext()) {
                Element element = iterator.next();
                element.attr("width", "100%").attr("height", "auto");
            }
            String html = document.toString();
            tv_video_info.setHtml(html, new HtmlHttpImageGetter(tv_video_info));
        } catch (Exception e) {

        }

        tv_name.setText(bean.video_title);

        Glide.with(ContextHolder.getContext())
                .asBitmap()
                .load(bean.video_pic)
                .into(player.getCoverView());
        // The key is set before setUp, matching the key used in onPause and onDestroy.
        player.setManagerKey(videoKey);
        player.setPosition(0);
        player.setUp(bean.video_url);
        player.prepare(false);
        player.setVideoCallBack(new VideoCallBack() {
            @Override
            public void onBackView(@Nullable Object view) {
                super.onBackView(view);
                // The player's own back control leaves the screen the same way as the back button.
                PanelManage.getInstance().PopView(null);
            }
        });
        player.setStateAndUi();
    }


    /**
     * Formats milliseconds as zero-padded hh:mm:ss. For example, 3,723,456 ms gives 3723 s, which
     * is 1 hour, 2 minutes and 3 seconds, printed as "01:02:03". Hours do not wrap, so 100 hours
     * prints as "100:00:00".
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Only what == 1 is acted on, and it releases any forced orientation. Returning false lets
        // the Handler run its default handling as well.
        if (msg.what == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
                case R.id.download:

                    // A missing bean or an empty URL shows an error toast instead of asking for
                    // permission.
                    if (bean == null || TextUtils.isEmpty(bean.video_url)) {
                        ToastUtil.toast("无效的视频地址");
                    } else {
                        // Kept in a field; the result callbacks run after onClick returns, once
                        // the user has answered the permission request.
                        mEasyPermission = EasyPermission.build()
                                .mPerms(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机存储功能下载数据保存到手机"))
                                .mResult(new EasyPermissionResult() {
                                    @Override
                                    public void onPermissionsAccess(int requestCode) {
                                        super.onPermissionsAccess(requestCode);
                                        // A non-null static mService counts as a download in
                                        // progress. The service is started only when mService is
                                        // null, with the app name, the video URL and isApp set to
                                        // false.
                                        if (DownloadApplicationService.mService == null) {
                                            Intent intent = new Intent(CompanyVideo.this, DownloadApplicationService.class);
                                            intent.putExtra("name", getString(R.string.app_name));
                                            intent.putExtra("download_url", bean.video_url);
                                            intent.putExtra("isApp", false);
                                            startService(intent);
                                            ToastUtil.toast("启动视频下载");
                                        } else {
                                            ToastUtil.toast("视频正在下载中");
                                        }
                                    }

                                    @Override
                                    public boolean onDismissAsk(int requestCode, @NonNull List<String> list) {
                                        return super.onDismissAsk(requestCode, list);
                                    }

                                    @Override
                                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> list) {
                                        super.onPermissionsDismiss(requestCode, list);
                                    }
                                });
                        mEasyPermission.requestPermission();
                    }

                    break;
            }
        }
    }

    private EasyPermission mEasyPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_video);

        // Views are bound before getBundle, because initView, which getBundle may call, writes to
        // them.
        llTop = findViewById(R.id.llTop);
        tv_title = findViewById(R.id.tv_title);
        tv_video_info = findViewById(R.id.tv_video_info);

        tv_name = findViewById(R.id.tv_name);
        player = findViewById(R.id.video_item_player);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.download).setOnClickListener(this);

        // Messages posted to this handler come back to handleMessage on the thread that created
        // it, here the main thread.
        handler = new Handler(this);


        getBundle(getIntent());

        initPlayer();
    }


    @Override
    public void onDestroy() {
        // Releases the players registered under this screen's key, then drops pending handler
        // messages so that none reach a destroyed activity.
        VideoManagerPro.Companion.instance().releaseAllVideos(videoKey);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The manager is paused by key first. The player is paused as well unless its current
            // state equals 5. Exceptions are logged and ignored, so onPause always completes.
            VideoManagerPro.Companion.instance().onPause(videoKey, false);
            if (player.getMCurrentState() != 5) {
                player.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the pause in onPause and runs on every return to the foreground.
        player.onResume();
    }


    @Override
    public int getPanelID() {
        return 8;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void initPlayer() {
    }


}
