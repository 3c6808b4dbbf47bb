package com.work.components.ptrFrameLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.work.R;

/**
 * Footer of the app's paged lists: a spinner while the next page loads, a tap-to-retry text when
 * it failed and an end text when there is no more.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
