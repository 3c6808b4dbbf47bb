/*
 * Binds a TeamIncomeDetailActivity. It stores the R.id.recycler RecyclerView on the activity and
 * routes debounced back-button taps to the activity's onClick(View). unbind() reverses both and
 * throws if repeated.
 */
package com.work.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class TeamIncomeDetailActivity_ViewBinding implements Unbinder {
  private TeamIncomeDetailActivity target;

  private View btnBack;

  @UiThread
  public TeamIncomeDetailActivity_ViewBinding(TeamIncomeDetailActivity target) {
    // Decor view as root requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamIncomeDetailActivity_ViewBinding(final TeamIncomeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a RecyclerView; the quoted text identifies the
    // field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // Rapid repeat taps are suppressed before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TeamIncomeDetailActivity target = this.target;
    // A nulled target means unbind already ran, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    // Removing the listener releases the activity it captured.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
