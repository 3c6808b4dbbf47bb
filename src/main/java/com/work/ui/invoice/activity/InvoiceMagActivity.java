/*
 * Invoice management screen that hosts InvoiceFragment in the content container, places the
 * floating button from the screen width, and pops the panel on back.
 */
package com.work.ui.invoice.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.components.HomeFloatView;
import com.work.panel.PanelManage;
import com.work.ui.invoice.InvoiceFragment;

//发票管理Activity
public class InvoiceMagActivity extends BaseActivity implements View.OnClickListener {

    HomeFloatView imgFloatKf;
    ImageView barRed;


    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_mag);
        imgFloatKf = (HomeFloatView) findViewById(R.id.imgFloatKf);
        barRed = (ImageView) findViewById(R.id.barRed);
        findViewById(R.id.btn_back).setOnClickListener(this);
        initFloatView();
        initView();

    }

    private void initFloatView() {
        // Integer math multiplies before it divides. For a 1080 px wide screen, 1080 * 182 / 334
        // gives 588, and the top margin is that plus 240 dp converted to pixels.
        int height = this.getResources().getDisplayMetrics().widthPixels * 182 / 334;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgFloatKf.getLayoutParams();
        layoutParams.topMargin = height + DeviceUtil.dp2px(this, 240.0F);
        imgFloatKf.setLayoutParams(layoutParams);
        // 点击悬浮按钮时不做处理
        imgFloatKf.setListener(view -> {
        });
    }

    private void initView() {
        if (getSupportFragmentManager().findFragmentByTag("InvoiceFragment") != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        InvoiceFragment chatMsgFragment = InvoiceFragment.newInstance();
        // The fragment is added with a tag so it can be found later. This adds one only when
        // no restored fragment is present.
        transaction.add(R.id.content, chatMsgFragment, "InvoiceFragment");
        transaction.commit();
    }


    @Override
    public void onClick(View v) {
        // Back is the only view wired to this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    public int getPanelID() {
        return 96;
    }
}
