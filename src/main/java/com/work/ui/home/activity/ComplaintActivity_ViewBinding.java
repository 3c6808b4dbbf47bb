/*
 * Binds a tab indicator, a view pager and a back button from the activity's layout to
 * ComplaintActivity and forwards the button's clicks to its onClick. unbind, valid once, clears
 * the fields and detaches the listener.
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

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View btnBackView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    // A missing indicator id or a view that is not a TabPageIndicator throws here.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back button has no target field; only btnBackView keeps it for unbind.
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
    ComplaintActivity target = this.target;
    // Rejects a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // The listener captures target, so removing it drops the button's path back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
