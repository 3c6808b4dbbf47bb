/*
 * Shows a list of collected cards in a pull-to-refresh RecyclerView, where the type read from the
 * arguments picks either a paged request (type 0, 20 per page) or a single unpaged list request
 * (any other type). getData sends the request, and the apiListener callbacks replace or append
 * adapter data, manage the footer, empty view and refresh header, and reset the host activity's
 * select-all state. The page counter is shared state: refresh, resume, becoming visible and
 * collect changes reset it to 1, and load-more increments it. onCreateView must bind the views
 * before onActivityCreated reads the type, runs initView to build the adapter and then calls
 * getData. The host activity must be a CardManageActivity.
 */
package com.work.ui.mine.fragment;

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
import com.work.components.cityView.widget.SideLetterBar;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.CollectBean;
import com.work.network.IDataListener;
import com.work.rong.RongUtil;
import com.work.ui.mine.activity.CardManageActivity;
import com.work.ui.mine.adapter.CardListAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class CardFragement extends BaseFragment {

    /**
     * Bound in onCreateView by id lookup on rootView and null before it runs.
     */
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    SideLetterBar side_letter_bar;

    /**
     * Reassigned by each list callback rather than mutated; on page 1 it is handed to the adapter
     * through setNewData, and on later pages it is appended through addData.
     */
    public List<CollectBean> itemBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private CardListAdapter mAdapter;
    private View footView;
    private CardManageActivity activity;
    private LayoutInflater inflater;//填充器，从外面获取到填充器
    /**
     * 1-based page number sent as a string to getAcceptCard; only the load-more listener
     * increments it.
     */
    public int page = 1;
    /**
     * Becomes true whenever getAcceptCard returns a non-empty page and false otherwise, so the end
     * of the list is detected by an empty reply, not by a short page.
     */
    private boolean hasMore = false;
    /**
     * Set once onCreateView has run; onHiddenChanged checks it before reloading.
     */
    private boolean onCreate = false;
    /**
     * Read from the arguments in onActivityCreated; 0 enables load-more and the paged request, and
     * any other value uses getMyCollectList and shows the letter bar.
     */
    public int type = 1;  //0接到的名片  1我的名片
    /**
     * Lets only one collect or cancel request be sent at a time; the collectCard and
     * cancelCollectCard callbacks clear it.
     */
    private boolean reqCollect = false;

    /**
     * Cached inflated layout; onCreateView inflates only when it is null, and onDestroyView
     * detaches and clears it.
     */
    private View rootView;

    /**
     * When scrolling stops with the first row completely visible, this starts a refresh, so
     * returning to the top reloads page 1 through onRefreshBegin.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //newState是当前RecyclerView的滚动状态
            if (newState == recyclerView.SCROLL_STATE_IDLE
                    && CardFragement.this.linearLayoutManager != null) {
                int firstPos = CardFragement.this.linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstPos == 0) {
                    if (CardFragement.this.mPtrClassicFrame != null) {
                        CardFragement.this.mPtrClassicFrame.autoRefresh(true);
                    }
                }
            }
        }
    };

    /**
     * Installs the empty view once per adapter and does nothing while the fragment has no context;
     * tapping its title starts a refresh.
     */
    private void addEmptyView() {
        if (getContext() != null) {
            if (mAdapter.getEmptyView() == null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
                view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPtrClassicFrame.autoRefresh(true);
                    }
                });
                mAdapter.setEmptyView(view);
            }
        }
    }

    /**
     * footView being non-null means a footer is currently in the adapter, so callers remove and
     * null it before calling this to re-add it at the end. It is inflated with mRecyclerView as
     * parent only for layout params, and tapping it scrolls back to the top.
     */
    private void addFooterView() {
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    /**
     * Must run after onCreateView has bound the views and before any callback touches mAdapter,
     * since it creates the layout manager and the adapter.
     */
    private void initView() {

        side_letter_bar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // "#" jumps to the top; any other letter scrolls to the position the adapter
                // reports for that letter, aligned at offset 0.
                if ("#".equals(letter)) {
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);// 滑动也选中第一个
                } else {
                    int position = mAdapter.getLetterPosition(letter);// 右侧触摸选中的字母在listview中的位置
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);// 滑动也选中第一个
                }
            }
        });

        // A refresh always restarts at page 1; a pull is allowed only when the RecyclerView, or
        // the content view if it is null, is already scrolled to the top.
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                CardFragement.this.page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, CardFragement.this.mRecyclerView != null ? CardFragement.this.mRecyclerView : content, header);
            }
        });

        // A resistance of 1.7 and a ratio of 1.2 mean the finger must drag further than the header
        // height to trigger; the close durations are in milliseconds, and the header stays visible
        // while refreshing.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);

        mRecyclerView.addOnScrollListener(onScrollListener);

        //initialize your UI
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setAutoMeasureEnabled(false); // 设置 setAutoMeasureEnabled 。
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CardListAdapter(getContext(), itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        // Only type 0 pages. When hasMore is false, load-more is ended and the footer is shown;
        // otherwise the page is incremented and the reply is appended, because page is then above
        // 1.
        if (type == 0) {
            mAdapter.setLoadMoreView(new MyLoadMoreView());
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    if (!hasMore) {
                        mAdapter.loadMoreEnd(true);
                        addFooterView();
                    } else {
                        CardFragement.this.page++;
                        getData();
                    }
                }
            }, mRecyclerView);
        }

        //adapter回调
        mAdapter.setListener(new CardListAdapter.ICollectListAdapterListener() {
            @Override
            public void onCollectClick(CollectBean itemBean) {
                // An empty collect_id means the card is not collected yet, so collectCard is sent
                // with the current user's id and the card's user_id and work_id; otherwise
                // cancelCollectCard is sent with collect_id. A successful reply either way reloads
                // from page 1.
                if (!reqCollect) {
                    reqCollect = true;
                    if (TextUtils.isEmpty(itemBean.collect_id)) {
                        if (Constants.getUserInfoBean() != null) {
                            mApiService.collectCard(Constants.getUserInfoBean().user_id, itemBean.user_id, itemBean.work_id, apiListener);
                        }
                    } else {
                        mApiService.cancelCollectCard(itemBean.collect_id, apiListener);
                    }
                }
            }

            @Override
            public void onContactClick(CollectBean itemBean) {
                // Ignores rapid repeat taps before starting the call to the card's mobile number.
                if (!DoubleUtils.isFastDoubleClick()) {
                    RongUtil.callPhoto(getActivity(), itemBean.mobile);
                }
            }

            @Override
            public void onCheckClick(CollectBean itemBean) {
                // Toggles selection only in the local bean; the host reads the flags back through
                // getAdapterData.
                itemBean.isCheck = !itemBean.isCheck;
                mAdapter.notifyDataSetChanged();
            }
        });


    }

    private void showRongDialog(){
    }

    /**
     * net
     */
    IDataListener apiListener = new IDataListener() {
        // Status "0" opens the dialog, status "2" shows its own toast, and anything else,
        // including a null reply, shows the generic failure toast.
        @Override
        public void contactWorkout(BaseResp resp) {
            if (resp!= null && "0".equals(resp.getStatus())){
                showRongDialog();
            }else if (resp != null && "2".equals(resp.getStatus())) {
                ToastUtil.toast("已经联系过，不能重复联系");

            }  else  {
                ToastUtil.toast("发送失败");
            }

        }

        @Override
        public void cancelCollectCard(BaseResp resp){
            // Cleared before the status is checked, so a new tap is accepted whatever the outcome.
            reqCollect = false;
            if (resp != null && "0".equals(resp.getStatus())) {
                ToastUtil.toast("取消收藏成功");
                page = 1;
                getData();
            } else {
                ToastUtil.toast("取消收藏失败");
            }
        }

        @Override
        public void collectCard(String collectId){
            reqCollect = false;
            // Success is judged only by a non-empty returned collect id.
            if (!TextUtils.isEmpty(collectId)) {
                ToastUtil.toast("收藏成功");
                page = 1;
                getData();
            } else {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void getAcceptCard(List<CollectBean> data) {
            try {
                // A non-empty page is accepted only while the fragment is attached to an activity;
                // a detached or empty reply is handled as the end of the list, with load-more
                // ended and the footer re-added.
                if (data != null && data.size() > 0 && CardFragement.this.getActivity() != null) {
                    itemBeans = data;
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
                // Page 1 replaces the adapter data and resets the host's select-all state, and
                // later pages append. For example, an empty reply on page 3 appends an empty list
                // and leaves hasMore false.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                    activity.setIsAll(false);
                    activity.setAllBtn();
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception falls back to the same end-of-list state as an empty reply.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every path, so the empty view is installed, load-more is marked complete
                // and a showing refresh header is closed.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }

        @Override
        public void getMyCollectList(List<CollectBean> data) {
            try {
                // The unpaged list always replaces the whole adapter data, and the footer is
                // re-added after it; hasMore is left alone because load-more is not set up for
                // this type.
                if (data != null && data.size() > 0 && CardFragement.this.getActivity() != null) {
                    itemBeans = data;
                } else {
                    itemBeans = new ArrayList<>();
                }
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();

                mAdapter.setNewData(itemBeans);
                activity.setIsAll(false);
                activity.setAllBtn();
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                itemBeans = new ArrayList<>();
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                addEmptyView();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }
    };

    /**
     * Sends nothing, and so gets no callback, when there is no user info; type 0 sends the page as
     * a string with a page size of "20".
     */
    public void getData() {
        if(Constants.getUserInfoBean() != null) {
            if (type == 0) {
                mApiService.getAcceptCard(Constants.getUserInfoBean().user_id, "" + page, "20", apiListener);
            } else {
                mApiService.getMyCollectList(Constants.getUserInfoBean().user_id, apiListener);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 on becoming visible, but only once mApiService is non-null, so a hint
        // that arrives before it is set sends no request.
        if (isVisibleToUser)// 注意这个isVisibleToUser调用此方法的时候表示对用户是否可见，而不是该fragment对象是否可见。
        {
            if (mApiService != null) {
                page = 1;
                getData();
            }
        }
    }


    /**
     * Stores the type in the arguments, from which onActivityCreated reads it back.
     */
    public static CardFragement newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CardFragement cardFragement = new CardFragement();
        cardFragement.setArguments(bundle);
        return cardFragement;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("type")) {
                type = getArguments().getInt("type");
                // The letter bar is only ever made visible here, for nonzero types.
                if (type != 0)
                    side_letter_bar.setVisibility(View.VISIBLE);
            }
        }
        // initView must come first so that the adapter exists when the getData callback arrives.
        initView();
        getData();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_card, container, false);
        }
        // Kept for addFooterView, which inflates the footer with it.
        this.inflater = inflater;
        mPtrClassicFrame = (CommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        side_letter_bar = (SideLetterBar) rootView.findViewById(R.id.side_letter_bar);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its parent; the exception thrown when there is no parent
        // is swallowed. Clearing rootView makes the next onCreateView inflate a fresh layout.
        try {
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
        // Showing the fragment again after it was hidden runs onResume, which reloads page 1;
        // onCreate ensures the views are bound first.
        if (!hidden) {
            if (onCreate) {
                onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so a first display can send requests from
        // onActivityCreated, setUserVisibleHint and here.
        page = 1;
        getData();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be a CardManageActivity; the list callbacks call setIsAll
        // and setAllBtn on it.
        activity = (CardManageActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Returns the adapter's current rows with their isCheck flags; needs initView to have run.
     */
    public List<CollectBean> getAdapterData() {
        return mAdapter.getData();
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void setIsEdit(boolean isEdit) {
        mAdapter.setIsEdit(isEdit);
    }

}
