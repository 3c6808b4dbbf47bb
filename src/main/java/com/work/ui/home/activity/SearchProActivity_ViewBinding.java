/*
 * Binds SearchProActivity's search screen by filling ten activity fields from the view tree passed
 * in. These are the search input, the exit and delete controls, three RecyclerViews, two
 * LinearLayout sections, a tab indicator and a ViewPager. Three views (tv_exit, deleteContentImg
 * and img_clear_h) also get debounced click listeners that all call the activity's one
 * onClick(View), so only the View argument tells the clicks apart. unbind() nulls every field it
 * set and removes those listeners, leaving the activity with no references into the layout.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.indicator.TabPageIndicator;

public class SearchProActivity_ViewBinding implements Unbinder {
  private SearchProActivity target;

  private View tvExitView;

  private View deleteContentImgView;

  private View imgClearHView;

  @UiThread
  public SearchProActivity_ViewBinding(SearchProActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProActivity_ViewBinding(final SearchProActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the description names both so a
    // missing tv_exit reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClick'");
    // castView checks that the found view really is a TextView and otherwise throws
    // IllegalStateException naming the field.
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchInputEditxt = Utils.findRequiredViewAsType(source, R.id.searchInputEditxt, "field 'searchInputEditxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteContentImg, "field 'deleteContentImg' and method 'onClick'");
    target.deleteContentImg = Utils.castView(view, R.id.deleteContentImg, "field 'deleteContentImg'", ImageView.class);
    deleteContentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_dajia = Utils.findRequiredViewAsType(source, R.id.rl_dajia, "field 'rl_dajia'", LinearLayout.class);
    target.recycler_dajia = Utils.findRequiredViewAsType(source, R.id.recycler_dajia, "field 'recycler_dajia'", RecyclerView.class);
    target.recycler_history = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recycler_history'", RecyclerView.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", LinearLayout.class);
    target.recycler_hot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'recycler_hot'", RecyclerView.class);
    // The field called indicator is bound to the layout id indicator1, so renaming either side
    // means changing this line.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator'", TabPageIndicator.class);
    // Likewise the viewPager field reads the id viewpage, not a matching name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
    // img_clear_h has only a listener and no activity field, so this binding holds its view solely
    // to detach it in unbind().
    view = Utils.findRequiredView(source, R.id.img_clear_h, "method 'onClick'");
    imgClearHView = view;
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
    SearchProActivity target = this.target;
    // Clearing this.target before anything else makes any repeat call fail here instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_exit = null;
    target.searchInputEditxt = null;
    target.deleteContentImg = null;
    target.rl_dajia = null;
    target.recycler_dajia = null;
    target.recycler_history = null;
    target.rl_history = null;
    target.recycler_hot = null;
    target.indicator = null;
    target.viewPager = null;

    // The fields were nulled above, but tvExitView and deleteContentImgView still hold the same
    // views, so their listeners can still be detached.
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    deleteContentImgView.setOnClickListener(null);
    deleteContentImgView = null;
    imgClearHView.setOnClickListener(null);
    imgClearHView = null;
  }
}
