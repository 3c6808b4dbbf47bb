/*
 * Binds a TeamInfoDetailActivity. It stores a title text view and the R.id.layout_card
 * RelativeLayout on the activity and sends debounced back-button taps to onClick(View). unbind()
 * clears both fields and the listener, and it works only once.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class TeamInfoDetailActivity_ViewBinding implements Unbinder {
  private TeamInfoDetailActivity target;

  private View btnBack;

  @UiThread
  public TeamInfoDetailActivity_ViewBinding(TeamInfoDetailActivity target) {
    // Needs the activity's layout set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamInfoDetailActivity_ViewBinding(final TeamInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws unless R.id.tv_title exists and is a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // layout_card must be a RelativeLayout in the layout, or binding fails here.
    target.layout_card = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layout_card'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // The anonymous listener holds target until unbind() detaches it.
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
    TeamInfoDetailActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.layout_card = null;

    // Detaching drops the back button's reference to the activity.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
