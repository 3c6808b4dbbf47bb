/*
 * Shows one user's team orders in three tabs through TeamOrderTabLayoutAdapter, with a
 * TabPageIndicator bound to the ViewPager. onCreate must look up both views and resolve user_id
 * before initView, because the adapter takes the pager and user_id when it is built. The back
 * button pops this panel through PanelManage, and fast repeated taps are ignored.
 */
package com.work.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.components.indicator.TabPageIndicator;
import com.work.panel.PanelManage;
import com.work.ui.order.adapter.TeamOrderTabLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 我的班组-订单分类
 */

public class TeamOrderActivity extends BaseActivity implements View.OnClickListener{

    TabPageIndicator indicator;
    ViewPager viewPager;
    private TeamOrderTabLayoutAdapter orderTabLayoutAdapter;

    private String user_id;
    private void getBundle(Intent intent) {
        if(intent.hasExtra("user_id")) {
            user_id = intent.getStringExtra("user_id");
        } else {
            // Without a user_id extra the orders shown belong to the signed-in user from
            // Constants.
            user_id = Constants.getUserInfoBean().user_id;
        }
    }

    private void initView() {
        List<String> list = new ArrayList<>();
        list.add("招工订单");
        list.add("出工订单");
        list.add("叫人订单");
        // Receives the tab titles, 0, the pager and user_id; the order of the titles in the list
        // fixes each tab's position.
        orderTabLayoutAdapter = new TeamOrderTabLayoutAdapter(getSupportFragmentManager(),
                list, 0, viewPager, user_id);
        viewPager.setAdapter(orderTabLayoutAdapter);
        // The indicator reads its pages from the pager, so it is bound only after setAdapter.
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        if (!DoubleUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (id == R.id.btn_back) {
                PanelManage.getInstance().PopView(null);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_order);
        indicator = (TabPageIndicator) findViewById(R.id.indicator1);
        viewPager = (ViewPager) findViewById(R.id.viewPager1);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // Must run before initView, which passes user_id to the adapter.
        getBundle(getIntent());
        initView();
    }

    @Override
    public int getPanelID() {
        return 92;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
