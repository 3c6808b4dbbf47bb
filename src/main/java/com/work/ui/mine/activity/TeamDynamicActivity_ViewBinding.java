/*
 * Binds a TeamDynamicActivity. A title text view, a TabPageIndicator, a ViewPager and a
 * FrameLayout container are stored on the activity, and the back button's debounced taps go to
 * onClick(View). unbind() nulls all four fields and detaches the listener, and a second call
 * throws.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.indicator.TabPageIndicator;

public class TeamDynamicActivity_ViewBinding implements Unbinder {
  private TeamDynamicActivity target;

  private View btnBack;

  @UiThread
  public TeamDynamicActivity_ViewBinding(TeamDynamicActivity target) {
    // Lookups start from the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDynamicActivity_ViewBinding(final TeamDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The indicator comes from R.id.indicator1 and the pager from R.id.viewPager1, so the layout
    // must use exactly those ids.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'viewPager'", ViewPager.class);
    // Required too: binding fails if the layout has no FrameLayout with this id.
    target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // The listener captures target and forwards the tapped view to onClick.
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
    TeamDynamicActivity target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.indicator = null;
    target.viewPager = null;
    target.fragment_container = null;

    // Removes the listener so the back button no longer refers to the activity.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
