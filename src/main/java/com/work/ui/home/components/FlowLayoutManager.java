/*
 * Measures every item in onLayoutChildren, records where each belongs in itemFrames, then lays
 * them all out shifted up by verticalOffset. Scrolling only moves the attached views and clamps
 * the offset to totalHeight, so no layout pass runs while scrolling.
 */
package com.work.ui.home.components;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays tags out left to right and starts a new line when the next one does not fit, like words
 * in a paragraph. The list scrolls vertically when the lines are taller than the view.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * One frame per adapter position, in unscrolled content coordinates including padding.
     */
    private final SparseArray<Rect> itemFrames = new SparseArray<>();
    private int verticalOffset;
    private int totalHeight;

    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            verticalOffset = 0;
            totalHeight = 0;
            return;
        }
        // The pre-layout pass for animations is skipped; frames are only rebuilt in the real pass.
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        itemFrames.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // Wraps when the item would pass the right edge, but never for the first item of a
            // line, so an item wider than the line sits alone on it. With width 300 and items of
            // 120, the third starts at 240, and 240+120 > 300, so it moves to the next line.
            if (left + w > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            itemFrames.put(i, new Rect(left, top, left + w, top + h));
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = top + lineHeight + getPaddingBottom();
        // Keeps an earlier scroll position valid after the content shrinks: totalHeight 500 in a
        // 400-high view allows at most 100.
        verticalOffset = Math.min(verticalOffset, Math.max(0, totalHeight - getHeight()));
        // Scraps the views attached while measuring; fill gets them back from the recycler.
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        for (int i = 0; i < getItemCount(); i++) {
            Rect frame = itemFrames.get(i);
            if (frame == null) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, frame.left, frame.top - verticalOffset, frame.right,
                    frame.bottom - verticalOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        int travel = dy;
        // Clamps the move to the range 0..maxOffset and returns the distance actually moved, which
        // RecyclerView uses to detect the edge: offset 90, max 100 and dy 30 give travel 10.
        if (verticalOffset + dy < 0) {
            travel = -verticalOffset;
        } else if (verticalOffset + dy > maxOffset) {
            travel = maxOffset - verticalOffset;
        }
        verticalOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}
