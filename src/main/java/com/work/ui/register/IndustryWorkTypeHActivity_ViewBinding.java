/*
 * Links IndustryWorkTypeHActivity's layout to its fields: three rows (ll_work1 to ll_work3) with
 * their texts tv_work1 to tv_work3, a container ll_work, a tip text, a confirm text and two
 * RecyclerViews. The constructor routes clicks on tv_ok, btn_back and the three images img_work1
 * to img_work3 to the single onClick, which must tell them apart by the view it gets. Every lookup
 * throws if an id is missing or its type does not match, so binding either completes fully or
 * fails. unbind clears the eleven fields and all five listeners and may run once.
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

public class IndustryWorkTypeHActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value makes a second unbind throw.
   */
  private IndustryWorkTypeHActivity target;

  /**
   * Only tvOkView also has a matching target field; the other four listener holders exist just so
   * unbind can detach them.
   */
  private View tvOkView;

  private View btnBackView;

  private View imgWork1View;

  private View imgWork2View;

  private View imgWork3View;

  @UiThread
  public IndustryWorkTypeHActivity_ViewBinding(IndustryWorkTypeHActivity target) {
    // Uses the window's decor view, so the search covers the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryWorkTypeHActivity_ViewBinding(final IndustryWorkTypeHActivity target, View source) {
    this.target = target;

    // The rows, their texts and the tip are plain fields with no listeners; the activity reads or
    // changes them itself.
    target.ll_work = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    target.ll_work1 = Utils.findRequiredViewAsType(source, R.id.ll_work1, "field 'll_work1'", LinearLayout.class);
    target.ll_work2 = Utils.findRequiredViewAsType(source, R.id.ll_work2, "field 'll_work2'", LinearLayout.class);
    target.ll_work3 = Utils.findRequiredViewAsType(source, R.id.ll_work3, "field 'll_work3'", LinearLayout.class);
    target.tv_work1 = Utils.findRequiredViewAsType(source, R.id.tv_work1, "field 'tv_work1'", TextView.class);
    target.tv_work2 = Utils.findRequiredViewAsType(source, R.id.tv_work2, "field 'tv_work2'", TextView.class);
    target.tv_work3 = Utils.findRequiredViewAsType(source, R.id.tv_work3, "field 'tv_work3'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    View view;
    // Found as a plain View first so one instance serves both the tv_ok field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    // castView fails if the layout's tv_ok is not a TextView.
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // Debounced, so a double tap on confirm calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lists must be RecyclerViews; a different widget under these ids throws at bind time.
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
    // The three images are bound by id only and typed as View, so onClick must compare the clicked
    // view's id with img_work1, img_work2 and img_work3 to know which was tapped.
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
    IndustryWorkTypeHActivity target = this.target;
    // Throws instead of repeating the teardown on already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity still exists.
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

    // Each of the five listeners is removed before its holder is nulled, so no view keeps a
    // reference to the activity.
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
