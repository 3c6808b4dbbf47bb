/*
 * Shows one paged ranking list of four kinds, chosen by the "type" argument, in a pull-to-refresh
 * RecyclerView. getData asks the API service for the current page, 20 items at a time. The reply
 * comes back through the list callback in apiListener that matches the type. All four callbacks
 * work the same way: page 1 replaces the adapter rows, later pages are appended, and an empty or
 * failed reply clears hasMore and attaches an end footer. Pull-to-refresh, the empty view's retry,
 * the idle-at-top scroll listener and a successful collect or uncollect all set page to 1 and
 * reload. Load-more increases page while hasMore is true. The callbacks use mAdapter directly, so
 * initView, called from onViewCreated, has to have run before the first reply arrives.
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
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.RankBean;
import com.work.network.IDataListener;
import com.work.ui.home.adapter.RankAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class RankFragement extends BaseFragment {

    /**
     * Both views are looked up again from rootView on every onCreateView, so they always belong to
     * the view currently returned.
     */
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;

    /**
     * The adapter is built on this initially empty list. After that, each reply reassigns this
     * field to just that reply's items, while the rows shown come from setNewData or addData.
     */
    private List<RankBean> itemBeans = new ArrayList<>();
    private RankAdater mAdapter;
    /**
     * Set once a view has been created, so onHiddenChanged calls onResume only after that point.
     */
    private boolean onCreate = false;
    private View rootView;// 缓存Fragment view

    /**
     * 1-based page number sent with each request. Every full reload sets it back to 1, and only
     * the load-more listener increases it.
     */
    private int page = 1;
    /**
     * Set to true after a non-empty reply. The load-more listener asks for the next page only
     * while this is true.
     */
    private boolean hasMore = false;

    /**
     * The end-of-list footer, or null when none is attached; addFooterView checks for null so that
     * at most one footer is added.
     */
    private View footView;

    /**
     * Ranking kind taken from the arguments. In getData's switch, 0 and 1 request person lists and
     * 2 and 3 request company lists. It is also stamped onto every item as itemTypes.
     */
    private int type = 0;

    /**
     * Blocks a second collect or uncollect tap while one request is pending. Both result callbacks
     * clear it, whether the request succeeded or failed.
     */
    private boolean reqCollect = false;

    /**
     * Kept from onCreateView so that addFooterView can inflate the footer later.
     */
    private LayoutInflater inflater;

    private LinearLayoutManager linearLayoutManager;
    /**
     * When scrolling stops with the first row fully visible, this starts a refresh, so scrolling
     * back to the top reloads page 1.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (linearLayoutManager != null) {
                    final int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no row is fully visible, so only an exact 0 triggers the refresh.
                    if (firstVisibleItemPosition == 0) {
                        if (mPtrClassicFrame != null) {
                            mPtrClassicFrame.autoRefresh(true);
                        }
                    }
                }
            }
        }

    };

    /**
     * Receives the results of every request made by this fragment. The four list handlers are
     * identical except for which request they answer.
     */
    IDataListener apiListener = new IDataListener() {

        @Override
        public void getPersonStar(List<RankBean> itemBeans) {
            try {
                // A reply counts as data only when it is non-empty and the fragment is still
                // attached to an activity. Anything else is treated as the end of the list.
                if (itemBeans != null && itemBeans.size() > 0 && getActivity() != null) {
                    RankFragement.this.itemBeans = itemBeans;
                    // Any non-empty page sets hasMore, even one shorter than 20, so the end is
                    // found only when a later page comes back empty. Example with 25 items: page 1
                    // returns 20, page 2 returns 5 and hasMore stays true, then page 3 returns
                    // nothing and the footer appears.
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    //没有更多数据
                    RankFragement.this.itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    // Any existing footer is removed before addFooterView runs, so the end footer
                    // is attached exactly once and placed after the current rows.
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Every item of this reply gets the fragment's type as its itemTypes before it
                // reaches the adapter.
                for (RankBean item : RankFragement.this.itemBeans) {
                    item.itemTypes = type;
                }
                // Page 1 replaces the rows and later pages append to them. Example: after pages 1
                // to 3 are loaded, a refresh leaves only the 20 rows of page 1.
                if (page == 1) {
                    mAdapter.setNewData(RankFragement.this.itemBeans);
                } else {
                    mAdapter.addData(RankFragement.this.itemBeans);
                }
                mAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                // An exception thrown above is handled like an empty reply: load-more stops and
                // the end footer is attached.
                RankFragement.this.itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs after both success and failure. It installs the retry empty view once, ends
                // the load-more indicator, and closes the refresh header if it is open.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null) {
                    if (mPtrClassicFrame.isRefreshing()) {
                        mPtrClassicFrame.refreshComplete();
                    }
                }
                // This checks only the latest reply, so an empty later page also reaches this
                // call.
                if (RankFragement.this.itemBeans.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        // Same handling as getPersonStar, applied to replies for type 2.
        @Override
        public void getCompanyStar(List<RankBean> itemBeans) {
            try {
                if (itemBeans != null && itemBeans.size() > 0 && getActivity() != null) {
                    RankFragement.this.itemBeans = itemBeans;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    //没有更多数据
                    RankFragement.this.itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                for (RankBean item : RankFragement.this.itemBeans) {
                    item.itemTypes = type;
                }
                if (page == 1) {
                    mAdapter.setNewData(RankFragement.this.itemBeans);
                } else {
                    mAdapter.addData(RankFragement.this.itemBeans);
                }
                mAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                RankFragement.this.itemBeans = new ArrayList<>();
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
                if (RankFragement.this.itemBeans.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        // Same handling as getPersonStar, applied to replies for type 1.
        @Override
        public void getNewPerson(List<RankBean> itemBeans) {
            try {
                if (itemBeans != null && itemBeans.size() > 0 && getActivity() != null) {
                    RankFragement.this.itemBeans = itemBeans;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    //没有更多数据
                    RankFragement.this.itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                for (RankBean item : RankFragement.this.itemBeans) {
                    item.itemTypes = type;
                }
                if (page == 1) {
                    mAdapter.setNewData(RankFragement.this.itemBeans);
                } else {
                    mAdapter.addData(RankFragement.this.itemBeans);
                }
                mAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                RankFragement.this.itemBeans = new ArrayList<>();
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
                if (RankFragement.this.itemBeans.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        // Same handling as getPersonStar, applied to replies for type 3.
        @Override
        public void getNewCompany(List<RankBean> itemBeans) {
            try {
                if (itemBeans != null && itemBeans.size() > 0 && getActivity() != null) {
                    RankFragement.this.itemBeans = itemBeans;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    //没有更多数据
                    RankFragement.this.itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                for (RankBean item : RankFragement.this.itemBeans) {
                    item.itemTypes = type;
                }
                if (page == 1) {
                    mAdapter.setNewData(RankFragement.this.itemBeans);
                } else {
                    mAdapter.addData(RankFragement.this.itemBeans);
                }
                mAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                RankFragement.this.itemBeans = new ArrayList<>();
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
                if (RankFragement.this.itemBeans.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void collectCard(String collectId) {
            // reqCollect is cleared before anything else, so the next tap is allowed whether this
            // request succeeded or not. A non-empty returned id counts as success.
            reqCollect = false;
            if (!TextUtils.isEmpty(collectId)) {
                ToastUtil.toast("收藏成功");
                // Reloads from page 1 so the whole list is replaced.
                page = 1;
                getData();
            } else {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void cancelCollectCard(BaseResp baseResp) {
            // Success here means a non-null response whose status is the string "0". As with
            // collectCard, success reloads from page 1.
            reqCollect = false;
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                ToastUtil.toast("取消收藏成功");
                page = 1;
                RankFragement.this.getData();
            } else {
                ToastUtil.toast("取消收藏失败");
            }
        }
    };

    /**
     * The type is stored in the arguments Bundle, which Android keeps when it re-creates the
     * fragment, so onActivityCreated can read it back.
     */
    public static RankFragement newInstance(int newType) {
        RankFragement fragment = new RankFragement();
        Bundle args = new Bundle();
        args.putInt("type", newType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The type is read before the first getData so the right request is sent. Without the key,
        // type stays 0 and the person-star list is requested.
        Bundle bd = getArguments();
        if (bd != null && bd.containsKey("type")) {
            type = bd.getInt("type", 0);
        }
        getData();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is reused only while rootView is non-null. onDestroyView sets it to null, so a
        // later onCreateView inflates a fresh view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_ptr_recyclerview, container, false);
        }
        this.inflater = inflater;
        mPtrClassicFrame = (CommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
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
        try {
            // Detaches the view from its parent. When there is no parent, the cast gives null and
            // removeView throws, which the empty catch swallows.
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only after a view has been created. The onResume it calls does nothing beyond the
        // superclass behaviour.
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
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // Both a completed pull and autoRefresh land here, which restarts paging at page 1.
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up. The
                // RecyclerView is checked when present, and the frame's content view otherwise.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        // Turning off pull-to-refresh mode makes the refresh start when the finger is released
        // past the threshold, not while still pulling.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter must exist before any reply arrives, because all of apiListener's list
        // handlers call mAdapter without a null check.
        mAdapter = new RankAdater(getContext(), itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new RankAdater.IRankListAdapterListener() {
            @Override
            public void onItemClick(RankBean item) {
                // Taps that come too soon after the previous one are ignored.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Types 0 and 1 open details by user_id and the other types by company_id; both go
                // through goCompanyDetail.
                if (type == 0 || type == 1) {
                    Tools.goCompanyDetail(item.user_id);
                } else {
                    Tools.goCompanyDetail(item.company_id);
                }
            }

            @Override
            public void onCollectClick(RankBean item) {
                // The flag is set before the request and cleared only in collectCard or
                // cancelCollectCard, so further taps are dropped until one of them runs.
                if (reqCollect) {
                    return;
                } else {
                    reqCollect = true;
                }
                // An item with no collect_id is collected using the person or company id that
                // matches the type. Otherwise its collect_id is used to cancel the existing
                // collect.
                if (TextUtils.isEmpty(item.collect_id)) {
                    if (type == 0 || type == 1) {
                        mApiService.collectCard(Constants.getUserInfoBean().user_id, item.user_id, "", apiListener);
                    } else {
                        mApiService.collectCard(Constants.getUserInfoBean().user_id, item.company_id, "", apiListener);
                    }
                } else {
                    mApiService.cancelCollectCard(item.collect_id, apiListener);
                }
            }
        });
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When there is no more data, the end footer is shown instead of sending a
                // request. Otherwise the next page is fetched. Example: with page 2 loaded and
                // hasMore true, page becomes 3.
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

    /**
     * Requests the current page, 20 items at a time, for this fragment's type; the reply comes
     * back through the matching apiListener method. A type outside 0 to 3 sends no request.
     */
    private void getData() {
        switch (type) {
            case 0:
                mApiService.getPersonStar(Constants.getUserInfoBean().user_id, String.valueOf(page), "20", apiListener);
                break;
            case 1:
                mApiService.getNewPerson(Constants.getUserInfoBean().user_id, String.valueOf(page), "20", apiListener);
                break;
            case 2:
                mApiService.getCompanyStar(Constants.getUserInfoBean().user_id, String.valueOf(page), "20", apiListener);
                break;
            case 3:
                mApiService.getNewCompany(Constants.getUserInfoBean().user_id, String.valueOf(page), "20", apiListener);
                break;
        }
    }

    private void addEmptyView() {
        // The empty view is created only once, since getEmptyView is checked for null, and only
        // while the fragment has a Context. Tapping its title starts a refresh.
        if (getContext() != null && mAdapter.getEmptyView() == null) {
            View mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
            mEmptyView.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击重试
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    private void addFooterView() {
        // The footer is added only when none is attached. It is inflated with the inflater saved
        // in onCreateView, and tapping it scrolls the list back to the top.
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

}
