/*
 * Binds a CityActivity's CityView field and routes clicks on btn_back to the activity's
 * onClick(View); unbind reverses both and throws if called twice.
 */
package com.work.ui.look.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.CityView;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View btnBackView;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // Throws if cityView is absent or is not a CityView.
    target.cityView = Utils.findRequiredViewAsType(source, R.id.cityView, "field 'cityView'", CityView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    CityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityView = null;

    // Detaching the listener releases the activity it captured.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
