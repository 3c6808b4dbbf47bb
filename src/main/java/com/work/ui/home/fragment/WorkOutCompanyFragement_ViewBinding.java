/*
 * Binds a WorkOutCompanyFragement's filter bar, selector panels and pull-to-refresh list from its
 * inflated layout, and routes clicks on five header views to the fragment's onClick(View). Three
 * of them (area, work type, recruit type) are also stored in fields. The new and time views are
 * bound for clicks only and reach the fragment solely through onClick. unbind() nulls the fields,
 * then detaches all five listeners, and throws if called twice.
 */
package com.work.ui.home.fragment;

import android.view.View;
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
import com.work.components.CityView;
import com.work.components.IndustryAndWorkView;
import com.work.components.IndustryView;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class WorkOutCompanyFragement_ViewBinding implements Unbinder {
  private WorkOutCompanyFragement target;

  /**
   * Private references to each clicked view, kept so unbind() can clear the listeners, including
   * those on the two views that have no fragment field.
   */
  private View layoutAreaClick;

  private View layoutWorktypeClick;

  private View layoutRecruitTypeClick;

  private View layoutNewClick;

  private View layoutTimeClick;

  /**
   * Any required id that is missing, or any view of the wrong class, throws IllegalStateException
   * whose message carries the quoted field description.
   */
  @UiThread
  public WorkOutCompanyFragement_ViewBinding(final WorkOutCompanyFragement target, View source) {
    this.target = target;

    View view;
    target.layout_btns = Utils.findRequiredViewAsType(source, R.id.layout_btns, "field 'layout_btns'", LinearLayout.class);
    // Found untyped, then cast, so the same object backs both the field and the listener.
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'layout_area' and method 'onClick'");
    target.layout_area = Utils.castView(view, R.id.layout_area, "field 'layout_area'", RelativeLayout.class);
    layoutAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all five headers; the clicked view passed in is what lets it tell
        // them apart. The debouncing wrapper swallows a repeat click that comes before its pending
        // reset runs.
        target.onClick(p0);
      }
    });
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.img_area = Utils.findRequiredViewAsType(source, R.id.img_area, "field 'img_area'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_worktype, "field 'layout_worktype' and method 'onClick'");
    target.layout_worktype = Utils.castView(view, R.id.layout_worktype, "field 'layout_worktype'", RelativeLayout.class);
    layoutWorktypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_worktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tv_worktype'", TextView.class);
    target.img_worktype = Utils.findRequiredViewAsType(source, R.id.img_worktype, "field 'img_worktype'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_recruit_type, "field 'layout_recruit_type' and method 'onClick'");
    target.layout_recruit_type = Utils.castView(view, R.id.layout_recruit_type, "field 'layout_recruit_type'", RelativeLayout.class);
    layoutRecruitTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_recruittype = Utils.findRequiredViewAsType(source, R.id.tv_recruittype, "field 'tv_recruittype'", TextView.class);
    target.img_recruittype = Utils.findRequiredViewAsType(source, R.id.img_recruittype, "field 'img_recruittype'", ImageView.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.cityView, "field 'cityView'", CityView.class);
    target.industryAndWorkView = Utils.findRequiredViewAsType(source, R.id.industryAndWorkView, "field 'industryAndWorkView'", IndustryAndWorkView.class);
    // This field is checked against IndustryView, so the layout's view under this id must be that
    // class or a subclass, or the cast check throws.
    target.recruitTypeView = Utils.findRequiredViewAsType(source, R.id.recruitTypeView, "field 'recruitTypeView'", IndustryView.class);
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Click-only binding: the view is found but never stored on the fragment, so the fragment can
    // reach it only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.layout_new, "method 'onClick'");
    layoutNewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onClick'");
    layoutTimeClick = view;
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
    WorkOutCompanyFragement target = this.target;
    // target is nulled right after this check, so any repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's field assignments; the two click-only views have nothing to clear
    // here.
    target.layout_btns = null;
    target.layout_area = null;
    target.tv_area = null;
    target.img_area = null;
    target.layout_worktype = null;
    target.tv_worktype = null;
    target.img_worktype = null;
    target.layout_recruit_type = null;
    target.tv_recruittype = null;
    target.img_recruittype = null;
    target.cityView = null;
    target.industryAndWorkView = null;
    target.recruitTypeView = null;
    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;

    // Each listener captures the fragment, so all five are detached to stop the views from keeping
    // it reachable.
    layoutAreaClick.setOnClickListener(null);
    layoutAreaClick = null;
    layoutWorktypeClick.setOnClickListener(null);
    layoutWorktypeClick = null;
    layoutRecruitTypeClick.setOnClickListener(null);
    layoutRecruitTypeClick = null;
    layoutNewClick.setOnClickListener(null);
    layoutNewClick = null;
    layoutTimeClick.setOnClickListener(null);
    layoutTimeClick = null;
  }
}
