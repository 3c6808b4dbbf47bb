/*
 * Binds WagesUnitActivity's list view and routes back and tv_ok clicks to its onClick; unbind
 * reverses this once.
 */
package com.work.ui.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class WagesUnitActivity_ViewBinding implements Unbinder {
  private WagesUnitActivity target;

  private View btnBackView;

  private View tvOkView;

  @UiThread
  public WagesUnitActivity_ViewBinding(WagesUnitActivity target) {
    // This searches from the window's decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WagesUnitActivity_ViewBinding(final WagesUnitActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is recycler while the activity field is mRecyclerView; the description string
    // uses the field name for error messages.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    // Rapid repeated taps on tv_ok are filtered by the debouncing listener before they reach
    // onClick.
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
    WagesUnitActivity target = this.target;
    // This throws on a second unbind, since the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
