/*
 * Connects a CertificationEnterActivity to its layout. Three image views are both stored on the
 * activity and made clickable, while the back button and tv_creater are clickable only. Every
 * click goes through a debounced listener to the activity's single onClick. Each clickable view is
 * kept in a field here so unbind can remove its listener after clearing the activity's image
 * fields.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class CertificationEnterActivity_ViewBinding implements Unbinder {
  private CertificationEnterActivity target;

  private View view7f0a0285;

  private View view7f0a0286;

  private View view7f0a02c5;

  private View view7f0a009b;

  private View view7f0a0638;

  @UiThread
  public CertificationEnterActivity_ViewBinding(CertificationEnterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationEnterActivity_ViewBinding(final CertificationEnterActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. findRequiredView checks that the view
    // exists, then castView checks that the same view is an ImageView, which is why the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.img_id_card, "field 'img_id_card' and method 'onClick'");
    target.img_id_card = Utils.castView(view, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    view7f0a0285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_converse, "field 'img_id_card_converse' and method 'onClick'");
    target.img_id_card_converse = Utils.castView(view, R.id.img_id_card_converse, "field 'img_id_card_converse'", ImageView.class);
    view7f0a0286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_zhizhao follows the same field-plus-click pattern as the two ID card images.
    view = Utils.findRequiredView(source, R.id.img_zhizhao, "field 'img_zhizhao' and method 'onClick'");
    target.img_zhizhao = Utils.castView(view, R.id.img_zhizhao, "field 'img_zhizhao'", ImageView.class);
    view7f0a02c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_creater, "method 'onClick'");
    view7f0a0638 = view;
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
    CertificationEnterActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_id_card = null;
    target.img_id_card_converse = null;
    target.img_zhizhao = null;

    // The image views were cleared on the activity above and lose their listeners here. Both steps
    // are needed because the listener holds the activity and the activity holds the view.
    view7f0a0285.setOnClickListener(null);
    view7f0a0285 = null;
    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
    view7f0a02c5.setOnClickListener(null);
    view7f0a02c5 = null;
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a0638.setOnClickListener(null);
    view7f0a0638 = null;
  }
}
