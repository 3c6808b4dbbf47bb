/*
 * Binds a SearchWorkFragment's area and new filter headers, city selector and pull-to-refresh list
 * from the given layout root. Only the two headers get debouncing click listeners, and both
 * forward to the fragment's onClick(View). unbind() nulls every bound field and removes both
 * listeners, and it throws on a second call.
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
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class SearchWorkFragment_ViewBinding implements Unbinder {
  private SearchWorkFragment target;

  /**
   * Kept so unbind() can remove the listener from the same view object it was set on.
   */
  private View layoutAreaClick;

  private View layoutNewClick;

  /**
   * Each required lookup that fails, by missing id or wrong class, throws IllegalStateException
   * naming the field.
   */
  @UiThread
  public SearchWorkFragment_ViewBinding(final SearchWorkFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'layout_area' and method 'onClick'");
    target.layout_area = Utils.castView(view, R.id.layout_area, "field 'layout_area'", RelativeLayout.class);
    layoutAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.img_area = Utils.findRequiredViewAsType(source, R.id.img_area, "field 'img_area'", ImageView.class);
    // Looked up untyped, so one reference serves as both the cast field and the listener host.
    view = Utils.findRequiredView(source, R.id.layout_new, "field 'layout_new' and method 'onClick'");
    target.layout_new = Utils.castView(view, R.id.layout_new, "field 'layout_new'", RelativeLayout.class);
    layoutNewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both headers reach this handler, which must distinguish them by the view passed in.
        target.onClick(p0);
      }
    });
    // Views from here on are fields only; none receives a click listener.
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.cityView, "field 'cityView'", CityView.class);
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWorkFragment target = this.target;
    // Guards against a second unbind(). target is nulled right after, so the check trips on any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_area = null;
    target.tv_area = null;
    target.img_area = null;
    target.layout_new = null;
    target.tv_new = null;
    target.cityView = null;
    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;

    // Detaching the listeners releases the fragment they capture.
    layoutAreaClick.setOnClickListener(null);
    layoutAreaClick = null;
    layoutNewClick.setOnClickListener(null);
    layoutNewClick = null;
  }
}
