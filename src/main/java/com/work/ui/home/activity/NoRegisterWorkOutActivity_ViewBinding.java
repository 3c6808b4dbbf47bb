/*
 * Binds NoRegisterWorkOutActivity's title and submit views by ID and sends clicks on the submit
 * and back views to its onClick through debouncing listeners. The one-argument constructor
 * searches the window's decor view, and a missing required view makes the lookup throw at bind
 * time. unbind clears the fields and detaches both listeners; a second call throws
 * IllegalStateException because target is already null.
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

public class NoRegisterWorkOutActivity_ViewBinding implements Unbinder {
  private NoRegisterWorkOutActivity target;

  /**
   * Holds the submit view, the same object as tv_submit, so unbind can detach its listener.
   */
  private View view7f090544;

  private View view7f09008c;

  @UiThread
  public NoRegisterWorkOutActivity_ViewBinding(NoRegisterWorkOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoRegisterWorkOutActivity_ViewBinding(final NoRegisterWorkOutActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f090544 = view;
    // Ignores further clicks until it re-enables itself on a later main-loop pass, so one quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoRegisterWorkOutActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_submit = null;

    view7f090544.setOnClickListener(null);
    view7f090544 = null;
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
  }
}
