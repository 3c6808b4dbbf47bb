/*
 * Shows the district's course videos in a two-column grid. onCreate binds the views, sets up the
 * grid and asks mApiService for the list of Constants.getDistrict(); the answer arrives at
 * apiListener, which refills the data list and redraws, and a tap opens the tapped video through
 * Tools.
 */
package com.work.ui.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.Tools;
import com.work.model.bean.VideoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.HomeVideoAdapter;
import com.work.ui.home.adapter.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * All course videos of the user's district (the "more" of the home page's 商学院 row), two to a
 * row. Tapping one opens its detail page.
 */
public class VideoListActivity extends BaseActivity {
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private HomeVideoAdapter mAdapter;
    /**
     * This list instance is handed to the adapter and read on taps, so it is refilled in place and
     * never reassigned.
     */
    private final List<VideoBean> data = new ArrayList<>();

    @Override
    public int getPanelID() {
        return 107;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // recyclerView is not assigned in this class; the binding must fill it before initView
        // uses it.
        unbinder = new VideoListActivity_ViewBinding(this);
        initView();
        mApiService.getVideoList(Constants.getDistrict(), apiListener);
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // 10dp gaps between cells; SpaceItemDecoration leaves none at the grid's outer edges.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DeviceUtil.dp2px(this, 10f)));
        mAdapter = new HomeVideoAdapter(this, data);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Tools.goCompanyVideoDetail(data.get(position));
            }
        });
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            PanelManage.getInstance().PopView(null);
        }
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getVideoList(List<VideoBean> videoList) {
            // Replaces rather than appends, so a repeated answer does not duplicate items; a null
            // list leaves the grid empty.
            data.clear();
            if (videoList != null) {
                data.addAll(videoList);
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
