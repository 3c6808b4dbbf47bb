/*
 * Connects an InvoicePersonActivity to the views of its layout. The constructor looks up each view
 * by id, stores it in the activity's fields, and routes clicks on five of them to the activity's
 * single onClick; unbind later reverses all of that. The view fields here hold the clicked views
 * so unbind can detach their listeners, including views the activity keeps no field for.
 * Construction must happen after the layout is in place, and unbind may run only once.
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

public class InvoicePersonActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private InvoicePersonActivity target;

  /**
   * Holds the img_id_card view only so unbind can remove its click listener; the other view fields
   * below serve the same role for their own views.
   */
  private View view7f0a0285;

  private View view7f0a0286;

  private View view7f0a009b;

  private View view7f0a06b9;

  private View view7f0a0321;

  @UiThread
  public InvoicePersonActivity_ViewBinding(InvoicePersonActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoicePersonActivity_ViewBinding(final InvoicePersonActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds a view by id under source and casts it. If the view
    // is absent or of another type it throws, and the quoted text names the field in that error.
    target.tv_invoice_org_name = Utils.findRequiredViewAsType(source, R.id.tv_invoice_org_name, "field 'tv_invoice_org_name'", EditText.class);
    target.tv_invoice_pirce1 = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pirce1, "field 'tv_invoice_pirce1'", EditText.class);
    target.tv_invoice_pirce = Utils.findRequiredViewAsType(source, R.id.tv_invoice_pirce, "field 'tv_invoice_pirce'", TextView.class);
    target.tv_invoice_sss = Utils.findRequiredViewAsType(source, R.id.tv_invoice_sss, "field 'tv_invoice_sss'", TextView.class);
    target.tv_shui = Utils.findRequiredViewAsType(source, R.id.tv_shui, "field 'tv_shui'", TextView.class);
    target.et_guige = Utils.findRequiredViewAsType(source, R.id.et_guige, "field 'et_guige'", EditText.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    target.llcard = Utils.findRequiredViewAsType(source, R.id.llcard, "field 'llcard'", LinearLayout.class);
    // Views that have both a field and a click handler are found once, then cast for the field and
    // given a listener, so both refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.img_id_card, "field 'img_id_card' and method 'onClick'");
    target.img_id_card = Utils.castView(view, R.id.img_id_card, "field 'img_id_card'", ImageView.class);
    view7f0a0285 = view;
    // Every listener forwards to the same target.onClick, so the activity must tell the sources
    // apart by v's id. The debouncing base ignores a second click that arrives before the first
    // has been released on the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_converse, "field 'img_id_card_converse' and method 'onClick'");
    target.img_id_card_converse = Utils.castView(view, R.id.img_id_card_converse, "field 'img_id_card_converse'", ImageView.class);
    view7f0a0286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_card_number = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tv_card_number'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_invoice_good = Utils.findRequiredViewAsType(source, R.id.tv_invoice_good, "field 'tv_invoice_good'", TextView.class);
    target.pic_recycler = Utils.findRequiredViewAsType(source, R.id.pic_recycler, "field 'pic_recycler'", RecyclerView.class);
    target.et_delivery_name = Utils.findRequiredViewAsType(source, R.id.et_delivery_name, "field 'et_delivery_name'", EditText.class);
    target.et_delivery_phone = Utils.findRequiredViewAsType(source, R.id.et_delivery_phone, "field 'et_delivery_phone'", EditText.class);
    target.et_delivery_address = Utils.findRequiredViewAsType(source, R.id.et_delivery_address, "field 'et_delivery_address'", EditText.class);
    target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
    target.et_fuzhu = Utils.findRequiredViewAsType(source, R.id.et_fuzhu, "field 'et_fuzhu'", EditText.class);
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    // btn_back, tv_ok and layout_invoice_good get no activity field; their only stored reference
    // is the view field that unbind uses.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view7f0a06b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invoice_good, "method 'onClick'");
    view7f0a0321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePersonActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails fast instead of reaching view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field the constructor filled stops the activity from holding on to the view
    // tree after unbind.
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
    target.et_mail = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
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
