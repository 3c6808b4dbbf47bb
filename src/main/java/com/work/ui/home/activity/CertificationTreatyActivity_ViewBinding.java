/*
 * Binds a paging view and three clickable views from the activity's layout to
 * CertificationTreatyActivity, routing each click to its single onClick method. The constructor
 * looks up each id under a root view and attaches debouncing listeners. unbind, allowed once,
 * clears the field and detaches those listeners.
 */
package com.work.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.ui.order.components.DirectionalViewPager;

public class CertificationTreatyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private CertificationTreatyActivity target;

  private View btnBackView;
  private View tvDownView;
  private View tvOkView;

  @UiThread
  public CertificationTreatyActivity_ViewBinding(CertificationTreatyActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationTreatyActivity_ViewBinding(final CertificationTreatyActivity target,
      View source) {
    this.target = target;

    View view;
    // Must be a DirectionalViewPager or subclass; a missing id or different type throws
    // IllegalStateException.
    target.remotePDFViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'remotePDFViewPager'", DirectionalViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debounced: a click that arrives before the re-enable from the previous click has run is
    // dropped, across all debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this onClick, which receives the clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "method 'onClick'");
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    CertificationTreatyActivity target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remotePDFViewPager = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
