/*
 * Links eight views of OrderHireFragement's layout to its fields, reading the same ids as the
 * company call work fragment binding: a hire container, bottom bar text views, a pull-to-refresh
 * frame, a RecyclerView and an all-check row. No listeners are set, so unbind only nulls fields.
 * Binding happens once in the constructor, and unbind is allowed only once.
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

public class OrderHireFragement_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private OrderHireFragement target;

  /**
   * Only the two-argument form exists, so the caller supplies the root view to search.
   */
  @UiThread
  public OrderHireFragement_ViewBinding(OrderHireFragement target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws with the quoted field name, rather than leaving a
    // null field.
    target.layout_hire = Utils.findRequiredViewAsType(source, R.id.layout_hire, "field 'layout_hire'", RelativeLayout.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.layout_bottom_hire = Utils.findRequiredViewAsType(source, R.id.layout_bottom_hire, "field 'layout_bottom_hire'", LinearLayout.class);
    target.ptr_classic_frame_hire = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame_hire, "field 'ptr_classic_frame_hire'", CommonPtrFrameLayout.class);
    target.hire_recyclerView = Utils.findRequiredViewAsType(source, R.id.hire_recyclerView, "field 'hire_recyclerView'", RecyclerView.class);
    target.rl_all_check = Utils.findRequiredViewAsType(source, R.id.rl_all_check, "field 'rl_all_check'", RelativeLayout.class);
    target.img_all_check = Utils.findRequiredViewAsType(source, R.id.img_all_check, "field 'img_all_check'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHireFragement target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets them be collected while the fragment instance stays alive.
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
