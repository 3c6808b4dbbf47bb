/*
 * Binds InvoiceHeadSelectActivity. Six text inputs and a list go into activity fields, and back,
 * ll_type and save send taps to the activity's onClick. None of these click targets is also a
 * field, so each is looked up untyped and kept here only for unbind. unbind nulls the seven
 * fields, removes the three listeners and throws on a second call.
 */
package com.work.ui.invoice.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class InvoiceHeadSelectActivity_ViewBinding implements Unbinder {
  private InvoiceHeadSelectActivity target;

  private View view7f0a009b;

  /**
   * The ll_type view, kept only so unbind can detach its listener.
   */
  private View view7f0a03c1;

  private View view7f0a06f5;

  @UiThread
  public InvoiceHeadSelectActivity_ViewBinding(InvoiceHeadSelectActivity target) {
    // The decor view lets lookups cover the whole window, provided the layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHeadSelectActivity_ViewBinding(final InvoiceHeadSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Each input must be an EditText at its id. findRequiredViewAsType throws with this
    // description if the id is missing or the class differs.
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_company_no = Utils.findRequiredViewAsType(source, R.id.et_company_no, "field 'et_company_no'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_type has no field, so findRequiredView returns it as a plain View and no cast is needed.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    view7f0a03c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view7f0a06f5 = view;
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
    InvoiceHeadSelectActivity target = this.target;
    // target is nulled before its fields are cleared, so a second unbind fails here immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_company_name = null;
    target.et_company_no = null;
    target.et_address = null;
    target.et_mobile = null;
    target.et_bank = null;
    target.et_account = null;
    target.recycler = null;

    // Detaching the three listeners drops the captured activity reference held by each view.
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a03c1.setOnClickListener(null);
    view7f0a03c1 = null;
    view7f0a06f5.setOnClickListener(null);
    view7f0a06f5 = null;
  }
}
