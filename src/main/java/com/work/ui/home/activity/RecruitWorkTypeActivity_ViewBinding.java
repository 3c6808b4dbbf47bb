/*
 * Binds RecruitWorkTypeActivity's RecyclerView by ID and sends clicks on back and OK to its
 * onClick through debouncing listeners. The one-argument constructor looks inside the window's
 * decor view, and a missing required view makes the lookup throw. unbind nulls the list field and
 * detaches both listeners; a second call throws IllegalStateException.
 */
package com.work.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class RecruitWorkTypeActivity_ViewBinding implements Unbinder {
  private RecruitWorkTypeActivity target;

  /**
   * The back view, kept only so unbind can remove its listener.
   */
  private View view7f09008c;

  /**
   * The OK view, kept for the same reason.
   */
  private View view7f090519;

  @UiThread
  public RecruitWorkTypeActivity_ViewBinding(RecruitWorkTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitWorkTypeActivity_ViewBinding(final RecruitWorkTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view7f090519 = view;
    // Repeated taps before the listener re-enables call onClick only once, so OK cannot post the
    // event twice from a quick double tap.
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
    RecruitWorkTypeActivity target = this.target;
    // target is cleared by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
  }
}
