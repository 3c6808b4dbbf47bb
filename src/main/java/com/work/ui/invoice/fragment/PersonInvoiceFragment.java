/*
 * Shows the signed-in user's personal invoices for a date range and an optional keyword, and lets
 * the user revoke an invoice. The layout is inflated in onCreateView and wired in
 * onActivityCreated through initView. A preset range chip, the date pickers, the search action,
 * pull-to-refresh, load-more and a successful revoke all change the shared page, keyword,
 * begin_time and end_time fields and then call getData. getData sends one list request, and
 * apiListener puts the result into the adapter, shows the total, and manages the footer, the empty
 * view and the refresh header. Returning to the fragment or scrolling back to the top also reloads
 * the first page.
 */
package com.work.ui.invoice.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.components.DeleDialog;
import com.work.components.datePicker.DatePickerView;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.PersonInvoiceBean;
import com.work.network.IDataListener;
import com.work.ui.invoice.adapter.InvoiceNotePersonAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class PersonInvoiceFragment extends BaseFragment implements View.OnClickListener {
    EditText                searchInputEditxt;                  // 搜索输入框
    ImageView               deleteContentImg;                   // 清除输入框按钮
    CommonPtrFrameLayout mPtrClassicFrame;                   // 刷新控件
    RecyclerView            mRecyclerView;                      // 列表
    /**
     * Shows the total from the last list response as "总数:" followed by the number, or 0 when the
     * server reports -1.
     */
    TextView                tv_zong;
    /**
     * These four views are the preset range chips: 1 year, 6 months, 3 months and 1 month. The
     * selected chip gets the shape_bg_grad37 background and the other three get shape_bg_grad38.
     */
    TextView                tv_time1;
    TextView                tv_time2;
    TextView                tv_time3;
    TextView                tv_time4;
    /**
     * These two labels always mirror begin_time and end_time, and setTime and the date picker
     * update them together.
     */
    TextView                tv_begin_time;
    TextView                tv_end_time;

    private View rootView;
    /**
     * Set in onCreateView and never cleared, so onHiddenChanged does not reload before the views
     * have been bound.
     */
    private boolean onCreate = false;

    private InputMethodManager imm = null;                                      // 输入法
    /**
     * Holds the most recent page returned by the server rather than the whole list. The listener
     * replaces it with each response before handing it to the adapter.
     */
    private List<PersonInvoiceBean> itemBeans = new ArrayList<>();                      // 数据
    private InvoiceNotePersonAdater mAdapter;
    /**
     * Holds the "end of list" footer. Null means no footer is attached, which lets addFooterView
     * and the listener avoid adding a second one.
     */
    private View                      footView;
    /**
     * 1-based page number sent to the server. Every full reload sets it back to 1, and load-more
     * increases it by one.
     */
    private int                       page                      = 1;
    /**
     * True after any non-empty page, so load-more keeps asking for the next page until a page
     * comes back empty.
     */
    private boolean                   hasMore                   = false;
    /**
     * Trimmed search text that is sent with each request. It only changes when the search IME
     * action fires, not while the user is typing.
     */
    private String keyword    = "";
    /**
     * Both range bounds use the yyyy-MM-dd format. They stay null until initView calls setTime(1).
     */
    private String begin_time;
    private String end_time;

    private LayoutInflater       inflater;
    private LinearLayoutManager  linearLayoutManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static PersonInvoiceFragment newInstance() {
        Bundle args = new Bundle();
        PersonInvoiceFragment fragment = new PersonInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The input method manager must be set before hindInput can do anything, because that
        // method skips its work while imm is null.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // initView uses views bound in onCreateView, so it runs here, after the view exists, and
        // it starts the first load through setTime(1).
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When a hidden fragment is shown again, it reloads from page 1 by calling onResume, but
        // only once the views exist.
        if (!hidden) {
            if (onCreate){
                onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume discards any deeper pages and reloads the first page with the current range
        // and keyword.
        page = 1;
        getData();
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard so it does not stay open after the fragment leaves the screen.
        hindInput();
        super.onPause();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its parent and swallows any failure, such as a missing
        // parent. Clearing rootView afterwards makes the next onCreateView inflate a fresh layout.
        try {
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only when no root is cached. Either way, the views are looked up
        // again below from whatever root is in use.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_person_invoice, container, false);
        }

        this.inflater = inflater;
        searchInputEditxt = (EditText) rootView.findViewById(R.id.searchInputEditxt);
        deleteContentImg =(ImageView) rootView.findViewById(R.id.deleteContentImg);
        tv_zong = (TextView) rootView.findViewById(R.id.tv_zong);
        tv_time1 = (TextView) rootView.findViewById(R.id.tv_time1);
        tv_time2 = (TextView) rootView.findViewById(R.id.tv_time2);
        tv_time3 = (TextView) rootView.findViewById(R.id.tv_time3);
        tv_time4 = (TextView) rootView.findViewById(R.id.tv_time4);
        tv_begin_time = (TextView) rootView.findViewById(R.id.tv_begin_time);
        tv_end_time = (TextView) rootView.findViewById(R.id.tv_end_time);
        mPtrClassicFrame = (CommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        rootView.findViewById(R.id.deleteContentImg).setOnClickListener(this);
        rootView.findViewById(R.id.ll_begin_time).setOnClickListener(this);
        rootView.findViewById(R.id.ll_end_time).setOnClickListener(this);
        rootView.findViewById(R.id.tv_time1).setOnClickListener(this);
        rootView.findViewById(R.id.tv_time2).setOnClickListener(this);
        rootView.findViewById(R.id.tv_time3).setOnClickListener(this);
        rootView.findViewById(R.id.tv_time4).setOnClickListener(this);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Taps that come too quickly one after another are dropped, so the same picker or reload
        // is not opened or started twice.
        if (DoubleUtils.isFastDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.ll_begin_time:
                pickDate(0);
                break;
            case R.id.ll_end_time:
                pickDate(1);
                break;
            // Clearing the box hides the clear button through the TextWatcher, but keyword keeps
            // its value and nothing reloads until the search action fires.
            case R.id.deleteContentImg:                   // 清除搜索输入框内容
                searchInputEditxt.setText("");
                searchInputEditxt.requestFocus();
                break;
            case R.id.tv_time1:
                // Each chip case highlights itself, resets the other three, and then calls setTime
                // with the chip's number, which also fetches data.
                tv_time1.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad37));
                tv_time2.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                tv_time3.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                tv_time4.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                setTime(1);
                break;
            case R.id.tv_time2:
                tv_time1.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                tv_time2.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad37));
                tv_time3.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                tv_time4.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                setTime(2);
                break;
            case R.id.tv_time3:
                tv_time1.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                tv_time2.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                tv_time3.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad37));
                tv_time4.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                setTime(3);
                break;
            case R.id.tv_time4:
                tv_time1.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                tv_time2.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                tv_time3.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad38));
                tv_time4.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad37));
                setTime(4);
                break;
        }
    }

    /**
     * Opens a bottom dialog with a date picker. Type 0 edits begin_time and any other value edits
     * end_time, and confirming the choice reloads page 1.
     */
    private void pickDate(final int type) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_change_date);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);

        // The picker starts on the bound being edited, which is parsed from its yyyy-MM-dd text.
        Date date = TimeUtil.StrToDate(type == 0 ? begin_time : end_time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to get the 1–12 month the picker and the
        // final string use.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerView datePickerView = (DatePickerView) window.findViewById(R.id.datePickerView);
        datePickerView.setDate(currentYear, currentMonth, currentDay);
        datePickerView.setCyclic(false);
        // The array stores the latest selection so the anonymous listeners can both change it and
        // read it. It starts at the date that was shown first.
        final int[] ymd = new int[]{currentYear, currentMonth, currentDay};

        datePickerView
                .addOnSelectedChangingListener(new DatePickerView.OnSelectedChangedListener() {

                    @Override
                    public void OnSelectedChanged(int[] old, int[] now) {
                        ymd[0] = now[0];
                        ymd[1] = now[1];
                        ymd[2] = now[2];

                        Calendar calendar = Calendar.getInstance();
                        int nowYear = calendar.get(Calendar.YEAR);
                        int nowMonth = calendar.get(Calendar.MONTH) + 1;

                        // Keeps the picker from going past the current month of the current year.
                        // For example, choosing month 9 while the current month is 6 of the same
                        // year resets the picker to month 6, using the day first shown.
                        if (ymd[0] == nowYear && ymd[1] > nowMonth) {
                            datePickerView.setDate(nowYear, nowMonth, currentDay);
                        }
                    }

                });

        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // Month and day are padded with a leading zero to match yyyy-MM-dd. For example,
                // month 3 becomes "03" and day 5 becomes "05".
                String year = String.valueOf(ymd[0]);
                String month = String.valueOf(ymd[1]);
                if (ymd[1] < 10)
                    month = "0" + month;
                String day = String.valueOf(ymd[2]);
                if (ymd[2] < 10)
                    day = "0" + day;

                if (type == 0) {
                    begin_time = year + "-" + month + "-" + day;
                } else {
                    end_time = year + "-" + month + "-" + day;
                }
                // Both labels are refreshed, even though only one bound changed, so the labels
                // always match the fields.
                tv_begin_time.setText(begin_time);
                tv_end_time.setText(end_time);
                page = 1;
                getData();
            }
        });
    }

    private void initView() {
        setTime(1);
        // The clear button is shown only when the text still contains something after trimming.
        searchInputEditxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    deleteContentImg.setVisibility(View.VISIBLE);
                } else {
                    deleteContentImg.setVisibility(View.GONE);
                }
            }
        });
        searchInputEditxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A blank query clears a previous keyword and reloads; with no keyword it does
                // nothing. Returning false lets the IME carry on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hindInput();
                    String content = searchInputEditxt.getText().toString().trim();
                    if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(keyword)) {
                        keyword = content;
                        page = 1;
                        getData();
                    }
                }
                return false;
            }
        });
        // 设置刷新
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout mPtrClassicFrame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout mPtrClassicFrame, View arg1, View arg2) {
                // Pulling down is allowed only when the RecyclerView, or the library's content
                // view if the list is null, is already scrolled to its top.
                return checkContentCanBePulledDown(mPtrClassicFrame, mRecyclerView != null ? mRecyclerView : arg1, arg2);
            }
        });

        // The resistance and header ratio set how far the user must drag before a refresh starts,
        // and the two durations set how long the header takes to close.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the library starts the refresh when the finger is released
        // past the threshold, not while the user is still pulling.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);


        // The scroll listener reads linearLayoutManager, which is created on the next line.
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the shared itemBeans list, but each response later replaces what
        // it shows through setNewData or addData.
        mAdapter = new InvoiceNotePersonAdater(getContext(),itemBeans);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the last response was empty, load-more is closed and the end footer is
                // shown. Otherwise it asks for the next page, and the listener appends that page
                // because page is no longer 1.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    getData();
                }
            }
        }, mRecyclerView);

        mAdapter.setListener(new InvoiceNotePersonAdater.IInvoiceNoteAdapterLstener() {
            @Override
            public void onItemClick(PersonInvoiceBean item) {

            }

            @Override
            public void onDeleClick(final PersonInvoiceBean item) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Revoking happens only after the user confirms in a dialog. Closing the dialog
                // does nothing.
                DeleDialog dialog = new DeleDialog(context, "提示信息", "您确定要撤销这个发票吗？", new DeleDialog.IDeleDialogListener() {
                    @Override
                    public void onCloseClick() {

                    }

                    @Override
                    public void onDeleClick() {
                        // The result comes back through apiListener.delInvoice, which reloads page
                        // 1 only when the server reports success.
                        mApiService.delInvoice(item.invoice_id, "2",apiListener);
                    }
                });
                // The user must pick one of the two buttons, because the dialog cannot be
                // dismissed with back or by tapping outside it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }


    /**
     * Sets the range so it ends today and starts 1 year, 6 months, 3 months or 1 month earlier,
     * for types 1 to 4, and then fetches data. Any other type keeps the current range but still
     * fetches, and page is left as it is rather than reset.
     */
    private void setTime(int type){
        if(type==1) {
            //最近1年
            Calendar m = Calendar.getInstance();
            end_time = TimeUtil.DateToStr(m.getTime(), "yyyy-MM-dd");
            // Calendar.add adjusts the day to fit the target month, so going back 1 month from day
            // 31 lands on that month's last valid day.
            m.add(Calendar.YEAR, -1);
            begin_time = TimeUtil.DateToStr(m.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        }else if(type==2) {
            //最近半年
            Calendar m = Calendar.getInstance();
            end_time = TimeUtil.DateToStr(m.getTime(), "yyyy-MM-dd");
            m.add(Calendar.MONTH, -6);
            begin_time = TimeUtil.DateToStr(m.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        }else if(type==3) {
            //最近三个月
            Calendar m = Calendar.getInstance();
            end_time = TimeUtil.DateToStr(m.getTime(), "yyyy-MM-dd");
            m.add(Calendar.MONTH, -3);
            begin_time = TimeUtil.DateToStr(m.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        }else if(type==4) {
            //最近一个月
            Calendar m = Calendar.getInstance();
            end_time = TimeUtil.DateToStr(m.getTime(), "yyyy-MM-dd");
            m.add(Calendar.MONTH, -1);
            begin_time = TimeUtil.DateToStr(m.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        }
        getData();
    }

    /**
     * When scrolling stops with the first item fully visible, it starts an automatic refresh,
     * which reloads page 1 through onRefreshBegin.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 滑动停止且列表回到顶部时自动刷新
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = linearLayoutManager;
                if (layoutManager!=null){
                    int firstCompletelyVisibleItemPosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstCompletelyVisibleItemPosition == 0) {
                        if(mPtrClassicFrame!=null){
                            mPtrClassicFrame.autoRefresh(true);
                        }
                    }
                }
            }
        }
    };
    /**
     * Calls both hide methods with the search box's window token. It does nothing until
     * onActivityCreated has set imm.
     */
    public void hindInput() {
        if (imm != null) {
            imm.hideSoftInputFromInputMethod(searchInputEditxt.getWindowToken(), 0); //强制隐藏键盘
            imm.hideSoftInputFromWindow(searchInputEditxt.getWindowToken() , 0); //强制隐藏键盘
        }
    }


    /**
     * Builds the request from the shared fields: the user id, the range as "begin,end", an empty
     * argument, the keyword, the page as text and a page size of "100". The response arrives in
     * apiListener.getPersonInvoiceList.
     */
    private void getData() {
        String endTimeTemp=end_time;
        try {
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
            Date date= format.parse(endTimeTemp);
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(date);
            // The end bound sent to the server is the day after end_time. For example, if end_time
            // is the last day of a month, the first day of the next month is sent.
            calendar.add(Calendar.DATE,1);
            endTimeTemp=format.format(calendar.getTime());
        }catch (Exception e){
        }
        mApiService.getPersonInvoiceList(Constants.userInfoBean.user_id,begin_time+","+endTimeTemp,"",keyword,page+"","100",apiListener);
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getPersonInvoiceList(List<PersonInvoiceBean> list,int total) {
            try {
                // A total of -1 is shown as 0, and any other total is shown exactly as received.
                if(total!=-1){
                    tv_zong.setText("总数:"+total);
                }else{
                    tv_zong.setText("总数:"+0);
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                // A non-empty page counts only while the fragment is attached to an activity.
                // Otherwise the response is handled the same way as an empty page.
                if (list.size() > 0&&getActivity()!=null) {
                    itemBeans = list;
                    hasMore = true;
                    // Once a page has data, the end-of-list footer is removed so load-more can
                    // show its own view again.
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    // An empty page ends paging. The old footer is removed before addFooterView
                    // adds a new one, so only one footer is ever attached.
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Page 1 replaces the whole list, and any later page is added after the rows
                // already shown.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e){
                // Any failure while handling the response ends paging and shows the footer, but
                // leaves the rows already shown unchanged.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            }finally {
                // These steps run on every response, including failures: the empty view is
                // installed once, the load-more spinner is reset, and the refresh header is closed
                // if it is still showing.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }

        @Override
        public void delInvoice(BaseResp baseResp) {
            // A status of "0" means the revoke succeeded, and the list then reloads from page 1. A
            // null response or any other status only shows the failure toast.
            if(baseResp!=null&&"0".equals(baseResp.getStatus())){
                page=1;
                getData();
                ToastUtil.toast("撤销成功");
            }else{
                ToastUtil.toast("撤销失败");
            }
        }
    };

    /**
     * 设置没有数据面板
     */
    private void addEmptyView() {
        // The empty view is created only once. Tapping its title starts the same automatic refresh
        // that scrolling to the top does.
        if (mAdapter.getEmptyView() == null) {
            View view = inflater.inflate(R.layout.empty_search_view, null);
            view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(view);
        }
    }

    /**
     * 设置底部数据
     */
    private void addFooterView() {
        // The footer is inflated and added only when none is attached. Tapping it scrolls to the
        // top, and once scrolling stops there the scroll listener triggers a refresh.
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
}
