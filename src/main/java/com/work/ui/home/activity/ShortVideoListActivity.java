/*
 * Shows short videos in a two-column grid, fetched from the API one page of ten at a time, with
 * pull-to-refresh and load-more. onCreate binds the views, initView wires the refresh handler,
 * scroll listener, adapter and click handlers, and getData then requests a page whose result
 * arrives in apiListener. The shared page and hasMore fields drive the flow: a refresh resets page
 * to 1, load-more increments it only while hasMore is true, and the callback either replaces the
 * list (page 1) or appends to it. A footer is shown once a page comes back empty and is removed
 * again when a non-empty page arrives.
 */
package com.work.ui.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.Tools;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.ShortVideoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.HomeShortVideoAdapter;
import com.work.ui.home.adapter.SpaceItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class ShortVideoListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 1-based page index sent to the API; it is also handed to the detail screen on item click.
     */
    private int page = 1;
    /**
     * Set true after any non-empty response and false after an empty or failed one, so load-more
     * asks for another page only if the last request returned items.
     */
    private boolean hasMore = false;

    RecyclerView recyclerView;
    CommonPtrFrameLayout ptr_classic_frame;
    /**
     * Holds only the latest page returned, not everything shown; the adapter keeps the accumulated
     * list.
     */
    private List<ShortVideoBean> data = new ArrayList();
    private GridLayoutManager gridLayoutManager;
    private SpaceItemDecoration spaceItemDecoration;

    private HomeShortVideoAdapter mHomeShortVideoAdapter;
    private View footView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_list);
        ptr_classic_frame = (CommonPtrFrameLayout) findViewById(R.id.ptr_classic_frame);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        initView();
        // Runs after initView because the response callback uses the adapter created there.
        getData();
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When scrolling stops with the first item fully visible, a refresh starts, so
            // scrolling back to the top reloads page 1.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (gridLayoutManager!=null && gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (ptr_classic_frame != null) {
                        ptr_classic_frame.autoRefresh(true);
                    }
                }
            }
        }
    };



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            default:
                break;
        }
    }

    private void initView() {
        ptr_classic_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting before the request makes the callback replace the adapter data instead
                // of appending.
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up; the default
                // content view is checked if recyclerView is null.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView == null ? content : recyclerView, header);
            }
        });
        ptr_classic_frame.setResistance(1.7f);
        ptr_classic_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptr_classic_frame.setDurationToClose(200);
        ptr_classic_frame.setDurationToCloseHeader(1000);
        ptr_classic_frame.disableWhenHorizontalMove(true);
        ptr_classic_frame.setPullToRefresh(false);
        ptr_classic_frame.setKeepHeaderWhenRefresh(true);
        recyclerView.addOnScrollListener(onScrollListener);


        gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Removing before adding keeps decorations from stacking if initView runs again; the same
        // instance is reused.
        if (spaceItemDecoration != null) {
            recyclerView.removeItemDecoration(spaceItemDecoration);
        }
        if (spaceItemDecoration == null) {
            spaceItemDecoration = new SpaceItemDecoration(DeviceUtil.dp2px(context, 10.0f));
        }
        recyclerView.addItemDecoration(spaceItemDecoration);

        mHomeShortVideoAdapter = new HomeShortVideoAdapter(context, data);
        recyclerView.setAdapter(mHomeShortVideoAdapter);
        mHomeShortVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Passes the tapped adapter position together with the current value of page.
                Tools.goShortVideoDetail(position, page);
            }
        });

        mHomeShortVideoAdapter.setLoadMoreView(new MyLoadMoreView());
        mHomeShortVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // With no more pages expected, the load-more row is ended and the footer shown
                // instead of making a request.
                if (!hasMore) {
                    mHomeShortVideoAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    // Incremented before the request; if page 2 comes back empty, page stays 2 and
                    // hasMore turns false.
                    page++;
                    getData();
                }
            }
        }, recyclerView);

    }

    // Requests one page of 10 short videos
    private void getData() {
        // Arguments are the district, the page as a string and a page size of 10.
        mApiService.getShortVideoList(Constants.getDistrict(), String.valueOf(page), "10", apiListener);
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getShortVideoList(List<ShortVideoBean> datas) {
            try {
                // An empty list, a null list or a missing activity all take the empty branch.
                if (datas != null && datas.size() > 0 && getActivity() != null) {

                    data = datas;
                    hasMore = true;
                    if (footView != null) {
                        mHomeShortVideoAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {

                    data = new ArrayList<>();
                    hasMore = false;

                    mHomeShortVideoAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mHomeShortVideoAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();

                }
                // Example: a refresh loads 10 items on page 1 via setNewData; load-more then
                // appends page 2, showing 20. An empty later page appends nothing and keeps
                // earlier items.
                if (page == 1) {
                    mHomeShortVideoAdapter.setNewData(data);
                } else {
                    mHomeShortVideoAdapter.addData(data);
                }
                mHomeShortVideoAdapter.notifyDataSetChanged();
            } catch (Exception ex) {

                // An exception is handled like an empty response: paging stops and the footer is
                // shown.
                data = new ArrayList<>();
                hasMore = false;

                mHomeShortVideoAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mHomeShortVideoAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();


            } finally {
                // Runs for every response, so the load-more row and the refresh header are always
                // released.
                addEmptyView();
                mHomeShortVideoAdapter.loadMoreComplete();
                if (ptr_classic_frame != null && ptr_classic_frame.isRefreshing()) {
                    ptr_classic_frame.refreshComplete();
                }

                // Only after an empty or failed response, the adapter is told to show header and
                // empty view together.
                if (data.isEmpty()) {
                    mHomeShortVideoAdapter.setHeaderAndEmpty(true);
                }
                mHomeShortVideoAdapter.notifyDataSetChanged();
            }
        }
    };


    private void addEmptyView() {
        // Inflated once; tapping its title starts a refresh.
        if (mHomeShortVideoAdapter.getEmptyView() == null) {

            View view = LayoutInflater.from(this).inflate(R.layout.empty_search_view, null);
            view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ptr_classic_frame.autoRefresh(true);
                }
            });
            mHomeShortVideoAdapter.setEmptyView(view);
        }
    }


    private void addFooterView() {
        // The null check prevents duplicate footers; the callback nulls footView after removing it
        // so it can be added again later.
        if (footView == null) {
            footView = LayoutInflater.from(this).inflate(R.layout.item_foot, null);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolling to the top can, once the list is idle, trigger the auto-refresh in
                    // onScrollListener.
                    recyclerView.smoothScrollToPosition(0);
                }
            });
            mHomeShortVideoAdapter.addFooterView(footView);
        }
    }

    @Override
    public int getPanelID() {
        return 108;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }



}
