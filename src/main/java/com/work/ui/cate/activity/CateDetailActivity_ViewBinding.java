/*
 * Binds CateDetailActivity's title, two recycler views and join button, and sends clicks from the
 * join, back, share and quan views to target.onClick. Only tv_join is both an activity field and a
 * click source. The other three views are looked up solely to attach listeners and are kept
 * privately so unbind can detach them.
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

public class CateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CateDetailActivity target;

  private View viewJoin;

  private View viewBtnBack;

  private View viewTvShare;

  private View viewTvQuan;

  @UiThread
  public CateDetailActivity_ViewBinding(CateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CateDetailActivity_ViewBinding(final CateDetailActivity target, View source) {
    this.target = target;

    View view;
    // The tv_title field is filled from the id tv_title1, not tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.order_recycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'order_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'onClick'");
    target.tv_join = Utils.castView(view, R.id.tv_join, "field 'tv_join'", TextView.class);
    viewJoin = view;
    // Rapid repeat clicks are dropped before the view reaches the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click, so nothing on the activity is assigned and viewBtnBack is the sole
    // reference.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan, "method 'onClick'");
    viewTvQuan = view;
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
    CateDetailActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRecyclerView = null;
    target.order_recycler = null;
    target.tv_join = null;

    // The saved views are needed here because the back, share and quan views were never stored on
    // the activity.
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvQuan.setOnClickListener(null);
    viewTvQuan = null;
  }
}
