/*
 * Connects the views of a WorkOutMapActivity's layout to the activity's fields and sends clicks on
 * ten of them to its single onClick(View). The constructor looks each view up by resource id under
 * a root view and stores it on the target. For clickable views it also keeps a private reference
 * and installs a debouncing listener. unbind() reverses this: it drops the target, clears its view
 * fields, then detaches every listener it installed. The activity's content view must be set
 * before binding, and unbind() may run only once per binding.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.work.ui.order.components.OrderItemView;

public class WorkOutMapActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which is also how a second
   * unbind() call is detected.
   */
  private WorkOutMapActivity target;

  /**
   * Each ...Click field holds the view a listener was put on, so unbind() can remove exactly those
   * listeners after the target's own fields are cleared.
   */
  private View llmanClick;

  private View llmapClick;

  private View lldeleClick;

  private View llshareClick;

  private View llcardClick;

  private View lltoushuClick;

  private View llpingjiaClick;

  private View llcompleteClick;

  private View btnInvoiceClick;

  private View btnBackClick;

  /**
   * Binds against the activity's whole window by using its decor view as the search root. The
   * content view must already be set or the required lookups below throw.
   */
  @UiThread
  public WorkOutMapActivity_ViewBinding(WorkOutMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the search root explicitly. Every lookup here is required: a missing id or a view of the
   * wrong class throws IllegalStateException, and the quoted description string names the field in
   * that message.
   */
  @UiThread
  public WorkOutMapActivity_ViewBinding(final WorkOutMapActivity target, View source) {
    this.target = target;

    // Field-only bindings look the view up and type-check it in one call. The description string
    // is used only in the exception message.
    target.orderItemView = Utils.findRequiredViewAsType(source, R.id.orderItemView, "field 'orderItemView'", OrderItemView.class);
    target.tv_card_status = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tv_card_status'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    // Views that are both fields and click targets are fetched untyped first, so the same
    // reference can be cast for the field and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.llman, "field 'llman' and method 'onClick'");
    target.llman = Utils.castView(view, R.id.llman, "field 'llman'", RelativeLayout.class);
    llmanClick = view;
    // The debouncing listener drops a click that arrives while an earlier click's reset is still
    // pending on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All bound clicks share one handler. It receives the clicked view and must tell the
        // buttons apart from that view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llmap, "field 'llmap' and method 'onClick'");
    target.llmap = Utils.castView(view, R.id.llmap, "field 'llmap'", RelativeLayout.class);
    llmapClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lldele, "field 'lldele' and method 'onClick'");
    target.lldele = Utils.castView(view, R.id.lldele, "field 'lldele'", RelativeLayout.class);
    lldeleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llshare, "field 'llshare' and method 'onClick'");
    target.llshare = Utils.castView(view, R.id.llshare, "field 'llshare'", RelativeLayout.class);
    llshareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llcard, "field 'llcard' and method 'onClick'");
    target.llcard = Utils.castView(view, R.id.llcard, "field 'llcard'", RelativeLayout.class);
    llcardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_card sits between clickable rows but is bound as a field only, so nothing about it needs
    // undoing beyond nulling the field.
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lltoushu, "field 'lltoushu' and method 'onClick'");
    target.lltoushu = Utils.castView(view, R.id.lltoushu, "field 'lltoushu'", RelativeLayout.class);
    lltoushuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_toushu = Utils.findRequiredViewAsType(source, R.id.tv_toushu, "field 'tv_toushu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llpingjia, "field 'llpingjia' and method 'onClick'");
    target.llpingjia = Utils.castView(view, R.id.llpingjia, "field 'llpingjia'", RelativeLayout.class);
    llpingjiaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tv_pingjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llcomplete, "field 'llcomplete' and method 'onClick'");
    target.llcomplete = Utils.castView(view, R.id.llcomplete, "field 'llcomplete'", RelativeLayout.class);
    llcompleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_tuandui = Utils.findRequiredViewAsType(source, R.id.ll_tuandui, "field 'll_tuandui'", LinearLayout.class);
    target.imgman = Utils.findRequiredViewAsType(source, R.id.imgman, "field 'imgman'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice, "field 'btn_invoice' and method 'onClick'");
    target.btn_invoice = Utils.castView(view, R.id.btn_invoice, "field 'btn_invoice'", TextView.class);
    btnInvoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_bottom_btns = Utils.findRequiredViewAsType(source, R.id.layout_bottom_btns, "field 'layout_bottom_btns'", LinearLayout.class);
    // The back button is bound for clicks only; no field on the activity receives it. unbind()
    // therefore has no field to clear for it but still removes its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run once per binding. A second call finds target null and throws instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkOutMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the check above catches a repeated call even if this call
    // stops partway.
    this.target = null;

    // Clears exactly the fields the constructor assigned, so the activity holds no bound views
    // afterwards.
    target.orderItemView = null;
    target.tv_card_status = null;
    target.recycler = null;
    target.tv_man = null;
    target.llman = null;
    target.llmap = null;
    target.lldele = null;
    target.llshare = null;
    target.llcard = null;
    target.tv_card = null;
    target.lltoushu = null;
    target.tv_toushu = null;
    target.llpingjia = null;
    target.tv_pingjia = null;
    target.llcomplete = null;
    target.ll_tuandui = null;
    target.imgman = null;
    target.btn_invoice = null;
    target.layout_bottom_btns = null;

    // Each anonymous listener captures the activity. If a listener were left in place, a view
    // still holding it would keep the activity reachable.
    llmanClick.setOnClickListener(null);
    llmanClick = null;
    llmapClick.setOnClickListener(null);
    llmapClick = null;
    lldeleClick.setOnClickListener(null);
    lldeleClick = null;
    llshareClick.setOnClickListener(null);
    llshareClick = null;
    llcardClick.setOnClickListener(null);
    llcardClick = null;
    lltoushuClick.setOnClickListener(null);
    lltoushuClick = null;
    llpingjiaClick.setOnClickListener(null);
    llpingjiaClick = null;
    llcompleteClick.setOnClickListener(null);
    llcompleteClick = null;
    btnInvoiceClick.setOnClickListener(null);
    btnInvoiceClick = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
  }
}
