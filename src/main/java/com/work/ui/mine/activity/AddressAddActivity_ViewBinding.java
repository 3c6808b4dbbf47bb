/*
 * Binds AddressAddActivity's address form into its fields: the title, four EditText inputs and the
 * default-marker image. The OK button, that image and the back button forward clicks to
 * onClick(View). tv_ok and img_default are both fields and click targets, so each is stored twice:
 * once on the activity and once here for unbind().
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
    private AddressAddActivity target;

    private View view7f0a06b9;
    private View view7f0a027c;
    private View view7f0a009b;

    @UiThread
    public AddressAddActivity_ViewBinding(AddressAddActivity target) {
        // Uses the window's decor view as the root, so it needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // findRequiredView first checks that the id exists as any View, then castView checks that
        // it is a TextView. Either failure throws with the given description.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        view7f0a06b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // If any lookup throws, the later lookups never run and the activity is left only partly
        // bound.
        target.et_consignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'et_consignee'", EditText.class);
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_default, "field 'img_default' and method 'onClick'");
        target.img_default = Utils.castView(view, R.id.img_default, "field 'img_default'", ImageView.class);
        view7f0a027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f0a009b = view;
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
        AddressAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared before the listeners. Removing the listeners below uses this
        // class's own view copies, which are still set.
        target.tv_title = null;
        target.tv_ok = null;
        target.et_consignee = null;
        target.et_mobile = null;
        target.et_area = null;
        target.et_address = null;
        target.img_default = null;

        view7f0a06b9.setOnClickListener(null);
        view7f0a06b9 = null;
        view7f0a027c.setOnClickListener(null);
        view7f0a027c = null;
        view7f0a009b.setOnClickListener(null);
        view7f0a009b = null;
    }
}
