/*
 * Wires ShareActivity to its layout. The llcrad LinearLayout, the tv_code label and a WebView are
 * stored in activity fields. Six views (back, save, share, copy, btn_fencheng and btn_card_edit)
 * get debounced listeners that all forward to the activity's onClick(View). Each clickable view is
 * kept in its own field here only so unbind() can detach its listener later. unbind() clears the
 * three activity fields, removes all six listeners and refuses to run a second time.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View btnBackView;

  private View llSaveView;

  private View llShareView;

  private View llCopyView;

  private View btnFenchengView;

  private View btnCardEditView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Binds against the window's decor view, so the views may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    target.llcrad = Utils.findRequiredViewAsType(source, R.id.llcrad, "field 'llcrad'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    // DebouncingOnClickListener drops any click that arrives before the main thread runs the
    // re-enable step posted by the last accepted click. That guard is shared by every such
    // listener, so a fast tap on save and then share delivers only the save.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onClick'");
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fencheng, "method 'onClick'");
    btnFenchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Any button bound this way reaches the same onClick(View), with only the view to identify it.
    view = Utils.findRequiredView(source, R.id.btn_card_edit, "method 'onClick'");
    btnCardEditView = view;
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
    ShareActivity target = this.target;
    // A repeat unbind() throws here, before any listener or field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llcrad = null;
    target.tv_code = null;
    target.webView = null;

    // Removing each listener drops the anonymous class, which captures target, from the view.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    btnFenchengView.setOnClickListener(null);
    btnFenchengView = null;
    btnCardEditView.setOnClickListener(null);
    btnCardEditView = null;
  }
}
