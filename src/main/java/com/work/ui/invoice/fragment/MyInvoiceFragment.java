/*
 * Shows a paged, filterable list of the user's invoices and lets the user revoke one. The filter
 * state lives in fields: operation status, type, ticket status, keyword, begin and end date, and
 * page. Popups, the date picker, the search box, the time-range chips, pull-to-refresh and
 * load-more all change these fields and then call getData, which sends them to IDataApiService
 * with apiInvoiceListener as the callback. That listener replaces the adapter data when page is 1
 * and appends it otherwise, sets hasMore, manages the end footer and empty view, and ends any
 * running refresh. Views are bound in onCreateView; onActivityCreated then gets the input method
 * service and runs initView, which wires listeners and makes the first request, and onResume or
 * showing the fragment again reloads page 1.
 */
package com.work.ui.invoice.fragment;

import android.app.AlertDialog;
import android.content.Context;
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
import com.work.components.pop.InvoiceOperPopupWin;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseInvoiceResp;
import com.work.model.invoiceBean.InvoiceNoteBean;
import com.work.networkInvoice.IDataApiService;
import com.work.networkInvoice.IDataListener;
import com.work.ui.invoice.adapter.InvoiceNoteAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * Implements View.OnClickListener so that one onClick handles the filter bars, date fields,
 * time-range chips and clear-search icon registered in onCreateView.
 */
