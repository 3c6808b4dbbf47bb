/*
 * Wires an InvoiceTipActivity's btn_back and tv_go to its onClick and keeps those two views only
 * so unbind can remove their listeners; the activity receives no view fields.
 */
package com.work.ui.invoice.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class InvoiceTipActivity_ViewBinding implements Unbinder {
  private InvoiceTipActivity target;

  private View view7f0a009b;

  private View view7f0a0658;

  @UiThread
  public InvoiceTipActivity_ViewBinding(InvoiceTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceTipActivity_ViewBinding(final InvoiceTipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted text names the
    // missing binding in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClick'");
    view7f0a0658 = view;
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
    InvoiceTipActivity target = this.target;
    // target is set to null next, so calling unbind twice fails here rather than touching view
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // With no fields to clear, unbind's only work is dropping the listeners, which would otherwise
    // hold the activity through their captured target.
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a0658.setOnClickListener(null);
    view7f0a0658 = null;
  }
}
