/*
 * Shows a paged, pull-to-refresh list of companies fetched through mApiService, filtered by city,
 * work type and industry and ordered by one of two sort buttons. Three drop-down panels (CityView,
 * IndustryAndWorkView, IndustryView) open from header buttons. onClick keeps at most one of them
 * open, and each selection stores a filter and reloads page 1. Every load goes through getData,
 * and its reply arrives at apiListener.getLongCompanyList. There, page decides whether results
 * replace or extend the adapter data, and hasMore and the footer view record whether paging has
 * ended. Collect and uncollect requests share the same listener and reload page 1 on success.
 */
package com.work.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.work.components.IndustryAndWorkView;
import com.work.components.IndustryView;
import com.work.components.cityView.bean.City;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.LongCompanyBean;
import com.work.network.IDataListener;
import com.work.ui.home.adapter.WorkOutCompanyAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * Implements View.OnClickListener so the two sort buttons and the three filter buttons all route
 * into onClick.
 */
public class WorkOutCompanyFragement extends BaseFragment implements View.OnClickListener{
    private View rootView;
    private LayoutInflater inflater;
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    CommonPtrFrameLayout mPtrClassicFrame;
    private WorkOutCompanyAdater mAdapter;
    /**
     * Starts as the list handed to the adapter, but each response replaces the reference with that
     * page's list. It therefore holds only the latest page, while setNewData and addData build up
     * the adapter's own data.
     */
    private List<LongCompanyBean> itemBeans = new ArrayList<>();
    /**
     * Footer shown once paging has ended; it is null while absent, which lets addFooterView add it
     * at most once and lets a non-empty response remove it.
     */
    private View footView;
    /**
     * 1-based page sent with each request. Refreshes, filter changes, sort changes and successful
     * collect changes reset it to 1, and only load-more increments it.
     */
    private int page = 1;
    /**
     * Set true by any non-empty response and false by an empty or failing one; load-more asks for
     * another page only while it is true. Example: page 3 returns items, so it is true and page 4
     * is requested; page 4 comes back empty, so it becomes false and the footer appears.
     */
    private boolean hasMore = false;
    /**
     * Set once onCreateView has run and never cleared here, so onHiddenChanged cannot start a load
     * before the views exist.
     */
    private boolean onCreate = false;
    LinearLayout layout_btns;
    RelativeLayout layout_area;
    TextView tv_area;
    ImageView img_area;
    RelativeLayout layout_worktype;
    TextView tv_worktype;
    ImageView img_worktype;
    RelativeLayout layout_recruit_type;
    TextView tv_recruittype;
    ImageView img_recruittype;
    CityView cityView;
    IndustryAndWorkView industryAndWorkView;
    IndustryView recruitTypeView;
    private City curCiry;
    private IndustryAndWorkBean.Worktype curWorktype;
    private IndustryAndWorkBean curRecruitType;
    /**
     * Empty until a sort button sets "1" or "2"; getData sends it as it stands.
     */
    private String order = "";
    /**
     * These three flags mirror the visibility of the panels and their arrow icons; onClick and the
     * three selection listeners keep them in step.
     */
    private boolean isOpenArea = false;
    private boolean isOpenWorktype = false;
    private boolean isOpenRecruittype = false;
    /**
     * True while a collect or uncollect request is outstanding; taps on the collect control are
     * ignored until a reply clears it.
     */
    private boolean reqCollect = false;

