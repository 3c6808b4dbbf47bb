/*
 * Binds a company call-work order screen's views into an activity and sends clicks on nine views
 * to its single onClick. Six of these also fill activity fields: tv_down, tv_dele, tv_complete,
 * tv_coll, tv_complaint and tv_evaluate. btn_back, img_share and ll_detail are click targets only.
 * The constructor fills thirteen fields and registers the nine listeners, keeping each clickable
 * view in this binding. unbind clears the fields, then detaches each listener, and may run only
 * once.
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

public class OrderCompanyCallWorkActivity_ViewBinding implements Unbinder {
  private OrderCompanyCallWorkActivity target;

  /**
   * Each of the nine View fields matches one registered listener. For click-only views it is
   * unbind's only route to that listener.
   */
  private View tvDownView;

  private View tvDeleView;

  private View tvCompleteView;

  private View tvCollView;

  private View tvComplaintView;

  private View tvEvaluateView;

  private View btnBackView;

  private View imgShareView;

  private View llDetailView;

  @UiThread
  public OrderCompanyCallWorkActivity_ViewBinding(OrderCompanyCallWorkActivity target) {
    // Binding against the decor view searches the activity's whole window. It works only once the
    // content view holds every required ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCompanyCallWorkActivity_ViewBinding(final OrderCompanyCallWorkActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the ID is
    // missing or the view has a different class. The layout and these types must therefore agree.
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
    target.tv_work_title = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tv_work_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_static = Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'tv_static'", TextView.class);
    // One lookup serves a view that is both a field and a click target: the raw view is cast into
    // the field, kept in tvDownView and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onClick'");
    target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
    tvDownView = view;
    // The anonymous listener holds the final target, so the view keeps the activity reachable
    // until unbind sets its listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dele, "field 'tv_dele' and method 'onClick'");
    target.tv_dele = Utils.castView(view, R.id.tv_dele, "field 'tv_dele'", TextView.class);
    tvDeleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onClick'");
    target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coll, "field 'tv_coll' and method 'onClick'");
    target.tv_coll = Utils.castView(view, R.id.tv_coll, "field 'tv_coll'", TextView.class);
    tvCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaint, "field 'tv_complaint' and method 'onClick'");
    target.tv_complaint = Utils.castView(view, R.id.tv_complaint, "field 'tv_complaint'", TextView.class);
    tvComplaintView = view;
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
    target.ll_down = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'll_down'", LinearLayout.class);
    // From here on the views are click-only, so the description names just onClick.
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
    // ll_detail is the last listener registered. If any earlier lookup threw, the later listeners
    // were never set, and no binding exists to unbind them.
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'onClick'");
    llDetailView = view;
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
    OrderCompanyCallWorkActivity target = this.target;
    // target is nulled before any field is cleared, so a second unbind throws here instead of
    // clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_id = null;
    target.tv_pay_status = null;
    target.tv_work_title = null;
    target.tv_time = null;
    target.tv_static = null;
    target.tv_down = null;
    target.tv_dele = null;
    target.tv_complete = null;
    target.tv_coll = null;
    target.tv_complaint = null;
    target.tv_evaluate = null;
    target.layout_card1 = null;
    target.ll_down = null;

    // Detaching runs after the fields are cleared and goes through this binding's own references,
    // because the activity fields no longer hold the views.
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    tvDeleView.setOnClickListener(null);
    tvDeleView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvCollView.setOnClickListener(null);
    tvCollView = null;
    tvComplaintView.setOnClickListener(null);
    tvComplaintView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
  }
}
