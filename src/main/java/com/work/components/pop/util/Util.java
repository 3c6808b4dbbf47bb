/*
 * Shows a full-width tip popup pinned to the top of an activity and displays text in it on demand.
 * `init` must run first: it creates and shows the window, wires the tip layout and finds the text
 * view, which `show` then fills before starting the layout's tip display. The popup closes on a
 * tap on the tip layout, when that layout reports its animation has ended through
 * `onAnimationEnd`, or through `dismiss`.
 */
package com.work.components.pop.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.work.R;

public class Util implements TipRelativeLayout.AnimationEndCallback {
    private PopupWindow reportVideoPopwindow;
    TextView tvTips;
    TipRelativeLayout tipRelativeLayout;
    public void dismiss() {
        if (reportVideoPopwindow != null) {
            reportVideoPopwindow.dismiss();
        }
    }

    /**
     * Looks the platform dimension up by name, so the result is 0 when no such resource exists
     * (identifier 0).
     */
    public int getStatusBarHeight(Context contex) {
        int result = 0;
        int resourceId = contex.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = contex.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void init(Activity activity) {
        // 52 dp in pixels; the window is twice this tall, e.g. at density 2.0 h is 104 (104.5
        // truncated) and the window 208 px.
        int h = (int) dip2px(activity, 52);
        ViewGroup decroatorView = (ViewGroup) activity.findViewById(android.R.id.content);
        final View contentView = decroatorView.getChildAt(0);
        View show = LayoutInflater.from(activity).inflate(R.layout.activity_popupwindow_tips, null);
        int statusBarHeight = getStatusBarHeight(activity);
        reportVideoPopwindow = new PopupWindow(show, ViewGroup.LayoutParams.MATCH_PARENT, h * 2);
        // Anchored to the first child of the activity's content frame, at the top edge with no
        // offset.
        reportVideoPopwindow.showAtLocation(contentView, Gravity.TOP, 0, 0);
        reportVideoPopwindow.setFocusable(true);
        reportVideoPopwindow.setOutsideTouchable(true);
        reportVideoPopwindow.update();
        tipRelativeLayout = (TipRelativeLayout) show.findViewById(R.id.rl_tips);
        tipRelativeLayout.setTitleHeight(statusBarHeight);
        tipRelativeLayout.setTitleHeight(statusBarHeight);
        tipRelativeLayout.setOnClickListener((v)->{reportVideoPopwindow.dismiss();});
        // Registering this makes `onAnimationEnd` below close the popup once the tip layout
        // finishes animating.
        tipRelativeLayout.setAnimationEndCallback(this);
        tvTips = show.findViewById(R.id.tv_tips);
    }

    public void show(String tips) {
        // Silently ignored until `init` has set both views.
        if(tvTips != null && tipRelativeLayout != null) {
            tvTips.setText(tips);
            tipRelativeLayout.showTips();
        }
    }

    private float dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel when the caller truncates to int.
        return dipValue * scale + 0.5f;

    }

    public PopupWindow getPopupWindow() {
        return reportVideoPopwindow;
    }

    @Override
    public void onAnimationEnd() {
        // Relies on `init` having created the window; there is no null check here.
        reportVideoPopwindow.dismiss();
    }
}
