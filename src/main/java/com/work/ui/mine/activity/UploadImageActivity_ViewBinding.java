/*
 * Binds UploadImageActivity's layout: the constructor stores the RecyclerView found under
 * R.id.recyclerView in mRecyclerView and routes debounced btn_back clicks to target.onClick.
 * unbind() clears both and throws if called a second time.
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

public class UploadImageActivity_ViewBinding implements Unbinder {
    private UploadImageActivity target;

    private View backClickView;

    @UiThread
    public UploadImageActivity_ViewBinding(UploadImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadImageActivity_ViewBinding(final UploadImageActivity target, View source) {
        this.target = target;

        // The field name differs from the id; the quoted description names the field, so a missing
        // or wrongly typed view is reported by it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UploadImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;

        // Detaching the listener releases the activity captured by the anonymous class.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
