/*
 * Binds a TeamMangerActivity. A title text view, a RecyclerView and the search EditText are stored
 * on the activity, and both the back button and R.id.tv_search get debounced listeners that call
 * the same onClick(View). unbind() nulls the three fields and detaches both listeners, and a
 * second call throws.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class TeamMangerActivity_ViewBinding implements Unbinder {
  private TeamMangerActivity target;

  private View btnBack;

  private View tvSearch;

  @UiThread
  public TeamMangerActivity_ViewBinding(TeamMangerActivity target) {
    // The decor view is the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMangerActivity_ViewBinding(final TeamMangerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Must be an EditText, so a TextView with this id fails the type check.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search trigger shares onClick with back, so onClick must branch on the view id.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearch = view;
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
    TeamMangerActivity target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.et_search = null;

    // Both listeners are removed so neither view keeps the activity reachable.
    btnBack.setOnClickListener(null);
    btnBack = null;
    tvSearch.setOnClickListener(null);
    tvSearch = null;
  }
}
