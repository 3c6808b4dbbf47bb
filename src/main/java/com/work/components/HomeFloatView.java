/*
 * A RelativeLayout the user can drag around the screen with one finger, reporting a short, nearly
 * still touch as a click through IFloatListener. onTouchEvent moves the view by the change in raw
 * screen coordinates between successive events and compares the release point and time against the
 * press.
 */
package com.work.components;

import com.nineoldandroids.view.ViewHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.work.common.DeviceUtil;

@SuppressLint("AppCompatCustomView")
public class HomeFloatView extends RelativeLayout {
    /**
     * Raw coordinates of the previous touch event, refreshed after every event so each move
     * applies only the step since the last one.
     */
    private int lastX;
    private int lastY;

    private Context mContext;
    //屏幕的高度
    private int mHeight;
    //屏幕的宽度
    private int mWidth;
    //你的悬浮窗的宽和高
    private int mViewWidth;
    private int mViewHeight;

    /**
     * Press time and position, compared on release to tell a click from a drag.
     */
    private long touchDown;
    private long touchUp;
    private int downX;
    private int downY;
    private IFloatListener listener;

    public HomeFloatView(Context context) {
        super(context);
        init(context);
    }

    public HomeFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        mViewWidth = DeviceUtil.dp2px(mContext, 65);
        mViewHeight = DeviceUtil.dp2px(mContext, 80);
    }

    public void setListener(IFloatListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDown = System.currentTimeMillis();
                downX = rawX;
                downY = rawY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // Raw screen coordinates are used because they do not shift when the view itself
                // moves under the finger.
                int left = (int) (ViewHelper.getX(this) + dx);
                int top = (int) (ViewHelper.getY(this) + dy);

                ViewHelper.setX(this, left);
                ViewHelper.setY(this, top);
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchUp = System.currentTimeMillis();
                long time = touchUp - touchDown;
                //按下时间较短时视为点击
                int slop = ViewConfiguration.get(mContext).getScaledTouchSlop();
                // Click test: held at most 500 ms and within touch slop on both axes from the
                // press point. With a slop of 8 px, pressing at (100, 200) and releasing at (105,
                // 203) after 300 ms is a click, while releasing at (120, 200) is only a drag.
                if (Math.abs(time) <= 500 && Math.abs(rawX - downX) <= slop
                        && Math.abs(rawY - downY) <= slop) {
                    if (listener != null) {
                        listener.onClick(this);
                    }
                }
                break;
            }
        }
        // Updated for every action, including the press, so the first move measures from the press
        // point.
        lastX = rawX;
        lastY = rawY;
        // Consuming every event keeps the whole gesture, moves and release included, coming to
        // this view.
        return true;
    }

    public interface IFloatListener {
         void onClick(View v);
    }
}
