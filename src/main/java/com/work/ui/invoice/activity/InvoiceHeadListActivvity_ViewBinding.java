/*
 * Binds InvoiceHeadListActivvity. The list at id recyclerView goes into mRecyclerView, and back
 * and OK taps reach the activity's onClick. unbind releases the field and both listeners, and a
 * second call throws.
 */
package com.work.ui.invoice.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class InvoiceHeadListActivvity_ViewBinding implements Unbinder {
  private InvoiceHeadListActivvity target;

  private View view7f0a009b;

  private View view7f0a06b9;

  @UiThread
  public InvoiceHeadListActivvity_ViewBinding(InvoiceHeadListActivvity target) {
    // The decor view is the search root, so the window's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHeadListActivvity_ViewBinding(final InvoiceHeadListActivvity target, View source) {
    this.target = target;

    View view;
    // This list is looked up by id recyclerView, not recycler as in the goods screens. A layout
    // that lacks this id fails here with the field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
    // Each listener hands the tapped view to the shared onClick. Debouncing swallows a fast second
    // tap.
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
    InvoiceHeadListActivvity target = this.target;
    // The exception marks a repeated unbind. The local copy keeps the activity available to null
    // its field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a06b9.setOnClickListener(null);
    view7f0a06b9 = null;
  }
}
