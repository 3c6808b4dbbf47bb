package com.work.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import c.b_2;
import c.c_2;

import com.work.R;
import com.work.components.indicator.TabPageIndicator;

/**
 * Binds TeamDynamicActivity's title, tab indicator, pager and fragment container.
 */
public class TeamDynamicActivity_ViewBinding implements Unbinder {
  private TeamDynamicActivity target;

  private View btnBack;

  @UiThread
  public TeamDynamicActivity_ViewBinding(TeamDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDynamicActivity_ViewBinding(final TeamDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = c_2.c(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // indicator and viewPager come from the ids indicator1 and viewPager1, so those numbered ids
    // must exist in this layout.
    target.indicator = c_2.c(source, R.id.indicator1, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = c_2.c(source, R.id.viewPager1, "field 'viewPager'", ViewPager.class);
    target.fragment_container = c_2.c(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
    view = c_2.b(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TeamDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are null after unbind, so any later access to them in the activity fails.
    target.tv_title = null;
    target.indicator = null;
    target.viewPager = null;
    target.fragment_container = null;

    // Removing the listener drops the captured activity reference.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
