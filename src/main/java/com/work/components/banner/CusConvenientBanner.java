/*
 * Wraps ConvenientBanner so that, once a parent ViewGroup is given through setParentView, each
 * touch callback asks that parent not to intercept the gesture, which keeps swipes inside the
 * banner. When the public flag is true, dispatchTouchEvent returns false without passing the event
 * on, so neither the banner nor its pages receive touches.
 */
package com.work.components.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class CusConvenientBanner<T> extends ConvenientBanner{

    public CusConvenientBanner(Context context) {
        super(context);
    }

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true 时不再分发触摸事件
     */
    public boolean flag = false;
    private ViewGroup mView;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mView != null) {
            // 请求父view不要拦截点击事件
            mView.requestDisallowInterceptTouchEvent(true);
        }

        // The parent request above runs before this check, so it still happens while flag is true.
        if(! flag) {
            return super.dispatchTouchEvent(ev);
        }
        else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mView != null) {
            // 请求父view不要拦截点击事件
            mView.requestDisallowInterceptTouchEvent(true);
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mView != null) {
            // 请求父view不要拦截点击事件
            mView.requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(event);
    }


    public void setParentView(ViewGroup viewGroup) {
        mView = viewGroup;
    }
}
