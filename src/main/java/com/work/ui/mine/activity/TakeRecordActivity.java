/*
 * Shows the current user's cash records in a pull-to-refresh list that loads them in pages of up
 * to 50. A pull-down, a tap on the empty view's title, or scrolling to rest at the top starts a
 * refresh. A refresh runs onRefreshBegin, which resets page to 1 and calls getData. Reaching the
 * end of the list calls the adapter's load-more listener, which either fetches the next page or
 * ends loading. Every response arrives in apiListener.getCashList, which replaces or appends rows
 * depending on page and updates hasMore, the end footer, the empty view and the refresh header.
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
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.CashBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.CashRecordAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class TakeRecordActivity extends BaseActivity implements
        View.OnClickListener {

    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    private CashRecordAdater mAdapter;
    private List<CashBean> itemBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * 1-based page index sent with each request. It is reset to 1 on refresh and incremented only
     * by the load-more listener, so getCashList also reads it to decide whether to replace or
     * append rows.
     */
    private int page = 1;
    /**
     * Set true after any non-empty page, so one more page is requested even when the last page was
     * short. Only an empty, null or failing response sets it false.
     */
    private boolean hasMore = false;
    private LayoutInflater inflater;
    /**
     * The single end-of-list footer. It is null whenever it is not attached to the adapter, and
     * addFooterView relies on that to avoid adding a second one.
     */
    private View footView;

    @Override
    public int getPanelID() {
        return 116;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_record);

        mPtrClassicFrame = (CommonPtrFrameLayout) findViewById(R.id.ptr_classic_frame_hire);
        mRecyclerView = (RecyclerView) findViewById(R.id.hire_recyclerView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        inflater = LayoutInflater.from(this);

        initView();
        getData();
    }

    private void getData() {
        // Requests the current page with a page size of 50, both passed as strings; the result
        // comes back through apiListener.getCashList.
        mApiService.getCashList(Constants.getUserInfoBean().user_id, String.valueOf(page), "50", apiListener);
    }

    private void initView() {
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView instead of the content view passed in, so a pull only
                // starts a refresh when the list itself is scrolled to its top.
                if (mRecyclerView != null) {
                    content = mRecyclerView;
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });

        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);

        // With pull-to-refresh off, the refresh starts on release after pulling past the header
        // ratio set above, and the header stays shown until refreshComplete.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);

        mRecyclerView.addOnScrollListener(onScrollListener);

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new CashRecordAdater(TakeRecordActivity.this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Called by the adapter when the last row shows. Example: page 1 returned 50 rows, so
        // hasMore is true, page becomes 2 and another request is made; if that page comes back
        // empty, getCashList ends loading and adds the footer itself.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);

                    addFooterView();
                } else {
                    page++;
                    getData();
                }
            }
        }, mRecyclerView);
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getCashList(List<CashBean> list) {

            try {
                // A null or empty list, or a null getActivity(), takes the else branch and is
                // treated as the end of the data.
                if (null != list && list.size() > 0 && TakeRecordActivity.this.getActivity() != null) {
                    itemBeans = list;
                    hasMore = true;
                    // Drops any end footer left from an earlier empty result, since more rows may
                    // follow.
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    // The old footer is removed and addFooterView inflates a new one, so exactly
                    // one footer ends up attached.
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }

                    addFooterView();
                }
                // Page 1 replaces the whole list, so a refresh discards earlier pages; later pages
                // append, and an empty later page appends nothing.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }

                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception while updating falls back to the end-of-data state without
                // touching the rows already shown.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }

                addFooterView();
            } finally {
                // Runs for every response, success or failure, so neither the load-more indicator
                // nor the refresh header is left waiting.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (null != mPtrClassicFrame && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }
    };

    private void addFooterView() {
        // Inflating only when footView is null keeps at most one footer; tapping it smooth-scrolls
        // back to the first row.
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

    private void addEmptyView() {
        // The empty view is created once and reused; tapping its title starts an automatic
        // refresh, which reloads page 1.
        if (mAdapter.getEmptyView() == null) {
            View emptyView = inflater.inflate(R.layout.empty_search_view, null);
            emptyView.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(emptyView);
        }
    }

    /*
    Scroll listener
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // newState 0 is SCROLL_STATE_IDLE: refresh once scrolling stops with the first item fully visible
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == 0) {
                if (linearLayoutManager != null) {
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (null != mPtrClassicFrame) {
                            mPtrClassicFrame.autoRefresh(true);
                        }
                    }
                }

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Ignores the click when isFastDoubleClick reports a rapid repeat, so a quick second tap
        // on back is dropped.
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
