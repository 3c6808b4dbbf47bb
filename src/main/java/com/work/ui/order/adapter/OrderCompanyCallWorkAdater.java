/*
 * Renders each CallWorkBean as an item_order_hire row showing name, price, order status, payment
 * status and time. When setInvoice(true) is on, each row also shows a check box. The box flips the
 * bean's own isCheck flag, so the selection lives in the data list rather than in the rows, and
 * every flip is reported to the IOrderHireLstener given to the constructor. order_status and
 * invoice_status decide whether the price is shown, what colour it has, and whether the box
 * accepts clicks.
 */
package com.work.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.CallWorkBean;

import java.util.List;

public class OrderCompanyCallWorkAdater extends BaseQuickAdapter<CallWorkBean, BaseViewHolder> {

    /**
     * Used only to resolve the price colours.
     */
    private Context context;
    private IOrderHireLstener lstener;
    public OrderCompanyCallWorkAdater(Context context, @Nullable List<CallWorkBean> list,IOrderHireLstener lstener) {
        super(R.layout.item_order_hire, list);
        this.context=context;
        this.lstener=lstener;
    }
    /**
     * Controls whether check boxes are visible. setInvoice redraws every row because convert reads
     * this flag on each bind.
     */
    private boolean isInvoice=false;
    public void setInvoice(boolean isInvoice){
        this.isInvoice=isInvoice;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, CallWorkBean item) {
        // The price gets the "元" suffix, so a total_price of 120 shows as "120元".
        helper.setText(R.id.tv_work_title, item.name)
                .setText(R.id.tv_pirce, item.total_price + "元")
                .setText(R.id.tv_state, item.order_status)
                .setText(R.id.tv_pay_status, item.pay_status)
                .setText(R.id.tv_time,item.time);

        TextView tvPirce=helper.getView(R.id.tv_pirce);
        TextView tv_invoice_status=helper.getView(R.id.tv_invoice_status);
        ImageView img_check=helper.getView(R.id.img_check);
        // The price is visible only when order_status is "已完成" (completed). Both branches set
        // visibility because recycled rows keep their last state.
        if("已完成".equals(item.order_status)){
            tvPirce.setVisibility(View.VISIBLE);
        }else{
            tvPirce.setVisibility(View.GONE);
        }
        // The invoice label needs both a non-empty invoice_status and a completed order. Completed
        // plus "待开票" (awaiting invoice) gives a red price and an enabled box. Completed with any
        // other invoice status gives grey and disabled. A non-completed order hides the label and
        // gives grey and disabled.
        if(!TextUtils.isEmpty(item.invoice_status)&&"已完成".equals(item.order_status)){
            tv_invoice_status.setVisibility(View.VISIBLE);
            tv_invoice_status.setText(item.invoice_status);
            if("待开票".equals(item.invoice_status)){
                tvPirce.setTextColor(context.getResources().getColor(R.color.tv_fe0202));
                img_check.setEnabled(true);
            }else{
                tvPirce.setTextColor(context.getResources().getColor(R.color.tv_999999));
                img_check.setEnabled(false);
            }
        }else{
            tv_invoice_status.setVisibility(View.GONE);
            tvPirce.setTextColor(context.getResources().getColor(R.color.tv_999999));
            img_check.setEnabled(false);
        }

        // Each bind installs a fresh listener that captures this row's item, so a recycled view
        // never toggles the bean it showed before. A disabled box does not receive clicks.
        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item.isCheck){
                    item.isCheck=false;
                    img_check.setImageResource(R.mipmap.checkbox_none);
                    // The listener is told only the new state, not which item changed. Callers
                    // that keep a count or total must work it out from that state or from the
                    // list.
                    lstener.onCheckClick(false);
                }else{
                    item.isCheck=true;
                    img_check.setImageResource(R.mipmap.check_select);
                    lstener.onCheckClick(true);
                }
            }
        });

        // The image is reset from isCheck on every bind, so a recycled row shows its own item's
        // state rather than the previous one.
        if(isInvoice){
            img_check.setVisibility(View.VISIBLE);
            if(item.isCheck){
                img_check.setImageResource(R.mipmap.check_select);
            }else{
                img_check.setImageResource(R.mipmap.checkbox_none);
            }
        }else{
            img_check.setVisibility(View.GONE);
        }

    }

    /**
     * Callback raised each time a check box is toggled.
     */
    public interface IOrderHireLstener{
        public void onCheckClick(boolean isCheck);
    }
}
