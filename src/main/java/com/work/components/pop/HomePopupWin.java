/*
 * Builds a drop-down menu popup whose rows each open another panel through PanelManage and then
 * close the menu. Two badges show pending counts read from Constants once, in the constructor, so
 * later changes to those counts appear only in a newly built popup. showPopupWindow toggles the
 * popup under an anchor view.
 */
package com.work.components.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.work.Constants;
import com.work.R;
import com.work.panel.PanelManage;

/**
 * 功能：首页功能弹窗
 */
public class HomePopupWin extends PopupWindow {
    /**
     * Inflated once in the constructor; every row and badge is looked up through it.
     */
    private View conentView;

    public HomePopupWin(final Activity context) {
        // Inflated with a null parent, so the layout root's size attributes are not applied; width
        // and height are set explicitly below.
        conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_home, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹窗的View
        this.setContentView(conentView);
        // 设置弹窗的宽
        this.setWidth(w / 2 + 40);
        // 设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //会获取事件
        this.setFocusable(true);
        // 点击弹窗外部可关闭
        this.setOutsideTouchable(true);
        this.update();
        // A fully transparent background drawable, so only the layout's own background shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹窗的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPreview);

        TextView tv_new_count = conentView.findViewById(R.id.tv_new_count);
        // The badge is hidden only when both counts are zero; otherwise it shows their sum.
        if (Constants.NewCount == 0 && Constants.CardNewCount == 0) {
            tv_new_count.setVisibility(View.GONE);
        } else {
            tv_new_count.setVisibility(View.VISIBLE);
            // The addition runs before the string concatenation, so counts 2 and 3 give "5", not
            // "23".
            tv_new_count.setText(Constants.NewCount + Constants.CardNewCount + "");
        }

        TextView tv_complaint_count = conentView.findViewById(R.id.tv_complaint_count);
        if (Constants.ComplaintNum == 0) {
            tv_complaint_count.setVisibility(View.GONE);
        } else {
            tv_complaint_count.setVisibility(View.VISIBLE);
            tv_complaint_count.setText(Constants.ComplaintNum + "");
        }

        //点击事件
        conentView.findViewById(R.id.layout_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row pushes its panel and then dismisses, so the menu does not stay over the
                // new panel.
                PanelManage.getInstance().PushView(19, null);
                dismiss();
            }
        });

        conentView.findViewById(R.id.layout_liuyan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelManage.getInstance().PushView(21, null);
                dismiss();
            }
        });

        conentView.findViewById(R.id.layout_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelManage.getInstance().PushView(22, null);
                dismiss();
            }
        });

        conentView.findViewById(R.id.layout_coll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this row passes arguments: a Bundle with "index" set to 1.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("index", 1);
                PanelManage.getInstance().PushView(64, bundle1);
                dismiss();
            }
        });

        conentView.findViewById(R.id.layout_tousu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelManage.getInstance().PushView(23, null);
                dismiss();
            }
        });


    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View view) {
        // Toggles the popup. The x offset is half the anchor's layout width, so MATCH_PARENT (-1)
        // gives 0 and WRAP_CONTENT (-2) gives -1 by integer division; the y offset is 5 px.
        if (!this.isShowing()) {
            int w = view.getLayoutParams().width;
            this.showAsDropDown(view, w / 2, 5);
        } else {
            this.dismiss();
        }
    }
}
