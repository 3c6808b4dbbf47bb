/*
 * Links GInvoiceFragment's view fields and clicks to an inflated layout. The constructor resolves
 * 24 required views under the root by id, casting each into its fragment field. It then gives six
 * views debouncing listeners that forward to one onClick on the fragment. The binding keeps those
 * six views itself, and unbind uses them to detach the listeners after nulling every field.
 * Binding must finish before the fragment reads a field, and unbind may run only once.
 */
package com.work.ui.invoice.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class GInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind relies on this to reject a second
   * call.
   */
  private GInvoiceFragment target;

  /**
   * Held only for listener removal in unbind. Four of these views, tv_ok, img_type1,
   * layout_invoice_type and layout_invoice_good, are never stored on the fragment, so this is the
   * sole reference to them.
   */
  private View imgIdCardView;
  private View imgIdCardConverseView;
  private View tvOkView;
  private View imgType1View;
  private View layoutInvoiceTypeView;
  private View layoutInvoiceGoodView;

  /**
   * Touches the view hierarchy, so it runs on the main thread; source has to contain every id
   * looked up here.
   */
  @UiThread
  public GInvoiceFragment_ViewBinding(final GInvoiceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source by id and casts to the given class. A missing view or a class
    // mismatch throws IllegalStateException carrying the quoted description, so such layout errors
    // appear when binding rather than at first use.
    target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.tv_invoice_good = Utils.findRequiredViewAsType(source, R.id.tv_invoice_good, "field 'tv_invoice_good'", TextView.class);
    target.tv_invoice_pirce = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pirce, "field 'tv_invoice_pirce'", TextView.class);
    target.tv_invoice_pirce1 = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pirce1, "field 'tv_invoice_pirce1'", TextView.class);
    target.tv_invoice_sss = Utils.findRequiredViewAsType(source, R.id.tv_invoice_sss, "field 'tv_invoice_sss'", TextView.class);
    target.tv_shui = Utils.findRequiredViewAsType(source, R.id.tv_shui, "field 'tv_shui'", TextView.class);
    target.et_guige = Utils.findRequiredViewAsType(source, R.id.et_guige, "field 'et_guige'", EditText.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    target.ll_deliver_pirce = Utils.findRequiredViewAsType(source, R.id.ll_deliver_pirce, "field 'll_deliver_pirce'", RelativeLayout.class);
    target.llcard = Utils.findRequiredViewAsType(source, R.id.llcard, "field 'llcard'", LinearLayout.class);
    // One findRequiredView result is cast for the field and also reused for the listener, so a
    // view serving both roles is looked up just once.
    view = Utils.findRequiredView(source, R.id.img_id_card, "field 'img_id_card' and method 'onClick'");
    target.img_id_card = Utils.castView(view, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    imgIdCardView = view;
    // The debouncing wrapper discards a click arriving before the previous click's posted
    // re-enable has run, so a rapid double tap calls onClick once. Because the anonymous listener
    // captures target, unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click, whichever view it comes from, lands in this one onClick with the
        // tapped view, which is the only thing that tells the six sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_converse, "field 'img_id_card_converse' and method 'onClick'");
    target.img_id_card_converse = Utils.castView(view, R.id.img_id_card_converse, "field 'img_id_card_converse'", ImageView.class);
    imgIdCardConverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    target.ll_mail = Utils.findRequiredViewAsType(source, R.id.ll_mail, "field 'll_mail'", LinearLayout.class);
    target.ll_delivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'll_delivery'", LinearLayout.class);
    target.et_delivery_name = Utils.findRequiredViewAsType(source, R.id.et_delivery_name, "field 'et_delivery_name'", EditText.class);
    target.et_delivery_phone = Utils.findRequiredViewAsType(source, R.id.et_delivery_phone, "field 'et_delivery_phone'", EditText.class);
    target.et_delivery_address = Utils.findRequiredViewAsType(source, R.id.et_delivery_address, "field 'et_delivery_address'", EditText.class);
    target.et_fuzhu = Utils.findRequiredViewAsType(source, R.id.et_fuzhu, "field 'et_fuzhu'", EditText.class);
    // tv_ok is fetched solely to attach a listener; since no field receives it, the description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_type1, "method 'onClick'");
    imgType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invoice_type, "method 'onClick'");
    layoutInvoiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invoice_good, "method 'onClick'");
    layoutInvoiceGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Overrides must call super. A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated unbind stops at the check above
    // instead of repeating the nulling.
    this.target = null;

    // Nulling each field lets the old view tree be collected even though the fragment object
    // survives; reads of these fields afterwards return null.
    target.tv_invoice_type = null;
    target.tv_order_id = null;
    target.tv_order_name = null;
    target.tv_invoice_good = null;
    target.tv_invoice_pirce = null;
    target.tv_invoice_pirce1 = null;
    target.tv_invoice_sss = null;
    target.tv_shui = null;
    target.et_guige = null;
    target.et_unit = null;
    target.ll_deliver_pirce = null;
    target.llcard = null;
    target.img_id_card = null;
    target.img_id_card_converse = null;
    target.tv_card_number = null;
    target.tv_card_name = null;
    target.et_beizhu = null;
    target.et_mail = null;
    target.ll_mail = null;
    target.ll_delivery = null;
    target.et_delivery_name = null;
    target.et_delivery_phone = null;
    target.et_delivery_address = null;
    target.et_fuzhu = null;

    // Removing the listener breaks the chain from view to listener to fragment; the saved
    // reference is then released.
    imgIdCardView.setOnClickListener(null);
    imgIdCardView = null;
    imgIdCardConverseView.setOnClickListener(null);
    imgIdCardConverseView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    imgType1View.setOnClickListener(null);
    imgType1View = null;
    layoutInvoiceTypeView.setOnClickListener(null);
    layoutInvoiceTypeView = null;
    layoutInvoiceGoodView.setOnClickListener(null);
    layoutInvoiceGoodView = null;
  }
}
