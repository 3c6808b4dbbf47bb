/*
 * Binds WebActivity by placing a title TextView, a ProgressBar and a WebView in activity fields,
 * and by forwarding debounced back-button clicks to the activity's onClick(View). unbind() nulls
 * the three fields and detaches the listener, and it does nothing to the WebView beyond dropping
 * the activity's reference.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View btnBackView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field webProgress is bound to the id web_progress, so the field name and the id name
    // must be kept in step by hand.
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeat call into the exception above instead of a second
    // pass.
    this.target = null;

    target.tv_title = null;
    target.webProgress = null;
    target.webView = null;

    // Detaching the listener stops the back view from reaching the activity through the listener's
    // captured target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
