/*
 * A RecyclerView that, while watching touches, sets the flag on an attached CusConvenientBanner to
 * say whether the current drag is mostly horizontal. Interception itself is unchanged: every event
 * still goes to the RecyclerView's own onInterceptTouchEvent.
 */
package com.work.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.work.components.banner.CusConvenientBanner;

/**
 * 用来解决viewpage和recyclerview嵌套冲突的问题
 */
public class ComRecyclerView extends RecyclerView {
    private static final int INVALID_POINTER = -1;
    private int mTouchSlop;
    private int mInitialTouchX;
    private int mInitialTouchY;

    private int mScrollPointerId = INVALID_POINTER;

    /**
     * Position of the first pointer at ACTION_DOWN, the origin for each later move.
     */
    float downX;
    float downY;
    /**
     * 如果某个界面嵌套了viewPager界面，而该界面又有横向滑动的recyclerView的话，会导致recyclerView滑动冲突，添加下方代码进行解决
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction without masking sends pointer down and up events to the default branch, so
        // only the first pointer's down resets the origin.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float dx = Math.abs(moveX - downX);
                float dy = Math.abs(moveY - downY);
                if (cusConvenientBanner != null) {
                    // A down at (100, 200) and a move to (130, 210) give dx 30 and dy 10, which
                    // sets flag to true; equal distances set it to false.
                    if (dx > dy) {
                        cusConvenientBanner.flag = true;
                    } else {
                        cusConvenientBanner.flag = false;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Null unless set by code in this package; while it is null, moves change nothing.
     */
    CusConvenientBanner cusConvenientBanner;


    public ComRecyclerView(@NonNull Context context) {
        super(context, null);
    }

    public ComRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ComRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Super is called first, then the local slop is updated; other constants leave it
        // unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;
            default:
                break;
        }
    }
}
