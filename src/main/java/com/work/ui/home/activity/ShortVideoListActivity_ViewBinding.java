/*
 * Binds ShortVideoListActivity to a pull-to-refresh container (CommonPtrFrameLayout) and a
 * RecyclerView, and forwards debounced back-button clicks to the activity's onClick(View). Both
 * lookups use the required form, so an absent id or a view of another type makes construction
 * throw IllegalStateException instead of leaving a null field.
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

public class ShortVideoListActivity_ViewBinding implements Unbinder {
  private ShortVideoListActivity target;

  private View btnBackView;

  @UiThread
  public ShortVideoListActivity_ViewBinding(ShortVideoListActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoListActivity_ViewBinding(final ShortVideoListActivity target, View source) {
    this.target = target;

    // The cast to CommonPtrFrameLayout fails if the layout declares ptr_classic_frame as any other
    // view type.
    target.ptr_classic_frame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'ptr_classic_frame'", CommonPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    ShortVideoListActivity target = this.target;
    // Once target is null, any further call stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr_classic_frame = null;
    target.recyclerView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
