/*
 * Binds a TakeRecordActivity. It stores the pull-to-refresh frame and the RecyclerView, both found
 * by ids whose names differ from the field names, and forwards debounced back-button taps to
 * onClick(View). unbind() clears them and can run only once.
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

public class TakeRecordActivity_ViewBinding implements Unbinder {
  private TakeRecordActivity target;

  private View btnBack;

  @UiThread
  public TakeRecordActivity_ViewBinding(TakeRecordActivity target) {
    // Uses the decor view as root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeRecordActivity_ViewBinding(final TakeRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.ptr_classic_frame_hire is missing or is not a CommonPtrFrameLayout.
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame_hire, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    // The list comes from R.id.hire_recyclerView, not from a generic recycler id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hire_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // Debounced so a quick double tap on back calls onClick once.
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
    TakeRecordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;

    // Detaching removes the only view-side reference to the activity created here.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
