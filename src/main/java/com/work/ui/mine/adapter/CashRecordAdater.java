/*
 * Fills item_cash_record rows from CashBean values, appending 元 to the amount and colouring the
 * status text by its value.
 */
package com.work.ui.mine.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.CashBean;

import java.util.List;

public class CashRecordAdater extends BaseQuickAdapter<CashBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, CashBean bean) {

        holder.setText(R.id.tv_amount, bean.amount + "元")
                .setText(R.id.tv_time, bean.time)
                .setText(R.id.tv_status, bean.status);


        // Grey is applied first on every bind so that a recycled row never keeps the colour of a
        // previous status. Only the exact strings 提現完成 (green) and 提現中 (the tv_e60012 colour)
        // change it, and any other status stays grey.
        holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.tv_999999));
        if ("提現完成".equals(bean.status)) {
            holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.green));
        } else if ("提現中".equals(bean.status)) {
            holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.tv_e60012));
        }
    }


    public CashRecordAdater(Context context, @Nullable List<CashBean> data) {
        super(R.layout.item_cash_record, data);
        this.context = context;
    }
}
