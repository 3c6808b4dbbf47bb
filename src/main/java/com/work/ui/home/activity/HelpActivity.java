/*
 * Shows a scrolling list of help entries and opens the detail panel for the entry the user picks.
 * onCreate binds the views and wires the back button. It then builds the list in initView and
 * calls getData. The reply arrives in apiListener.getHelpInfoList, which fills the adapter.
 * Tapping a row pushes panel 58 with that entry's id and title, and the back button pops the
 * current panel.
 */
package com.work.ui.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.model.bean.HelpInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.HelpAdapter;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;
    HelpAdapter mAdapter;

    /**
     * Passed to the adapter in initView. getHelpInfoList appends each result here, but it gives
     * the adapter the received list itself.
     */
    private List<HelpInfoBean> itemBeans = new ArrayList<HelpInfoBean>();

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getHelpInfoList(List<HelpInfoBean> data) {

            itemBeans.addAll(data);
            mAdapter.setNewData(data);
            mAdapter.notifyDataSetChanged();

        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        findViewById(R.id.btn_back).setOnClickListener(this);

        initView();

        getData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HelpAdapter(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taps that DoubleUtils reports as coming too soon after the previous one are
                // ignored, so a double tap opens the detail panel only once.
                if (DoubleUtils.isFastDoubleClick()) return;
                HelpInfoBean bean = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.id);
                bundle.putString("title", bean.title);
                // 58 is the number HelpDetilActivity returns from getPanelID. That class reads the
                // "id" and "title" keys set here.
                PanelManage.getInstance().PushView(58, bundle);

            }
        });

    }

    @Override
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }

    }

    private void getData() {
        // The result is delivered to apiListener.getHelpInfoList, which fills the list once it
        // arrives.
        mApiService.getHelpInfoList(apiListener);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 22;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
