/*
 * Connects three click sources on RegisterUserTypeActivity (back, layout_gr and layout_qy) to the
 * activity's onClick; no activity fields are bound. The constructor finds and wires the views, and
 * unbind detaches them once.
 */
package com.work.ui.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class RegisterUserTypeActivity_ViewBinding implements Unbinder {
  private RegisterUserTypeActivity target;

  private View btnBackView;

  private View layoutGrView;

  private View layoutQyView;

  @UiThread
  public RegisterUserTypeActivity_ViewBinding(RegisterUserTypeActivity target) {
    // This uses the decor view as root, so the content view must be set first or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterUserTypeActivity_ViewBinding(final RegisterUserTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The description string
    // names the onClick method the view feeds.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gr, "method 'onClick'");
    layoutGrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qy, "method 'onClick'");
    layoutQyView = view;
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
    RegisterUserTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no fields on the activity, unbind only needs these saved views to drop listeners that
    // hold the captured activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    layoutGrView.setOnClickListener(null);
    layoutGrView = null;
    layoutQyView.setOnClickListener(null);
    layoutQyView = null;
  }
}
