/*
 * Lists invoice goods by writing each InvoiceGoodBean's goods_name into the tv_name view of an
 * item_invoice_project_view row.
 */
package com.work.ui.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.invoiceBean.InvoiceGoodBean;

import java.util.List;

public class InvoiceProjectAdater extends BaseQuickAdapter<InvoiceGoodBean, BaseViewHolder> {
    Context context;

    public InvoiceProjectAdater(Context context, @Nullable List<InvoiceGoodBean> data) {
        super(R.layout.item_invoice_project_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InvoiceGoodBean item) {
       // Only the name is bound; a null goods_name leaves the TextView empty.
       helper.setText(R.id.tv_name , item.goods_name);
    }

}
