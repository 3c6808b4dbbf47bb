/*
 * Links IndustryActivity's list to its mRecyclerView field and routes clicks on btn_back and tv_ok
 * to the activity's onClick. Binding happens in the constructor against a source view, and unbind
 * nulls the field and removes both listeners, once only.
 */
package com.work.ui.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class IndustryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the binding is spent.
   */
  private IndustryActivity target;

  private View btnBackView;

  private View tvOkView;

  @UiThread
  public IndustryActivity_ViewBinding(IndustryActivity target) {
    // Uses the decor view so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryActivity_ViewBinding(final IndustryActivity target, View source) {
    this.target = target;

    // The field is mRecyclerView but the id it reads is recycler, so renaming either side must
    // keep this pairing.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_ok is bound only as a click source; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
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
    IndustryActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
