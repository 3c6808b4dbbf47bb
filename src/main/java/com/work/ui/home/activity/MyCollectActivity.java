/*
 * Shows the current user's collected (favourited) entries in a pull-to-refresh list, grouped under
 * header rows, and lets the user call a contact or toggle a collection. Data flows one way:
 * getData asks mApiService for the list, and the shared apiListener receives the reply, inserts
 * the group headers, resets the footer and empty view, and ends any running refresh. Collect and
 * uncollect requests answer through the same listener and call getData again on success, so the
 * list always reloads from the server instead of being patched locally. The reqCollect flag keeps
 * a second collect request from starting while one is pending.
 */
package com.work.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.CollectBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.rong.RongUtil;
import com.work.ui.home.adapter.CollectListAdater;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {
    private LayoutInflater inflater;
    RecyclerView mRecyclerView;
    CommonPtrFrameLayout mPtrClassicFrame;
    private CollectListAdater mAdapter;
    private View footView;
    /**
     * Backing list handed to the adapter; after each load it holds the header rows mixed with the
     * server items, and it is replaced by a new list on empty data or on an exception.
     */
    private List<CollectBean> itemBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private CollectBean curBean;
    /**
     * Set before a collect or uncollect request and cleared only in the collectCard or
     * cancelCollectCard callbacks, so taps in between are ignored.
     */
    private boolean reqCollect = false;
    private String begin_time;
    /**
     * When scrolling stops with item 0 fully visible, a refresh starts; the footer's
     * smoothScrollToPosition(0) therefore ends in a reload as well.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {//滑动到首部
                    if (mPtrClassicFrame != null)
                        mPtrClassicFrame.autoRefresh(true);
                }
            }

        }
    };

    @Override
    public void onClick(View v) {
        // Drops a click that follows the previous one too quickly, so one tap cannot pop the panel
        // twice.
        if (DoubleUtils.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.btn_back) {
            PanelManage.getInstance().PopView(null);
        }
    }

    @Override
    public int getPanelID() {
        return 35;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        inflater = LayoutInflater.from(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mPtrClassicFrame = findViewById(R.id.ptr_classic_frame);
        findViewById(R.id.btn_back).setOnClickListener(this);
        initView();
        getData();
    }

    /**
     * Used by onCreate, by the pull-to-refresh handler and after a successful collect change; the
     * reply arrives in apiListener.getMyCollectList.
     */
    private void getData() {
        mApiService.getMyCollectList(Constants.getUserInfoBean().user_id, apiListener);
    }

    private void initView() {

        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the RecyclerView itself, not the wrapper view, so a pull only starts a
                // refresh when the list is scrolled to its top.
                if (mRecyclerView == null) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        // With pull-to-refresh turned off, the refresh fires on release once the header is pulled
        // 1.2 times its height; the header stays visible until refreshComplete.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CollectListAdater(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setListener(new CollectListAdater.ICollectListAdapterListener() {
            @Override
            public void onContactClick(CollectBean bean) {
                if (DoubleUtils.isFastDoubleClick()) return;
                RongUtil.callPhoto(getActivity(), bean.mobile);
            }

            @Override
            public void onCollectClick(CollectBean bean) {
                // If a request is still pending the tap does nothing; otherwise an empty
                // collect_id means the entry is not yet collected, so the tap collects it, and a
                // present collect_id cancels it.
                if (!reqCollect) {
                    reqCollect = true;
                    if (TextUtils.isEmpty(bean.collect_id)) {//收藏
                        mApiService.collectCard(Constants.getUserInfoBean().user_id, bean.user_id, bean.work_id, apiListener);
                    } else {
                        //取消收藏
                        mApiService.cancelCollectCard(bean.collect_id, apiListener);
                    }
                }
            }
        });
    }


    /**
     * Builds the footer only when none is attached; tapping it scrolls back to the top.
     */
    private void addFooterView() {
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    /**
     * Inflated once; tapping its title starts the same refresh as a pull.
     */
    private void addEmptyView() {
        if (mAdapter.getEmptyView() == null) {
            View view = inflater.inflate(R.layout.empty_search_view, null);
            view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(view);
        }
    }


    IDataListener apiListener = new IDataListener() {
        @Override
        public void getMyCollectList(List<CollectBean> dataList) {
            try {
                // A null or empty reply, or a missing activity, leaves an empty list, so the
                // footer and empty view still get set up.
                if (dataList != null && dataList.size() > 0 && getActivity() != null) {
                    itemBeans = dataList;
                } else {
                    itemBeans = new ArrayList<>();
                }
                // The old footer is removed and a fresh one added so that exactly one footer
                // follows the new data.
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
                // Insert a header item before each new work_id group
                List<CollectBean> beans = new ArrayList<>();
                // Adds a header row (itemTypes 0, carrying time and work_id) whenever work_id
                // differs from the previous item; for work_ids A, A, B the result is hA, A, A, hB,
                // B. Only adjacent items are grouped, so A, B, A gets three headers. A null
                // work_id makes equals throw, which lands in the catch.
                for (int i = 0; i < itemBeans.size(); i++) {
                    if (i == 0) {
                        CollectBean bean = new CollectBean();
                        bean.itemTypes = 0;
                        bean.time = itemBeans.get(0).time;
                        bean.work_id = itemBeans.get(0).work_id;
                        beans.add(bean);
                    } else {
                        if (!itemBeans.get(i - 1).work_id.equals(itemBeans.get(i).work_id)) {
                            CollectBean bean = new CollectBean();
                            bean.itemTypes = 0;
                            bean.time = itemBeans.get(i).time;
                            bean.work_id = itemBeans.get(i).work_id;
                            beans.add(bean);
                        }
                    }
                    beans.add(itemBeans.get(i));
                }

                // itemBeans may be the very list from the reply; clearing it is fine because beans
                // already holds every item.
                itemBeans.clear();
                itemBeans.addAll(beans);
                mAdapter.setNewData(itemBeans);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e){
                itemBeans = new ArrayList<>();
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();

            } finally {
                // Runs on success and on failure, so the refresh header always closes; the load
                // started from onCreate is not a pull, so refreshComplete is skipped then.
                addEmptyView();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }


        }

        @Override
        public void collectCard(String collect_id) {
            // A non-empty collect_id means success; the reload then gives the entry its collect_id
            // so the next tap cancels it.
            reqCollect = false;
            if (!TextUtils.isEmpty(collect_id)) {
                ToastUtil.toast("收藏成功");
                getData();
            } else {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void cancelCollectCard(BaseResp data) {
            reqCollect = false;
            // Status "0" counts as success; a null response or any other status shows the failure
            // toast and keeps the list as it is.
            if (data != null && "0".equals(data.getStatus())) {//成功
                ToastUtil.toast("取消收藏成功");
                getData();
            } else {
                ToastUtil.toast("取消收藏失败");
            }
        }

        @Override
        public void contactWorkout(BaseResp data) {
            // Status "0" goes on to call curBean's mobile, "2" means a contact was already made,
            // and anything else, null included, counts as failure.
            if (data != null && "0".equals(data.getStatus())) {//成功
                showRongDialog();
            } else if (data != null && "2".equals(data.getStatus())) {

                ToastUtil.toast("已经联系过，不能重复联系");
            } else {
                ToastUtil.toast("发送失败");
            }
        }

    };


    private void showRongDialog() {
        RongUtil.callPhoto(getActivity(), curBean.mobile);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
