/*
 * Binds a SignatureActivity. It stores the SignatureView found at R.id.signatureView and sends
 * debounced taps on R.id.btn to the activity's onClick(View). unbind() nulls the field and
 * detaches the listener, and a second call throws.
 */
package com.work.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.ui.mine.components.SignatureView;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  private View btn;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // Decor view as root means setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // Throws unless the view exists and is a SignatureView.
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signatureView, "field 'signatureView'", SignatureView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btn = view;
    // Debouncing drops taps that follow too closely on the first, so onClick runs once per burst.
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
    SignatureActivity target = this.target;
    // Detects a repeated unbind through the nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureView = null;

    // Releases the activity reference held by the anonymous listener.
    btn.setOnClickListener(null);
    btn = null;
  }
}
