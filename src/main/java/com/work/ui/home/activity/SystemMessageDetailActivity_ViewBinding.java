/*
 * Binds SystemMessageDetailActivity by storing the message text view and the tv_link view in
 * activity fields. tv_link and btn_back get debounced click listeners that both call the
 * activity's onClick(View). tv_link is looked up once and that single view serves both the field
 * and the listener. unbind() nulls the two fields, detaches both listeners and throws on a second
 * call.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
  private SystemMessageDetailActivity target;

  private View tvLinkView;

  private View btnBackView;

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(final SystemMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_message_content = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tv_message_content'", TextView.class);
    // If tv_link exists but is not a TextView, castView throws after the lookup succeeds and
    // before any listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tv_link' and method 'onClick'");
    target.tv_link = Utils.castView(view, R.id.tv_link, "field 'tv_link'", TextView.class);
    tvLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    SystemMessageDetailActivity target = this.target;
    // Guards against a second unbind(), which would otherwise call setOnClickListener on
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message_content = null;
    target.tv_link = null;

    // tvLinkView still refers to the view even though target.tv_link was just nulled, so its
    // listener can be removed here.
    tvLinkView.setOnClickListener(null);
    tvLinkView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
