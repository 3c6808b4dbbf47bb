/*
 * Binds order rows into an OrderItemView, using a single view type. Each bind wires the row's
 * callbacks, shows or hides a selection box for invoice mode, fills the order data and status, and
 * picks the two action buttons. The buttons depend on team mode, order_type, the order status, and
 * the upload, offline, invoice and tax-proof fields. Invoice selection is kept in each item's
 * isCheck flag, with at most one selected at a time. setInvoice and setOrder_type redraw the list,
 * but setTeam does not.
 */
package com.work.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.ToastUtil;
import com.work.model.bean.CallWorkBean;
import com.work.ui.order.components.OrderItemView;

import java.util.List;

public class OrderCallWorkAdater extends BaseMultiItemQuickAdapter<CallWorkBean, BaseViewHolder> {
    private IOrderHireLstener lstener;
    private Context context;
    private boolean isTeam = false;//是否是我的班组
    private boolean isInvoice = false;//发票选择
    /**
     * Selects the button scheme: "1" is the upload and invoice scheme, and any other value is the
     * tax-proof scheme.
     */
    private String order_type = "1";

    public OrderCallWorkAdater(Context context, @Nullable List<CallWorkBean> data, IOrderHireLstener lstener) {
        super(data);
        // Only view type 1 is registered, and only that type is handled in convert.
        addItemType(1, R.layout.item_order_hire);
        this.context = context;
        this.lstener = lstener;
    }
    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
        notifyDataSetChanged();
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final CallWorkBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                final OrderItemView orderItemView = helper.getView(R.id.orderItemView);
                // A new listener is attached on each bind so that its callbacks use the item this
                // recycled view currently shows.
                orderItemView.setListener(new OrderItemView.IOrderItemListener() {
                    @Override
                    public void onItemClick() {
                        if(lstener != null) {
                            lstener.onClick(item);
                        }
                    }

                    @Override
                    public void onCheckClick() {
                        if(lstener != null) {
                            // Unfinished orders are refused with a toast before any selection
                            // changes.
                            if("未完成".equals(item.order_status)) {
                                ToastUtil.toast("需点击完成，进行支付方可开票");
                                return;
                            }
                            // Only completed orders that are not yet invoiced can be selected; any
                            // other state ignores the tap.
                            if("已完成".equals(item.order_status) && !"已开票".equals(item.invoice_status)) {
                                if(item.isCheck) {
                                    item.isCheck = false;
                                    orderItemView.setSelect(false);
                                    // Tapping the selected row deselects it and reports false.
                                    lstener.onCheckClick(false);
                                    notifyDataSetChanged();
                                } else {
                                    // Clearing every item first keeps at most one selected. With A
                                    // selected, tapping B clears A, selects B and reports true,
                                    // and notifyDataSetChanged then redraws A unchecked.
                                    for (CallWorkBean i: getData()) {
                                        i.isCheck = false;
                                    }
                                    item.isCheck = true;
                                    orderItemView.setSelect(true);
                                    lstener.onCheckClick(true);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onBtn1Click() {
                        //完成状态下可点击合同
                        if(lstener != null) {
                            // The contract opens only for completed orders.
                            if("已完成".equals(item.order_status)) {
                                lstener.onContractClick(item);
                            }
                        }
                    }

                    @Override
                    public void onBtn2Click() {
                        if(lstener != null) {
                            // Under scheme "1" a completed order goes to upload until is_upload is
                            // "1", and to invoicing after that; unfinished orders ignore the tap.
                            if("1".equals(order_type)) {
                                if("已完成".equals(item.order_status)) {
                                    if(!"1".equals(item.is_upload)) {
                                        //未上传
                                        lstener.onUploadClick(item);
                                    } else {
                                        //已上传 去开票
                                        lstener.onInvoice(item);
                                    }
                                }
                            } else {
                                // Other schemes only open the tax proof, and only once a completed
                                // order has one.
                                if("已完成".equals(item.order_status) && !TextUtils.isEmpty(item.tax_prove)) {
                                    //查看完税凭证
                                    lstener.onProveClick(item);
                                }
                            }
                        }
                    }
                });
                // Both branches set the selection because a recycled view may still show the
                // previous item's state.
                if(isInvoice) {
                    orderItemView.setCheckVisibility(View.VISIBLE);
                    if(item.isCheck) {
                        orderItemView.setSelect(true);
                    } else {
                        orderItemView.setSelect(false);
                    }
                } else {
                    orderItemView.setCheckVisibility(View.GONE);
                }
                // The title falls back to work_title when name is empty.
                orderItemView.setData("订单编号"+item.work_id, (!TextUtils.isEmpty(item.name) ? item.name : item.work_title),
                        item.avatar, item.is_crown, item.auth_status, item.is_company,
                        item.user_level, item.treatment, item.address, item.work_type,
                        item.time, item.end_time, item.diamond_number, item.partner_level,
                        item.views, item.card_number, item.mobile_number
                );
                // Team mode hides the total price by passing an empty string.
                orderItemView.setStatus(item.order_status, (!isTeam ? item.total_price : ""), item.is_full, item.end_time);
                orderItemView.setVideoBtn("1".equals(item.is_video));
                orderItemView.setEmployBtn("");

                // Team mode hides both buttons whatever the order type or status.
                if(isTeam) {
                    orderItemView.setBtn("", View.GONE, null, "", View.GONE, null);
                } else {
                    if("1".equals(order_type)) {
                        if("已完成".equals(item.order_status)) {
                            // Completed offline orders get the contract button only; the upload
                            // button is hidden.
                            if("1".equals(item.is_offline)) {
                                orderItemView.setBtn("劳务合同", View.VISIBLE,
                                        mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                                        "上传成果", View.GONE,
                                        mContext.getResources().getDrawable(R.drawable.shape_bg_grad24)
                                );
                            } else {
                                if("2".equals(order_type)) {
                                    orderItemView.setBtn("劳务合同", View.VISIBLE,
                                            mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                                            "已开票", View.GONE, null
                                    );
                                } else {
                                    // Invoiced orders show the invoiced label on the grad23
                                    // background. Otherwise "去开发票" is shown, unless invoice_type
                                    // is "4".
                                    if("已开票".equals(item.invoice_status)) {
                                        orderItemView.setBtn("劳务合同", View.VISIBLE,
                                                mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                                                "已开票", View.VISIBLE, mContext.getResources().getDrawable(R.drawable.shape_bg_grad23)
                                        );
                                    } else {
                                        orderItemView.setBtn("劳务合同", View.VISIBLE,
                                                mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                                                "去开发票", ("4".equals(item.invoice_type) ? View.GONE : View.VISIBLE), mContext.getResources().getDrawable(R.drawable.shape_bg_grad24)
                                        );
                                    }
                                }
                            }
                        } else {
                            // Before completion both buttons are hidden; only the second label
                            // differs with is_upload.
                            if("1".equals(item.is_upload)) {
                                //已上传
                                orderItemView.setBtn("劳务合同", View.GONE, null, "已上传", View.GONE, null);
                            } else {
                                orderItemView.setBtn("劳务合同", View.GONE, null, "上传成果", View.GONE, null);
                            }
                        }
                    } else {
                        if("已完成".equals(item.order_status)) {
                            //完税证明
                            if(!TextUtils.isEmpty(item.tax_prove)) {
                                orderItemView.setBtn("劳务合同", View.VISIBLE,
                                        mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                                        "完税证明", View.VISIBLE, context.getResources().getDrawable(R.drawable.shape_bg_grad24)
                                );
                            } else {
                                orderItemView.setBtn("劳务合同", View.VISIBLE,
                                        mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                                        "完税证明", View.VISIBLE, context.getResources().getDrawable(R.drawable.shape_bg_grad23)
                                );
                            }
                        } else {
                            //未完成
                            if(!TextUtils.isEmpty(item.tax_prove)) {
                                orderItemView.setBtn("劳务合同", View.GONE, null, "完税证明", View.GONE, null);
                            } else {
                                orderItemView.setBtn("劳务合同", View.GONE, null, "完税证明", View.GONE, null);
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * Does not refresh rows; call it before the data is bound or refresh afterwards.
     */
    public void setTeam(boolean team) {
        isTeam = team;
    }

    /**
     * Implemented by the host screen. onCheckClick carries only the new state; the chosen item is
     * the one whose isCheck is true.
     */
    public interface IOrderHireLstener {
        void onDeleClick(CallWorkBean item);
        void onClick(CallWorkBean item);
        void onUploadClick(CallWorkBean item);
        void onInvoice(CallWorkBean item);
        void onProveClick(CallWorkBean item);
        void onCheckClick(boolean isCheck);
        void onContractClick(CallWorkBean item);
    }
}
