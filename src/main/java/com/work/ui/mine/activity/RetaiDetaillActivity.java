/*
 * Shows a paged list of retail store income entries for one month. The month comes from the
 * "month" intent extra in "yyyy年MM月" form and is shown in the header. getData converts it to
 * "yyyyMM" and requests page number page with ten rows. apiListener either replaces the list (page
 * 1) or appends to it, and sets hasMore to decide whether load-more asks for another page.
 * Pull-to-refresh, settling at the top of the list, a tap on the empty view and a new month from
 * the picker all fetch page 1 again, while load-more increments page.
 */
package com.work.ui.mine.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.TimeUtil;
import com.work.components.datePicker.DatePickerView;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.bean.StoreIncomeDetailBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.StoreIncomeListAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * @describe 零售店收入明细
 */

public class RetaiDetaillActivity extends BaseActivity implements View.OnClickListener {
    TextView tvtime;
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    private StoreIncomeListAdater mAdapter;
    private View footView;
    /**
     * Replaced by each response, so it holds only the latest page; the rows on screen build up
     * inside the adapter through setNewData and addData.
     */
    private List<StoreIncomeDetailBean> itemBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page number sent to the API; set back to 1 before every fresh load and incremented
     * only in the load-more listener.
     */
    private int page = 1;
    /**
     * True after any non-empty response, false after an empty or failing one; the load-more
     * listener checks it before requesting another page.
     */
    private boolean hasMore = false;

    /**
     * Selected month in display form; it is parsed back to a Date before each request and each
     * time the picker opens.
     */
    private String selMonth = "";

    @Override
    public int getPanelID() {
        // RetailActivity passes this same ID to PushView when it opens this screen.
        return 120;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail_detail);
        tvtime = findViewById(R.id.tvtime);
        mPtrClassicFrame = findViewById(R.id.ptr_classic_frame);
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.lltime).setOnClickListener(this);

        // The first request is sent from getBundle, before initView creates mAdapter and the
        // refresh handler that apiListener uses.
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        selMonth = intent.getStringExtra("month");
        tvtime.setText(selMonth);
        getData();
    }

    private void getData() {
        // Converts the display month into the yyyyMM key the API takes; the page size is always
        // "10".
        Date datetime = TimeUtil.StrToDate(selMonth, "yyyy年MM月");
        mApiService.getStoreIncomeDetail(Constants.getUserInfoBean().user_id, TimeUtil.DateToStr(datetime, "yyyyMM"), String.valueOf(page), "10", apiListener);
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getStoreIncomeDetail(List<StoreIncomeDetailBean> listData) {
            try {
                // Any non-empty result marks that more pages may follow and removes the
                // end-of-list footer; hasMore stays true until a request comes back empty.
                if (listData != null && listData.size() > 0 && RetaiDetaillActivity.this.getActivity() != null) {
                    itemBeans = listData;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    // Empty or null result: load-more is closed and the footer is shown, removed
                    // first so that only one instance is ever attached.
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Page 1 replaces the adapter contents, so a refresh or month change drops older
                // rows; any later page is appended.
                if (page == 1) {
                    if (hasMore && footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // On any exception the list is treated as finished, as for an empty result, but
                // the rows already in the adapter stay as they were.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every outcome: installs the empty view once, ends the load-more spinner
                // and closes the refresh header if it is open.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null) {
                    if (mPtrClassicFrame.isRefreshing()) {
                        mPtrClassicFrame.refreshComplete();
                    }
                }
            }
        }
    };

    private void initView() {
        // A refresh always restarts from page 1; checkCanDoRefresh lets the pull start only when
        // the RecyclerView cannot scroll further up.
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, (mRecyclerView != null ? mRecyclerView : content), header);
            }
        });
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);

        // With pull-to-refresh off, the refresh starts when the header is released past 1.2 times
        // its height, not while still pulling.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);

        // Every time scrolling settles with the first row fully visible, this listener starts a
        // refresh.
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置adapter
        mAdapter = new StoreIncomeListAdater(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With hasMore false the list is closed without a request; otherwise the next page
                // is fetched, so loading ends only after a page comes back empty.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                    return;
                }

                page++;
                getData();
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (linearLayoutManager != null) {
                    // Position 0 fully visible means the list is at its top; autoRefresh(true)
                    // then reloads page 1, so returning to the top refreshes.
                    int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (0 == firstItemPosition) {
                        if (null != mPtrClassicFrame) {
                            mPtrClassicFrame.autoRefresh(true);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored so back or the picker dialog does not fire twice.
        if (DoubleUtils.isFastDoubleClick())
            return;

        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.lltime:
                showDatePickerView();
                break;
        }
    }

    private void addEmptyView() {
        // The empty view is created once; tapping its title starts the same refresh as a
        // pull-down.
        if (mAdapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_view, null);
            View tvTitle = emptyView.findViewById(R.id.tv_empty_title);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(emptyView);
        }
    }

    private void addFooterView() {
        // The null check keeps a single footer; apiListener nulls footView after removing it so a
        // fresh one can be added later. Tapping it scrolls to the top, where the scroll listener
        // then refreshes.
        if (footView == null) {
            footView = LayoutInflater.from(this).inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    private void showDatePickerView() {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_change_date);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);

        Date datetime = TimeUtil.StrToDate(selMonth, "yyyy年MM月");
        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        int getYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1 to 12 month the picker uses.
        int getMonth = cal.get(Calendar.MONTH) + 1;

        final DatePickerView datePickerView = window.findViewById(R.id.datePickerView);
        datePickerView.setDate(getYear, getMonth);
        datePickerView.setCyclic(false);

        // An array so the anonymous listeners can update the choice; it starts at the current
        // selection, so OK without scrolling keeps the same month.
        final int[] selected = {getYear, getMonth};

        datePickerView.addOnSelectedChangingListener(new DatePickerView.OnSelectedChangedListener() {
            @Override
            public void OnSelectedChanged(int[] oldDate, int[] newDate) {
                selected[0] = newDate[0];
                selected[1] = newDate[1];
                Calendar cal = Calendar.getInstance();
                // Blocks later months of the current year: with Calendar.MONTH at 4 (the fifth
                // month), choosing month 7 gives 6 > 4, so the picker resets to month 5.
                if ((selected[0] == cal.get(Calendar.YEAR)) && (selected[1] - 1 > cal.get(Calendar.MONTH))) {
                    datePickerView.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
                }
            }
        });

        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        window.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                String year = String.valueOf(selected[0]);
                String month = String.valueOf(selected[1]);
                // The rebuilt string is not zero-padded, so month 3 becomes "3月"; getData parses
                // it with the same pattern. page goes back to 1 so the response replaces the list.
                selMonth = year + "年" + month + "月";
                tvtime.setText(selMonth);
                page = 1;
                getData();
            }
        });
    }
}
