/*
 * Connects RegisterQYFragment to one layout that holds two groups of inputs. The et_product,
 * tv_hangye, et_zhiwei and tv_longworktype group and the img_chugong, et_major, et_age and
 * tv_worktype group are both filled from source by id, along with six PicView and three VideoView
 * slots. Eight views send clicks to the fragment's one onClick(View), two of them without a
 * fragment field. All 27 field lookups and both click-only lookups are required, so the
 * constructor throws at the first id absent from source. unbind, valid once, clears all 27 fields
 * and the eight listeners.
 */
package com.work.ui.register.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

public class RegisterQYFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Setting it to null in unbind is what makes a repeated unbind fail.
   */
  private RegisterQYFragment target;

  /**
   * The eight click targets, kept so unbind can detach them after the fragment's fields are
   * cleared. layoutHangyeView and layoutWorktypeView are the only references to views that have no
   * fragment field.
   */
  private View imgZhaogongView;
  private View imgPhotoView;
  private View llChangqiView;
  private View imgChugongView;
  private View tvNanView;
  private View tvNvView;
  private View layoutHangyeView;
  private View layoutWorktypeView;

  @UiThread
  public RegisterQYFragment_ViewBinding(final RegisterQYFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException with the quoted description when the id is
    // missing or the view has another class. Fields set before that point remain assigned.
    target.et_product = Utils.findRequiredViewAsType(source, R.id.et_product, "field 'et_product'", EditText.class);
    target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    target.et_zhiwei = Utils.findRequiredViewAsType(source, R.id.et_zhiwei, "field 'et_zhiwei'", EditText.class);
    // Fetched once as a plain View so the same instance is both cast into img_zhaogong and given a
    // listener. The same pattern repeats for each field that is also a click target.
    view = Utils.findRequiredView(source, R.id.img_zhaogong, "field 'img_zhaogong' and method 'onClick'");
    target.img_zhaogong = Utils.castView(view, R.id.img_zhaogong, "field 'img_zhaogong'", ImageView.class);
    imgZhaogongView = view;
    // DebouncingOnClickListener shares one enabled flag across instances. Once a click from any of
    // the eight views is handled, further clicks are dropped until the main thread re-enables
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClick'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_longworktype and tv_worktype, bound further down, are separate ids, and both must be
    // present.
    target.tv_longworktype = Utils.findRequiredViewAsType(source, R.id.tv_longworktype, "field 'tv_longworktype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_changqi, "field 'll_changqi' and method 'onClick'");
    // ll_changqi has to be a RelativeLayout, otherwise castView throws.
    target.ll_changqi = Utils.castView(view, R.id.ll_changqi, "field 'll_changqi'", RelativeLayout.class);
    llChangqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pView1 = Utils.findRequiredViewAsType(source, R.id.pView1, "field 'pView1'", PicView.class);
    target.pView2 = Utils.findRequiredViewAsType(source, R.id.pView2, "field 'pView2'", PicView.class);
    target.pView3 = Utils.findRequiredViewAsType(source, R.id.pView3, "field 'pView3'", PicView.class);
    target.pView4 = Utils.findRequiredViewAsType(source, R.id.pView4, "field 'pView4'", PicView.class);
    target.pView5 = Utils.findRequiredViewAsType(source, R.id.pView5, "field 'pView5'", PicView.class);
    target.pView6 = Utils.findRequiredViewAsType(source, R.id.pView6, "field 'pView6'", PicView.class);
    target.vView1 = Utils.findRequiredViewAsType(source, R.id.vView1, "field 'vView1'", VideoView.class);
    target.vView2 = Utils.findRequiredViewAsType(source, R.id.vView2, "field 'vView2'", VideoView.class);
    target.vView3 = Utils.findRequiredViewAsType(source, R.id.vView3, "field 'vView3'", VideoView.class);
    // This group mirrors the personal-registration fields. img_chugong, tv_nan and tv_nv are both
    // fields and click targets, while layout_chugong and layout_workouttype only fill fields.
    view = Utils.findRequiredView(source, R.id.img_chugong, "field 'img_chugong' and method 'onClick'");
    target.img_chugong = Utils.castView(view, R.id.img_chugong, "field 'img_chugong'", ImageView.class);
    imgChugongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_chugong = Utils.findRequiredViewAsType(source, R.id.layout_chugong, "field 'layout_chugong'", LinearLayout.class);
    target.layout_workouttype = Utils.findRequiredViewAsType(source, R.id.layout_workouttype, "field 'layout_workouttype'", LinearLayout.class);
    target.tv_worktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tv_worktype'", TextView.class);
    target.et_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'et_major'", EditText.class);
    target.layout_unit = Utils.findRequiredViewAsType(source, R.id.layout_unit, "field 'layout_unit'", LinearLayout.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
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
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    // Click-only bindings come last. onClick sees layout_hangye and layout_worktype only as its v
    // argument, so it must identify them by id.
    view = Utils.findRequiredView(source, R.id.layout_hangye, "method 'onClick'");
    layoutHangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    RegisterQYFragment target = this.target;
    // Copying target to a local and nulling the field first turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 27 fields assigned in the constructor are reset, so the fragment holds no views after
    // unbind.
    target.et_product = null;
    target.tv_hangye = null;
    target.et_zhiwei = null;
    target.img_zhaogong = null;
    target.img_photo = null;
    target.tv_longworktype = null;
    target.ll_changqi = null;
    target.pView1 = null;
    target.pView2 = null;
    target.pView3 = null;
    target.pView4 = null;
    target.pView5 = null;
    target.pView6 = null;
    target.vView1 = null;
    target.vView2 = null;
    target.vView3 = null;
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

    // Each anonymous listener captured the constructor's final target. Setting the listener to
    // null on all eight views is what drops the views' path back to the fragment.
    imgZhaogongView.setOnClickListener(null);
    imgZhaogongView = null;
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    llChangqiView.setOnClickListener(null);
    llChangqiView = null;
    imgChugongView.setOnClickListener(null);
    imgChugongView = null;
    tvNanView.setOnClickListener(null);
    tvNanView = null;
    tvNvView.setOnClickListener(null);
    tvNvView = null;
    layoutHangyeView.setOnClickListener(null);
    layoutHangyeView = null;
    layoutWorktypeView.setOnClickListener(null);
    layoutWorktypeView = null;
  }
}
