/*
 * Shows a paged list of virtual balance records for either a user account or a shop account,
 * chosen by the "type" argument. Pull-to-refresh, onResume and becoming visible again all set page
 * to 1 and call getData, which asks the user or shop endpoint for 20 records per page. Load-more
 * raises page while hasMore is true. Both callbacks of apiListener replace the list on page 1,
 * append otherwise, and then close the loading and refresh states. An empty or failed response
 * ends paging and shows a footer. Tapping a row with an order_name opens a dialog listing its
 * comma-separated parts one per line.
 */
package com.work.ui.mine.fragment;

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
import com.work.components.CommonDialog;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.VirtualBalanceBean;
import com.work.network.IDataListener;
import com.work.ui.mine.adapter.VirtualBalanceListAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class VirtualBalanceFragment extends BaseFragment {

    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    // 声明自定义的适配器
    private VirtualBalanceListAdater mAdapter;
    private View rootView;
    private View footView;
    private LayoutInflater inflater;
    /**
     * Holds only the most recent page returned, not the whole list; each callback reassigns it
     * before handing it to the adapter.
     */
    private List<VirtualBalanceBean> itemBeans = new ArrayList<>();
    /**
     * One-based page number, sent to the server as a string together with a fixed page size of
     * "20".
     */
    private int page = 1;
    /**
     * Set true whenever a response has any rows, even fewer than 20. For example, a 7-row first
     * page still allows one more request for page 2; an empty reply there sets it false and shows
     * the footer.
     */
    private boolean hasMore = false;
    /**
     * Set in onCreateView so onHiddenChanged only reloads once the views exist.
     */
    private boolean onCreate = false;
    /**
     * Defaults to 1, the user account, when no "type" argument was supplied.
     */
    private int type = 1;//1是用户账号，2是商家账号


    /**
     * The value stored under "type" is read back in onActivityCreated.
     */
    public static VirtualBalanceFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);

        VirtualBalanceFragment fragment = new VirtualBalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached root is reused if still set; onDestroyView clears it, so a recreated view
        // inflates a fresh layout.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.layout_ptr_recyclerview, container, false);
        }
        this.inflater = inflater;
        mPtrClassicFrame = rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calls onResume directly so a fragment shown again after being hidden reloads its first
        // page.
        if (!hidden && onCreate) {
            onResume();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from the first page, so the callback will replace
                // rather than append.
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the RecyclerView itself, when available, so pulling down only starts a
                // refresh once the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        // With false, the refresh starts on release rather than as soon as the pull distance is
        // reached.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 初始化适配器
        mAdapter = new VirtualBalanceListAdater(getContext(), itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        //上拉加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no more pages, loading is ended and the footer shown instead of sending
                // another request.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    getData();
                }
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps in quick succession are ignored so only one dialog opens.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Any exception from reading the row or building the dialog is discarded, leaving
                // the tap with no effect.
                try {
                    if (!TextUtils.isEmpty(mAdapter.getData().get(position).order_name)) {
                        // Each comma becomes a line break, so "A,B" is shown as two lines "A" and
                        // "B".
                        String content = mAdapter.getData().get(position).order_name.replace(",", "\n");
                        final Dialog dialog = new CommonDialog(context, "", content, new CommonDialog.IDialogListener() {
                            @Override
                            public void onCloseClick() {

                            }
                        });
                        // The back key and taps outside the dialog don't close it.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Whenever scrolling settles with the first row fully visible, a refresh is started,
            // which reloads page 1.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                //悬停中滑到顶部手动刷新
                PtrFrameLayout frameLayout = mPtrClassicFrame;
                if (frameLayout != null) {
                    frameLayout.autoRefresh(true);
                }
            }
        }
    };

    /**
     * 请求数据
     */
    private void getData() {
        // Without user info no request is sent at all.
        if (Constants.getUserInfoBean() != null) {
            // Any type other than 1 goes to the shop endpoint.
            if (type == 1) {
                mApiService.getVirtualBalanceList(Constants.getUserInfoBean().user_id, String.valueOf(page), "20", apiListener);
            } else {
                mApiService.getShopVirtualBalanceList(Constants.getUserInfoBean().user_id, String.valueOf(page), "20", apiListener);
            }
        }
    }

    private void addEmptyView() {
        // Built only once, and only while attached to a context; tapping its title starts a
        // refresh.
        if (getContext() != null && mAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
            View textView = emptyView.findViewById(R.id.tv_empty_title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(emptyView);
        }
    }


    private void addFooterView() {
        // Added only once while footView is null; the callbacks remove it and null the field
        // before adding it again.
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the footer scrolls the list back to the first row.
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    /**
     * Receives results from both endpoints; the two callbacks apply the same steps to their data.
     */
    IDataListener apiListener = new IDataListener() {

        @Override
        public void getVirtualBalanceList(List<VirtualBalanceBean> datas) {
            try {
                // A detached fragment is handled like an empty response, ending paging.
                if (datas != null && datas.size() > 0 && getActivity() != null) {
                    itemBeans = datas;
                    hasMore = true;
                    // New rows arrived, so the end-of-list footer from an earlier empty page is
                    // removed.
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    // Marks the adapter's load-more as finished so it stops asking for further
                    // pages.
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Page 1 replaces the adapter's list; later pages are appended to it.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every path, so the empty view exists and both the load-more and
                // pull-to-refresh indicators are closed.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }

        @Override
        public void getShopVirtualBalanceList(List<VirtualBalanceBean> datas) {
            try {
                // Same steps as getVirtualBalanceList, applied to the shop endpoint's result.
                if (datas != null && datas.size() > 0 && getActivity() != null) {
                    itemBeans = datas;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Page 1 replaces the adapter's list; later pages are appended.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Always closes the load-more and refresh states, whatever path was taken.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the call from onHiddenChanged, reloads from the first page.
        page = 1;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Detaches the root view from its parent; any exception, such as having no parent, is
            // ignored.
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception ignored) {
        }
        // Cleared so the next onCreateView inflates a new layout instead of reusing this one.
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
}
