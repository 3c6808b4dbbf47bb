/*
 * Shows a paged list of balance records for the signed-in user, filtered by the type passed to
 * newInstance, with pull-to-refresh and load-more. Page 1 is fetched on every resume, when the
 * fragment becomes visible again, on a pull, and when scrolling settles at the top. Load-more asks
 * for the next page while the last response was non-empty. Each response passes a generation check
 * in getData and then reaches apiListener, which replaces or appends adapter data and manages the
 * end footer and empty view. Tapping a row opens a detail screen chosen from its order type and
 * direction.
 */
package com.work.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.Tools;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.BalanceBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.BalanceWorkAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class BalanceFragement extends BaseFragment {
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    private BalanceWorkAdater mAdapter;
    private List<BalanceBean> itemBeans = new ArrayList<>();
    /**
     * 1-based page sent to the server; apiListener reads it when a response arrives to choose
     * between replacing and appending.
     */
    private int page = 1;

    /**
     * Set once the view exists, so onHiddenChanged does not reload before the views have been
     * created.
     */
    private boolean onCreate = false;
    private View footView;
    /**
     * Kept from onCreateView for addFooterView, which therefore must not run before the view has
     * been created.
     */
    private LayoutInflater inflater;
    /**
     * Stays 1 until onActivityCreated reads the argument; onResume comes after that, so requests
     * carry the passed type.
     */
    private int type = 1;


    /**
     * The type travels in the arguments bundle, so it survives re-creation of the fragment.
     */
    public static BalanceFragement newInstance( int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        BalanceFragement fragement = new BalanceFragement();
        fragement.setArguments(args);
        return fragement;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("type"))
            type = getArguments().getInt("type");
    }

    private View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused only while it is still held, which means onDestroyView has
        // not cleared it yet.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.layout_ptr_recyclerview, container, false);
        this.inflater = inflater;
        mPtrClassicFrame = rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the root from its parent. If there is no parent, removeView is called on null,
        // and the exception is swallowed.
        try {
            if (rootView != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        } catch (Exception ignored) {
        }
        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads from page 1 through onResume.
        if (!hidden && onCreate)
            onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts over from page 1 and replaces the list.
        page = 1;
        getData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    /**
     * Set true after any non-empty page and false after an empty or failed one. With 20 rows per
     * page and 45 records, pages 1 to 3 return 20, 20 and 5 rows, and only the empty page 4 brings
     * up the end footer.
     */
    private boolean hasMore = false;

    private  RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // A scroll that stops with the first row fully visible starts a refresh, which reloads
            // page 1 through onRefreshBegin.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                if (mPtrClassicFrame != null)
                    mPtrClassicFrame.autoRefresh(true);
            }
        }
    };

    private void initView() {
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list cannot scroll further up; the content view
                // is checked instead while mRecyclerView is unset.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });

        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        //下拉刷新头部回弹时间
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        //设置禁止水平移动
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        //加载时回弹保留头部
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with itemBeans; later responses go in through setNewData or addData.
        mAdapter = new BalanceWorkAdater(getContext(),itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no more pages, load-more ends and the back-to-top footer appears. Otherwise
                // the page is advanced before fetching, so apiListener appends the result.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                }else{
                    page++;
                    getData();
                }
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are ignored.
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }
                try {
                    BalanceBean balanceBean = (BalanceBean) mAdapter.getData().get(position);
                    // Rows without a work_id open nothing. Any exception in this handler, such as
                    // one from a null amount, is swallowed.
                    if (TextUtils.isEmpty(balanceBean.work_id))return;
                    // For order type 1, rows typed "收入" or whose amount contains "+" open the
                    // order work detail; all other rows open the hire work detail.
                    if ("1".equals(balanceBean.order_type)){
                        if ("收入".equals(balanceBean.balance_type)||balanceBean.amount.contains("+")){
                            Log.e("BalanceFragement","出工");
                            Tools.goOrderWorkDetail(balanceBean.work_id,true);
                        }else{
                            Tools.goHireWorkDetail(balanceBean.work_id,true);
                            Log.e("BalanceFragement","招工");
                        }
                    }else if ("2".equals(balanceBean.order_type)){
                        // Order type 2 pushes the same panel with the work_id in both branches,
                        // and only the log line differs. Any other order type does nothing.
                        if ("收入".equals(balanceBean.balance_type)||balanceBean.amount.contains("+")){
                            Bundle bundle = new Bundle();
                            bundle.putString("work_id",balanceBean.work_id);
                            PanelManage.getInstance().PushView(88, bundle);
                            Log.e("BalanceFragement","被叫");
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("work_id",balanceBean.work_id);
                            PanelManage.getInstance().PushView(88, bundle);
                            Log.e("BalanceFragement","主叫");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void addEmptyView(){
        // The empty view is set only once per adapter, and nothing happens while the fragment has
        // no context. Tapping its title retries by starting a refresh.
        if (getContext() != null && mAdapter.getEmptyView() == null) {
            View empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
            empty.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(empty);
        }
    }


    private void addFooterView(){
        // At most one footer exists at a time. Every removal clears footView, so this method can
        // build a new one. Tapping the footer scrolls back to the top.
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, mRecyclerView,false);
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
     * Counts page-1 requests; each callback compares this count with the value it captured when
     * its request was sent.
     */
    private int firstPageRequests = 0;

    private void getData() {
        // Without a signed-in user, no request is sent and apiListener is not called.
        if (Constants.getUserInfoBean()==null)return;
        // A first-page request supersedes responses still pending from earlier loads.
        if (page == 1) firstPageRequests++;
        // Example: a refresh sends generation 1, and a second pull sends generation 2 before the
        // first answers, so the generation-1 response is dropped. Load-more requests reuse the
        // current generation, so they are dropped only when a page-1 request follows them.
        final int requestGeneration = firstPageRequests;
        mApiService.getBalanceList(Constants.getUserInfoBean().user_id, type,String.valueOf(page),"20", new IDataListener() {
            @Override
            public void getBalanceList(List<BalanceBean> dataList) {
                if (requestGeneration != firstPageRequests) return;
                apiListener.getBalanceList(dataList);
            }
        });
    }


    /**
     * Receives only responses from the newest generation.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getBalanceList(List<BalanceBean> dataList) {
            try {
                // A non-empty list counts only while an activity is attached; otherwise it is
                // handled like an empty page.
                if(null != dataList && dataList.size() > 0 && getActivity() != null) {
                    itemBeans = dataList;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                }else{
                    // Removing the old footer first makes addFooterView inflate a fresh one, so a
                    // single end footer is shown.
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null){
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }

                // page is read when the response arrives: 1 replaces the adapter's data, and any
                // later page is appended.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {
                // A failure while applying the response is handled the same way as an empty page.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null){
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            }finally {
                // In every case the empty view is ensured, load-more stops, and a running
                // pull-to-refresh is closed.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
