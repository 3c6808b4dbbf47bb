/*
 * Binds InvoiceGoodFromIdActivity. The list with id recycler fills mRecyclerView, and taps on back
 * and OK go to the activity's onClick. unbind clears the field and both listeners, and throws if
 * it is called after bindings are already cleared.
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

public class InvoiceGoodFromIdActivity_ViewBinding implements Unbinder {
  private InvoiceGoodFromIdActivity target;

  private View view7f0a009b;

  private View view7f0a06b9;

  @UiThread
  public InvoiceGoodFromIdActivity_ViewBinding(InvoiceGoodFromIdActivity target) {
    // The lookup root is the window's decor view, so this constructor needs the layout to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceGoodFromIdActivity_ViewBinding(final InvoiceGoodFromIdActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing recycler id, or a view there that is not a RecyclerView, throws with the field
    // name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
    // One onClick serves both buttons, receiving the tapped view. The debouncing listener drops a
    // rapid repeat.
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
    // The local copy lets mRecyclerView be nulled after this.target is cleared.
    InvoiceGoodFromIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a06b9.setOnClickListener(null);
    view7f0a06b9 = null;
  }
}
