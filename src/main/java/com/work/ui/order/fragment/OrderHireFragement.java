/*
 * Shows the signed-in user's or a team's hire orders in a paginated, pull-to-refresh RecyclerView,
 * and lets the user pick completed orders that still await an invoice and pass them to invoice
 * panels. The lifecycle sets it up in order: onCreateView binds the views, onActivityCreated reads
 * the arguments and builds either the full list (header, checkboxes, item actions) or a read-only
 * team list, and onResume, also reached from onHiddenChanged, reloads page 1. getData sends the
 * page, a page size of 20 and two filter strings to mApiService, and the apiListener callbacks
 * replace the adapter data on page 1 or append to it on later pages. gotoReceiptClick, the
 * header's exit action and InvoiceEvent switch between the plain list and an invoice mode that
 * filters the orders and shows the selection bar. The static OrderFragment.isInvoice flag is
 * shared state, read at start-up and on each unfiltered page-1 load.
 */
package com.work.ui.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.event.InvoiceEvent;
import com.work.model.bean.InvoiceBean;
import com.work.model.bean.RecruiBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.order.OrderFragment;
import com.work.ui.order.adapter.OrderHireAdater;
import com.work.ui.order.components.HeadRecruiView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

public class OrderHireFragement extends BaseFragment {

    /**
     * View references are filled by onCreateView on every view creation, so they are only usable
     * after it runs and before onDestroyView.
     */
    CommonPtrFrameLayout ptr_classic_frame_hire;
    RecyclerView hire_recyclerView;
    LinearLayout layout_bottom_hire;
    RelativeLayout rl_all_check;
    ImageView img_all_check;
    TextView tv_count;
    RelativeLayout layout_hire;

    private OrderHireAdater mAdapter;
    private HeadRecruiView headRecruiView;
    /**
     * Starts as the list handed to the adapter, then is reassigned to each response page, so after
     * page 2 loads it holds only page 2's rows while the adapter holds both pages.
     */
    private List<RecruiBean> itemBeans = new ArrayList<RecruiBean>();
    /**
     * One-based page number sent to the API; reset to 1 by every refresh, resume and mode switch,
     * and incremented only by load-more.
     */
    private int page = 1;
    /**
     * Set true whenever a response page has rows and false when one is empty or fails, so loading
     * ends only after the server returns an empty page.
     */
    private boolean hasMore = false;
    private String user_id;
    /**
     * Mirrors the select-all icon: true after select-all or when onCheckClick finds every eligible
     * row checked, and reset to false by each page-1 load and mode switch.
     */
    private boolean isAll = false;
    private View footView;
    private LinearLayoutManager linearLayoutManager;

