/*
 * Delivery-method screen that reads the work order id and type from its launching intent and
 * closes when back is pressed.
 */
package com.work.ui.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.panel.PanelManage;

/**
 * 配送方式
 */
public class InvoiceDeliveryActivity extends BaseActivity implements View.OnClickListener {
    private String work_id;//工单id
    private String order_type;//工单类型

    /**
     * Either extra may be missing, in which case getStringExtra leaves that field null.
     */
    private void getBundle(Intent intent) {
        work_id = intent.getStringExtra("work_id");
        order_type = intent.getStringExtra("order_type");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button pops this screen off the panel stack.
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_delivery);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        getBundle(getIntent());
        initView();
    }

    private void initView() {

    }

    @Override
    public int getPanelID() {
        return 77;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