    public static WorkOutCompanyFragement newInstance() {
        WorkOutCompanyFragement fragement = new WorkOutCompanyFragement();
        return fragement;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses rootView if it is still set, but onDestroyView nulls it, so after the view is
        // destroyed a fresh layout is inflated. Either way, every child view is looked up again
        // below.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_work_out_company, container, false);
        }
        // Kept for addFooterView, which inflates the footer with it.
        this.inflater = inflater;
        layout_btns = rootView.findViewById(R.id.layout_btns);
        layout_area = rootView.findViewById(R.id.layout_area);
        tv_area = rootView.findViewById(R.id.tv_area);
        img_area = rootView.findViewById(R.id.img_area);
        layout_worktype = rootView.findViewById(R.id.layout_worktype);
        tv_worktype = rootView.findViewById(R.id.tv_worktype);
        img_worktype = rootView.findViewById(R.id.img_worktype);
        layout_recruit_type = rootView.findViewById(R.id.layout_recruit_type);
        tv_recruittype = rootView.findViewById(R.id.tv_recruittype);
        img_recruittype = rootView.findViewById(R.id.img_recruittype);
        cityView = rootView.findViewById(R.id.cityView);
        industryAndWorkView = rootView.findViewById(R.id.industryAndWorkView);
        recruitTypeView = rootView.findViewById(R.id.recruitTypeView);
        mPtrClassicFrame = rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        rootView.findViewById(R.id.layout_new).setOnClickListener(this);
        rootView.findViewById(R.id.layout_time).setOnClickListener(this);
        rootView.findViewById(R.id.layout_area).setOnClickListener(this);
        rootView.findViewById(R.id.layout_worktype).setOnClickListener(this);
        rootView.findViewById(R.id.layout_recruit_type).setOnClickListener(this);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches rootView from its parent. If it has no parent, getParent() returns null and the
        // call throws, which the empty catch absorbs.
        try {
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show transactions do not call onResume, so showing the fragment calls it by hand to
        // reload with the current filters from the first page.
        if (!hidden && onCreate) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page with the current filters.
        page = 1;
        getData();
    }

