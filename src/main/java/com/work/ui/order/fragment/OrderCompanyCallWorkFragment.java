/*
 * Shows a paged, pull-to-refresh list of call-work orders for a company user and lets the user
 * send checked orders, or a single order, to an invoice panel. Requests go out through
 * mApiService, and their results come back to the shared apiListener callbacks. onActivityCreated
 * reads the isTeam and user_id arguments and builds one of two list setups. onResume, and
 * onHiddenChanged when the fragment is shown again, reset page to 1 and call getData. The fields
 * page, hasMore, order_status, invoice_status, order_type and isAll are shared state: header tabs
 * rewrite the filters, load-more advances page, and the callbacks replace the list when page is 1
 * or append to it otherwise.
 */
package com.work.ui.order.fragment;

import android.app.Dialog;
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
import com.work.components.OrderDeleDialog;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.CallWorkBean;
import com.work.model.bean.InvoiceBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.order.adapter.OrderCallWorkAdater;
import com.work.ui.order.components.HeadCallView;
import com.work.ui.order.components.ImageDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 企业端我的招工订单
 */

public class OrderCompanyCallWorkFragment extends BaseFragment {
    /**
     * Inflated only while null; onDestroyView detaches it and sets it back to null, so the next
     * onCreateView inflates a fresh layout.
     */
    private View rootView;

    /**
     * Bound by findViewById in onCreateView and null before it runs; the init methods called from
     * onActivityCreated depend on that lifecycle order.
     */
    RelativeLayout layout_hire;
    TextView tv_next;
    LinearLayout layout_bottom_hire;
    CommonPtrFrameLayout ptr_classic_frame_hire;

    RecyclerView hire_recyclerView;
    RelativeLayout rl_all_check;
    ImageView img_all_check;
    TextView tv_count;

    /**
     * Rebuilt by each init method and added as the adapter's only header, after
     * removeAllHeaderView, so its tabs sit at adapter position 0.
     */
    private HeadCallView headRecruiView;
    /**
     * Non-null exactly while the end-of-list footer is attached; callbacks remove it and null it
     * before calling addFooterView, so at most one footer is ever attached.
     */
    private View footView;
    /**
     * Kept from onCreateView so addFooterView can inflate the footer against hire_recyclerView.
     */
    private LayoutInflater inflater;
    private OrderCallWorkAdater mAdapter;
    /**
     * Holds only the last page received, not the whole list; the adapter keeps the accumulated
     * rows through setNewData and addData.
     */
    private List<CallWorkBean> itemBeans = new ArrayList<>();
    /**
     * One-based page number, sent as a string with a fixed page size of "20".
     */
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set true by any non-empty response and false by an empty or failed one, so the end of the
     * list is only found when a request returns no rows.
     */
    private boolean hasMore = false;
    /**
     * Tracks the select-all icon; rl_all_check flips it, onCheckClick recomputes it, and tab
     * changes and page-1 loads clear it.
     */
    private boolean isAll = false;
    /**
     * Sent with every request; an empty order_status also tells the page-1 callback to leave
     * invoice mode and hide the bottom bar.
     */
    private String order_status = "";
    private String invoice_status = "";
    /**
     * Starts at "1", the same value onGoToCallClick sets.
     */
    private String order_type = "1";

