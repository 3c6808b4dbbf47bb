/*
 * Binds a MessageOrderActivity's pull-to-refresh frame and hire_recyclerView list to its fields.
 * Clicks on the back and tv_ok views go to its onClick. Lookups run under one root view and throw
 * on a missing or mistyped id. unbind, valid once, nulls the fields and removes both listeners.
 */
package com.work.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class MessageOrderActivity_ViewBinding implements Unbinder {
  private MessageOrderActivity target;

  private View btnBackView;

  private View tvOkView;

  @UiThread
  public MessageOrderActivity_ViewBinding(MessageOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageOrderActivity_ViewBinding(final MessageOrderActivity target, View source) {
    this.target = target;

    // The same ptr_classic_frame_hire id and CommonPtrFrameLayout type as in ChatActivity's
    // binding, resolved here within this activity's own layout.
    target.ptr_classic_frame_hire = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame_hire, "field 'ptr_classic_frame_hire'", CommonPtrFrameLayout.class);
    target.hire_recyclerView = Utils.findRequiredViewAsType(source, R.id.hire_recyclerView, "field 'hire_recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both click views share target.onClick, so that method must tell them apart, for example by
    // the view's id.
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
    MessageOrderActivity target = this.target;
    // After the first unbind, target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr_classic_frame_hire = null;
    target.hire_recyclerView = null;

    // Each listener must be detached before its view reference is nulled.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
