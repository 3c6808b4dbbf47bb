/*
 * Binds ZSActivity's title, ok button, image and WebView, and attaches debounced listeners on
 * tv_ok and btn_back that both call target.onClick, so the activity tells them apart by view id.
 * unbind() nulls the four fields, detaches both listeners and throws IllegalStateException if the
 * binding was already cleared.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class ZSActivity_ViewBinding implements Unbinder {
    private ZSActivity target;

    private View okClickView;
    private View backClickView;

    /**
     * Uses the decor view as root, so it must run after the activity's content view is set, or a
     * required lookup throws.
     */
    @UiThread
    public ZSActivity_ViewBinding(ZSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZSActivity_ViewBinding(final ZSActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        // Fetched untyped so the same view both fills tv_ok after a TextView type check and
        // receives a listener.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        okClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
        // Only the reference is stored; the WebView itself is not configured here.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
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
        ZSActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_title = null;
        target.tv_ok = null;
        target.imgView = null;
        target.webView = null;

        // Both click views are held in this object's own fields, so their listeners can still be
        // removed after the activity's fields are nulled.
        okClickView.setOnClickListener(null);
        okClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
