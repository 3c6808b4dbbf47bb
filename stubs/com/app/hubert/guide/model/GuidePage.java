// Stand-in for NewbieGuide (not served): one page of a guide: a shade colour, the highlighted
// views, and a layout laid over them whose listed views end the page when tapped.
package com.app.hubert.guide.model;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private int backgroundColor = 0xb2000000;
    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];
    private boolean everywhereCancelable;
    private final SparseIntArray marginTops = new SparseIntArray();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Leaves {@code view} (grown by {@code padding} pixels) uncovered; a null view is ignored. */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int padding) {
        if (view != null) {
            highLights.add(new HighLight(view, shape, padding));
        }
        return this;
    }

    public GuidePage setLayoutRes(int resId, int... clickToDismissIds) {
        this.layoutResId = resId;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }

    /** A tap anywhere on the page closes the guide. */
    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    /** Sets the top margin, in pixels, of the view {@code viewId} in the page's layout. */
    public GuidePage setViewMarginTop(int viewId, int marginTop) {
        marginTops.put(viewId, marginTop);
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public SparseIntArray getMarginTops() {
        return marginTops;
    }
}
