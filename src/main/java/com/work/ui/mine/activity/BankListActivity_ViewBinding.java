/*
 * Binds BankListActivity's RecyclerView and forwards clicks on back and OK to onClick(View);
 * unbind() clears the field and both listeners, and may run once.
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

public class BankListActivity_ViewBinding implements Unbinder {
    private BankListActivity target;

    private View view7f0a009b;
    private View view7f0a06b9;

    @UiThread
    public BankListActivity_ViewBinding(BankListActivity target) {
        // Uses the window's decor view, so it must follow the activity setting its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankListActivity_ViewBinding(final BankListActivity target, View source) {
        this.target = target;

        View view;
        // Here the field is mRecyclerView, still read from id recycler; the description string
        // names the field in any lookup error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f0a009b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_ok has no activity field; view7f0a06b9 keeps it only so its listener can be removed.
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
        BankListActivity target = this.target;
        // Guards against clearing twice; without it, the nulled view fields would be dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        view7f0a009b.setOnClickListener(null);
        view7f0a009b = null;
        view7f0a06b9.setOnClickListener(null);
        view7f0a06b9 = null;
    }
}
