/*
 * Binds the login screen to a LoginActivity: the constructor finds six views under the given root,
 * stores the two selector images in the activity's fields, and sends clicks on all six to the
 * activity's single onClick(View) through debouncing listeners. The binding keeps its own
 * reference to each clickable view so unbind can detach the listeners later. unbind may run only
 * once; a second call throws.
 */
package com.work.ui.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imgSelect1View;

  private View imgSelect2View;

  private View tvLoginWeixinView;

  private View tvLoginPhotoView;

  private View tvAbout1View;

  private View tvAbout2View;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the id is absent, so a
    // layout without img_select1 stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_select1, "field 'img_select1' and method 'onClick'");
    target.img_select1 = Utils.castView(view, R.id.img_select1, "field 'img_select1'", ImageView.class);
    imgSelect1View = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select2, "field 'img_select2' and method 'onClick'");
    target.img_select2 = Utils.castView(view, R.id.img_select2, "field 'img_select2'", ImageView.class);
    imgSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views only need a click handler, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_login_weixin, "method 'onClick'");
    tvLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_photo, "method 'onClick'");
    tvLoginPhotoView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so that a repeat call fails the null check above.
    this.target = null;

    target.img_select1 = null;
    target.img_select2 = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which they
    // captured as a final parameter.
    imgSelect1View.setOnClickListener(null);
    imgSelect1View = null;
    imgSelect2View.setOnClickListener(null);
    imgSelect2View = null;
    tvLoginWeixinView.setOnClickListener(null);
    tvLoginWeixinView = null;
    tvLoginPhotoView.setOnClickListener(null);
    tvLoginPhotoView = null;
    tvAbout1View.setOnClickListener(null);
    tvAbout1View = null;
    tvAbout2View.setOnClickListener(null);
    tvAbout2View = null;
  }
}
