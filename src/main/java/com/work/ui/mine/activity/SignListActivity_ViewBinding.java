/*
 * Binds a SignListActivity. It stores the R.id.recycler view in the activity's recyclerView field
 * and forwards the back button's debounced clicks to the activity's onClick(View). unbind() undoes
 * both and throws if called again.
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

public class SignListActivity_ViewBinding implements Unbinder {
  private SignListActivity target;

  private View btnBack;

  @UiThread
  public SignListActivity_ViewBinding(SignListActivity target) {
    // Looks views up under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignListActivity_ViewBinding(final SignListActivity target, View source) {
    this.target = target;

    View view;
    // The id and the field name differ, and the quoted text names the field in the error thrown
    // when the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // The anonymous listener holds target until unbind() removes it.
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
    SignListActivity target = this.target;
    // Throws on a repeated call, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener keeps the view from holding the activity after unbinding.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
