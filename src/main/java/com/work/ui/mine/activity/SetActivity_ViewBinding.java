/*
 * Wires a SetActivity to its layout. It looks up the R.id.tv_updata text view and stores it on the
 * activity, then gives each of seven views a debounced click listener. Every listener calls the
 * activity's single onClick(View), so that method must tell the views apart by id. The constructor
 * runs on the UI thread once the layout exists, and unbind() reverses all of it and may be called
 * only once.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind(), which is how a second unbind is detected.
   */
  private SetActivity target;

  /**
   * Each clickable view is kept only so unbind() can detach its listener.
   */
  private View btnBack;

  private View layoutAddress;

  private View layoutAbout;

  private View layoutUpdata;

  private View tvLogin;

  private View layoutXy;

  private View layoutYs;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.tv_updata is missing or is not a TextView; the quoted text names the field in
    // that error.
    target.tv_updata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tv_updata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // The debouncing listener drops taps that come in quick succession, and doClick gets the
    // tapped view. The anonymous class keeps a reference to target until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClick'");
    layoutAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClick'");
    layoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_updata, "method 'onClick'");
    layoutUpdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_xy, "method 'onClick'");
    layoutXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ys, "method 'onClick'");
    layoutYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SetActivity target = this.target;
    // On a second call target is already null, so this throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on any later call.
    this.target = null;

    target.tv_updata = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // listener.
    btnBack.setOnClickListener(null);
    btnBack = null;
    layoutAddress.setOnClickListener(null);
    layoutAddress = null;
    layoutAbout.setOnClickListener(null);
    layoutAbout = null;
    layoutUpdata.setOnClickListener(null);
    layoutUpdata = null;
    tvLogin.setOnClickListener(null);
    tvLogin = null;
    layoutXy.setOnClickListener(null);
    layoutXy = null;
    layoutYs.setOnClickListener(null);
    layoutYs = null;
  }
}
