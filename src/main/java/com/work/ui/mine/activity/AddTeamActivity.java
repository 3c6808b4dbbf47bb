/*
 * Lets the user enter an invitation code, optionally prefilled from the "invite_code" intent
 * extra, and binds it to the current user. Confirm first rejects empty input, then sends
 * bindInvitation. A success status of "0" starts a user-info fetch, and the panel is popped only
 * when that fetch returns a record. The keyboard is hidden when the activity is destroyed.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

public class AddTeamActivity extends BaseActivity implements View.OnClickListener {

    EditText et_search;

    @Override
    public int getPanelID() {
        return 85;
    }

    /**
     * Stays null until the end of onCreate; hindInput checks for null so an early call does
     * nothing.
     */
    private InputMethodManager imm = null;

    /**
     * et_search must already be bound, so this is called after findViewById in onCreate. Without
     * the extra, the field is left as it is.
     */
    private void getBundle(Intent data) {
        if (data.hasExtra("invite_code")) {
            String invite_code = data.getStringExtra("invite_code");
            et_search.setText(invite_code);
        }
    }

    /**
     * Asks the input method manager to hide the keyboard through both hide calls, using the edit
     * field's window token.
     */
    public void hindInput() {
        if (imm != null) {
            imm.hideSoftInputFromInputMethod(et_search.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // Empty input shows a prompt and sends nothing. The text is not trimmed, so spaces
                // count as input.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    ToastUtil.toast("请输入邀请码");
                    return;
                }
                if (Constants.getUserInfoBean() != null) {
                    mApiService.bindInvitation(Constants.getUserInfoBean().user_id, et_search.getText().toString(), apiListener);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_add);
        et_search = findViewById(R.id.et_search);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        // Runs after et_search is found, because getBundle writes into it.
        getBundle(getIntent());

        initData();

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    private void initData() {
    }

    @Override
    public void onDestroy() {
        hindInput();
        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void bindInvitation(BaseResp data) {
            // Only status "0" counts as success; a null reply or any other status shows the
            // failure toast and leaves the panel open.
            if (data != null && "0".equals(data.getStatus())) {
				mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
				ToastUtil.toast("操作成功");
            } else {
                ToastUtil.toast("操作失败");
            }
        }

        @Override
        public void getUserInfo(UserInfoBean data) {
            if (data != null) {
                Constants.userInfoBean = data;
                Gson gson = new Gson();
                String user_json = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", user_json);
                // The panel closes only after the updated user record is stored and saved, so
                // screens after it read the new invitation state.
                PanelManage.getInstance().PopView(null);
            }
        }
    };
}
