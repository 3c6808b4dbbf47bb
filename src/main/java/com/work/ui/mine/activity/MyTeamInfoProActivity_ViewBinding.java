/*
 * Binds a MyTeamInfoProActivity's add button, order_recyclerView list and ll_productmanage
 * RelativeLayout to its fields. It attaches click listeners to ten views, all forwarding to the
 * activity's single onClick. Every lookup runs under one root view and throws on a missing or
 * mistyped id, so the layout must contain all thirteen ids used here. unbind, callable once, nulls
 * the three activity fields and removes all ten listeners.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class MyTeamInfoProActivity_ViewBinding implements Unbinder {
  private MyTeamInfoProActivity target;

  /**
   * Ten click-bound view references, each held only so unbind can detach its listener. Of these,
   * only btn_add and ll_productmanage are also activity fields.
   */
  private View btnAddView;

  private View llProductmanageView;

  private View btnBackView;

  private View tvYaoqingView;

  private View tvFenxiangView;

  private View llQueryView;

  private View llShareCardView;

  private View llSocialView;

  private View llChengyuanView;

  private View llDongtaiView;

  /**
   * Uses the decor view as the root, so setContentView must already have run, or the first lookup
   * throws.
   */
  @UiThread
  public MyTeamInfoProActivity_ViewBinding(MyTeamInfoProActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamInfoProActivity_ViewBinding(final MyTeamInfoProActivity target, View source) {
    this.target = target;

    View view;
    // The shared local view holds each click-bound view in turn. Each assignment to a stored field
    // must happen before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain field binding placed among the click bindings. Lookup order is irrelevant, because
    // each one searches the same source view.
    target.order_recyclerView = Utils.findRequiredViewAsType(source, R.id.order_recyclerView, "field 'order_recyclerView'", RecyclerView.class);
    // castView requires a RelativeLayout here. Another view class under this id throws, naming the
    // field in the message.
    view = Utils.findRequiredView(source, R.id.ll_productmanage, "field 'll_productmanage' and method 'onClick'");
    target.ll_productmanage = Utils.castView(view, R.id.ll_productmanage, "field 'll_productmanage'", RelativeLayout.class);
    llProductmanageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, seven views are bound for clicks only. The activity has no field for them, so
    // these references are the only ones kept.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every listener calls the same target.onClick, so that method must branch on the clicked view
    // to tell these ten apart.
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'onClick'");
    tvYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenxiang, "method 'onClick'");
    tvFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each DebouncingOnClickListener shares one global gate. A click on any of these views is
    // dropped while another debounced click is still pending.
    view = Utils.findRequiredView(source, R.id.ll_query, "method 'onClick'");
    llQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_card, "method 'onClick'");
    llShareCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_social, "method 'onClick'");
    llSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chengyuan, "method 'onClick'");
    llChengyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last of the ten bindings. Any id missing from the layout stops construction at its own
    // lookup, leaving the bindings after it unset.
    view = Utils.findRequiredView(source, R.id.ll_dongtai, "method 'onClick'");
    llDongtaiView = view;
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
    MyTeamInfoProActivity target = this.target;
    // The first unbind nulls target, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_add = null;
    target.order_recyclerView = null;
    target.ll_productmanage = null;

    // Each listener is detached before its reference is nulled, because the listener is reached
    // through that reference.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    llProductmanageView.setOnClickListener(null);
    llProductmanageView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvYaoqingView.setOnClickListener(null);
    tvYaoqingView = null;
    tvFenxiangView.setOnClickListener(null);
    tvFenxiangView = null;
    llQueryView.setOnClickListener(null);
    llQueryView = null;
    llShareCardView.setOnClickListener(null);
    llShareCardView = null;
    llSocialView.setOnClickListener(null);
    llSocialView = null;
    llChengyuanView.setOnClickListener(null);
    llChengyuanView = null;
    // The final pair. After this, no view this class touched holds a listener pointing back to the
    // activity.
    llDongtaiView.setOnClickListener(null);
    llDongtaiView = null;
  }
}
