/*
 * Binds RegQYFragment's views from source by resource id. Clicks on img_zhaogong, img_photo,
 * ll_changqi and layout_hangye go to the fragment's one onClick(View), which has to branch on the
 * clicked view. Other views, such as et_product, tv_hangye, et_zhiwei, tv_worktype and the six
 * PicView and three VideoView slots, are only stored in fields. Construction must follow inflation
 * of a layout holding every id. unbind clears all fields and listeners and may be called just
 * once.
 */
package com.work.ui.register.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class RegQYFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, and that is what a repeated unbind checks.
   */
  private RegQYFragment target;

  /**
   * Clickable views kept so unbind can remove their listeners after the fragment's fields are
   * cleared. layoutHangyeView is the only reference to layout_hangye, which has no fragment field.
   */
  private View imgZhaogongView;
  private View imgPhotoView;
  private View llChangqiView;
  private View layoutHangyeView;

  @UiThread
  public RegQYFragment_ViewBinding(final RegQYFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted description if et_product is absent or is not
    // an EditText. Every required lookup below follows the same rule.
    target.et_product = Utils.findRequiredViewAsType(source, R.id.et_product, "field 'et_product'", EditText.class);
    target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    target.et_zhiwei = Utils.findRequiredViewAsType(source, R.id.et_zhiwei, "field 'et_zhiwei'", EditText.class);
    // Found as a plain View first so the same instance can be cast into img_zhaogong and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.img_zhaogong, "field 'img_zhaogong' and method 'onClick'");
    target.img_zhaogong = Utils.castView(view, R.id.img_zhaogong, "field 'img_zhaogong'", ImageView.class);
    imgZhaogongView = view;
    // The debounce is shared across DebouncingOnClickListener instances. Tapping two of these
    // views in the same instant therefore runs onClick only for the first.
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
    target.tv_worktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tv_worktype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_changqi, "field 'll_changqi' and method 'onClick'");
    // ll_changqi must be a RelativeLayout in the layout, otherwise castView throws.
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
    // Registered only for clicks, so the fragment can reach layout_hangye only as the v argument
    // of onClick.
    view = Utils.findRequiredView(source, R.id.layout_hangye, "method 'onClick'");
    layoutHangyeView = view;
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
    RegQYFragment target = this.target;
    // Nulling this.target before clearing anything makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_product = null;
    target.tv_hangye = null;
    target.et_zhiwei = null;
    target.img_zhaogong = null;
    target.img_photo = null;
    target.tv_worktype = null;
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

    // The anonymous listeners capture the constructor's final target, so they still reach the
    // fragment after this.target is null. Clearing them releases that reference from the views.
    imgZhaogongView.setOnClickListener(null);
    imgZhaogongView = null;
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    llChangqiView.setOnClickListener(null);
    llChangqiView = null;
    layoutHangyeView.setOnClickListener(null);
    layoutHangyeView = null;
  }
}
