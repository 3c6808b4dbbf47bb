/*
 * Links TeamOrderActivity's tab indicator and pager fields to its layout and routes btn_back
 * clicks to the activity's onClick. The constructor finds the views by id inside a source view and
 * assigns them, while unbind nulls them again and removes the listener. unbind may run only once.
 */
package com.work.ui.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.indicator.TabPageIndicator;

public class TeamOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state makes a repeated unbind throw.
   */
  private TeamOrderActivity target;

  private View btnBackView;

  @UiThread
  public TeamOrderActivity_ViewBinding(TeamOrderActivity target) {
    // The decor view covers the whole window, so the lookups below search every view in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOrderActivity_ViewBinding(final TeamOrderActivity target, View source) {
    this.target = target;

    // The field indicator reads from the id indicator1 and viewPager from viewPager1, so the names
    // differ from the ids.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debounced, so a quick double tap on back reaches onClick once.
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
    TeamOrderActivity target = this.target;
    // Stops a second unbind before it dereferences the already cleared btnBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
