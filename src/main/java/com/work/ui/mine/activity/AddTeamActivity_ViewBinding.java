/*
 * Binds AddTeamActivity's search field and wires its back and OK buttons to the activity's
 * onClick(View); unbind() reverses this and may run only once.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class AddTeamActivity_ViewBinding implements Unbinder {
    private AddTeamActivity target;

    private View view7f0a009b;
    private View view7f0a06b9;

    @UiThread
    public AddTeamActivity_ViewBinding(AddTeamActivity target) {
        // Uses the window's decor view as the search root, so it must run after the activity's
        // content view is set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTeamActivity_ViewBinding(final AddTeamActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if et_search is missing or is not an EditText.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f0a009b = view;
        // The listener captures target; unbind() removes it so the view stops referencing the
        // activity.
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
        AddTeamActivity target = this.target;
        // Guards against a second unbind(), which would otherwise call methods on view fields
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;

        view7f0a009b.setOnClickListener(null);
        view7f0a009b = null;
        view7f0a06b9.setOnClickListener(null);
        view7f0a06b9 = null;
    }
}
