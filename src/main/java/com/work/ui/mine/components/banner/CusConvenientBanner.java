/*
 * Extends ConvenientBanner so that, once setParentView supplies a ViewGroup, every dispatched,
 * intercepted and handled touch asks that group not to intercept. This keeps swipes with the
 * banner instead of letting an enclosing scroller take them. Without a parent view it behaves
 * exactly like the base banner.
 */
package com.work.ui.mine.components.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class CusConvenientBanner<T> extends ConvenientBanner {


    private ViewGroup mView;

    public CusConvenientBanner(Context context) {
        super(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // This is repeated on every event because a ViewGroup clears the disallow flag when a new
        // gesture starts with ACTION_DOWN.
        if (mView != null) {
            mView.requestDisallowInterceptTouchEvent(true);

        }

        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (mView != null) {
            //告诉viewpager的ViewGroup不要拦截事件
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (mView != null) {
            mView.requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(motionEvent);
    }

    public CusConvenientBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Passing null turns the blocking off again.
     */
    public void setParentView(ViewGroup parentView) {
        mView = parentView;
    }


}
