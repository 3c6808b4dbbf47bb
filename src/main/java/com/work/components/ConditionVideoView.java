/*
 * Extends the platform VideoView without adding behavior; its constructors pass context,
 * attributes and style straight through, so layouts can declare it.
 */
package com.work.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 播放条件视频
 *
 * */
public class ConditionVideoView extends VideoView {

    public ConditionVideoView(Context context) {
        super(context);
    }

    public ConditionVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConditionVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
