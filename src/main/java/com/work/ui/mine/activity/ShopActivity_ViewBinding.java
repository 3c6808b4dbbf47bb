/*
 * Binds a ShopActivity. It stores the R.id.llshop LinearLayout on the activity and sends debounced
 * back-button taps to the activity's onClick(View), and unbind() clears both once.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  private View btnBack;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // The lookup root is the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a LinearLayout; the quoted text names the field in
    // the message.
    target.llshop = Utils.findRequiredViewAsType(source, R.id.llshop, "field 'llshop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // Debounced, so rapid repeated taps on back reach onClick only once.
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
    ShopActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llshop = null;

    // Detaching the listener releases the activity it captured.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
