/*
 * Video player view built on JzvdStd that asks for confirmation before playing on some networks
 * and reports playback events to one optional OnPlayerListener. startVideo checks the network
 * value and an auto-play setting before deciding whether to prompt. Both of its prompts start
 * playback through the parent's startVideo, so the check is not run again. It also changes which
 * controls show, and it hides the bottom progress bar by making it transparent.
 */
package com.work.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import cn.jzvd.JzvdStd;

import com.work.Constants;
import com.work.R;
import com.work.common.NetUtils;
import com.work.components.NetDialog;

public class LongPlayer extends JzvdStd {

    private Context context;

    public LongPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public LongPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    private OnPlayerListener onPlayerListener;

    @Override
    public void showWifiDialog() {
        NetDialog netDialog = new NetDialog(context, "提示信息", "非WIFI网络播放会消耗流量，是否继续?", new NetDialog.INetDialogListener() {
            @Override
            public void onOkClick() {
                // Calling the parent's startVideo skips this class's own network check;
                // WIFI_TIP_DIALOG_SHOWED is a static field of the library player, so setting it
                // affects every instance.
                LongPlayer.super.startVideo();
                WIFI_TIP_DIALOG_SHOWED = true;
            }

            @Override
            public void onNegativeClick() {
                clearFloatScreen();
            }
        });
        netDialog.setCancelable(false);
        netDialog.setCanceledOnTouchOutside(false);
        netDialog.show();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int center, int bottomCon, int load, int thumb, int bottomPro, int retry) {
        // topCon and center are ignored: the top bar is always visible and the start button
        // follows the bottom-controls value.
        topContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(bottomCon);
        loadingProgressBar.setVisibility(load);
        thumbImageView.setVisibility(thumb);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retry);

    }

    /**
     * These four forward UI actions to the listener and do nothing when none is set.
     */
    public void onTv() {
        if (onPlayerListener != null)
            onPlayerListener.onTv();
    }

    public void onColl() {
        if (onPlayerListener != null)
            onPlayerListener.onColl();
    }

    public void onShare() {
        if (onPlayerListener != null)
            onPlayerListener.onShare();
    }

    public void onBack() {
        if (onPlayerListener != null)
            onPlayerListener.onBack();
    }

    @Override
    public void onPrepared() {
        // Here and in onError the parent runs first, so the listener is called after the library's
        // own handling.
        super.onPrepared();
        if (onPlayerListener != null)
            onPlayerListener.onPrepared();
    }

    @Override
    public void onAutoCompletion() {
        thumbImageView.setVisibility(GONE);
        if (onPlayerListener != null)
            onPlayerListener.onAutoCompletion(this);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (onPlayerListener != null)
            onPlayerListener.onError();
    }


    private ProgressBar bottom_progress;

    @Override
    public void init(Context context) {
        super.init(context);
        bottom_progress = (ProgressBar) findViewById(R.id.bottom_progress);
        // Alpha 0 hides the bar while it keeps its place in the layout.
        bottom_progress.setAlpha(0);
    }

    public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
        this.onPlayerListener = onPlayerListener;
    }

    @Override
    public void startVideo() {
        // Only the value 1 from NetUtils.getNet leads to the prompt check; any other value plays
        // at once.
        if (NetUtils.getNet(context) == 1) {
            // is_auto_play equal to "1" plays without asking; any other value, including null,
            // shows the dialog.
            if("1".equals(Constants.is_auto_play)){
                super.startVideo();
            }else {
                NetDialog netDialog = new NetDialog(context, "提示信息", "非WIFI网络播放会消耗流量，是否继续?", new NetDialog.INetDialogListener() {
                    @Override
                    public void onOkClick() {
                        LongPlayer.super.startVideo();
                    }

                    // Declining leaves the player idle, unlike the decline in showWifiDialog,
                    // which clears the float screen.
                    @Override
                    public void onNegativeClick() {

                    }
                });
                netDialog.setCancelable(false);
                netDialog.setCanceledOnTouchOutside(false);
                netDialog.show();
            }

        } else {
            super.startVideo();
        }

    }

    public boolean isPlay() {
        // True for the state values 1, 4 and -1 and false for any other.
        if (state == 1 || state == 4 || state == -1)
            return true;

        return false;
    }
}
