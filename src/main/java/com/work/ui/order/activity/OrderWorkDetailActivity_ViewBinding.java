/*
 * Links OrderWorkDetailActivity's work-order detail screen to its layout with ButterKnife. The
 * constructor fills twenty-three view fields in the activity and routes four click targets
 * (complaint, evaluate, lldele and back) through debouncing listeners to the activity's single
 * onClick. unbind clears those fields, detaches the four listeners and can run only once per
 * instance.
 */
package com.work.ui.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class OrderWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which marks the bindings as cleared.
   */
  private OrderWorkDetailActivity target;

  private View tvComplaintClick;

  private View tvEvaluateClick;

  private View lldeleClick;

  /**
   * btn_back has no activity field, so this is the only reference unbind has for removing its
   * listener.
   */
  private View btnBackClick;

  @UiThread
  public OrderWorkDetailActivity_ViewBinding(OrderWorkDetailActivity target) {
    // The whole window is searched through the decor view, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  public void unbind() {
    OrderWorkDetailActivity target = this.target;
    // A repeated unbind stops here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field the activity reads from this binding is null.
    target.tv_work_id = null;
    target.tv_order_status = null;
    target.tv_order_pay = null;
    target.layout_bottom_btns = null;
    target.tv_time = null;
    target.tv_end_time = null;
    target.tv_work_address = null;
    target.tv_contact = null;
    target.tv_mobile = null;
    target.tv_recruit_type = null;
    target.tv_industry = null;
    target.tv_people = null;
    target.tv_major = null;
    target.tv_worktype = null;
    target.tv_settle_period = null;
    target.tv_description = null;
    target.tv_comment = null;
    target.tv_complaint = null;
    target.tv_evaluate = null;
    target.ll_order_pirce = null;
    target.tv_order_pirce = null;
    target.act_wrap = null;
    target.lldele = null;

    // Each listener captures the activity, so detaching all four breaks the link from the view
    // tree back to the activity.
    tvComplaintClick.setOnClickListener(null);
    tvComplaintClick = null;
    tvEvaluateClick.setOnClickListener(null);
    tvEvaluateClick = null;
    lldeleClick.setOnClickListener(null);
    lldeleClick = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
  }

  @UiThread
  public OrderWorkDetailActivity_ViewBinding(final OrderWorkDetailActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched class throws IllegalStateException naming the quoted field. Any
    // lookup failure aborts construction and leaves later fields unassigned.
    target.tv_work_id = Utils.findRequiredViewAsType(source, R.id.tv_work_id, "field 'tv_work_id'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_pay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tv_order_pay'", TextView.class);
    target.layout_bottom_btns = Utils.findRequiredViewAsType(source, R.id.layout_bottom_btns, "field 'layout_bottom_btns'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_work_address = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tv_work_address'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_recruit_type = Utils.findRequiredViewAsType(source, R.id.tv_recruit_type, "field 'tv_recruit_type'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tv_major'", TextView.class);
    target.tv_worktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tv_worktype'", TextView.class);
    target.tv_settle_period = Utils.findRequiredViewAsType(source, R.id.tv_settle_period, "field 'tv_settle_period'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    View tv_complaint;
    // tv_complaint and tv_evaluate are both fields and click targets. Each single lookup is cast
    // for the field, kept for unbind and given a listener.
    tv_complaint = Utils.findRequiredView(source, R.id.tv_complaint, "field 'tv_complaint' and method 'onClick'");
    target.tv_complaint = Utils.castView(tv_complaint, R.id.tv_complaint, "field 'tv_complaint'", TextView.class);
    tvComplaintClick = tv_complaint;
    tv_complaint.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View tv_evaluate;
    tv_evaluate = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'onClick'");
    target.tv_evaluate = Utils.castView(tv_evaluate, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    tvEvaluateClick = tv_evaluate;
    tv_evaluate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_order_pirce must be a RelativeLayout and act_wrap a FrameLayout in the layout. A
    // different type fails the class check.
    target.ll_order_pirce = Utils.findRequiredViewAsType(source, R.id.ll_order_pirce, "field 'll_order_pirce'", RelativeLayout.class);
    target.tv_order_pirce = Utils.findRequiredViewAsType(source, R.id.tv_order_pirce, "field 'tv_order_pirce'", TextView.class);
    target.act_wrap = Utils.findRequiredViewAsType(source, R.id.act_wrap, "field 'act_wrap'", FrameLayout.class);
    View lldele;
    // lldele is cast to RelativeLayout here too, and its clicks share the activity's onClick with
    // the other three controls.
    lldele = Utils.findRequiredView(source, R.id.lldele, "field 'lldele' and method 'onClick'");
    target.lldele = Utils.castView(lldele, R.id.lldele, "field 'lldele'", RelativeLayout.class);
    lldeleClick = lldele;
    lldele.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View btn_back;
    // btn_back is click-only: its description names only the method, and nothing on the activity
    // holds it.
    btn_back = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackClick = btn_back;
    btn_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
