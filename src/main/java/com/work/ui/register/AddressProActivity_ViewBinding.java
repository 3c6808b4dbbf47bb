/*
 * Links AddressProActivity's tv_pc text and its two edit fields, et_address and et_remark, to the
 * layout, and routes clicks on btn_back, ll_pc and tv_ok to the activity's single onClick. Binding
 * runs in the constructor against a source view; unbind clears the three fields and detaches all
 * three listeners, and it may run once. None of the clickable views is stored as a field in the
 * activity, so onClick must tell them apart by the view it receives.
 */
package com.work.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class AddressProActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as spent.
   */
  private AddressProActivity target;

  /**
   * Held only so unbind can remove the listener; the activity has no field for btn_back, ll_pc or
   * tv_ok.
   */
  private View btnBackView;

  private View llPcView;

  private View tvOkView;

  @UiThread
  public AddressProActivity_ViewBinding(AddressProActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressProActivity_ViewBinding(final AddressProActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the type does not match, naming the field in the
    // message.
    target.tv_pc = Utils.findRequiredViewAsType(source, R.id.tv_pc, "field 'tv_pc'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debouncing drops a second tap that arrives before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_pc is typed only as View, so any view class with that id will do.
    view = Utils.findRequiredView(source, R.id.ll_pc, "method 'onClick'");
    llPcView = view;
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
    AddressProActivity target = this.target;
    // Throws on a second unbind instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pc = null;
    target.et_address = null;
    target.et_remark = null;

    // Clearing the listeners removes their reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llPcView.setOnClickListener(null);
    llPcView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
