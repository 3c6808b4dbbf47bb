/*
 * Lets a new user choose between personal and enterprise registration: either choice opens panel 5
 * with the choice as the int "type" extra and then pops this panel, while back only pops it.
 */
package com.work.ui.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 注册-选择用户类型  （个人还是企业）
 */
public class RegisterUserTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user_type);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.layout_gr).setOnClickListener(this);
        findViewById(R.id.layout_qy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.layout_gr://个人
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 0);  //0个人注册 1企业注册
                // Both options follow the same push-then-pop order and differ only in the type
                // value.
                PanelManage.getInstance().PushView(5, bundle1);
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.layout_qy://企业
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);  //0个人注册 1企业注册
                PanelManage.getInstance().PushView(5, bundle);
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    public int getPanelID() {
        return 81;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
