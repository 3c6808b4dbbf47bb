/*
 * Wires the InvoiceAddActivity layout into its activity. Ten views are stored in the activity's
 * fields, and four views (the two type images, back and save) send clicks to the activity's single
 * onClick. The constructor fills fields and attaches listeners in lookup order, and unbind
 * reverses this by nulling the fields and then detaching each listener. Both run on the UI thread,
 * and unbind is allowed once, after construction.
 */
package com.work.ui.invoice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class InvoiceAddActivity_ViewBinding implements Unbinder {
  private InvoiceAddActivity target;

  /**
   * Click targets are kept as plain View references so unbind can detach their listeners even
   * where the activity has no field for them, as with back and save.
   */
  private View view7f0a02b8;

  private View view7f0a02ba;

  private View view7f0a009b;

  private View view7f0a06f5;

  @UiThread
  public InvoiceAddActivity_ViewBinding(InvoiceAddActivity target) {
    // Searching from the decor view covers the whole window. The content must already be set, or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceAddActivity_ViewBinding(final InvoiceAddActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The image is looked up once and then cast, so one View serves as the typed field, the
    // listener host and the reference kept for unbind. A missing id or a view that is not an
    // ImageView throws with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.img_type1, "field 'img_type1' and method 'onClick'");
    target.img_type1 = Utils.castView(view, R.id.img_type1, "field 'img_type1'", ImageView.class);
    view7f0a02b8 = view;
    // Every listener passes the tapped view to the same onClick, so that view is the only thing
    // that tells the handlers apart. Debouncing drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_type2, "field 'img_type2' and method 'onClick'");
    target.img_type2 = Utils.castView(view, R.id.img_type2, "field 'img_type2'", ImageView.class);
    view7f0a02ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in this order. The first missing id throws and stops binding, so later fields
    // stay null while listeners already attached stay in place.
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
    // A local copy keeps the activity reachable after the field is cleared, so its view fields can
    // still be nulled below.
    InvoiceAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_type1 = null;
    target.img_type2 = null;
    target.et_company_name = null;
    target.et_company_no = null;
    target.et_address = null;
    target.et_mobile = null;
    target.et_bank = null;
    target.et_account = null;
    target.recycler = null;

    // Removing the listeners breaks the link from each view back to the activity that the
    // anonymous listeners captured.
    view7f0a02b8.setOnClickListener(null);
    view7f0a02b8 = null;
    view7f0a02ba.setOnClickListener(null);
    view7f0a02ba = null;
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a06f5.setOnClickListener(null);
    view7f0a06f5 = null;
  }
}
