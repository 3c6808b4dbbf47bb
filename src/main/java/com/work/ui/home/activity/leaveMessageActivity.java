/*
 * Collects a title, message body, contact detail and up to three pictures, then submits them as a
 * message for the current user. initView sizes the three picture pickers from the screen width.
 * onActivityResult forwards picker results to them. On the confirm tap, the fields are checked in
 * order and the picture paths are joined. The request goes through mApiService, and the reply
 * arrives in apiListener, which closes the panel on success.
 */
package com.work.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;
import com.work.model.BaseResp;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import com.luck.picture.lib.tools.DoubleUtils;

public class leaveMessageActivity extends BaseActivity implements View.OnClickListener {

    EditText et_title;
    EditText et_content;
    EditText et_contact;
    PicView pView1;
    PicView pView2;
    PicView pView3;

    /**
     * A reply counts as success only when it is non-null and its status is the string "0";
     * anything else shows the failure toast and keeps the form open.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void leaveMessage(BaseResp bean) {
            if (bean != null && "0".equals(bean.getStatus())) {
                ToastUtil.toast("留言成功");
                PanelManage.getInstance().PopView(null);
            } else {
                ToastUtil.toast("留言失败");
            }
        }
    };

    private void initView() {
        // Example: a 1080 px window at density 3 loses 90 px, leaving 990. Each picker then gets
        // width 330 and height 330*89/157 = 187.
        int with = DeviceUtil.getWindowWidth(leaveMessageActivity.this) - DeviceUtil.dp2px(this, 30.0F);
        int width = with / 3;
        int height = width * 89 / 157;
        setPicSize(pView1, width, height);
        setPicSize(pView2, width, height);
        setPicSize(pView3, width, height);
    }

    /**
     * Initialises the view as a picker, then resizes it. The cast requires its parent to be a
     * LinearLayout, or a ClassCastException is thrown.
     */
    private void setPicSize(View view, int width, int height) {
        if (view instanceof PicView) {
            ((PicView) view).init();
        } else if (view instanceof VideoView) {
            ((VideoView) view).init();
        }
        LinearLayout.LayoutParams lyParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        lyParams.width = width;
        lyParams.height = height;
        view.setLayoutParams(lyParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to all three pickers in turn.
        pView1.onActivityResult(requestCode, resultCode, data);
        pView2.onActivityResult(requestCode, resultCode, data);
        pView3.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) return;
        else {
            switch (view.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
                case R.id.tv_ok:
                    // The fields are checked as title, content, then contact; the first empty one
                    // shows its toast and stops the submit.
                    if (TextUtils.isEmpty(et_title.getText().toString())) {
                        ToastUtil.toast("请输入标题");
                        return;
                    }
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtil.toast("请输入留言内容");
                        return;
                    }
                    if (TextUtils.isEmpty(et_contact.getText().toString())) {
                        ToastUtil.toast("请输入联系方式");
                        return;
                    }
                    // Only non-empty paths are appended, with a comma before each one after the
                    // first. Pickers 2 and 3 holding "a.jpg" and "b.jpg" give "a.jpg,b.jpg", and
                    // no pictures gives "".
                    String pic_path = "";
                    if (!TextUtils.isEmpty(pView1.getPath())) {
                        if (!TextUtils.isEmpty(pic_path)) {
                            pic_path += ",";
                        }
                        pic_path += pView1.getPath();
                    }
                    if (!TextUtils.isEmpty(pView2.getPath())) {
                        if (!TextUtils.isEmpty(pic_path)) {
                            pic_path += ",";
                        }
                        pic_path += pView2.getPath();
                    }
                    if (!TextUtils.isEmpty(pView3.getPath())) {
                        if (!TextUtils.isEmpty(pic_path)) {
                            pic_path += ",";
                        }
                        pic_path += pView3.getPath();
                    }
                    // The form stays open while waiting; apiListener decides whether to pop the
                    // panel.
                    mApiService.leaveMessage(Constants.getUserInfoBean().user_id, et_title.getText().toString(), et_content.getText().toString(),
                            et_contact.getText().toString(), pic_path, apiListener);

                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        et_contact = findViewById(R.id.et_contact);
        pView1 = findViewById(R.id.pView1);
        pView2 = findViewById(R.id.pView2);
        pView3 = findViewById(R.id.pView3);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        initView();
    }

    @Override
    public int getPanelID() {
        return 21;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
