/*
 * Binder for CityActivity. The constructor looks up cityView and the back button and routes the
 * button's clicks through a DebouncingOnClickListener to CityActivity.onClick. unbind() clears the
 * field and detaches the listener. The one-argument constructor searches the window's decor view,
 * so the content view must already be set.
 */
package com.work.ui.look;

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
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    target.cityView = Utils.findRequiredViewAsType(source, R.id.cityView, "field 'cityView'", CityView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // The button is kept so unbind() can remove its click listener after target is cleared.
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

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
