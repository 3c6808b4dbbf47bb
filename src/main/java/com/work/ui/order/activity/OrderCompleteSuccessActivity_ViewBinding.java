/*
 * Binds OrderCompleteSuccessActivity's three info text views and three clickable controls
 * (tv_down, back and ok) to its layout with ButterKnife. Every click goes through debouncing
 * listeners to the activity's single onClick. unbind clears the fields and listeners and can run
 * only once.
 */
package com.work.ui.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class OrderCompleteSuccessActivity_ViewBinding implements Unbinder {
  private OrderCompleteSuccessActivity target;

  private View tvDownClick;

  private View btnBackClick;

  private View tvOkClick;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public OrderCompleteSuccessActivity_ViewBinding(OrderCompleteSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  public void unbind() {
    OrderCompleteSuccessActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_trade_no = null;
    target.tv_pay_fasnhi = null;
    target.tv_trade_time = null;
    target.tv_down = null;

    // Detaching the listeners releases the activity captured by each one. btn_back and tv_ok have
    // no activity field, so these kept references are the only way to reach them.
    tvDownClick.setOnClickListener(null);
    tvDownClick = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    tvOkClick.setOnClickListener(null);
    tvOkClick = null;
  }

  /**
   * Any missing id or wrong view class makes the lookups below throw IllegalStateException, naming
   * the quoted field.
   */
  @UiThread
  public OrderCompleteSuccessActivity_ViewBinding(final OrderCompleteSuccessActivity target,
      View source) {
    this.target = target;

    target.tv_trade_no = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tv_trade_no'", TextView.class);
    target.tv_pay_fasnhi = Utils.findRequiredViewAsType(source, R.id.tv_pay_fasnhi, "field 'tv_pay_fasnhi'", TextView.class);
    target.tv_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tv_trade_time'", TextView.class);
    View tv_down;
    // tv_down is both a field and a click target, so one lookup feeds the cast field, the kept
    // reference and the listener.
    tv_down = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onClick'");
    target.tv_down = Utils.castView(tv_down, R.id.tv_down, "field 'tv_down'", TextView.class);
    tvDownClick = tv_down;
    tv_down.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View btn_back;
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
  }
}
