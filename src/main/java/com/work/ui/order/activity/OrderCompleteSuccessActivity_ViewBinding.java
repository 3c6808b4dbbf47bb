package com.work.ui.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.b_2;
import c.c_2;

import com.work.R;

/**
 * Binds OrderCompleteSuccessActivity: three text fields, plus tv_down, btn_back and tv_ok, whose
 * clicks all reach the single onClick.
 */
public class OrderCompleteSuccessActivity_ViewBinding implements Unbinder {
  private OrderCompleteSuccessActivity target;

  private View tvDownClick;

  private View btnBackClick;

  private View tvOkClick;

  @UiThread
  public OrderCompleteSuccessActivity_ViewBinding(OrderCompleteSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Callable once: target is nulled first, so a repeat call throws IllegalStateException.
   */
  @CallSuper
  public void unbind() {
    OrderCompleteSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_trade_no = null;
    target.tv_pay_fasnhi = null;
    target.tv_trade_time = null;
    target.tv_down = null;

    // All three click fields are used without null checks, so the constructor must have set each
    // of them.
    tvDownClick.setOnClickListener(null);
    tvDownClick = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    tvOkClick.setOnClickListener(null);
    tvOkClick = null;
  }

  @UiThread
  public OrderCompleteSuccessActivity_ViewBinding(final OrderCompleteSuccessActivity target,
      View source) {
    this.target = target;

    target.tv_trade_no = c_2.c(source, R.id.tv_trade_no, "field 'tv_trade_no'", TextView.class);
    target.tv_pay_fasnhi = c_2.c(source, R.id.tv_pay_fasnhi, "field 'tv_pay_fasnhi'", TextView.class);
    target.tv_trade_time = c_2.c(source, R.id.tv_trade_time, "field 'tv_trade_time'", TextView.class);
    View tv_down;
    tv_down = c_2.b(source, R.id.tv_down, "field 'tv_down' and method 'onClick'");
    target.tv_down = c_2.a(tv_down, R.id.tv_down, "field 'tv_down'", TextView.class);
    tvDownClick = tv_down;
    tv_down.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    View btn_back;
    btn_back = c_2.b(source, R.id.btn_back, "method 'onClick'");
    btnBackClick = btn_back;
    btn_back.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    View tv_ok;
    tv_ok = c_2.b(source, R.id.tv_ok, "method 'onClick'");
    tvOkClick = tv_ok;
    tv_ok.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }
}
