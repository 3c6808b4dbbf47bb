/*
 * Shows a paged list of team activity records for one user and, when type is above zero, a panel
 * with three team income amounts. newInstance stores user_id and type as arguments.
 * onActivityCreated reads them and builds the adapter, and onResume (also called from
 * onHiddenChanged when the fragment is shown again) reloads page 1 through mApiService. Responses
 * come back to apiListener, which replaces or appends list rows and fills the income text. The
 * load-more listener asks for the next page only while hasMore holds; otherwise it shows a footer
 * that scrolls back to the top when tapped.
 */
package com.work.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.TeamDynamicBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.TeamDynamicAdapter;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class TeamDynamicFragement extends BaseFragment implements View.OnClickListener {
    RecyclerView recycler;
    TeamDynamicAdapter mAdapter;
    LinearLayout layout_income;
    TextView tv_all_income, tv_service_income, tv_shop_income, tv_all_detail, tv_service_detail, tv_shop_detail;
    private View rootView;
    private String user_id;
    /**
     * Set true once the view is inflated, so onHiddenChanged only reloads after views and the
     * adapter exist.
     */
    private boolean onCreate = false;
    /**
     * Page counter starting at 1; onResume resets it, and each load-more step raises it by one.
     */
    private int page = 1;
    /**
     * True after any non-empty page and false after an empty page or a failed one; the load-more
     * listener reads it to choose between requesting another page and ending the list.
     */
    private boolean hasMore = false;
    private View footView;
    /**
     * Stays 0 when the argument is absent; only a value above 0 requests income and shows the
     * income panel.
     */
    private int type;
    List<TeamDynamicBean> itemBeans;
    private LayoutInflater inflater;

    /**
     * Inflates and adds the footer only when footView is null, so repeated calls add it once; the
     * removal paths null footView so a later call can add it again. Needs inflater, which
     * onCreateView sets.
     */
    private void addFooterView() {
        if (footView == null){
            footView = inflater.inflate(R.layout.item_foot, recycler, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    /**
     * Requests the current page on every call and, when type is above 0, also requests income
     * again, so each load-more step refreshes the income panel as well. Both results arrive later
     * in apiListener.
     */
    private void getData() {

        if (type > 0) {
            mApiService.getTeamIncome(user_id, "" + type, apiListener);
            layout_income.setVisibility(View.VISIBLE);
        } else {
            layout_income.setVisibility(View.GONE);
        }
        // Page number and a fixed page size of 50 are sent as strings.
        mApiService.getTeamDynamic(user_id, "" + page,"50", apiListener);
    }

    /**
     * The adapter gets itemBeans, which is still null before the first response arrives.
     */
    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mAdapter = new TeamDynamicAdapter(this.getContext(), itemBeans);
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 2 returns rows, so hasMore is true and reaching the end requests
                // page 3; if page 3 comes back empty, hasMore turns false and the next trigger
                // only ends loading and shows the footer.
                if (!hasMore){
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                }else{
                    page++;
                    getData();
                }
            }
        }, recycler);
    }

    public static TeamDynamicFragement newInstance(String user_id, int type) {

        Bundle bundle = new Bundle();
        TeamDynamicFragement fragment = new TeamDynamicFragement();
        bundle.putString("user_id", user_id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing key leaves user_id null and type 0.
        if (getArguments() != null && getArguments().containsKey("user_id")) {
            this.user_id = getArguments().getString("user_id");
        }
        if (getArguments() != null && getArguments().containsKey("type")) {
            this.type = getArguments().getInt("type", 0);
        }
        initRecycler();
    }

    @Override
    public void onClick(View view) {
        // Drops taps that come too quickly after the previous one.
        if (DoubleUtils.isFastDoubleClick()) return;
        Bundle bundle = null;
        // All three detail links push the same panel id with user_id, type as a string, and an
        // income_type of "1", "2" or "3" depending on the link.
        switch (view.getId()) {
            case R.id.tv_all_detail:
                bundle = new Bundle();
                bundle.putString("user_id", user_id);
                bundle.putString("type", "" + type);
                bundle.putString("income_type", "1");
                PanelManage.getInstance().PushView(102, bundle);
                break;
            case R.id.tv_service_detail:
                bundle = new Bundle();
                bundle.putString("user_id", user_id);
                bundle.putString("type", "" + type);
                bundle.putString("income_type", "2");
                PanelManage.getInstance().PushView(102, bundle);
                break;
            case R.id.tv_shop_detail:
                bundle = new Bundle();
                bundle.putString("user_id", user_id);
                bundle.putString("type", "" + type);
                bundle.putString("income_type", "3");
                PanelManage.getInstance().PushView(102, bundle);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses rootView if it is already inflated, but the view lookups and click listeners are
        // redone on every call.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_team_dynamic, container, false);
        this.inflater = inflater;

        layout_income = (LinearLayout) rootView.findViewById(R.id.layout_income);
        tv_all_income = (TextView) rootView.findViewById(R.id.tv_all_income);
        tv_service_income = (TextView) rootView.findViewById(R.id.tv_service_income);
        recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        tv_service_detail = (TextView) rootView.findViewById(R.id.tv_service_detail);
        tv_shop_income = (TextView) rootView.findViewById(R.id.tv_shop_income);
        tv_shop_detail = (TextView) rootView.findViewById(R.id.tv_shop_detail);
        tv_all_detail = (TextView) rootView.findViewById(R.id.tv_all_detail);

        rootView.findViewById(R.id.tv_service_detail).setOnClickListener(this);
        rootView.findViewById(R.id.tv_shop_detail).setOnClickListener(this);
        rootView.findViewById(R.id.tv_all_detail).setOnClickListener(this);

        onCreate = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches rootView from its parent. When there is no parent, the resulting exception is
        // swallowed and rootView is still cleared.
        try {
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Once views exist, showing the fragment again calls onResume, which reloads from page 1.
        if (!hidden && onCreate) {
            onResume();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Going back to page 1 makes the response replace the list rather than append to it.
        page=1;
        getData();
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getTeamDynamic(List<TeamDynamicBean> itemBeans) {
            try {
                // A null or empty result, or a detached activity, counts as the end of the data:
                // loading ends and the footer is removed and added again, so exactly one fresh
                // footer remains.
                if (itemBeans == null || itemBeans.size()<=0 || getActivity() == null){
                    TeamDynamicFragement.this.itemBeans = new ArrayList<>();
                    hasMore=false;
                    mAdapter.loadMoreEnd(true);
                    if (footView!=null){
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }else{
                    TeamDynamicFragement.this.itemBeans = itemBeans;
                    hasMore = true;
                }
                // Page 1 replaces the adapter data and drops the footer when rows arrived; later
                // pages append. Example: 50 rows on page 1 go through setNewData, and an empty
                // page 2 appends an empty list and shows the footer.
                if (page==1){
                    if (hasMore && footView!=null){
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    mAdapter.setNewData(TeamDynamicFragement.this.itemBeans);
                }else{
                    mAdapter.addData(TeamDynamicFragement.this.itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception during handling is treated like an empty page.
                TeamDynamicFragement.this.itemBeans = new ArrayList<>();
                hasMore=false;
                mAdapter.loadMoreEnd(true);
                if (footView!=null){
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs after every response so the adapter leaves its loading state whatever the
                // branch.
                mAdapter.loadMoreComplete();
            }
        }

        @Override
        public void getTeamIncome(double all_income, double service_income, double shop_income) {
            tv_all_income.setText("团队收益" + all_income + "元，其中");
            tv_service_income.setText("团队成员服务税费提成:" + service_income + "元");
            tv_shop_income.setText("商城分成奖励:" + shop_income + "元");
            tv_service_detail.setVisibility(service_income > 0 ? View.VISIBLE : View.GONE);
            tv_shop_detail.setVisibility(shop_income > 0 ? View.VISIBLE : View.GONE);
        }
    };
}