    private void initView() {
        // Preselects the area filter only when both curProvince and curCity are set. The first
        // city in cityPinYin whose name contains curCity wins, so if curCity is "Lin" and "Linyi"
        // comes before "Linfen", Linyi is chosen. Only the label and curCiry change; the first
        // load comes from onResume.
        if (Constants.curProvince != null && Constants.curCity != null) {
            Iterator<City> itCity = Constants.cityPinYin.iterator();
            City getCity = null;
            while (itCity.hasNext()) {
                getCity = itCity.next();
                if (getCity.getName() != null && getCity.getName().contains(Constants.curCity)) {
                    curCiry = getCity;
                    tv_area.setText(getCity.getName());
                    break;
                }
            }
        }
        cityView.init(getContext());
        cityView.setICityLstener(new CityView.ICityLstener() {
            @Override
            public void onCityClick(City city) {
                // Stored even when null; a null city makes getData send an empty city.
                curCiry = city;
                if (city != null) {
                    tv_area.setText(curCiry.getName());
                }
                // Goes through onClick so isOpenArea and the arrow flip back to closed; that path
                // is subject to DoubleUtils.
                layout_area.performClick();
                // setCity stores the city again and reloads page 1 with it.
                setCity(curCiry);
                // The panel is hidden and marked closed here whether or not the toggle above ran.
                cityView.setVisibility(View.INVISIBLE);
                isOpenArea = false;
                img_area.setImageResource(R.mipmap.arrow_down);
            }
        });
        industryAndWorkView.init(getContext());
        industryAndWorkView.setIIndustryAndWorkLstener(new IndustryAndWorkView.IIndustryAndWorkLstener() {
            @Override
            public void onIndustryAndWorkClick(IndustryAndWorkBean.Worktype worktype) {
                curWorktype = worktype;
                if (worktype != null) {
                    tv_worktype.setText(curWorktype.worktype_name);
                } else {
                    // No work type chosen: the label returns to its fixed text and getData sends
                    // an empty work type id.
                    tv_worktype.setText("\u5168\u90e8\u5de5\u79cd");
                }
                layout_worktype.performClick();
                setWorktype(curWorktype);
                industryAndWorkView.setVisibility(View.INVISIBLE);
                img_worktype.setImageResource(R.mipmap.arrow_down);
                isOpenWorktype = false;
            }
        });
        recruitTypeView.init(getContext());
        recruitTypeView.setIIndustryLstener(new IndustryView.IIndustryLstener() {
            @Override
            public void onIndustryClick(IndustryAndWorkBean bean) {
                curRecruitType = bean;
                if (bean != null) {
                    tv_recruittype.setText(curRecruitType.industry_name);
                } else {
                    // No industry chosen: the label returns to its fixed text and getData sends an
                    // empty industry id.
                    tv_recruittype.setText("\u5168\u90e8\u884c\u4e1a");
                }
                layout_recruit_type.performClick();
                seRecruitType(curRecruitType);
                recruitTypeView.setVisibility(View.INVISIBLE);
                img_recruittype.setImageResource(R.mipmap.arrow_down);
                isOpenRecruittype = false;
            }
        });

        // Both a manual pull and autoRefresh arrive here, reloading from page 1; the response is
        // what closes the header.
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout in_frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout in_frame, View content, View header) {
                // A pull is allowed only when the list cannot scroll further up; content is
                // checked instead if the RecyclerView reference is missing.
                return PtrDefaultHandler.checkContentCanBePulledDown(in_frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        // With false, the refresh starts when the user releases the pull rather than as soon as
        // the threshold is crossed.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new WorkOutCompanyAdater(getContext(), itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // With hasMore false, paging is ended and the footer shown without a request. Otherwise
        // page advances, and since it is then above 1, the response is appended.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    getData();
                }
            }
        }, mRecyclerView);
        mAdapter.setListener(new WorkOutCompanyAdater.IWorkOutCompanyLstener() {
            @Override
            public void onCollectClick(LongCompanyBean bean) {
                if (!reqCollect) {
                    reqCollect = true;
                    // An empty collect_id sends collectCard; any other value is passed to
                    // cancelCollectCard. Both replies come back through apiListener.
                    if (TextUtils.isEmpty(bean.collect_id)) {
                        mApiService.collectCard(Constants.getUserInfoBean().user_id, bean.company_id, "", apiListener);
                    } else {
                        mApiService.cancelCollectCard(bean.collect_id, apiListener);
                    }
                }
            }
            @Override
            public void onItemClick(LongCompanyBean bean) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Tools.goCompanyDetail(bean.company_id);
                }
            }
        });
    }

    /**
     * When scrolling stops with the first item fully visible, autoRefresh reloads page 1. Tapping
     * the footer scrolls to the top, so it ends here too.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滑动
                if (linearLayoutManager == null) {
                    return;
                }
                // 判断是否滑动到第一个条目
                int firstItemPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstItemPos == 0) {
                    if (mPtrClassicFrame != null) {
                        mPtrClassicFrame.autoRefresh(true);
                    }
                }
            }
        }
    };

    private void getData() {
        // Null filters become empty strings. A city whose name equals the fixed string shown also
        // sends an empty city. Example: page 2, no city or work type, industry id "7" sends "",
        // "", "7", order, "2", "20".
        mApiService.getLongCompanyList(Constants.getUserInfoBean().user_id,
                curCiry != null && !"\u5168\u56fd".equals(curCiry.getName()) ? curCiry.getName() : ""
                , curWorktype != null ? curWorktype.worktype_id : "",
                curRecruitType != null ? curRecruitType.industry_id : "",
                order, String.valueOf(page), "20", apiListener);
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getLongCompanyList(List<LongCompanyBean> companyBeans) {
            try {
                // A reply that arrives after the fragment has left its activity is handled like an
                // empty one.
                if (companyBeans != null && companyBeans.size() > 0 && getActivity() != null) {
                    // Any non-empty page sets hasMore, so the next load-more fetches again until
                    // an empty page arrives; a footer left from an earlier end is removed.
                    itemBeans = companyBeans;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    // An empty result ends paging. The old footer is removed before addFooterView,
                    // so exactly one footer is present afterwards.
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Page 1 replaces the adapter data, as after a refresh or filter change, and later
                // pages append. Example: page 1 gives 20 items; page 2 adds 20 more, so 40 are
                // shown.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            }  catch (Exception e) {
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every path: the empty view is installed once, the load-more spinner
                // stops, and the header closes if a refresh was running.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }

        @Override
        public void collectCard(String msg) {
            // Cleared before the result is checked, so a new tap can send a request whatever the
            // outcome.
            reqCollect = false;
            // A non-empty message counts as success; reloading page 1 brings back each company's
            // current collect_id.
            if (!TextUtils.isEmpty(msg)) {
                page = 1;
                getData();
                ToastUtil.toast("\u6536\u85cf\u6210\u529f");
            } else {
                ToastUtil.toast("\u6536\u85cf\u5931\u8d25");
            }
        }

        @Override
        public void cancelCollectCard(BaseResp msg) {
            reqCollect = false;
            // Only a status of "0" counts as success; a null reply counts as failure.
            if (msg != null && "0".equals(msg.getStatus())) {
                page = 1;
                getData();
                ToastUtil.toast("\u53d6\u6d88\u6536\u85cf\u6210\u529f");
            } else {
                ToastUtil.toast("\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
            }
        }
    };

    private void addEmptyView() {
        // Skipped when the fragment has no context. It is inflated only once, guarded by
        // getEmptyView, and tapping its title runs autoRefresh, which leads to onRefreshBegin and
        // page 1.
        if (getContext() != null) {
            if (mAdapter.getEmptyView() == null) {
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
                emptyView.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPtrClassicFrame.autoRefresh();
                    }
                });
                mAdapter.setEmptyView(emptyView);
            }
        }
    }

    private void addFooterView() {
        // Added at most once while footView stays set. Tapping it scrolls to the top, and the
        // scroll listener then refreshes once scrolling stops.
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

    @Override
    public void onClick(View view) {
        // The fast double-click guard covers every button here, including the performClick calls
        // made by the panel listeners.
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.layout_new:
                    // The sort buttons change only order and reload page 1; panel states are left
                    // alone.
                    order = "1";
                    page = 1;
                    getData();
                    break;

                case R.id.layout_time:
                    order = "2";
                    page = 1;
                    getData();
                    break;

                // Opening one panel first closes the other two, so at most one is visible; tapping
                // the button of the open panel closes it.
                case R.id.layout_area:
                    if (isOpenWorktype) {
                        img_worktype.setImageResource(R.mipmap.arrow_down);
                        industryAndWorkView.setVisibility(View.INVISIBLE);
                        isOpenWorktype = false;
                    }
                    if (isOpenRecruittype) {
                        img_recruittype.setImageResource(R.mipmap.arrow_down);
                        recruitTypeView.setVisibility(View.INVISIBLE);
                        isOpenRecruittype = false;
                    }
                    if (isOpenArea) {
                        img_area.setImageResource(R.mipmap.arrow_down);
                        cityView.setVisibility(View.INVISIBLE);
                    } else {
                        img_area.setImageResource(R.mipmap.arrow_up);
                        cityView.setVisibility(View.VISIBLE);
                    }
                    isOpenArea = !isOpenArea;
                    break;

                case R.id.layout_worktype:
                    if (isOpenArea) {
                        img_area.setImageResource(R.mipmap.arrow_down);
                        cityView.setVisibility(View.INVISIBLE);
                        isOpenArea = false;
                    }
                    if (isOpenRecruittype) {
                        img_recruittype.setImageResource(R.mipmap.arrow_down);
                        recruitTypeView.setVisibility(View.INVISIBLE);
                        isOpenRecruittype = false;
                    }
                    if (isOpenWorktype) {
                        img_worktype.setImageResource(R.mipmap.arrow_down);
                        industryAndWorkView.setVisibility(View.INVISIBLE);
                    } else {
                        img_worktype.setImageResource(R.mipmap.arrow_up);
                        industryAndWorkView.setVisibility(View.VISIBLE);
                    }
                    isOpenWorktype = !isOpenWorktype;
                    break;

                case R.id.layout_recruit_type:
                    if (isOpenArea) {
                        img_area.setImageResource(R.mipmap.arrow_down);
                        cityView.setVisibility(View.INVISIBLE);
                        isOpenArea = false;
                    }
                    if (isOpenWorktype) {
                        img_worktype.setImageResource(R.mipmap.arrow_down);
                        industryAndWorkView.setVisibility(View.INVISIBLE);
                        isOpenWorktype = false;
                    }
                    if (isOpenRecruittype) {
                        img_recruittype.setImageResource(R.mipmap.arrow_down);
                        recruitTypeView.setVisibility(View.INVISIBLE);
                    } else {
                        img_recruittype.setImageResource(R.mipmap.arrow_up);
                        // The current industry is handed to the panel before it is shown.
                        recruitTypeView.setCurIndustry(curRecruitType);
                        recruitTypeView.setVisibility(View.VISIBLE);
                    }
                    isOpenRecruittype = !isOpenRecruittype;
                    break;
            }
        }
    }

    /**
     * Each setter stores its filter and reloads from page 1; the panel listeners call them after a
     * selection.
     */
    public void setCity(City city) {
        curCiry = city;
        page = 1;
        getData();
    }

    public void setWorktype(IndustryAndWorkBean.Worktype worktype) {
        curWorktype = worktype;
        page = 1;
        getData();
    }

    public void seRecruitType(IndustryAndWorkBean type) {
        curRecruitType = type;
        page = 1;
        getData();
    }

    /**
     * The getters return the current filters, where null means no filter was chosen.
     */
    public City getCity() {
        return curCiry;
    }

    public IndustryAndWorkBean.Worktype getWorktype() {
        return curWorktype;
    }

    public IndustryAndWorkBean getRecruitType() {
        return curRecruitType;
    }
}
