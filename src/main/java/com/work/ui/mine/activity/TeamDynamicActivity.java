/*
 * Shows team earnings either for a whole team or for one member, chosen by the isGroup intent
 * extra. onCreate reads the extras in getBundle first, because initData branches on isGroup and
 * passes user_id on. For a team, the title is fixed and a ViewPager with three tabs is shown under
 * the indicator. For one member, the member's name is fetched to build the title, and a single
 * TeamDynamicFragement fills the frame container instead.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.components.indicator.TabPageIndicator;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.TeamDynamicTabLayoutAdapter;
import com.work.ui.mine.fragment.TeamDynamicFragement;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class TeamDynamicActivity extends BaseActivity implements
        View.OnClickListener {

    TextView tv_title;
    TabPageIndicator indicator;
    ViewPager viewPager;
    FrameLayout fragment_container;

    private String user_id;      // 成员的用户id
    private boolean isGroup=false;    // 是否是团队：true：是团队，false：单个成员

    @Override
    public int getPanelID() {
        return 101;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_team_dynamic);

            tv_title = (TextView) findViewById(R.id.tv_title);
            indicator = (TabPageIndicator) findViewById(R.id.indicator1);
            viewPager = (ViewPager) findViewById(R.id.viewPager1);
            fragment_container = (FrameLayout) findViewById(R.id.fragment_container);

            findViewById(R.id.btn_back).setOnClickListener(this);


         // Must run before initData, because it sets user_id and isGroup, which decide which
         // layout is shown.
         getBundle(getIntent());

        initData();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("user_id")) {
            user_id = intent.getStringExtra("user_id");
        }
        // When the isGroup extra is absent, the title is left unset and no user lookup is made,
        // while initData still takes the single-member branch because isGroup stays false.
        if (intent.hasExtra("isGroup")) {
            isGroup = intent.getBooleanExtra("isGroup", false);
            if (isGroup) {

                tv_title.setText("我的团队");
            } else {

                // The member's name arrives later in apiListener.getUserInfo; a null result leaves
                // the title unchanged.
                mApiService.getUserInfo(user_id, apiListener);
            }
        }
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getUserInfo(UserInfoBean mUserInfoBean) {
            if (mUserInfoBean != null) {

                tv_title.setText(mUserInfoBean.user_name+"的团队");
            }
        }
    };

    private void initData() {
        if(isGroup){
            List<String> tabs=new ArrayList<>();
            tabs.add("日收益");
            tabs.add("月收益");
            tabs.add("年收益");

            // Every tab gets the same user_id through setData before the adapter is attached, and
            // the indicator is bound only after the pager has its adapter.
            TeamDynamicTabLayoutAdapter adapter=new TeamDynamicTabLayoutAdapter(getSupportFragmentManager(), tabs, 0, viewPager );
            adapter.setData(user_id);
            viewPager.setAdapter(adapter);
            indicator.setViewPager(viewPager);

            // Only one of the two layouts is visible at a time: the frame container for a single
            // member, or the indicator and pager for a team.
            fragment_container.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }else{
            fragment_container.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

            FragmentManager fragmentManager=getSupportFragmentManager();
            // After the activity is recreated, the FragmentManager restores the fragment tagged
            // "fragment", so this check keeps a second copy from being added on top of it.
            if (fragmentManager.findFragmentByTag("fragment") == null) {
                FragmentTransaction transaction=fragmentManager.beginTransaction();
                TeamDynamicFragement dynamicFragement=TeamDynamicFragement.newInstance(user_id, 0);
                transaction.add(R.id.fragment_container, dynamicFragement, "fragment");
                transaction.commit();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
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
}
