/*
 * Binds a pull-to-refresh frame, a list and a back button from the activity's layout to
 * CompanyListActivity and routes the button's clicks to its onClick. unbind may run once and
 * clears the fields and the listener.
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

public class CompanyListActivity_ViewBinding implements Unbinder {
  private CompanyListActivity target;

  private View btnBackView;

  /**
   * Wraps the two-argument constructor with the window's decor view as the root, which must
   * already hold the layout.
   */
  @UiThread
  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if ptr_classic_frame is missing or is not a
    // CommonPtrFrameLayout.
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debounced, so a rapid second tap before the re-enable runs does not call onClick again.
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
    CompanyListActivity target = this.target;
    // target being null means the bindings were already cleared, so this call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;

    // Removing the listener, which captures target, keeps the button from holding the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
