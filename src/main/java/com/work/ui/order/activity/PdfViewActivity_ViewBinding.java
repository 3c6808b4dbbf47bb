/*
 * Connects PdfViewActivity's view fields and its click handler to the activity's layout, and later
 * undoes that link. The constructor looks up the root layout, the tv_down text and the
 * pdfViewPager pager inside a source view and writes them into the activity's fields. It routes
 * clicks on tv_down and btn_back to the activity's single onClick method. unbind reverses all of
 * this and may run only once per binding.
 */
package com.work.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.ui.order.components.DirectionalViewPager;

public class PdfViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private PdfViewActivity target;

  /**
   * Held only so unbind can remove the listener it installs; btnBackView serves the same purpose.
   */
  private View tvDownView;

  private View btnBackView;

  @UiThread
  public PdfViewActivity_ViewBinding(PdfViewActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfViewActivity_ViewBinding(final PdfViewActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'root'", LinearLayout.class);
    View view;
    // Fails with an exception naming the field and method if tv_down is missing, rather than
    // leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onClick'");
    target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
    tvDownView = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remotePDFViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'remotePDFViewPager'", DirectionalViewPager.class);
    // btn_back gets only a click handler and no field, so the activity tells it apart from tv_down
    // by the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    PdfViewActivity target = this.target;
    // A second unbind fails here instead of running into the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_down = null;
    target.remotePDFViewPager = null;

    // Clearing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it alive.
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
