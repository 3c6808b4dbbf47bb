/*
 * Binds a CreditRuleActivity's TabPageIndicator and ViewPager to its fields, and routes
 * back-button clicks to its onClick. Any missing or mistyped view makes the constructor throw.
 * unbind clears both fields and the listener, and is allowed only once.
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

public class CreditRuleActivity_ViewBinding implements Unbinder {
  private CreditRuleActivity target;

  private View btnBackView;

  @UiThread
  public CreditRuleActivity_ViewBinding(CreditRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditRuleActivity_ViewBinding(final CreditRuleActivity target, View source) {
    this.target = target;

    // The cast target is the app's TabPageIndicator. A layout view of another class with this id
    // throws here.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // Looked up without a cast, since only its click listener is needed.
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
    CreditRuleActivity target = this.target;
    // Nulling target first means a later unbind sees null and throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // Removing the listener releases the captured activity reference held by the view.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
