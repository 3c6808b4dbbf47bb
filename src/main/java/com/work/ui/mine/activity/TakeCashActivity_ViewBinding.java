/*
 * Binds a TakeCashActivity. Four views (two bank text views, an amount text view and the amount
 * EditText) are stored on the activity. Four clickable views (back, layout, tv_ok, tv_take) each
 * get a debounced listener that calls the same onClick(View). Lookups run in order, and the
 * constructor stops with an exception at the first missing view. unbind() nulls every stored field
 * and detaches every listener, and it can succeed only once.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class TakeCashActivity_ViewBinding implements Unbinder {
  private TakeCashActivity target;

  /**
   * The four View fields are kept only so unbind() can remove their listeners.
   */
  private View btnBack;

  private View layout;

  private View tvOk;

  private View tvTake;

  @UiThread
  public TakeCashActivity_ViewBinding(TakeCashActivity target) {
    // Resolves views under the decor view, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCashActivity_ViewBinding(final TakeCashActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_bank1 = Utils.findRequiredViewAsType(source, R.id.tv_bank1, "field 'tv_bank1'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    // Must be an EditText; a plain TextView with this id fails the type check.
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four listeners call one onClick, so that method has to compare the view id, here
    // R.id.layout, to tell the sources apart.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
    layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_ok and tv_take are plain Views here, so any view type with those ids is accepted.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take, "method 'onClick'");
    tvTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TakeCashActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bank = null;
    target.tv_bank1 = null;
    target.tv_amount = null;
    target.et_amount = null;

    // Each listener removal drops that view's captured reference to the activity.
    btnBack.setOnClickListener(null);
    btnBack = null;
    layout.setOnClickListener(null);
    layout = null;
    tvOk.setOnClickListener(null);
    tvOk = null;
    tvTake.setOnClickListener(null);
    tvTake = null;
  }
}
