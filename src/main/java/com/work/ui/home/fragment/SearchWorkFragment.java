/*
 * Shows search results for work listings in a pull-to-refresh, load-more list, with an area filter
 * panel and a toggle between two orderings. Every request goes through initData, which sends the
 * stored keyword, the sort flag from isNew, the chosen city name and the current page to
 * mApiService, with apiListener as the callback. Refresh, choosing a city, the sort toggle and a
 * successful collect or uncollect all reset page to 1 before calling it, while load-more
 * increments page. getSearchWorkResult then replaces or appends adapter data depending on page,
 * and manages the end footer, the empty view and the refresh state. Views are bound in
 * onCreateView, and initView must run after that, from onActivityCreated, since it uses those
 * fields.
 */
package com.work.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.CityView;
import com.work.components.cityView.bean.City;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.SearchWorkBeean;
import com.work.network.IDataListener;
import com.work.ui.home.activity.SearchProActivity;
import com.work.ui.home.adapter.SearchWorkAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class SearchWorkFragment extends BaseFragment implements View.OnClickListener {

    TextView tv_new;
    RelativeLayout layout_area;
    TextView tv_area;
    ImageView img_area;
    RelativeLayout layout_new;
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    CityView cityView;
    private View rootView;
    private LayoutInflater inflater;
    private City curCiry;
    private View footView;
    /**
     * Page number sent with each request; 1 means the reply replaces the list, and higher values
     * append to it.
     */
    private int page = 1;
    /**
     * Set true by any non-empty reply, so load-more keeps asking for the next page until a page
     * comes back empty.
     */
    private boolean hasMore = false;
    /**
     * Set in onCreateView and checked by onHiddenChanged before it calls onResume.
     */
    private boolean onCreate = false;//界面是否加载完毕
    /**
     * Tracks whether cityView is shown; onClick flips it together with the arrow icon.
     */
    private boolean isOpenArea = false;
    private boolean isNew=false;
    /**
     * True while a collect or uncollect request is pending, so taps on any item are ignored until
     * apiListener answers.
     */
    private boolean reqCollect = false;
    private SearchWorkAdapter mWorkAdapter;
    /**
     * Holds only the latest reply batch; it is handed to the adapter when the adapter is built,
     * and later through setNewData or addData.
     */
    private List<SearchWorkBeean> itemCompanyBrandBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * RecyclerView 滑动监听，停止滑动且第一项完全可见时自动刷新
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState0) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE. Because autoRefresh resets page to 1
            // through onRefreshBegin, scrolling back to the top after loading page 3 reloads only
            // page 1.
            if (newState0 == 0 && linearLayoutManager != null
                    && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                if (mPtrClassicFrame != null) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            }
        }
    };
    private String keyword;
    IDataListener apiListener = new IDataListener() {
        //取消收藏
        @Override
        public void cancelCollectCard(BaseResp baseResp) {
            reqCollect = false;
            // A status of "0" counts as success, and the list is fetched again from page 1, so the
            // rows come back with their current collect_id.
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                ToastUtil.toast("取消收藏成功");
                page = 1;
                initData(keyword);
            }else {
               ToastUtil.toast("取消收藏失败");
            }
        }
        //收藏
        @Override
        public void collectCard(String id) {
            reqCollect = false;
            // A non-empty id counts as success and triggers the same reload from page 1.
            if (!TextUtils.isEmpty(id)) {
                ToastUtil.toast("收藏成功");
                page = 1;
                initData(keyword);
            }else {
                ToastUtil.toast("收藏失败");
            }
        }
        @Override
        public void getSearchWorkResult(List<SearchWorkBeean> list) {
            try {
                // A null activity sends even a non-empty list down the empty branch.
                if (list != null && list.size() > 0 && getActivity() != null) {
                    // Any non-empty batch sets hasMore, even one shorter than a full page, so the
                    // end is reached only when a later page comes back empty.
                    itemCompanyBrandBeans = list;
                    hasMore = true;
                    if (footView != null) {
                        mWorkAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    // On an empty or null reply, load-more stops. The old footer is removed first
                    // so that exactly one footer is added again at the bottom.
                    itemCompanyBrandBeans = new ArrayList<>();
                    hasMore = false;
                    mWorkAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mWorkAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Example: after load-more sets page to 3, an empty reply calls addData with an
                // empty list, so the rows from pages 1 and 2 stay above the footer.
                if (page == 1) {
                    mWorkAdapter.setNewData(itemCompanyBrandBeans);
                } else {
                    mWorkAdapter.addData(itemCompanyBrandBeans);
                }
                mWorkAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception in the block above is handled the same way as an empty reply.
                itemCompanyBrandBeans = new ArrayList<>();
                hasMore = false;
                mWorkAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mWorkAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every outcome. The empty view is created only once, and the adapter
                // shows it when there are no rows.
                addEmptyView();
                mWorkAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
            // Runs after the finally block, so it also happens when the reply was empty or failed.
            if (getActivity() instanceof SearchProActivity) {
                ((SearchProActivity) getActivity()).hindInput();
            }
        }
    };




    /**
     * Tapping tv_empty_title starts a refresh, which reloads page 1 through onRefreshBegin.
     * Without a context it does nothing, for example once the fragment is detached.
     */
    private void addEmptyView() {
        if (getContext() == null) {
            return;
        }
        if (mWorkAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
            emptyView.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh();
                }
            });
            mWorkAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Adds at most one footer while footView is set, and needs the inflater saved in onCreateView.
     * Tapping the footer scrolls back to the first row.
     */
    private void addFooterView() {
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            mWorkAdapter.addFooterView(footView);
        }
    }

    /**
     * The adapter exists only from here on, so any initData call before this only stores the
     * keyword.
     */
    private void initView() {
        cityView.init(getContext());
        cityView.setICityLstener(new CityView.ICityLstener() {
            @Override
            public void onCityClick(City city) {
                // A null city keeps the old label but is still passed to setCity, which then drops
                // the area filter.
                curCiry = city;
                if (curCiry != null) {
                    tv_area.setText(curCiry.getName());
                }
                // performClick goes through onClick, which normally closes the panel and flips
                // isOpenArea.
                layout_area.performClick();
                 setCity(curCiry);
                // This hides the panel even if DoubleUtils dropped the simulated click.
                cityView.setVisibility(View.INVISIBLE);
            }
        });
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                initData(keyword);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is scrolled to its top, checking mRecyclerView
                // rather than the frame's own content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });

        // The pull is damped by 1.7 and a refresh needs 1.2 times the header height. With
        // setPullToRefresh(false), the refresh starts on release rather than while pulling.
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
        mWorkAdapter = new SearchWorkAdapter(getContext(), itemCompanyBrandBeans);
        mRecyclerView.setAdapter(mWorkAdapter);
        //自定义加载更多的样式
        mWorkAdapter.setLoadMoreView(new MyLoadMoreView());
        mWorkAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the last reply was empty, load-more ends here without sending a request.
                // Example: after page 1 returned rows, reaching the end requests page 2.
                if (!hasMore) {
                    mWorkAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    initData(keyword);
                }
            }
        }, mRecyclerView);
        mWorkAdapter.setListener(new SearchWorkAdapter.ICompanyAdapterLstener() {
            @Override
            public void onCollectClick(SearchWorkBeean companyBrandBeans) {
                //收藏
                if (!reqCollect) {
                    // Only one request runs at a time; the flag is cleared in collectCard or
                    // cancelCollectCard of apiListener. An empty collect_id sends collectCard with
                    // an empty third argument; otherwise it cancels by that id.
                    reqCollect = true;
                    if (TextUtils.isEmpty(companyBrandBeans.collect_id)) {
                        mApiService.collectCard(Constants.getUserInfoBean().user_id, companyBrandBeans.user_id, "", apiListener);
                    } else {
                        mApiService.cancelCollectCard(companyBrandBeans.collect_id,  apiListener);
                    }
                }
            }

            @Override
            public void onItemClick(SearchWorkBeean companyBrandBeans) {
                // Debounced by DoubleUtils. Rows without a user_id do nothing, and any exception
                // from opening the detail is swallowed.
                if (!DoubleUtils.isFastDoubleClick()) {

                    try {
                        if (!TextUtils.isEmpty(companyBrandBeans.user_id)) {
                            Tools.goCompanyDetail( companyBrandBeans.user_id);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

    }


    public static SearchWorkFragment newInstance() {
        // The arguments stay empty; the keyword and the city arrive later through initData and
        // setCity.
        Bundle args = new Bundle();
        SearchWorkFragment fragment = new SearchWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only when rootView is null; onDestroyView clears it, so each new
        // view cycle inflates again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_search_work, container, false);
        }
        // Kept for addFooterView.
        this.inflater = inflater;
        layout_area = (RelativeLayout) rootView.findViewById(R.id.layout_area);
        tv_area = (TextView) rootView.findViewById(R.id.tv_area);
        img_area = (ImageView) rootView.findViewById(R.id.img_area);
        layout_new = (RelativeLayout) rootView.findViewById(R.id.layout_new);
        tv_new = (TextView) rootView.findViewById(R.id.tv_new);

        cityView = rootView.findViewById(R.id.cityView);
        mPtrClassicFrame = rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        // Both header buttons are handled in onClick.
        rootView.findViewById(R.id.layout_area).setOnClickListener(this);
        rootView.findViewById(R.id.layout_new).setOnClickListener(this);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void initData(String keyword) {
        // The keyword is stored first, so refresh and load-more reuse it even when this call sends
        // nothing because the adapter is not built yet.
        this.keyword = keyword;
        if (mWorkAdapter != null) {
            mWorkAdapter.setKeyWord(keyword);
            String area="";
            // A null city or the name "全国" sends an empty area. Example: choosing a city named X
            // sends X, while choosing 全国 sends the empty area.
            if (curCiry != null && !"全国".equals(curCiry.getName())) {
                area = curCiry.getName();
            }
            // The sort flag is "2" when isNew is true and "1" otherwise; page goes as a string.
            mApiService.getSearchWorkResult(Constants.getUserInfoBean().user_id, keyword, "5", isNew?"2":"1", area, String.valueOf(page), "20", apiListener);

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here, after onCreateView has bound the views it uses.
        initView();
    }

    /**
     * Any city change restarts at page 1 with the stored keyword.
     */
    public void setCity(City curCiry){
        this.curCiry = curCiry;
        page = 1;
        initData(keyword);

    }
    @Override
    public void onClick(View v) {
        if (!DoubleUtils.isFastDoubleClick()) {

            switch (v.getId()) {
                case R.id.layout_area:
                    // Each tap toggles the panel: opening shows arrow_up and the city list, and
                    // closing shows arrow_down and hides the list.
                    if(isOpenArea){
                        img_area.setImageResource(R.mipmap.arrow_down);
                        cityView.setVisibility(View.INVISIBLE);
                    }else {
                        img_area.setImageResource(R.mipmap.arrow_up);
                        cityView.setVisibility(View.VISIBLE);
                    }
                    isOpenArea=!isOpenArea;
                    break;

                case R.id.layout_new:
                    // Choosing the order closes an open city panel first.
                    if(isOpenArea){
                        img_area.setImageResource(R.mipmap.arrow_down);
                        cityView.setVisibility(View.INVISIBLE);
                        isOpenArea=false;
                    }
                    // Example: with isNew false, a tap sets the label to 热度 and makes isNew true,
                    // and the reload then sends sort flag "2".
                    if (isNew) {
                        tv_new.setText("最新");
                    }else {
                        tv_new.setText("热度");
                    }
                    isNew=!isNew;
                    page = 1;
                    initData(keyword);

                    break;

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Detaches the cached root from its parent. A missing parent makes the call throw, and
            // the exception is ignored.
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView=null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after its view was created, onResume is called
        // directly, and here it only runs the base implementation.
        if (!hidden && onCreate){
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
