/*
 * Shows one category of search results for the keyword held by the hosting SearchActivity in a
 * pull-to-refresh list, with the category picked by an integer type: 4 for the mixed result, and
 * 1, 2 or 3 for the three paged categories. Lifecycle callbacks drive the flow: onCreateView binds
 * the views, onActivityCreated reads the type and builds the matching adapter through initView,
 * and onResume loads page 1 through initData and getData. Results come back through the
 * apiListener callbacks. These write the shared page, hasMore and footView state, push rows into
 * the one active adapter, and finish any running refresh or load-more. A pull, settling at the top
 * of the list and tapping the empty view each restart at page 1, while load-more advances page.
 */
package com.work.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.work.common.Tools;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.RecruitBean;
import com.work.model.bean.SearchResultBean;
import com.work.model.bean.VideoBean;
import com.work.network.IDataListener;
import com.work.ui.home.activity.SearchActivity;
import com.work.ui.home.adapter.SearchAllAdapter;
import com.work.ui.home.adapter.SearchCompanyBrandAdapter;
import com.work.ui.home.adapter.SearchRecruitAdapter;
import com.work.ui.home.adapter.SearchVideoAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance lists a single type, and only the adapter for that type is created, so the other
 * three adapter fields stay null. Every per-type branch below must therefore check type before
 * touching an adapter.
 */
