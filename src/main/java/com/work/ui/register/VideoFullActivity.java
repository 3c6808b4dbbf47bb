/*
 * Plays one video full screen from the "path" extra, shows the "mark" text in tv_mark, and closes
 * on the back button or on the player's own back callback. Each instance registers its player
 * under a videoKey built from the creation time. The pause in onPause and the release in onDestroy
 * act only on videos under that key.
 */
package com.work.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garroren.exoplayer.WorkShortVideoPlayer;
import com.garroren.exoplayer.callback.VideoCallBack;
import com.garroren.exoplayer.manager.VideoManagerPro;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.panel.PanelManage;

import java.util.Date;

import com.luck.picture.lib.tools.DoubleUtils;

public class VideoFullActivity extends BaseActivity implements View.OnClickListener {

    WorkShortVideoPlayer player;
    TextView         tv_mark;
    private String path;
    private String mark;
    /**
     * Milliseconds since the epoch as text, fixed when the activity object is created.
     */
    private String videoKey = String.valueOf(new Date().getTime());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android only accepts window features requested
        // before content is added.
        requestWindowFeature(1);//去掉总标题
        setContentView(R.layout.activity_video_full);
        player = findViewById(R.id.player);
        tv_mark = findViewById(R.id.tv_mark);
        findViewById(R.id.btn_back).setOnClickListener(this);
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("path")) {
            path = intent.getStringExtra("path");
        }
        if (intent.hasExtra("mark")) {
            mark = intent.getStringExtra("mark");
            tv_mark.setText(mark);
        }
    }

    private void initView() {

        // The key is set first and matches the key used by the pause and release calls below.
        player.setManagerKey(videoKey);
        player.setPosition(0);
        player.setUp(path);
        player.prepare(false);
        player.setVideoCallBack(new VideoCallBack() {
            @Override
            public void onBackView(@Nullable Object bundle) {
                super.onBackView(bundle);
                PanelManage.getInstance().PopView(null);
            }
        });
        player.setStateAndUi();
    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 释放该key下的所有视频
        VideoManagerPro.Companion.instance().releaseAllVideos(videoKey);
    }

    @Override
    protected void onPause() {
        try {
            // Activity退到后台、设备锁屏、系统弹出对话框都会回调该方法
            VideoManagerPro.Companion.instance().onPause(videoKey, false);
            // player.onPause is skipped when getMCurrentState returns 5; the try block keeps any
            // failure here from stopping super.onPause.
            if (player.getMCurrentState() != 5) {
                player.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        player.onResume();
        super.onResume();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 84;
    }
}
