/*
 * Index strip drawn by hand: onDraw splits the height into equal slots, one per letter, and
 * onTouchEvent maps the finger's y to a slot. It stores the slot in choose and notifies the
 * listener when the slot changes. choose drives the highlight and goes back to -1 when the touch
 * ends.
 */
package com.work.components.cityView.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index beside a list. Touching or sliding over a letter reports it to the
 * OnLetterChangedListener; the touched letter is highlighted while the finger is down.
 */
public class SideLetterBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private OnLetterChangedListener onLetterChangedListener;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#F8A01C") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // ascent is negative, so subtracting half of descent + ascent puts the text's middle
            // at the slot's middle.
            float y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 540 and y 250 give 250 / 540 * 27 = 12.5, truncated to 12, which is the
        // letter L.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Fires only when the finger enters a new slot, so sliding within one letter
                // reports it once; indexes past either end are ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Claiming the down event keeps the MOVE and UP events of the same gesture coming
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared on release or cancel, so the next touch on the same letter reports it
                // again.
                choose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
