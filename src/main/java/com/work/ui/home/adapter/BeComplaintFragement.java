/*
 * Shows the current user's complaint records as a paged list inside a pull-to-refresh frame.
 * onCreateView inflates the root and binds the views, onViewCreated sets up the refresh handler,
 * scroll listener and adapter, and onActivityCreated asks for the first page, so the adapter
 * exists before any result arrives. getData sends the current page with a page size of 20, and
 * apiListener either replaces or appends the adapter data, then shows the end-of-list footer or
 * the empty view. The fields page and hasMore are shared by the refresh handler, the load-more
 * listener and that callback.
 */
package com.work.ui.home.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.ComplaintBean;
import com.work.network.IDataListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BeComplaintFragement extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_classic_frame)
    CommonPtrFrameLayout mPtrClassicFrame;

    private LayoutInflater inflater;
    private LinearLayoutManager linearLayoutManager;
    /**
     * List handed to the adapter at construction; the callback reassigns it to each page it
     * receives.
     */
    private List<ComplaintBean> itemBeans = new ArrayList<>();
    private ComplaintAdater mAdapter;
    /**
     * One-based page number sent to the service: reset to 1 by pull-to-refresh, raised by
     * load-more; page 1 replaces the adapter data and later pages are appended.
     */
    private int page = 1;
    /**
     * Set true by any non-empty page and false by an empty page or a failure, so paging stops only
     * after a request returns nothing.
     */
    private boolean hasMore = false;
    /**
     * Lazily created end-of-list footer; null means none is attached to the adapter.
     */
    private View footView;
    /**
     * Cached root view, cleared in onDestroyView so the next onCreateView inflates a fresh one.
     */
    private View rootView;

    public static BeComplaintFragement newInstance() {
        Bundle bundle = new Bundle();
        BeComplaintFragement fragment = new BeComplaintFragement();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_ptr_recyclerview, container, false);
        }

        this.inflater = inflater;
        ButterKnife.bind(this, rootView);
        // Lets onHiddenChanged forward to onResume only after the views exist.
        onCreate = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
    }

    private boolean onCreate = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards to onResume when the fragment is shown again after its view was created.
        if (!hidden && onCreate) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A root with no parent makes this throw, and the catch ignores it.
        try {
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 1 makes the callback replace the list instead of appending.
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list is scrolled to its top; the frame's
                // content view is the fallback if the list is not bound.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });
        // The refresh is triggered on release rather than while pulling, the header stays visible
        // during the refresh, and horizontal drags do not start a pull.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ComplaintAdater(getContext(), itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 2 returned items, so hasMore is true and page 3 is requested; if
                // page 3 comes back empty, the callback clears hasMore and the next request ends
                // here with the footer.
                if (!hasMore) {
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
                ComplaintBean bean = mAdapter.getData().get(position);

            }
        });
    }

    /**
     * When scrolling comes to rest with the first item fully visible, a refresh of page 1 starts
     * automatically.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case SCROLL_STATE_IDLE:
                    if (linearLayoutManager != null) {
                        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            if (mPtrClassicFrame != null) mPtrClassicFrame.autoRefresh(true);
                        }
                    }
                    break;
                case SCROLL_STATE_DRAGGING:
                    break;
                case SCROLL_STATE_SETTLING:
                    break;
            }
        }
    };

    private void addFooterView() {
        // Only one footer is ever added; tapping it scrolls smoothly back to the first item.
        if (footView == null) {
            footView = inflater.inflate(R.layout.wasu_item_foot, mRecyclerView, false);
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
        // Returns early when the fragment is detached, since the inflater needs a context.
        if (getContext() == null) {
            return;
        }
        // The empty view is set only once; tapping its title starts a refresh.
        if (mAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.wasu_empty_search_view, null);
            TextView tv_empty_title = emptyView.findViewById(R.id.tv_empty_title);
            tv_empty_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(emptyView);
        }
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getBeComplaint(List<ComplaintBean> apiData) {
            try {
                // A non-empty page received while the activity is attached counts as data and
                // removes any end footer.
                if (apiData != null && apiData.size() > 0 && getActivity() != null) {
                    itemBeans = apiData;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    // An empty or null page, or a detached activity, marks the end of the data and
                    // re-adds a fresh footer.
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }

                // Example: page 2 with 20 items is appended after the 20 rows of page 1.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception while applying the result is handled the same way as an empty
                // page.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every outcome, so the load-more spinner and the refresh header are
                // always finished.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }
    };

    private void getData() {
        // The user id comes from Constants and the page size is fixed at 20; the result arrives in
        // apiListener.getBeComplaint.
        mApiService.getBeComplaint(Constants.getUserInfoBean().user_id, String.valueOf(page), "20", apiListener);
    }

}
