/*
 * Binds WorkOutActivity by storing the address label, a TabPageIndicator and a ViewPager in
 * activity fields, while btn_back forwards debounced clicks to the activity's onClick(View).
 * Lookups run in field order, so the first missing id stops construction with an
 * IllegalStateException and the later fields are never assigned.
 */
package com.work.ui.home.activity;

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

public class WorkOutActivity_ViewBinding implements Unbinder {
  private WorkOutActivity target;

  private View btnBackView;

  @UiThread
  public WorkOutActivity_ViewBinding(WorkOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOutActivity_ViewBinding(final WorkOutActivity target, View source) {
    this.target = target;

    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // Here the indicator and pager use the ids indicator and viewPager, unlike SearchProActivity's
    // indicator1 and viewpage, so the two screens' layouts are not interchangeable.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    WorkOutActivity target = this.target;
    // If target is already null, the bindings were cleared earlier, and this throws rather than
    // unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.indicator = null;
    target.viewPager = null;

    // Clearing the listener removes the view's link to the captured target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
