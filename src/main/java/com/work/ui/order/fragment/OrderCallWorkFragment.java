/*
 * Shows a paged, pull-to-refresh list of call-work orders fetched through mApiService and, in the
 * personal mode, lets the user pick orders to invoice. onActivityCreated reads the arguments,
 * chooses team or personal mode and wires that mode's adapter and header; it relies on
 * onCreateView having already bound the view fields. The listeners share page, hasMore, the three
 * filter strings and isAll, and every list request goes through getData. Responses come back to
 * apiListener, which replaces the list on page 1 and appends on later pages. Orders chosen for
 * invoicing are packed as InvoiceBean lists in a Bundle and pushed as panel 63.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * One fragment serves two modes. Personal mode has selection, invoicing, delete and detail
 * actions. Team mode shows the same list read-only, with no row listener.
 */
public class OrderCallWorkFragment extends BaseFragment {

    /**
     * These view fields are bound in onCreateView and must not be touched before it runs. Both
     * init methods and the response handlers use them.
     */
    CommonPtrFrameLayout ptr_classic_frame_hire;
    RecyclerView hire_recyclerView;
    RelativeLayout layout_hire;
    ImageView img_all_check;
    RelativeLayout rl_all_check;
    LinearLayout layout_bottom_hire;
    TextView tv_count;
    TextView tv_next;

    /**
     * Inflated only while null. onDestroyView detaches it and sets it back to null, so a later
     * onCreateView inflates a fresh one.
     */
    private View rootView;
    /**
     * Kept so addFooterView can inflate the footer against hire_recyclerView after onCreateView
     * has returned.
     */
    private LayoutInflater inflater;
    /**
     * At most one footer exists at a time. addFooterView creates it only when this is null, and
     * the response handlers remove it and null it before adding it again.
     */
    private View footView;
    private OrderCallWorkAdater mAdapter;
    /**
     * Starts as the adapter's backing list. Each response then points it at just the latest page's
     * items, not the accumulated list, so checks on it describe only the last page.
     */
    private List<CallWorkBean> itemBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * 1-based page number, sent as a string. Refresh, resume, a filter switch and a successful
     * delete all reset it to 1. Only load-more raises it.
     */
    private int page = 1;
    /**
     * Set true by any non-empty page, even a short one, so the end of the list is found only when
     * a later page comes back empty. Example: pages 1 and 2 hold items and page 3 is empty, so
     * hasMore becomes false after page 3.
     */
    private boolean hasMore = false;
    private HeadCallView headRecruiView = null;
    /**
     * Set in onCreateView so onHiddenChanged reloads only once the views exist.
     */
    private boolean onCreate = false;
    /**
     * Mirrors the select-all icon. The select-all click toggles it, onCheckClick recomputes it,
     * and every page-1 load or filter switch clears it.
     */
    private boolean isAll = false;
    /**
     * An empty string sends no status filter. Only the receipt tab sets "2"/"1", and the call tabs
     * clear both again.
     */
    private String order_status = "";
    private String invoice_status = "";
    /**
     * Sent as the list type. The header's call tab sets "1" and its be-called tab sets "2". The
     * receipt tab leaves it as it was.
     */
    private String order_type = "1";
    private boolean isTeam = false;
    private String user_id;

