/*
 * Binds BalanceActivity's balance text, TabPageIndicator and ViewPager, and forwards clicks on
 * back, tv_chognzhi and tv_tixian to onClick(View). unbind() nulls the three fields, then removes
 * each listener and drops its view reference, and it may run only once.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.indicator.TabPageIndicator;

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;

    private View view7f0a009b;
    private View view7f0a0617;
    private View view7f0a0720;

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target) {
        // Searches from the window's decor view, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        this.target = target;

        View view;
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        // The lookup only checks that the view at R.id.indicator is an instance of
        // TabPageIndicator, throwing otherwise.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        // Throws if the view at R.id.viewPager is not an androidx ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f0a009b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_chognzhi and tv_tixian are click-only; their views are held only in view7f0a0617 and
        // view7f0a0720.
        view = Utils.findRequiredView(source, R.id.tv_chognzhi, "method 'onClick'");
        view7f0a0617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onClick'");
        view7f0a0720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind() throw.
        this.target = null;

        target.tv_balance = null;
        target.indicator = null;
        target.viewPager = null;

        // Each removal drops a listener that captured the activity.
        view7f0a009b.setOnClickListener(null);
        view7f0a009b = null;
        view7f0a0617.setOnClickListener(null);
        view7f0a0617 = null;
        view7f0a0720.setOnClickListener(null);
        view7f0a0720 = null;
    }
}
