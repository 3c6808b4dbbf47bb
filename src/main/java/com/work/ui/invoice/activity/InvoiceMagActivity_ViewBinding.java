/*
 * Binds InvoiceMagActivity. The HomeFloatView imgFloatKf and the barRed image go into activity
 * fields, and back-button taps go to its onClick. unbind clears both fields and the single
 * listener, and throws if it has already run.
 */
package com.work.ui.invoice.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.HomeFloatView;

public class InvoiceMagActivity_ViewBinding implements Unbinder {
  private InvoiceMagActivity target;

  private View view7f0a009b;

  @UiThread
  public InvoiceMagActivity_ViewBinding(InvoiceMagActivity target) {
    // The decor view is the lookup root, so the content must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceMagActivity_ViewBinding(final InvoiceMagActivity target, View source) {
    this.target = target;

    View view;
    // Binding as HomeFloatView means the layout must place that class, or a subclass of it, at
    // this id, or the cast throws.
    target.imgFloatKf = Utils.findRequiredViewAsType(source, R.id.imgFloatKf, "field 'imgFloatKf'", HomeFloatView.class);
    target.barRed = Utils.findRequiredViewAsType(source, R.id.barRed, "field 'barRed'", ImageView.class);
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
    InvoiceMagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFloatKf = null;
    target.barRed = null;

    // Only the back button carries a listener, so it is the sole view detached here.
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
  }
}
