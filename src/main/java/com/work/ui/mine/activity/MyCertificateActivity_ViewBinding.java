/*
 * Binds a MyCertificateActivity's partner and shareholder TextViews and its ImageView to fields.
 * Clicks on those two text views, the back view and tv_ok all go to one onClick. Lookups run
 * against a single root view and throw on any missing or mistyped id. unbind, allowed once, clears
 * the three fields and the four listeners.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class MyCertificateActivity_ViewBinding implements Unbinder {
  private MyCertificateActivity target;

  /**
   * One reference per clickable view, four in all. The back and ok views exist only here, and the
   * other two are also activity fields.
   */
  private View btnPartnerView;

  private View btnShareholderView;

  private View btnBackView;

  private View tvOkView;

  @UiThread
  public MyCertificateActivity_ViewBinding(MyCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertificateActivity_ViewBinding(final MyCertificateActivity target, View source) {
    this.target = target;

    View view;
    // The first lookup needs no prior field. The shared local view is reused for each click-bound
    // id in turn.
    view = Utils.findRequiredView(source, R.id.btn_partner, "field 'btn_partner' and method 'onClick'");
    target.btn_partner = Utils.castView(view, R.id.btn_partner, "field 'btn_partner'", TextView.class);
    btnPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shareholder, "field 'btn_shareholder' and method 'onClick'");
    target.btn_shareholder = Utils.castView(view, R.id.btn_shareholder, "field 'btn_shareholder'", TextView.class);
    btnShareholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This plain field lookup sits between the listener bindings. Its position does not matter,
    // because every lookup uses the same source view independently.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    // Looked up for its click alone, so no cast or field assignment is made.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertificateActivity target = this.target;
    // Rejects a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_partner = null;
    target.btn_shareholder = null;
    target.imgView = null;

    // Detaches all four listeners, in binding order, before dropping each reference.
    btnPartnerView.setOnClickListener(null);
    btnPartnerView = null;
    btnShareholderView.setOnClickListener(null);
    btnShareholderView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
