/*
 * A vertical A–Z index bar. onDraw paints the 26 letters centred in rows and shows the chosen one
 * in orange and bold. dispatchTouchEvent maps the touch y to a row through rowPitch and reports
 * letters to the listener. Down and move report each newly reached letter with the flag true. Up
 * clears the highlight and reports a final letter, clamped to A or Z, with the flag false.
 */
package com.work.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.work.common.DeviceUtil;

public class SlideBar extends View {

    private OnTouchLetterChangeListenner listenner;
    private Paint paint = new Paint();
    private boolean showBg = false;
    /**
     * Index of the highlighted letter; -1 means none, which is also the value after a touch ends.
     */
    private int choose = -1;// 选中


    /**
     * Public, static and mutable. Drawing and touch mapping both loop over its length, 26.
     */
    public static String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z"};

    public SlideBar(Context context) {
        super(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final float y = event.getY();
        final int oldChoose = choose;
        // Touch y maps to a letter by the same row pitch that onDraw uses. With a pitch of 20 and
        // y 130, 130/20 = 6.5 truncates to 6, which is "G". Outside the view, c can be negative or 26
        // and above.
        final int c = (int) (y / rowPitch());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Unlike down and move, release reports a letter whenever a listener is set, even
                // with the finger outside the bar. For example, c of -2 reports "A" and c of 30
                // reports "Z", and showBg is already false by then.
                showBg = false;
                choose = -1;
                if (listenner != null) {
                    if (c <= 0) {
                        listenner.onTouchLetterChange(showBg,"A");
                    } else if (c > 0 && c < letters.length) {
                        // 跳转到对应字母的位置
                        listenner.onTouchLetterChange(showBg,letters[c]);
                    } else if (c >= letters.length) {
                        listenner.onTouchLetterChange(showBg,"Z");
                    }
                }
                invalidate();

                break;
            case MotionEvent.ACTION_DOWN:
                // showBg only travels to the listener as its first argument; onDraw does not read
                // it.
                showBg = true;
                // 显示背景
                if (oldChoose != c) {
                    // Only indices 0 to 25 that differ from the current choice are sent, so
                    // staying on one letter does not repeat the callback.
                    if (listenner != null && c >= 0 && c < letters.length) {
                        choose = c;
                        // 跳转到对应字母的位置
                        listenner.onTouchLetterChange(showBg,letters[c]);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动到一个新的字母
                if (oldChoose != c) {
                    if (listenner != null && c >= 0 && c < letters.length) {
                        choose = c;
                        // 跳转到对应字母的位置
                        listenner.onTouchLetterChange(showBg,letters[c]);
                        invalidate();
                    }
                }
                break;
        }
        return true;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Default row pitch, used when 26 rows at the text-based pitch would not fit.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);

            paint.setTextSize(DeviceUtil.dp2px(getContext(), 14));
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#F88701"));
                paint.setFakeBoldText(true);
            }
            // Text-based pitch of 1.5 times the width of "A". If "A" is 20 px, the pitch is 30 and
            // 26 rows take 780 px. A 1000 px view therefore uses 30 px rows, while a 700 px view
            // falls back to 700/26 = 26.
            int textWidth = (int) (paint.measureText("A") * 3.0f / 2);
            if (textWidth * letters.length < height) {
                singleHeight = textWidth;
            }

            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2F;
            // yPos is the baseline at the bottom of row i, so the text of row 0 sits between 0 and
            // one pitch.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Resetting drops the colour, size and bold so the next letter starts again from the
            // defaults.
            paint.reset();// 重置画笔
        }
    }

    /**
     * Repeats onDraw's pitch rule with a fresh 14 dp paint, so touch rows line up with the drawn
     * rows.
     */
    private int rowPitch() {
        int height = getHeight();
        Paint p = new Paint();
        p.setTextSize(DeviceUtil.dp2px(getContext(), 14));
        int textWidth = (int) (p.measureText("A") * 3.0f / 2);
        return textWidth * letters.length < height ? textWidth : height / letters.length;
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * 字母变动接口
     */
    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isSlecte, String s);
    }

}