public class SearchFragement extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SearchAllAdapter mAllAdapter;
    private SearchRecruitAdapter mRecruitAdapter;
    private SearchCompanyBrandAdapter mCompanyBrandAdapter;
    private SearchVideoAdapter mVideoAdapter;
    @BindView(R.id.ptr_classic_frame)
    CommonPtrFrameLayout mPtrClassicFrame;
    /**
     * Backing lists per type. The three paged lists are replaced by each server page, not
     * accumulated. itemAllBeans is the same list object handed to SearchAllAdapter, and it is
     * refilled in place.
     */
    private List<RecruitBean> itemRecruitBeans = new ArrayList<>();
    private List<CompanyBrandBeean> itemCompanyBrandBeans = new ArrayList<>();
    private List<VideoBean> itemVideoBeans = new ArrayList<>();
    private List<SearchResultBean> itemAllBeans = new ArrayList<>();

    @BindView(R.id.tv_my_title)
    TextView tv_my_title;
    /**
     * Single footer shared by whichever adapter is active. Null means no footer is attached, and
     * addFooterView uses that as its guard so it attaches at most one.
     */
    private View footView;
    private LayoutInflater inflater;
    /**
     * 1-based page number sent to the server. initData and pull-to-refresh reset it to 1, and only
     * load-more increments it, and only while hasMore is true.
     */
    private int page = 1;
    /**
     * Set true after any non-empty page of a paged type, so paging stops only when a page comes
     * back empty or the callback fails.
     */
    private boolean hasMore = false;
    /**
     * Set once a view has been created, so onHiddenChanged does not reload before the views are
     * bound.
     */
    private boolean onCreate = false;
    /**
     * Result category: 4 by default for the mixed search, or 1, 2 or 3 for the paged categories.
     * Any other value builds no adapter and sends no request.
     */
    private int type = 4;
    private View rootView;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Stores type under the "type" argument key. onActivityCreated reads it back, and without it
     * the fragment keeps type 4.
     */
    public static SearchFragement newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SearchFragement fragment = new SearchFragement();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is reused while it exists. onDestroyView clears it, so a view
        // recreated after destruction is inflated afresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_search, container, false);
        }
        // Kept for addFooterView, which inflates the footer with it later.
        this.inflater = inflater;
        ButterKnife.bind(this, rootView);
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
        // Type must be read before initView, because initView chooses the adapter from it.
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        }
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only a change to visible, with views already bound, reloads. Calling onResume re-runs
        // initData, so showing the fragment again fetches page 1 for the current keyword.
        if (hidden || !onCreate) {
            return;
        }
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, and page 1 replaces the adapter contents, so deeper pages
        // loaded earlier are discarded on return.
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its parent. If it has no parent, the cast gives null and
        // the resulting NullPointerException is swallowed by the empty catch.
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
        // A pull always restarts at page 1 and fetches through the same getData path as the first
        // load.
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list cannot scroll further up. The bound
                // RecyclerView is checked, with the content view as a fallback if the binding is
                // null.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });
        // The header moves by the finger distance divided by 1.7, and a refresh triggers once it
        // is pulled to 1.2 times its height. The two close durations are in milliseconds.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        // Horizontal drags do not start a pull. With pull-to-refresh false, the refresh fires on
        // release, and the header stays shown while the request runs.
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);

        // The scroll listener turns settling at the top of the list into an automatic refresh. It
        // needs linearLayoutManager, which is assigned on the next line.
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The mixed list gets no load-more listener or item click, because its callback always
        // ends paging after one response.
        if (type == 4) {
            mAllAdapter = new SearchAllAdapter(getContext(), itemAllBeans);
            mRecyclerView.setAdapter(mAllAdapter);
        }

        if (type == 1) {
            // Types 1 to 3 show the shared title view with a fixed label for each type. Type 4
            // leaves it as the layout defines it.
            tv_my_title.setText("出工");
            tv_my_title.setVisibility(View.VISIBLE);
            mRecruitAdapter = new SearchRecruitAdapter(getContext(), itemRecruitBeans);
            mRecyclerView.setAdapter(mRecruitAdapter);
            mRecruitAdapter.setLoadMoreView(new MyLoadMoreView());
            // Called when the user reaches the end of the list. With hasMore false the list is
            // closed with the footer; otherwise the next page is requested. Example: pages 1 and 2
            // return rows, so page 3 is requested, and if page 3 comes back empty the callback
            // itself clears hasMore and shows the footer.
            mRecruitAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (!hasMore) {
                        // loadMoreEnd(true) hides the library's end-of-list view, so the custom
                        // footer is the only end marker.
                        mRecruitAdapter.loadMoreEnd(true);
                        addFooterView();
                    } else {
                        page++;
                        getData();
                    }
                }
            }, mRecyclerView);
            mRecruitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    try {
                        RecruitBean info = (RecruitBean) mRecruitAdapter.getData().get(i);
                        if (!TextUtils.isEmpty(info.work_id)) {
                            Tools.goNewestRecommendDetail(info.work_id, false);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
        if (type == 2) {
            tv_my_title.setText("企业品牌");
            tv_my_title.setVisibility(View.VISIBLE);
            mCompanyBrandAdapter = new SearchCompanyBrandAdapter(getContext(), itemCompanyBrandBeans);
            mRecyclerView.setAdapter(mCompanyBrandAdapter);
            mCompanyBrandAdapter.setLoadMoreView(new MyLoadMoreView());
            // Same paging rule as the recruit list: load-more advances page only while hasMore is
            // true.
            mCompanyBrandAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (!hasMore) {
                        mCompanyBrandAdapter.loadMoreEnd(true);
                        addFooterView();
                    } else {
                        page++;
                        getData();
                    }
                }
            }, mRecyclerView);
            mCompanyBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Opens the company detail only when company_id is non-empty. Lookup failures
                    // are swallowed.
                    try {
                        CompanyBrandBeean info = (CompanyBrandBeean) mCompanyBrandAdapter.getData().get(i);
                        if (!TextUtils.isEmpty(info.company_id)) {
                            Tools.goCompanyDetail(info.company_id);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
        if (type == 3) {
            tv_my_title.setText("商学院");
            tv_my_title.setVisibility(View.VISIBLE);
            mVideoAdapter = new SearchVideoAdapter(getContext(), itemVideoBeans);
            mRecyclerView.setAdapter(mVideoAdapter);
            mVideoAdapter.setLoadMoreView(new MyLoadMoreView());
            mVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (!hasMore) {
                        mVideoAdapter.loadMoreEnd(true);
                        addFooterView();
                    } else {
                        page++;
                        getData();
                    }
                }
            }, mRecyclerView);
            // The whole VideoBean is passed on rather than an id, and null rows are skipped.
            mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // 点击
                    try {
                        VideoBean videoBean = (VideoBean) mVideoAdapter.getData().get(i);
                        if (videoBean != null) {
                            Tools.goCompanyVideoDetail(videoBean);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Does nothing while footView is set, so callers that want a fresh footer first remove it and
     * null footView. It needs the inflater from onCreateView and the adapter of the current type.
     */
    private void addFooterView() {
        // 添加 foot
        if (footView == null) {
            footView = inflater.inflate(R.layout.wasu_item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolling to position 0 can let the scroll listener start a refresh of page
                    // 1 once the list settles.
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });

            if (type == 4) {
                mAllAdapter.addFooterView(footView);
            }
            if (type == 1) {
                mRecruitAdapter.addFooterView(footView);
            }
            if (type == 2) {
                mCompanyBrandAdapter.addFooterView(footView);
            }
            if (type == 3) {
                mVideoAdapter.addFooterView(footView);
            }
        }
    }

    /**
     * Installs the empty-state view once per adapter, checked through getEmptyView, and the
     * adapter shows it while it has no rows. It is skipped when the fragment has no context.
     */
    private void addEmptyView() {
        if (type == 4) {
            if (getContext() != null && mAllAdapter.getEmptyView() == null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.wasu_empty_search_view, null);
                view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the empty view's title starts a refresh, which reloads page 1
                        // through onRefreshBegin.
                        mPtrClassicFrame.autoRefresh();
                    }
                });
                mAllAdapter.setEmptyView(view);
            }
        }
        if (type == 1) {
            if (getContext() != null && mRecruitAdapter.getEmptyView() == null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.wasu_empty_search_view, null);
                view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPtrClassicFrame.autoRefresh();
                    }
                });
                mRecruitAdapter.setEmptyView(view);
            }
        }
        if (type == 2) {
            if (getContext() != null && mCompanyBrandAdapter.getEmptyView() == null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.wasu_empty_search_view, null);
                view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPtrClassicFrame.autoRefresh();
                    }
                });
                mCompanyBrandAdapter.setEmptyView(view);
            }
        }
        if (type == 3) {
            if (getContext() != null && mVideoAdapter.getEmptyView() == null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.wasu_empty_search_view, null);
                view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPtrClassicFrame.autoRefresh();
                    }
                });
                mVideoAdapter.setEmptyView(view);
            }
        }
    }

    /**
     * The host must be SearchActivity, because the keyword is read from it. Each type calls its
     * own endpoint with the user id, keyword, type and page as strings and a page size of "20".
     * The result arrives on the matching apiListener callback.
     */
    private void getData() {
        String key = ((SearchActivity) getActivity()).getKeyWord();
        if (type == 4) {
            mApiService.getSearchAllResult(
                    Constants.getUserInfoBean().user_id,
                    key,
                    String.valueOf(type),
                    String.valueOf(page),
                    "20", apiListener);
        }
        if (type == 1) {
            mApiService.getSearchRecruitResult(
                    Constants.getUserInfoBean().user_id,
                    key,
                    String.valueOf(type),
                    String.valueOf(page),
                    "20", apiListener);
        }
        if (type == 2) {
            mApiService.getSearchCompanyBrandResult(
                    Constants.getUserInfoBean().user_id,
                    key,
                    String.valueOf(type), "", "", "",
                    String.valueOf(page),
                    "20", apiListener);
        }
        if (type == 3) {
            mApiService.getSearchVideoResult(
                    Constants.getUserInfoBean().user_id,
                    key,
                    String.valueOf(type), "",
                    String.valueOf(page),
                    "20", apiListener);
        }
    }

    /**
     * Switches an existing fragment to another category: it rebuilds the adapter for the new type
     * and reloads page 1. The views must already be bound, because initView uses them.
     */
    public void setType(int type) {
        this.type = type;
        initView();
        initData();
    }

    /**
     * Starts a search from the beginning: it resets paging and fetches page 1 for the keyword
     * currently in SearchActivity.
     */
    public void initData() {
        page = 1;
        getData();
    }

    /**
     * Acts only when scrolling stops with item 0 fully visible, so reaching the top of the list
     * triggers a refresh just as a pull would.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //判断是否滚动到顶部
                if (linearLayoutManager == null || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    return;
                }
                if (mPtrClassicFrame != null) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            }
        }
    };
    /**
     * Callbacks for the four search endpoints, each updating the adapter for its type. Every path
     * ends in a finally block that adds the empty view, completes load-more and stops a running
     * refresh; after it, hindInput is called on the activity.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getSearchAllResult(List<SearchResultBean> list) {
            try {
                try {
                    // The mixed result is one unpaged response. The list is refilled in place,
                    // hasMore is cleared, and a fresh footer is attached each time. A null list
                    // makes addAll throw, which sends control to the catch.
                    itemAllBeans.clear();
                    itemAllBeans.addAll(list);
                    hasMore = false;
                    mAllAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAllAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                    mAllAdapter.setNewData(itemAllBeans);
                    mAllAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // The field now points at a new list while the adapter keeps the list it was
                    // given, so the rows on screen stay as they were.
                    itemAllBeans = new ArrayList<>();
                    hasMore = false;
                    mAllAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAllAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
            } finally {
                addEmptyView();
                mAllAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
            if (getActivity() != null) {
                ((SearchActivity) getActivity()).hindInput();
            }
        }

        @Override
        public void getSearchRecruitResult(List<RecruitBean> list) {
            try {
                try {
                    // A null or empty page, or a detached fragment, ends paging: hasMore goes
                    // false and the footer is rebuilt. The empty list is still passed on below, so
                    // page 1 clears the list, and later pages append nothing.
                    if (list == null || list.size() <= 0 || getActivity() == null) {
                        itemRecruitBeans = new ArrayList<>();
                        hasMore = false;
                        mRecruitAdapter.loadMoreEnd(true);
                        // The old footer is removed and footView nulled so that addFooterView
                        // attaches a new one, leaving a single footer at the end of the list.
                        if (footView != null) {
                            mRecruitAdapter.removeFooterView(footView);
                            footView = null;
                        }
                        addFooterView();
                    } else {
                        // Any non-empty page sets hasMore, even one shorter than 20 rows. The next
                        // load-more then asks for one more page, which ends paging if it is empty.
                        itemRecruitBeans = list;
                        hasMore = true;
                    }
                    // Page 1 replaces the adapter contents, as on a new search or a refresh. Later
                    // pages are appended after the rows already shown.
                    if (page == 1) {
                        mRecruitAdapter.setNewData(itemRecruitBeans);
                    } else {
                        mRecruitAdapter.addData(itemRecruitBeans);
                    }
                    mRecruitAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    itemRecruitBeans = new ArrayList<>();
                    hasMore = false;
                    mRecruitAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mRecruitAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
            } finally {
                // Runs on success and on a caught failure alike, so the load-more and refresh
                // indicators are stopped after each response that reaches here.
                addEmptyView();
                mRecruitAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
            if (getActivity() != null) {
                ((SearchActivity) getActivity()).hindInput();
            }
        }

        @Override
        public void getSearchCompanyBrandResult(List<CompanyBrandBeean> list) {
            try {
                try {
                    // Same flow as the recruit callback, applied to the company brand list and
                    // adapter.
                    if (list == null || list.size() <= 0 || getActivity() == null) {
                        itemCompanyBrandBeans = new ArrayList<>();
                        hasMore = false;
                        mCompanyBrandAdapter.loadMoreEnd(true);
                        if (footView != null) {
                            mCompanyBrandAdapter.removeFooterView(footView);
                            footView = null;
                        }
                        addFooterView();
                    } else {
                        itemCompanyBrandBeans = list;
                        hasMore = true;
                    }
                    if (page == 1) {
                        mCompanyBrandAdapter.setNewData(itemCompanyBrandBeans);
                    } else {
                        mCompanyBrandAdapter.addData(itemCompanyBrandBeans);
                    }
                    mCompanyBrandAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    itemCompanyBrandBeans = new ArrayList<>();
                    hasMore = false;
                    mCompanyBrandAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mCompanyBrandAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
            } finally {
                addEmptyView();
                mCompanyBrandAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
            if (getActivity() != null) {
                ((SearchActivity) getActivity()).hindInput();
            }
        }

        @Override
        public void getSearchVideoResult(List<VideoBean> list) {
            try {
                try {
                    // Same empty-page and paging handling as the recruit callback, for the video
                    // list.
                    if (list == null || list.size() <= 0 || getActivity() == null) {
                        itemVideoBeans = new ArrayList<>();
                        hasMore = false;
                        mVideoAdapter.loadMoreEnd(true);
                        if (footView != null) {
                            mVideoAdapter.removeFooterView(footView);
                            footView = null;
                        }
                        addFooterView();
                    } else {
                        itemVideoBeans = list;
                        hasMore = true;
                    }
                    if (page == 1) {
                        mVideoAdapter.setNewData(itemVideoBeans);
                    } else {
                        mVideoAdapter.addData(itemVideoBeans);
                    }
                    mVideoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    itemVideoBeans = new ArrayList<>();
                    hasMore = false;
                    mVideoAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mVideoAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
            } finally {
                addEmptyView();
                mVideoAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
            // hindInput is called only while attached, because it needs the SearchActivity host.
            if (getActivity() != null) {
                ((SearchActivity) getActivity()).hindInput();
            }
        }
    };
}
