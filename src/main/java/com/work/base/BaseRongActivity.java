/*
 * Base activity for call screens. It registers itself with the PanelManage singleton on creation
 * and removes itself on destroy. In between it sets up a status-bar style, a Gson instance, the
 * API service and a network check; the network check stores whether the device is on Wi-Fi in
 * mIsWifi and shows a toast when there is no network. On resume it sizes the barView to the
 * status-bar height, and the back key goes to PanelManage instead of closing the activity.
 * Subclasses supply a panel ID and a key handler that runs before the default key handling.
 */
package com.work.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.TANetWorkUtil;
import com.work.common.ToastUtil;
import com.work.network.IDataApiService;
import com.work.panel.Panel;
import com.work.panel.PanelManage;

import io.rong.callkit.BaseCallActivity;

public abstract class BaseRongActivity extends BaseCallActivity implements Panel {
    protected static final String TAG = BaseActivity.class.getName();
    protected Context context;
    protected Gson gson;
    public ImmersionBar mImmersionBar;
    protected IDataApiService mApiService;
    protected boolean mIsWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding happens before super.onCreate, so the panel is already known to PanelManage
        // while the parent class creates itself.
        PanelManage.getInstance().bindPanel(this);
        super.onCreate(savedInstanceState);
        context = this;
        // When a subclass returns false here, mImmersionBar stays null.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        addActivity();
        gson = new Gson();
        mApiService = IDataApiService.getInstance();
        // registEventBus and unRegistEventBus have empty bodies here; a subclass that overrides
        // them gets a register in onCreate matched by an unregister in onDestroy.
        registEventBus();

        netCheck();

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);

    }

    protected void setBarHight() {
        try {
            View barView = findViewById(R.id.barView);
            if (barView != null) {
                int barHeight = DeviceUtil.getStatusBarHeight(this);
                if (barHeight > 0) {
                    // The cast assumes barView's parent is a LinearLayout; any exception here is
                    // caught and the bar keeps its layout height.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barView.getLayoutParams();
                    params.height = barHeight;
                    barView.setLayoutParams(params);
                }
            }
        } catch (Exception e) {

        }
    }


    private void netCheck() {
        TANetWorkUtil.netType apnType = TANetWorkUtil.getAPNType(this);
        if (apnType == TANetWorkUtil.netType.noneNet) {
            //网络不可用：mIsWifi：false
            mIsWifi = false;
            ToastUtil.toast("网络似乎有问题，检查一下网络环境吧!");
        } else {
            // Only Wi-Fi sets true; any other connected type leaves mIsWifi false.
            mIsWifi = (apnType == TANetWorkUtil.netType.wifi);
        }

    }


    @Override
    protected void onResume() {
        setBarHight();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        PanelManage.getInstance().RemovePanel(this);
        unRegistEventBus();
        super.onDestroy();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(false);
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重复按键或面板已处理时直接消费
        if ((event.getRepeatCount() > 0) || (onPanelKeyDown(keyCode, event)))
            return true;
        // Back never reaches the parent class: PanelManage pops a view with a null argument and
        // the event is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PanelManage.getInstance().PopView(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    protected abstract boolean onPanelKeyDown(int paramInt, KeyEvent paramKeyEvent);

    @Override
    public abstract int getPanelID();

    @Override
    public Activity getActivity() {
        return this;
    }


    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    private void addActivity() {

    }

    public void registEventBus() {
    }

    public void unRegistEventBus() {

    }

}
