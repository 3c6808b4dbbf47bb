/*
 * Shows a paged, pull-to-refresh list of recruitment posts filtered by city, work type and recruit
 * type. Three header buttons open and close drop-down panels (CityView, IndustryAndWorkView,
 * RecruitTypeView). Picking an entry stores it as the current filter, closes the panel and reloads
 * from page 1 through getData. getData sends the filters and the page counter to mApiService.
 * apiListener puts the reply into WorkOutAdater, replacing the list on page 1 and appending on
 * later pages. Views are bound in onCreateView, then initView runs from onViewCreated to wire the
 * listeners and create the adapter that apiListener, the load-more callback and the scroll
 * listener share.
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
import com.work.common.Tools;
import com.work.components.CityView;
import com.work.components.IndustryAndWorkView;
import com.work.components.RecruitTypeView;
import com.work.components.cityView.bean.City;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.RecruitBean;
import com.work.model.bean.RecruitTypeBean;
import com.work.network.IDataListener;
import com.work.ui.home.adapter.WorkOutAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class WorkOutFragement extends BaseFragment implements View.OnClickListener {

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
    RecruitTypeView recruitTypeView;
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;

    /**
     * Open flags for the three drop-down panels; onClick closes the other two before toggling one,
     * so at most one panel is shown after a header tap.
     */
    private boolean isOpenArea = false;
    private boolean isOpenWorktype = false;
    private boolean isOpenRecruittype = false;

    /**
     * Current filters; a null value sends an empty string for that filter in getData.
     */
    private City curCiry;//城市
    private IndustryAndWorkBean.Worktype curWorktype;//职业
    private RecruitTypeBean curRecruitType;//招工类型


    private List<RecruitBean> itemBeans = new ArrayList<>();
    private LayoutInflater inflater;
    private LinearLayoutManager linearLayoutManager;
    private WorkOutAdater mAdapter;
    private View footView;
    /**
     * One-based page counter: every filter change, refresh and resume sets it back to 1, and only
     * the load-more callback increments it.
     */
    private int page = 1;
    /**
     * Set by the most recent reply: true when that page held any item, false when it was empty,
     * null or failed.
     */
    private boolean hasMore = false;
    /**
     * Kept so onCreateView can reuse an inflated layout; onDestroyView clears it, so a recreated
     * view is inflated again.
     */
    private View rootView = null;


    /**
     * Creates the fragment with no arguments; all filters start null until initView or a setter
     * fills them.
     */
    public static WorkOutFragement newInstance() {

        WorkOutFragement fragment = new WorkOutFragement();
        return fragment;
    }



    /**
     * Builds the empty-state view only once per adapter; tapping its title starts a refresh, which
     * reloads page 1 through the PTR handler.
     */
    private void addEmptyView() {
        if (getContext() == null) return;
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

    /**
     * Adds at most one footer, because it only inflates when footView is null; apiListener clears
     * footView after removing it so a later call can add a fresh one. Tapping the footer scrolls
     * back to the first row.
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
            mAdapter.addFooterView(footView);
        }
    }

    /**
     * Set once onCreateView has bound the views, so onHiddenChanged only reloads when the list and
     * adapter exist.
     */
    private boolean onCreate=false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again through hide/show, onResume is called directly so the
        // list reloads page 1 the same way a real resume does.
        if (hidden == false && onCreate==true) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches again from the first page using the current filters.
        page = 1;
        getData();
    }

    private void getData() {
        // The city name is sent only for a real city; a null city or the nationwide entry 全国 both
        // send an empty string, meaning no city filter.
        String cityName = "";
        if (curCiry != null)
            if ("全国".equals(curCiry.getName()) == false) {
                cityName = curCiry.getName();
            }

        // Sends the user id, the stored longitude and latitude, the three filters (empty string
        // when unset), the page counter and the fixed value 20, all as strings; the reply arrives
        // in apiListener.
        mApiService.getNewestInfoList(Constants.getUserInfoBean().user_id, String.valueOf(Constants.Longitude), String.valueOf(Constants.Latitude), cityName, curWorktype != null ? curWorktype.worktype_id : "", curRecruitType != null ? curRecruitType.code_value : "", String.valueOf(page), "20", apiListener);
    }


    /**
     * Receives each page of results. Example: page 1 returns 20 items, so hasMore becomes true and
     * setNewData replaces the list. Load-more then asks for page 2, which returns nothing, so
     * hasMore becomes false, loadMoreEnd(true) stops further paging, and the back-to-top footer is
     * added.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getNewestInfoList(List<RecruitBean> list) {
            try {
                // A non-empty list is dropped when the fragment is no longer attached to an
                // activity and is handled like an empty page.
                if (list != null && list.size() > 0 && getActivity() != null) {
                    itemBeans = list;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    // Empty, null or detached replies end paging and re-add the footer; removing
                    // any old footer first keeps exactly one footer.
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }

                // Every row from this endpoint is marked as the normal item type 0 before it
                // reaches the adapter.
                for (RecruitBean bean : itemBeans)
                    bean.itemTypes = 0;//正常itemType设置为0

                // Page 1 replaces the adapter data, so a filter change or refresh never mixes old
                // rows with new ones; later pages are appended.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception while applying the reply is treated like an empty page: paging
                // ends and the footer is shown.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every outcome: the empty view is ensured, the load-more spinner is
                // stopped and a running pull-to-refresh is closed.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing())
                    mPtrClassicFrame.refreshComplete();
            }
        }

    };

    private void initView() {
        // Preselects the city whose name contains the stored current city name; the first match in
        // Constants.cityPinYin wins, and the area label shows its full name.
        if (Constants.curProvince != null && Constants.curCity != null) {
            for (City city : Constants.cityPinYin) {
                if (city.getName() != null && city.getName().contains(Constants.curCity)) {
                    curCiry = city;
                    tv_area.setText(curCiry.getName());
                    break;
                }
            }
        }
        cityView.init(getContext());
        cityView.setICityLstener(new CityView.ICityLstener() {
            @Override
            public void onCityClick(City data) {
                curCiry = data;
                // With a null pick, curCiry becomes null and the label keeps its old text, but the
                // reload sends no city filter.
                if (data != null)
                    tv_area.setText(curCiry.getName());
                // performClick goes through onClick to flip the area arrow and its open flag. The
                // explicit reset that follows hides the panel and clears the arrow and flag even if
                // onClick returns early.
                layout_area.performClick();
                setCity(curCiry);
                cityView.setVisibility(View.INVISIBLE);
                img_area.setImageResource(R.mipmap.arrow_down);
                isOpenArea = false;
            }
        });

        industryAndWorkView.init(getContext());
        industryAndWorkView.setIIndustryAndWorkLstener(new IndustryAndWorkView.IIndustryAndWorkLstener() {
            @Override
            public void onIndustryAndWorkClick(IndustryAndWorkBean.Worktype data) {
                // A null work type means all types: the label shows the all-work-types text and
                // the reload sends an empty work type id.
                curWorktype = data;
                if (data != null)
                    tv_worktype.setText(curWorktype.worktype_name);
                else tv_worktype.setText("全部工种");
                // Goes through onClick like the city panel, and the explicit reset after
                // setWorktype hides the panel whatever onClick did.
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
            public void onRecruitTypeClick(RecruitTypeBean data) {
                // A null recruit type means all types: the label shows the all-types text and the
                // reload sends an empty code value.
                curRecruitType = data;
                if (data != null)
                    tv_recruittype.setText(curRecruitType.code_name);
                else tv_recruittype.setText("全部类型");
                layout_recruit_type.performClick();
                seRecruitType(curRecruitType);
                recruitTypeView.setVisibility(View.INVISIBLE);
                img_recruittype.setImageResource(R.mipmap.arrow_down);
                isOpenRecruittype = false;
            }
        });

        // A pull or an autoRefresh always reloads from page 1, and the result replaces the list.
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the RecyclerView for the check, so a pull can only start when the list is
                // already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });

        // Pull tuning for the PTR layout: resistance against the finger, pull distance relative to
        // header height needed to refresh, close durations in milliseconds, and horizontal moves
        // not starting a pull.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the refresh starts when the finger is released, and the header
        // stays visible while the request runs.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        mRecyclerView.addOnScrollListener(onScrollListener);

        linearLayoutManager=new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty itemBeans list; apiListener supplies the rows later.
        mAdapter = new WorkOutAdater(getContext(), itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more never asks the server again once a reply was empty; it ends paging and
                // shows the footer instead.
                if (hasMore == false) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    // Advances to the next page; apiListener appends the reply because page is no
                    // longer 1.
                    page++;
                    getData();
                }
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) return;
                // The position comes from the adapter's data, which holds the rows of every loaded
                // page.
                RecruitBean bean = (RecruitBean) mAdapter.getData().get(position);
                // Ended posts and posts whose is_full equals "1" only show a toast; any other post
                // opens its detail screen by work_id.
                if (bean.is_over) {
                    ToastUtil.toast("当前招工已结束");
                } else if ("1".equals(bean.is_full)) {
                    ToastUtil.toast("当前招工已招满");
                } else {
                    Tools.goNewestRecommendDetail(bean.work_id, true, "1");
                }
            }
        });
    }

    /**
     * Whenever scrolling stops with the first row fully visible, a refresh with the header starts.
     * Example: the user flings back up until row 0 is whole, the state turns idle, and page 1
     * reloads through the PTR handler.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //获取第一个完全显示的ItemPosition
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                if(mPtrClassicFrame!=null)
                    mPtrClassicFrame.autoRefresh(true);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuses the layout when it still exists and inflates it otherwise; the view lookups below
        // run on every call either way.
        if (rootView == null)
            rootView = inflater.inflate(com.work.R.layout.fragment_work_out, container, false);
        // Kept for addFooterView, which inflates the footer against the RecyclerView.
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

        // All three header buttons go to onClick, which switches on the view id.
        rootView.findViewById(R.id.layout_area).setOnClickListener(this);
        rootView.findViewById(R.id.layout_worktype).setOnClickListener(this);
        rootView.findViewById(R.id.layout_recruit_type).setOnClickListener(this);

        onCreate =true;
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

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // A detached root has a null parent, so removeView throws; the empty catch lets
            // teardown go on.
            if (rootView != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
        } catch (Exception e) {
        }
        // Clearing the root makes the next onCreateView inflate a fresh layout.
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * 搜索
     */
    public void setFileData(City cityData, IndustryAndWorkBean.Worktype worktypeData, RecruitTypeBean recruitTypeBeanData) {
        // Sets all three filters together and sends a single request for page 1.
        curCiry = cityData;
        curWorktype = worktypeData;
        curRecruitType = recruitTypeBeanData;
        page=1;
        getData();
    }

    /**
     * Each single-filter setter changes one filter and reloads from page 1; the panel listeners in
     * initView call these after picking an entry.
     */
    public void setCity(City data) {
        curCiry = data;
        page=1;
        getData();
    }


    public void setWorktype(IndustryAndWorkBean.Worktype data) {
        curWorktype = data;
        page=1;
        getData();
    }

    public void seRecruitType(RecruitTypeBean data) {
        curRecruitType = data;
        page=1;
        getData();
    }

    /**
     * Return the current filters; null means that filter is not sent.
     */
    public City getCity() {
        return curCiry;
    }

    public RecruitTypeBean getRecruitType() {
        return curRecruitType;
    }

    public IndustryAndWorkBean.Worktype getWorktype() {
        return curWorktype;
    }

    @Override
    public void onClick(View v) {
        // Taps that come too close together are ignored, which also applies to the performClick
        // calls from the panel listeners.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.layout_area:
                // Before the area panel toggles, an open work-type or recruit-type panel is closed
                // so only one panel shows.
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

                // Flips the arrow and visibility from the current flag, then inverts the flag to
                // match.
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
                    // Passes the current recruit type to the panel just before showing it, so the
                    // panel gets the active choice.
                    recruitTypeView.setCurRecruitType(curRecruitType);
                    recruitTypeView.setVisibility(View.VISIBLE);
                }
                isOpenRecruittype = !isOpenRecruittype;
                break;


        }
    }
}
