/*
 * Binds each InvoiceHeadBean to an item_invoice row that shows the buyer organisation name and the
 * tax id after a fixed prefix. Taps on the edit and delete views go to the one listener given
 * through setListener. That field is read only when a tap happens, so it must be set before the
 * user can touch a row.
 */
package com.work.ui.invoice.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.invoiceBean.InvoiceHeadBean;

import java.util.List;

public class InvoiceAdater extends BaseQuickAdapter<InvoiceHeadBean, BaseViewHolder> {
	IInvoiceAdapterLstener listener;

	public InvoiceAdater(Context context, @Nullable List<InvoiceHeadBean> data) {
		super(R.layout.item_invoice, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, InvoiceHeadBean item) {
		helper.setText(R.id.tv_company_name, item.buyer_org_name).setText(R.id.tv_company_no, "税号：" + item.buyer_org_tax_id);

		// Click handlers are attached again on every bind, so a recycled row always reports the
		// bean it shows now, not the one it was first built for.
		helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onEditClick(item);
			}
		});

		helper.getView(R.id.tv_dele).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onDeleClick(item);
			}
		});
	}


	public void setListener(IInvoiceAdapterLstener listener) {
		this.listener = listener;
	}

	public interface IInvoiceAdapterLstener {
		public void onEditClick(InvoiceHeadBean invoiceHeadBean);

		public void onDeleClick(InvoiceHeadBean invoiceHeadBean);
	}
}
