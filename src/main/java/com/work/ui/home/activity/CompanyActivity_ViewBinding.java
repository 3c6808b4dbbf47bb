/*
 * Binds text views, a list and clickable views from the activity's layout to CompanyActivity, and
 * sends every click to its onClick method. Four of the clickable views are also assigned to target
 * fields through a single lookup that serves both the field and the listener. The constructor
 * needs the layout already in place, since every lookup is required. unbind may be called once and
 * clears the fields and listeners.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  /**
   * Hold the clickable views independently of the target fields, so unbind can detach listeners
   * after nulling those fields.
   */
  private View tvCreaterView;
  private View tvCallView;
  private View tvCollectView;
  private View tvShareView;
  private View btnBackView;

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // The decor view is the search root; calling this before the content view is set makes the
    // first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup feeds both the field and the listener; its description names both, so a missing
    // id reports either use.
    view = Utils.findRequiredView(source, R.id.tv_creater, "field 'tv_creater' and method 'onClick'");
    // Throws if the view is not a TextView, before any listener is attached to it.
    target.tv_creater = Utils.castView(view, R.id.tv_creater, "field 'tv_creater'", TextView.class);
    tvCreaterView = view;
    // Debounced listener: a click arriving before the re-enable posted after the previous one is
    // ignored, even on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onClick'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up by the id recyclerView and must be a RecyclerView or subclass.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btn_back gets only a listener, so btnBackView is its only reference in this binding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    CompanyActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views go with the layout instead of staying reachable from the
    // activity.
    target.tv_title = null;
    target.tv_creater = null;
    target.tv_call = null;
    target.tv_collect = null;
    target.tv_share = null;
    target.recyclerView = null;

    // Listeners capture target; removing them drops each view's reference to the activity.
    tvCreaterView.setOnClickListener(null);
    tvCreaterView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
