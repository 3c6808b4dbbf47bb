/*
 * Sets up a full-screen portrait one-tap login page on the auth helper passed to the base class.
 * configAuthPage first registers a click listener for the helper's built-in controls. It then
 * clears earlier XML and view registrations, picks an orientation, adds a custom layout with two
 * extra login entries, and finally sets the page's look. The isChecked field links these steps:
 * the listener updates it from checkbox events, and the tv_login_weixin entry reads it.
 */
package com.work.ui.login.oneLogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.work.R;
import com.work.common.ToastUtil;
import com.work.event.ChatLoginEvent;
import com.work.network.DataHttpUtils;
import com.work.panel.PanelManage;

import org.json.JSONException;
import org.json.JSONObject;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class FullPortConfig extends BaseUIConfig {
    private final String TAG = "全屏竖屏样式";
    /**
     * Mirrors the page's agreement checkbox. It starts false, so the tv_login_weixin entry is
     * refused until a checkbox event reports the box as checked.
     */
    private boolean isChecked = false;

    public FullPortConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // Malformed JSON is replaced by an empty object, on which optBoolean returns false
                // and optString returns an empty string.
                JSONObject jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                switch (code) {
                    case "700002":
                        // Shows its own toast when the payload's isChecked is false, because
                        // setLogBtnToastHidden below hides the helper's default toast.
                        if (!jsonObject.optBoolean("isChecked")) {
                            Toast.makeText(mContext, "同意服务条款才可以登录", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        // Closes the helper's page and finishes the host activity together.
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700001":
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    case "700003":
                        // This is the only place isChecked changes, and the tv_login_weixin click
                        // below reads it.
                        isChecked = jsonObject.optBoolean("isChecked");
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    case "700004":
                        Log.e(TAG, "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                        break;
                    default:
                        break;
                }

            }
        });

        // Removing earlier registrations first means only the layout added below stays registered
        // when this method runs more than once.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int orientation;
        // API level 26 gets SCREEN_ORIENTATION_BEHIND instead of sensor portrait. The same value
        // goes to updateScreenSize here and to setScreenOrientation at the end of the builder.
        if (Build.VERSION.SDK_INT == 26) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        updateScreenSize(orientation);

        mAuthHelper.addAuthRegisterXmlConfig(
                new AuthRegisterXmlConfig.Builder()
                        .setLayout(R.layout.custom_one_login, new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                findViewById(R.id.tv_login_weixin).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Fast repeat taps are ignored, and a tap is then refused
                                        // while isChecked is false. Only after both checks is a
                                        // ChatLoginEvent posted on the default EventBus.
                                        if (DoubleUtils.isFastDoubleClick()) {
                                            return;
                                        }
                                        if (!isChecked) {
                                            ToastUtil.toast("同意服务条款才可以登录");
                                            return;
                                        }
                                        EventBus.getDefault().post(new ChatLoginEvent());
                                    }
                                });
                                findViewById(R.id.tv_login_photo).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens panel 3, the ID LoginPhotoActivity returns from
                                        // getPanelID, then finishes the host activity and closes
                                        // the helper's page. This entry does not check isChecked.
                                        PanelManage.getInstance().PushView(3,
                                                null);
                                        mActivity.finish();
                                        mAuthHelper.quitLoginPage();
                                    }
                                });
                            }
                        })
                        .build());
        // Both agreement links point to the same page under DataHttpUtils.BASEURL with type 1 or
        // 2, the same type values LoginPhotoActivity passes to panel 17. The number field sits at
        // offset 220 and the login button at 280, both measured from the title bar's lower edge,
        // leaving 60 units between them. The privacy text is placed from the screen's lower edge
        // at 500.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《服务协议》", DataHttpUtils.BASEURL
                        + "bsmcg/config.html?type=1")
                .setAppPrivacyTwo("《隐私政策》", DataHttpUtils.BASEURL
                        + "bsmcg/config.html?type=2")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#2b8ff5"))



                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true) // 隐藏协议不选中时默认的Toast提示
                .setNavColor(Color.parseColor("#f8c81c"))
                .setStatusBarColor(Color.parseColor("#f8c81c"))
                .setWebViewStatusBarColor(Color.parseColor("#f8c81c"))
                .setWebNavColor(Color.parseColor("#f8c81c"))
                .setWebNavTextColor(Color.parseColor("#000000"))
                .setLightColor(false)
                .setNavColor(Color.parseColor("#f8c81c"))
                .setNavText("一键登录")                             //导航栏文字
                .setNavTextColor(Color.parseColor("#000000"))        //导航栏文字颜色
                .setNavTextSize(20)                                  //导航栏文字大小
                .setWebNavTextSizeDp(20)
                .setSloganText(" ")
                .setNumberColor(Color.parseColor("#000000"))         //号码栏字体颜色
                .setNumberSizeDp(28)                                 //号码栏字体大小
                .setNumFieldOffsetY(220)                             //号码栏相对于标题栏下边缘 y 偏移
                .setLogBtnText("本机号码一键登录")                          //登录按钮文字
                .setLogBtnTextSizeDp(18)                             //登录按钮文字大小
                .setLogBtnHeight(49)                                 //登录按钮高度
                .setLogBtnBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_bg_grad3))// 登录按钮背景
                .setLogBtnOffsetY(280)                               //登录按钮相对于标题栏下边缘 y 偏移
                .setPrivacyOffsetY(500)                               //隐私栏相对于屏幕下边缘 y 偏移
                .setLogBtnMarginLeftAndRight(13)
                .setLogBtnTextColor(Color.parseColor("#000000"))           //登录按钮文字颜色
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyTextSizeDp(14)
                .setNavReturnHidden(true) // 隐藏导航栏的返回按钮

                .setWebNavReturnImgDrawable(mActivity.getResources().getDrawable(R.drawable.lib_ui_ic_arrow_back_normal))
                .setLogBtnBackgroundPath("login_btn_bg") //设置自定义图片路径
                .setScreenOrientation(orientation)
                .create());
    }
}
