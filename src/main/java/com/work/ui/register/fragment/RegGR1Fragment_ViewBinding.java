/*
 * Looks up the views of RegGR1Fragment's layout inside source by resource id and stores them in
 * the fragment's fields. Clicks on tv_nan, tv_nv and the layout_worktype container all go to the
 * fragment's single onClick(View), which has to tell them apart by the view it receives. The
 * constructor does every lookup at once, so it must run after the layout is inflated and before
 * the fragment reads those fields. unbind reverses the work and may run only once; afterwards the
 * fragment's fields are null again.
 */
package com.work.ui.register.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

public class RegGR1Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RegGR1Fragment target;

  /**
   * Views that carry click listeners, kept here so unbind can still detach them after it clears
   * the fragment's fields. layout_worktype has no field on the fragment, so layoutWorktypeView is
   * the only reference to it.
   */
  private View tvNanView;
  private View tvNvView;
  private View layoutWorktypeView;

  @UiThread
  public RegGR1Fragment_ViewBinding(final RegGR1Fragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException quoting the described field if the id is
    // absent from source or the view has another class. A layout missing any of these views
    // therefore fails here rather than later with a null field.
    target.layout_workouttype = Utils.findRequiredViewAsType(source, R.id.layout_workouttype, "field 'layout_workouttype'", LinearLayout.class);
    target.tv_worktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tv_worktype'", TextView.class);
    target.et_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'et_major'", EditText.class);
    target.layout_unit = Utils.findRequiredViewAsType(source, R.id.layout_unit, "field 'layout_unit'", LinearLayout.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View. It is then
    // cast into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_nan, "field 'tv_nan' and method 'onClick'");
    target.tv_nan = Utils.castView(view, R.id.tv_nan, "field 'tv_nan'", TextView.class);
    tvNanView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables clicks, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nv, "field 'tv_nv' and method 'onClick'");
    target.tv_nv = Utils.castView(view, R.id.tv_nv, "field 'tv_nv'", TextView.class);
    tvNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.pView1 = Utils.findRequiredViewAsType(source, R.id.pView1, "field 'pView1'", PicView.class);
    target.pView2 = Utils.findRequiredViewAsType(source, R.id.pView2, "field 'pView2'", PicView.class);
    target.pView3 = Utils.findRequiredViewAsType(source, R.id.pView3, "field 'pView3'", PicView.class);
    target.pView4 = Utils.findRequiredViewAsType(source, R.id.pView4, "field 'pView4'", PicView.class);
    target.pView5 = Utils.findRequiredViewAsType(source, R.id.pView5, "field 'pView5'", PicView.class);
    target.pView6 = Utils.findRequiredViewAsType(source, R.id.pView6, "field 'pView6'", PicView.class);
    target.vView1 = Utils.findRequiredViewAsType(source, R.id.vView1, "field 'vView1'", VideoView.class);
    target.vView2 = Utils.findRequiredViewAsType(source, R.id.vView2, "field 'vView2'", VideoView.class);
    target.vView3 = Utils.findRequiredViewAsType(source, R.id.vView3, "field 'vView3'", VideoView.class);
    // Bound only for clicks. The fragment sees this container solely as the v argument of onClick,
    // so it must identify it by id.
    view = Utils.findRequiredView(source, R.id.layout_worktype, "method 'onClick'");
    layoutWorktypeView = view;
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
    // Copying target to a local and nulling the field first makes a repeated call throw instead of
    // clearing the fields twice.
    RegGR1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_workouttype = null;
    target.tv_worktype = null;
    target.et_major = null;
    target.layout_unit = null;
    target.et_unit = null;
    target.tv_nan = null;
    target.tv_nv = null;
    target.et_age = null;
    target.et_introduce = null;
    target.pView1 = null;
    target.pView2 = null;
    target.pView3 = null;
    target.pView4 = null;
    target.pView5 = null;
    target.pView6 = null;
    target.vView1 = null;
    target.vView2 = null;
    target.vView3 = null;

    // Each listener reaches the fragment through the captured constructor parameter, not
    // this.target. Detaching the listener is what stops these views from keeping the fragment
    // alive after unbind.
    tvNanView.setOnClickListener(null);
    tvNanView = null;
    tvNvView.setOnClickListener(null);
    tvNvView = null;
    layoutWorktypeView.setOnClickListener(null);
    layoutWorktypeView = null;
  }
}
