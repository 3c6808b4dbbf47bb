/*
 * Hosts the My Invoices screen as a ViewPager with a single tab titled "我的发票", paired with a
 * TabPageIndicator that follows the pager. MyInvoiceTabLayoutAdapter supplies the page from the
 * fragment manager and the title list. The back button ignores fast repeat taps and closes the
 * panel.
 */
package com.work.ui.invoice.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.components.indicator.TabPageIndicator;
import com.work.panel.PanelManage;
import com.work.ui.invoice.adapter.MyInvoiceTabLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

//我的发票
public class MyInvoiceActivity extends BaseActivity implements View.OnClickListener {

    TabPageIndicator indicator;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_my);
        indicator = (TabPageIndicator) findViewById(R.id.indicator1);
        viewPager = (ViewPager) findViewById(R.id.viewPager1);
        findViewById(R.id.btn_back).setOnClickListener(this);

        initView();
    }


    private void initView() {
        List<String> titles = new ArrayList<>();
        titles.add("我的发票");

        MyInvoiceTabLayoutAdapter tabLayoutAdapter = new MyInvoiceTabLayoutAdapter(getSupportFragmentManager(), titles, 0, viewPager);
        viewPager.setAdapter(tabLayoutAdapter);
        // The indicator is attached only after the pager has its adapter, so it binds to a pager
        // that already has its page.
        indicator.setViewPager(viewPager);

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

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getPanelID() {
        return 66;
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
