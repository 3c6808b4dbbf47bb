/*
 * Shows a static invoice notice panel. Its go button posts a payload-free InvoiceEvent on the
 * default EventBus and then closes the panel, back only closes it, and fast repeat taps on either
 * are ignored.
 */
package com.work.ui.invoice.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.event.InvoiceEvent;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

//发票说明
public class InvoiceTipActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_tip);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_go).setOnClickListener(this);

        initView();
    }

    private void initView() {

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
            case R.id.tv_go:
                // The post comes before PopView, so the event goes out even though the panel
                // closes right after.
                EventBus.getDefault().post(new InvoiceEvent());
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    public int getPanelID() {
        return 30;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
