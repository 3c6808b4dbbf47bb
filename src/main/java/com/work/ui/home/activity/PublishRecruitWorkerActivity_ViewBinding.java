/*
 * Binds views from the activity's layout onto fields of a PublishRecruitWorkerActivity and sends
 * taps on fourteen of them, debounced, to that activity's single onClick method. The constructor
 * looks up each id under a source view and stores typed references in the activity's fields. It
 * also keeps every view it gave a listener in a private field here. unbind reverses both steps
 * exactly once: it nulls the activity's fields, detaches each listener and throws if it is called
 * a second time.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

/**
 * An instance covers one binding cycle: fields are filled only in the constructor, and after
 * unbind the instance cannot be used again because target stays null.
 */
public class PublishRecruitWorkerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; unbind treats a null here as proof
   * that it already ran.
   */
  private PublishRecruitWorkerActivity target;

  /**
   * Each View field from here on holds a view that received a click listener in the constructor.
   * It is kept only so unbind can clear the listener on that exact view; the activity's own view
   * fields are nulled separately.
   */
  private View imgCheckView;

  private View imgPhotoView;

  private View tvOkView;

  private View imgAddressAllView;

  private View imgAddressCityView;

  private View btnBackView;

  private View tvXieyiView;

  private View layoutAddressView;

  private View layoutEndTimeView;

  private View llIndustryView;

  private View llWorktypeView;

  private View llPView;

  private View llVView;

  private View imgQuestionView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise the first required lookup, img_check, throws.
   */
  @UiThread
  public PublishRecruitWorkerActivity_ViewBinding(PublishRecruitWorkerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields and listeners in one pass, in source order. If any lookup or cast throws, the
   * fields and listeners set before it stay in place and no Unbinder is returned.
   */
  @UiThread
  public PublishRecruitWorkerActivity_ViewBinding(final PublishRecruitWorkerActivity target,
      View source) {
    // Stored so unbind can reach the activity; the listeners below do not read this field, they
    // capture the final constructor parameter.
    this.target = target;

    // One variable shared by every view that gets a listener; each result is copied into its own
    // View field before the variable is reused.
    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, when no
    // view with the id exists under source. This makes a layout that lacks the id fail at bind
    // time instead of at first use.
    view = Utils.findRequiredView(source, R.id.img_check, "field 'img_check' and method 'onClick'");
    // castView checks the same view against ImageView and throws with the description if it is
    // another type. The activity field and the listener therefore share one view object.
    target.img_check = Utils.castView(view, R.id.img_check, "field 'img_check'", ImageView.class);
    imgCheckView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClick and passes the tapped view, so the
        // activity has to tell the sources apart using that argument, for example by its id.
        target.onClick(p0);
      }
    });
    // Checked only against TextView, so the layout may hold any TextView subclass under this id,
    // and the activity field must accept a TextView.
    target.et_work_address = Utils.findRequiredViewAsType(source, R.id.et_work_address, "field 'et_work_address'", TextView.class);
    target.layout_recruit_type = Utils.findRequiredViewAsType(source, R.id.layout_recruit_type, "field 'layout_recruit_type'", LinearLayout.class);
    target.et_work_title = Utils.findRequiredViewAsType(source, R.id.et_work_title, "field 'et_work_title'", EditText.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.tv_worktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tv_worktype'", TextView.class);
    target.et_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'et_major'", EditText.class);
    target.et_people_count = Utils.findRequiredViewAsType(source, R.id.et_people_count, "field 'et_people_count'", EditText.class);
    target.et_treatment = Utils.findRequiredViewAsType(source, R.id.et_treatment, "field 'et_treatment'", EditText.class);
    target.et_other_require = Utils.findRequiredViewAsType(source, R.id.et_other_require, "field 'et_other_require'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.layout_settle_period = Utils.findRequiredViewAsType(source, R.id.layout_settle_period, "field 'layout_settle_period'", LinearLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // Handled the same way as img_check: a required lookup, a cast to ImageView, and a debounced
    // listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClick'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these two fields is bound to the view id of the same name.
    target.layout_xieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layout_xieyi'", LinearLayout.class);
    target.llpicbtn = Utils.findRequiredViewAsType(source, R.id.llpicbtn, "field 'llpicbtn'", LinearLayout.class);
    target.act_wrap = Utils.findRequiredViewAsType(source, R.id.act_wrap, "field 'act_wrap'", FrameLayout.class);
    // tv_ok is both a field and a click source, so unbind handles it twice: it nulls target.tv_ok
    // and clears the listener through tvOkView.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_goods_recycler = Utils.findRequiredViewAsType(source, R.id.ll_goods_recycler, "field 'll_goods_recycler'", LinearLayout.class);
    // Only the reference is set here; this class attaches no adapter or layout manager to the
    // RecyclerView.
    target.goods_recycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goods_recycler'", RecyclerView.class);
    target.layout_recruit_employ = Utils.findRequiredViewAsType(source, R.id.layout_recruit_employ, "field 'layout_recruit_employ'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_address_all, "field 'img_address_all' and method 'onClick'");
    target.img_address_all = Utils.castView(view, R.id.img_address_all, "field 'img_address_all'", ImageView.class);
    imgAddressAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_address_city, "field 'img_address_city' and method 'onClick'");
    target.img_address_city = Utils.castView(view, R.id.img_address_city, "field 'img_address_city'", ImageView.class);
    imgAddressCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click-only. A missing id still throws, but no activity field is
    // set, so these views are reachable only as onClick's argument and through the private fields
    // of this class.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClick'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "method 'onClick'");
    layoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onClick'");
    llIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worktype, "method 'onClick'");
    llWorktypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_p, "method 'onClick'");
    llPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_v, "method 'onClick'");
    llVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the fourteen listeners. unbind clears them in the same order they are attached here.
    view = Utils.findRequiredView(source, R.id.img_question, "method 'onClick'");
    imgQuestionView = view;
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
    // Copied to a local so the field can be cleared immediately while the activity's fields stay
    // reachable for nulling below.
    PublishRecruitWorkerActivity target = this.target;
    // A second unbind finds this.target already null and fails here, before any view or listener
    // is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference the constructor put into the activity, so the activity no longer
    // holds these views. Any later read of these fields returns null.
    target.img_check = null;
    target.et_work_address = null;
    target.layout_recruit_type = null;
    target.et_work_title = null;
    target.tv_industry = null;
    target.tv_worktype = null;
    target.et_major = null;
    target.et_people_count = null;
    target.et_treatment = null;
    target.et_other_require = null;
    target.et_name = null;
    target.et_mobile = null;
    target.layout_settle_period = null;
    target.tv_end_time = null;
    target.et_comment = null;
    target.img_photo = null;
    target.layout_xieyi = null;
    target.llpicbtn = null;
    target.act_wrap = null;
    target.tv_ok = null;
    target.ll_goods_recycler = null;
    target.goods_recycler = null;
    target.layout_recruit_employ = null;
    target.img_address_all = null;
    target.img_address_city = null;

    // Each listener captured the constructor's final target parameter, so while it remains
    // attached it keeps the activity reachable from the view. Removing it first and then nulling
    // the View field releases both.
    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    imgAddressAllView.setOnClickListener(null);
    imgAddressAllView = null;
    imgAddressCityView.setOnClickListener(null);
    imgAddressCityView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    layoutEndTimeView.setOnClickListener(null);
    layoutEndTimeView = null;
    llIndustryView.setOnClickListener(null);
    llIndustryView = null;
    llWorktypeView.setOnClickListener(null);
    llWorktypeView = null;
    llPView.setOnClickListener(null);
    llPView = null;
    llVView.setOnClickListener(null);
    llVView = null;
    imgQuestionView.setOnClickListener(null);
    imgQuestionView = null;
  }
}
