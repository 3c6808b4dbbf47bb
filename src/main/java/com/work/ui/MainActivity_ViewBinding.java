/*
 * Binds MainActivity's views from the layout and sends clicks on the five tab containers to
 * target.onClick, using ButterKnife lookups that throw when a required id is missing or has the
 * wrong type. The constructor fills the activity's fields and keeps each clickable view in a
 * private field so that unbind can detach the listeners later. unbind clears the fields and
 * listeners, and a second call throws.
 */
package com.work.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.HomeFloatView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * The clickable tab views are kept here because unbind needs them after the activity's own
   * fields have been nulled.
   */
  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  private View viewTab4;

  private View viewTab5;

  /**
   * Binds against the window's decor view, so the content layout must already be set or the
   * required lookups throw.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'll_tab1' and method 'onClick'");
    target.ll_tab1 = Utils.castView(view, R.id.ll_tab1, "field 'll_tab1'", LinearLayout.class);
    viewTab1 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, then passes the clicked view to
    // the single shared onClick that serves every tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_tab1 = Utils.findRequiredViewAsType(source, R.id.img_tab1, "field 'img_tab1'", ImageView.class);
    target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'll_tab2' and method 'onClick'");
    target.ll_tab2 = Utils.castView(view, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_tab2 = Utils.findRequiredViewAsType(source, R.id.img_tab2, "field 'img_tab2'", ImageView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'll_tab3' and method 'onClick'");
    target.ll_tab3 = Utils.castView(view, R.id.ll_tab3, "field 'll_tab3'", LinearLayout.class);
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_tab3 = Utils.findRequiredViewAsType(source, R.id.img_tab3, "field 'img_tab3'", ImageView.class);
    target.tv_tab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab4, "field 'll_tab4' and method 'onClick'");
    target.ll_tab4 = Utils.castView(view, R.id.ll_tab4, "field 'll_tab4'", LinearLayout.class);
    viewTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_tab4 = Utils.findRequiredViewAsType(source, R.id.img_tab4, "field 'img_tab4'", ImageView.class);
    target.tv_tab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tv_tab4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab5, "field 'll_tab5' and method 'onClick'");
    // Unlike tabs one to four, the fifth tab is bound as an ImageView and has no separate icon and
    // label fields.
    target.ll_tab5 = Utils.castView(view, R.id.ll_tab5, "field 'll_tab5'", ImageView.class);
    viewTab5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The floating views, badges and share image get fields only, with no click wiring here.
    target.imgFloatShare = Utils.findRequiredViewAsType(source, R.id.imgFloatShare, "field 'imgFloatShare'", HomeFloatView.class);
    target.imgFloatKf = Utils.findRequiredViewAsType(source, R.id.imgFloatKf, "field 'imgFloatKf'", HomeFloatView.class);
    target.barRed = Utils.findRequiredViewAsType(source, R.id.barRed, "field 'barRed'", ImageView.class);
    target.imgFloatChat = Utils.findRequiredViewAsType(source, R.id.imgFloatChat, "field 'imgFloatChat'", HomeFloatView.class);
    target.barRedChat = Utils.findRequiredViewAsType(source, R.id.barRedChat, "field 'barRedChat'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field reset means any later call hits the guard above.
    this.target = null;

    target.ll_tab1 = null;
    target.img_tab1 = null;
    target.tv_tab1 = null;
    target.ll_tab2 = null;
    target.img_tab2 = null;
    target.tv_tab2 = null;
    target.ll_tab3 = null;
    target.img_tab3 = null;
    target.tv_tab3 = null;
    target.ll_tab4 = null;
    target.img_tab4 = null;
    target.tv_tab4 = null;
    target.ll_tab5 = null;
    target.imgFloatShare = null;
    target.imgFloatKf = null;
    target.barRed = null;
    target.imgFloatChat = null;
    target.barRedChat = null;
    target.img_share = null;

    // Removing the listeners through the saved references releases the anonymous listeners, each
    // of which holds the activity.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
    viewTab4.setOnClickListener(null);
    viewTab4 = null;
    viewTab5.setOnClickListener(null);
    viewTab5 = null;
  }
}
