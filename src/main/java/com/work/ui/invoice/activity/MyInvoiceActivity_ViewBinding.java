/*
 * Binds MyInvoiceActivity's tab indicator and view pager to its indicator and viewPager fields,
 * and routes btn_back clicks to onClick. unbind clears those fields and removes the listener.
 */
package com.work.ui.invoice.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.indicator.TabPageIndicator;

public class MyInvoiceActivity_ViewBinding implements Unbinder {
  private MyInvoiceActivity target;

  private View view7f0a009b;

  @UiThread
  public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvoiceActivity_ViewBinding(final MyInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // The ids indicator1 and viewPager1 differ from the field names. Lookup goes by id, and the
    // quoted text only names the field in the error thrown when a view is missing.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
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
    MyInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // view7f0a009b exists only for this line: it lets unbind reach the back button, which the
    // activity has no field for.
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
  }
}
