/*
 * Binds recruitment order rows into a shared item layout and wires each row's buttons to a
 * caller-supplied listener. While invoice mode is on, it lets the user check completed orders that
 * are not yet invoiced, for a combined invoice. Selection lives on each RecruiBean's isCheck flag.
 * The adapter keeps the invoice project and type of the first checked row as a filter, and rows
 * that don't match it can't be checked. Every check or uncheck calls notifyDataSetChanged, so
 * convert rebinds all rows against the updated filter, while setTeam switches rows to a form with
 * no price and no action buttons.
 */
package com.work.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.ToastUtil;
import com.work.model.bean.RecruiBean;
import com.work.ui.order.components.OrderItemView;

import java.util.List;

public class OrderHireAdater extends BaseQuickAdapter<RecruiBean, BaseViewHolder> {

    private Context context;
    /**
     * Receives row actions; it may be null, in which case every click handler returns without
     * doing anything.
     */
    private IOrderHireLstener lstener;

    /**
     * When true, rows show their check control and the selection filter is applied during binding;
     * setInvoice changes it and rebinds all rows.
     */
    private boolean isInvoice = false;
    private boolean isTeam = false;
    /**
     * Comma-separated invoice project list copied from the first row checked; empty means no
     * project filter, and it is cleared when the last checked row is unchecked.
     */
    private String check_invoice_project = "";
    /**
     * Invoice type of the first row checked; a row must equal it exactly to be checked, and empty
     * means any type is allowed.
     */
    private String check_invoice_type = "";

    public OrderHireAdater(Context context, @Nullable List<RecruiBean> data, IOrderHireLstener lstener) {
        super(R.layout.item_order_hire, data);
        this.context = context;
        this.lstener = lstener;
    }

