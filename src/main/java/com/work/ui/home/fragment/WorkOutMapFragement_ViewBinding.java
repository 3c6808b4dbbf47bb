/*
 * Binds a WorkOutMapFragement's filter bar, three selector panels and pull-to-refresh list, and
 * routes clicks on the area, work type and recruit type headers to its onClick(View). Lookups run
 * against the given root, which must already contain these ids. Each required lookup throws
 * IllegalStateException if its view is missing or of the wrong class. unbind() clears the fields,
 * then removes the three listeners, and rejects a second call.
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
import com.work.components.RecruitTypeView;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class WorkOutMapFragement_ViewBinding implements Unbinder {
  private WorkOutMapFragement target;

  /**
   * Held so unbind() can detach the listeners from the exact views they were set on.
   */
  private View layoutAreaClick;

  private View layoutWorktypeClick;

  private View layoutRecruitTypeClick;

  @UiThread
  public WorkOutMapFragement_ViewBinding(final WorkOutMapFragement target, View source) {
    this.target = target;

    View view;
    target.layout_btns = Utils.findRequiredViewAsType(source, R.id.layout_btns, "field 'layout_btns'", LinearLayout.class);
    // The view is looked up untyped first, so one reference serves both the RelativeLayout field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'layout_area' and method 'onClick'");
    target.layout_area = Utils.castView(view, R.id.layout_area, "field 'layout_area'", RelativeLayout.class);
    layoutAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The shared handler tells the headers apart by the view passed in. The debounce wrapper
        // ignores clicks that arrive before its reset runs on the main thread.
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
    // Here the recruit type panel is checked against RecruitTypeView, so the layout must provide
    // that class under this id.
    target.recruitTypeView = Utils.findRequiredViewAsType(source, R.id.recruitTypeView, "field 'recruitTypeView'", RecruitTypeView.class);
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    // The last lookups are fields only, with no listeners to undo.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOutMapFragement target = this.target;
    // The target is nulled next, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners capture the fragment, so they are removed to keep the views from holding it.
    layoutAreaClick.setOnClickListener(null);
    layoutAreaClick = null;
    layoutWorktypeClick.setOnClickListener(null);
    layoutWorktypeClick = null;
    layoutRecruitTypeClick.setOnClickListener(null);
    layoutRecruitTypeClick = null;
  }
}
