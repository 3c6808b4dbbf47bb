/*
 * Extends CommonPtrFrameLayout with a touch dispatch hook that records where a press starts and,
 * on each move, compares the distances travelled. In every case the event then goes on to the
 * parent class unchanged, so pull-to-refresh behaves exactly as in CommonPtrFrameLayout.
 */
package com.work.components.ptrFrameLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.work.components.banner.CusConvenientBanner;

//继承CommonPtrFrameLayout
public class SubPtrClassicFrameLayout extends CommonPtrFrameLayout {
    CusConvenientBanner cusConvenientBanner;

    public SubPtrClassicFrameLayout(Context context) {
        super(context);
    }
    /**
     * The press position is saved on ACTION_DOWN and read on each ACTION_MOVE. X is relative to
     * this view, while Y is the raw screen position.
     */
    private float mDownX ;
    private float mDownY ;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getRawY();

                float dispX = Math.abs(moveX - mDownX);
                double tan = Math.tan(Math.abs(moveY - mDownY) / dispX);
                if (tan < Math.tan(45)){
                    //说明是在横向滑动
                }else{
                    //说明是在竖向滑动
                }

                break;
        }
        // Whatever the slope test gives, the result always comes from super.dispatchTouchEvent, so
        // this method never consumes a touch by itself.
        return super.dispatchTouchEvent(ev);
    }

    public SubPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
