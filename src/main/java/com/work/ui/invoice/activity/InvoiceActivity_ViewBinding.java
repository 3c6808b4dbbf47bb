/*
 * Connects the back button in the activity's layout to InvoiceActivity.onClick and undoes that
 * link on unbind. The constructor looks up the view, keeps it in a field and attaches a debouncing
 * listener. unbind drops the activity reference and the listener, and works only once per
 * instance.
 */
package com.work.ui.invoice.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  private View view7f0a009b;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // The search starts from the window's decor view, so the layout must already be set on the
    // window or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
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
    // target is nulled by the first unbind, so a second call fails here instead of touching a
    // cleared view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
  }
}
