/*
 * Lists every class of one category type in a five-column grid. onCreate reads class_type and
 * class_type_name from the launching intent, sets the title and requests that type's classes. The
 * response replaces the adapter's data, or shows an empty view when it is null. Tapping an entry
 * pushes panel 98 with its class_id, and the back button pops this panel.
 */
package com.work.ui.cate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.model.bean.CateBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.cate.adapter.ListCateAdapter;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class CateListActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    private List<CateBean> mData = new ArrayList<>();
    TextView tv_title;
    private ListCateAdapter mAdapter;
    private String class_type;

    private void addEmptyView() {
        if (mAdapter.getEmptyView() == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.empty_search_view, null);
            View textView = view.findViewById(R.id.tv_empty_title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
            mAdapter.setEmptyView(view);
        }
    }

    /**
     * Without a class_type extra, nothing is requested, class_type stays null and the title keeps
     * its layout text.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("class_type")) {
            class_type = intent.getStringExtra("class_type");
            String class_type_name = intent.getStringExtra("class_type_name");
            tv_title.setText(class_type_name);
            getData();
        }

    }

    private void initView() {
        // No span lookup is set here, so every item, whatever its type, takes one of five cells.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        mAdapter = new ListCateAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new ListCateAdapter.IListAdapterListener() {
            @Override
            public void onItemClick(CateBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("class_id", item.class_id);
                // Only class_id is passed, unlike the fragment's handler, which also sends
                // class_name.
                PanelManage.getInstance().PushView(98, bundle);
            }

            @Override
            public void onMoreClick(CateBean item) {
                
            }
        });

    }

    @Override
    public void onClick(View v) {
        // A second click that arrives too soon after the first is ignored.
        if (DoubleUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.btn_back) {
            PanelManage.getInstance().PopView(null);
        }
    }


    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without handling it.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_list);
        tv_title = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycler);
        findViewById(R.id.btn_back).setOnClickListener(this);
        Intent intent = getIntent();
        getBundle(intent);
        initView();

    }

    @Override
    public int getPanelID() {
        // Same value CateFragment passes to PushView when a header's more control is tapped.
        return 99;
    }

    private void getData() {
        // Uses the class_type read in getBundle; the response goes to apiListener.getMoreClass.
        mApiService.getMoreClass(class_type, apiListener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    IDataListener apiListener = new IDataListener() {
        @Override
        public void getMoreClass(List<CateBean> list) {
            if (list != null) {
                // The response replaces the adapter's whole list.
                mAdapter.setNewData(list);
            } else {
                // A null response shows the retry empty view, added at most once.
                addEmptyView();
            }
        }
    };
}
