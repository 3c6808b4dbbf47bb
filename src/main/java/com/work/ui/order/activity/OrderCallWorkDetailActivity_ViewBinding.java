/*
 * Binds the views of a call-work order detail screen into an activity and sends clicks on five
 * views to its single onClick. The one-argument constructor searches the whole window; the
 * two-argument one takes an explicit root. Construction fills twelve fields and registers five
 * listeners, keeping each clickable view in this binding. unbind reverses both steps and may be
 * called only once.
 */
package com.work.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class OrderCallWorkDetailActivity_ViewBinding implements Unbinder {
  private OrderCallWorkDetailActivity target;

  /**
   * There is one such field per registered listener. It holds the view after the activity's field
   * is cleared, and it is the only reference to click-only views.
   */
  private View tvComplaintView;

  private View tvEvaluateView;

  private View btnBackView;

  private View imgShareView;

  private View tvDeleView;

  @UiThread
  public OrderCallWorkDetailActivity_ViewBinding(OrderCallWorkDetailActivity target) {
    // The decor view is the window's top-level view, so every content view can be found from it.
    // This must run after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCallWorkDetailActivity_ViewBinding(final OrderCallWorkDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fields are filled in this order. If a lookup throws, the fields set before it stay set, no
    // later listener is registered, and no binding is returned for unbind.
    target.layout_bottom_btns = Utils.findRequiredViewAsType(source, R.id.layout_bottom_btns, "field 'layout_bottom_btns'", LinearLayout.class);
    target.tv_company_title = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tv_company_title'", TextView.class);
    target.tv_work_title = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tv_work_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_static = Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'tv_static'", TextView.class);
    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.tv_call_time = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tv_call_time'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    // tv_complaint and tv_evaluate are both activity fields and click targets. btn_back, img_share
    // and tv_dele below are click targets only.
    view = Utils.findRequiredView(source, R.id.tv_complaint, "field 'tv_complaint' and method 'onClick'");
    target.tv_complaint = Utils.castView(view, R.id.tv_complaint, "field 'tv_complaint'", TextView.class);
    tvComplaintView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind detaches
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'onClick'");
    target.tv_evaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layout_card1 = Utils.findRequiredViewAsType(source, R.id.layout_card1, "field 'layout_card1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dele, "method 'onClick'");
    tvDeleView = view;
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
    OrderCallWorkDetailActivity target = this.target;
    // A repeat call throws, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_bottom_btns = null;
    target.tv_company_title = null;
    target.tv_work_title = null;
    target.tv_time = null;
    target.tv_static = null;
    target.tv_begin_time = null;
    target.tv_call_time = null;
    target.tv_user_name = null;
    target.tv_work_type = null;
    target.tv_complaint = null;
    target.tv_evaluate = null;
    target.layout_card1 = null;

    // Listeners are detached after the fields are cleared, through this binding's own view
    // references.
    tvComplaintView.setOnClickListener(null);
    tvComplaintView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    tvDeleView.setOnClickListener(null);
    tvDeleView = null;
  }
}
