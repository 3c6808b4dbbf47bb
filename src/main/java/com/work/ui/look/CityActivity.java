/*
 * Screen that shows a CityView for picking a city and hands the choice to other screens through
 * EventBus. onCreate binds the views, reads the optional "isAll" extra and only then calls
 * initView, because the CityView is initialised with that flag. Picking a city posts a CityEvent
 * and pops this panel through PanelManage. The back button pops it without posting anything.
 */
package com.work.ui.look;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.components.CityView;
import com.work.components.cityView.bean.City;
import com.work.event.CityEvent;
import com.work.panel.PanelManage;

import org.greenrobot.eventbus.EventBus;

public class CityActivity extends BaseActivity {

    @BindView(R.id.cityView)
    CityView cityView;

    private City cityBean;
    private boolean isAll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);

        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("isAll")) {
            // isAll keeps its default of true when the intent lacks the extra. LookFragment builds
            // its bundle with false for this key.
            isAll = intent.getBooleanExtra("isAll", true);
        }
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    private void initView() {
        cityView.init(this, isAll);
        cityView.setICityLstener(new CityView.ICityLstener() {
            @Override
            public void onCityClick(City cityBean) {
                // The pick is stored in cityBean before the event is posted and the panel is
                // popped.
                CityActivity.this.cityBean = cityBean;
                EventBus.getDefault().post(new CityEvent(cityBean));
                PanelManage.getInstance().PopView(null);
            }
        });
    }

    @Override
    public int getPanelID() {
        // LookFragment passes this same ID to PushView when its position text or icon is tapped.
        return 59;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
