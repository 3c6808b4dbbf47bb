/*
 * Shows recruit news in pages of 20, with pull-to-refresh, load-more at the end of the list, and
 * an automatic refresh when the list settles at its top. getData sends the current page, and
 * apiListener replaces the rows for page 1 or appends them for later pages, then stops both
 * spinners. Paging goes on while replies hold rows and stops at the first empty page, which adds a
 * footer that scrolls back to the top. Tapping a row records its work_id in shared preferences and
 * opens its detail, but only when register_status is "1".
 */
package com.work.ui.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.SharedPreferencesUtils;
import com.work.common.Tools;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.RecruitNew;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class RecruitListActivity extends BaseActivity implements View.OnClickListener{

    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;

    /**
     * Used to inflate both the footer and the empty view, and created in onCreate before initView.
     */
    private LayoutInflater inflater;
    private View footView;
    private LinearLayoutManager linearLayoutManager;
    private RecruitAdapter mAdapter;
    private List<RecruitNew> itemBeans = new ArrayList<>();
    /**
     * The 1-based page sent to the server; refresh resets it to 1, and load-more increments it
     * before asking again.
     */
    private int page = 1;
    /**
     * True after any reply that holds rows, false after an empty or failed one, so load-more stops
     * only once a page comes back empty.
     */
    private boolean hasMore = false;

    @Override
    public int getPanelID() {
        return 62;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // A tap that follows another too quickly is dropped; the back button pops this panel
        // through PanelManage.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_list);
        mPtrClassicFrame = (CommonPtrFrameLayout) findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        inflater = LayoutInflater.from(this);
        getData();
        initView();
    }

    /**
     * Rebinds every row each time the screen returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getData() {
        // Sends the user id, the current page and a fixed page size of "20", all as strings.
        mApiService.getRecruitNews(Constants.getUserInfoBean().user_id, String.valueOf(page), "20", apiListener);
    }

    private void initView() {
        //使用顶部刷新
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {


            // Pull-to-refresh and every autoRefresh call restart from page 1, so the reply
            // replaces what is shown.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            // A pull may start only when the list cannot scroll up any further, and the
            // RecyclerView is tested in place of the frame's content view.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                View mView = mRecyclerView != null ? mRecyclerView : content;
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mView, header);
            }
        });
        // The header moves slower than the finger, and the refresh begins on release once the drag
        // passes 1.2 times the header height.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        //设置保持头部滚动
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RecruitAdapter(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // For example, page 1 returns rows, so hasMore is true. Reaching the end sets page to 2
        // and requests it. If page 2 comes back empty, hasMore turns false, and the next
        // end-of-list call only marks the end and adds the footer.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page++;
                    getData();
                } else {
                    mAdapter.loadMoreEnd(true);
                    showFooterView();
                }
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The branch depends on register_status: "1" opens the detail, and any other
                    // value pushes panel 81 instead.
                    String userid = Constants.getUserInfoBean().register_status;
                    if ("1".equals(userid)) {
                        RecruitNew rn = mAdapter.getData().get(position);
                        // Prepend the clicked id to the stored comma separated ids
                        String s =SharedPreferencesUtils.getInstance().get("RecruitNew");
                        String idstring = rn.work_id;
                        // For example, a stored "7,3" and a work_id of "9" give "9,7,3"; with
                        // nothing stored the value becomes just "9".
                        if(!TextUtils.isEmpty(s)){
                            String[] ss = s.split(",");
                            for(String wid : ss){
                                idstring += ","+wid;
                            }
                        }
                        SharedPreferencesUtils.getInstance().put("RecruitNew",idstring);
                        Tools.goNewestRecommendDetail(rn.work_id, true, "1");
                    } else {
                        PanelManage.getInstance().PushView(81, null );
                    }

                }
            }
        });
    }

    // Refreshes automatically once the list comes to rest at its top
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // For example, a footer tap scrolls to position 0, the scroll settles with row 0 fully
            // visible, and autoRefresh reloads page 1.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (mPtrClassicFrame != null) {
                        mPtrClassicFrame.autoRefresh(true);
                    }
                }

            }
        }
    };

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getRecruitNews(List<RecruitNew> list) {

            try {
                if (list != null && list.size() > 0 && getActivity() != null) {
                    itemBeans = list;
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
                    showFooterView();
                }
                // Page 1 replaces the rows and later pages are appended, so an empty later page
                // adds nothing and keeps the rows already shown.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                showFooterView();
            } finally {
                showEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }
    };

    /**
     * Inflates the footer at most once. Callers set footView to null after removing it, so a later
     * call can add a new one.
     */
    private void showFooterView() {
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
     * Set once, the adapter shows this view whenever its data is empty, and tapping its title
     * starts a refresh.
     */
    private void showEmptyView() {
        if (mAdapter.getEmptyView() == null) {
            View emptyView = inflater.inflate(R.layout.empty_search_view, null);
            emptyView.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Binds each RecruitNew to the item_recruit layout, putting only its work_title into tv_new3.
     */
    class RecruitAdapter extends BaseQuickAdapter<RecruitNew, BaseViewHolder> {

        public RecruitAdapter(Context context, @Nullable List<RecruitNew> data) {
            super(R.layout.item_recruit, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecruitNew item) {
            helper.setText(R.id.tv_new3, item.work_title);

        }
    }

}
