/*
 * Binds a CommonPtrFrameLayout and a RecyclerView from the layout into fields of a
 * RecommendListActivity, and forwards debounced taps on btn_back to its onClick. unbind must be
 * called only once: it nulls both fields, detaches the listener, and throws on a repeat call.
 */
package com.work.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class RecommendListActivity_ViewBinding implements Unbinder {
  private RecommendListActivity target;

  private View btnBackView;

  @UiThread
  public RecommendListActivity_ViewBinding(RecommendListActivity target) {
    // Looks up views under the decor view, so the layout must be set first or the required lookups
    // throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendListActivity_ViewBinding(final RecommendListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a CommonPtrFrameLayout.
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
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
    RecommendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;

    // Clears the listener because it holds the activity through the captured target; otherwise the
    // back view would keep it reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
