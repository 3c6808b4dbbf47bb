/*
 * Runs one show cycle per showTips call: the banner slides down from just above its own position
 * in 300 ms, waits 2 s, slides back up in 300 ms, then calls the callback, about 2.6 s in all.
 * Each step starts from the end listener of the step before, on the view's single
 * ViewPropertyAnimator.
 */
package com.work.components.pop.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Tip banner that drops in from the top, stays for a moment and slides back up, then tells the
 * AnimationEndCallback so the holder can close it.
 */
public class TipRelativeLayout extends RelativeLayout {

    private static final long SLIDE_DURATION = 300;
    private static final long SHOW_DURATION = 2000;

    private AnimationEndCallback animationEndCallback;

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    public TipRelativeLayout(Context context) {
        super(context);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationEndCallback(AnimationEndCallback callback) {
        this.animationEndCallback = callback;
    }

    /**
     * Keeps the tip text below the status bar: the given height becomes the top padding.
     */
    public void setTitleHeight(int height) {
        // Only the top padding changes; the other three are kept.
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
    }

    public void showTips() {
        // Posted so the view has been laid out and getHeight gives its real height for the start
        // above the top.
        post(new Runnable() {
            @Override
            public void run() {
                // The listener is cleared before cancelling so a run still in progress does not
                // chain its next step, and the delay is reset because the animator keeps the last
                // one set.
                animate().setListener(null).setStartDelay(0).cancel();
                setTranslationY(-getHeight());
                animate().translationY(0).setDuration(SLIDE_DURATION).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().translationY(-getHeight()).setStartDelay(SHOW_DURATION).setDuration(SLIDE_DURATION)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Resets the shared animator so later animate() calls
                                        // start with no delay and no leftover listener.
                                        animate().setStartDelay(0).setListener(null);
                                        if (animationEndCallback != null) {
                                            animationEndCallback.onAnimationEnd();
                                        }
                                    }
                                }).start();
                    }
                }).start();
            }
        });
    }
}
