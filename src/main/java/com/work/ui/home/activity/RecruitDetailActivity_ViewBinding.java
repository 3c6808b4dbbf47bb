/*
 * Binds views from the layout onto fields of a RecruitDetailActivity and routes taps on eleven
 * views, debounced, to that activity's single onClick. The constructor assigns each required view
 * to a field, and for clickable views it also stores the view here and attaches a listener. Seven
 * views are both fields and click sources; four are click-only. unbind nulls all the activity's
 * view fields, detaches every listener through the stored views, and throws if called twice.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.HomeFloatView;

/**
 * The constructor is the only place bindings are made; once unbind has run, the instance is spent.
 */
public class RecruitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a repeated
   * call.
   */
  private RecruitDetailActivity target;

  /**
   * Each View field from here down holds one listener-carrying view, kept only so unbind can call
   * setOnClickListener(null) on it.
   */
  private View imgSelectView;

  private View tvOkView;

  private View tvPushView;

  private View imgMyView;

  private View imgMyInView;

  private View llshareView;

  private View llmapView;

  private View btnBackView;

  private View imgShareView;

  private View llCompanyView;

  private View tvHeyueView;

  /**
   * The decor view is the search root, so the activity's content view must be set before this
   * constructor runs. Otherwise the first lookup, tv_countdown, throws.
   */
  @UiThread
  public RecruitDetailActivity_ViewBinding(RecruitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in source order. An exception partway through leaves the earlier fields and
   * listeners set and returns no Unbinder.
   */
  @UiThread
  public RecruitDetailActivity_ViewBinding(final RecruitDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener; its value is copied into a dedicated field before
    // the next lookup overwrites it.
    View view;
    // Plain field bindings like this one throw IllegalStateException if the id is absent or the
    // view is not a TextView.
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.tv_work_title = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tv_work_title'", TextView.class);
    target.tv_company_title = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tv_company_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_static = Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'tv_static'", TextView.class);
    target.tv_work_address = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tv_work_address'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_recruit_type = Utils.findRequiredViewAsType(source, R.id.tv_recruit_type, "field 'tv_recruit_type'", TextView.class);
    target.tv_settle_period = Utils.findRequiredViewAsType(source, R.id.tv_settle_period, "field 'tv_settle_period'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // The field layut_heyue is bound only as a layout. The separate tv_heyue view near the end
    // gets the click listener.
    target.layut_heyue = Utils.findRequiredViewAsType(source, R.id.layut_heyue, "field 'layut_heyue'", LinearLayout.class);
    // Field-plus-listener view: findRequiredView gets the view once, castView types it for the
    // field, and the same view keeps the listener.
    view = Utils.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'onClick'");
    target.img_select = Utils.castView(view, R.id.img_select, "field 'img_select'", ImageView.class);
    imgSelectView = view;
    // DebouncingOnClickListener drops clicks that come before it re-enables itself on the main
    // thread, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onClick with the tapped view, so the activity must
        // branch on that view to know which control was pressed.
        target.onClick(p0);
      }
    });
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tv_major'", TextView.class);
    target.tv_person_count = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tv_person_count'", TextView.class);
    target.tv_treatment = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'tv_treatment'", TextView.class);
    target.tv_other_require = Utils.findRequiredViewAsType(source, R.id.tv_other_require, "field 'tv_other_require'", TextView.class);
    // Typed as CardView, so the layout must use a CardView, or a subclass of it, under this id.
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", CardView.class);
    // tv_ok is a field and a click source, so unbind nulls target.tv_ok and also clears the
    // listener through tvOkView.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as tv_ok: cast to TextView for the field and debounced forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tv_push' and method 'onClick'");
    target.tv_push = Utils.castView(view, R.id.tv_push, "field 'tv_push'", TextView.class);
    tvPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_tuandui = Utils.findRequiredViewAsType(source, R.id.ll_tuandui, "field 'll_tuandui'", LinearLayout.class);
    // img_my and img_my_in are separate ids, each with its own field, listener and View field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_my, "field 'img_my' and method 'onClick'");
    target.img_my = Utils.castView(view, R.id.img_my, "field 'img_my'", ImageView.class);
    imgMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_my_in, "field 'img_my_in' and method 'onClick'");
    target.img_my_in = Utils.castView(view, R.id.img_my_in, "field 'img_my_in'", ImageView.class);
    imgMyInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.act_wrap = Utils.findRequiredViewAsType(source, R.id.act_wrap, "field 'act_wrap'", FrameLayout.class);
    // castView requires a RelativeLayout here, so a different container type under llshare throws
    // at bind time.
    view = Utils.findRequiredView(source, R.id.llshare, "field 'llshare' and method 'onClick'");
    target.llshare = Utils.castView(view, R.id.llshare, "field 'llshare'", RelativeLayout.class);
    llshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llmap, "field 'llmap' and method 'onClick'");
    target.llmap = Utils.castView(view, R.id.llmap, "field 'llmap'", RelativeLayout.class);
    llmapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Must be a HomeFloatView or a subclass of it; only the reference is set, and no listener is
    // attached to it here.
    target.imgFloatShare = Utils.findRequiredViewAsType(source, R.id.imgFloatShare, "field 'imgFloatShare'", HomeFloatView.class);
    // From here to the end the views are click-only. The lookup still throws on a missing id, but
    // no activity field is set, so these views reach the activity only as onClick's argument.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onClick'");
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last listener. unbind clears all eleven in the same order they are attached here.
    view = Utils.findRequiredView(source, R.id.tv_heyue, "method 'onClick'");
    tvHeyueView = view;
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
    // Copied to a local so this.target can be cleared at once while the activity's fields are
    // still reachable for nulling.
    RecruitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view reference the constructor assigned, so the activity holds no views after
    // unbind, and later reads of these fields return null.
    target.tv_countdown = null;
    target.img_avatar = null;
    target.tv_work_title = null;
    target.tv_company_title = null;
    target.tv_time = null;
    target.tv_static = null;
    target.tv_work_address = null;
    target.tv_contact = null;
    target.tv_mobile = null;
    target.tv_recruit_type = null;
    target.tv_settle_period = null;
    target.tv_description = null;
    target.tv_comment = null;
    target.layut_heyue = null;
    target.img_select = null;
    target.tv_industry = null;
    target.tv_work_type = null;
    target.tv_major = null;
    target.tv_person_count = null;
    target.tv_treatment = null;
    target.tv_other_require = null;
    target.layout_bottom = null;
    target.tv_ok = null;
    target.tv_push = null;
    target.ll_tuandui = null;
    target.img_my = null;
    target.img_my_in = null;
    target.act_wrap = null;
    target.llshare = null;
    target.llmap = null;
    target.imgFloatShare = null;

    // The listeners captured the constructor's final target parameter, so each attached view keeps
    // the activity reachable until its listener is removed here.
    imgSelectView.setOnClickListener(null);
    imgSelectView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvPushView.setOnClickListener(null);
    tvPushView = null;
    imgMyView.setOnClickListener(null);
    imgMyView = null;
    imgMyInView.setOnClickListener(null);
    imgMyInView = null;
    llshareView.setOnClickListener(null);
    llshareView = null;
    llmapView.setOnClickListener(null);
    llmapView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    tvHeyueView.setOnClickListener(null);
    tvHeyueView = null;
  }
}
