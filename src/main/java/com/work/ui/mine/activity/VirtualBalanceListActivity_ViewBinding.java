/*
 * Binds VirtualBalanceListActivity's tab indicator and ViewPager from the ids indicator1 and
 * viewPager1, and forwards debounced btn_back clicks to target.onClick. unbind() nulls the two
 * fields and the listener, and throws on a second call because target is cleared first.
 */
package com.work.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.indicator.TabPageIndicator;

public class VirtualBalanceListActivity_ViewBinding implements Unbinder {
    private VirtualBalanceListActivity target;

    private View backClickView;

    @UiThread
    public VirtualBalanceListActivity_ViewBinding(VirtualBalanceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VirtualBalanceListActivity_ViewBinding(final VirtualBalanceListActivity target, View source) {
        this.target = target;

        // Either lookup throws IllegalStateException if its id is missing under source or the view
        // is of another class, so the layout must contain both.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator'", TabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VirtualBalanceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.indicator = null;
        target.viewPager = null;

        // The back view has no activity field; this is its only reference here, and clearing the
        // listener drops the captured activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
