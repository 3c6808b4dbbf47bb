/*
 * A popup that shows an HTML explanation string in a WebView over a translucent white background.
 * It spans the full width and is closed by imgClose, by an outside touch, or by losing focus.
 * showPopupWindow works as a toggle: it opens the popup under an anchor view, sized to the space
 * below it, or dismisses it if it is already showing.
 */
package com.work.ui.look.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.work.R;
import com.work.common.DeviceUtil;

public class ExplainPopWindow extends PopupWindow {

    private Activity context;
    public ExplainPopWindow(final Activity context, String strExplain) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_explain_pop, null);
        setContentView(view);
        //设置宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Giving the popup a background drawable is what lets PopupWindow close on outside touches
        // and back presses on older Android versions.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.lib_ui_white_alpha_60)));
        setAnimationStyle(android.R.style.Animation_Dialog);
        //按钮监听
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        WebView webView = view.findViewById(R.id.webView);
        // Color 0 is fully transparent, so the popup's tinted background shows through the
        // WebView.
        webView.setBackgroundColor(0); // 设置背景色
        webView.getBackground().setAlpha(150); // 设置填充透明度 范围：0-255
        // The base URL is null, so the HTML is loaded as UTF-8 text with no base for resolving
        // relative links.
        webView.loadDataWithBaseURL(null,strExplain, "text/html", "utf-8", null);

    }

    //显示PopupWindow
    public void showPopupWindow(View view) {
        if (!isShowing()) {
            //以下拉方式显示popupwindow
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            // The height is the screen height minus the anchor's bottom edge, plus 30 passed
            // through DeviceUtil.dp2px. For example, a 1920px screen, an anchor bottom at 400px
            // and a dp2px result of 90 give 1610px.
            int height=view.getResources().getDisplayMetrics().heightPixels-visibleFrame.bottom+ DeviceUtil.dp2px(context,30.0F);
            // This replaces the MATCH_PARENT height set in the constructor, and it is recomputed
            // on every show.
            setHeight(height);
            showAsDropDown(view);
        } else {
            dismiss();
        }
    }
}
