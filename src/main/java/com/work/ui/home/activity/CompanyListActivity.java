/*
 * Shows a paged list of companies for the signed-in user, with pull-to-refresh, load-more paging
 * and tap-through to a company's detail. Every fetch goes through getData with the current page,
 * and the single apiListener callback either replaces the adapter's data (page 1) or appends to it
 * (later pages). The same callback then updates hasMore, the end-of-list footer and the refresh
 * header. Pull-down, a tap on the empty view and the list settling at its top all reset page to 1
 * through the refresh handler, while load-more increments page.
 */
package com.work.ui.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.work.ui.home.adapter.CompanyListAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class CompanyListActivity extends BaseActivity implements View.OnClickListener {
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    private List<CompanyBrandBeean> itemBeans = new ArrayList<>();
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    private boolean hasMore = false;
    private CompanyListAdater mAdapter;
    private View footView;

    /**
     * When scrolling stops with item 0 fully visible, a refresh is started, which reloads page 1
     * through onRefreshBegin. So coming back to the top of the list reloads the first page.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (mPtrClassicFrame != null) {
                        mPtrClassicFrame.autoRefresh(true);
                    }
                }
            }
        }
    };

    /**
     * The empty view is inflated only once; later calls keep the existing one. Tapping its title
     * retries by starting a refresh.
     */
    private void addEmptyView() {
        if (mAdapter.getEmptyView() == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.empty_search_view, null);
            view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(view);
        }
    }

    private void addFooterView() {
        if (footView == null) {
            // Inflated with the list as parent but not attached, so its layout params suit the
            // RecyclerView; the adapter attaches it as a footer.
            footView = LayoutInflater.from(this).inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolling to the top also lets the scroll listener start a refresh once the
                    // list comes to rest at item 0.
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }


    private void getData() {
        // No request is made when there is no user info. Pages are requested 20 items at a time,
        // counting from page 1.
        if (Constants.getUserInfoBean() != null)
            mApiService.getCompanyList(Constants.getUserInfoBean().user_id, String.valueOf(page), "20", apiListener);
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getCompanyList(List<CompanyBrandBeean> list) {
            try {
                // Any non-empty page sets hasMore, even a short one. If page 2 returns 7 items,
                // they are appended and the next load-more asks for page 3; only an empty page 3
                // then ends paging and shows the footer.
                if (null != list && list.size() > 0 && getActivity() != null) {
                    itemBeans = list;
                    hasMore = true;
                    if (footView != null) {
                        // The footer is dropped while more pages may follow, and footView is
                        // nulled so that addFooterView inflates a new one later.
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);

                    // Removing before re-adding leaves exactly one footer attached at the end of
                    // the list.
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Page 1 replaces the shown data (a refresh), and later pages are appended to it.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // A failure while handling the response is treated like an empty page: paging
                // stops and the footer is shown.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);

                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every outcome, so the load-more spinner stops and an open refresh header
                // closes even after an error.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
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
                // Pull-down is allowed only when the list itself can scroll no further up, that
                // is, when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });


        // Resistance slows the header relative to the finger, and a pull of 1.2 times the header
        // height is needed to trigger a refresh.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // threshold is passed, and the header stays visible while loading.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);

        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty itemBeans list; the callback later replaces or extends
        // the adapter's data.
        mAdapter = new CompanyListAdater(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the last response ended paging, no request is made and the footer marks the
                // end of the list. Otherwise the next page is fetched and appended.
                if (hasMore == false) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    getData();
                }
            }
        }, mRecyclerView);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // DoubleUtils drops rapid repeat taps. position indexes the adapter's current data.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Tools.goCompanyDetail(mAdapter.getData().get(position).company_id);
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        // Both views are bound before initView, which uses them. initView runs before the first
        // getData, so the adapter exists when the response arrives.
        mPtrClassicFrame = findViewById(R.id.ptr_classic_frame);
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        initView();
        getData();
    }

    @Override
    public int getPanelID() {
        return 55;
    }

    @Override
    public void onClick(View view) {
        // Repeated fast taps are ignored; the back button pops this panel through PanelManage.
        if (!DoubleUtils.isFastDoubleClick())
            switch (view.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
            }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
