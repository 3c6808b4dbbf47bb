/*
 * Binds invoice application records into a simple list row, showing the company name, the invoiced
 * amount followed by 元, and the time.
 */
package com.work.ui.order.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.ApplyInvoiceBean;

import java.util.List;

public class OrderHireRecordAdater extends BaseQuickAdapter<ApplyInvoiceBean, BaseViewHolder> {

    private Context context;

    public OrderHireRecordAdater(Context context, @Nullable List<ApplyInvoiceBean> data) {
        super(R.layout.item_order_hire_record, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyInvoiceBean item) {
        // Each setText returns the holder, so the three fields are set in one chained call.
        helper.setText(R.id.tv_work_title, item.company_name)
                .setText(R.id.tv_pirce, item.invoice_price + "元")
                .setText(R.id.tv_time, item.time);

    }
}
