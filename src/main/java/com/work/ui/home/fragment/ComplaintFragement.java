/*
 * Shows the current user's complaints, fetched through getComplaint, as a paged list with
 * pull-to-refresh and load-more. The view is created first, and initView attaches the refresh
 * handler, scroll listener and adapter before onActivityCreated fetches page 1. Every response
 * arrives in apiListener, which puts page 1 in place of the rows and appends later pages. It also
 * sets hasMore, adds or removes the end footer and installs the empty view. The fields page,
 * hasMore and footView carry the paging state across these callbacks.
 */
package com.work.ui.home.fragment;

import android.os.Bundle;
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
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.ComplaintBean;
import com.work.network.IDataListener;
import com.work.ui.home.adapter.ComplaintAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ComplaintFragement extends BaseFragment {
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    private LayoutInflater inflater;
    private ComplaintAdater mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds only the most recent response; the adapter, not this field, accumulates appended
     * pages.
     */
    private List<ComplaintBean> itemBeans = new ArrayList<>();
    /**
     * Page sent with each request, starting at 1; refresh and onDestroyView set it back to 1 and
     * load-more adds one.
     */
    private int page = 1;
    private View footView;
    /**
     * Set by each response: true when rows arrived, false when none did or handling failed.
     */
    private boolean hasMore = false;
    private View rootView;
    /**
     * Marks that onCreateView has run, so onHiddenChanged does nothing before the view exists.
     */
    private boolean onCreate = false;

    public static ComplaintFragement newInstance() {
        Bundle args = new Bundle();
        ComplaintFragement fragment = new ComplaintFragement();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only when no cached root exists; onDestroyView drops the cache, so a recreated
        // view is inflated again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_ptr_recyclerview, container, false);
        }
        // Stored for addFooterView, which inflates the footer against mRecyclerView.
        this.inflater = inflater;
        mPtrClassicFrame = rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cached root from its old parent; a missing parent throws inside the try and
        // is ignored.
        try {
            if (rootView != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        } catch (Exception e) {
        }
        rootView = null;
        footView = null;
        // The next created view therefore starts paging from page 1 again.
        page = 1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && onCreate) {
            onResume();
        }
    }


    private void initView() {
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads from the first page, so the response replaces the rows
                // via setNewData.
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrame, View content, View header) {
                // Allows pulling only while the RecyclerView is at its top, falling back to the
                // supplied content view when the field is null.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        // Refresh fires on release after a pull of 1.2 header heights, not on reaching that
        // distance, and the header stays shown until refreshComplete.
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
                // With hasMore false no request is sent and only the end state and footer appear;
                // otherwise the next page is fetched, e.g. page 2 after page 1 returned rows.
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
                ComplaintBean bean = (ComplaintBean) mAdapter.getData().get(position);

            }
        });
    }


    /**
     * On reaching idle (state 0) with item 0 fully visible, this starts a refresh, which reloads
     * page 1.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == 0) {
                if (linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (mPtrClassicFrame != null) {
                        mPtrClassicFrame.autoRefresh(true);
                    }
                }
            }
        }
    };

    private void getData() {
        if (Constants.getUserInfoBean() != null) {
            // Asks for 20 rows of the current page for the stored user id; no stored user means no
            // request and no callback.
            mApiService.getComplaint(Constants.getUserInfoBean().user_id, page + "", "20", apiListener);
        }
    }


    IDataListener apiListener = new IDataListener() {
        @Override
        public void getComplaint(List<ComplaintBean> complaintBeanList) {
            try {
                // A null or empty list, or a detached fragment, is handled as the end of the data.
                if (complaintBeanList != null && complaintBeanList.size() > 0 && getActivity() != null) {
                    itemBeans = complaintBeanList;
                    hasMore = true;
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
                    addFooterView();
                }
                // page selects between replacing (page 1) and appending (later pages);
                // notifyDataSetChanged then redraws the list.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Always runs: it adds the empty view if absent, clears the load-more state and
                // stops an active refresh.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }
    };

    /**
     * 添加没有数据显示
     */
    private void addEmptyView() {
        // Skipped once the adapter has an empty view; tapping the view's title starts an
        // auto-refresh.
        if (getContext() != null && mAdapter.getEmptyView() == null) {
            View empetyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
            empetyView.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(empetyView);
        }
    }

    /**
     * 添加到底了
     */
    private void addFooterView() {
        // footView acts as the attached flag, keeping the footer to a single copy until a response
        // removes and nulls it.
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolling back to the top can in turn trigger the idle-state auto-refresh in
                    // onScrollListener.
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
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
    public void onStop() {
        super.onStop();
    }
}
