/*
 * Finds six PicView and three VideoView children of source by id and stores them in
 * RegGR2Fragment's fields; no click handling is wired here. The constructor needs an inflated
 * layout containing all nine ids. unbind, allowed only once, sets the same nine fields back to
 * null.
 */
package com.work.ui.register.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.work.R;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

public class RegGR2Fragment_ViewBinding implements Unbinder {
  private RegGR2Fragment target;

  @UiThread
  public RegGR2Fragment_ViewBinding(RegGR2Fragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException quoting the field.
    // Fields assigned before the failing lookup stay set, and the ones after it stay unassigned.
    target.pView1 = Utils.findRequiredViewAsType(source, R.id.pView1, "field 'pView1'", PicView.class);
    target.pView2 = Utils.findRequiredViewAsType(source, R.id.pView2, "field 'pView2'", PicView.class);
    target.pView3 = Utils.findRequiredViewAsType(source, R.id.pView3, "field 'pView3'", PicView.class);
    target.pView4 = Utils.findRequiredViewAsType(source, R.id.pView4, "field 'pView4'", PicView.class);
    target.pView5 = Utils.findRequiredViewAsType(source, R.id.pView5, "field 'pView5'", PicView.class);
    target.pView6 = Utils.findRequiredViewAsType(source, R.id.pView6, "field 'pView6'", PicView.class);
    target.vView1 = Utils.findRequiredViewAsType(source, R.id.vView1, "field 'vView1'", VideoView.class);
    target.vView2 = Utils.findRequiredViewAsType(source, R.id.vView2, "field 'vView2'", VideoView.class);
    target.vView3 = Utils.findRequiredViewAsType(source, R.id.vView3, "field 'vView3'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegGR2Fragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pView1 = null;
    target.pView2 = null;
    target.pView3 = null;
    target.pView4 = null;
    target.pView5 = null;
    target.pView6 = null;
    target.vView1 = null;
    target.vView2 = null;
    target.vView3 = null;
  }
}
