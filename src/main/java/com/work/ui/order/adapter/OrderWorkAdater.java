/*
 * Binds work-out order rows into the same item layout as the hire list and routes button taps to
 * an optional listener set through setListener. What the two buttons show and do depends on
 * order_status: completed orders offer a contract and a tax proof, and other orders offer delete.
 * Team mode, set through setTeam, hides the price and both buttons and takes effect on the next
 * bind.
 */
package com.work.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.WorkOutBean;
import com.work.ui.order.components.OrderItemView;

import java.util.List;

public class OrderWorkAdater extends BaseQuickAdapter<WorkOutBean, BaseViewHolder> {

    private boolean isTeam = false;
    private Context context;
    /**
     * Null until setListener is called; while null, every tap is ignored.
     */
    private IOrderWorkAdapterLstener listener;

    public OrderWorkAdater(Context context, @Nullable List<WorkOutBean> data) {
        super(R.layout.item_order_hire, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WorkOutBean item) {
        OrderItemView orderItemView = helper.getView(R.id.orderItemView);
        orderItemView.setListener(new OrderItemView.IOrderItemListener() {
            @Override
            public void onBtn1Click() {
                if (listener != null) {
                    // The contract callback fires only for completed orders, the only case where
                    // that button is shown.
                    if ("已完成".equals(item.order_status)) {
                        listener.onContractClick(item);
                    }
                }
            }

            @Override
            public void onBtn2Click() {
                if (listener != null) {
                    if ("已完成".equals(item.order_status)) {
                        // On completed orders the proof callback fires only when tax_prove is
                        // non-empty, and otherwise the tap does nothing; on other orders the same
                        // button deletes.
                        if (!TextUtils.isEmpty(item.tax_prove)) {
                            listener.onProveClick(item);
                        }
                    } else {
                        listener.onDeleClick(item);
                    }
                }
            }

            @Override
            public void onCheckClick() {

            }

            @Override
            public void onItemClick() {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
        orderItemView.setData("订单编号" + item.work_id, item.work_title, item.avatar,
                item.is_crown, item.auth_status, item.is_company, item.user_level, item.treatment,
                item.address, item.work_type, item.time, item.end_time, item.diamond_number,
                item.partner_level, item.views, item.card_number, item.mobile_number);
        orderItemView.setVideoBtn("1".equals(item.is_video));
        // No employ type is shown for these rows.
        orderItemView.setEmployBtn("");

        String price = "";
        // Price falls back to total_price when price is empty; for example, price "" and
        // total_price "200" shows "200".
        if (!TextUtils.isEmpty(item.price)) {
            price = item.price;
        } else {
            price = item.total_price;
        }

        orderItemView.setStatus(item.order_status, !isTeam ? price : "", item.is_full, item.end_time);
        if (isTeam) {
            orderItemView.setBtn("", View.GONE, null, "", View.GONE, null);
        } else {
            if ("已完成".equals(item.order_status)) {
                // On completed orders the proof button is always visible; its background drawable
                // changes with whether tax_prove is present.
                if (!TextUtils.isEmpty(item.tax_prove)) {
                    orderItemView.setBtn("劳务合同", View.VISIBLE, mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                            "完税证明", View.VISIBLE, context.getResources().getDrawable(R.drawable.shape_bg_grad24));
                } else {
                    orderItemView.setBtn("劳务合同", View.VISIBLE, mContext.getResources().getDrawable(R.drawable.shape_bg_grad24),
                            "完税证明", View.VISIBLE, context.getResources().getDrawable(R.drawable.shape_bg_grad23));
                }
            } else {
                // Orders not completed show only the delete button.
                orderItemView.setBtn("劳务合同", View.GONE, null, "删除", View.VISIBLE, mContext.getResources().getDrawable(R.drawable.shape_bg_grad24));
            }
        }
    }

    /**
     * Does not rebind rows; already bound rows keep their old mode until their next bind.
     */
    public void setTeam(boolean team) {
        isTeam = team;
    }

    public void setListener(IOrderWorkAdapterLstener listener) {
        this.listener = listener;
    }

    public interface IOrderWorkAdapterLstener {
        void onProveClick(WorkOutBean item);

        void onDeleClick(WorkOutBean item);

        void onContractClick(WorkOutBean item);

        void onClick(WorkOutBean item);
    }

}
