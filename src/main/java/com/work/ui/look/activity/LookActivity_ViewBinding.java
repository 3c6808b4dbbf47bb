/*
 * Routes clicks on a LookActivity's btn_back view to its onClick(View) through a debouncing
 * listener, keeping the view so unbind can remove the listener; no activity fields are bound.
 */
package com.work.ui.look.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class LookActivity_ViewBinding implements Unbinder {
  private LookActivity target;

  private View btnBackView;

  @UiThread
  public LookActivity_ViewBinding(LookActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookActivity_ViewBinding(final LookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    LookActivity target = this.target;
    // A repeat unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
