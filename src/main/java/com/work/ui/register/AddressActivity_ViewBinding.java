/*
 * Connects an AddressActivity to its layout. The two-argument constructor stores the recycler view
 * in the activity's mRecyclerView field and sends taps on the back and OK views to the activity's
 * onClick. unbind undoes every one of these steps. The clickable views are kept in fields only so
 * that unbind can detach their listeners later. Binding must happen after the content view is set,
 * and unbind may be called only once.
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

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View btnBack;

  private View tvOk;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    // Throws with the quoted description if the id is absent or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // Both listeners forward to the single onClick, which tells the views apart by id. The
    // debouncing wrapper drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOk = view;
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
    AddressActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    btnBack.setOnClickListener(null);
    btnBack = null;
    tvOk.setOnClickListener(null);
    tvOk = null;
  }
}
