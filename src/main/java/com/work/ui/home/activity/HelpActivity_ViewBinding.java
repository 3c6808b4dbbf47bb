/*
 * Binds a list and a back button from the activity's layout to HelpActivity and sends the button's
 * clicks to its onClick. unbind may be called once and clears both.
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

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View btnBackView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // Found through the decor view, so the layout must be set first; a missing id or wrong type
    // throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debounced, so a second tap before the re-enable runs is ignored.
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
    HelpActivity target = this.target;
    // Throws if bindings were already cleared, the state marked by a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener, which captures target, lets the activity be released.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
