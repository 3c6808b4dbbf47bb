/*
 * Connects a RecruitWorkerAddressActivity to its layout. The constructor finds one TextView and
 * two EditText views and stores them in the activity's fields. It then attaches click listeners to
 * btn_back, ll_pc and tv_ok, and each one forwards to the activity's single onClick(View).
 * unbind() reverses this exactly once by nulling the activity fields, detaching the listeners and
 * dropping its own references. Construction must run on the UI thread, against a view tree that
 * already contains every looked-up id.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class RecruitWorkerAddressActivity_ViewBinding implements Unbinder {
  private RecruitWorkerAddressActivity target;

  private View btnBackView;

  private View llPcView;

  private View tvOkView;

  @UiThread
  public RecruitWorkerAddressActivity_ViewBinding(RecruitWorkerAddressActivity target) {
    // Searches the window's decor view, so every id below must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitWorkerAddressActivity_ViewBinding(final RecruitWorkerAddressActivity target,
      View source) {
    this.target = target;

    target.tv_pc = Utils.findRequiredViewAsType(source, R.id.tv_pc, "field 'tv_pc'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pc, "method 'onClick'");
    llPcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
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
    RecruitWorkerAddressActivity target = this.target;
    // A second unbind() call finds target already null and throws, so each binding instance can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pc = null;
    target.et_address = null;
    target.et_remark = null;

    // Listeners are cleared through the saved view references, because the activity keeps no
    // fields for these three clickable views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llPcView.setOnClickListener(null);
    llPcView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
