/*
 * Shows paged recruit search results in a pull-to-refresh list. initData sends the keyword, the
 * current page and a page size of 20 to the search API. The shared apiListener then replaces the
 * list on page 1 or appends to it on later pages, and sets hasMore from whether the page came back
 * non-empty. A refresh resets page to 1, load-more increments it while hasMore is true, and an
 * empty page ends load-more and adds a footer that scrolls back to the top. initView must run
 * before initData can query, because the request waits for the adapter it creates.
 */
package com.work.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.work.model.bean.RecruitBean;
import com.work.network.IDataListener;
import com.work.ui.home.activity.SearchProActivity;
import com.work.ui.home.adapter.SearchRecruitAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class SearchRecruitFragment extends BaseFragment {

    CommonPtrFrameLayout mPtrClassicFrame;

    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SearchRecruitAdapter mAdapter;
    private View rootView;
    /**
     * Handed to the adapter at construction; the listener reassigns this field to each page
     * received, so after a response it holds only the last page, not everything shown.
     */
    private List<RecruitBean> itemBeans = new ArrayList<>();
    private LayoutInflater inflater;

    private String keyword;
    /**
     * One-based page number sent with each request; a refresh resets it to 1 and load-more
     * increments it before querying.
     */
    private int page = 1;
    /**
     * True after any non-empty page, even one shorter than 20 items; false after an empty or
     * failed page.
     */
    private boolean hasMore = false;
    /**
     * Set once the view exists so onHiddenChanged only resumes a fragment whose views are built.
     */
    private boolean onCreate = false;

    /**
     * Null while no end-of-list footer is attached, which keeps addFooterView from adding a second
     * one.
     */
    private View footView;

    public static SearchRecruitFragment newInstance() {

        Bundle bundle = new Bundle();

        SearchRecruitFragment fragment = new SearchRecruitFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Installs the empty-search view once, and only while the fragment has a context; tapping its
     * title starts a refresh, which goes through onRefreshBegin and so reloads page 1.
     */
    private void addEmptyView() {
        if (getContext() != null && mAdapter.getEmptyView() == null) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.empty_search_view, null);
            view.findViewById(R.id.tv_empty_title)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPtrClassicFrame.autoRefresh();
                        }
                    });
            mAdapter.setEmptyView(view);
        }
    }

    /**
     * The keyword is stored even before the adapter exists so a later refresh reuses it, but no
     * request is sent until initView has created mAdapter.
     */
    public void initData(String keyword) {
        this.keyword = keyword;
        if (mAdapter != null) {
            mAdapter.setKeyWord(keyword);
            mApiService.getSearchRecruitResult(Constants.getUserInfoBean().user_id, keyword, "1", String.valueOf(page), "20", apiListener);
        }
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getSearchRecruitResult(List<RecruitBean> list) {
            try {
                // A response arriving after the fragment has left its activity is handled like an
                // empty page.
                if (list != null && list.size() > 0 && getActivity() != null) {
                    itemBeans = list;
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
                // For example, a refresh (page 1) replaces the adapter data, while load-more on
                // page 3 appends those items below the earlier pages.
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
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null) {
                    if (mPtrClassicFrame.isRefreshing()) {
                        mPtrClassicFrame.refreshComplete();
                    }
                }
            }
            // After each response the host's hindInput is called when the host is a
            // SearchProActivity.
            if (getActivity() instanceof SearchProActivity) {
                ((SearchProActivity) getActivity()).hindInput();
            }
        }
    };

    /**
     * When scrolling stops with the first item fully visible, a refresh starts, so returning to
     * the top reloads page 1.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            int scrollOffset;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (linearLayoutManager != null) {
                    scrollOffset = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (scrollOffset == 0) {
                        if (mPtrClassicFrame != null) {
                            mPtrClassicFrame.autoRefresh(true);
                        }
                    }
                }
            }
        }
    };

    /**
     * Needs the inflater saved in onCreateView; the recycler is passed only for layout parameters
     * and the adapter attaches the view.
     */
    private void addFooterView() {
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳回首页
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    /**
     * Detaches the cached root from its parent and drops it, so the next onCreateView inflates a
     * new layout; a missing parent makes the cast throw, and that exception is swallowed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Must run after onCreateView has looked up mPtrClassicFrame and mRecyclerView, or the first
     * call fails.
     */
    private void initView() {


        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                initData(keyword);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Falls back to the frame's content view when the recycler is not set.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });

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
        mAdapter = new SearchRecruitAdapter(getContext(), itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // With no more pages, load-more is ended and the footer shown instead of sending another
        // request.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    initData(keyword);
                }
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores rapid repeat taps so the detail screen is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // A stale position or an item of another type is caught and ignored; only items
                // with a non-empty work_id open the detail screen.
                try {
                    RecruitBean bean = (RecruitBean) mAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(bean.work_id)) {
                        Tools.goNewestRecommendDetail(bean.work_id, false, "1");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses a root view still held from an earlier creation and inflates only when none is
        // held.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_search_recruit, container, false);
        }
        // Kept for addFooterView, which inflates the footer later.
        this.inflater = inflater;
        mPtrClassicFrame = rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView, after the views have been looked up.
        initView();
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, onResume is called, but only once
        // the view has been created.
        if (!hidden) {
            if (onCreate) {
                onResume();
            }
        }
    }
}
