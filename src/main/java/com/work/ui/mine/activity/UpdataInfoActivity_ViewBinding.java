/*
 * Binds a layout's views to UpdataInfoActivity: the constructor looks up each required view under
 * a root view, stores it in a field of the activity, and attaches debounced click listeners that
 * all forward to the single target.onClick(View). The binding keeps the activity and each
 * clickable view so unbind() can later clear the activity's view fields, detach every listener and
 * drop its own references. Construction must happen after the layout is inflated, and unbind() may
 * run only once; a second call throws.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class UpdataInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind(), which is how a repeat
     * unbind() is detected.
     */
    private UpdataInfoActivity target;

    /**
     * Views that received a click listener, kept so unbind() can remove it; the last six (back
     * through hangye) have no matching activity field, so these are the only references to them
     * held here.
     */
    private View chugongClickView;
    private View unitClickView;
    private View nanClickView;
    private View nvClickView;
    private View photoClickView;
    private View longClickView;
    private View changqiClickView;
    private View photoAddClickView;
    private View bingClickView;
    private View backClickView;
    private View headClickView;
    private View addressClickView;
    private View submitClickView;
    private View worktypeClickView;
    private View hangyeClickView;

    /**
     * Uses the window's decor view as root, so lookups search the whole window; it must run after
     * the activity's content view is set, or the first required lookup throws.
     */
    @UiThread
    public UpdataInfoActivity_ViewBinding(UpdataInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root so the same lookups can run against any view tree holding these ids;
     * target is final because each anonymous listener below captures it.
     */
    @UiThread
    public UpdataInfoActivity_ViewBinding(final UpdataInfoActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException, naming the quoted field, if
        // the id is absent under source or the view is not of the given class, so a layout lacking
        // any of these ids fails here rather than later with a NullPointerException.
        target.tv_pre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
        target.myprogressbar = Utils.findRequiredViewAsType(source, R.id.myprogressbar, "field 'myprogressbar'", ProgressBar.class);
        target.tv_logo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tv_logo'", TextView.class);
        target.imghead = Utils.findRequiredViewAsType(source, R.id.imghead, "field 'imghead'", ImageView.class);
        target.ll_name_qy = Utils.findRequiredViewAsType(source, R.id.ll_name_qy, "field 'll_name_qy'", RelativeLayout.class);
        target.et_name_qy = Utils.findRequiredViewAsType(source, R.id.et_name_qy, "field 'et_name_qy'", EditText.class);
        target.et_name1 = Utils.findRequiredViewAsType(source, R.id.et_name1, "field 'et_name1'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_photo = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'et_photo'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // Reused for every clickable view: fetched untyped first so the same instance can be both
        // cast into an activity field and given a listener.
        View view;
        // The description names both the field and 'onClick', so a missing-view error reports both
        // uses; castView then checks the type separately and throws if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.img_chugong, "field 'img_chugong' and method 'onClick'");
        target.img_chugong = Utils.castView(view, R.id.img_chugong, "field 'img_chugong'", ImageView.class);
        // Kept so unbind() can detach the listener, which holds the activity through the captured
        // target.
        chugongClickView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, so a fast double tap calls onClick once; every listener in this
        // constructor forwards to the same onClick, which must tell views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layout_chugong = Utils.findRequiredViewAsType(source, R.id.layout_chugong, "field 'layout_chugong'", LinearLayout.class);
        target.layout_zhaogong = Utils.findRequiredViewAsType(source, R.id.layout_zhaogong, "field 'layout_zhaogong'", LinearLayout.class);
        target.layout_workouttype = Utils.findRequiredViewAsType(source, R.id.layout_workouttype, "field 'layout_workouttype'", LinearLayout.class);
        target.tv_worktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tv_worktype'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_unit, "field 'layout_unit' and method 'onClick'");
        target.layout_unit = Utils.castView(view, R.id.layout_unit, "field 'layout_unit'", LinearLayout.class);
        unitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
        // tv_nan and tv_nv get separate listeners but share onClick, so the activity decides
        // between them from the view passed in.
        view = Utils.findRequiredView(source, R.id.tv_nan, "field 'tv_nan' and method 'onClick'");
        target.tv_nan = Utils.castView(view, R.id.tv_nan, "field 'tv_nan'", TextView.class);
        nanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nv, "field 'tv_nv' and method 'onClick'");
        target.tv_nv = Utils.castView(view, R.id.tv_nv, "field 'tv_nv'", TextView.class);
        nvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", TextView.class);
        target.et_chanpin = Utils.findRequiredViewAsType(source, R.id.et_chanpin, "field 'et_chanpin'", EditText.class);
        target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
        target.et_zhiwei = Utils.findRequiredViewAsType(source, R.id.et_zhiwei, "field 'et_zhiwei'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClick'");
        target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
        photoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_Long, "field 'img_Long' and method 'onClick'");
        target.img_Long = Utils.castView(view, R.id.img_Long, "field 'img_Long'", ImageView.class);
        longClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_long_worktype = Utils.findRequiredViewAsType(source, R.id.tv_long_worktype, "field 'tv_long_worktype'", TextView.class);
        // ll_changqi is cast to RelativeLayout, unlike the LinearLayout rows; the layout's view
        // type must match or castView throws.
        view = Utils.findRequiredView(source, R.id.ll_changqi, "field 'll_changqi' and method 'onClick'");
        target.ll_changqi = Utils.castView(view, R.id.ll_changqi, "field 'll_changqi'", RelativeLayout.class);
        changqiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title_pic = Utils.findRequiredViewAsType(source, R.id.tv_title_pic, "field 'tv_title_pic'", TextView.class);
        target.tv_title_video = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'tv_title_video'", TextView.class);
        target.et_chanpin1 = Utils.findRequiredViewAsType(source, R.id.et_chanpin1, "field 'et_chanpin1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_photo_add, "field 'btn_photo_add' and method 'onClick'");
        target.btn_photo_add = Utils.castView(view, R.id.btn_photo_add, "field 'btn_photo_add'", TextView.class);
        photoAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bing, "field 'btn_bing' and method 'onClick'");
        target.btn_bing = Utils.castView(view, R.id.btn_bing, "field 'btn_bing'", TextView.class);
        bingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_weixin_name = Utils.findRequiredViewAsType(source, R.id.et_weixin_name, "field 'et_weixin_name'", TextView.class);
        target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", RelativeLayout.class);
        // Nine PicView slots are bound by fixed ids pView1 to pView9, and six VideoView slots
        // follow; adding a slot needs a new id, field, binding line and unbind line.
        target.pView1 = Utils.findRequiredViewAsType(source, R.id.pView1, "field 'pView1'", PicView.class);
        target.pView2 = Utils.findRequiredViewAsType(source, R.id.pView2, "field 'pView2'", PicView.class);
        target.pView3 = Utils.findRequiredViewAsType(source, R.id.pView3, "field 'pView3'", PicView.class);
        target.pView4 = Utils.findRequiredViewAsType(source, R.id.pView4, "field 'pView4'", PicView.class);
        target.pView5 = Utils.findRequiredViewAsType(source, R.id.pView5, "field 'pView5'", PicView.class);
        target.pView6 = Utils.findRequiredViewAsType(source, R.id.pView6, "field 'pView6'", PicView.class);
        target.pView7 = Utils.findRequiredViewAsType(source, R.id.pView7, "field 'pView7'", PicView.class);
        target.pView8 = Utils.findRequiredViewAsType(source, R.id.pView8, "field 'pView8'", PicView.class);
        target.pView9 = Utils.findRequiredViewAsType(source, R.id.pView9, "field 'pView9'", PicView.class);
        target.llPartnerPic = Utils.findRequiredViewAsType(source, R.id.llPartnerPic, "field 'llPartnerPic'", LinearLayout.class);
        target.vView1 = Utils.findRequiredViewAsType(source, R.id.vView1, "field 'vView1'", VideoView.class);
        target.vView2 = Utils.findRequiredViewAsType(source, R.id.vView2, "field 'vView2'", VideoView.class);
        target.vView3 = Utils.findRequiredViewAsType(source, R.id.vView3, "field 'vView3'", VideoView.class);
        target.vView4 = Utils.findRequiredViewAsType(source, R.id.vView4, "field 'vView4'", VideoView.class);
        target.vView5 = Utils.findRequiredViewAsType(source, R.id.vView5, "field 'vView5'", VideoView.class);
        target.vView6 = Utils.findRequiredViewAsType(source, R.id.vView6, "field 'vView6'", VideoView.class);
        target.llPartnerVod = Utils.findRequiredViewAsType(source, R.id.llPartnerVod, "field 'llPartnerVod'", LinearLayout.class);
        // From here on the views only carry a listener; the activity gets no field for them, so it
        // can reach them only through the view passed to onClick.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_head, "method 'onClick'");
        headClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClick'");
        addressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_worktype, "method 'onClick'");
        worktypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last binding; any view added later must also be released in unbind() to keep the two
        // lists in step.
        view = Utils.findRequiredView(source, R.id.layout_hangye, "method 'onClick'");
        hangyeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdataInfoActivity target = this.target;
        // Guards against a second call: this.target is cleared on the next line, so any repeat
        // unbind() lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields lets the view tree be collected even if the activity object outlives
        // it; activity code that touches these fields after unbind() gets null.
        target.tv_pre = null;
        target.myprogressbar = null;
        target.tv_logo = null;
        target.imghead = null;
        target.ll_name_qy = null;
        target.et_name_qy = null;
        target.et_name1 = null;
        target.et_name = null;
        target.et_photo = null;
        target.et_code = null;
        target.tv_address = null;
        target.img_chugong = null;
        target.layout_chugong = null;
        target.layout_zhaogong = null;
        target.layout_workouttype = null;
        target.tv_worktype = null;
        target.layout_unit = null;
        target.et_unit = null;
        target.tv_nan = null;
        target.tv_nv = null;
        target.et_desc = null;
        target.et_chanpin = null;
        target.tv_hangye = null;
        target.et_zhiwei = null;
        target.img_photo = null;
        target.img_Long = null;
        target.tv_long_worktype = null;
        target.ll_changqi = null;
        target.tv_title_pic = null;
        target.tv_title_video = null;
        target.et_chanpin1 = null;
        target.btn_photo_add = null;
        target.btn_bing = null;
        target.et_weixin_name = null;
        target.ll_weixin = null;
        target.pView1 = null;
        target.pView2 = null;
        target.pView3 = null;
        target.pView4 = null;
        target.pView5 = null;
        target.pView6 = null;
        target.pView7 = null;
        target.pView8 = null;
        target.pView9 = null;
        target.llPartnerPic = null;
        target.vView1 = null;
        target.vView2 = null;
        target.vView3 = null;
        target.vView4 = null;
        target.vView5 = null;
        target.vView6 = null;
        target.llPartnerVod = null;

        // Removing each listener breaks the link from view to activity held through the captured
        // target; these fields are non-null here because the constructor either set all fifteen or
        // threw and left no binding.
        chugongClickView.setOnClickListener(null);
        chugongClickView = null;
        unitClickView.setOnClickListener(null);
        unitClickView = null;
        nanClickView.setOnClickListener(null);
        nanClickView = null;
        nvClickView.setOnClickListener(null);
        nvClickView = null;
        photoClickView.setOnClickListener(null);
        photoClickView = null;
        longClickView.setOnClickListener(null);
        longClickView = null;
        changqiClickView.setOnClickListener(null);
        changqiClickView = null;
        photoAddClickView.setOnClickListener(null);
        photoAddClickView = null;
        bingClickView.setOnClickListener(null);
        bingClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        headClickView.setOnClickListener(null);
        headClickView = null;
        addressClickView.setOnClickListener(null);
        addressClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        worktypeClickView.setOnClickListener(null);
        worktypeClickView = null;
        hangyeClickView.setOnClickListener(null);
        hangyeClickView = null;
    }
}
