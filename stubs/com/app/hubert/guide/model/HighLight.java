// Stand-in for NewbieGuide (not served): a view left uncovered by the guide's shade.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int padding;

    public HighLight(View view, Shape shape, int padding) {
        this.view = view;
        this.shape = shape;
        this.padding = padding;
    }

    public Shape getShape() {
        return shape;
    }

    /** The view's bounds grown by the padding, relative to {@code target}. */
    public RectF getRectF(View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        target.getLocationInWindow(origin);
        float left = at[0] - origin[0] - padding;
        float top = at[1] - origin[1] - padding;
        return new RectF(left, top, left + view.getWidth() + 2 * padding, top + view.getHeight() + 2 * padding);
    }
}
