/*
 * Shows a paged, pull-to-refresh list of the current user's recruitment entries and lets the user
 * confirm one checked entry, which is posted on the EventBus before the panel closes. onCreate
 * binds the views, intiView wires the refresh header, scroll listener and load-more callback, and
 * getData sends the request whose result arrives in apiListener. The fields page, hasMore and
 * footView are shared by these paths: page decides whether a response replaces or extends the
 * list, and hasMore decides whether load-more fetches again or shows the end footer.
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
import com.work.common.ToastUtil;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.event.RecruiEvent;
import com.work.model.bean.RecruiBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.MessageOrderAdater;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class MessageOrderActivity extends BaseActivity implements View.OnClickListener {

    CommonPtrFrameLayout    ptr_classic_frame_hire;
    RecyclerView            hire_recyclerView;

    private View                     footView;

    private List<RecruiBean> itemBeans = new ArrayList<>();
    private LinearLayoutManager      linearLayoutManager;
    private MessageOrderAdater mAdapter;
    /**
     * One-based page number: reset to 1 on refresh and incremented by load-more, so page 1
     * replaces the adapter data and later pages append to it.
     */
    private int                      page  = 1;
    /**
     * Set true after any non-empty response, whatever its size, so paging stops only after a
     * request returns an empty or null list.
     */
    private boolean                  hasMore  = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_order);

        ptr_classic_frame_hire = findViewById(R.id.ptr_classic_frame_hire);
        hire_recyclerView = findViewById(R.id.hire_recyclerView);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        intiView();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getData() {
        // Asks for 20 items per page for the logged-in user, with two empty filter strings; the
        // result is delivered to apiListener.getRecruiList.
        mApiService.getRecruiList(Constants.getUserInfoBean().user_id,"","",String.valueOf(page), "20",
                apiListener);
    }

    private void intiView() {
        ptr_classic_frame_hire.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list itself cannot scroll further up, so a pull
                // in mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown
                        (frame, hire_recyclerView != null ? hire_recyclerView : content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Resetting the page before fetching makes the response handler replace the list
                // rather than append to it.
                page = 1;
                getData();

            }
        });

        ptr_classic_frame_hire.setResistance(1.7f);
        ptr_classic_frame_hire.setRatioOfHeaderHeightToRefresh(1.2f);
        ptr_classic_frame_hire.setDurationToClose(200);
        ptr_classic_frame_hire.setDurationToCloseHeader(1000);
        ptr_classic_frame_hire.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the pull
        // distance is reached, and the header stays visible until refreshComplete.
        ptr_classic_frame_hire.setPullToRefresh(false);
        ptr_classic_frame_hire.setKeepHeaderWhenRefresh(true);
        hire_recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        hire_recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new MessageOrderAdater(this, itemBeans, new MessageOrderAdater.IOrderHireLstener() {
            @Override
            public void onItemClick(RecruiBean itemBean) {

            }

            @Override
            public void onCheckClick(boolean isCheck) {

            }
        });
        hire_recyclerView.setAdapter(mAdapter);

        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 1 returns 20 items, so hasMore is true and reaching the end
                // requests page 2; if page 2 comes back empty, hasMore becomes false and the next
                // request only ends loading and shows the footer.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    getData();
                }
            }
        }, hire_recyclerView);
    }

    private void addFooterView() {
        // The null check keeps a single footer; the response handler sets footView back to null
        // whenever it removes it.
        if (footView == null) {
            footView = LayoutInflater.from(MessageOrderActivity.this).inflate(R.layout.item_foot, hire_recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hire_recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }
    /**
     * 加载监听
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            // When scrolling stops with the first item fully visible, a refresh is started, so
            // returning to the top reloads page 1.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && linearLayoutManager != null
                    && linearLayoutManager
                    .findFirstCompletelyVisibleItemPosition() == 0) {
                if (ptr_classic_frame_hire != null) {
                    ptr_classic_frame_hire.autoRefresh(true);
                }
            }
        }

    };

    @Override
    public int getPanelID() {
        return 93;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Ignores a second click that follows too quickly, which would otherwise post the event or
        // pop the panel twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                RecruiBean recruiBean = null;
                // Takes the first item whose isCheck flag is set; any later checked items are
                // ignored.
                for (RecruiBean baen : mAdapter.getData()) {
                    if(baen.isCheck){
                        recruiBean = baen;
                        break;
                    }
                }

                // With nothing checked, a prompt is shown and the screen stays open.
                if(recruiBean==null){
                    ToastUtil.toast("请选择订单");
                    return;
                }
                // The chosen entry is posted before the panel is popped, so subscribers receive it
                // as this screen closes.
                EventBus.getDefault().post(new RecruiEvent(recruiBean));
                PanelManage.getInstance().PopView(null);
                break;
        }
    }



    /**
     * 获取订单数据接口监听
     */
    IDataListener apiListener = new IDataListener() {

        @Override
        public void getRecruiList(List<RecruiBean> list) {
            try {
                // A non-empty list is used only while getActivity() returns an activity; otherwise
                // the empty-result branch runs.
                if (list != null && list.size() > 0 && getActivity() != null) {
                    itemBeans = list;
                    hasMore = true;
                    // A fresh first page with data removes any footer left by an earlier end of
                    // paging.
                    if (page == 1 && footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    // An empty or null result ends load-more, and the footer is removed and
                    // inflated again so only one copy is attached.
                    itemBeans = new ArrayList<RecruiBean>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // On later pages an empty result appends nothing, so the items already shown are
                // kept.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception while applying the result is treated like an empty result, which
                // ends paging.
                itemBeans = new ArrayList<RecruiBean>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every path: the empty view is attached once, the load-more spinner is
                // stopped and an active refresh header is closed.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (ptr_classic_frame_hire != null && ptr_classic_frame_hire.isRefreshing()) {
                    ptr_classic_frame_hire.refreshComplete();
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private void addEmptyView() {
        // The empty view is inflated only once; tapping its title starts a new refresh.
        if (mAdapter.getEmptyView() == null) {
            View empty_view = LayoutInflater.from(this).inflate(R.layout.empty_search_view,
                    null);
            empty_view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ptr_classic_frame_hire.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(empty_view);
        }
    }
}
