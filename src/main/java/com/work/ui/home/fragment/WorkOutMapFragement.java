/*
 * Shows a paged list of job postings that can be filtered by city, work type and recruit type.
 * Changing a filter resets `page` to 1 and calls `getData`, which requests 20 items. The shared
 * `apiListener` then replaces the list on page 1 or appends to it on later pages. Three filter
 * panels open from the header buttons, and only one is open at a time. The list reloads on resume,
 * when the fragment is shown again, on pull-down, and whenever scrolling stops with the first item
 * fully visible. Views are bound in `onCreateView` and wired in `initView`, which `onViewCreated`
 * calls afterwards.
 */
package com.work.ui.home.fragment;

import android.os.Bundle;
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
import com.work.components.CityView;
import com.work.components.IndustryAndWorkView;
import com.work.components.RecruitTypeView;
import com.work.components.cityView.bean.City;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.CallInfoBean;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.RecruitTypeBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.WorkOutMapAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * Fragment with no arguments; all state lives in fields and is rebuilt from `Constants` and user
 * picks.
 */
public class WorkOutMapFragement extends BaseFragment implements View.OnClickListener {
    private View rootView;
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
    RecruitTypeView recruitTypeView;
    IndustryAndWorkView industryAndWorkView;
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;

    /**
     * Which filter panel is open; `onClick` keeps at most one of these true and sets each arrow
     * icon to match.
     */
    private boolean isOpenArea = false;
    private boolean isOpenWorktype = false;
    private boolean isOpenRecruittype = false;

    private LayoutInflater inflater;
    private WorkOutMapAdater mAdapter;
    /**
     * Holds only the latest response; the adapter keeps the full list that was built up.
     */
    private List<CallInfoBean> itemBeans = new ArrayList<>();

    /**
     * Selected city; null or the 全国 entry sends an empty city string to the API.
     */
    private City curCiry;
    private IndustryAndWorkBean.Worktype curWorktype;
    private RecruitTypeBean curRecruitType;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page index for the next request; `apiListener` uses it to decide between replace
     * and append.
     */
    private int page = 1;
    /**
     * True after any non-empty response, so load-more keeps asking for pages until one comes back
     * empty.
     */
    private boolean hasMore = false;
    // 是否初始化过
    private boolean onCreate = false;


    /**
     * No bundle is set, so the filters start from `Constants` in `initView`.
     */
    public static WorkOutMapFragement newInstance() {
        WorkOutMapFragement fragement = new WorkOutMapFragement();
        return fragement;
    }

