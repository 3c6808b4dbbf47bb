/*
 * A BaseVideoPlayer subclass that supplies its own layout and switches the play/pause icon by the
 * current player state. Its constructors only delegate to the base class.
 */
package com.zenlavex.video;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlavex.R;

/**
 * 标准播放器
 */

public class StandardVideoPlayer extends BaseVideoPlayer {

    public StandardVideoPlayer(Context context) {
        super(context);
    }

    public StandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    @Override
    public void updateStartImage() {
        // state 2 is playing: show the pause icon
        if (mCurrentState == 2) {
            mPlayOrPauseView.setImageResource(R.drawable.icon_player_btn_pause_n);
        } else {
            // Any state other than 2 shows the play icon.
            mPlayOrPauseView.setImageResource(R.drawable.icon_player_btn_play_n);
        }
    }
}
