/*
 * Binds the InvoiceDifferenceActivity screen. Twenty-one views go into activity fields: text
 * inputs, labels, a card layout, two ID-card images and a picture list. Five views send taps to
 * the activity's onClick. The two images are both fields and click targets, while back, OK and
 * layout_invoice_good only host listeners. The constructor does every lookup in one pass, and
 * unbind nulls each field it set, then detaches the five listeners, once per instance.
 */
package com.work.ui.invoice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class InvoiceDifferenceActivity_ViewBinding implements Unbinder {
  private InvoiceDifferenceActivity target;

  /**
   * These five references exist so unbind can remove the listeners. Where a click target is also a
   * field, they point at the same object as that field.
   */
  private View view7f0a0285;

  private View view7f0a0286;

  private View view7f0a009b;

  private View view7f0a06b9;

  private View view7f0a0321;

  @UiThread
  public InvoiceDifferenceActivity_ViewBinding(InvoiceDifferenceActivity target) {
    // The search starts from the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDifferenceActivity_ViewBinding(final InvoiceDifferenceActivity target,
      View source) {
    this.target = target;

    View view;
    // The class argument decides the cast, not the field's prefix. This field and
    // tv_invoice_pirce1 are bound as EditText, while tv_invoice_pirce, tv_invoice_sss and tv_shui
    // are TextView. If the layout uses another widget class at these ids, the cast throws here.
    target.tv_invoice_org_name = Utils.findRequiredViewAsType(source, R.id.tv_invoice_org_name, "field 'tv_invoice_org_name'", EditText.class);
    target.tv_invoice_pirce1 = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pirce1, "field 'tv_invoice_pirce1'", EditText.class);
    target.tv_invoice_pirce = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pirce, "field 'tv_invoice_pirce'", TextView.class);
    target.tv_invoice_sss = Utils.findRequiredViewAsType(source, R.id.tv_invoice_sss, "field 'tv_invoice_sss'", TextView.class);
    target.tv_shui = Utils.findRequiredViewAsType(source, R.id.tv_shui, "field 'tv_shui'", TextView.class);
    target.et_guige = Utils.findRequiredViewAsType(source, R.id.et_guige, "field 'et_guige'", EditText.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    target.llcard = Utils.findRequiredViewAsType(source, R.id.llcard, "field 'llcard'", LinearLayout.class);
    // The view is found once, cast to ImageView for the field and kept untyped for the listener
    // and unbind. img_id_card_converse below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.img_id_card, "field 'img_id_card' and method 'onClick'");
    target.img_id_card = Utils.castView(view, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    view7f0a0285 = view;
    // All five listeners pass the tapped view to one onClick, so the activity tells them apart by
    // that view. Debouncing drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_converse, "field 'img_id_card_converse' and method 'onClick'");
    target.img_id_card_converse = Utils.castView(view, R.id.img_id_card_converse, "field 'img_id_card_converse'", ImageView.class);
    view7f0a0286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in sequence. The first missing id throws and stops binding, so later fields stay
    // null and listeners already attached stay attached.
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_invoice_good = Utils.findRequiredViewAsType(source, R.id.tv_invoice_good, "field 'tv_invoice_good'", TextView.class);
    target.pic_recycler = Utils.findRequiredViewAsType(source, R.id.pic_recycler, "field 'pic_recycler'", RecyclerView.class);
    target.et_delivery_name = Utils.findRequiredViewAsType(source, R.id.et_delivery_name, "field 'et_delivery_name'", EditText.class);
    target.et_delivery_phone = Utils.findRequiredViewAsType(source, R.id.et_delivery_phone, "field 'et_delivery_phone'", EditText.class);
    target.et_delivery_address = Utils.findRequiredViewAsType(source, R.id.et_delivery_address, "field 'et_delivery_address'", EditText.class);
    target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
    target.et_fuzhu = Utils.findRequiredViewAsType(source, R.id.et_fuzhu, "field 'et_fuzhu'", EditText.class);
    target.et_card_number = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'et_card_number'", EditText.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view7f0a06b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_invoice_good has no activity field, so the reference kept here is the only handle
    // unbind has on its listener.
    view = Utils.findRequiredView(source, R.id.layout_invoice_good, "method 'onClick'");
    view7f0a0321 = view;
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
    // A local copy keeps the activity reachable after this.target is cleared, so its twenty-one
    // fields can still be nulled.
    InvoiceDifferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_invoice_org_name = null;
    target.tv_invoice_pirce1 = null;
    target.tv_invoice_pirce = null;
    target.tv_invoice_sss = null;
    target.tv_shui = null;
    target.et_guige = null;
    target.et_unit = null;
    target.llcard = null;
    target.img_id_card = null;
    target.img_id_card_converse = null;
    target.tv_card_number = null;
    target.tv_card_name = null;
    target.tv_invoice_good = null;
    target.pic_recycler = null;
    target.et_delivery_name = null;
    target.et_delivery_phone = null;
    target.et_delivery_address = null;
    target.et_beizhu = null;
    target.et_fuzhu = null;
    target.et_card_number = null;
    target.et_mail = null;

    // Listeners are removed through this object's own references, not the activity's fields, so
    // nulling the fields first does not stop the detach.
    view7f0a0285.setOnClickListener(null);
    view7f0a0285 = null;
    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a06b9.setOnClickListener(null);
    view7f0a06b9 = null;
    view7f0a0321.setOnClickListener(null);
    view7f0a0321 = null;
  }
}
