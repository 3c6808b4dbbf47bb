/*
 * Binds views from the fragment's layout into fields of LookFragment and sends clicks on four of
 * those views to the fragment's single onClick method. The constructor looks up every view by id:
 * five become fields on the target, and four also get a debounced click listener. The four
 * clickable views are kept in this object so unbind can later take their listeners off. unbind
 * clears the target's fields and those listeners, and it may run only once per binding.
 */
package com.work.ui.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.work.R;
import com.work.components.indicator.TabPageIndicator;

public class LookFragment_ViewBinding implements Unbinder {
  private LookFragment target;

  /**
   * Each of the four view fields holds one clickable view only so that unbind can remove its
   * listener after target has been cleared.
   */
  private View view7f0901bc;

  private View view7f090526;

  private View view7f090232;

  private View view7f0904c5;

  @UiThread
  public LookFragment_ViewBinding(final LookFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_position, "field 'img_position' and method 'onClick'");
    target.img_position = Utils.castView(view, R.id.img_position, "field 'img_position'", ImageView.class);
    view7f0901bc = view;
    // DebouncingOnClickListener drops a click that comes before its re-enable post from an earlier
    // click has run, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tv_position' and method 'onClick'");
    target.tv_position = Utils.castView(view, R.id.tv_position, "field 'tv_position'", TextView.class);
    view7f090526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are fields only, with no click handler, so no reference to them is kept
    // here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // layout_search and tv_change get a click handler but no field on the target.
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    view7f0904c5 = view;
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
    LookFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_position = null;
    target.tv_position = null;
    target.mMapView = null;
    target.indicator = null;
    target.viewPager = null;

    // The listeners reference target, so they are detached before the stored views are dropped.
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
    view7f0904c5.setOnClickListener(null);
    view7f0904c5 = null;
  }
}
