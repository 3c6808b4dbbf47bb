/*
 * Binds the industry work-type screen's views to fields of IndustryWorkTypeVActivity and routes
 * clicks on five views to its single onClick method. The constructor looks up every required id
 * under a root view, assigns typed references onto the activity, and keeps private references to
 * the clickable views. unbind later clears the activity fields and detaches those listeners, so it
 * must follow construction and may run only once.
 */
package com.work.ui.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class IndustryWorkTypeVActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null value marks the binding as already released.
   */
  private IndustryWorkTypeVActivity target;

  /**
   * These fields exist only so unbind can detach listeners. btn_back and the three image views
   * have no activity field, so these private fields are their only references here.
   */
  private View tvOkView;

  private View btnBackView;

  private View imgWork1View;

  private View imgWork2View;

  private View imgWork3View;

  @UiThread
  public IndustryWorkTypeVActivity_ViewBinding(IndustryWorkTypeVActivity target) {
    // This uses the window's decor view as the search root, so the content view must already be
    // set; otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryWorkTypeVActivity_ViewBinding(final IndustryWorkTypeVActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException when the id is absent, and also
    // fails when the view is not of the given class. A layout change therefore surfaces at bind
    // time rather than as a later null field.
    target.ll_work = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    target.ll_work1 = Utils.findRequiredViewAsType(source, R.id.ll_work1, "field 'll_work1'", LinearLayout.class);
    target.ll_work2 = Utils.findRequiredViewAsType(source, R.id.ll_work2, "field 'll_work2'", LinearLayout.class);
    target.ll_work3 = Utils.findRequiredViewAsType(source, R.id.ll_work3, "field 'll_work3'", LinearLayout.class);
    target.tv_work1 = Utils.findRequiredViewAsType(source, R.id.tv_work1, "field 'tv_work1'", TextView.class);
    target.tv_work2 = Utils.findRequiredViewAsType(source, R.id.tv_work2, "field 'tv_work2'", TextView.class);
    target.tv_work3 = Utils.findRequiredViewAsType(source, R.id.tv_work3, "field 'tv_work3'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // tv_ok is both a field and a click source, so the untyped view is fetched once. It is then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick
    // forwards the clicked view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_work1, "method 'onClick'");
    imgWork1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_work2, "method 'onClick'");
    imgWork2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_work3, "method 'onClick'");
    imgWork3View = view;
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
    IndustryWorkTypeVActivity target = this.target;
    // A second call throws here, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_work = null;
    target.ll_work1 = null;
    target.ll_work2 = null;
    target.ll_work3 = null;
    target.tv_work1 = null;
    target.tv_work2 = null;
    target.tv_work3 = null;
    target.tv_tip = null;
    target.tv_ok = null;
    target.recycler1 = null;
    target.recycler2 = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, which
    // would otherwise stay reachable from the view.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgWork1View.setOnClickListener(null);
    imgWork1View = null;
    imgWork2View.setOnClickListener(null);
    imgWork2View = null;
    imgWork3View.setOnClickListener(null);
    imgWork3View = null;
  }
}
