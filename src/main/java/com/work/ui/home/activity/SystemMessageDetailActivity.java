/*
 * Displays one system message passed in the launching intent under "data", marks it read through
 * the API, and shows its content and optional link. Tapping back pops the panel; tapping the link
 * pushes panel 76 with the link as "url" and an empty "title". Taps that follow too quickly are
 * ignored.
 */
package com.work.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.model.bean.MessageBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

public class SystemMessageDetailActivity extends BaseActivity implements View.OnClickListener {

    private MessageBean mData;

    TextView tv_message_content;
    TextView tv_link;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_detail);
        tv_message_content = (TextView) findViewById(R.id.tv_message_content);
        tv_link = (TextView) findViewById(R.id.tv_link);


        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_link).setOnClickListener(this);


        // Runs after the views are found because it writes their text.
        getBundle(getIntent());
        initView();


    }

    private void getBundle(Intent bundle) {
        // Without a "data" extra, mData stays null and the views keep their layout contents.
        if (bundle.hasExtra("data")) {
            mData = (MessageBean) bundle.getSerializableExtra("data");
            // The read request is sent as soon as the screen opens.
            mApiService.readMessage(mData.message_id, apiListener);
            tv_message_content .setText(mData.message_content);
            // The link text and its auto-link mask are set only for a non-empty link.
            if(!TextUtils.isEmpty(mData.message_link)){

                tv_link.setText(mData.message_link);
                tv_link.setAutoLinkMask(Linkify.ALL);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The double-click guard applies to both the back button and the link.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_link:
                Bundle bundle = new Bundle();
                bundle.putString("url", mData.message_link);
                bundle.putString("title", "");
                PanelManage.getInstance().PushView(76, bundle);
                break;
            default:
                break;
        }
    }

    private void initView() {
    }

    /**
     * Declares no overrides, so the readMessage result is not acted on in this class.
     */
    IDataListener apiListener = new IDataListener() {

    };


    @Override
    public int getPanelID() {
        return 75;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }



}
