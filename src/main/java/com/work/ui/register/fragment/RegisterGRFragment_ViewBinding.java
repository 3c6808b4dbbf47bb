/*
 * Wires RegisterGRFragment to its inflated layout by filling each field with the view of matching
 * id from source. Clicks on img_chugong, tv_nan, tv_nv and layout_worktype all go to the
 * fragment's single onClick(View), which must branch on the view it receives. Every lookup is
 * required, so the layout must contain all twenty field ids plus layout_worktype, or the
 * constructor throws. unbind then nulls the twenty fields, removes the four listeners and fails if
 * called a second time.
 */
package com.work.ui.register.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class RegisterGRFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Once unbind sets it to null, the binding cannot be reused.
   */
  private RegisterGRFragment target;

  /**
   * Views carrying listeners, kept apart from the fragment's fields because unbind clears those
   * fields before detaching. layout_worktype has no field at all, so it exists only here.
   */
  private View imgChugongView;
  private View tvNanView;
  private View tvNvView;
  private View layoutWorktypeView;

  @UiThread
  public RegisterGRFragment_ViewBinding(final RegisterGRFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if img_chugong is missing. castView
    // throws the same way if img_chugong is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_chugong, "field 'img_chugong' and method 'onClick'");
    target.img_chugong = Utils.castView(view, R.id.img_chugong, "field 'img_chugong'", ImageView.class);
    imgChugongView = view;
    // Clicks on this view and on the three others below share debouncing. A second tap before the
    // main thread re-enables clicks is dropped, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_workouttype and layout_worktype are distinct ids. The first only fills a field, while
    // the second, bound at the end, only takes clicks.
    target.layout_chugong = Utils.findRequiredViewAsType(source, R.id.layout_chugong, "field 'layout_chugong'", LinearLayout.class);
    target.layout_workouttype = Utils.findRequiredViewAsType(source, R.id.layout_workouttype, "field 'layout_workouttype'", LinearLayout.class);
    target.tv_worktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tv_worktype'", TextView.class);
    target.et_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'et_major'", EditText.class);
    target.layout_unit = Utils.findRequiredViewAsType(source, R.id.layout_unit, "field 'layout_unit'", LinearLayout.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    // tv_nan and tv_nv are both a field and a click target, so each is fetched once, cast, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_nan, "field 'tv_nan' and method 'onClick'");
    target.tv_nan = Utils.castView(view, R.id.tv_nan, "field 'tv_nan'", TextView.class);
    tvNanView = view;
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
    // Plain lookups from here on fail with IllegalStateException naming the field if the id is
    // missing or the class differs, for example an et_age that is not an EditText.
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
    // There is no fragment field for this id, so the fragment recognises layout_worktype in
    // onClick only by the view passed to it.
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
    RegisterGRFragment target = this.target;
    // this.target is cleared first, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_chugong = null;
    target.layout_chugong = null;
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

    // The listeners captured the constructor's target rather than this.target, so they would still
    // hold the fragment until they are replaced with null here.
    imgChugongView.setOnClickListener(null);
    imgChugongView = null;
    tvNanView.setOnClickListener(null);
    tvNanView = null;
    tvNvView.setOnClickListener(null);
    tvNvView = null;
    layoutWorktypeView.setOnClickListener(null);
    layoutWorktypeView = null;
  }
}
