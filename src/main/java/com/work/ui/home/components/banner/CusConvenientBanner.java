/*
 * A carousel that, on every touch event it dispatches, intercepts or handles, asks the view given
 * to setParentView not to intercept the gesture. This stops an enclosing scrolling container from
 * taking over swipes meant for the pages. Until setParentView is called, mView is null and it
 * behaves as a plain ConvenientBanner.
 */
package com.work.ui.home.components.banner;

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

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentView(ViewGroup view) {
        mView = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent is the first stage to see each event, so the request covers the
        // gesture from its very first event.
        if (mView != null) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super. dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mView != null) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mView != null) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
