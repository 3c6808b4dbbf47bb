/*
 * Binds CateListActivity's title text and recycler view and forwards back-button clicks to
 * target.onClick. unbind nulls these and removes the listener, and it throws if called twice.
 */
package com.work.ui.cate.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class CateListActivity_ViewBinding implements Unbinder {
  private CateListActivity target;

  private View viewBtnBack;

  @UiThread
  public CateListActivity_ViewBinding(CateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CateListActivity_ViewBinding(final CateListActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the detail screen, this title is read from the id tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The back button has no activity field, so viewBtnBack is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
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
    CateListActivity target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRecyclerView = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
