/*
 * Shows the current user's recharge history in a RecyclerView. onCreate connects the adapter to
 * itemBeans and requests the list. The getRechargeList callback replaces the adapter's data with
 * the result or an empty list. It then installs an empty view whose title tap requests the list
 * again.
 */
package com.work.ui.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.model.bean.RechargeBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.ListRechargeAdapter;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class PayRecordActivity extends BaseActivity implements View.OnClickListener {

    private LayoutInflater inflater;
    private LinearLayoutManager linearLayoutManager;
    private ListRechargeAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list before the first response; each response replaces it
     * rather than filling it.
     */
    private List<RechargeBean> itemBeans = new ArrayList<>();

    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        inflater = LayoutInflater.from(this);
        initView();
        getData();

    }

    /**
     * The getEmptyView check means the view is created once and reused on every refresh. Tapping
     * its title repeats getData.
     */
    private void addEmptyView() {
        if (mAdapter.getEmptyView() == null) {
            View emptyView = inflater.inflate(R.layout.empty_search_view, null);

            emptyView.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
            mAdapter.setEmptyView(emptyView);
        }
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ListRechargeAdapter(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        // Item taps are accepted but do nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });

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

    private void getData() {
        mApiService.getRechargeList(Constants.getUserInfoBean().user_id, apiListener);
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getRechargeList(List<RechargeBean> beans) {
            try {
                // The response is used only when it has items and getActivity() is non-null. A
                // null or empty response, such as a user with no recharges yet, gives a fresh
                // empty list so the empty view shows.
                if (beans != null && beans.size() > 0 && getActivity() != null) {
                    itemBeans = beans;
                } else {
                    itemBeans = new ArrayList<>();
                }

                mAdapter.setNewData(itemBeans);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // If updating the adapter throws, the field is reset to an empty list while the
                // adapter keeps what it already had.
                itemBeans = new ArrayList<>();
            } finally {
                // Runs whether or not the update failed, so the retry view is always in place.
                addEmptyView();
            }

        }
    };


    @Override
    public int getPanelID() {
        return 74;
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
