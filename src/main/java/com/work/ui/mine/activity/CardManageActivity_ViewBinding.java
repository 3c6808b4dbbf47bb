/*
 * Binds CardManageActivity's tab indicator, ViewPager, img_all image and ll_btns layout. Clicks on
 * img_all, back, edit and delete are forwarded to onClick(View). img_all is both a field and a
 * click target; the other three are click-only and are held only in this class's view fields.
 * unbind() must run at most once.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.indicator.TabPageIndicator;

public class CardManageActivity_ViewBinding implements Unbinder {
    private CardManageActivity target;

    private View view7f0a0264;
    private View view7f0a009b;
    private View view7f0a00a5;
    private View view7f0a063c;

    @UiThread
    public CardManageActivity_ViewBinding(CardManageActivity target) {
        // Searches from the window's decor view, so it needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardManageActivity_ViewBinding(final CardManageActivity target, View source) {
        this.target = target;

        View view;
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Found first as a plain View and then checked by castView as an ImageView; the uncast
        // reference is kept in view7f0a0264 for the listener.
        view = Utils.findRequiredView(source, R.id.img_all, "field 'img_all' and method 'onClick'");
        target.img_all = Utils.castView(view, R.id.img_all, "field 'img_all'", ImageView.class);
        view7f0a0264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_btns is bound only as a LinearLayout field, with no listener.
        target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f0a009b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
        view7f0a00a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_dele is click-only; view7f0a063c is its only reference here.
        view = Utils.findRequiredView(source, R.id.tv_dele, "method 'onClick'");
        view7f0a063c = view;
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
        CardManageActivity target = this.target;
        // Throws if bindings were already cleared, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
        // img_all is cleared on the activity, but its listener is still removed below through
        // view7f0a0264.
        target.img_all = null;
        target.ll_btns = null;

        view7f0a0264.setOnClickListener(null);
        view7f0a0264 = null;
        view7f0a009b.setOnClickListener(null);
        view7f0a009b = null;
        view7f0a00a5.setOnClickListener(null);
        view7f0a00a5 = null;
        view7f0a063c.setOnClickListener(null);
        view7f0a063c = null;
    }
}
