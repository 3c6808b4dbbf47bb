/*
 * Binds the views of SearchActivity's layout into its fields and routes the clicks of ten views to
 * SearchActivity.onClick. The constructor looks each view up by id, failing if one is absent or of
 * the wrong type, and keeps a private reference to every view that got a listener; unbind then
 * clears the activity's fields, detaches those listeners and drops the references. The
 * one-argument constructor searches the window's decor view, so it finds the views only once
 * setContentView has run, the order onCreate keeps.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SearchActivity target;

  /**
   * These view fields hold each listened view only so that unbind can remove its listener later.
   */
  private View view7f0904f1;

  private View view7f0900ee;

  private View view7f090545;

  private View view7f090546;

  private View view7f090547;

  private View view7f090548;

  private View view7f0904ca;

  private View view7f09052b;

  private View view7f09053d;

  private View view7f0901a3;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view has
    // another type; the description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClick'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    view7f0904f1 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // Views without a click method, like the search box, are looked up and cast in one step.
    target.searchInputEditxt = Utils.findRequiredViewAsType(source, R.id.searchInputEditxt, "field 'searchInputEditxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteContentImg, "field 'deleteContentImg' and method 'onClick'");
    target.deleteContentImg = Utils.castView(view, R.id.deleteContentImg, "field 'deleteContentImg'", ImageView.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.history_layout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'history_layout'", RelativeLayout.class);
    target.history_recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'history_recyclerView'", RecyclerView.class);
    target.content_recyclerView = Utils.findRequiredViewAsType(source, R.id.content_recyclerView, "field 'content_recyclerView'", FrameLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tv_tab1' and method 'onClick'");
    target.tv_tab1 = Utils.castView(view, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    view7f090545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tv_tab2' and method 'onClick'");
    target.tv_tab2 = Utils.castView(view, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    view7f090546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tv_tab3' and method 'onClick'");
    target.tv_tab3 = Utils.castView(view, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
    view7f090547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tv_tab4' and method 'onClick'");
    target.tv_tab4 = Utils.castView(view, R.id.tv_tab4, "field 'tv_tab4'", TextView.class);
    view7f090548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.all_frameLayout = Utils.findRequiredViewAsType(source, R.id.all_frameLayout, "field 'all_frameLayout'", FrameLayout.class);
    // These four views only get a listener; the activity keeps no field for them, so the binding's
    // own reference is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_chugong, "method 'onClick'");
    view7f0904ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qiye, "method 'onClick'");
    view7f09052b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shangxueyuan, "method 'onClick'");
    view7f09053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_h, "method 'onClick'");
    view7f0901a3 = view;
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
    SearchActivity target = this.target;
    // A second call fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, then each stored view loses its listener and its
    // reference.
    target.tv_exit = null;
    target.searchInputEditxt = null;
    target.deleteContentImg = null;
    target.layout1 = null;
    target.history_layout = null;
    target.history_recyclerView = null;
    target.content_recyclerView = null;
    target.contentLayout = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.tv_tab3 = null;
    target.tv_tab4 = null;
    target.all_frameLayout = null;

    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f090545.setOnClickListener(null);
    view7f090545 = null;
    view7f090546.setOnClickListener(null);
    view7f090546 = null;
    view7f090547.setOnClickListener(null);
    view7f090547 = null;
    view7f090548.setOnClickListener(null);
    view7f090548 = null;
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f09052b.setOnClickListener(null);
    view7f09052b = null;
    view7f09053d.setOnClickListener(null);
    view7f09053d = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