    /**
     * No arguments, so onActivityCreated takes personal mode and falls back to the logged-in
     * user's id from Constants.
     */
    public static OrderCallWorkFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderCallWorkFragment fragment = new OrderCallWorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * isTeam picks the mode and user_id is the id sent with every list and delete request. A
     * user_id argument wins over the logged-in id, even when it is null.
     */
    public static OrderCallWorkFragment newInstance(boolean isTeam, String user_id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTeam", isTeam);
        bundle.putString("user_id", user_id);
        OrderCallWorkFragment fragment = new OrderCallWorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after onCreateView, so the bound views exist when an init method wires them. A missing
     * key keeps the default: personal mode, or the logged-in user_id.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("isTeam")) {
            isTeam = getArguments().getBoolean("isTeam");
        }
        if (getArguments() != null && getArguments().containsKey("user_id")) {
            user_id = getArguments().getString("user_id");
        } else {
            user_id = Constants.userInfoBean.user_id;
        }
        if (isTeam) {
            initTeamCallWorkView();
        } else {
            initCallWorkView();
        }
    }

    /**
     * The views are looked up again on each call, even when rootView was kept, so the fields
     * always point into the current rootView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_company_call_work, container, false);
        this.inflater = inflater;
        layout_hire = (RelativeLayout) rootView.findViewById(R.id.layout_hire);
        tv_next = (TextView) rootView.findViewById(R.id.tv_next);
        layout_bottom_hire = (LinearLayout) rootView.findViewById(R.id.layout_bottom_hire);
        ptr_classic_frame_hire = (CommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame_hire);
        hire_recyclerView = (RecyclerView) rootView.findViewById(R.id.hire_recyclerView);
        rl_all_check = (RelativeLayout) rootView.findViewById(R.id.rl_all_check);
        img_all_check = (ImageView) rootView.findViewById(R.id.img_all_check);
        tv_count = (TextView) rootView.findViewById(R.id.tv_count);
        // Marks the views as ready for onHiddenChanged.
        onCreate = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Wires personal mode. It sets the next-step button, select-all, pull-to-refresh, an adapter
     * with row callbacks, load-more and a header with three filter tabs. It must run after
     * onCreateView, because it dereferences the bound views.
     */
    private void initCallWorkView() {

        // Collects every checked row into an InvoiceBean list for panel 63.
        tv_next.setOnClickListener(new View.OnClickListener() {//下一步
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                double pirce = 0;
                // Every checked row adds its total_price to the sum and is sent on as its own
                // InvoiceBean with its own price, id, name and users. Example: checked rows priced
                // "100" then "50.5" give pirce 150.5 and two InvoiceBeans priced "100.0" and
                // "50.5". Each total_price must parse as a double.
                ArrayList<InvoiceBean> mSelectItemsList = new ArrayList<>();
                for (CallWorkBean itemBean : mAdapter.getData()) {
                    if (itemBean.isCheck) {
                        pirce = BigDecimal.valueOf(pirce).add(BigDecimal.valueOf(Double.valueOf(itemBean.total_price))).doubleValue();

                        InvoiceBean invoice = new InvoiceBean();
                        // Double's string form is used, so a price of 100 is sent as "100.0" and
                        // 150.5 as "150.5".
                        invoice.pirce = Double.valueOf(itemBean.total_price) + "";
                        invoice.orderId = itemBean.work_id;
                        invoice.orderName = !TextUtils.isEmpty(itemBean.name) ? itemBean.name : itemBean.work_title;
                        invoice.work_id = itemBean.work_id;
                        invoice.order_type = "2";
                        invoice.workout_user = itemBean.workout_user;
                        invoice.recruit_user = itemBean.recruit_user;
                        invoice.industry = itemBean.industry;
                        invoice.work_type = itemBean.work_type;
                        invoice.invoice_project = itemBean.invoice_project;
                        invoice.invoice_type = itemBean.invoice_type;
                        invoice.result_pic_url = itemBean.result_pic_url;
                        invoice.result_video_url = itemBean.result_video_url;
                        mSelectItemsList.add(invoice);
                    }
                }
                // The check is on the summed price, so a sum of exactly 0 stops here. That happens
                // when nothing is checked, and also when every checked row is priced 0.
                if (pirce == 0) {
                    ToastUtil.toast("请选择开票订单 ");
                    return;
                }

                // Panel 63 gets the list under "data" and order_type "2". The same keys are used
                // by onUploadClick and goInvoice.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mSelectItemsList);
                bundle.putString("order_type", "2");
                PanelManage.getInstance().PushView(63, bundle);
            }
        });
        // Select-all toggle. When already on, it unchecks every row. Otherwise it checks only rows
        // whose invoice_status is "待开票" and whose order_status is "已完成", and unchecks the rest.
        rl_all_check.setOnClickListener(new View.OnClickListener() {//全选
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (isAll) {
                    for (CallWorkBean itemBean : mAdapter.getData()) {
                        itemBean.isCheck = false;
                    }
                    //全不选中
                    img_all_check.setImageResource(R.mipmap.checkbox_none);
                    tv_count.setText("已选" + 0 + "个订单");
                } else {
                    // Counts only the rows it checks. Example: 5 loaded rows with 2 matching both
                    // statuses shows a count of 2, and the other 3 end up unchecked.
                    int select = 0;
                    for (CallWorkBean itemBean : mAdapter.getData()) {
                        if ("待开票".equals(itemBean.invoice_status) && "已完成".equals(itemBean.order_status)) {
                            itemBean.isCheck = true;
                            select += 1;
                        } else {
                            itemBean.isCheck = false;
                        }
                    }
                    //已经全选
                    img_all_check.setImageResource(R.mipmap.check_select);
                    tv_count.setText("已选" + select + "个订单");
                }
                mAdapter.notifyDataSetChanged();
                // The flag flips after the rows change, so the next click takes the other branch.
                isAll = !isAll;
            }
        });
        // A pull restarts from page 1. checkCanDoRefresh asks whether the recycler view, not the
        // outer content, is scrolled to its top before the pull may start.
        ptr_classic_frame_hire.setPtrHandler(new PtrDefaultHandler() {//下拉刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout layout) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(layout, hire_recyclerView != null ? hire_recyclerView : content, header);
            }
        });
        // Pull feel settings for the library's frame. Pull resistance is 1.7 and a pull of 1.2
        // header heights triggers a refresh. Close timings are 200 ms and 1000 ms, horizontal
        // drags are ignored and the header stays shown while refreshing.
        ptr_classic_frame_hire.setResistance(1.7f);
        ptr_classic_frame_hire.setRatioOfHeaderHeightToRefresh(1.2f);
        ptr_classic_frame_hire.setDurationToClose(200);
        ptr_classic_frame_hire.setDurationToCloseHeader(1000);
        ptr_classic_frame_hire.disableWhenHorizontalMove(true);
        ptr_classic_frame_hire.setPullToRefresh(false);
        ptr_classic_frame_hire.setKeepHeaderWhenRefresh(true);
        // Registered before the adapter exists. The listener only reads linearLayoutManager and
        // the frame, both of which it null-checks.
        hire_recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getContext());
        hire_recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts on itemBeans and reports row actions through this listener. Every
        // callback first drops rapid repeat taps via DoubleUtils.
        mAdapter = new OrderCallWorkAdater(getContext(), itemBeans, new OrderCallWorkAdater.IOrderHireLstener() {
            @Override
            public void onContractClick(CallWorkBean itemBean) {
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
            public void onDeleClick(CallWorkBean itemBean) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Dialog dialog = new OrderDeleDialog(context, new OrderDeleDialog.IDeleDialogListener() {
                    @Override
                    public void onDeleClick() {
                        mApiService.delOrder(user_id, itemBean.work_id, "2", apiListener);
                    }
                });
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onClick(CallWorkBean itemBean) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("work_id", itemBean.work_id);
                PanelManage.getInstance().PushView(88, bundle);
            }

            @Override
            public void onInvoice(CallWorkBean itemBean) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                goInvoice(itemBean);
            }

            @Override
            public void onUploadClick(CallWorkBean itemBean) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                InvoiceBean invoice = new InvoiceBean();
                invoice.pirce = itemBean.total_price;
                invoice.orderId = itemBean.work_id;
                invoice.orderName = !TextUtils.isEmpty(itemBean.name) ? itemBean.name : itemBean.work_title;
                invoice.work_id = itemBean.work_id;
                invoice.order_type = "2";
                invoice.workout_user = itemBean.workout_user;
                invoice.recruit_user = itemBean.recruit_user;
                invoice.industry = itemBean.industry;
                invoice.work_type = itemBean.work_type;
                invoice.invoice_project = itemBean.invoice_project;
                invoice.invoice_type = itemBean.invoice_type;
                invoice.result_pic_url = itemBean.result_pic_url;
                invoice.result_video_url = itemBean.result_video_url;
                ArrayList<InvoiceBean> mSelectItemsList = new ArrayList<>();
                mSelectItemsList.add(invoice);

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mSelectItemsList);
                bundle.putString("order_type", "2");
                PanelManage.getInstance().PushView(63, bundle);
            }

            @Override
            public void onCheckClick(boolean isInvoice) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int sCount = 0;
                boolean allcheck = true;
                for (CallWorkBean itemBean : mAdapter.getData()) {
                    if (itemBean.isCheck) {
                        sCount += 1;
                    }
                    if ("待开票".equals(itemBean.invoice_status)) {
                        //已完成
                        if (!itemBean.isCheck && "已完成".equals(itemBean.order_status)) {
                            allcheck = false;
                        }
                    }
                }
                if (allcheck) {
                    img_all_check.setImageResource(R.mipmap.check_select);
                    isAll = true;
                } else {
                    isAll = false;
                    img_all_check.setImageResource(R.mipmap.checkbox_none);

                }
                tv_count.setText("已选" + sCount + "个订单");

            }

            @Override
            public void onProveClick(CallWorkBean itemBean) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(itemBean.tax_prove)) {
                    return;
                }
                Dialog dialog = new ImageDialog(context, itemBean.work_id, itemBean.tax_prove);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
        hire_recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Load-more fetches the next page while hasMore is true. Otherwise it ends load-more and
        // shows the footer.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page += 1;
                    getData();
                } else {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                }
            }
        }, hire_recyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page += 1;
                    getData();
                } else {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                }
            }
        }, hire_recyclerView);
        // Clears any earlier header before adding a new one, so headers do not stack in the
        // adapter.
        mAdapter.removeAllHeaderView();
        headRecruiView = new HeadCallView(getContext());
        // The call and be-called tabs set order_type, clear both status filters, leave invoice
        // mode and hide the bottom bar. The receipt tab keeps order_type, filters on order_status
        // "2" and invoice_status "1", turns invoice mode on and shows the bar. Each tab reloads
        // page 1 and resets the selection UI.
        headRecruiView.setLstener(new HeadCallView.IHeadApplyInvoiceLstener() {
            @Override
            public void onGoToCallClick() {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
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
            public void onGoToBeCallClick() {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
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
            public void onGoToReceiptClick() {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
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
     * Read-only team mode. The adapter gets a null row listener plus setTeam(true), and no
     * next-step or select-all handlers are set. The header gets setShowInvoic(false) but keeps the
     * same three tab callbacks as personal mode.
     */
    private void initTeamCallWorkView() {
        ptr_classic_frame_hire.setPtrHandler(new PtrDefaultHandler() {//下拉刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout layout) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(layout, hire_recyclerView != null ? hire_recyclerView : content, header);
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
        mAdapter = new OrderCallWorkAdater(getContext(), itemBeans, null);
        mAdapter.setTeam(true);
        hire_recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page += 1;
                    getData();
                } else {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                }
            }
        }, hire_recyclerView);
        // Clears any earlier header before adding this one, as in personal mode.
        mAdapter.removeAllHeaderView();
        headRecruiView = new HeadCallView(getContext());
        headRecruiView.setShowInvoic(false);
        headRecruiView.setLstener(new HeadCallView.IHeadApplyInvoiceLstener() {
            @Override
            public void onGoToCallClick() {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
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
            public void onGoToBeCallClick() {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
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
            public void onGoToReceiptClick() {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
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
     * When a scroll comes to rest (state 0, idle) with adapter position 0 fully visible, it starts
     * a refresh. Position 0 counts the header view, so settling back at the top reloads page 1.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == 0 && linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                if (ptr_classic_frame_hire != null) {
                    ptr_classic_frame_hire.autoRefresh(true);
                }
            }
        }
    };

    /**
     * Fragments toggled with show/hide get no new onResume. Showing the fragment again therefore
     * reloads through onResume, but only once onCreate shows the views exist.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && onCreate) {
            onResume();
        }
    }

    /**
     * Every resume, including one forced by onHiddenChanged, reloads page 1 with the current
     * filters. Returning from a pushed panel shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getData();
    }

    /**
     * Asks for 20 items per page with the page number as a string, so page 3 is sent as "3". Both
     * endpoints report to the same apiListener.
     */
    private void getData() {
        if (!isTeam) {
            mApiService.getCallWorkList(user_id, order_status, invoice_status, order_type, page + "", "20", apiListener);
        } else {
            mApiService.getTeamCallWorkList(user_id, order_status, invoice_status, order_type, page + "", "20", apiListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Detaches rootView from its parent. Any exception is ignored, including the
     * NullPointerException a null parent would cause. rootView is cleared so the next onCreateView
     * inflates anew.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (rootView != null) {
                ViewGroup viewg = (ViewGroup) rootView.getParent();
                viewg.removeView(rootView);
            }
        } catch (Exception e) {

        }
        rootView = null;
    }

    /**
     * Created when the fragment is constructed, so it exists before any request is sent.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getCallWorkList(List<CallWorkBean> datas) {
            try {
                try {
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
                    if (page == 1) {
                        mAdapter.setNewData(itemBeans);
                        // A new page 1 always starts with nothing checked and the select-all state
                        // reset to zero.
                        for (CallWorkBean bean : mAdapter.getData()) {
                            bean.isCheck = false;
                        }
                        isAll = false;
                        img_all_check.setImageResource(R.mipmap.checkbox_none);
                        tv_count.setText("已选" + 0 + "个订单");
                        // An empty order_status means the receipt filter is not active. Invoice
                        // mode and the bottom bar are reset only then, so the receipt tab keeps
                        // its bar visible.
                        if (TextUtils.isEmpty(order_status)) {
                            mAdapter.setInvoice(false);
                            layout_bottom_hire.setVisibility(View.GONE);
                        }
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
                }
            } finally {
                // Runs on every outcome. It ensures the empty view exists, completes load-more,
                // stops a running refresh spinner and redraws.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (ptr_classic_frame_hire != null && ptr_classic_frame_hire.isRefreshing()) {
                    ptr_classic_frame_hire.refreshComplete();
                }
                // This checks only the latest page. Example: page 2 comes back empty after a full
                // page 1, and setHeaderAndEmpty(true) is still called.
                if (itemBeans.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void getTeamCallWorkList(List<CallWorkBean> datas) {
            try {
                try {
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
                }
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

        @Override
        public void delOrder(BaseResp model) {
            if (model != null && "0".equals(model.getStatus())) {
                page = 1;
                getData();
                ToastUtil.toast("删除成功");
            } else {
                ToastUtil.toast("删除失败");
            }
        }
    };

    /**
     * Builds the empty view once. It skips when the fragment has no context or the adapter already
     * holds one. Tapping its title starts an auto-refresh, which reloads page 1 through
     * onRefreshBegin.
     */
    private void addEmptyView() {
        if (getContext() == null || mAdapter.getEmptyView() != null)
            return;
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
        View tv_empty_title = emptyView.findViewById(R.id.tv_empty_title);
        tv_empty_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ptr_classic_frame_hire.autoRefresh(true);
            }
        });
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Needs the inflater saved in onCreateView. Tapping the footer scrolls back to the top, and
     * once that scroll settles onScrollListener starts a refresh.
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
     * Sends one order to panel 63 as a one-item list. The price goes through Double, so "80"
     * becomes "80.0". A null or non-numeric total_price throws before anything is pushed.
     */
    private void goInvoice(CallWorkBean itemBean) {
        double pirce = Double.valueOf(itemBean.total_price);
        String orderId = itemBean.work_id;
        String orderName = !TextUtils.isEmpty(itemBean.name) ? itemBean.name : itemBean.work_title;
        String workout_user = itemBean.workout_user;
        String recruit_user = itemBean.recruit_user;
        String industry = itemBean.industry;
        String work_type = itemBean.work_type;
        String invoice_type = itemBean.invoice_type;
        String invoice_project = itemBean.invoice_project;
        String result_video_url = itemBean.result_video_url;
        String result_pic_url = itemBean.result_pic_url;

        InvoiceBean invoice = new InvoiceBean();
        invoice.pirce = pirce + "";
        invoice.orderId = orderId;
        invoice.orderName = orderName;
        invoice.work_id = orderId;
        invoice.order_type = "2";
        invoice.workout_user = workout_user;
        invoice.recruit_user = recruit_user;
        invoice.industry = industry;
        invoice.work_type = work_type;
        invoice.invoice_project = invoice_project;
        invoice.invoice_type = invoice_type;
        invoice.result_pic_url = result_pic_url;
        invoice.result_video_url = result_video_url;
        // Only an invoice_status of exactly "已开票" gives "1". Every other value, including null,
        // gives "0".
        invoice.is_invoice = "已开票".equals(itemBean.invoice_status) ? "1" : "0";
        ArrayList<InvoiceBean> mSelectItemsList = new ArrayList<>();
        mSelectItemsList.add(invoice);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mSelectItemsList);
        bundle.putString("order_type", "2");
        PanelManage.getInstance().PushView(63, bundle);
    }
}
