/*
 * A BaseVideoPlayer that supplies R.layout.video_layout_simple and keeps the play/pause button
 * image in step with the player's state.
 */
package com.zenlavex.video;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlavex.R;

public class SimpleVideoPlayer extends BaseVideoPlayer {
    public SimpleVideoPlayer(Context context) {
        super(context);
    }

    public SimpleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_simple;
    }

    @Override
    public void updateStartImage() {
        // State 2 shows the pause selector; every other state, including 0 after initUIState,
        // shows the play selector. mPlayOrPauseView is used without a null check, so the layout
        // has to provide it.
        if (mCurrentState == 2) {
            mPlayOrPauseView.setImageResource(R.drawable.video_click_pause_selector);
        } else {
            mPlayOrPauseView.setImageResource(R.drawable.video_click_play_selector);
        }
    }
}
