/*
 * Binds a pull-to-refresh frame, a list, a select-all image, a button row and several clickable
 * views from the layout to MessageListActivity. Each click goes to one onClick method. The
 * constructor fills the target's fields and attaches debounced listeners in order. Any missing or
 * mistyped id throws before later views are bound. unbind may run once and clears the fields and
 * all four listeners.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * Same object as target.img_all, kept here so unbind can detach its listener after nulling that
   * field.
   */
  private View imgAllView;
  private View btnBackView;
  private View btnEditView;
  private View tvDeleView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The description names both the field and the method, so a missing img_all reports both uses.
    view = Utils.findRequiredView(source, R.id.img_all, "field 'img_all' and method 'onClick'");
    target.img_all = Utils.castView(view, R.id.img_all, "field 'img_all'", ImageView.class);
    imgAllView = view;
    // Debounced: a click arriving before the re-enable from a prior click has run is ignored
    // across all debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a field; this binding attaches no listener to ll_btns itself.
    target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_edit is click-only, so btnEditView is the sole reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_dele shares the same onClick; the clicked view is passed so the handler can tell it from
    // the others.
    view = Utils.findRequiredView(source, R.id.tv_dele, "method 'onClick'");
    tvDeleView = view;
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
    MessageListActivity target = this.target;
    // Fails on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;
    target.img_all = null;
    target.ll_btns = null;

    // The listeners capture target, so removing them ensures no bound view keeps the activity
    // reachable.
    imgAllView.setOnClickListener(null);
    imgAllView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    tvDeleView.setOnClickListener(null);
    tvDeleView = null;
  }
}
