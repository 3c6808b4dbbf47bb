/*
 * Binds a pull-to-refresh frame, a list and a back button from the activity's layout to
 * MyCollectActivity and forwards the button's clicks to its onClick. unbind may run once and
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

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View btnBackView;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // Found under the decor view, so the layout must be set first; a missing id or a view that is
    // not a CommonPtrFrameLayout throws.
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debounced, so a rapid double tap calls onClick once.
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
    MyCollectActivity target = this.target;
    // Rejects a repeated unbind, signalled by a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;

    // Removing the listener, which captures target, lets the activity be released once the views
    // are gone.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
