/*
 * Binds QInvoiceFragment's thirty-two view fields, mostly EditText inputs, text views and layout
 * containers, to an inflated layout. It directs clicks from eight views to the fragment's onClick
 * method. The constructor resolves every ID in a fixed sequence, assigning typed fields and
 * attaching a debouncing listener to each of the eight clickable views while keeping its own
 * reference. Three of those clickable views are also fragment fields; the other five are held only
 * here. unbind nulls all fields, removes all eight listeners and drops the fragment, after which a
 * further call throws.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class QInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a repeated call.
   */
  private QInvoiceFragment target;

  /**
   * Each field below holds the exact view its listener was set on. tvOkView, imgType2View,
   * layoutInvoiceTypeView, tvHeadView and layoutInvoiceGoodView have no fragment field, so these
   * are the only references unbind can use to detach their listeners.
   */
  private View tvHeadMoreView;

  private View imgIdCardView;

  private View imgIdCardConverseView;

  private View tvOkView;

  private View imgType2View;

  private View layoutInvoiceTypeView;

  private View tvHeadView;

  private View layoutInvoiceGoodView;

  /**
   * Must run on the main thread after a layout containing all of these IDs has been inflated into
   * source. A failed lookup throws partway through, leaving the fields assigned before it set on
   * the fragment, and no binding is returned to undo them.
   */
  @UiThread
  public QInvoiceFragment_ViewBinding(final QInvoiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It throws IllegalStateException naming
    // the field if the ID is missing or the view has another class. For example, a plain TextView
    // at an et_ ID fails here because it is not an EditText.
    target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_company_no = Utils.findRequiredViewAsType(source, R.id.et_company_no, "field 'et_company_no'", EditText.class);
    target.et_company_address = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'et_company_address'", EditText.class);
    target.et_company_mobile = Utils.findRequiredViewAsType(source, R.id.et_company_mobile, "field 'et_company_mobile'", EditText.class);
    target.et_company_bank = Utils.findRequiredViewAsType(source, R.id.et_company_bank, "field 'et_company_bank'", EditText.class);
    target.et_company_account = Utils.findRequiredViewAsType(source, R.id.et_company_account, "field 'et_company_account'", EditText.class);
    // Field and click target at once: found as a View, cast to TextView for tv_head_more, and the
    // same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_head_more, "field 'tv_head_more' and method 'onClick'");
    target.tv_head_more = Utils.castView(view, R.id.tv_head_more, "field 'tv_head_more'", TextView.class);
    tvHeadMoreView = view;
    // The debouncing listener discards further clicks on any debounced view until its re-enable,
    // posted to the main thread, has run. A rapid double tap on tv_head_more therefore calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every one of the eight listeners calls the same onClick with the clicked view, so the
        // fragment has to branch on that view.
        target.onClick(v);
      }
    });
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_invoice_good = Utils.findRequiredViewAsType(source, R.id.tv_invoice_good, "field 'tv_invoice_good'", TextView.class);
    target.tv_invoice_pirce = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pirce, "field 'tv_invoice_pirce'", TextView.class);
    target.tv_invoice_pirce1 = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pirce1, "field 'tv_invoice_pirce1'", TextView.class);
    target.tv_invoice_sss = Utils.findRequiredViewAsType(source, R.id.tv_invoice_sss, "field 'tv_invoice_sss'", TextView.class);
    target.tv_shui = Utils.findRequiredViewAsType(source, R.id.tv_shui, "field 'tv_shui'", TextView.class);
    target.et_guige = Utils.findRequiredViewAsType(source, R.id.et_guige, "field 'et_guige'", EditText.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    // Unlike the other ll_ containers, which are LinearLayouts, ll_deliver_pirce is cast to
    // RelativeLayout. The layout must use that class or the cast throws.
    target.ll_deliver_pirce = Utils.findRequiredViewAsType(source, R.id.ll_deliver_pirce, "field 'll_deliver_pirce'", RelativeLayout.class);
    target.ll_delivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'll_delivery'", LinearLayout.class);
    target.et_delivery_name = Utils.findRequiredViewAsType(source, R.id.et_delivery_name, "field 'et_delivery_name'", EditText.class);
    target.et_delivery_phone = Utils.findRequiredViewAsType(source, R.id.et_delivery_phone, "field 'et_delivery_phone'", EditText.class);
    target.et_delivery_address = Utils.findRequiredViewAsType(source, R.id.et_delivery_address, "field 'et_delivery_address'", EditText.class);
    target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    target.ll_mail = Utils.findRequiredViewAsType(source, R.id.ll_mail, "field 'll_mail'", LinearLayout.class);
    target.et_fuzhu = Utils.findRequiredViewAsType(source, R.id.et_fuzhu, "field 'et_fuzhu'", EditText.class);
    target.llcard = Utils.findRequiredViewAsType(source, R.id.llcard, "field 'llcard'", LinearLayout.class);
    // Both ID card images are bound as fields and also clickable, following the same find, cast
    // and attach sequence as tv_head_more.
    view = Utils.findRequiredView(source, R.id.img_id_card, "field 'img_id_card' and method 'onClick'");
    target.img_id_card = Utils.castView(view, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    imgIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_converse, "field 'img_id_card_converse' and method 'onClick'");
    target.img_id_card_converse = Utils.castView(view, R.id.img_id_card_converse, "field 'img_id_card_converse'", ImageView.class);
    imgIdCardConverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.et_photo = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'et_photo'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Click-only lookup: the description names only the method, so a missing tv_ok is reported as
    // required by onClick rather than by a field.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_type2, "method 'onClick'");
    imgType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invoice_type, "method 'onClick'");
    layoutInvoiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head, "method 'onClick'");
    tvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invoice_good, "method 'onClick'");
    layoutInvoiceGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. A subclass overriding this method must call it
   * through super.
   */
  @Override
  @CallSuper
  public void unbind() {
    QInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so that any later call fails the check above.
    this.target = null;

    // Fields are nulled in lookup order, and fragment code reading any of them afterwards gets
    // null.
    target.tv_invoice_type = null;
    target.et_company_name = null;
    target.et_company_no = null;
    target.et_company_address = null;
    target.et_company_mobile = null;
    target.et_company_bank = null;
    target.et_company_account = null;
    target.tv_head_more = null;
    target.ll_more = null;
    target.tv_invoice_good = null;
    target.tv_invoice_pirce = null;
    target.tv_invoice_pirce1 = null;
    target.tv_invoice_sss = null;
    target.tv_shui = null;
    target.et_guige = null;
    target.et_unit = null;
    target.ll_deliver_pirce = null;
    target.ll_delivery = null;
    target.et_delivery_name = null;
    target.et_delivery_phone = null;
    target.et_delivery_address = null;
    target.et_beizhu = null;
    target.et_mail = null;
    target.ll_mail = null;
    target.et_fuzhu = null;
    target.llcard = null;
    target.img_id_card = null;
    target.img_id_card_converse = null;
    target.tv_card_number = null;
    target.tv_card_name = null;
    target.et_photo = null;
    target.recycler = null;

    // Each anonymous listener captures the fragment. Detaching all eight prevents views that
    // outlive the binding from keeping it reachable or from calling onClick on an unbound
    // fragment.
    tvHeadMoreView.setOnClickListener(null);
    tvHeadMoreView = null;
    imgIdCardView.setOnClickListener(null);
    imgIdCardView = null;
    imgIdCardConverseView.setOnClickListener(null);
    imgIdCardConverseView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    imgType2View.setOnClickListener(null);
    imgType2View = null;
    layoutInvoiceTypeView.setOnClickListener(null);
    layoutInvoiceTypeView = null;
    tvHeadView.setOnClickListener(null);
    tvHeadView = null;
    layoutInvoiceGoodView.setOnClickListener(null);
    layoutInvoiceGoodView = null;
  }
}
