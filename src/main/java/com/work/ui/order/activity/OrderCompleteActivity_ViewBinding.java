/*
 * Connects OrderCompleteActivity's view fields and click handling to its inflated layout through
 * ButterKnife. The two-argument constructor looks up each required view under a root view and
 * stores it in the activity's field. For each clickable view it also keeps its own reference and
 * installs a debouncing listener that forwards to the activity's single onClick. unbind reverses
 * this: it clears the activity's view fields, then detaches every listener and drops the kept
 * references. Construction needs the layout already in place, and unbind may run only once per
 * instance.
 */
package com.work.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class OrderCompleteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private OrderCompleteActivity target;

  /**
   * Kept apart from the activity's field so unbind can remove the listener later. The other *Click
   * fields follow the same pattern. Six of them (back, ok, the yuer button, the three question
   * images and the invoice-good layout) have no activity field at all, so these are the only
   * references to those views.
   */
  private View imgCheckWeixinClick;

  private View imgCheckYuerClick;

  private View imgInvoiceType1Click;

  private View imgInvoiceType2Click;

  private View imgInvoiceType3Click;

  private View btnBackClick;

  private View tvOkClick;

  private View btnYuerClick;

  private View imgType1QClick;

  private View imgType2QClick;

  private View imgType3QClick;

  private View layoutInvoiceGoodClick;

  @UiThread
  public OrderCompleteActivity_ViewBinding(OrderCompleteActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set. Otherwise the required lookups fail and this constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  public void unbind() {
    OrderCompleteActivity target = this.target;
    // Nulling target before clearing anything else makes a repeated call fail here, instead of
    // calling setOnClickListener on click fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its references into the view tree. Any code
    // that reads them after unbind gets null.
    target.tv_all_pirce = null;
    target.img_check1 = null;
    target.img_check2 = null;
    target.img_check3 = null;
    target.tv_check1 = null;
    target.tv_check2 = null;
    target.tv_check3 = null;
    target.ll_invoice = null;
    target.layout = null;
    target.img_check_weixin = null;
    target.img_check_yuer = null;
    target.tv_yuer = null;
    target.img_invoice_type1 = null;
    target.img_invoice_type2 = null;
    target.img_invoice_type3 = null;
    target.tv_invoice_good = null;
    target.ll_pay = null;
    target.layout_weixin = null;
    target.layout_yuer = null;
    target.tv_ok_title = null;

    // Removing a listener also drops the anonymous listener, which captures the activity. These
    // calls rely on the constructor having either assigned all twelve click fields or thrown
    // before returning.
    imgCheckWeixinClick.setOnClickListener(null);
    imgCheckWeixinClick = null;
    imgCheckYuerClick.setOnClickListener(null);
    imgCheckYuerClick = null;
    imgInvoiceType1Click.setOnClickListener(null);
    imgInvoiceType1Click = null;
    imgInvoiceType2Click.setOnClickListener(null);
    imgInvoiceType2Click = null;
    imgInvoiceType3Click.setOnClickListener(null);
    imgInvoiceType3Click = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    tvOkClick.setOnClickListener(null);
    tvOkClick = null;
    btnYuerClick.setOnClickListener(null);
    btnYuerClick = null;
    imgType1QClick.setOnClickListener(null);
    imgType1QClick = null;
    imgType2QClick.setOnClickListener(null);
    imgType2QClick = null;
    imgType3QClick.setOnClickListener(null);
    imgType3QClick = null;
    layoutInvoiceGoodClick.setOnClickListener(null);
    layoutInvoiceGoodClick = null;
  }

  /**
   * Lookups run in the order written. The first missing or wrongly typed view throws, which leaves
   * the activity's later fields unassigned.
   */
  @UiThread
  public OrderCompleteActivity_ViewBinding(final OrderCompleteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent under source or the view is not of the given class. A layout that lacks any of these
    // ids therefore fails construction at once.
    target.tv_all_pirce = Utils.findRequiredViewAsType(source, R.id.tv_all_pirce, "field 'tv_all_pirce'", TextView.class);
    target.img_check1 = Utils.findRequiredViewAsType(source, R.id.img_check1, "field 'img_check1'", ImageView.class);
    target.img_check2 = Utils.findRequiredViewAsType(source, R.id.img_check2, "field 'img_check2'", ImageView.class);
    target.img_check3 = Utils.findRequiredViewAsType(source, R.id.img_check3, "field 'img_check3'", ImageView.class);
    target.tv_check1 = Utils.findRequiredViewAsType(source, R.id.tv_check1, "field 'tv_check1'", TextView.class);
    target.tv_check2 = Utils.findRequiredViewAsType(source, R.id.tv_check2, "field 'tv_check2'", TextView.class);
    target.tv_check3 = Utils.findRequiredViewAsType(source, R.id.tv_check3, "field 'tv_check3'", TextView.class);
    target.ll_invoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    View img_check_weixin;
    // Views that are both fields and click targets are first fetched untyped. The same instance
    // can then be cast for the field, kept for unbind and given a listener, and the quoted
    // description names both uses in any error message.
    img_check_weixin = Utils.findRequiredView(source, R.id.img_check_weixin, "field 'img_check_weixin' and method 'onClick'");
    target.img_check_weixin = Utils.castView(img_check_weixin, R.id.img_check_weixin, "field 'img_check_weixin'", ImageView.class);
    imgCheckWeixinClick = img_check_weixin;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click's re-enable has
    // been posted back to the main thread, so a rapid double tap reaches onClick once. The clicked
    // view is passed through so one onClick in the activity can tell the controls apart.
    img_check_weixin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View img_check_yuer;
    img_check_yuer = Utils.findRequiredView(source, R.id.img_check_yuer, "field 'img_check_yuer' and method 'onClick'");
    target.img_check_yuer = Utils.castView(img_check_yuer, R.id.img_check_yuer, "field 'img_check_yuer'", ImageView.class);
    imgCheckYuerClick = img_check_yuer;
    img_check_yuer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_yuer is display-only: it gets a typed field but no listener and no kept reference.
    target.tv_yuer = Utils.findRequiredViewAsType(source, R.id.tv_yuer, "field 'tv_yuer'", TextView.class);
    View img_invoice_type1;
    img_invoice_type1 = Utils.findRequiredView(source, R.id.img_invoice_type1, "field 'img_invoice_type1' and method 'onClick'");
    target.img_invoice_type1 = Utils.castView(img_invoice_type1, R.id.img_invoice_type1, "field 'img_invoice_type1'", ImageView.class);
    imgInvoiceType1Click = img_invoice_type1;
    img_invoice_type1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View img_invoice_type2;
    img_invoice_type2 = Utils.findRequiredView(source, R.id.img_invoice_type2, "field 'img_invoice_type2' and method 'onClick'");
    target.img_invoice_type2 = Utils.castView(img_invoice_type2, R.id.img_invoice_type2, "field 'img_invoice_type2'", ImageView.class);
    imgInvoiceType2Click = img_invoice_type2;
    img_invoice_type2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View img_invoice_type3;
    img_invoice_type3 = Utils.findRequiredView(source, R.id.img_invoice_type3, "field 'img_invoice_type3' and method 'onClick'");
    target.img_invoice_type3 = Utils.castView(img_invoice_type3, R.id.img_invoice_type3, "field 'img_invoice_type3'", ImageView.class);
    imgInvoiceType3Click = img_invoice_type3;
    img_invoice_type3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The display-only views and containers bound here need no entry among the kept click
    // references, because unbind only has listeners to remove for clickable views.
    target.tv_invoice_good = Utils.findRequiredViewAsType(source, R.id.tv_invoice_good, "field 'tv_invoice_good'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.layout_weixin = Utils.findRequiredViewAsType(source, R.id.layout_weixin, "field 'layout_weixin'", LinearLayout.class);
    target.layout_yuer = Utils.findRequiredViewAsType(source, R.id.layout_yuer, "field 'layout_yuer'", LinearLayout.class);
    target.tv_ok_title = Utils.findRequiredViewAsType(source, R.id.tv_ok_title, "field 'tv_ok_title'", TextView.class);
    View btn_back;
    // Back, ok and the yuer button are looked up purely as click targets. The description mentions
    // only the method because no activity field receives them.
    btn_back = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackClick = btn_back;
    btn_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View tv_ok;
    tv_ok = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkClick = tv_ok;
    tv_ok.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View btn_yuer;
    btn_yuer = Utils.findRequiredView(source, R.id.btn_yuer, "method 'onClick'");
    btnYuerClick = btn_yuer;
    btn_yuer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View img_type1_q;
    // The three question-mark images and the invoice-good layout use the same click-only pattern.
    // They forward to the same onClick as the check and invoice-type images, so the handler must
    // branch on the view it receives.
    img_type1_q = Utils.findRequiredView(source, R.id.img_type1_q, "method 'onClick'");
    imgType1QClick = img_type1_q;
    img_type1_q.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View img_type2_q;
    img_type2_q = Utils.findRequiredView(source, R.id.img_type2_q, "method 'onClick'");
    imgType2QClick = img_type2_q;
    img_type2_q.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View img_type3_q;
    img_type3_q = Utils.findRequiredView(source, R.id.img_type3_q, "method 'onClick'");
    imgType3QClick = img_type3_q;
    img_type3_q.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View layout_invoice_good;
    // Adding a clickable control means a new kept field, a lookup and listener here, and a
    // matching detach in unbind. Without the detach, the listener keeps its view linked to the
    // activity.
    layout_invoice_good = Utils.findRequiredView(source, R.id.layout_invoice_good, "method 'onClick'");
    layoutInvoiceGoodClick = layout_invoice_good;
    layout_invoice_good.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
