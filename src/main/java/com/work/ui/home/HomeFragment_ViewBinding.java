/*
 * Binds the home fragment's views from a given root view into the fragment's fields, and sends
 * taps on seven of those views to the fragment's single onClick handler. The constructor must run
 * before the fragment reads those fields. unbind reverses it: it nulls the fields, detaches each
 * listener and clears the stored target, so a second call fails. Views that take clicks are kept
 * in private fields only so unbind can detach their listeners.
 */
package com.work.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.work.R;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private HomeFragment target;

  /**
   * Click views are held here rather than read back from the target, because layout_search and
   * img_position have no target field and unbind must still reach them.
   */
  private View imgMoreView;

  private View llNewView;

  private View llMapView;

  private View llPublicView;

  private View tvCityView;

  private View layoutSearchView;

  private View imgPositionView;

  /**
   * Requires an inflated root that holds every listed id. A missing id or a view of the wrong
   * class makes the lookup throw, so binding fails at once instead of leaving a null field. The
   * description text names the field or method in that error.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'img_more' and method 'onClick'");
    target.img_more = Utils.castView(view, R.id.img_more, "field 'img_more'", ImageView.class);
    imgMoreView = view;
    // Each click view gets its own debouncing listener, which drops repeat taps that arrive before
    // it re-enables. It then passes the tapped view to onClick, so the handler can tell the
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_new_count = Utils.findRequiredViewAsType(source, R.id.tv_new_count, "field 'tv_new_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'll_new' and method 'onClick'");
    target.ll_new = Utils.castView(view, R.id.ll_new, "field 'll_new'", LinearLayout.class);
    llNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_map, "field 'll_map' and method 'onClick'");
    target.ll_map = Utils.castView(view, R.id.ll_map, "field 'll_map'", TextView.class);
    llMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public, "field 'll_public' and method 'onClick'");
    target.ll_public = Utils.castView(view, R.id.ll_public, "field 'll_public'", TextView.class);
    llPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.layout_rmp = Utils.findRequiredViewAsType(source, R.id.layout_rmp, "field 'layout_rmp'", LinearLayout.class);
    target.tv_new_message = Utils.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tv_new_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Only a listener is needed here, so the view is found but never cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_position, "method 'onClick'");
    imgPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Must run on the UI thread, once per binding; overriding methods must call it, as the CallSuper
   * annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here with a clear message instead of calling setOnClickListener on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment outlive its view hierarchy without holding on to the
    // old views.
    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;
    target.img_more = null;
    target.tv_new_count = null;
    target.ll_new = null;
    target.tv_new = null;
    target.ll_map = null;
    target.ll_public = null;
    target.layout_rmp = null;
    target.tv_new_message = null;
    target.tv_city = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which
    // capture the target.
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
    llMapView.setOnClickListener(null);
    llMapView = null;
    llPublicView.setOnClickListener(null);
    llPublicView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    imgPositionView.setOnClickListener(null);
    imgPositionView = null;
  }
}
