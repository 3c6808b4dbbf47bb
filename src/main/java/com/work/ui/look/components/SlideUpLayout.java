/*
 * The sheet's position is its translationY, 0 at the top and half its height at the bottom.
 * onInterceptTouchEvent decides from the distance since the press whether to take a gesture from
 * the children. onTouchEvent then moves the sheet with the finger inside that range and reports
 * progress. On release it hands over to settle, which animates to the nearer end and only then
 * records atTop and tells the listener.
 */
package com.work.ui.look.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Sheet over the map that the user drags between the bottom position (its top at half its
 * height, the map showing above) and the top position (covering the map). While isMove is true
 * any vertical drag moves the sheet; at the top a downward drag moves it only once the list inside
 * is scrolled back to its start. On release it settles at the nearer end.
 */
public class SlideUpLayout extends LinearLayout {

    /**
     * Whether a drag anywhere on the sheet moves it; the host sets it as the sheet reaches an end.
     */
    public boolean isMove = true;

    private MoveProgressListener moveProgressListener;
    private final int touchSlop;
    /**
     * lastY is the previous finger position, so each move shifts the sheet by the step since the
     * last event.
     */
    private float downY;
    private float lastY;
    /**
     * dragging keeps a tap that never moved the sheet from triggering settle on release.
     */
    private boolean dragging;
    private boolean atTop;
    /**
     * Ensures the sheet is moved to the bottom only on the first layout with a height, so later
     * layouts do not undo a drag.
     */
    private boolean initialised;

    public interface MoveProgressListener {
        /**
         * progress runs from 0 (bottom) to 1 (top).
         */
        void onMove(float progress);

        void onRelease(View view);

        void onSlideToTop(View view);

        void onSlideToBottom(View view);
    }

    public SlideUpLayout(Context context) {
        this(context, null);
    }

    public SlideUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMoveProgressListener(MoveProgressListener listener) {
        this.moveProgressListener = listener;
    }

    private float bottomOffset() {
        return getHeight() / 2f;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialised && getHeight() > 0) {
            initialised = true;
            setTranslationY(bottomOffset());
        }
    }

    /**
     * Checks the whole tree below group and returns false once any descendant can still scroll up;
     * a group with no children counts as at its start.
     */
    private boolean contentAtStart(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.canScrollVertically(-1)) {
                return false;
            }
            if (child instanceof ViewGroup && !contentAtStart((ViewGroup) child)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, because the sheet moves under the finger and view-local
                // ones would shift with it.
                downY = lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // With isMove false, the only drag taken is a downward one at the top with
                    // every nested scroll at its start. lastY is set here so the first move in
                    // onTouchEvent starts from this point and does not jump by the slop.
                    if (isMove || (atTop && dy > 0 && contentAtStart(this))) {
                        dragging = true;
                        lastY = ev.getRawY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                // Current offset plus the step, clamped to [0, bottomOffset]: height 800, offset
                // 300 and a 150 px downward step give min(400, 450) = 400, so progress is 1 -
                // 400/400 = 0.
                float target = Math.max(0, Math.min(bottomOffset(), getTranslationY() + y - lastY));
                lastY = y;
                dragging = true;
                setTranslationY(target);
                if (moveProgressListener != null) {
                    moveProgressListener.onMove(1 - target / bottomOffset());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (moveProgressListener != null) {
                        moveProgressListener.onRelease(this);
                    }
                    // Goes to the top when the sheet is above the middle of its range: with height
                    // 800, offsets under 200 settle at 0 and the rest at 400.
                    settle(getTranslationY() < bottomOffset() / 2);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle(final boolean toTop) {
        animate().translationY(toTop ? 0 : bottomOffset()).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        atTop = toTop;
                        if (moveProgressListener != null) {
                            if (toTop) {
                                moveProgressListener.onSlideToTop(SlideUpLayout.this);
                            } else {
                                moveProgressListener.onSlideToBottom(SlideUpLayout.this);
                            }
                        }
                    }
                }).start();
    }
}
