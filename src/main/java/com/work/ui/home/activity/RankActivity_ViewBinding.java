/*
 * Binds a tab indicator and a ViewPager from the layout into fields of a RankActivity, and
 * forwards debounced taps on btn_back to its onClick. unbind reverses this once and throws if
 * called again.
 */
package com.work.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.indicator.TabPageIndicator;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View btnBackView;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // The decor view is the lookup root, so the content view must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    // The field is named viewPager but is found by R.id.viewpage; only the id decides which view
    // is bound.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // The listener captured the activity as target, so it is removed here before the View
    // reference is dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
