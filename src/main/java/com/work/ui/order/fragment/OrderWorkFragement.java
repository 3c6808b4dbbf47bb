/*
 * Shows a pull-to-refresh, paged list of work-out records for one user, loaded from the personal
 * or the team endpoint depending on the isTeam argument. onActivityCreated reads the arguments and
 * wires the refresh frame, adapter and load-more; onResume, also reached when the fragment is
 * unhidden, resets to page 1 and calls getData. Each request goes through pageListener, which
 * drops stale list replies and passes the rest to apiListener. apiListener alone updates
 * itemBeans, hasMore, the footer, the empty view and the refresh state. The refresh handler,
 * load-more callback, scroll listener and delete flow all set page before calling getData.
 */
package com.work.ui.order.fragment;

import android.app.Dialog;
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
import com.work.components.OrderDeleDialog;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.WorkOutBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.order.adapter.OrderWorkAdater;
import com.work.ui.order.components.ImageDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class OrderWorkFragement extends BaseFragment {

    private View rootView;
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;

    private LinearLayoutManager linearLayoutManager;
    private OrderWorkAdater mAdapter;
    private LayoutInflater inflater;
    private View footView;

    /**
     * Starts as the list handed to the adapter, but each reply then replaces it with only the last
     * page received, so it does not hold every row shown; the adapter keeps the accumulated rows.
     */
    private List<WorkOutBean> itemBeans = new ArrayList<>();
    /**
     * One-based number of the most recent page request; pageListener compares replies against it.
     */
    private int page= 1;
    /**
     * True after any non-empty page, false after an empty, failed or detached reply; the load-more
     * callback reads it to decide whether to request another page.
     */
    private boolean hasMore = false;
    /**
     * Set once a view exists and never cleared, so onHiddenChanged reloads only after onCreateView
     * has run.
     */
    private boolean onCreate = false;
    private boolean isTeam = false;
    /**
     * Comes from the arguments, otherwise from the logged-in user in Constants.userInfoBean; used
     * for the list and delete requests.
     */
    private String user_id;


    /**
     * Without arguments isTeam stays false and user_id falls back to Constants.userInfoBean.
     */
    public static OrderWorkFragement newInstance() {
        Bundle args = new Bundle();
        OrderWorkFragement fragment = new OrderWorkFragement();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keys must match those read in onActivityCreated.
     */
    public static OrderWorkFragement newInstance(boolean isTeam,String user_id) {
        Bundle args = new Bundle();
        OrderWorkFragement fragment = new OrderWorkFragement();
        args.putBoolean("isTeam",isTeam);
        args.putString("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mPtrClassicFrame and mRecyclerView are already found when
        // one of the init methods uses them.
        if(getArguments()!=null && getArguments().containsKey("isTeam"))
            isTeam = getArguments().getBoolean("isTeam");
        if(getArguments()!=null && getArguments().containsKey("user_id"))
            user_id = getArguments().getString("user_id");
        else
            user_id = Constants.userInfoBean.user_id;
        if(isTeam)
            initTeamView();
        else
            initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses rootView while it is still set; because onDestroyView clears it, a recreated view
        // inflates a fresh layout. The inflater is kept for addFooterView.
        if(rootView==null)
            rootView = inflater.inflate(R.layout.layout_ptr_recyclerview,container,false);
        this.inflater = inflater;
        mPtrClassicFrame = (CommonPtrFrameLayout)rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        onCreate = true;
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its parent; the empty catch swallows failures such as a
        // NullPointerException when the view has no parent.
        try {
            if(rootView!=null)
                ((ViewGroup)rootView.getParent()).removeView(rootView);
        }catch (Exception e){}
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
        // On being shown again, reuses onResume to reload page 1; the onCreate check keeps this
        // from running before the view exists.
        if(!hidden) {
            if(onCreate){
                onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page 1, so the reply replaces deeper pages through
        // setNewData.
        page =1;
        getData();
    }

    private void addEmptyView(){
        // The empty view is installed once per adapter; tapping its title calls autoRefresh, which
        // runs onRefreshBegin and reloads page 1.
        if(getContext()==null || mAdapter.getEmptyView()!=null) return;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view,null);
        view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPtrClassicFrame.autoRefresh(true);
            }
        });
        mAdapter.setEmptyView(view);
    }

    private void addFooterView(){
        // Keeps at most one footer; apiListener clears footView first when it wants the footer
        // re-added.
        if(footView!=null) return;
        footView = inflater.inflate(R.layout.item_foot,mRecyclerView,false);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
        mAdapter.addFooterView(footView);
    }

    /**
     * When scrolling settles with the first row fully visible, an automatic refresh runs, so
     * returning to the top reloads page 1 through onRefreshBegin.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if(linearLayoutManager!=null && linearLayoutManager.findFirstCompletelyVisibleItemPosition()==0){
                    if(mPtrClassicFrame!=null)
                        mPtrClassicFrame.autoRefresh(true);
                }
            }
        }
    };

    private void getData(){
        // Page size is fixed at "20" and the page goes out as a string; each listener is tagged
        // with the page current at send time.
        if(!isTeam)
            mApiService.getWorkOutList(user_id,String.valueOf(page),"20",pageListener(page));
        else
            mApiService.getTeamWorkOutList(user_id,String.valueOf(page),"20",pageListener(page));
    }

    /**
     * Example: a page 1 request is in flight, load-more moves page to 2, then the page 1 reply
     * arrives with reqPage 1 not equal to 2 and is discarded. delOrder replies pass through
     * without this check.
     */
    private IDataListener pageListener(final int reqPage){
        // A list response is used only if it belongs to the page that is current now.
        return new IDataListener() {
            @Override
            public void delOrder(BaseResp response) {
                apiListener.delOrder(response);
            }

            @Override
            public void getWorkOutList(List<WorkOutBean> list) {
                if(reqPage == page) apiListener.getWorkOutList(list);
            }

            @Override
            public void getTeamWorkOutList(List<WorkOutBean> list) {
                if(reqPage == page) apiListener.getTeamWorkOutList(list);
            }
        };
    }

    private void initTeamView(){
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up; the frame's
                // content view is used if mRecyclerView is null.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView!=null?mRecyclerView:content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });

        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        //// 用于保证滑动流畅
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        // With this off, the ptr library starts a refresh when the finger is released rather than
        // as soon as the pull passes the threshold.
        mPtrClassicFrame.setPullToRefresh(false);
        //刷新时，保持内容不动，仅头部下拉
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        //添加滚动监听
        mRecyclerView.addOnScrollListener(onScrollListener);


        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //adapter
        mAdapter = new OrderWorkAdater(getContext(),itemBeans);
        // The team variant marks the adapter as team and, unlike initView, registers no
        // IOrderWorkAdapterLstener.
        mAdapter.setTeam(true);
        mRecyclerView.setAdapter(mAdapter);
        //自定义加载更多样式
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 2 returned rows, so hasMore is true and page 3 is requested; if
                // page 3 comes back empty, the next trigger ends load-more and shows the footer.
                if(hasMore) {
                    page++;
                    getData();
                }else {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                }
            }
        },mRecyclerView);
    }

    private void initView(){
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView!=null?mRecyclerView:content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });

        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        //// 用于保证滑动流畅
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        //刷新时，保持内容不动，仅头部下拉
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        //添加滚动监听
        mRecyclerView.addOnScrollListener(onScrollListener);


        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //adapter
        mAdapter = new OrderWorkAdater(getContext(),itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        //自定义加载更多样式
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(hasMore) {
                    page++;
                    getData();
                }else {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                }
            }
        },mRecyclerView);

        // Every handler below first ignores rapid repeat taps through isFastDoubleClick.
        mAdapter.setListener(new OrderWorkAdater.IOrderWorkAdapterLstener() {
            @Override
            public void onContractClick(WorkOutBean bean) {
                if(DoubleUtils.isFastDoubleClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("work_id", bean.work_id);
                bundle.putString("workout_user", bean.workout_user);
                bundle.putString("recruit_user", bean.recruit_user);
                bundle.putString("industry", bean.industry);
                bundle.putString("work_type", bean.work_type);
                // When price is empty, total_price is passed under the same "price" key.
                if(!TextUtils.isEmpty(bean.price))
                    bundle.putString("price", bean.price);
                else
                    bundle.putString("price", bean.total_price);
                PanelManage.getInstance().PushView(78, bundle);
            }

            @Override
            public void onProveClick(WorkOutBean bean) {
                if(DoubleUtils.isFastDoubleClick()) return;
                // No dialog opens when the record has no tax_prove value.
                if(TextUtils.isEmpty(bean.tax_prove)) return;
                Dialog dialog = new ImageDialog(context,bean.work_id,bean.tax_prove);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onDeleClick(WorkOutBean bean) {
                if(DoubleUtils.isFastDoubleClick()) return;
                // Deletion is sent only after the dialog is confirmed; the reply goes straight to
                // apiListener, not through pageListener.
                Dialog dialog = new OrderDeleDialog(context, new OrderDeleDialog.IDeleDialogListener() {
                    @Override
                    public void onDeleClick() {
                        mApiService.delOrder(user_id,bean.work_id,"1",apiListener);
                    }
                });
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onClick(WorkOutBean bean) {
                if(DoubleUtils.isFastDoubleClick()) return;
                Tools.goOrderWorkDetail(bean.work_id);
            }
        });
    }

    /**
     * Shared handler for all replies; it owns the paging, footer, empty-view and refresh state.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void delOrder(BaseResp response) {
            // Status "0" counts as success; page 1 is reloaded so the list reflects the deletion,
            // otherwise the failure toast is shown.
            if(response!=null && "0".equals(response.getStatus())){
                page = 1;
                getData();
                ToastUtil.toast("删除成功");
            }else
                ToastUtil.toast("删除失败");
        }

        @Override
        public void getWorkOutList(List<WorkOutBean> list) {
            try {
                // A null or empty list, or a detached fragment, ends paging. Example: an empty
                // page 1 goes through setNewData with an empty list, clearing rows so the empty
                // view shows; an empty page 3 goes through addData and keeps the rows already
                // shown.
                if(list==null || list.size()<=0 || getActivity()==null){
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    // The footer is removed and recreated so exactly one footer sits after the
                    // last row.
                    if(footView!=null){
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }else{
                    itemBeans = list;
                    // Any non-empty page sets hasMore, even one shorter than 20 rows, so another
                    // request is made and only an empty reply ends paging.
                    hasMore = true;
                }

                // Page 1 replaces the adapter's data; later pages are appended.
                if(page ==1)
                    mAdapter.setNewData(itemBeans);
                else
                    mAdapter.addData(itemBeans);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                itemBeans = new ArrayList<>();
                hasMore = false;

                mAdapter.loadMoreEnd(true);
                if(footView!=null){
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            }finally {
                // Runs on every path: add the empty view if missing, end the load-more spinner,
                // and close the refresh header if it is open.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if(mPtrClassicFrame !=null && mPtrClassicFrame.isRefreshing()){
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }

        // Same handling as getWorkOutList for the team endpoint, so a change to one must be
        // mirrored in the other.
        @Override
        public void getTeamWorkOutList(List<WorkOutBean> list) {
            try {
                if(list==null || list.size()<=0 || getActivity()==null){
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if(footView!=null){
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }else{
                    itemBeans = list;
                    hasMore = true;
                }

                if(page ==1)
                    mAdapter.setNewData(itemBeans);
                else
                    mAdapter.addData(itemBeans);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                itemBeans = new ArrayList<>();
                hasMore = false;

                mAdapter.loadMoreEnd(true);
                if(footView!=null){
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            }finally {
                addEmptyView();
                mAdapter.loadMoreComplete();
                if(mPtrClassicFrame !=null && mPtrClassicFrame.isRefreshing()){
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }
    };
}
