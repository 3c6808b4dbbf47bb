/*
 * Binds MineFragment's views under a root view supplied by the caller. Six views are looked up and
 * stored into the fragment's fields. Fourteen views get a click listener that forwards to the
 * fragment's single onClick(View), which receives the clicked view as its argument. Every lookup
 * happens in the constructor, so each id must exist in the given tree. unbind() reverses this and
 * may run only once; afterwards the fragment's view fields are null and no listener here still
 * references the fragment.
 */
package com.work.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), and that null is also how unbind() detects that bindings were
     * already cleared.
     */
    private MineFragment target;

    /**
     * Each view field below holds one clicked view so unbind() can detach its listener. The
     * fragment's fields can't serve for that: some clicked views have no field there, and the rest
     * are nulled before the listeners are removed.
     */
    private View view7f0a0275;
    private View view7f0a02a1;
    private View view7f0a0665;
    private View view7f0a032a;
    private View view7f0a033f;
    private View view7f0a0307;
    private View view7f0a0310;
    private View view7f0a0328;
    private View view7f0a0326;
    private View view7f0a0329;
    private View view7f0a0327;
    private View view7f0a0351;
    private View view7f0a0302;
    private View view7f0a0276;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the description string, if
        // the id is missing or the view is not an ImageView. A layout change therefore fails here
        // instead of leaving a null field.
        target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        // img_chugong is both a field and a click target. It is found once as a plain View;
        // castView then checks the type for the field, while the uncast reference is kept for the
        // listener.
        view = Utils.findRequiredView(source, R.id.img_chugong, "field 'img_chugong' and method 'onClick'");
        target.img_chugong = Utils.castView(view, R.id.img_chugong, "field 'img_chugong'", ImageView.class);
        view7f0a0275 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. This
        // anonymous listener captures target, which is why unbind() must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_partner, "field 'img_partner' and method 'onClick'");
        target.img_partner = Utils.castView(view, R.id.img_partner, "field 'img_partner'", ImageView.class);
        view7f0a02a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
        target.tv_circle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tv_circle'", TextView.class);
        // tv_info is bound only for its click, so the fragment gets no field for it and
        // view7f0a0665 is its only reference here.
        view = Utils.findRequiredView(source, R.id.tv_info, "method 'onClick'");
        view7f0a0665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each view from here down to img_chugong_question follows the same click-only pattern,
        // and all of them end in the same onClick(View).
        view = Utils.findRequiredView(source, R.id.layout_money, "method 'onClick'");
        view7f0a032a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_team, "method 'onClick'");
        view7f0a033f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_circle, "method 'onClick'");
        view7f0a0307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_edit, "method 'onClick'");
        view7f0a0310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_shop, "method 'onClick'");
        view7f0a0328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_pattner, "method 'onClick'");
        view7f0a0326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_upload, "method 'onClick'");
        view7f0a0329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_set, "method 'onClick'");
        view7f0a0327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_zs, "method 'onClick'");
        view7f0a0351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_card, "method 'onClick'");
        view7f0a0302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_chugong_question, "method 'onClick'");
        view7f0a0276 = view;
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
        // The local copy keeps the fragment reachable for clearing after this.target is set to
        // null.
        MineFragment target = this.target;
        // A second unbind() fails fast here rather than calling setOnClickListener on view fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields means the fragment no longer references the views this binding set.
        target.img_avatar = null;
        target.tv_user_name = null;
        target.img_chugong = null;
        target.img_partner = null;
        target.tv_upload = null;
        target.tv_circle = null;

        // Removing each listener drops the view's captured reference to the fragment. The field is
        // then nulled so this binding holds no views either.
        view7f0a0275.setOnClickListener(null);
        view7f0a0275 = null;
        view7f0a02a1.setOnClickListener(null);
        view7f0a02a1 = null;
        view7f0a0665.setOnClickListener(null);
        view7f0a0665 = null;
        view7f0a032a.setOnClickListener(null);
        view7f0a032a = null;
        view7f0a033f.setOnClickListener(null);
        view7f0a033f = null;
        view7f0a0307.setOnClickListener(null);
        view7f0a0307 = null;
        view7f0a0310.setOnClickListener(null);
        view7f0a0310 = null;
        view7f0a0328.setOnClickListener(null);
        view7f0a0328 = null;
        view7f0a0326.setOnClickListener(null);
        view7f0a0326 = null;
        view7f0a0329.setOnClickListener(null);
        view7f0a0329 = null;
        view7f0a0327.setOnClickListener(null);
        view7f0a0327 = null;
        view7f0a0351.setOnClickListener(null);
        view7f0a0351 = null;
        view7f0a0302.setOnClickListener(null);
        view7f0a0302 = null;
        view7f0a0276.setOnClickListener(null);
        view7f0a0276 = null;
    }
}
