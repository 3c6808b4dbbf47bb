/*
 * Binds a title view, a web view and a back button from the activity's layout to
 * HelpDetilActivity, routing the button's clicks to its onClick. unbind, allowed once, clears the
 * fields and the listener.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class HelpDetilActivity_ViewBinding implements Unbinder {
  private HelpDetilActivity target;

  private View btnBackView;

  @UiThread
  public HelpDetilActivity_ViewBinding(HelpDetilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpDetilActivity_ViewBinding(final HelpDetilActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Requires the webView id to resolve to a WebView; otherwise IllegalStateException is thrown
    // during construction.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debounced listener: clicks arriving before the re-enable from a prior click has run are
    // dropped.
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
    HelpDetilActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webView = null;

    // The listener captures target, so clearing it removes the view's reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
