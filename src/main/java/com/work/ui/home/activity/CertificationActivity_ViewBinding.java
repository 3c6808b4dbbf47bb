/*
 * Connects a CertificationActivity to its layout. The constructor stores five TextViews and a
 * RecyclerView on the activity, then gives the back, tv_creater and tv_ok views debounced click
 * listeners that all forward to the activity's onClick. The three clickable views are held here so
 * unbind can remove their listeners, and unbind throws if called a second time.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View view7f0a009b;

  private View view7f0a0638;

  private View view7f0a06b9;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_license_num = Utils.findRequiredViewAsType(source, R.id.tv_license_num, "field 'tv_license_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // Must be a RecyclerView; any other view type at this id throws here, before the click
    // listeners are set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_creater is bound for clicks only and is not stored on the activity, so the activity sees
    // it only as the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_creater, "method 'onClick'");
    view7f0a0638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view7f0a06b9 = view;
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
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat call is caught by the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_company_name = null;
    target.tv_license_num = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.recyclerView = null;

    // Removing each listener releases the activity captured by that anonymous listener; nulling
    // the field then releases the view from this binding.
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a0638.setOnClickListener(null);
    view7f0a0638 = null;
    view7f0a06b9.setOnClickListener(null);
    view7f0a06b9 = null;
  }
}
