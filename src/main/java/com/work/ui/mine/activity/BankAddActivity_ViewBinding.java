/*
 * Binds BankAddActivity's name and card-number EditTexts and its tv_bank label, and forwards
 * clicks on back, layout_bank and OK to onClick(View). All three fields are read before any
 * listener is attached, so a missing input id throws before any click wiring.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class BankAddActivity_ViewBinding implements Unbinder {
    private BankAddActivity target;

    private View view7f0a009b;
    private View view7f0a02fb;
    private View view7f0a06b9;

    @UiThread
    public BankAddActivity_ViewBinding(BankAddActivity target) {
        // Looks up views from the window's decor view, which requires the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
        this.target = target;

        View view;
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        // tv_bank is bound only as a field with no listener; clicks in that area reach onClick
        // through layout_bank, which is bound separately.
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
        target.et_card_number = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'et_card_number'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f0a009b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // layout_bank is click-only, so view7f0a02fb is its sole reference, kept for unbind().
        view = Utils.findRequiredView(source, R.id.layout_bank, "method 'onClick'");
        view7f0a02fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        view7f0a06b9 = view;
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
        BankAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target already null, a second unbind() throws IllegalStateException here.
        this.target = null;

        target.et_name = null;
        target.tv_bank = null;
        target.et_card_number = null;

        view7f0a009b.setOnClickListener(null);
        view7f0a009b = null;
        view7f0a02fb.setOnClickListener(null);
        view7f0a02fb = null;
        view7f0a06b9.setOnClickListener(null);
        view7f0a06b9 = null;
    }
}
