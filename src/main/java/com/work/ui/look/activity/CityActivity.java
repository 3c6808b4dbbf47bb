/*
 * Lets the user pick a city from a CityView and sends the pick out as a CityEvent on the default
 * EventBus, then calls PanelManage.PopView. An optional "isAll" intent extra is read before
 * initView and passed to CityView.init. The back button calls PopView without posting anything.
 */
package com.work.ui.look.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.components.CityView;
import com.work.components.cityView.bean.City;
import com.work.event.CityEvent;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class CityActivity extends BaseActivity implements View.OnClickListener{

    CityView cityView;

    private City cityBean;
    /**
     * Stays true when the launching intent has no "isAll" extra.
     */
    private boolean isAll=true;

    @Override
    public int getPanelID() {
        return 59;
    }

    /**
     * Overrides isAll only when the extra is present. It must run before initView, because
     * initView passes isAll to cityView.init.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("isAll")) {
            isAll = intent.getBooleanExtra("isAll", true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        cityView = findViewById(R.id.cityView);
        findViewById(R.id.btn_back).setOnClickListener(this);

        getBundle(getIntent());
        initView();
    }

    private void initView() {
        cityView.init(this,isAll);

        cityView.setICityLstener(new CityView.ICityLstener() {
            @Override
            public void onCityClick(City city) {
                // Ignore repeated clicks in quick succession
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The chosen city is kept in a field and posted before PopView is called, so
                    // the event is sent while this activity still exists.
                    cityBean = city;
                    EventBus.getDefault().post(new CityEvent(cityBean));
                    PanelManage.getInstance().PopView(null);
                }
            }
        });
    }

    @Override
    protected boolean onPanelKeyDown(int i, KeyEvent keyEvent) {
        // Returns false for every key, so no key is reported as handled here.
        return false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }
}
