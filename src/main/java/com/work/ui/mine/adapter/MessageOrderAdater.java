/*
 * Binds each RecruiBean to an OrderItemView row and lets the user check rows. Checking a row first
 * clears isCheck on every item in the adapter's data, then marks the tapped item. Unchecking
 * clears only that item. Both paths report the new state to the IOrderHireLstener given to the
 * constructor and then refresh the whole list so the other rows redraw. Row taps are forwarded
 * with the bound item.
 */
package com.work.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.RecruiBean;
import com.work.ui.order.components.OrderItemView;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class MessageOrderAdater extends BaseQuickAdapter<RecruiBean,BaseViewHolder> {
    /**
     * Receives row taps and check changes. It is called without a null check, so the constructor
     * needs a non-null listener.
     */
    private IOrderHireLstener lstener;
    private Context context;

    public MessageOrderAdater(Context context, @Nullable List<RecruiBean> data, IOrderHireLstener lstener) {
        super(R.layout.item_order_hire, data);
        this.context = context;
        this.lstener = lstener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruiBean item) {
        OrderItemView orderItemView = helper.getView(R.id.orderItemView);
        // A new listener is attached on each bind so its callbacks capture the item now shown in
        // this recycled row view.
        orderItemView.setListener(new OrderItemView.IOrderItemListener() {
            @Override
            public void onItemClick() {
                lstener.onItemClick(item);
            }

            @Override
            public void onCheckClick() {
                // Tapping an already checked row only unchecks it, so no row is left checked
                // afterwards.
                if (item.isCheck) {
                    item.isCheck = false;
                    orderItemView.setSelect(false);
                    lstener.onCheckClick(false);
                    notifyDataSetChanged();
                } else {
                    // Clearing every item first leaves the tapped one as the only checked row. For
                    // example, if A is checked and B is tapped, A.isCheck becomes false and
                    // B.isCheck true, and the refresh below redraws A unchecked.
                    for (RecruiBean demandBean : getData()) {
                        demandBean.isCheck = false;
                    }
                    item.isCheck = true;
                    orderItemView.setSelect(true);
                    lstener.onCheckClick(true);
                    // A full refresh is needed because the row that was checked before may be
                    // anywhere in the list.
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onBtn1Click() {

            }

            @Override
            public void onBtn2Click() {
                if ("1".equals(item.is_upload)){

                }else {

                }
            }
        });
        // The argument 0 is the value of View.VISIBLE.
        orderItemView.setCheckVisibility(0);
        // The select state is set again from the item on every bind, because a recycled view may
        // still show the previous item's state.
        if (item.isCheck) {
            orderItemView.setSelect(true);
        } else {
            orderItemView.setSelect(false);
        }
        // The order id is shown after a fixed label. setData takes these fields by position, so
        // their order must match its parameters.
        orderItemView.setData("订单编号"+item.work_id,item.work_title,item.avatar,item.is_crown,item.auth_status,item.is_company,item.user_level,item.treatment
                ,item.work_address,item.work_type,item.time,item.end_time,item.diamond_number,item.partner_level,item.views,item.card_number,item.mobile_number);
        orderItemView.setStatus(item.order_status,"",item.is_full,item.end_time);
        //劳务合同、已上传
        orderItemView.setBtn("劳务合同",8,null,"已上传",8,null);


    }

    /**
     * Callback contract. onCheckClick receives the tapped row's new state, not the item.
     */
    public interface IOrderHireLstener{
        void onItemClick(RecruiBean data);
        void onCheckClick(boolean isCheck);
    }
}
