/*
 * Links eight views of OrderCompanyCallWorkFragment's layout to its fields: a layout_hire
 * container, a bottom bar with tv_next and tv_count, a pull-to-refresh frame around a
 * RecyclerView, and an all-check row with its image. No click handlers are bound, so unbind only
 * clears fields. The constructor lookup and the unbind call form the binding's whole lifecycle,
 * and unbind works once.
 */
package com.work.ui.order.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.work.R;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class OrderCompanyCallWorkFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind to guard against a second call.
   */
  private OrderCompanyCallWorkFragment target;

  /**
   * Takes no single-argument form, so the caller must pass the already inflated root view to
   * search.
   */
  @UiThread
  public OrderCompanyCallWorkFragment_ViewBinding(OrderCompanyCallWorkFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up here at bind time.
    target.layout_hire = Utils.findRequiredViewAsType(source, R.id.layout_hire, "field 'layout_hire'", RelativeLayout.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.layout_bottom_hire = Utils.findRequiredViewAsType(source, R.id.layout_bottom_hire, "field 'layout_bottom_hire'", LinearLayout.class);
    // Typed as CommonPtrFrameLayout, so the layout must use that class for this id or the cast
    // check fails.
    target.ptr_classic_frame_hire = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame_hire, "field 'ptr_classic_frame_hire'", CommonPtrFrameLayout.class);
    target.hire_recyclerView = Utils.findRequiredViewAsType(source, R.id.hire_recyclerView, "field 'hire_recyclerView'", RecyclerView.class);
    target.rl_all_check = Utils.findRequiredViewAsType(source, R.id.rl_all_check, "field 'rl_all_check'", RelativeLayout.class);
    target.img_all_check = Utils.findRequiredViewAsType(source, R.id.img_all_check, "field 'img_all_check'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCompanyCallWorkFragment target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views while the fragment object itself stays
    // alive.
    target.layout_hire = null;
    target.tv_next = null;
    target.layout_bottom_hire = null;
    target.ptr_classic_frame_hire = null;
    target.hire_recyclerView = null;
    target.rl_all_check = null;
    target.img_all_check = null;
    target.tv_count = null;
  }
}
