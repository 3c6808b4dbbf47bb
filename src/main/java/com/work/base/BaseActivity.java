/*
 * Base screen that wires each activity into app-wide services. onCreate binds it to PanelManage
 * before super.onCreate, adds it once to MyApplication.activities, registers it with EventBus and
 * records the network type; onDestroy undoes these steps and dismisses any tip popup. Key presses
 * go first to the subclass's onPanelKeyDown, and an unhandled back press pops the panel stack
 * instead of reaching the default handling. Push events with publish_type "14" show an online tip
 * in a popup created on first use. Permission and activity results are forwarded to
 * EasyPermissionHelper once it is initialized.
 */
package com.work.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.work.MyApplication;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.TANetWorkUtil;
import com.work.common.ToastUtil;
import com.work.components.pop.util.Util;
import com.work.event.DefineEvent;
import com.work.event.PushEvent;
import com.work.network.IDataApiService;
import com.work.panel.Panel;
import com.work.panel.PanelManage;
import com.work.ui.home.activity.SearchProActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import com.gyf.immersionbar.ImmersionBar;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements Panel {
    protected static final String TAG = BaseActivity.class.getName();
    protected Gson gson;
    protected Context context;
    protected IDataApiService mApiService;
    /**
     * True only when the connection type is wifi. It is set once in onCreate and stays false when
     * there is no network.
     */
    protected boolean mIsWifi;

    protected EasyPermission mEasyPermission;

    /**
     * Null until the first type-14 push creates it; onDestroy dismisses it.
     */
    private Util mPopupWindow;

    /**
     * Subclasses override this to return false and skip the status bar setup.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /***
     * 沉浸式状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if (this instanceof SearchProActivity) {
            mImmersionBar.fitsSystemWindowsInt(false, 0);
        } else {
            mImmersionBar.fitsSystemWindows(false);
        }
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    //加入缓存
    private void addActivity() {
        ArrayList<BaseActivity> activities = MyApplication.activities;
        if (activities == null) {
            return;
        }
        // The identity scan keeps the list free of duplicates if the same instance is added again;
        // a null list skips caching entirely.
        boolean flag = true;
        for (BaseActivity bba : activities) {
            if (this == bba) {
                flag = false;
                break;
            }
        }
        if (flag) {
            activities.add(this);
        }
    }

    private void netCheck() {
        TANetWorkUtil.netType apnType = TANetWorkUtil.getAPNType(this);
        if (apnType == TANetWorkUtil.netType.noneNet) {
            mIsWifi = false;
            // With no network, only a toast is shown and mIsWifi stays false.
            ToastUtil.toast("网络似乎有问题，检查一下网络环境吧!");
            return;
        }
        mIsWifi = (apnType == TANetWorkUtil.netType.wifi);
    }

    /**
     * Panel
     */
    @Override
    public abstract int getPanelID();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PanelManage.getInstance().bindPanel(this);
        super.onCreate(savedInstanceState);
        context = this;
        // Subclasses that return false from isImmersionBarEnabled leave mImmersionBar null.
        if (isImmersionBarEnabled()) initImmersionBar();
        addActivity();//加入缓存
        gson = new Gson();
        mApiService = IDataApiService.getInstance();
        // Paired with unRegistEventBus in onDestroy, because EventBus throws if the same
        // subscriber is registered twice.
        registEventBus();
        netCheck();

        // Adjust-pan keeps the layout from resizing when the keyboard opens, and always-hidden
        // keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /*-----------------  EventBus begin-------------------*/

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Reverses onCreate's caching, panel binding and EventBus registration before the activity
        // is torn down.
        MyApplication.activities.remove(this);//删除缓存
        PanelManage.getInstance().RemovePanel(this);
        unRegistEventBus();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    public void registEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onPostEventBus(DefineEvent defineEvent) {

    }

    /**
     * publish_type为"14"时弹出在线提示
     * @param pushEvent
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(PushEvent pushEvent) {
        // Priority 100 delivers this before lower-priority subscribers, on the main thread so the
        // popup can touch views. A null publish_type makes the string switch throw, which the
        // empty catch absorbs, and other types are ignored.
        try {
            switch (pushEvent.publish_type) {
                case "14": {
                    if (mPopupWindow == null) {
                        mPopupWindow = new Util();
                        mPopupWindow.init(this);
                    }
                    showOnLineTip(pushEvent.notificationContent);
                }
                break;
            }
        } catch (Exception e) {
        }
    }

    public void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }
    /*--------------- EventBus end--------------*/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Auto-repeat events from a held key are consumed, so a long press acts only once.
        if (event.getRepeatCount() > 0) return true;
        // The subclass sees the key first. Otherwise back pops the current panel view and is
        // consumed, so it never reaches the default back handling here.
        if (onPanelKeyDown(keyCode, event)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Panel back
            PanelManage.getInstance().PopView(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected abstract boolean onPanelKeyDown(int keyCode, KeyEvent event);

    //弹出提示view
    public void showOnLineTip(String text) {
        if (mPopupWindow != null)
            mPopupWindow.show(text);
    }

    protected void setBarHight() {
        try {
            // Sets the view with id barView to the status bar height. The cast assumes a
            // LinearLayout parent, and any failure, including a missing height, leaves the view
            // unchanged.
            View barView = findViewById(R.id.barView);
            if (barView != null) {
                int statusBarHeight = DeviceUtil.getStatusBarHeight(this);
                if (statusBarHeight > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) barView.getLayoutParams();
                    layoutParams.height = statusBarHeight;
                    barView.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only after EasyPermissionHelper has been initialized.
        if (EasyPermissionHelper.alreadyInitialized)
            EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, BaseActivity.this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (EasyPermissionHelper.alreadyInitialized) EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, before super.onResume.
        setBarHight();
        super.onResume();
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