    TextView tv_next;
    /**
     * Both filters are empty for the full list; gotoReceiptClick sets them and the header exit
     * action clears them again.
     */
    private String order_status = "";
    private String invoice_status = "";
    // Refreshes the list when scrolling stops with the first item fully visible
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Position 0 is the header view in the non-team list, so scrolling back to the top and
            // stopping triggers a refresh. This includes the smooth scroll started by tapping the
            // footer.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager != null) {
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (ptr_classic_frame_hire != null) {
                        ptr_classic_frame_hire.autoRefresh(true);
                    }
                }
            }
        }
    };
    /**
     * Set in onCreateView so that onHiddenChanged does not request data before the views exist.
     */
    private boolean onCreate = false;
    private boolean isTeam = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The no-argument newInstance stores no keys, so isTeam stays false and user_id falls back
        // to the logged-in user's id.
        if (getArguments() != null && getArguments().containsKey("isTeam")) {
            isTeam = getArguments().getBoolean("isTeam");
        }
        if (getArguments() != null && getArguments().containsKey("user_id")) {
            user_id = getArguments().getString("user_id");
        } else {
            user_id = Constants.userInfoBean.user_id;
        }
        // The views must already be bound by onCreateView. initHireView has to run before
        // gotoReceiptClick because it creates mAdapter and headRecruiView, which gotoReceiptClick
        // uses.
        if (isTeam) {
            initTeamHireView();
        } else {
            initHireView();
            if (OrderFragment.isInvoice) {
                gotoReceiptClick();
            }
        }
    }

    private View rootView;
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView sets rootView to null, so each new view creation inflates a fresh layout
        // and the findViewById calls below rebind every field to it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_hire, container, false);
        }
        this.inflater = inflater;
        layout_hire = rootView.findViewById(R.id.layout_hire);
        tv_next = rootView.findViewById(R.id.tv_next);
        layout_bottom_hire = rootView.findViewById(R.id.layout_bottom_hire);
        ptr_classic_frame_hire = rootView.findViewById(R.id.ptr_classic_frame_hire);
        hire_recyclerView = rootView.findViewById(R.id.hire_recyclerView);
        rl_all_check = rootView.findViewById(R.id.rl_all_check);
        img_all_check = rootView.findViewById(R.id.img_all_check);
        tv_count = rootView.findViewById(R.id.tv_count);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If rootView has no parent, the cast value is null and removeView throws; the empty catch
        // swallows that and teardown continues.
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
        // Reload data when the fragment becomes visible again
        if (hidden == false && onCreate) {
            // Calls onResume directly so that showing a hidden fragment reloads page 1, just as a
            // real resume does.
            onResume();
        }
    }

    /**
     * Records this class's fully qualified name in the shared Constants.payPage.
     */
    private void setPayPage() {
        Constants.payPage = getClass().getName();
    }


    /**
     * The null check keeps at most one footer attached. The data callbacks remove the footer and
     * set footView to null before they add it again.
     */
    private void addFooterView() {
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, hire_recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolling to position 0 lets onScrollListener start a refresh once the
                    // scroll settles.
                    hire_recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }


    private void initHireView() {
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler here returns early on a fast repeated tap, so one tap cannot push
                // a panel or toggle a selection twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Builds one InvoiceBean per checked row in adapter order. A checked row with
                // neither a result picture URL nor a video URL shows a toast naming its work_id
                // and aborts the whole action, so nothing is pushed even if other rows are valid.
                ArrayList<InvoiceBean> dataList = new ArrayList();
                List<RecruiBean> checkList = mAdapter.getData();
                for (RecruiBean itemBean : checkList) {
                    if (itemBean.isCheck) {
                        InvoiceBean invoiceBean = new InvoiceBean();
                        // Going through Double normalises the price text, so "100" becomes
                        // "100.0".
                        invoiceBean.pirce = "" + Double.valueOf(itemBean.total_price);
                        invoiceBean.orderId = itemBean.work_id;
                        invoiceBean.orderName = itemBean.work_title;
                        invoiceBean.work_id = itemBean.work_id;
                        invoiceBean.order_type = "1";
                        invoiceBean.workout_user = itemBean.workout_user;
                        invoiceBean.recruit_user = itemBean.recruit_user;
                        invoiceBean.industry = itemBean.industry;
                        invoiceBean.work_type = itemBean.work_type;
                        invoiceBean.invoice_project = itemBean.invoice_project;
                        invoiceBean.invoice_type = itemBean.invoice_type;
                        invoiceBean.result_pic_url = itemBean.result_pic_url;
                        invoiceBean.result_video_url = itemBean.result_video_url;
                        dataList.add(invoiceBean);
                        if (TextUtils.isEmpty(itemBean.result_pic_url) && TextUtils.isEmpty(itemBean.result_video_url)) {
                            ToastUtil.toast("请先上传订单\"" + itemBean.work_id + "\"的成果物");
                            return;
                        }
                    }
                }
                // The number of checked rows picks the target: none shows a prompt; exactly one
                // opens panel 63 with order_type "1", the same panel the per-row actions use; two
                // or more open panel 67 with only the list.
                if (dataList.size() == 0) {
                    ToastUtil.toast("请选择开票订单 ");
                } else if (dataList.size() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", dataList);
                    bundle.putString("order_type", "1");
                    PanelManage.getInstance().PushView(63, bundle);
                } else if (dataList.size() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", dataList);
                    PanelManage.getInstance().PushView(67, bundle);
                }
            }
        });
        rl_all_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Select-all checks only rows whose invoice_status is "待开票" and whose order_status
                // is "已完成", and unchecks every other row. For example, 5 rows with 3 eligible show
                // "已选3个订单". Deselecting clears all rows and resets the count to 0.
                if (isAll) {
                    List<RecruiBean> checkList = mAdapter.getData();
                    for (RecruiBean itemBean : checkList) {
                        itemBean.isCheck = false;
                    }
                    img_all_check.setImageResource(R.mipmap.checkbox_none);
                    tv_count.setText("已选0个订单");
                } else {
                    int selectCount = 0;
                    List<RecruiBean> checkList = mAdapter.getData();
                    for (RecruiBean itemBean : checkList) {
                        if ("待开票".equals(itemBean.invoice_status) && "已完成".equals(itemBean.order_status)) {
                            itemBean.isCheck = true;
                            selectCount++;
                        } else {
                            itemBean.isCheck = false;
                        }
                    }
                    img_all_check.setImageResource(R.mipmap.check_select);
                    tv_count.setText("已选" + selectCount + "个订单");
                }
                mAdapter.notifyDataSetChanged();
                // The flag flips after the rows are updated, so the next tap does the opposite
                // action.
                isAll = !isAll;
            }
        });
        // Pull-to-refresh always restarts from page 1 with the current filters.
        ptr_classic_frame_hire.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the list cannot scroll further up; if the list is
                // missing, the library's content view is checked instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, hire_recyclerView != null ? hire_recyclerView : content, header);
            }
        });

        ptr_classic_frame_hire.setResistance(1.7f);
        ptr_classic_frame_hire.setRatioOfHeaderHeightToRefresh(1.2f);
        ptr_classic_frame_hire.setDurationToClose(200);
        ptr_classic_frame_hire.setDurationToCloseHeader(1000);
        ptr_classic_frame_hire.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the library refreshes when the user releases past the
        // threshold rather than as soon as the threshold is reached; the header stays visible
        // until refreshComplete is called.
        ptr_classic_frame_hire.setPullToRefresh(false);
        ptr_classic_frame_hire.setKeepHeaderWhenRefresh(true);
        hire_recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        hire_recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives itemBeans and this listener, which carries the row actions back
        // into the fragment.
        mAdapter = new OrderHireAdater(getContext(), itemBeans, new OrderHireAdater.IOrderHireLstener() {
            @Override
            public void onItemClick(RecruiBean itemBean) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Tools.goHireWorkDetail(itemBean.work_id);
            }

            @Override
            public void onContractClick(RecruiBean itemBean) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("work_id", itemBean.work_id);
                bundle.putString("workout_user", itemBean.workout_user);
                bundle.putString("recruit_user", itemBean.recruit_user);
                bundle.putString("industry", itemBean.industry);
                bundle.putString("work_type", itemBean.work_type);
                bundle.putString("price", itemBean.total_price);
                PanelManage.getInstance().PushView(78, bundle);

            }

            @Override
            public void onInvoiceClick(RecruiBean itemBean) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                goInvoice(itemBean);
            }

            @Override
            public void onCheckClick(boolean isCheck) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Recounts from the adapter data instead of using the isCheck argument. isAllCheck
                // stays true unless some row that is "待开票" and "已完成" is unchecked, so with no
                // eligible rows the icon shows as all selected. Example: 2 eligible rows with one
                // checked gives "已选1个订单" and an empty icon.
                int checkCount = 0;
                boolean isAllCheck = true;
                List<RecruiBean> checkList = mAdapter.getData();
                for (RecruiBean itemBean : checkList) {
                    if (itemBean.isCheck) {
                        checkCount++;
                    }
                    if ("待开票".equals(itemBean.invoice_status)) {
                        if (!itemBean.isCheck && "已完成".equals(itemBean.order_status)) {
                            isAllCheck = false;
                        }
                    }
                }
                if (isAllCheck) {
                    img_all_check.setImageResource(R.mipmap.check_select);
                    isAll = true;
                } else {
                    img_all_check.setImageResource(R.mipmap.checkbox_none);
                    isAll = false;
                }
                tv_count.setText("已选" + checkCount + "个订单");
            }

            @Override
            public void onUploadClick(RecruiBean itemBean) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                InvoiceBean invoiceBean = new InvoiceBean();
                // Unlike goInvoice and the batch button, this passes total_price unchanged and
                // leaves is_invoice unset.
                invoiceBean.pirce = itemBean.total_price;
                invoiceBean.orderId = itemBean.work_id;
                invoiceBean.orderName = itemBean.work_title;
                invoiceBean.work_id = itemBean.work_id;
                invoiceBean.order_type = "1";
                invoiceBean.workout_user = itemBean.workout_user;
                invoiceBean.recruit_user = itemBean.recruit_user;
                invoiceBean.industry = itemBean.industry;
                invoiceBean.work_type = itemBean.work_type;
                invoiceBean.invoice_project = itemBean.invoice_project;
                invoiceBean.invoice_type = itemBean.invoice_type;
                invoiceBean.result_pic_url = itemBean.result_pic_url;
                invoiceBean.result_video_url = itemBean.result_video_url;
                ArrayList<InvoiceBean> dataList = new ArrayList();
                dataList.add(invoiceBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", dataList);
                bundle.putString("order_type", "1");
                PanelManage.getInstance().PushView(63, bundle);
            }
        });
        hire_recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // When the last page had rows, load-more asks for the next page. Otherwise it hides the
        // load-more view and shows the footer.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    getData();
                }
            }
        }, hire_recyclerView);


        // Clears any earlier header so repeated setup leaves exactly one HeadRecruiView at the top
        // of the list.
        mAdapter.removeAllHeaderView();
        headRecruiView = new HeadRecruiView(getContext());
        // The three header callbacks open the invoice mode, open panel 66 with no arguments, or
        // leave the invoice mode.
        headRecruiView.setLstener(new HeadRecruiView.IHeadApplyInvoiceLstener() {
            @Override
            public void onGoToReceiptClick() {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                gotoReceiptClick();
            }

            @Override
            public void onGoToRecordClick() {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                PanelManage.getInstance().PushView(66, null);
            }

            @Override
            public void onGoToReceiptExitClick() {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Undoes gotoReceiptClick: the filters return to empty, the list reloads from page
                // 1, the selection and bottom bar are cleared, and the header visibility is
                // swapped back.
                page = 1;
                order_status = "";
                invoice_status = "";
                getData();
                isAll = false;
                mAdapter.setInvoice(false);
                img_all_check.setImageResource(R.mipmap.checkbox_none);
                tv_count.setText("已选0个订单");
                layout_bottom_hire.setVisibility(View.GONE);
                headRecruiView.setHeadVisibility(View.VISIBLE, View.GONE);

            }
        });
        // Once added, the header takes adapter position 0, which onScrollListener's top check
        // depends on.
        mAdapter.addHeaderView(headRecruiView);

    }

    /**
     * Opens panel 63 for a single row. Like the batch button it normalises the price through
     * Double, and it also marks whether the row is already invoiced.
     */
    private void goInvoice(RecruiBean itemBean) {
        double price = Double.valueOf(itemBean.total_price);
        String orderid = itemBean.work_id;
        String orderName = itemBean.work_title;

        String workout_user = itemBean.workout_user;
        String recruit_user = itemBean.recruit_user;
        String industry = itemBean.industry;
        String work_type = itemBean.work_type;
        String invoice_type = itemBean.invoice_type;
        String invoice_project = itemBean.invoice_project;
        String pic_url = itemBean.result_pic_url;
        String video_url = itemBean.result_video_url;
        InvoiceBean invoiceBean = new InvoiceBean();
        invoiceBean.pirce = price + "";
        invoiceBean.orderId = orderid;
        invoiceBean.orderName = orderName;
        invoiceBean.work_id = orderid;
        invoiceBean.order_type = "1";
        invoiceBean.workout_user = workout_user;
        invoiceBean.recruit_user = recruit_user;
        invoiceBean.industry = industry;
        invoiceBean.work_type = work_type;
        invoiceBean.invoice_project = invoice_project;
        invoiceBean.invoice_type = invoice_type;
        invoiceBean.result_video_url = video_url;
        invoiceBean.result_pic_url = pic_url;
        // is_invoice is "1" only for rows whose invoice_status is "已开票"; any other status,
        // including null, gives "0".
        invoiceBean.is_invoice = "已开票".equals(itemBean.invoice_status) ? "1" : "0";
        ArrayList<InvoiceBean> dataList = new ArrayList();
        dataList.add(invoiceBean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dataList);
        bundle.putString("order_type", "1");
        PanelManage.getInstance().PushView(63, bundle);
    }

    /**
     * Enters the invoice mode: it shows the selection bar, swaps the header's two visibility
     * states, filters the list with order_status "2" and invoice_status "1", reloads page 1,
     * switches the adapter to checkbox mode and resets the selection display.
     */
    private void gotoReceiptClick() {
        layout_bottom_hire.setVisibility(View.VISIBLE);
        headRecruiView.setHeadVisibility(View.GONE, View.VISIBLE);
        page = 1;
        order_status = "2";
        invoice_status = "1";
        getData();
        isAll = false;
        mAdapter.setInvoice(true);
        img_all_check.setImageResource(R.mipmap.checkbox_none);
        tv_count.setText("已选0个订单");
    }


    /**
     * Both requests take the same user_id, filters, page and page size of 20. The response arrives
     * on the apiListener method with the matching name.
     */
    private void getData() {
        if (!isTeam) {
            mApiService.getRecruiList(user_id, order_status, invoice_status, String.valueOf(page), "20", apiListener);
        } else {
            mApiService.getTeamRecruitList(user_id, order_status, invoice_status, String.valueOf(page), "20", apiListener);
        }
    }

    /**
     * Leaves the arguments empty, so onActivityCreated chooses the own-list mode for the logged-in
     * user.
     */
    public static OrderHireFragement newInstance() {
        Bundle args = new Bundle();
        OrderHireFragement fragment = new OrderHireFragement();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for the team list or for another user's list. isTeam picks the team endpoint and the
     * read-only adapter.
     */
    public static OrderHireFragement newInstance(boolean isTeam, String user_id) {
        Bundle args = new Bundle();
        args.putBoolean("isTeam", isTeam);
        args.putString("user_id", user_id);
        OrderHireFragement fragment = new OrderHireFragement();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both callbacks follow one pattern: a non-empty page while attached replaces itemBeans, an
     * empty page or an exception ends loading and shows the footer, and the finally block always
     * completes load-more and any running refresh.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getRecruiList(List<RecruiBean> datalist) {
            try {
                // A page that arrives after the fragment has left its activity is handled like an
                // empty page.
                if (datalist != null && datalist.size() > 0 && getActivity() != null) {
                    itemBeans = datalist;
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
                // Page 1 replaces the adapter data and clears every checkbox and the count. Later
                // pages are appended.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                    // Resets the invoice project the adapter uses for checking rows, so a new
                    // first page starts with no project chosen.
                    mAdapter.setCheckInvoiceProject("");
                    List<RecruiBean> checkList = mAdapter.getData();
                    for (RecruiBean itemBean : checkList) {
                        itemBean.isCheck = false;
                    }
                    isAll = false;
                    img_all_check.setImageResource(R.mipmap.checkbox_none);
                    tv_count.setText("已选0个订单");
                    // Only the unfiltered list leaves invoice mode. The bottom bar stays
                    // hidden unless OrderFragment.isInvoice asks to keep invoice mode.
                    if (TextUtils.isEmpty(order_status)) {
                        if (!OrderFragment.isInvoice) {
                            mAdapter.setInvoice(false);
                            layout_bottom_hire.setVisibility(View.GONE);
                            headRecruiView.setHeadVisibility(View.VISIBLE, View.GONE);
                            OrderFragment.isInvoice = false;
                        }
                    }
                } else {
                    mAdapter.addData(itemBeans);
                    // New rows arrive unchecked, so a non-empty page clears the select-all state.
                    // The count text is left unchanged because the checked rows are the same as
                    // before.
                    if (!itemBeans.isEmpty()) {
                        isAll = false;
                        img_all_check.setImageResource(R.mipmap.checkbox_none);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A parse or view error during handling ends pagination just as an empty page
                // does.
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs on success and on failure, so the load-more spinner and the pull header
                // never stay stuck.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (ptr_classic_frame_hire != null) {
                    if (ptr_classic_frame_hire.isRefreshing()) {
                        ptr_classic_frame_hire.refreshComplete();
                    }
                }
                // Looks only at the latest page. When it is empty, the header stays visible above
                // the adapter's empty view.
                if (itemBeans.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        // The team path does not touch checkboxes, the invoice-mode views or the header, because
        // the team list has none of them.
        @Override
        public void getTeamRecruitList(List<RecruiBean> datalist) {
            try {
                if (datalist != null && datalist.size() > 0 && getActivity() != null) {
                    itemBeans = datalist;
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
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                    mAdapter.setCheckInvoiceProject("");
                } else {
                    mAdapter.addData(itemBeans);
                    mAdapter.notifyDataSetChanged();
                }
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
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (ptr_classic_frame_hire != null) {
                    if (ptr_classic_frame_hire.isRefreshing()) {
                        ptr_classic_frame_hire.refreshComplete();
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    };

    /**
     * Sets up the same pull-to-refresh, scroll-to-top refresh and pagination as initHireView, but
     * with no header, no selection handlers and no bottom-bar logic.
     */
    private void initTeamHireView() {
        ptr_classic_frame_hire.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, hire_recyclerView != null ? hire_recyclerView : content, header);
            }
        });

        ptr_classic_frame_hire.setResistance(1.7f);
        ptr_classic_frame_hire.setRatioOfHeaderHeightToRefresh(1.2f);
        ptr_classic_frame_hire.setDurationToClose(200);
        ptr_classic_frame_hire.setDurationToCloseHeader(1000);
        ptr_classic_frame_hire.disableWhenHorizontalMove(true);
        ptr_classic_frame_hire.setPullToRefresh(false);
        ptr_classic_frame_hire.setKeepHeaderWhenRefresh(true);
        hire_recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        hire_recyclerView.setLayoutManager(linearLayoutManager);
        // A null listener plus setTeam(true) builds the team list without the row actions that the
        // own list handles.
        mAdapter = new OrderHireAdater(getContext(), itemBeans, null);
        mAdapter.setTeam(true);
        hire_recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    getData();
                }
            }
        }, hire_recyclerView);

    }

    /**
     * Each resume reloads from page 1 with the current filters, so a list left in invoice mode
     * comes back still filtered.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getData();
    }


    /**
     * Inflates the empty view only once, the first time data arrives while attached. Tapping its
     * title starts a refresh.
     */
    private void addEmptyView() {
        if (getContext() != null && mAdapter.getEmptyView() == null) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
            View tv_empty_title = inflate.findViewById(R.id.tv_empty_title);
            tv_empty_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ptr_classic_frame_hire.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(inflate);
        }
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
     * EventBus calls this on the main thread, so the view changes inside gotoReceiptClick are
     * allowed here. Priority 100 ranks it ahead of lower-priority subscribers to the same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceEvent event) {
        // Setting the shared flag first keeps invoice mode through later unfiltered page-1 loads
        // and when the fragment is recreated.
        OrderFragment.isInvoice = true;
        gotoReceiptClick();
        page = 1;
        getData();
    }

}
