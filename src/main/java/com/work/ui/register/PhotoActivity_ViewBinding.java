/*
 * Binds PhotoActivity's code button and two text inputs, and sends clicks on the code button, the
 * back button and tv_ok to the activity's onClick. The constructor does the lookups and listener
 * wiring; unbind reverses both and may run once.
 */
package com.work.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View btnCodeView;

  private View btnBackView;

  private View tvOkView;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // This searches from the decor view, so it belongs after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // btn_code is fetched untyped so the same view can become the TextView field and also carry
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_photo = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'et_photo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_ok here is only a click source; its view is held in tvOkView alone, not on the activity.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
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
    PhotoActivity target = this.target;
    // This guards against a double unbind: the first call nulls this.target, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_code = null;
    target.et_code = null;
    target.et_photo = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
