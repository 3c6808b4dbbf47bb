/*
 * Shows a searchable, date-filtered, paged list of invoice records fetched through mApiService,
 * with pull-to-refresh, load-more and a per-row revoke action. The shared fields begin_time,
 * end_time, keyword and page form the query. The preset buttons, date picker, search action,
 * refresh, resume and a successful revoke each reset or advance page and then call getData.
 * getData sends the request to apiListener, whose list callback replaces or appends adapter rows
 * depending on page, updates hasMore and the end footer, and closes the refresh header. initView
 * needs the views that onCreateView looks up.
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

public class DifferenceInvoiceFragment extends BaseFragment implements View.OnClickListener {
    TextView tv_begin_time;
    TextView tv_end_time;
    ImageView deleteContentImg;
    /**
     * Set once onCreateView has bound the views; onHiddenChanged only treats a show as a resume
     * after that, so a hide/show before the view exists makes no request.
     */
    private boolean onCreate = false;
    TextView tv_zong;
    TextView tv_time1;
    TextView tv_time2;
    TextView tv_time3;
    TextView tv_time4;
    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    private InputMethodManager imm = null;
    /**
     * Holds only the batch from the latest response, not the whole list; the adapter keeps the
     * displayed rows through setNewData and addData.
     */
    private List<PersonInvoiceBean> itemBeans = new ArrayList<>();
    private InvoiceNotePersonAdater mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private View rootView;
    private LayoutInflater inflater;
    EditText searchInputEditxt;
    /**
     * Both dates are yyyy-MM-dd strings shown in tv_begin_time and tv_end_time; setTime(1) in
     * initView fills them before any request.
     */
    private String begin_time;
    private String end_time;
    /**
     * 1-based page number sent with each request; page 1 makes the list callback replace the rows,
     * and higher pages append to them.
     */
    private int page = 1;
    /**
     * At most one footer exists: addFooterView inflates only while this is null, and the callback
     * removes and nulls it before adding it again.
     */
    private View footView;
    /**
     * Set true by any non-empty response and false by an empty or failed one; it decides whether a
     * load-more request fetches the next page or just shows the end footer.
     */
    private boolean hasMore = false;
    /**
     * Last submitted search text, with empty meaning no filter; it changes only on the search
     * action or the clear button, not while typing.
     */
    private String keyword = "";

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            // When scrolling comes to rest with item 0 fully visible, this starts the
            // pull-to-refresh, whose handler reloads page 1.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int firstItemPosition;
                if (null != linearLayoutManager) {
                    // findFirstCompletelyVisibleItemPosition returns -1 when no item is completely
                    // visible, so only a fully shown first row triggers the refresh.
                    firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (0 == firstItemPosition) {
                        if (null != mPtrClassicFrame) {
                            mPtrClassicFrame.autoRefresh(true);
                        }
                    }
                }
            }
        }
    };

    public static DifferenceInvoiceFragment newInstance() {
        // The arguments bundle stays empty; nothing in this fragment reads it.
        Bundle args = new Bundle();
        DifferenceInvoiceFragment fragment = new DifferenceInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        // Each resume reloads page 1 with the current range and keyword, so rows from later pages
        // are replaced. onHiddenChanged also calls this directly.
        super.onResume();
        //加载数据
        page=1;
        getData();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // imm is stored for hindInput; initView then wires listeners on the fields that
        // onCreateView assigned.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    private void initView() {
        // Fills the default one-year range and issues the first request.
        setTime(1);
        searchInputEditxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only toggles the clear icon for non-blank text; keyword is left unchanged until
                // the search action.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    deleteContentImg.setVisibility(View.VISIBLE);
                } else {
                    deleteContentImg.setVisibility(View.GONE);
                }
            }
        });
        searchInputEditxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty search clears a previous keyword and reloads. Returning false lets the
                // default editor action run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hindInput();
                    String key = searchInputEditxt.getText().toString().trim();
                    // When both the trimmed input and the stored keyword are empty, no request is
                    // made, so repeated blank searches do nothing.
                    if (!TextUtils.isEmpty(key) || !TextUtils.isEmpty(keyword)) {
                        keyword = key;
                        page = 1;
                        getData();
                    }
                }
                return false;
            }
        });

        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout mPtrFrameLayout) {
                page = 1;
                //加载数据
                getData();

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the RecyclerView itself when it exists, so a pull only begins when the
                // list is scrolled to its top.
                View view = mRecyclerView == null ? content : mRecyclerView;
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, view, header);
            }
        });
        // Drag resistance 1.7 makes the header move slower than the finger; refresh needs a pull
        // of 1.2 header heights; with setPullToRefresh(false) it starts on release, and the header
        // stays shown until refreshComplete in the list callback.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new InvoiceNotePersonAdater(getContext(), itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After an empty or failed response, load-more is ended and the end footer shown
                // instead of requesting; otherwise page advances and the callback appends the new
                // rows.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    getData();
                }
            }
        }, mRecyclerView);
        // 监听点击事件
        mAdapter.setListener(new InvoiceNotePersonAdater.IInvoiceNoteAdapterLstener() {
            @Override
            public void onItemClick(PersonInvoiceBean bean) {
            }

            @Override
            public void onDeleClick(PersonInvoiceBean bean) {
                // Taps arriving too soon after the previous one are dropped, so one quick double
                // tap opens a single dialog.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                DeleDialog deleDialog = new DeleDialog(context, "提示信息", "您确定要撤销这个发票吗？", new DeleDialog.IDeleDialogListener() {
                    @Override
                    public void onCloseClick() {

                    }

                    @Override
                    public void onDeleClick() {
                        // Sends the revoke request for this row's invoice_id with the fixed
                        // argument "2"; the result comes back in apiListener.delInvoice.
                        mApiService.delInvoice(bean.invoice_id, "2", apiListener);
                    }
                });
                // Back and outside taps are ignored, so the dialog closes only through its own
                // buttons.
                deleDialog.setCancelable(false);
                deleDialog.setCanceledOnTouchOutside(false);
                deleDialog.show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The same fast-click guard covers every view routed to this handler.
        if (DoubleUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.deleteContentImg:
                // The TextWatcher hides the icon and keyword is emptied, but no request is made;
                // the unfiltered list loads on the next search, refresh or range change.
                searchInputEditxt.setText("");
                keyword = "";
                searchInputEditxt.requestFocus();
                break;
            case R.id.tv_time1:
                // The chosen preset gets the grad37 background and the other three grad38; the
                // four cases differ only in which view is highlighted and the number passed to
                // setTime, which resets the range and reloads.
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
            case R.id.ll_begin_time:
                // Type 0 edits the begin date, type 1 the end date.
                pickDate(0);
                break;
            case R.id.ll_end_time:
                pickDate(1);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is reused while it exists; onDestroyView nulls it, so a recreated view inflates
        // a fresh layout. The lookups below rerun on every call so the fields point at the current
        // views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_difference_invoice, container, false);
        }
        this.inflater = inflater;
        searchInputEditxt = (EditText) rootView.findViewById(R.id.searchInputEditxt);
        deleteContentImg = (ImageView) rootView.findViewById(R.id.deleteContentImg);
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches rootView from its parent, swallowing any error such as a missing parent, then
        // drops the reference so the next onCreateView starts over.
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
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not trigger onResume, so it is called here to reload page
        // 1.
        if (!hidden && onCreate) {
            onResume();
        }
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the fragment pauses.
        hindInput();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void hindInput() {
        // imm stays null until onActivityCreated, so earlier calls do nothing; both calls use the
        // search field's window token.
        if (null != imm) {
            imm.hideSoftInputFromInputMethod(searchInputEditxt.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(searchInputEditxt.getWindowToken(), 0);
        }
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getDifferenceInvoiceList(List<PersonInvoiceBean> list, int total) {
            try {
                // A total of -1 is shown as 0.
                if (total!=-1){
                    tv_zong.setText("总数:"+total);
                }else {
                    tv_zong.setText("总数:"+0);
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                // A non-empty list while the fragment still has an activity counts as data: more
                // pages are assumed and the end footer is removed. Otherwise the batch is treated
                // as empty.
                if (list.size() > 0 && getActivity() != null) {
                    itemBeans = list;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {//没有数据
                    // An empty result ends load-more and replaces any old footer with a fresh end
                    // footer.
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Example: page 1 with 100 rows replaces the list; page 2 then appends its rows
                // after them. The page size of 100 is set in getData.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception while applying the result is handled as an empty result.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on every response: the empty view is attached once, load-more is marked
                // complete, and the header is closed only if a refresh is showing, so loads from
                // resume or load-more leave it alone.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }

        @Override
        public void delInvoice(BaseResp response) {
            // Only status "0" counts as success; it reloads page 1 so the list reflects the
            // revoke, and a null response or any other status shows the failure toast.
            if (response != null && "0".equals(response.getStatus())) {
                page = 1;
                getData();
                ToastUtil.toast("撤销成功");
            } else {
                ToastUtil.toast("撤销失败");
            }
        }
    };


    private void getData() {
        // The end date is sent one day later, and Calendar.add carries over, so the last day of a
        // month becomes the first of the next. If parsing fails, the raw end_time is sent
        // unchanged.
        String temp = end_time;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date parseDate = format.parse(temp);
            Calendar compareDate = Calendar.getInstance(); //得到日历
            compareDate.setTime(parseDate);//把结束日期赋给日历
            compareDate.add(Calendar.DATE, 1);  //加一天
            temp = format.format(compareDate.getTime());
        } catch (Exception e) {

        }

        //加载数据
        mApiService.getDifferenceInvoiceList(Constants.userInfoBean.user_id, begin_time+","+temp, "", keyword, page + "", "100", apiListener);

    }

    private void addEmptyView() {
        // The empty view is created only once per adapter; tapping its title starts a
        // pull-to-refresh.
        if (mAdapter.getEmptyView() == null) {
            View view = inflater.inflate(R.layout.empty_search_view, null);
            view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(view);
        }
    }

    private void addFooterView() {
        // Tapping the footer scrolls smoothly to the top; when that scroll settles with item 0
        // fully visible, the scroll listener starts a refresh.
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

    private void pickDate(final int type) {
        // The dialog is shown first, then its window gets the custom layout, a transparent
        // background and bottom gravity.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_change_date);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);

        Date date;
        // The picker opens at the currently stored begin or end date.
        if (type == 0) {
            date = TimeUtil.StrToDate(begin_time);
        } else {
            date = TimeUtil.StrToDate(end_time);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int s_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives months 1 to 12; selected holds the same
        // 1-based values.
        int s_month = calendar.get(Calendar.MONTH) + 1;
        int s_day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerView picker = window.findViewById(R.id.datePickerView);
        picker.setDate(s_year, s_month, s_day);
        picker.setCyclic(false);
        final int[] selected = new int[]{s_year, s_month, s_day};
        picker.addOnSelectedChangingListener(new DatePickerView.OnSelectedChangedListener() {
            @Override
            public void OnSelectedChanged(int[] oldVal, int[] newVal) {
                selected[0] = newVal[0];
                selected[1] = newVal[1];
                selected[2] = newVal[2];
                Calendar calendar = Calendar.getInstance();
                // A month after the current month in the current year resets the picker to the
                // current year and month, using s_day from when the dialog opened, not the picked
                // day. Example: current month index 4, picked month 7 gives 6 > 4, so the picker
                // returns to month 5.
                if (selected[0] == calendar.get(Calendar.YEAR)
                        && selected[1] - 1 > calendar.get(Calendar.MONTH)) {
                    picker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, s_day);
                }
            }
        });

        //取消
        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //确定
        window.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Builds a yyyy-MM-dd string with zero padding; month 3 and day 7 become "-03-07".
                String selectedDateTime = String.valueOf(selected[0]);
                String month = String.valueOf(selected[1]);
                if (selected[1] < 10) {
                    month = "0" + month;
                }
                selectedDateTime = selectedDateTime + "-" + month;
                String day = String.valueOf(selected[2]);
                if (selected[2] < 10) {
                    day = "0" + day;
                }
                selectedDateTime = selectedDateTime + "-" + day;
                if (type == 0) {
                    begin_time = selectedDateTime;
                } else {
                    end_time = selectedDateTime;
                }
                // Both labels are rewritten whichever date changed, then page 1 is reloaded with
                // the new range.
                tv_begin_time.setText(begin_time);
                tv_end_time.setText(end_time);
                page = 1;
                getData();
            }
        });
    }


    private void setTime(int time) {
        // End is always today and begin is counted back from today; Calendar.add clamps the day,
        // so one month back from the 31st lands on the last day of the shorter month. Values other
        // than 1 to 4 leave the range as it was, but the reload below still runs.
        Calendar calendar = Calendar.getInstance();
        if (time == 1) {//近一年
            end_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            calendar.add(Calendar.YEAR, -1);
            begin_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        } else if (time == 2) {//近半年
            end_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            calendar.add(Calendar.MONTH, -6);
            begin_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        } else if (time == 3) {//近一季
            end_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            calendar.add(Calendar.MONTH, -3);
            begin_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        } else if (time == 4) {//近一月
            end_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            calendar.add(Calendar.MONTH, -1);
            begin_time = TimeUtil.DateToStr(calendar.getTime(), "yyyy-MM-dd");
            tv_begin_time.setText(begin_time);
            tv_end_time.setText(end_time);
        }
        // Reloads from page 1 with the new range.
        page = 1;
        getData();
    }
}
