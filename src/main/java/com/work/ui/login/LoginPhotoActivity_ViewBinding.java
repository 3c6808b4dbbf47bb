/*
 * Binds the phone-login screen to a LoginPhotoActivity: the two text inputs become typed fields,
 * the code text and selector image become fields and click sources, and four more views get click
 * handlers only. Every handler passes the clicked view to the activity's single onClick(View). The
 * binding keeps each clickable view so unbind can clear its listener, and unbind nulls the
 * activity's fields, so the activity must not use them afterwards.
 */
package com.work.ui.login;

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

public class LoginPhotoActivity_ViewBinding implements Unbinder {
  private LoginPhotoActivity target;

  private View tvCodeView;

  private View imgSelect1View;

  private View btnBackView;

  private View tvLoginView;

  private View tvAbout1View;

  private View tvAbout2View;

  @UiThread
  public LoginPhotoActivity_ViewBinding(LoginPhotoActivity target) {
    // Searches from the window's decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhotoActivity_ViewBinding(final LoginPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; a missing id or a view that is not an
    // EditText throws, naming this field.
    target.et_photo = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'et_photo'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_code is both a field and a click source, so the view is found once, cast into the field,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select1, "field 'img_select1' and method 'onClick'");
    target.img_select1 = Utils.castView(view, R.id.img_select1, "field 'img_select1'", ImageView.class);
    imgSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the views are click sources only, kept in binding fields solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about1, "method 'onClick'");
    tvAbout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about2, "method 'onClick'");
    tvAbout2View = view;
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
    LoginPhotoActivity target = this.target;
    // The target is nulled on the next line, so this check fails on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.et_photo = null;
    target.et_code = null;
    target.tv_code = null;
    target.img_select1 = null;

    // Detaching each listener releases the activity captured by the anonymous listener classes.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    imgSelect1View.setOnClickListener(null);
    imgSelect1View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvAbout1View.setOnClickListener(null);
    tvAbout1View = null;
    tvAbout2View.setOnClickListener(null);
    tvAbout2View = null;
  }
}
