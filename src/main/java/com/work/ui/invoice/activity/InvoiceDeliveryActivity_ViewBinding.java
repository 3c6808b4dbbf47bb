/*
 * Hooks the back and OK buttons of InvoiceDeliveryActivity to its onClick. No view is stored on
 * the activity itself. unbind clears the activity reference and both listeners, and throws if it
 * runs a second time.
 */
package com.work.ui.invoice.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class InvoiceDeliveryActivity_ViewBinding implements Unbinder {
  private InvoiceDeliveryActivity target;

  private View view7f0a009b;

  private View view7f0a06b9;

  @UiThread
  public InvoiceDeliveryActivity_ViewBinding(InvoiceDeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDeliveryActivity_ViewBinding(final InvoiceDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // If either id is missing from the window, this throws IllegalStateException and the
    // constructor never finishes, which leaves any listener already attached in place.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view7f0a06b9 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops the views' hold on the activity that the anonymous listeners
    // captured.
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a06b9.setOnClickListener(null);
    view7f0a06b9 = null;
  }
}
