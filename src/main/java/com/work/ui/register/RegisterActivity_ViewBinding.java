/*
 * Binds the registration form's twelve fields on RegisterActivity and wires six click sources to
 * its onClick. The constructor looks up each id under the source root, failing fast on a missing
 * or mistyped view, and stores the clickable views privately. unbind nulls the activity fields,
 * then detaches each listener. The activity must call unbind at most once, after binding.
 */
package com.work.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These six references exist for unbind. btn_back, layout_head, layout_address and tv_submit are
   * held nowhere else once bound.
   */
  private View btnCodeView;

  private View btnPhotoAddView;

  private View btnBackView;

  private View layoutHeadView;

  private View layoutAddressView;

  private View tvSubmitView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view covers the whole window, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout throws IllegalStateException naming the field. This
    // constructor succeeds only when all twelve field views exist with compatible classes.
    target.imghead = Utils.findRequiredViewAsType(source, R.id.imghead, "field 'imghead'", ImageView.class);
    target.tv_logo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tv_logo'", TextView.class);
    target.rlName_qy = Utils.findRequiredViewAsType(source, R.id.rlName_qy, "field 'rlName_qy'", RelativeLayout.class);
    target.et_name_qy = Utils.findRequiredViewAsType(source, R.id.et_name_qy, "field 'et_name_qy'", EditText.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // et_photo is typed as TextView here, so an EditText or any other TextView subclass in the
    // layout passes the cast.
    target.et_photo = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'et_photo'", TextView.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Fields that are also click targets are fetched untyped first, cast for the field, then given
    // a listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
    btnCodeView = view;
    // Every listener forwards to the same onClick, so the activity has to tell the six sources
    // apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_photo_add, "field 'btn_photo_add' and method 'onClick'");
    target.btn_photo_add = Utils.castView(view, R.id.btn_photo_add, "field 'btn_photo_add'", TextView.class);
    btnPhotoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'onClick'");
    layoutHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClick'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    RegisterActivity target = this.target;
    // A second call fails here, because the first call cleared this.target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imghead = null;
    target.tv_logo = null;
    target.rlName_qy = null;
    target.et_name_qy = null;
    target.tv_name = null;
    target.et_name = null;
    target.et_photo = null;
    target.et_mail = null;
    target.et_code = null;
    target.btn_code = null;
    target.tv_address = null;
    target.btn_photo_add = null;

    // Listener removal uses the saved views rather than the activity fields. Those fields were
    // just nulled above and never held four of these views.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnPhotoAddView.setOnClickListener(null);
    btnPhotoAddView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    layoutHeadView.setOnClickListener(null);
    layoutHeadView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
