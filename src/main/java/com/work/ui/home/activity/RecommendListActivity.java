/*
 * Shows the current user's newest recommendations as a scrolling list. A pull, a tap on the empty
 * view or the list coming to rest at its top starts a refresh. Each refresh calls
 * getNewestRecommend with the user id, and apiListener puts the reply into the adapter, then stops
 * the load-more and refresh spinners. Load-more never fetches here. It ends the list and adds a
 * footer; tapping the footer scrolls back to the top, which sets off a refresh through the scroll
 * listener.
 */
package com.work.ui.home.activity;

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
import com.work.common.Tools;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.CompanyBrandBeean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.RecommendListAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * List of CompanyBrandBeean items with pull-to-refresh. The endpoint takes no page, so one response
 * is the whole list, and load-more ends it with a tap-to-top footer.
 */
public class RecommendListActivity extends BaseActivity implements View.OnClickListener{

    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    private View footView;
    private LinearLayoutManager linearLayoutManager;
    private RecommendListAdater mAdapter;
    private List<CompanyBrandBeean> itemBeans = new ArrayList<>();
    /**
     * Refresh resets this to 1, and only the hasMore branch increments it, so here it stays 1 and
     * every reply goes through setNewData.
     */
    private int page = 1;
    /**
     * getNewestRecommend takes no page and answers with the whole list, so no response sets this
     * true: load-more ends the list instead of asking for the same list again.
     */
    private boolean hasMore = false;

    @Override
    public int getPanelID() {
        return 73;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent msg) {
        return false;
    }

    /**
     * A tap that follows another too quickly is dropped; the back button pops this panel through
     * PanelManage, and other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            default:
                break;
        }
    }

    /**
     * The views must be found before initView wires them to the pull handler and adapter, and the
     * first request goes out only after the adapter exists to take the reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_list);
        mPtrClassicFrame = (CommonPtrFrameLayout) findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        initView();
        getData();
    }

    /**
     * Sends only the user id, with no page or size; the reply arrives in
     * apiListener.getNewestRecommend.
     */
    private void getData() {
        mApiService.getNewestRecommend(Constants.getUserInfoBean().user_id, apiListener);
    }

    private void initView() {
        //使用顶部刷新
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {


            // Pull-to-refresh and every autoRefresh call end here; page goes back to 1 so the
            // reply replaces the list.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            // A pull may start only when the list cannot scroll up any further, and the
            // RecyclerView itself is tested when present rather than the frame's content view.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                View mView = mRecyclerView != null ? mRecyclerView : content;
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mView, header);
            }
        });
        // The header moves slower than the finger, and with pull-to-refresh off the refresh begins
        // on release once the drag passes 1.2 times the header height.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        //设置保持头部滚动
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RecommendListAdater(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Runs when the user reaches the last row. Because hasMore is false, the else branch runs:
        // it marks the end with the end view hidden and adds the scroll-to-top footer.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page++;
                    getData();
                } else {
                    mAdapter.loadMoreEnd(true);
                    showFooterView();
                }
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Tools.goNewestRecommendDetail(mAdapter.getData().get(position).work_id, true, "1");
                }
            }
        });
    }

    // Refreshes automatically once the list comes to rest at its top
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // For example, a footer tap scrolls to position 0, the scroll settles, row 0 is fully
            // visible, and autoRefresh sends a new request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (mPtrClassicFrame != null) {
                        mPtrClassicFrame.autoRefresh(true);
                    }
                }

            }
        }
    };

    IDataListener apiListener = new IDataListener() {

        // A non-empty reply replaces itemBeans and drops any footer so that load-more can add it
        // again at the end. A null or empty reply clears the list, ends load-more and shows the
        // footer.
        @Override
        public void getNewestRecommend(List<CompanyBrandBeean> contestBeans) {

            try {
                if (contestBeans != null && contestBeans.size() > 0 && getActivity() != null) {
                    itemBeans = contestBeans;
                    hasMore = false;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    showFooterView();
                }
                // page is 1 on every reply here, so setNewData swaps in the new rows.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                showFooterView();
            } finally {
                showEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }
    };

    /**
     * Inflates the footer at most once. A non-null footView means it is attached, which is why
     * callers set it to null after removeFooterView so it can be added again.
     */
    private void showFooterView() {
        if (footView == null) {
            footView = LayoutInflater.from(this).inflate(R.layout.item_foot, mRecyclerView, false);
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
     * Set once, the adapter then shows this view whenever its data is empty, and tapping its title
     * starts a refresh.
     */
    private void showEmptyView() {
        if (mAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_view, null);
            emptyView.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(emptyView);
        }
    }


}
