/*
 * Binds a SearchCompanyFragment's filter headers, selector panels and pull-to-refresh list from
 * the root of its inflated layout. Clicks on the area, industry and new headers go to the
 * fragment's onClick(View). The constructor needs that layout to exist already. unbind() clears
 * the fields and then detaches the three listeners, and it may be called only once.
 */
package com.work.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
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
import com.work.components.IndustryView;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class SearchCompanyFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value here marks the binding as already cleared.
   */
  private SearchCompanyFragment target;

  /**
   * View references kept only so unbind() can detach the listeners it set, independently of the
   * fragment's own fields.
   */
  private View layoutAreaClick;

  private View layoutIndustryClick;

  private View layoutNewClick;

  /**
   * Every lookup is required. A missing id or a wrong view class throws IllegalStateException
   * carrying the quoted field description, and fields assigned before that point stay set.
   */
  @UiThread
  public SearchCompanyFragment_ViewBinding(final SearchCompanyFragment target, View source) {
    this.target = target;

    View view;
    // Fetched untyped once, then cast for the field and reused for the listener, so both point at
    // the same view.
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'layout_area' and method 'onClick'");
    target.layout_area = Utils.castView(view, R.id.layout_area, "field 'layout_area'", RelativeLayout.class);
    layoutAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three headers share this handler, which gets the clicked view to tell them apart.
        // The debouncing wrapper drops clicks that arrive before its pending reset runs.
        target.onClick(p0);
      }
    });
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.img_area = Utils.findRequiredViewAsType(source, R.id.img_area, "field 'img_area'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_industry, "field 'layout_industry' and method 'onClick'");
    target.layout_industry = Utils.castView(view, R.id.layout_industry, "field 'layout_industry'", RelativeLayout.class);
    layoutIndustryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.img_industry = Utils.findRequiredViewAsType(source, R.id.img_industry, "field 'img_industry'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_new, "field 'layout_new' and method 'onClick'");
    target.layout_new = Utils.castView(view, R.id.layout_new, "field 'layout_new'", RelativeLayout.class);
    layoutNewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    // The remaining views are fields only and get no listeners, so unbind() only nulls them.
    target.cityView = Utils.findRequiredViewAsType(source, R.id.cityView, "field 'cityView'", CityView.class);
    target.industryView = Utils.findRequiredViewAsType(source, R.id.industryView, "field 'industryView'", IndustryView.class);
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompanyFragment target = this.target;
    // A second unbind() finds target already null and throws rather than touching a cleared
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments one for one.
    target.layout_area = null;
    target.tv_area = null;
    target.img_area = null;
    target.layout_industry = null;
    target.tv_industry = null;
    target.img_industry = null;
    target.layout_new = null;
    target.tv_new = null;
    target.cityView = null;
    target.industryView = null;
    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;

    // Listeners are removed last because each captures the fragment; leaving them attached would
    // keep it reachable from its views.
    layoutAreaClick.setOnClickListener(null);
    layoutAreaClick = null;
    layoutIndustryClick.setOnClickListener(null);
    layoutIndustryClick = null;
    layoutNewClick.setOnClickListener(null);
    layoutNewClick = null;
  }
}