    @Override
    
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after `onCreateView` has bound every field, which `initView` needs.
        this.initView();
    }

    @Nullable
    @Override
    
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only when `rootView` is null; `onDestroyView` clears it, so each
        // new view lifecycle inflates afresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_work_out_map, container, false);
        }

        // Kept for `addFooterView`, which inflates the footer lazily.
        this.inflater = inflater;

        layout_btns = (LinearLayout) rootView.findViewById(R.id.layout_btns);
        layout_area = (RelativeLayout) rootView.findViewById(R.id.layout_area);
        tv_area = (TextView) rootView.findViewById(R.id.tv_area);
        img_area = (ImageView) rootView.findViewById(R.id.img_area);
        layout_worktype = (RelativeLayout) rootView.findViewById(R.id.layout_worktype);
        tv_worktype = (TextView) rootView.findViewById(R.id.tv_worktype);
        img_worktype = (ImageView) rootView.findViewById(R.id.img_worktype);
        layout_recruit_type = (RelativeLayout) rootView.findViewById(R.id.layout_recruit_type);
        tv_recruittype = (TextView) rootView.findViewById(R.id.tv_recruittype);
        img_recruittype = (ImageView) rootView.findViewById(R.id.img_recruittype);
        cityView = (CityView) rootView.findViewById(R.id.cityView);
        industryAndWorkView = (IndustryAndWorkView) rootView.findViewById(R.id.industryAndWorkView);
        recruitTypeView = (RecruitTypeView) rootView.findViewById(R.id.recruitTypeView);
        mPtrClassicFrame = (CommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        rootView.findViewById(R.id.layout_area).setOnClickListener(this);
        rootView.findViewById(R.id.layout_worktype).setOnClickListener(this);
        rootView.findViewById(R.id.layout_recruit_type).setOnClickListener(this);

        // Lets `onHiddenChanged` skip reloading before any view exists.
        this.onCreate = true;

        return rootView;
    }

    @Override
    
    public void onStop() {
        super.onStop();
    }

    @Override
    
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Detaches the view from its parent; any exception here is caught and ignored.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception exception) {
        }
        // Clearing this makes the next `onCreateView` inflate a new layout instead of reusing the
        // old one.
        rootView = null;
    }

    @Override
    
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide/show switch does not go through the normal resume, so showing the fragment again
        // calls `onResume` to reload page 1.
        if (!hidden && onCreate) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from the first page, and the reply replaces the list rather than
        // appending to it.
        page = 1;
        getData();
    }

    private void getData() {
        String city = "";
        // For example, a null city or the 全国 entry both leave `city` as "", while any other city
        // sends its name.
        if (curCiry != null && !"全国".equals(curCiry.getName())) {
            city = curCiry.getName();
        }
        // An unset work type or recruit type is sent as "". The page size is fixed at "20", and
        // the reply arrives in `apiListener.getCallInfoList`.
        mApiService.getCallInfoList(
                Constants.getUserInfoBean().user_id,
                city,
                curWorktype != null ? curWorktype.worktype_id : "",
                curRecruitType != null ? curRecruitType.code_value : "",
                String.valueOf(page),
                "20",
                apiListener);
    }

    private void initView() {
        // Preselects the first city in `Constants.cityPinYin` whose name contains
        // `Constants.curCity`; if nothing matches, `curCiry` stays null.
        if (Constants.curProvince != null && Constants.curCity != null) {
            for (City city : Constants.cityPinYin) {
                if (city.getName() != null && city.getName().contains(Constants.curCity)) {
                    curCiry = city;
                    tv_area.setText(curCiry.getName());
                    break;
                }
            }
        }
        // Each picker view reports its choice through a callback. The callback updates the label,
        // closes the panel and calls the matching setter, which fetches page 1.
        cityView.init(getContext());
        cityView.setICityLstener(new CityView.ICityLstener() {
            @Override
            public void onCityClick(City city) {
                curCiry = city;
                if (curCiry != null) {
                    tv_area.setText(curCiry.getName());
                }
                // performClick goes through onClick, which resets the arrow and the isOpenArea
                // flag. The explicit reset below hides the panel and clears the arrow and flag even
                // if onClick returned early on the fast-click check.
                layout_area.performClick();
                // `setCity` resets `page` and issues the request, so the picker does not need to
                // fetch on its own.
                setCity(curCiry);
                cityView.setVisibility(View.INVISIBLE);
                img_area.setImageResource(R.mipmap.arrow_down);
                isOpenArea = false;
            }
        });
        industryAndWorkView.init(getContext());
        industryAndWorkView.setIIndustryAndWorkLstener(new IndustryAndWorkView.IIndustryAndWorkLstener() {
            @Override
            public void onIndustryAndWorkClick(IndustryAndWorkBean.Worktype worktype) {
                curWorktype = worktype;
                if (curWorktype != null) {
                    tv_worktype.setText(curWorktype.worktype_name);
                } else {
                    tv_worktype.setText("全部工种");
                }
                // Same close-then-fetch sequence as the city picker; a null work type resets the
                // label to the all-types text.
                layout_worktype.performClick();
                setWorktype(curWorktype);
                industryAndWorkView.setVisibility(View.INVISIBLE);
                img_worktype.setImageResource(R.mipmap.arrow_down);
                isOpenWorktype = false;
            }
        });
        recruitTypeView.init(getContext());
        recruitTypeView.setIRecruitTypeLstener(new RecruitTypeView.IRecruitTypeLstener() {
            @Override
            public void onRecruitTypeClick(RecruitTypeBean bean) {
                curRecruitType = bean;
                if (curRecruitType != null) {
                    tv_recruittype.setText(curRecruitType.code_name);
                } else {
                    tv_recruittype.setText("全部类型");
                }
                layout_recruit_type.performClick();
                seRecruitType(curRecruitType);
                recruitTypeView.setVisibility(View.INVISIBLE);
                img_recruittype.setImageResource(R.mipmap.arrow_down);
                isOpenRecruittype = false;
            }
        });

        // A pull-down refresh always restarts at page 1.
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Asks the RecyclerView, not the frame's content view, whether it is scrolled to
                // the top, so a pull only refreshes from there.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });
        // The pull offset must reach 1.2 times the header height; with `setPullToRefresh(false)`
        // the refresh starts on release rather than while pulling.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);

        // Registered here so that scrolling back to the first item triggers a refresh.
        mRecyclerView.addOnScrollListener(onScrollListener);

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new WorkOutMapAdater(getContext(), itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the last reply was empty, this marks load-more finished and shows the
                // footer; otherwise it requests the next page, which `apiListener` appends.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page = page + 1;
                    getData();
                }
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps within the DoubleUtils window are ignored.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Position indexes the adapter's accumulated data, not `itemBeans`, which holds
                // only the last page.
                CallInfoBean bean = (CallInfoBean) mAdapter.getData().get(position);

                // Ended postings are checked first, and then full ones, where `is_full` is the
                // string "1"; both show a toast and never open the detail panel.
                if (bean.is_over) {
                    ToastUtil.toast("当前招工已结束");
                    return;
                } else if ("1".equals(bean.is_full)) {
                    ToastUtil.toast("当前招工已招满");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("work_id", bean.work_id);
                // Opens the detail panel, passing the posting's `work_id` in the bundle.
                PanelManage.getInstance().PushView(88, bundle);
            }
        });
    }

    /**
     * Public entry point for an external filter change; it stores the city, restarts at page 1 and
     * fetches.
     */
    public void setCity(City curCiry) {
        this.curCiry = curCiry;
        this.page = 1;
        getData();
    }

    public City getCity() {
        return curCiry;
    }

    public void setWorktype(IndustryAndWorkBean.Worktype worktype) {
        this.curWorktype = worktype;
        this.page = 1;
        getData();
    }

    public IndustryAndWorkBean.Worktype getWorktype() {
        return curWorktype;
    }

    public void seRecruitType(RecruitTypeBean curRecruitType) {
        this.curRecruitType = curRecruitType;
        this.page = 1;
        getData();
    }

    public RecruitTypeBean getRecruitType() {
        return curRecruitType;
    }

    /**
     * Sets all three filters at once and issues a single request instead of three.
     */
    public void setFileData(City curCiry, IndustryAndWorkBean.Worktype curWorktype, RecruitTypeBean curRecruitType) {
        this.curCiry = curCiry;
        this.curWorktype = curWorktype;
        this.curRecruitType = curRecruitType;
        this.page = 1;
        getData();
    }

    @Override
    public void onClick(View view) {
        // Taps inside the `DoubleUtils` window are dropped, including the `performClick` calls the
        // picker callbacks make.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Each case first closes the other two panels, then flips its own panel, arrow and flag.
        switch (view.getId()) {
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
                    // Passes the current selection to the view before showing it, so it can
                    // reflect what is already chosen.
                    recruitTypeView.setCurRecruitType(curRecruitType);
                    recruitTypeView.setVisibility(View.VISIBLE);
                }
                isOpenRecruittype = !isOpenRecruittype;
                break;
        }
    }

    /**
     * 监听列表滚动到顶部
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (linearLayoutManager != null) {
                    // Measured only once scrolling has settled, so a fling through the top does
                    // not trigger a refresh mid-motion.
                    int itemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    //当前停止......判断第一个完全可见条目位置
                    if (itemPosition == 0) {
                        if (mPtrClassicFrame != null) {
                            // A first fully visible item at position 0 means the list is at its
                            // top; this starts a refresh that reloads page 1.
                            mPtrClassicFrame.autoRefresh(true);
                        }
                    }
                }
            }
        }
    };

    private View footView;

    private void addFooterView() {
        // 最后一条数据显示加载完成
        if (footView == null) {
            // Created once and reused until a reply removes it and sets it to null.
            footView = inflater.inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolling to 0 ends with position 0 fully visible, so the scroll listener
                    // then auto-refreshes the list.
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            // Added only while `footView` is null, so the footer is never added twice.
            mAdapter.addFooterView(footView);
        }
    }


    IDataListener apiListener = new IDataListener() {
        @Override
        public void getCallInfoList(List<CallInfoBean> call_info_list) {
            try {
                // A detached fragment (`getActivity()` null) is treated the same as an empty
                // reply.
                if (call_info_list != null && call_info_list.size() > 0 && getActivity() != null) {
                    itemBeans = call_info_list;
                    // Any non-empty page enables load-more and removes the end footer left by an
                    // earlier empty reply.
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    // An empty or null reply ends load-more. The footer is re-created so it sits
                    // after the current items.
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // On page 1 the reply replaces the adapter data; on later pages it is appended. An
                // empty later page appends nothing and only shows the footer.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // On an exception the list is treated as ended: the same footer and load-more
                // handling as an empty reply.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every path. It installs the empty view once, clears the load-more
                // spinner, and closes the pull header only while it is refreshing.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }
    };

    private void addEmptyView() {
        if (getContext() != null) {
            // Installed once per adapter; later calls leave the existing empty view in place.
            if (mAdapter.getEmptyView() == null) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
                v.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the empty-view title starts the same page-1 refresh as a pull.
                        mPtrClassicFrame.autoRefresh();
                    }
                });
                mAdapter.setEmptyView(v);
            }
        }
    }

}
