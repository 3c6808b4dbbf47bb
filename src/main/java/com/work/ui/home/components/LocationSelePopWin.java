/*
 * A bottom-anchored popup that hosts a LocationSeleView for choosing a province, city and
 * district. The constructor inflates the layout, sets up the window and hands the selection
 * listener to the inner view. showPopupWindow toggles the popup: it dims the host activity when
 * opening and dismisses when already open. The dismiss listener restores full opacity. setSelect
 * and showAll just forward to the inner view, which must exist in the inflated layout.
 */
package com.work.ui.home.components;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.work.R;

import com.garroren.exoplayer.uitl.ScreenUtils;

public class LocationSelePopWin extends PopupWindow {
    private final Activity mContext;
    LocationSeleView mLocationSeleView;

    public LocationSelePopWin(final Activity context, LocationSeleView.OnLocationListener onLocationListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_popupwindow_city, null);
        setContentView(view);
        this.mContext = context;

        // 设置PopupWindow的弹窗高度和宽度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow设置可获取焦点
        setFocusable(true);
        // 设置PopupWindow的弹窗内容以外点击是否可以取消此弹窗
        setOutsideTouchable(true);
        // 设置PopupWindow的弹窗背景颜色
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.lib_ui_white_alpha_60)));
        // Applies the settings above to the window.
        update();
        // 添加弹出、弹入的动画
        setAnimationStyle(R.style.AnimationPop);

        mLocationSeleView = view.findViewById(R.id.locationSeleView);
        // The listener is passed straight to the view, so selection callbacks come from
        // LocationSeleView rather than from this popup.
        mLocationSeleView.init(context, onLocationListener);


        // 当PopupWindow取消时恢复正常背景透明度
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including outside touches and back presses, so the host
                // never stays dimmed.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(lp);
            }
        });
    }

    public void showPopupWindow(View view) {
        // Calling this while the popup is open closes it instead, so one button can both open and
        // close it.
        if (!isShowing()) {
            if (mContext != null) {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                // Dims the host activity to 40% alpha; the dismiss listener sets it back to 1.0.
                lp.alpha = 0.4f;
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mContext.getWindow().setAttributes(lp);
            }
            // Replaces the full-height setting from the constructor with three quarters of the
            // screen, for example 1500 px on a 2000 px screen.
            setHeight(ScreenUtils.getScreenHeight(view.getContext())*3/4);
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    public void setSelect(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean){
        mLocationSeleView.setSelect(provinceBean, cityBean, districtBean);
    }

    public void showAll(boolean show){
        mLocationSeleView.showAll(show);
    }
}
