/*
 * Lists sign records for the user named by the launching intent's user_id extra. onCreate reads
 * the extra, which starts the request, then sets up the RecyclerView with an empty
 * SignListAdapter. The reply replaces the adapter data and attaches an empty view whose title
 * retries the same request. Without the extra no request is made and the list stays empty with no
 * empty view.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.model.bean.SignBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.SignListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的签单列表
 */
public class SignListActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    private SignListAdapter mAdapter;
    private String user_id;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signlist);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        findViewById(R.id.btn_back).setOnClickListener(this);
        getBundle(getIntent());
        initView();
    }

    /**
     * Loading starts only when the user_id extra is present; otherwise user_id stays null.
     */
    private void getBundle(Intent intent) {
        if(intent.hasExtra("user_id")){
            user_id = intent.getStringExtra("user_id");
            getData();
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SignListAdapter(this, new ArrayList<SignBean>());
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * The empty view is inflated at most once; later replies keep the one already set on the
     * adapter.
     */
    private void addEmptyView() {
        if (mAdapter.getEmptyView() == null) {
            View empty = LayoutInflater.from(this).inflate(R.layout.empty_search_view, null);
            View tv_empty_title = empty.findViewById(R.id.tv_empty_title);
            tv_empty_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
            mAdapter.setEmptyView(empty);
        }
    }
    private void getData() {
        mApiService.getSignList(user_id, apiListener);
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getSignList(List<SignBean> list) {
            // A null list leaves the current data in place, and an exception from setNewData is
            // swallowed. The finally block attaches the empty view after every reply, whatever it
            // contains.
            try {
                if (list != null) {
                    mAdapter.setNewData(list);
                }
            } catch (Exception ex) {
            } finally {
                addEmptyView();
            }
        }
    };

    @Override
    public int getPanelID() {
        return 111;
    }

    @Override
    protected boolean onPanelKeyDown(int i, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
