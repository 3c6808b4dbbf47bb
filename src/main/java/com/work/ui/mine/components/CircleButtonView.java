/*
 * Touches drive two runnables posted on the view's own queue. ACTION_DOWN schedules longPress
 * after the system long-press timeout, and longPress starts recording and posts tick, which
 * reposts itself about every 16 ms to advance progress and redraw. Lifting or cancelling removes
 * any pending callback and, if recording, calls finish, which resets the ring and picks the
 * listener callback from the elapsed time. onDraw reads recording and progress to choose the idle
 * or the recording look.
 */
package com.work.ui.mine.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Round record button. A short tap reports onClick. Holding it reports onLongClick and starts a
 * progress ring that fills in MAX_TIME; letting go before MIN_TIME reports onNoMinRecord with the
 * seconds recorded, letting go later or reaching MAX_TIME reports onRecordFinishedListener.
 */
public class CircleButtonView extends View {

    private static final long MAX_TIME = 15000;
    private static final long MIN_TIME = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;
    private boolean recording;
    /**
     * Tells a tap from a long press at release, so a press that started recording never also
     * reports onClick; it is reset on each down.
     */
    private boolean longPressed;
    private long startTime;
    private float progress;

    public interface OnClickListener {
        void onClick();
    }

    public interface OnLongClickListener {
        void onLongClick();

        void onNoMinRecord(int recordTime);

        void onRecordFinishedListener();
    }

    public CircleButtonView(Context context) {
        this(context, null);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            recording = true;
            longPressed = true;
            startTime = SystemClock.uptimeMillis();
            if (onLongClickListener != null) {
                onLongClickListener.onLongClick();
            }
            post(tick);
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // Elapsed time over MAX_TIME, capped at 1: after 6000 ms progress is 0.4, which draws
            // a 144° sweep.
            progress = Math.min(1f, (float) elapsed / MAX_TIME);
            invalidate();
            // Reaching MAX_TIME ends the recording by itself; otherwise the next tick is queued,
            // roughly once per frame at 60 Hz.
            if (elapsed >= MAX_TIME) {
                finish();
            } else {
                postDelayed(this, 16);
            }
        }
    };

    private void finish() {
        recording = false;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        progress = 0;
        invalidate();
        if (onLongClickListener == null) {
            return;
        }
        // The callback gets whole seconds rounded down: releasing at 2500 ms reports 2, and
        // anything from 3000 ms on counts as finished.
        if (elapsed < MIN_TIME) {
            onLongClickListener.onNoMinRecord((int) (elapsed / 1000));
        } else {
            onLongClickListener.onRecordFinishedListener();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing longPress first means a release before the timeout never starts
                // recording; removing tick stops the ring before finish resets it.
                removeCallbacks(longPress);
                // A release while recording goes to finish; otherwise only a real ACTION_UP
                // without a long press counts as a click, so a cancelled gesture reports nothing.
                if (recording) {
                    removeCallbacks(tick);
                    finish();
                } else if (!longPressed && event.getActionMasked() == MotionEvent.ACTION_UP && onClickListener != null) {
                    onClickListener.onClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // outer is the largest radius that fits the view, and the ring stroke is an eighth of it.
        // ringRect is inset by half the stroke so the arc stays inside the view; the arc starts at
        // -90°, the top.
        float outer = Math.min(cx, cy);
        float ring = outer / 8f;
        // Outer circle grows while recording so the pressed state is visible.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, recording ? outer : outer * 0.8f, paint);
        paint.setColor(recording ? Color.parseColor("#F24B4B") : Color.WHITE);
        canvas.drawCircle(cx, cy, recording ? outer * 0.45f : outer * 0.6f, paint);
        if (recording) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(Color.parseColor("#F8A01C"));
            ringRect.set(cx - outer + ring / 2, cy - outer + ring / 2, cx + outer - ring / 2, cy + outer - ring / 2);
            canvas.drawArc(ringRect, -90, 360 * progress, false, paint);
        }
    }
}