public class MyInvoiceFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    ImageView deleteContentImg;
    EditText searchInputEditxt;
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    TextView tv_zong;
    TextView tv_oper;
    TextView tv_type;
    TextView tv_status;
    TextView tv_begin_time;
    TextView tv_end_time;
    TextView tv_time1;
    TextView tv_time2;
    TextView tv_time3;
    TextView tv_time4;
    private LayoutInflater inflater;
    private int invoice_oper = 0;//0全部 1审核中 2已开具 3已快递 4已签收 5开票失败 6审核成功 7审核退回 8待提交
    private int invoice_type = 0;//0全部 1普通纸质发票 2增值税专票纸质发票 3普通机打电子发票 4增值税电子机打发票
    private int invoice_status= 0;//0全部 1正常 2作废 3红冲 4折扣 5草稿
    /**
     * Filter dates are kept as yyyy-MM-dd text, set by setTime and pickDate; getData sends
     * begin_time as is and end_time moved one day later.
     */
    private String begin_time;
    private String end_time;

    private InputMethodManager imm = null;
    /**
     * Holds only the rows of the most recent response, since it is reassigned in each callback;
     * the adapter receives them through setNewData or addData.
     */
    private List<InvoiceNoteBean> itemBeans = new ArrayList<>();
    /**
     * Footer shown once no more rows are expected; it stays null while absent, which addFooterView
     * checks before inflating another.
     */
    private View footView;
    /**
     * Page number starting at 1 and sent with each request; every filter change resets it to 1 so
     * the callback replaces rows rather than appending them.
     */
    private int page = 1;
    /**
     * Set true whenever a response has at least one row and false when it is empty or fails;
     * load-more reads it to choose between requesting the next page and ending.
     */
    private boolean hasMore = false;
    /**
     * Keyword last submitted, empty for none; only the search action and the clear icon change it,
     * not typing.
     */
    private String keyword = "";
    private InvoiceNoteAdater mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set once views are bound in onCreateView, so onHiddenChanged does not reload before the
     * views exist.
     */
    private boolean onCreate = false;


    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static MyInvoiceFragment newInstance() {
        Bundle args = new Bundle();

        MyInvoiceFragment fragment = new MyInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        // Detaches rootView from its parent and drops it, so the next onCreateView inflates a
        // fresh layout; if the view has no parent, the resulting exception is caught and ignored.
        super.onDestroyView();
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
        // Showing a hidden fragment does not call onResume by itself, so it is called here to
        // reload page 1; the onCreate flag skips this until views exist.
        super.onHiddenChanged(hidden);
        if (!hidden && onCreate) {
            onResume();
        }
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard before the fragment leaves the foreground.
        hindInput();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // imm must be set before hindInput can act, and initView needs the views bound in
        // onCreateView, which runs before this method.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses rootView when it still exists; onDestroyView clears it, so a detached fragment
        // inflates a new layout here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_invoice, container, false);
        }
        this.inflater = inflater;

        // Views are looked up on every call so the fields always point into the current rootView.
        searchInputEditxt = (EditText) rootView.findViewById(R.id.searchInputEditxt);
        deleteContentImg = (ImageView) rootView.findViewById(R.id.deleteContentImg);

        tv_oper = (TextView) rootView.findViewById(R.id.tv_oper);
        tv_type = (TextView) rootView.findViewById(R.id.tv_type);
        tv_status = (TextView) rootView.findViewById(R.id.tv_status);
        tv_begin_time = (TextView) rootView.findViewById(R.id.tv_begin_time);
        tv_end_time = (TextView) rootView.findViewById(R.id.tv_end_time);
        tv_time1 = (TextView) rootView.findViewById(R.id.tv_time1);
        tv_time2 = (TextView) rootView.findViewById(R.id.tv_time2);
        tv_time3 = (TextView) rootView.findViewById(R.id.tv_time3);
        tv_time4 = (TextView) rootView.findViewById(R.id.tv_time4);
        tv_zong = (TextView) rootView.findViewById(R.id.tv_zong);
        mPtrClassicFrame = (CommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // Each clickable area routes to this fragment's onClick, which ignores taps that come too
        // quickly.
        rootView.findViewById(R.id.deleteContentImg).setOnClickListener(this);
        rootView.findViewById(R.id.ll_oper).setOnClickListener(this);
        rootView.findViewById(R.id.ll_type).setOnClickListener(this);
        rootView.findViewById(R.id.ll_status).setOnClickListener(this);
        rootView.findViewById(R.id.ll_begin_time).setOnClickListener(this);
        rootView.findViewById(R.id.ll_end_time).setOnClickListener(this);
        rootView.findViewById(R.id.tv_time1).setOnClickListener(this);
        rootView.findViewById(R.id.tv_time2).setOnClickListener(this);
        rootView.findViewById(R.id.tv_time3).setOnClickListener(this);
        rootView.findViewById(R.id.tv_time4).setOnClickListener(this);
        onCreate = true;

        return rootView;
    }

    /**
     * Builds the labels in the same order as the invoice_oper codes, so a label's index is its
     * code: the popup receives the current label through items.get(invoice_oper), and the chosen
     * text maps back to a code with indexOf. A choice reloads from page 1.
     */
    private void OperWin(){
        final List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("审核中");
        items.add("已开具");
        items.add("已快递");
        items.add("已签收");
        items.add("开票失败");
        items.add("审核成功");
        items.add("审核退回");
        items.add("待提交");

        InvoiceOperPopupWin w = new InvoiceOperPopupWin(getActivity(), items.get(invoice_oper), items, new InvoiceOperPopupWin.IInvoiceOperLstener() {
            @Override
            public void onClick(String text) {
                invoice_oper = items.indexOf(text);
                tv_oper.setText(text);
                page = 1;
                getData();
            }
        });
        w.showPopupWindow(tv_oper);
    }
    /**
     * Uses the same index-as-code pattern as OperWin for invoice_status, with six labels indexed 0
     * to 5.
     */
    private void StatusWin(){
        final List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("正常票");
        items.add("作废票");
        items.add("红冲票");
        items.add("折扣票");
        items.add("草稿");

        InvoiceOperPopupWin w = new InvoiceOperPopupWin(getActivity(), items.get(invoice_status), items, new InvoiceOperPopupWin.IInvoiceOperLstener() {
            @Override
            public void onClick(String text) {
                invoice_status = items.indexOf(text);
                tv_status.setText(text);
                page = 1;
                getData();
            }
        });
        w.showPopupWindow(tv_oper);
    }
    /**
     * Uses the same index-as-code pattern for invoice_type; choosing the label at index 2, for
     * example, sets invoice_type to 2 and reloads from page 1.
     */
    private void TypeWin(){
        final List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("普纸");
        items.add("专纸");
        items.add("普电");
        items.add("专电");

        InvoiceOperPopupWin w = new InvoiceOperPopupWin(getActivity(), items.get(invoice_type), items, new InvoiceOperPopupWin.IInvoiceOperLstener() {
            @Override
            public void onClick(String text) {
                invoice_type = items.indexOf(text);
                tv_type.setText(text);
                page = 1;
                getData();
            }
        });
        w.showPopupWindow(tv_oper);
    }

    private void initView() {
        // Sets the default one-year range, which also makes the first request, before the search,
        // refresh, scroll, load-more and item listeners are wired.
        setTime(1);
        searchInputEditxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon tracks whether the box holds non-blank text; typing alone never
                // starts a search.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    deleteContentImg.setVisibility(View.VISIBLE);
                } else {
                    deleteContentImg.setVisibility(View.GONE);
                }
            }
        });

        searchInputEditxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: /*处理搜索框数据*/
                        hindInput();
                        String search = searchInputEditxt.getText().toString().trim();
                        // An empty search clears a previous keyword and reloads. The case then
                        // falls through to return false, so the editor action is not consumed.
                        if (!TextUtils.isEmpty(search)) {
                            keyword = search;
                            page = 1;
                            getData();
                        } else if (!TextUtils.isEmpty(keyword)) {
                            keyword = "";
                            page = 1;
                            getData();
                        }
                    default:
                        return false;
                }
            }
        });

        // Pull-to-refresh reloads from page 1; checkCanDoRefresh lets a pull start only when the
        // RecyclerView is scrolled to its top.
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }
        });
        // Header tuning covers pull resistance, the pull distance relative to header height needed
        // to refresh, and close durations in milliseconds; with setPullToRefresh(false) the
        // refresh starts on release rather than as soon as the threshold is crossed.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);

        // The scroll listener starts an automatic refresh whenever scrolling stops at the top; see
        // onScrollListener.
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given itemBeans when it is created; later responses reach it through
        // setNewData or addData.
        mAdapter = new InvoiceNoteAdater(getContext(), itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hasMore is true after any non-empty response, so one more page is requested; an
                // empty page then sets hasMore to false and ends loading.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page += 1;
                    getData();
                }
            }
        }, mRecyclerView);
        //Item事件
        mAdapter.setListener(new InvoiceNoteAdater.IInvoiceNoteAdapterLstener() {
            @Override
            public void onDeleClick(final InvoiceNoteBean item) {
                // Ignores a second tap that comes too quickly, so one tap opens one dialog.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                DeleDialog deleDialog = new DeleDialog(context, "提示信息", "您确定要撤销这个发票吗？", new DeleDialog.IDeleDialogListener() {
                    @Override
                    public void onDeleClick() {
                         // The IDataApiService reply reaches apiInvoiceListener.invoiceDele, which
                         // reloads on success; mApiService.delInvoice is also called with the same
                         // id, flag "1" and no callback.
                         IDataApiService.getInstance().invoiceDele(Constants.userInfoBean.bill_user_id,item.invoice_biz_id,apiInvoiceListener);
                        mApiService.delInvoice(item.invoice_biz_id,"1",null);
                    }

                    @Override
                    public void onCloseClick() {

                    }
                });
                // The dialog can only be closed through its own buttons.
                deleDialog.setCancelable(false);
                deleDialog.setCanceledOnTouchOutside(false);
                deleDialog.show();
            }

            @Override
            public void onItemClick(InvoiceNoteBean item) {

            }

        });
    }

    /**
     * Sets a range ending today: type 1 goes back one year, 2 six months, 3 three months and 4 one
     * month, while any other value keeps the current dates. It always ends with getData.
     * Calendar.add adjusts an invalid day, so going back one month from the 31st lands on the last
     * day of the shorter month.
     */
    private void setTime(int type) {
        if (type == 1) {
            Calendar calendar = Calendar.getInstance();
            end_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            calendar.add(Calendar.YEAR, -1);
            begin_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        } else if (type == 2) {
            Calendar calendar = Calendar.getInstance();
            end_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            calendar.add(Calendar.MONTH, -6);
            begin_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        } else if (type == 3) {
            Calendar calendar = Calendar.getInstance();
            end_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            calendar.add(Calendar.MONTH, -3);
            begin_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        } else if (type == 4) {
            Calendar calendar = Calendar.getInstance();
            end_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            calendar.add(Calendar.MONTH, -1);
            begin_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        }
        getData();
    }

    private void getData(){
        // Sends the current filters with the end date moved one day later; for example, the last
        // day of a month becomes the first day of the next. If end_time cannot be parsed, it is
        // sent unchanged.
        String searchEndTime=end_time;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(end_time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            calendar.add(calendar.DATE, 1);
            searchEndTime=sdf.format(calendar.getTime());
        }catch (Exception e){
        }
        // Results arrive in apiInvoiceListener.invoiceNote.
        IDataApiService.getInstance().invoiceNote(Constants.userInfoBean.bill_user_id,page,100,invoice_oper,invoice_type,keyword,begin_time,searchEndTime,invoice_status,"",apiInvoiceListener);
    }

    /**
     * When scrolling settles with the first row fully visible, this triggers an automatic
     * pull-to-refresh, which runs onRefreshBegin and reloads page 1.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager != null) {
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItemPosition == 0 && mPtrClassicFrame != null) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            }
        }
    };
    /**
     * 隐藏键盘
     */
    public void hindInput() {
        // imm is null until onActivityCreated, so calls made before then do nothing; both hide
        // calls use the search box's window token.
        if (imm != null) {
            imm.hideSoftInputFromInputMethod(searchInputEditxt.getWindowToken(), 0 );
            imm.hideSoftInputFromWindow(searchInputEditxt.getWindowToken(), 0); //隐藏键盘
        }
    }

    //时间控件
    private void pickDate(final int type) {
        // The dialog is shown first, and its window then gets the custom layout, a transparent
        // background and bottom gravity.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_change_date);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);

        Date date;
        // Type 0 edits begin_time and any other value edits end_time; the stored yyyy-MM-dd text
        // is parsed to preset the picker.
        if (type == 0) {
            date = TimeUtil.StrToDate(begin_time);
        } else {
            date = TimeUtil.StrToDate(end_time);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0 while the picker and the stored text use 1 to 12, hence the
        // +1 here and the -1 in the check below.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        final DatePickerView datePicker = (DatePickerView) window.findViewById(R.id.datePickerView);
        datePicker.setDate(year, month, day);
        datePicker.setCyclic(false);
        // An array lets the anonymous listeners update the choice; it starts at the preset date.
        final int[] selected = {year, month, day};// 获得当前选中的年月日
        datePicker.addOnSelectedChangingListener(new DatePickerView.OnSelectedChangedListener() {

            @Override
            public void OnSelectedChanged(int[] oldValue, int[] newValue) {
                selected[0] = newValue[0];
                selected[1] = newValue[1];
                selected[2] = newValue[2];
                Calendar c = Calendar.getInstance();
                // If the chosen year is the current one and the month is later than the current
                // month, the picker is reset to the current month, keeping the day that was preset
                // when the dialog opened.
                if (selected[0] == c.get(Calendar.YEAR) && (selected[1] - 1) > c.get(Calendar.MONTH)) {
                    datePicker.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, day);
                }
            }
        });
        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String year = String.valueOf(selected[0]);
                String month = String.valueOf(selected[1]);
                // Pads month and day to two digits, so 3 and 9 become "03" and "09" and the text
                // matches the yyyy-MM-dd pattern that getData parses.
                if (selected[1] < 10) {
                    month = "0" + month;
                }
                String day = String.valueOf(selected[2]);
                if (selected[2] < 10) {
                    day = "0" + day;
                }
                if (type == 0) {
                    begin_time = year + "-" + month + "-" + day;
                } else {
                    end_time = year+ "-" + month + "-" + day;
                }
                // Both labels are refreshed, and the list reloads from page 1 with the new range.
                tv_begin_time.setText(begin_time);
                tv_end_time.setText(end_time);
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads page 1 each time the fragment resumes; onHiddenChanged also calls this when the
        // fragment is shown again.
        super.onResume();
        page = 1;
        getData();
    }

    @Override
    public void onClick(View view) {
        // Taps that come within the DoubleUtils interval of the previous one are ignored.
        if (DoubleUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            // The tapped chip gets the shape_bg_grad37 background and the other three get
            // shape_bg_grad38; setTime then applies the matching range and reloads.
            case R.id.tv_time1:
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
            case R.id.ll_oper:
                OperWin();
                break;
            case R.id.ll_type:
                TypeWin();
                break;
            case R.id.ll_status:
                StatusWin();
                break;
            // pickDate(0) edits the begin date and pickDate(1) edits the end date.
            case R.id.ll_begin_time:
                pickDate(0);
                break;
            case R.id.ll_end_time:
                pickDate(1);
                break;
            case R.id.deleteContentImg:
                // Clearing the box hides the icon through the TextWatcher; a reload happens only
                // if a keyword was in effect.
                searchInputEditxt.setText("");
                searchInputEditxt.requestFocus();
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = "";
                    page = 1;
                    getData();
                }
                break;
        }
    }

    /**
     * Receives the replies to getData and to revoke requests; every path through invoiceNote
     * leaves loading and refreshing finished.
     */
    private IDataListener apiInvoiceListener = new IDataListener() {
        @Override
        public void invoiceNote(int totalCount, final List<InvoiceNoteBean> itemList) {
            try {
                // A total of -1 is shown as 0.
                if (totalCount != -1) {
                    tv_zong.setText("总数:"+totalCount);
                } else {
                    tv_zong.setText("总数:"+0);
                }
                List<InvoiceNoteBean> list = new ArrayList<>();
                if (itemList != null) {
                    list = itemList;
                }
                // A non-empty page keeps hasMore true and removes any end footer; when getActivity
                // is null, even a non-empty list takes the empty branch.
                if (list.size() > 0 && getActivity() != null) {
                    itemBeans = list;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {//没有更多
                    // An empty or missing list ends load-more; the old footer is removed and
                    // footView cleared so that addFooterView inflates and adds a new one.
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Page 1 replaces the adapter's data and later pages append to it, so filter
                // changes that reset page to 1 discard the old rows.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                // Collects the invoice_biz_id of rows whose invoice_oper is "7" or "5" into a
                // comma list, so ids a and b give "a,b"; rows with an empty id are skipped, and
                // any ids found go together to mApiService.delInvoice with flag "1".
                String ids="";
                for (InvoiceNoteBean invoiceNoteBean:list){
                    if ("7".equals(invoiceNoteBean.invoice_oper)||"5".equals(invoiceNoteBean.invoice_oper)){
                        if (!TextUtils.isEmpty(invoiceNoteBean.invoice_biz_id)){
                            if (!TextUtils.isEmpty(ids)) {
                                ids += "," + invoiceNoteBean.invoice_biz_id;
                            }else {
                                ids = invoiceNoteBean.invoice_biz_id;
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(ids)) {
                    mApiService.delInvoice(ids, "1", null);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception while applying the response is handled like an empty page.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every outcome: it makes sure the empty view exists, ends the load-more
                // spinner and closes a running pull-to-refresh.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }

        @Override
        public void invoiceEdit(BaseInvoiceResp response) {
            if(response!=null&&"0".equals(response.getError_code())){
                ToastUtil.toast("撤销成功");
                page = 1;
                getData();
            }else{
                ToastUtil.toast("撤销失败");
            }
        }

        @Override
        public void invoiceDele(BaseInvoiceResp response) {
            if(response!=null&&"0".equals(response.getError_code())){
                ToastUtil.toast("撤销成功");
                page = 1;
                getData();
            }else{
                ToastUtil.toast("撤销失败");
            }
        }

    };

    /**
     * Installed once per adapter; tapping its title starts a pull-to-refresh, which reloads page
     * 1.
     */
    private void addEmptyView() {
        if (mAdapter.getEmptyView() == null) {
            View emptyLayout = inflater.inflate(R.layout.empty_search_view, null);
            emptyLayout.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(emptyLayout);
        }
    }

    /**
     * Adds at most one footer at a time, since footView stays non-null until a response or an
     * error removes it; tapping the footer scrolls back to the first row.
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
}
