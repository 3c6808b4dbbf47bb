/*
 * Attaches OrderHireDetailActivity's order views to its layout through ButterKnife: an
 * OrderItemView, a RecyclerView, status and count texts, action controls and a HomeFloatView. The
 * constructor finds each required view under a root view and assigns the activity's field. It
 * wires ten click targets to the activity's single onClick through debouncing listeners and keeps
 * its own reference to each. unbind clears the fields, detaches those ten listeners and can be
 * called only once.
 */
package com.work.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.HomeFloatView;
import com.work.ui.order.components.OrderItemView;

public class OrderHireDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and then null for good, so a second unbind is
   * rejected.
   */
  private OrderHireDetailActivity target;

  private View tvManClick;

  private View tvCompleteClick;

  private View lldeleClick;

  private View lleditClick;

  private View llreClick;

  private View tvAgainClick;

  private View tvDeleClick;

  private View btnInvoiceClick;

  /**
   * btn_back and img_share have no activity field. btnBackClick and imgShareClick are the only
   * references that let unbind detach their listeners.
   */
  private View btnBackClick;

  private View imgShareClick;

  @UiThread
  public OrderHireDetailActivity_ViewBinding(OrderHireDetailActivity target) {
    // The decor view root means setContentView must already have run. Otherwise the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  public void unbind() {
    OrderHireDetailActivity target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException rather than a
    // failure partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // orderItemView and imgFloatShare are the app's own view classes, but the shown code clears
    // them like the plain widgets, with no extra teardown.
    target.orderItemView = null;
    target.tv_card_status = null;
    target.recyclerView = null;
    target.tv_man = null;
    target.tv_complete = null;
    target.lldele = null;
    target.lledit = null;
    target.llshare = null;
    target.llre = null;
    target.tv_re_num = null;
    target.tv_again = null;
    target.tv_dele = null;
    target.layout_bottom_btns = null;
    target.btn_invoice = null;
    target.imgFloatShare = null;

    // Each detach drops a listener that captures the activity. The constructor assigns all ten of
    // these fields or throws, so none is null here on the first call.
    tvManClick.setOnClickListener(null);
    tvManClick = null;
    tvCompleteClick.setOnClickListener(null);
    tvCompleteClick = null;
    lldeleClick.setOnClickListener(null);
    lldeleClick = null;
    lleditClick.setOnClickListener(null);
    lleditClick = null;
    llreClick.setOnClickListener(null);
    llreClick = null;
    tvAgainClick.setOnClickListener(null);
    tvAgainClick = null;
    tvDeleClick.setOnClickListener(null);
    tvDeleClick = null;
    btnInvoiceClick.setOnClickListener(null);
    btnInvoiceClick = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    imgShareClick.setOnClickListener(null);
    imgShareClick = null;
  }

  @UiThread
  public OrderHireDetailActivity_ViewBinding(final OrderHireDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the class, so the layout must declare orderItemView as an
    // OrderItemView or a subclass. Any other view type throws IllegalStateException.
    target.orderItemView = Utils.findRequiredViewAsType(source, R.id.orderItemView, "field 'orderItemView'", OrderItemView.class);
    target.tv_card_status = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tv_card_status'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View tv_man;
    tv_man = Utils.findRequiredView(source, R.id.tv_man, "field 'tv_man' and method 'onClick'");
    target.tv_man = Utils.castView(tv_man, R.id.tv_man, "field 'tv_man'", TextView.class);
    tvManClick = tv_man;
    tv_man.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View tv_complete;
    tv_complete = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onClick'");
    target.tv_complete = Utils.castView(tv_complete, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    tvCompleteClick = tv_complete;
    tv_complete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View lldele;
    // lldele, lledit and llre are cast to RelativeLayout. Changing their layout type without
    // updating the activity fields makes castView throw at construction.
    lldele = Utils.findRequiredView(source, R.id.lldele, "field 'lldele' and method 'onClick'");
    target.lldele = Utils.castView(lldele, R.id.lldele, "field 'lldele'", RelativeLayout.class);
    lldeleClick = lldele;
    lldele.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View lledit;
    lledit = Utils.findRequiredView(source, R.id.lledit, "field 'lledit' and method 'onClick'");
    target.lledit = Utils.castView(lledit, R.id.lledit, "field 'lledit'", RelativeLayout.class);
    lleditClick = lledit;
    lledit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llshare is bound only as a field, with no listener. The share click is wired through
    // img_share further down.
    target.llshare = Utils.findRequiredViewAsType(source, R.id.llshare, "field 'llshare'", RelativeLayout.class);
    View llre;
    llre = Utils.findRequiredView(source, R.id.llre, "field 'llre' and method 'onClick'");
    target.llre = Utils.castView(llre, R.id.llre, "field 'llre'", RelativeLayout.class);
    llreClick = llre;
    llre.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_re_num is display-only and needs no kept reference.
    target.tv_re_num = Utils.findRequiredViewAsType(source, R.id.tv_re_num, "field 'tv_re_num'", TextView.class);
    View tv_again;
    tv_again = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onClick'");
    target.tv_again = Utils.castView(tv_again, R.id.tv_again, "field 'tv_again'", TextView.class);
    tvAgainClick = tv_again;
    tv_again.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View tv_dele;
    tv_dele = Utils.findRequiredView(source, R.id.tv_dele, "field 'tv_dele' and method 'onClick'");
    target.tv_dele = Utils.castView(tv_dele, R.id.tv_dele, "field 'tv_dele'", TextView.class);
    tvDeleClick = tv_dele;
    tv_dele.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_bottom_btns is a plain container field. Nothing here registers clicks on it.
    target.layout_bottom_btns = Utils.findRequiredViewAsType(source, R.id.layout_bottom_btns, "field 'layout_bottom_btns'", LinearLayout.class);
    View btn_invoice;
    btn_invoice = Utils.findRequiredView(source, R.id.btn_invoice, "field 'btn_invoice' and method 'onClick'");
    target.btn_invoice = Utils.castView(btn_invoice, R.id.btn_invoice, "field 'btn_invoice'", TextView.class);
    btnInvoiceClick = btn_invoice;
    // btn_invoice reaches the same onClick as every other control. Adding a control means a new
    // kept field, a listener here and a matching detach in unbind.
    btn_invoice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The floating HomeFloatView is bound as a field only. This binding sets no click handling on
    // it.
    target.imgFloatShare = Utils.findRequiredViewAsType(source, R.id.imgFloatShare, "field 'imgFloatShare'", HomeFloatView.class);
    View btn_back;
    btn_back = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackClick = btn_back;
    btn_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View img_share;
    // img_share is click-only, so only the kept reference and the listener refer to it.
    img_share = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShareClick = img_share;
    img_share.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
