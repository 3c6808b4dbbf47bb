/*
 * Links ResultuploadActivity's text and container fields to its layout and sends clicks on five
 * views to its single onClick method. The constructor finds each view by id in a source view, and
 * a missing id or a wrong view type stops binding with an exception. Two of the clickable views,
 * tv_ok and tv_down, are also stored as fields, while btn_back, ll_p and ll_v are reachable only
 * through the view passed to onClick. unbind clears the six fields and all five listeners and
 * refuses a second call.
 */
package com.work.ui.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class ResultuploadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ResultuploadActivity target;

  /**
   * The five View fields exist only so unbind can detach the listeners; the activity never sees
   * them.
   */
  private View tvOkView;

  private View tvDownView;

  private View btnBackView;

  private View llPView;

  private View llVView;

  @UiThread
  public ResultuploadActivity_ViewBinding(ResultuploadActivity target) {
    // Uses the decor view so ids from the whole window are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultuploadActivity_ViewBinding(final ResultuploadActivity target, View source) {
    this.target = target;

    target.act_wrap = Utils.findRequiredViewAsType(source, R.id.act_wrap, "field 'act_wrap'", FrameLayout.class);
    View view;
    // Looked up as a plain View first, because the same instance serves both as a TextView field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    // castView throws if the layout's tv_ok is not a TextView.
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // Every listener calls the same onClick, so that method must branch on the id of p0 to know
    // which of the five views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields such as tv_work_id, tvMesg and tv_down_desc get no listener and are only read
    // or written by the activity.
    target.tv_work_id = Utils.findRequiredViewAsType(source, R.id.tv_work_id, "field 'tv_work_id'", TextView.class);
    target.tvMesg = Utils.findRequiredViewAsType(source, R.id.tvMesg, "field 'tvMesg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onClick'");
    target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_down_desc = Utils.findRequiredViewAsType(source, R.id.tv_down_desc, "field 'tv_down_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_p and ll_v are bound by id alone and typed as View, so any layout type with those ids
    // works.
    view = Utils.findRequiredView(source, R.id.ll_p, "method 'onClick'");
    llPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_v, "method 'onClick'");
    llVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultuploadActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_wrap = null;
    target.tv_ok = null;
    target.tv_work_id = null;
    target.tvMesg = null;
    target.tv_down = null;
    target.tv_down_desc = null;

    // Each clickable view is detached and released; skipping this would leave the listeners
    // holding the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llPView.setOnClickListener(null);
    llPView = null;
    llVView.setOnClickListener(null);
    llVView = null;
  }
}
