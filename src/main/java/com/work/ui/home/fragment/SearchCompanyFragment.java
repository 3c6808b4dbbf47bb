/*
 * Shows company search results for a keyword, filtered by area and industry, sorted one of two
 * ways, with pull-to-refresh, paged loading and a per-item collect toggle. Every reload goes
 * through initData, which builds the request from keyword, curCiry, curIndustry, isNew and page
 * and sends it with apiListener as the callback. getSearchCompanyBrandResult then replaces the
 * adapter data when page is 1 and appends it otherwise, and sets hasMore to decide whether the
 * load-more listener fetches another page or shows the footer. initData sends nothing until
 * initView, run from onActivityCreated, has created the adapter.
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
import com.work.components.IndustryView;
import com.work.components.cityView.bean.City;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.network.IDataListener;
import com.work.ui.home.activity.SearchProActivity;
import com.work.ui.home.adapter.SearchCompanyBrandAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class SearchCompanyFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private LayoutInflater inflater;

    RelativeLayout layout_area;
    TextView tv_area;
    ImageView img_area;

    RelativeLayout layout_industry;
    TextView tv_industry;
    ImageView img_industry;
    
    RelativeLayout layout_new;
    TextView tv_new;

    CityView cityView;
    IndustryView industryView;

    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;

    private String keyword;

    /**
     * One-based page number sent with each request; every filter change, refresh or collect result
     * resets it to 1 before reloading.
     */
    private int page = 1;
    /**
     * Set true whenever a response holds at least one item, so paging stops only after a page
     * comes back empty or fails.
     */
    private boolean hasMore = false;
    /**
     * Set once onCreateView has run, so onHiddenChanged only resumes a fragment whose views exist.
     */
    private boolean onCreate = false;

    private SearchCompanyBrandAdapter mCompanyBrandAdapter;
    private View footView;
    private LinearLayoutManager linearLayoutManager;

    /**
     * isOpenArea and isOpenIndustry record which drop-down panel is showing, and at most one is
     * open after any click. isNew picks the sort value sent by initData: "1" while false and "2"
     * while true.
     */
    private boolean isOpenArea = false, isOpenIndustry = false,isNew = false;
    
    private City curCiry;
    private IndustryAndWorkBean curIndustry;

    /**
     * 保存获取数据
     */
    private List<CompanyBrandBeean> itemCompanyBrandBeans = new ArrayList<>();

    /**
     * Blocks a second collect or uncollect request while one is in flight; both collect callbacks
     * clear it.
     */
    private boolean reqCollect = false;

    /**
     * When scrolling settles with the first item fully visible, a refresh is started, which
     * reloads page 1 through onRefreshBegin.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if ((newState == RecyclerView.SCROLL_STATE_IDLE) && linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && mPtrClassicFrame != null) {
                mPtrClassicFrame.autoRefresh(true);
            }
        }
    };


    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static SearchCompanyFragment newInstance() {

        Bundle args = new Bundle();

        SearchCompanyFragment fragment = new SearchCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A root view kept from an earlier call is reused instead of inflated again; onDestroyView
        // clears it so the next call inflates a fresh one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_search_company, container, false);
        }
        // Kept for addFooterView, which inflates the footer with this inflater.
        this.inflater = inflater;
        layout_area = (RelativeLayout) rootView.findViewById(R.id.layout_area);
        tv_area = (TextView) rootView.findViewById(R.id.tv_area);
        img_area = (ImageView) rootView.findViewById(R.id.img_area);
        layout_industry = (RelativeLayout) rootView.findViewById(R.id.layout_industry);
        tv_industry = (TextView) rootView.findViewById(R.id.tv_industry);
        img_industry = (ImageView) rootView.findViewById(R.id.img_industry);
        layout_new = (RelativeLayout) rootView.findViewById(R.id.layout_new);
        tv_new = (TextView) rootView.findViewById(R.id.tv_new);
        cityView = (CityView) rootView.findViewById(R.id.cityView);
        industryView = (IndustryView) rootView.findViewById(R.id.industryView);
        mPtrClassicFrame = (CommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        rootView.findViewById(R.id.layout_new).setOnClickListener(this);
        rootView.findViewById(R.id.layout_industry).setOnClickListener(this);
        rootView.findViewById(R.id.layout_area).setOnClickListener(this);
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
        initView();
    }

    /**
     * Wires the two filter panels, the pull-to-refresh handler, the list adapter with paging, and
     * the item callbacks. It must run before initData can send any request, because initData
     * checks for the adapter.
     */
    private void initView() {
        cityView.init(getContext());
        cityView.setICityLstener(new CityView.ICityLstener() {
            @Override
            public void onCityClick(City city) {
                curCiry = city;
                if(city != null) {
                    tv_area.setText(curCiry.getName());
                }
                // Goes through onClick, which flips isOpenArea and turns the arrow down so the
                // panel state matches the hidden panel.
                layout_area.performClick();

                // Reloads from page 1 with the chosen city; a null city is kept and leads to an
                // empty area value in the request.
                setCity(curCiry);
                cityView.setVisibility(View.INVISIBLE);
            }
        });

        industryView.init(getContext());
        industryView.setIIndustryLstener(new IndustryView.IIndustryLstener() {
            @Override
            public void onIndustryClick(IndustryAndWorkBean industryAndWork) {
                curIndustry = industryAndWork;
                if(industryAndWork != null) {
                    tv_industry.setText(curIndustry.industry_name);
                }else {
                    // A null selection means no industry filter, so the label falls back to the
                    // all-industries text and initData sends an empty industry id.
                    tv_industry.setText("全部行业");
                }
                layout_industry.performClick();

                setIndustry(curIndustry);
                industryView.setVisibility(View.INVISIBLE);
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
                // Checks the RecyclerView rather than the generic content view, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, (mRecyclerView != null) ? mRecyclerView : content, header);
            }
        });
        // Drag resistance 1.7 and a trigger distance of 1.2 times the header height; closing
        // durations are in milliseconds.
        mPtrClassicFrame.setResistance(1.7F);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2F);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the refresh starts when the finger is released past the
        // trigger distance, not while still pulling.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);

        mRecyclerView.addOnScrollListener(onScrollListener);

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mCompanyBrandAdapter = new SearchCompanyBrandAdapter(getContext(), itemCompanyBrandBeans);
        mRecyclerView.setAdapter(mCompanyBrandAdapter);
        //加载更多设置
        mCompanyBrandAdapter.setLoadMoreView(new MyLoadMoreView());
        mCompanyBrandAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With nothing more to load, the load-more view is ended and hidden, and the
                // end-of-list footer is shown in its place.
                if (!hasMore) {
                    mCompanyBrandAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    // Example: after the first page of 20 the next request asks for page 2, and
                    // the result is appended because page is no longer 1.
                    page = page + 1;
                    initData(keyword);
                }
            }
        }, mRecyclerView);

        mCompanyBrandAdapter.setListener(new SearchCompanyBrandAdapter.ICompanyAdapterLstener() {
            @Override
            public void onCollectClick(CompanyBrandBeean companyBeean) {
                if (reqCollect) {
                    return;
                }
                reqCollect = true;
                // An empty collect_id means the company is not collected yet, so a collect request
                // is sent; otherwise that collect_id is cancelled.
                if (TextUtils.isEmpty(companyBeean.collect_id)) {
                    mApiService.collectCard(Constants.getUserInfoBean().user_id, companyBeean.company_id, "", apiListener);
                } else {
                    mApiService.cancelCollectCard(companyBeean.collect_id, apiListener);
                }
            }

            @Override
            public void onItemClick(CompanyBrandBeean companyBeean) {
                // Repeated taps in quick succession are ignored so the detail screen is not opened
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(companyBeean.company_id)) {
                        Tools.goCompanyDetail(companyBeean.company_id);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Receives the search result and the two collect responses. Each path ends by resetting paging
     * state or starting a page-1 reload.
     */
    IDataListener apiListener = new IDataListener() {

        @Override
        public void getSearchCompanyBrandResult(List<CompanyBrandBeean> companyBeans) {
            try {
                // Results are only taken while the fragment is attached to an activity; otherwise
                // the response is handled like an empty page.
                if (null != companyBeans && companyBeans.size() > 0 && getActivity() != null) {
                    itemCompanyBrandBeans = companyBeans;
                    hasMore = true;
                    // A non-empty page removes any end-of-list footer left from an earlier empty
                    // page.
                    if (footView != null) {
                        mCompanyBrandAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    //没有更多结果
                    itemCompanyBrandBeans = new ArrayList<>();
                    hasMore = false;
                    mCompanyBrandAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mCompanyBrandAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Page 1 replaces the list, so a refresh or filter change never shows stale rows;
                // later pages are appended.
                if (page == 1) {
                    mCompanyBrandAdapter.setNewData(itemCompanyBrandBeans);
                } else {
                    mCompanyBrandAdapter.addData(itemCompanyBrandBeans);
                }
                mCompanyBrandAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                //出错时按没有更多结果处理
                itemCompanyBrandBeans = new ArrayList<>();
                hasMore = false;
                mCompanyBrandAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mCompanyBrandAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on success and failure alike so the load-more spinner and the refresh
                // header are always released.
                addEmptyView();
                mCompanyBrandAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
            // Assumes the host activity is a SearchProActivity; the keyboard is hidden once
            // results arrive.
            if (getActivity() != null) {
                ((SearchProActivity)getActivity()).hindInput();
            }
        }

        @Override
        public void collectCard(String orderId) {
            reqCollect = false;
            // A non-empty id counts as success; page 1 is reloaded so each item carries its new
            // collect_id.
            if (!TextUtils.isEmpty(orderId)) {
                ToastUtil.toast("收藏成功");

                page = 1;
                initData(keyword);
            } else {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void cancelCollectCard(BaseResp baseResp) {
            reqCollect = false;
            // Only status "0" counts as success; the reload from page 1 clears the cancelled
            // collect_id from the list.
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                ToastUtil.toast("取消收藏成功");

                page = 1;
                initData(keyword);
            } else {
                ToastUtil.toast("取消收藏失败");
            }
        }
    };

    /**
     * Sets the empty view once; later calls leave the existing one in place. Tapping its title
     * starts a refresh, which reloads page 1.
     */
    private void addEmptyView() {
        if (null != getContext() && mCompanyBrandAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
            View tv_title = emptyView.findViewById(R.id.tv_empty_title);
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh();
                }
            });
            mCompanyBrandAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Adds the end-of-list footer only if none is attached, so repeated empty pages never stack
     * footers. Tapping it scrolls back to the top of the list.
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
            mCompanyBrandAdapter.addFooterView(footView);
        }
    }
    
    /**
     * The keyword is stored even when the adapter does not exist yet, so a later refresh or filter
     * change reuses it.
     */
    public void initData(String keyword) {
        this.keyword = keyword;

        if (mCompanyBrandAdapter != null) {
            // Passes the keyword to the adapter along with each request.
            mCompanyBrandAdapter.setKeyWord(keyword);
            String areaStr = "";
            // The nationwide city name is sent as an empty area, so choosing it drops the area
            // filter.
            if(curCiry != null && curCiry != null && !"全国".equals(curCiry.getName())){
                areaStr = curCiry.getName();
            }
            // Sends the user id, the keyword, a fixed "2", the sort value, the area, the industry
            // id or an empty string, the page as text and a page size of "20".
            mApiService.getSearchCompanyBrandResult(
                    Constants.getUserInfoBean().user_id,
                    keyword,
                    "2",
                    isNew ? "2" : "1",
                    areaStr,
                    curIndustry != null ? curIndustry.industry_id : "",
                    String.valueOf(page), "20", apiListener);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept root view from its old parent; any exception, such as a missing
        // parent, is swallowed.
        try{
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }catch (Exception e){}
        // Cleared so onCreateView inflates a fresh layout next time.
        rootView = null;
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
        // Only once the views exist; onResume here does nothing beyond the base class.
        if (!hidden) {                 // 重新显示时调用onResume()
            if (onCreate) {
                onResume();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each filter setter stores the new value and reloads from page 1.
     */
    public void setCity(City city){
        this.curCiry = city;
        page = 1;
        initData(keyword);
    }

    public void setIndustry(IndustryAndWorkBean industry){
        this.curIndustry = industry;
        page = 1;
        initData(keyword);
    }


    @Override
    public void onClick(View view) {
        // Ignores taps that come too soon after the previous one; the panel toggle that
        // performClick sends after a selection passes through this same check.
        if(DoubleUtils.isFastDoubleClick()) return;

        switch (view.getId()){
            case R.id.layout_area:
                // Opening the area panel first closes the industry panel, so only one panel shows
                // at a time.
                if(isOpenIndustry) {
                    img_industry.setImageResource(R.mipmap.arrow_down);
                    industryView.setVisibility(View.INVISIBLE);
                    isOpenIndustry = false;
                }
                if(isOpenArea){
                    img_area.setImageResource(R.mipmap.arrow_down);
                    cityView.setVisibility(View.INVISIBLE);
                }else {
                    img_area.setImageResource(R.mipmap.arrow_up);
                    cityView.setVisibility(View.VISIBLE);
                }
                isOpenArea = !isOpenArea;
                break;
            // Same toggle as the area case, with the roles of the two panels swapped.
            case R.id.layout_industry:
                if(isOpenArea){
                    img_area.setImageResource(R.mipmap.arrow_down);
                    cityView.setVisibility(View.INVISIBLE);
                    isOpenArea = false;
                }
                if(isOpenIndustry){
                    img_industry.setImageResource(R.mipmap.arrow_down);
                    industryView.setVisibility(View.INVISIBLE);
                }else {
                    img_industry.setImageResource(R.mipmap.arrow_up);
                    industryView.setVisibility(View.VISIBLE);
                }
                isOpenIndustry = !isOpenIndustry;
                break;
            case R.id.layout_new:
                // Changing the sort closes both panels before flipping isNew and reloading.
                if(isOpenArea){
                    img_area.setImageResource(R.mipmap.arrow_down);
                    cityView.setVisibility(View.INVISIBLE);
                    isOpenArea = false;
                }
                if(isOpenIndustry){
                    img_industry.setImageResource(R.mipmap.arrow_down);
                    industryView.setVisibility(View.INVISIBLE);
                    isOpenIndustry = false;
                }
                if(isNew){
                    tv_new.setText("最新");
                }else {
                    tv_new.setText("热度");
                }
                isNew = !isNew;
                // Like setCity and setIndustry, the page is reset to 1 so the new sort replaces
                // the list.
                page = 1;
                initData(keyword);

                break;
        }

    }
}
