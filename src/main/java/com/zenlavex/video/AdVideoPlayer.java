/*
 * A BaseVideoPlayer that inflates R.layout.video_layout_ad and overrides updateStartImage with an
 * empty body, so this class never swaps the play/pause image.
 */
package com.zenlavex.video;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlavex.R;

public class AdVideoPlayer extends BaseVideoPlayer {

    public AdVideoPlayer(Context context) {
        super(context);
    }

    public AdVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_ad;
    }

    @Override
    public void updateStartImage() {

    }
}
