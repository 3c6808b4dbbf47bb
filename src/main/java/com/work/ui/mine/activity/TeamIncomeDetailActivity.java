/*
 * Fetches a member's team income details and lists them. The three intent extras are read in
 * getBundle and sent unchanged to getTeamIncomeDetail from initData. The list arrives in
 * apiListener and is handed to initRecycler, which builds the layout manager and adapter.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.model.bean.TeamIncomeDetailBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.TeamIncomeDetailAdapter;

import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class TeamIncomeDetailActivity extends BaseActivity implements
        View.OnClickListener {

    RecyclerView recycler;

    private String user_id;      // 成员的用户id
    private String income_type;  // 收益类型
    private String type;         // 收益统计类型

    @Override
    public int getPanelID() {
        return 102;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_team_income_detail);

            recycler = (RecyclerView) findViewById(R.id.recycler);

            findViewById(R.id.btn_back).setOnClickListener(this);


         // Extras that are missing leave their fields null, and those nulls are still passed to
         // the request.
         getBundle(getIntent());

        initData();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("user_id")) {
            user_id = intent.getStringExtra("user_id");
        }
        if (intent.hasExtra("income_type")) {
            income_type = intent.getStringExtra("income_type");
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
    }

    private void initData() {

        mApiService.getTeamIncomeDetail(user_id, income_type, type, apiListener);
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getTeamIncomeDetail(List<TeamIncomeDetailBean> mdataList) {
            // A null list leaves the recycler with no adapter, so the screen stays empty; an empty
            // list gets an adapter with no rows.
            if(mdataList!=null)
                initRecycler(mdataList);
        }
    };

    private void initRecycler(List<TeamIncomeDetailBean> mdataList) {
        // The layout manager and adapter are created fresh on each call, so a repeated response
        // replaces the list rather than adding to it.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        TeamIncomeDetailAdapter adapter=new TeamIncomeDetailAdapter(this, mdataList);
        recycler.setAdapter(adapter);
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
