/*
 * Binds views from the activity's layout to fields of CertificationPersonActivity and sends every
 * bound click to its onClick method. The constructor looks up each id under a root view, casts it
 * to the field's type and attaches a debouncing listener. unbind undoes both steps. The binding
 * must be built after the layout is in the window. unbind may run only once, because the target
 * reference doubles as the bound flag.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class CertificationPersonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
   */
  private CertificationPersonActivity target;

  /**
   * Same object as target.img_id_card, kept here so unbind can still detach its listener after
   * clearing the target's field.
   */
  private View imgIdCardView;
  private View imgIdCardConverseView;
  /**
   * For btn_back, tv_certificate and tv_creater no target field is assigned, so these binding
   * fields are the only handles unbind has on them.
   */
  private View btnBackView;
  private View tvCertificateView;
  private View tvCreaterView;

  @UiThread
  public CertificationPersonActivity_ViewBinding(CertificationPersonActivity target) {
    // Searches from the window's decor view, so the content layout must already be set or every
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationPersonActivity_ViewBinding(final CertificationPersonActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so a layout without img_id_card fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_id_card, "field 'img_id_card' and method 'onClick'");
    // castView throws with the field description if the view found is not an ImageView.
    target.img_id_card = Utils.castView(view, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    imgIdCardView = view;
    // DebouncingOnClickListener ignores a click arriving before the re-enable posted after the
    // previous click has run, shared across all such listeners, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, letting one onClick serve all five clickable views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_converse, "field 'img_id_card_converse' and method 'onClick'");
    target.img_id_card_converse = Utils.castView(view, R.id.img_id_card_converse, "field 'img_id_card_converse'", ImageView.class);
    imgIdCardConverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    // Cast to EditText, so the layout element with this id must be an EditText or subclass, or
    // construction throws.
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", EditText.class);
    target.im_certificate = Utils.findRequiredViewAsType(source, R.id.im_certificate, "field 'im_certificate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certificate, "method 'onClick'");
    tvCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_creater, "method 'onClick'");
    tvCreaterView = view;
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
    CertificationPersonActivity target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // already cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they do not outlive the binding.
    target.img_id_card = null;
    target.img_id_card_converse = null;
    target.tv_name = null;
    target.tv_card = null;
    target.tv_photo = null;
    target.im_certificate = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // back to the activity.
    imgIdCardView.setOnClickListener(null);
    imgIdCardView = null;
    imgIdCardConverseView.setOnClickListener(null);
    imgIdCardConverseView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvCertificateView.setOnClickListener(null);
    tvCertificateView = null;
    tvCreaterView.setOnClickListener(null);
    tvCreaterView = null;
  }
}
