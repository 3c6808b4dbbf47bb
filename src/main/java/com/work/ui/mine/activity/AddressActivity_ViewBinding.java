/*
 * Binds AddressActivity's RecyclerView and attaches click forwarding for the back, OK and delete
 * controls, all routed to the activity's onClick(View). unbind() clears the field and every
 * listener and may be called only once.
 */
package com.work.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    private View view7f0a009b;
    private View view7f0a06b9;
    private View view7f0a063c;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set for the required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        View view;
        // The field recyclerView is read from id recycler. The description string names the field
        // in the error thrown when the id is missing or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f0a009b = view;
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
        // tv_dele has no field on the activity, so view7f0a063c is its only reference, kept for
        // removing the listener.
        view = Utils.findRequiredView(source, R.id.tv_dele, "method 'onClick'");
        view7f0a063c = view;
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
        AddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind() throw at the null check.
        this.target = null;

        target.recyclerView = null;

        view7f0a009b.setOnClickListener(null);
        view7f0a009b = null;
        view7f0a06b9.setOnClickListener(null);
        view7f0a06b9 = null;
        view7f0a063c.setOnClickListener(null);
        view7f0a063c = null;
    }
}