    /**
     * When scrolling stops with the first adapter item fully visible, a refresh is triggered
     * automatically.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // With a header added, position 0 is the header view, so this fires once the list
                // rests at its very top.
                if (linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    PtrFrameLayout refreshLayout = ptr_classic_frame_hire;
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh(true);
                    }
                }
            }
        }
    };

    /**
     * Wires the company screen: the bottom-bar buttons, pull-to-refresh, the adapter and its row
     * listener, load-more, and the header with three tabs.
     */
    private void initCallWorkView() {
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated fast taps are dropped here and in every other handler, so one click
                // never opens two panels or sends two requests.
                if (DoubleUtils.isFastDoubleClick())
                    return;

                // Prices are summed through BigDecimal so decimal values add exactly; 0.1 plus 0.2
                // gives 0.3 here, not the 0.30000000000000004 that plain double addition gives.
                // Each checked row's total_price must parse as a number.
                double priceDouble = 0;
                // Each checked row is sent on as its own InvoiceBean with its own id, name, users,
                // URLs and price; the prices are also summed to tell whether anything is checked.
                List<InvoiceBean> beans = new ArrayList<>();
                for (CallWorkBean bean : mAdapter.getData()) {
                    if (bean.isCheck) {
                        priceDouble = BigDecimal.valueOf(priceDouble).add(BigDecimal.valueOf(Double.valueOf(bean.total_price))).doubleValue();

                        InvoiceBean invoiceBean = new InvoiceBean();
                        // The price is sent as a double rendered as text. For example, "120" gives
                        // "120.0" and "80.5" gives "80.5".
                        invoiceBean.pirce = Double.valueOf(bean.total_price) + "";
                        invoiceBean.orderId = bean.work_id;
                        invoiceBean.orderName = !TextUtils.isEmpty(bean.name) ? bean.name : bean.work_title;
                        invoiceBean.work_id = bean.work_id;
                        invoiceBean.order_type = "2";

                        invoiceBean.workout_user = bean.workout_user;
                        invoiceBean.recruit_user = bean.recruit_user;
                        invoiceBean.industry = bean.industry;
                        invoiceBean.work_type = bean.work_type;
                        invoiceBean.invoice_type = bean.invoice_type;
                        invoiceBean.invoice_project = bean.invoice_project;
                        invoiceBean.result_video_url = bean.result_video_url;
                        invoiceBean.result_pic_url = bean.result_pic_url;
                        beans.add(invoiceBean);
                    }
                }
                // The summed price stands for "anything checked", so checked rows whose prices
                // total 0 get the same toast as an empty selection.
                if (priceDouble == 0) {
                    ToastUtil.toast("请选择开票订单 ");
                } else {
                    Bundle bundle = new Bundle();
                    // The ArrayList is Serializable, which makes the cast valid; the panel reads
                    // the rows from "data" and the type from "order_type".
                    bundle.putSerializable("data", (Serializable) beans);
                    bundle.putString("order_type", "2");
                    // Opens the same panel id that goInvoice and onUploadClick use for a single
                    // order.
                    PanelManage.getInstance().PushView(63, bundle);
                }
            }
        });
        rl_all_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                // Turning select-all off unchecks every row. Turning it on checks only rows whose
                // invoice_status is "待开票" and whose order_status is "已完成", and unchecks the rest.
                // For example, with 5 rows of which 3 qualify, the count reads "已选3个订单".
                if (isAll) {
                    for (CallWorkBean bean : mAdapter.getData()) {
                        bean.isCheck = false;
                    }
                    img_all_check.setImageResource(R.mipmap.checkbox_none);
                    tv_count.setText("已选0个订单");
                } else {
                    int count = 0;
                    for (CallWorkBean bean : mAdapter.getData()) {
                        if ("待开票".equals(bean.invoice_status) && "已完成".equals(bean.order_status)) {
                            count++;
                            bean.isCheck = true;
                        } else
                            bean.isCheck = false;
                    }
                    img_all_check.setImageResource(R.mipmap.check_select);
                    tv_count.setText("已选" + count + "个订单");
                }
                // Redraws the checkboxes; isAll is flipped afterwards so the next tap takes the
                // other branch.
                mAdapter.notifyDataSetChanged();
                isAll = !isAll;
            }
        });


        // Refresh resets page to 1, so the callback replaces the list rather than appending to it.
        ptr_classic_frame_hire.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is tested against the RecyclerView, so a refresh can only start when the
                // list is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, hire_recyclerView != null ? hire_recyclerView : content, header);
            }
        });
        // Same pull settings as initTeamCallWorkView; the header stays open while loading and
        // horizontal drags don't start a pull.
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
        // Row events from the adapter; each one reads its row data from the CallWorkBean passed
        // in.
        mAdapter = new OrderCallWorkAdater(getContext(), itemBeans, new OrderCallWorkAdater.IOrderHireLstener() {
            @Override
            public void onCheckClick(boolean isCheck) {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                // The isCheck argument is unused; the state is rebuilt from every bean's isCheck
                // flag.
                int size = 0;
                // This local shadows the field, so the field is written through
                // OrderCompanyCallWorkFragment.this below.
                boolean isAll = true;
                for (CallWorkBean bean : mAdapter.getData()) {
                    if (bean.isCheck)
                        size++;
                    // Select-all stays on unless an eligible row is unchecked. With 3 eligible
                    // rows and 2 checked, it turns off; with no eligible rows at all, it reads as
                    // on.
                    if ("待开票".equals(bean.invoice_status) && (!bean.isCheck) && "已完成".equals(bean.order_status)) {
                        isAll = false;
                    }
                }

                if (isAll) {
                    img_all_check.setImageResource(R.mipmap.check_select);
                    OrderCompanyCallWorkFragment.this.isAll = true;
                } else {
                    img_all_check.setImageResource(R.mipmap.checkbox_none);
                    OrderCompanyCallWorkFragment.this.isAll = false;
                }
                tv_count.setText("已选" + size + "个订单");
            }

            @Override
            public void onDeleClick(CallWorkBean bean) {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                // Deletion runs only after confirmation; apiListener.delOrder then reloads page 1
                // on success.
                Dialog dialog = new OrderDeleDialog(context, new OrderDeleDialog.IDeleDialogListener() {
                    @Override
                    public void onDeleClick() {
                        mApiService.delOrder(user_id, bean.work_id, "2", apiListener);
                    }
                });
                // The dialog can't be dismissed with back or an outside touch, only through its
                // own buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onContractClick(CallWorkBean bean) {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                // total_price is passed as the raw string, without the numeric conversion used for
                // invoices.
                Bundle bundle = new Bundle();
                bundle.putString("work_id", bean.work_id);
                bundle.putString("workout_user", bean.workout_user);
                bundle.putString("recruit_user", bean.recruit_user);
                bundle.putString("industry", bean.industry);
                bundle.putString("work_type", bean.work_type);
                bundle.putString("price", bean.total_price);
                PanelManage.getInstance().PushView(78, bundle);
            }

            @Override
            public void onClick(CallWorkBean bean) {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                // A row tap opens the order by work_id alone.
                Bundle bundle = new Bundle();
                bundle.putString("work_id", bean.work_id);
                PanelManage.getInstance().PushView(88, bundle);
            }

            @Override
            public void onProveClick(CallWorkBean bean) {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                // Rows without a tax_prove value do nothing, so the image dialog never gets an
                // empty source.
                if (TextUtils.isEmpty(bean.tax_prove)) {
                    return;
                }
                Dialog dialog = new ImageDialog(context, bean.work_id, bean.tax_prove);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onInvoice(CallWorkBean bean) {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                goInvoice(bean);
            }

            // Builds the same single-order invoice payload as goInvoice, but copies total_price
            // unchanged ("120" stays "120") and sets no is_invoice.
            @Override
            public void onUploadClick(CallWorkBean bean) {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                InvoiceBean invoiceBean = new InvoiceBean();
                invoiceBean.pirce = bean.total_price;
                invoiceBean.orderId = bean.work_id;
                invoiceBean.orderName = !TextUtils.isEmpty(bean.name) ? bean.name : bean.work_title;
                invoiceBean.work_id = bean.work_id;
                invoiceBean.order_type = "2";

                invoiceBean.workout_user = bean.workout_user;
                invoiceBean.recruit_user = bean.recruit_user;
                invoiceBean.industry = bean.industry;
                invoiceBean.work_type = bean.work_type;
                invoiceBean.invoice_project = bean.invoice_project;
                invoiceBean.invoice_type = bean.invoice_type;

                invoiceBean.result_pic_url = bean.result_pic_url;
                invoiceBean.result_video_url = bean.result_video_url;

                List<InvoiceBean> beans = new ArrayList<>();
                beans.add(invoiceBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) beans);
                bundle.putString("order_type", "2");
                PanelManage.getInstance().PushView(63, bundle);
            }
        });
        hire_recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // With hasMore false, the adapter is put into its end state and the footer is shown;
        // otherwise page advances and the next page is requested.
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

        // Clearing headers first keeps a second init call from stacking two headers.
        mAdapter.removeAllHeaderView();

        headRecruiView = new HeadCallView(getContext());
        headRecruiView.setLstener(new HeadCallView.IHeadApplyInvoiceLstener() {
            // Switches to order_type "2", clears both filters and reloads page 1. It also resets
            // the selection UI and hides the bottom bar, since invoice mode ends here.
            @Override
            public void onGoToBeCallClick() {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                order_type = "2";
                page = 1;
                order_status = "";
                invoice_status = "";
                getData();
                isAll = false;
                mAdapter.setOrder_type(order_type);
                mAdapter.setInvoice(false);
                img_all_check.setImageResource(R.mipmap.checkbox_none);
                tv_count.setText("已选0个订单");
                layout_bottom_hire.setVisibility(View.GONE);
            }

            @Override
            public void onGoToCallClick() {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                order_type = "1";
                page = 1;
                order_status = "";
                invoice_status = "";
                getData();
                isAll = false;
                mAdapter.setOrder_type(order_type);
                mAdapter.setInvoice(false);
                img_all_check.setImageResource(R.mipmap.checkbox_none);
                tv_count.setText("已选0个订单");
                layout_bottom_hire.setVisibility(View.GONE);
            }

            @Override
            public void onGoToReceiptClick() {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                layout_bottom_hire.setVisibility(View.VISIBLE);
                page = 1;
                order_status = "2";
                invoice_status = "1";
                getData();
                isAll = false;
                mAdapter.setInvoice(true);
                img_all_check.setImageResource(R.mipmap.checkbox_none);
                tv_count.setText("已选0个订单");
            }
        });

        mAdapter.addHeaderView(headRecruiView);

    }

    /**
     * Team variant of the setup: the same pull, paging and header tabs, but the adapter gets no
     * row listener and is put in team mode, and the bottom-bar buttons get no click handlers.
     */
    private void initTeamCallWorkView() {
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
        // A null listener is passed, so no row events come back to this fragment.
        mAdapter = new OrderCallWorkAdater(getContext(), itemBeans, null);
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

        mAdapter.removeAllHeaderView();

        headRecruiView = new HeadCallView(getContext());
        headRecruiView.setShowInvoic(false);
        headRecruiView.setLstener(new HeadCallView.IHeadApplyInvoiceLstener() {
            @Override
            public void onGoToBeCallClick() {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                order_type = "2";
                page = 1;
                order_status = "";
                invoice_status = "";
                getData();
                isAll = false;
                mAdapter.setOrder_type(order_type);
                mAdapter.setInvoice(false);
                img_all_check.setImageResource(R.mipmap.checkbox_none);
                tv_count.setText("已选0个订单");
                layout_bottom_hire.setVisibility(View.GONE);
            }

            @Override
            public void onGoToCallClick() {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                order_type = "1";
                page = 1;
                order_status = "";
                invoice_status = "";
                getData();
                isAll = false;
                mAdapter.setOrder_type(order_type);
                mAdapter.setInvoice(false);
                img_all_check.setImageResource(R.mipmap.checkbox_none);
                tv_count.setText("已选0个订单");
                layout_bottom_hire.setVisibility(View.GONE);
            }

            @Override
            public void onGoToReceiptClick() {
                if (DoubleUtils.isFastDoubleClick())
                    return;

                layout_bottom_hire.setVisibility(View.VISIBLE);
                page = 1;
                order_status = "2";
                invoice_status = "1";
                getData();
                isAll = false;
                mAdapter.setInvoice(true);
                img_all_check.setImageResource(R.mipmap.checkbox_none);
                tv_count.setText("已选0个订单");
            }
        });
        mAdapter.addHeaderView(headRecruiView);

    }

    /**
     * Wraps one order for the invoice panel. The price goes through a double, so "99" is sent as
     * "99.0", and is_invoice is "1" only when invoice_status is "已开票", otherwise "0".
     */
    private void goInvoice(CallWorkBean bean) {
        double priceDouble = Double.valueOf(bean.total_price);
        String work_id = bean.work_id;
        String orderName = !TextUtils.isEmpty(bean.name) ? bean.name : bean.work_title;

        String workout_user = bean.workout_user;
        String recruit_user = bean.recruit_user;
        String industry = bean.industry;
        String work_type = bean.work_type;
        String invoice_type = bean.invoice_type;
        String invoice_project = bean.invoice_project;
        String result_video_url = bean.result_video_url;
        String result_pic_url = bean.result_pic_url;
        InvoiceBean invoiceBean = new InvoiceBean();
        invoiceBean.pirce = priceDouble + "";
        invoiceBean.orderId = work_id;
        invoiceBean.orderName = orderName;
        invoiceBean.work_id = work_id;
        invoiceBean.order_type = "2";

        invoiceBean.workout_user = workout_user;
        invoiceBean.recruit_user = recruit_user;
        invoiceBean.industry = industry;
        invoiceBean.work_type = work_type;
        invoiceBean.invoice_project = invoice_project;
        invoiceBean.invoice_type = invoice_type;
        invoiceBean.result_video_url = result_video_url;
        invoiceBean.result_pic_url = result_pic_url;


        invoiceBean.is_invoice = "已开票".equals(bean.invoice_status) ? "1" : "0";
        List<InvoiceBean> beans = new ArrayList<>();
        beans.add(invoiceBean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) beans);
        bundle.putString("order_type", "2");
        PanelManage.getInstance().PushView(63, bundle);
    }

    /**
     * Installs the empty view once; it is skipped while the fragment has no context. Tapping its
     * title starts a refresh.
     */
    private void addEmptyView() {
        if (getContext() == null)
            return;

        if (mAdapter.getEmptyView() == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
            view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ptr_classic_frame_hire.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(view);
        }
    }

    /**
     * Creates and attaches the footer only when none exists. Tapping it scrolls to the top, where
     * the scroll listener then starts a refresh.
     */
    private void addFooterView() {
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, hire_recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hire_recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    /**
     * Shared by both list requests and the delete request; every list callback decides between
     * replace and append from the current page value.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getCompanyCallWorkList(List<CallWorkBean> newlistBeans) {
            try {
                // A response that arrives while no activity is attached is handled like an empty
                // page.
                if (newlistBeans != null && newlistBeans.size() > 0 && getActivity() != null) {
                    // The old footer is removed so it can't sit between existing rows and the
                    // newly loaded ones.
                    itemBeans = newlistBeans;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    // An empty page ends paging and re-creates the footer, so exactly one footer
                    // is attached.
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                }
                // Page 1 replaces the list, clears every check and resets the selection UI. The
                // invoice mode is cleared and the bottom bar hidden only when order_status is
                // empty, so the invoice view set by onGoToReceiptClick keeps its bar across
                // refreshes.
                if (page == 1) {
                    mAdapter.setNewData(itemBeans);
                    for (CallWorkBean bean : mAdapter.getData()) {
                        bean.isCheck = false;
                    }
                    isAll = false;
                    img_all_check.setImageResource(R.mipmap.checkbox_none);
                    tv_count.setText("已选0个订单");

                    if (TextUtils.isEmpty(order_status)) {
                        mAdapter.setInvoice(isAll);
                        layout_bottom_hire.setVisibility(View.GONE);
                    }
                } else {
                    // Appended rows can be eligible and unchecked, so select-all is turned off;
                    // tv_count keeps its value because earlier checks remain.
                    mAdapter.addData(itemBeans);
                    if (!itemBeans.isEmpty()) {
                        isAll = false;
                        img_all_check.setImageResource(R.mipmap.checkbox_none);
                    }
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
                // Runs after both outcomes: it stops the load-more spinner and the refresh header
                // and makes sure an empty view exists.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (ptr_classic_frame_hire != null && ptr_classic_frame_hire.isRefreshing()) {
                    ptr_classic_frame_hire.refreshComplete();
                }
                // itemBeans is the last response, so this checks that page only. setHeaderAndEmpty
                // keeps the header tabs visible next to the empty view.
                if (itemBeans.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void delOrder(BaseResp resp) {
            // Only a status of "0" counts as success; the list then reloads from page 1.
            if (resp != null && "0".equals(resp.getStatus())) {
                page = 1;
                getData();
                ToastUtil.toast("删除成功");
            } else {
                ToastUtil.toast("删除失败");
            }
        }

        @Override
        public void getTeamCompanyCallWorkList(List<CallWorkBean> newlistBeans) {
            try {
                if (newlistBeans != null && newlistBeans.size() > 0 && getActivity() != null) {
                    itemBeans = newlistBeans;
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
                if (ptr_classic_frame_hire != null && ptr_classic_frame_hire.isRefreshing()) {
                    ptr_classic_frame_hire.refreshComplete();
                }
                if (itemBeans.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    };

    /**
     * Set in onCreateView and never cleared, so onHiddenChanged only reloads once a view has been
     * created.
     */
    private boolean onCreate = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an "isTeam" argument the field keeps false, which is the case for the
        // no-argument newInstance.
        if (getArguments() != null && getArguments().containsKey("isTeam"))
            isTeam = getArguments().getBoolean("isTeam");

        // Falls back to the logged-in user's id when no "user_id" argument was given.
        if (getArguments() != null && getArguments().containsKey("user_id")) {
            user_id = getArguments().getString("user_id");
        } else
            user_id = Constants.userInfoBean.user_id;

        // Only one init method runs, and it decides which adapter, header and handlers the
        // fragment has.
        if (isTeam)
            initTeamCallWorkView();
        else
            initCallWorkView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached root is reused when present; the views are looked up again either way.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_company_call_work, container, false);

        // Saved for addFooterView, which inflates the footer later.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment doesn't resume it, so onResume is called here to reload page
        // 1.
        if (!hidden && onCreate) {
            onResume();
        }
    }

    private boolean isTeam = false;
    private String user_id;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, replacing any extra pages that were loaded before.
        page = 1;
        getData();
    }

    /**
     * Chooses the company or team request from isTeam; the result arrives at the matching
     * apiListener callback.
     */
    private void getData() {
        if (!isTeam) {
            mApiService.getCompanyCallWorkList(user_id, order_status, invoice_status, order_type, page + "", "20", apiListener);
        } else {
            mApiService.getTeamCompanyCallWorkList(user_id, order_status, invoice_status, order_type, page + "", "20", apiListener);
        }
    }


    /**
     * With empty arguments the fragment runs in company mode for the logged-in user.
     */
    public static OrderCompanyCallWorkFragment newInstance() {
        Bundle args = new Bundle();
        OrderCompanyCallWorkFragment fragment = new OrderCompanyCallWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts both values in the arguments, where onActivityCreated reads them.
     */
    public static OrderCompanyCallWorkFragment newInstance(boolean isTeam, String user_id) {
        Bundle args = new Bundle();
        args.putBoolean("isTeam", isTeam);
        args.putString("user_id", user_id);
        OrderCompanyCallWorkFragment fragment = new OrderCompanyCallWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Detaches the cached root from its old parent. A root with no parent makes the cast call
     * throw a NullPointerException, which the empty catch absorbs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (null != rootView) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
