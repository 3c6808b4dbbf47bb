/*
 * Binds the card message detail activity's card layout and tv_coll field, and sends taps on three
 * views to the activity's onClick handler; unbind undoes this. Required lookups fail at once when
 * an id is missing. Click views are kept only so their listeners can be detached later.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.work.R;

public class CardMessageDetailActivity_ViewBinding implements Unbinder {
  private CardMessageDetailActivity target;

  private View tvCollView;

  private View btnBackView;

  private View tvContactView;

  /**
   * Shorter form for an activity whose layout is already attached. It binds against the window's
   * decor view, so it must be called after the content is set, or the lookups will not find the
   * ids.
   */
  @UiThread
  public CardMessageDetailActivity_ViewBinding(CardMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardMessageDetailActivity_ViewBinding(final CardMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.layout_card = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layout_card'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coll, "field 'tv_coll' and method 'onClick'");
    target.tv_coll = Utils.castView(view, R.id.tv_coll, "field 'tv_coll'", TextView.class);
    tvCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // btn_back and tv_contact are found only to attach listeners; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardMessageDetailActivity target = this.target;
    // Throws on a repeated unbind, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_card = null;
    target.tv_coll = null;

    tvCollView.setOnClickListener(null);
    tvCollView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
  }
}
