/*
 * Shows a pull-to-refresh list of combined search results for a keyword and lets the user collect
 * or uncollect company and work entries from it. Views are bound in onCreateView and wired in
 * onActivityCreated through initView; initData only sends a request once mAllAdapter exists. Each
 * search response from apiListener replaces the whole list, and collect or cancel responses reset
 * page to 1 and repeat the same search so the entries show their new collect_id. The reqCollect
 * flag allows only one collect or cancel request at a time.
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

import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.ToastUtil;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.model.BaseResp;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.SearchResultBean;
import com.work.model.bean.SearchWorkBeean;
import com.work.network.IDataListener;
import com.work.ui.home.activity.SearchProActivity;
import com.work.ui.home.adapter.SearchAllAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchAllFragment extends BaseFragment {

    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView         mRecyclerView;
    private View                    rootView;
    private SearchAllAdapter mAllAdapter;
    /**
     * Backing list handed to the adapter in initView; each successful response clears and refills
     * it instead of appending.
     */
    private List<SearchResultBean>                itemAllBeans        = new ArrayList<>();
    /**
     * Every reset sets this to 1 and nothing here increases it, so each request asks for page 1.
     */
    private int                     page         = 1;
    private boolean                 hasMore      = false;
    /**
     * Set in onCreateView so onHiddenChanged only forwards to onResume after the views exist.
     */
    private boolean                 onCreate= false;
    private LinearLayoutManager linearLayoutManager;
    private LayoutInflater inflater;
    /**
     * True while a collect or cancel request is pending; taps arriving meanwhile are ignored until
     * a callback clears it.
     */
    private boolean reqCollect=false;

    /**
     * 滚动停止且列表在顶部时自动刷新
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //SCROLL_STATE_IDLE
                //判断是否滚动到顶部
                if (linearLayoutManager != null
                        && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (mPtrClassicFrame != null) {
                        mPtrClassicFrame.autoRefresh(true);
                    }
                }
            }
        }
    };

    private View footView;
    /**
     * The keyword is stored even when the adapter is still null, so a later pull-to-refresh
     * searches with it although no request is sent now.
     */
    public void initData(String keyword) {
        this.keyword=keyword;
        if (mAllAdapter!=null){
            mAllAdapter.setKeyWord(keyword);
            mApiService.getSearchAllResult(Constants.getUserInfoBean().user_id,keyword,"4",String.valueOf(page),"20",apiListener);
        }
    }
    private String keyword;


    IDataListener apiListener=new IDataListener() {
        @Override
        public void collectCard(String collect_id) {
            // Cleared before the result check so a failed request does not block further taps.
            reqCollect=false;
            // An empty collect_id in the reply is treated as failure.
            if(TextUtils.isEmpty(collect_id)){
                ToastUtil.toast("收藏失败");
                return;
            }
            ToastUtil.toast("收藏成功");
            page=1;
            initData(keyword);
        }

        @Override
        public void cancelCollectCard(BaseResp resp) {
            reqCollect=false;
            // Only a non-null response with status "0" counts as success.
            if(resp==null||!"0".equals(resp.getStatus())){
                ToastUtil.toast("取消收藏失败");
                return;
            }
            ToastUtil.toast("取消收藏成功");
            page=1;
            initData(keyword);
        }

        @Override
        public void getSearchAllResult(List<SearchResultBean> result) {
            // If result is null, addAll throws and the catch branch ends load-more and re-adds the
            // footer without setting new data.
            try {
                itemAllBeans.clear();
                itemAllBeans.addAll(result);
                hasMore=false;
                mAllAdapter.loadMoreEnd(true);
                if(footView!=null){
                    mAllAdapter.removeFooterView(footView);
                    footView=null;
                }
                addFooterView();

                mAllAdapter.setNewData(itemAllBeans);
                mAllAdapter.notifyDataSetChanged();
            }catch (Exception e){
                itemAllBeans=new ArrayList<>();
                hasMore=false;
                mAllAdapter.loadMoreEnd(true);
                if(footView!=null){
                    mAllAdapter.removeFooterView(footView);
                    footView=null;
                }
                addFooterView();
            }finally {
                addEmptyView();
                mAllAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
            // Hides the keyboard through the host, which this cast requires to be a
            // SearchProActivity.
            if (getActivity() != null) {
                ((SearchProActivity)getActivity()).hindInput();
            }
        }
    };


    /**
     * Returns early when the fragment has no context; the empty view is inflated only the first
     * time and then reused by the adapter.
     */
    private void addEmptyView(){
        if (getContext() == null) {
            return;
        }
        if(mAllAdapter.getEmptyView()==null){
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
            inflate.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the empty title re-runs the search through the refresh handler.
                    mPtrClassicFrame.autoRefresh();
                }
            });
            mAllAdapter.setEmptyView(inflate);
        }
    }

    /**
     * Uses the inflater saved in onCreateView, so it must run after that method.
     */
    private void addFooterView() {
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolling to the top then triggers the idle-at-top listener, so a footer tap
                    // also refreshes the list.
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            mAllAdapter.addFooterView(footView);
        }
    }

    private void initView() {
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                initData(keyword);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list cannot scroll further up, testing the
                // RecyclerView rather than the default content when it is bound.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });
        mPtrClassicFrame.setResistance(1.7f);
        // The user must pull 1.2 times the header height before a refresh can start.
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the refresh starts when the finger is released past the
        // threshold rather than as soon as it is reached.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        //recycleview的一些设置
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAllAdapter = new SearchAllAdapter(getContext(), itemAllBeans);
        mRecyclerView.setAdapter(mAllAdapter);
        mAllAdapter.setIAdapterLstener(new SearchAllAdapter.IAdapterLstener() {

            @Override
            public void onCollectClick(Object item) {
                // Company entries are collected by company_id and work entries by their user_id;
                // an existing collect_id selects cancel instead.
                if(item instanceof CompanyBrandBeean){
                    CompanyBrandBeean beean= (CompanyBrandBeean) item;
                    if(!reqCollect){
                        reqCollect=true;
                        if(TextUtils.isEmpty(beean.collect_id)){
                            mApiService.collectCard(Constants.getUserInfoBean().user_id,beean.company_id,"",apiListener);
                        }else {
                            mApiService.cancelCollectCard(beean.collect_id,apiListener);
                        }}
                }else if(item instanceof SearchWorkBeean){
                    SearchWorkBeean beean= (SearchWorkBeean) item;
                    if(!reqCollect){
                        reqCollect=true;
                        if(TextUtils.isEmpty(beean.collect_id)){
                            mApiService.collectCard(Constants.getUserInfoBean().user_id,beean.user_id,"",apiListener);
                        }else {
                            mApiService.cancelCollectCard(beean.collect_id,apiListener);
                        }}
                }
            }
        });
    }

    public static SearchAllFragment newInstance() {
        Bundle args = new Bundle();
        SearchAllFragment fragment = new SearchAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only when none is held; onDestroyView clears it, so a
        // recreated view is inflated again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_search, container, false);
        }
        this.inflater=inflater;
        mPtrClassicFrame = (CommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Detaches the root from its parent; any exception, such as a missing parent, is
            // swallowed.
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume by itself, so it is called here once
        // the views have been created.
        if (!hidden && onCreate) {
            onResume();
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
