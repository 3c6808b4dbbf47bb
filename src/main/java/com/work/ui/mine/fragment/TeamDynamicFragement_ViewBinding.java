/*
 * Binds a team-dynamic fragment's income views into its fields and sends clicks on three detail
 * labels to the fragment's single onClick. For each clickable label, the constructor also keeps
 * the raw view in this binding. It needs that copy because unbind clears the fragment's fields
 * before it detaches the listeners. unbind may run only once.
 */
package com.work.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class TeamDynamicFragement_ViewBinding implements Unbinder {
  private TeamDynamicFragement target;

  private View tvServiceDetailView;

  private View tvShopDetailView;

  private View tvAllDetailView;

  @UiThread
  public TeamDynamicFragement_ViewBinding(final TeamDynamicFragement target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.layout_income = Utils.findRequiredViewAsType(source, R.id.layout_income, "field 'layout_income'", LinearLayout.class);
    target.tv_all_income = Utils.findRequiredViewAsType(source, R.id.tv_all_income, "field 'tv_all_income'", TextView.class);
    target.tv_service_income = Utils.findRequiredViewAsType(source, R.id.tv_service_income, "field 'tv_service_income'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The label is first found as a plain View, so one reference can be cast into the field, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_service_detail, "field 'tv_service_detail' and method 'onClick'");
    target.tv_service_detail = Utils.castView(view, R.id.tv_service_detail, "field 'tv_service_detail'", TextView.class);
    tvServiceDetailView = view;
    // The anonymous listener captures the final target, so this view keeps the fragment reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so one handler serves all three labels.
        target.onClick(clicked);
      }
    });
    target.tv_shop_income = Utils.findRequiredViewAsType(source, R.id.tv_shop_income, "field 'tv_shop_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_detail, "field 'tv_shop_detail' and method 'onClick'");
    target.tv_shop_detail = Utils.castView(view, R.id.tv_shop_detail, "field 'tv_shop_detail'", TextView.class);
    tvShopDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_detail, "field 'tv_all_detail' and method 'onClick'");
    target.tv_all_detail = Utils.castView(view, R.id.tv_all_detail, "field 'tv_all_detail'", TextView.class);
    tvAllDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDynamicFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_income = null;
    target.tv_all_income = null;
    target.tv_service_income = null;
    target.recycler = null;
    target.tv_service_detail = null;
    target.tv_shop_income = null;
    target.tv_shop_detail = null;
    target.tv_all_detail = null;

    // Removing the listeners drops the views' hold on the captured fragment. This must go through
    // the binding's own references, because the fragment's fields are already null.
    tvServiceDetailView.setOnClickListener(null);
    tvServiceDetailView = null;
    tvShopDetailView.setOnClickListener(null);
    tvShopDetailView = null;
    tvAllDetailView.setOnClickListener(null);
    tvAllDetailView = null;
  }
}
