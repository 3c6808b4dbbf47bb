/*
 * Binds an InvoiceTypeActivity's recycler view and its tv_ok text view to fields, and sends clicks
 * on tv_ok and btn_back to onClick. unbind clears both fields and both listeners, and it may run
 * only once.
 */
package com.work.ui.invoice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class InvoiceTypeActivity_ViewBinding implements Unbinder {
  private InvoiceTypeActivity target;

  private View view7f0a06b9;

  private View view7f0a009b;

  @UiThread
  public InvoiceTypeActivity_ViewBinding(InvoiceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceTypeActivity_ViewBinding(final InvoiceTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_ok is looked up once and used both as the field and as the click source, so the
    // activity's tv_ok and the clicked view are the same instance.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view7f0a06b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views share the same onClick, and the activity branches on v's id. The debouncing
        // base ignores a repeat tap that comes before the first is released.
        target.onClick(v);
      }
    });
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
    InvoiceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the rest is cleared, so a repeated call is caught by the check
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.tv_ok = null;

    view7f0a06b9.setOnClickListener(null);
    view7f0a06b9 = null;
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
  }
}
