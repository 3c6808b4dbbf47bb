/*
 * Renders PersonInvoiceBean records into item_invoice_note_person rows. Here the status text comes
 * straight from the bean instead of being mapped from a code. That same text chooses the status
 * background and decides whether delete works. Any status other than the rejected label (驳回) keeps
 * the delete view black, shows img_fq and forwards delete taps. The rejected label makes it grey,
 * hides img_fq and ignores taps.
 */
package com.work.ui.invoice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.PersonInvoiceBean;

import java.util.List;

public class InvoiceNotePersonAdater extends BaseQuickAdapter<PersonInvoiceBean, BaseViewHolder> {
	IInvoiceNoteAdapterLstener listener;
	Context context;

	public InvoiceNotePersonAdater(Context context, @Nullable List<PersonInvoiceBean> data) {
		super(R.layout.item_invoice_note_person, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, PersonInvoiceBean item) {
		// The goods line is still filled in when invoice_project is empty, but setGone then hides
		// it. TextUtils.isEmpty treats null as empty too.
		helper.setText(R.id.tv_buyer_org_name, item.company_title)
				.setText(R.id.tv_buyer_amount, item.invoice_price)
				.setText(R.id.tv_goods_name, "开具项目:" + item.invoice_project)
				.setText(R.id.tv_invoice_oper, item.invoice_status)
				.setGone(R.id.tv_goods_name, TextUtils.isEmpty(item.invoice_project));


		View operLayoutView = helper.getView(R.id.ll_invoice_oper);
		// Only the in-review label (审核中) gets pro. The express label (快递中) and every other status,
		// including rejected, use pro1.
		if ("审核中".equals(item.invoice_status)) {
			operLayoutView.setBackgroundResource(R.mipmap.pro);
		} else if ("快递中".equals(item.invoice_status)) {
			operLayoutView.setBackgroundResource(R.mipmap.pro1);
		} else {
			operLayoutView.setBackgroundResource(R.mipmap.pro1);
		}

		TextView deleView = helper.getView(R.id.tv_dele);
		if (!"驳回".equals(item.invoice_status)) {
			deleView.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			deleView.setTextColor(context.getResources().getColor(R.color.tv_666666));
		}

		View fqView = helper.getView(R.id.img_fq);
		if (!"驳回".equals(item.invoice_status)) {
			fqView.setVisibility(View.VISIBLE);
		} else {
			fqView.setVisibility(View.GONE);
		}


		// The status check is repeated at tap time against the bound item, so a rejected row can
		// never call onDeleClick even though its view is still clickable.
		deleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!"驳回".equals(item.invoice_status)) {
					listener.onDeleClick(item);
				}
			}
		});
		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				listener.onItemClick(item);

			}
		});
	}


	public void setListener(IInvoiceNoteAdapterLstener listener) {
		this.listener = listener;
	}

	public interface IInvoiceNoteAdapterLstener {
		public void onDeleClick(PersonInvoiceBean invoiceHeadBean);

		public void onItemClick(PersonInvoiceBean invoiceHeadBean);
	}
}
