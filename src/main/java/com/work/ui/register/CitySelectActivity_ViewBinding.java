/*
 * Links CitySelectActivity's three RecyclerViews to its fields and routes clicks on btn_back and
 * tv_ok to the activity's onClick. The constructor finds each view by id in a source view and
 * throws if one is missing or has the wrong type. unbind nulls the lists and removes both
 * listeners, and it works only once.
 */
package com.work.ui.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; used to reject a second unbind.
   */
  private CitySelectActivity target;

  private View btnBackView;

  private View tvOkView;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // Delegates with the decor view so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;

    // recycler1, recycler2 and recycler3 map to ids of the same names and must all be
    // RecyclerViews.
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.recycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recycler3'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Both listeners call the same onClick, which has to branch on the id of the view passed to
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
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
    CitySelectActivity target = this.target;
    // A repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler1 = null;
    target.recycler2 = null;
    target.recycler3 = null;

    // Detaching the listeners stops the views from holding the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
