/*
 * Binds an order fragment's tab indicator, pager and count label, and sends clicks on three views
 * to the fragment's onClick. Two of the clickable views, layout_search and img_position, have no
 * field on the fragment. This binding keeps them itself so that unbind can still detach their
 * listeners. unbind may run only once.
 */
package com.work.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.indicator.TabPageIndicator;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    private View imgMoreView;

    private View layoutSearchView;

    private View imgPositionView;

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        View view;
        // The indicator field is looked up under ID indicator1 and the pager under viewPager1. The
        // layout must use these IDs, not the field names, or construction throws.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator'", TabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_more, "field 'img_more' and method 'onClick'");
        target.img_more = Utils.castView(view, R.id.img_more, "field 'img_more'", ImageView.class);
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_new_count = Utils.findRequiredViewAsType(source, R.id.tv_new_count, "field 'tv_new_count'", TextView.class);
        // The description names only the method, because this view has no fragment field; a
        // missing view is reported against onClick.
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
        layoutSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_position, "method 'onClick'");
        imgPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // Copying target to a local before nulling it lets the rest of unbind clear the fragment's
        // fields, while a repeat call still fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
        target.img_more = null;
        target.tv_new_count = null;

        // img_more's fragment field is already null at this point, so its listener is reached
        // through imgMoreView.
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
        layoutSearchView.setOnClickListener(null);
        layoutSearchView = null;
        imgPositionView.setOnClickListener(null);
        imgPositionView = null;
    }
}
