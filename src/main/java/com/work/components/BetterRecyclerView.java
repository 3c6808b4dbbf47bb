/*
 * A RecyclerView that claims a touch gesture for scrolling only after the finger has moved past
 * the touch slop along an axis the layout manager can scroll, and further along that axis than the
 * other. Gestures going the other way stay with the child views. Down and pointer events record
 * the tracked pointer and its start point, and move events compare the current point against it.
 * mTouchSlop starts at the scaled touch slop and follows later calls to setScrollingTouchSlop.
 */
package com.work.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {

    /**
     * Start point of the tracked pointer, rounded to the nearest pixel by adding 0.5 before
     * truncating, so 10.6 becomes 11.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;
    /**
     * Id, not index, of the pointer that decides interception; it is mapped back to an index on
     * each move because indexes shift as fingers go up and down.
     */
    private int mScrollPointerId;
    private int mTouchSlop;


    public BetterRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public BetterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BetterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //为了下面计算最小移动距离
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * onInterceptTouchEvent 第一行代码 添加判断事件是水平方向还是垂直方向
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        //判断是垂直滚动还是水平滚动
        boolean canX = getLayoutManager().canScrollHorizontally();
        boolean canY = getLayoutManager().canScrollVertically();


        // this method is called on every touch event so try to be
        // as lightweight as possible in the common case.
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        boolean startScorll = false; //是否开始滚动
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_POINTER_DOWN:
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_POINTER_UP:
                if (e.getPointerId(actionIndex) == mScrollPointerId) {
                    // When the tracked finger lifts, the other of the first two pointers takes
                    // over and its current position becomes the new start point, so the next move
                    // measures from there.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    mScrollPointerId = e.getPointerId(newIndex);
                    mInitialTouchX = (int) (e.getX(newIndex) + 0.5f);
                    mInitialTouchY = (int) (e.getY(newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                if (index < 0) {
                    Log.e("RecyclerView", "Error processing scroll; pointer index for id "
                            + mScrollPointerId + " not found. Did any MotionEvents get skipped?");
                    // Without the tracked pointer the distance cannot be measured, so the event is
                    // not intercepted.
                    return false;
                }

                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // Once dragging has begun, the direction check is skipped and the event falls
                // through to the final super call.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    //水平
                    if (canX && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startScorll = true;
                    }
                    //垂直
                    if (canY && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        startScorll = true;
                    }
                    Log.d("MyRecyclerView", "canX:" + canX + "--canY" + canY + "--dx:" + dx + "--dy:" + dy + "--startScorll:" + startScorll+"--mTouchSlop"+mTouchSlop);
                    // Super is consulted only when the drag qualified; otherwise the move is left
                    // to the children.
                    return startScorll && super.onInterceptTouchEvent(e);
                }
            } break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                // the default slop is the scaled touch slop
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;

            default:
                Log.w("RecyclerView", "setScrollingTouchSlop(): bad argument constant "
                        + slopConstant + "; using default value");
        }

        // An unrecognised constant leaves mTouchSlop at its previous value, while super still
        // receives the constant.
        super.setScrollingTouchSlop(slopConstant);
    }


}