    /**
     * Returns true if any comma-separated part of invoice_project appears as a substring of the
     * current filter; for a filter "A,B" and an item value "B,C", the part "B" matches, and with
     * no filter the result is false.
     */
    private boolean isContains(String invoice_project) {
        if (TextUtils.isEmpty(check_invoice_project)) {
            return false;
        }
        String[] pros = invoice_project.split(",");
        for (String s : pros) {
            if (check_invoice_project.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the project filter from outside and clears the type filter, so the next row checked
     * sets the type again; then rebinds every row.
     */
    public void setCheckInvoiceProject(String check_invoice_project) {
        this.check_invoice_project = check_invoice_project;
        this.check_invoice_type = "";
        notifyDataSetChanged();
    }

    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecruiBean item) {
        // The listener is replaced on each bind because rows are recycled, so the callbacks act on
        // the item currently bound to this view.
        OrderItemView orderItemView = helper.getView(R.id.orderItemView);
        orderItemView.setListener(new OrderItemView.IOrderItemListener() {
            @Override
            public void onBtn1Click() {
                if (lstener != null) {
                    lstener.onContractClick(item);
                }
            }

            @Override
            public void onBtn2Click() {
                if (lstener != null) {
                    // Button two starts an upload until is_upload is "1", after which it starts
                    // the invoice flow for this order.
                    if (!"1".equals(item.is_upload)) {
                        lstener.onUploadClick(item);
                    } else {
                        lstener.onInvoiceClick(item);
                    }
                }
            }

            @Override
            public void onCheckClick() {
                Log.e("onCheckClick", "onCheckClick");
                if (lstener != null) {
                    // Orders still marked unfinished (未完成) get a toast saying they must be
                    // completed and paid before invoicing, and nothing is checked.
                    if ("未完成".equals(item.order_status)) {
                        ToastUtil.toast("需点击完成，进行支付方可开票");
                        return;
                    }

                    // Only completed orders not yet invoiced can be toggled; any other status
                    // falls through without effect.
                    if ("已完成".equals(item.order_status) && !"已开票".equals(item.invoice_status)) {
                        // Only items matching the already selected invoice project and type can be selected together
                        if (!TextUtils.isEmpty(check_invoice_project) && !OrderHireAdater.this.isContains(item.invoice_project)) {
                            return;
                        }

                        if (!TextUtils.isEmpty(check_invoice_type) && !check_invoice_type.equals(item.invoice_type)) {
                            return;
                        }

                        // Unchecking scans the whole data list; if no row stays checked, both
                        // filters are cleared so any eligible row can start a new selection.
                        if (item.isCheck) {
                            item.isCheck = false;
                            boolean isContain = false;
                            for (RecruiBean recruiBean : OrderHireAdater.this.getData()) {
                                if (recruiBean.isCheck) {
                                    isContain = true;
                                }
                            }
                            if (!isContain) {
                                check_invoice_project = "";
                                check_invoice_type = "";
                            }
                            orderItemView.setSelect(false);
                            lstener.onCheckClick(false);
                            notifyDataSetChanged();
                        } else {
                            // The first checked row seeds the filters; later rows have already
                            // passed the filter checks above, so the filters stay as they are.
                            if (TextUtils.isEmpty(check_invoice_project)) {
                                check_invoice_project = item.invoice_project;
                            }

                            if (TextUtils.isEmpty(check_invoice_type)) {
                                check_invoice_type = item.invoice_type;
                            }
                            item.isCheck = true;
                            orderItemView.setSelect(true);
                            // The listener receives only the new state, not the item; checked
                            // items are found through their isCheck flags.
                            lstener.onCheckClick(true);
                            notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onItemClick() {
                if (lstener != null) {
                    lstener.onItemClick(item);
                }
            }
        });

        // In invoice mode each bind recomputes the row's checked look from item.isCheck and the
        // filters; the two-argument setSelect call is used for rows outside the filter.
        if (isInvoice) {
            orderItemView.setCheckVisibility(View.VISIBLE);
            {
                if (!TextUtils.isEmpty(check_invoice_project)) {
                    if (isContains(item.invoice_project)) {
                        if (item.isCheck) {
                            orderItemView.setSelect(true);
                        } else {
                            orderItemView.setSelect(false);
                        }
                    } else {
                        orderItemView.setSelect(true, false);
                    }
                } else {
                    // With no project filter set, rows are shown unchecked here.
                    orderItemView.setSelect(false);
                }
            }

            if (TextUtils.isEmpty(check_invoice_project) || isContains(item.invoice_project)) {
                // Runs after the project block unless that block disabled the row, so the setSelect
                // call made here is the one left on the view.
                if (!TextUtils.isEmpty(check_invoice_type)) {
                    if (check_invoice_type.equals(item.invoice_type)) {
                        if (item.isCheck) {
                            orderItemView.setSelect(true);
                        } else {
                            orderItemView.setSelect(false);
                        }
                    } else {
                        orderItemView.setSelect(true, false);
                    }
                } else {
                    orderItemView.setSelect(false);
                }
            }
        } else {
            orderItemView.setCheckVisibility(View.GONE);
        }

        orderItemView.setData("订单编号" + item.work_id, item.work_title + " ", item.avatar,
                item.is_crown, item.auth_status, item.is_company, item.user_level, item.treatment,
                item.work_address, item.work_type, item.time, item.end_time, item.diamond_number,
                item.partner_level, item.views, item.card_number, item.mobile_number);

        // In team mode an empty string is passed in place of the price.
        orderItemView.setStatus(item.order_status, !isTeam ? item.total_price : "", item.is_full, item.end_time);
        orderItemView.setVideoBtn("1".equals(item.is_video));
        orderItemView.setEmployBtn(item.employ_type);

        // Card background follows user_level: one drawable for partners (合伙人), one for
        // shareholders (股东), and a default for everyone else.
        if ("合伙人".equals(item.user_level)) {
            orderItemView.setCardBackground(R.drawable.shape_bg_grad77);
        } else if ("股东".equals(item.user_level)) {
            orderItemView.setCardBackground(R.drawable.shape_bg_grad76);
        } else {
            orderItemView.setCardBackground(R.drawable.shape_bg_grad27);
        }

        // Team mode shows no action buttons at all.
        if (isTeam) {
            orderItemView.setBtn("", View.GONE, null, "", View.GONE, null);
        } else {
            if ("已完成".equals(item.order_status)) {
                // Offline orders (is_offline "1") show only the contract button, with the second
                // button hidden.
                if ("1".equals(item.is_offline)) {
                    orderItemView.setBtn("劳务合同", View.VISIBLE, mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                            "上传成果", View.GONE, mContext.getResources().getDrawable(R.drawable.shape_bg_grad24));
                } else {
                    // Already invoiced orders label the second button 已开票 and give it a different
                    // background drawable.
                    if ("已开票".equals(item.invoice_status)) {
                        orderItemView.setBtn("劳务合同", View.VISIBLE, mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                                "已开票", View.VISIBLE, mContext.getResources().getDrawable(R.drawable.shape_bg_grad23));
                    } else {
                        // Otherwise the second button offers invoicing, but it is hidden when
                        // invoice_type is "4".
                        orderItemView.setBtn("劳务合同", View.VISIBLE, mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                                "去开发票", "4".equals(item.invoice_type) ? View.GONE : View.VISIBLE, mContext.getResources().getDrawable(R.drawable.shape_bg_grad24));
                    }
                }
            } else {
                // Orders not completed hide both buttons; only the hidden second button's label
                // changes with the upload state.
                if ("1".equals(item.is_upload)) {
                    orderItemView.setBtn("劳务合同", View.GONE, null, "已上传", View.GONE, null);
                } else {
                    orderItemView.setBtn("劳务合同", View.GONE, null, "上传成果", View.GONE, null);
                }
            }
        }
    }

    /**
     * Does not rebind rows; rows already on screen switch mode at their next bind.
     */
    public void setTeam(boolean team) {
        isTeam = team;
    }

    /**
     * Each call comes from a row's OrderItemView listener; onCheckClick fires after the item's
     * isCheck flag has already been updated.
     */
    public interface IOrderHireLstener {
        void onItemClick(RecruiBean item);

        void onContractClick(RecruiBean item);

        void onUploadClick(RecruiBean item);

        void onInvoiceClick(RecruiBean item);

        void onCheckClick(boolean ischeck);
    }

}
