/*
 * Binds a ConfigInfoActivity's title TextView and WebView to its fields, and routes back-button
 * clicks to the activity's onClick. A missing or mistyped view makes the constructor throw.
 * unbind, allowed once, clears the fields and the listener.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class ConfigInfoActivity_ViewBinding implements Unbinder {
  private ConfigInfoActivity target;

  /**
   * The only click-bound view. It is stored solely so that unbind can remove its listener.
   */
  private View btnBackView;

  @UiThread
  public ConfigInfoActivity_ViewBinding(ConfigInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigInfoActivity_ViewBinding(final ConfigInfoActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The WebView is only referenced here. Nothing in this class loads or destroys it.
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
    ConfigInfoActivity target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webView = null;

    // Drops the anonymous listener, which captures target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
