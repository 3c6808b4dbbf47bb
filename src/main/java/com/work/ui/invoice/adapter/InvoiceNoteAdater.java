/*
 * Renders InvoiceNoteBean records into item_invoice_note rows: the amount, the first goods name,
 * the invoice type, the buyer identity, and a status label mapped from the invoice_oper code. The
 * same code controls the delete view. When it is "1" the view is black and passes taps to
 * listener.onDeleClick. Otherwise it is grey and taps do nothing. A tap anywhere else on the row
 * always reaches listener.onItemClick. The listener is read only at tap time, so setListener must
 * be called first.
 */
package com.work.ui.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.invoiceBean.InvoiceNoteBean;

import java.util.List;

public class InvoiceNoteAdater extends BaseQuickAdapter<InvoiceNoteBean, BaseViewHolder> {
	IInvoiceNoteAdapterLstener listener;
	/**
	 * Kept only so convert can resolve colour resources.
	 */
	Context context;

	public InvoiceNoteAdater(Context context, @Nullable List<InvoiceNoteBean> data) {
		super(R.layout.item_invoice_note, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, InvoiceNoteBean item) {
		helper.setText(R.id.tv_buyer_amount, item.buyer_amount)
				.setText(R.id.tv_goods_name, "开具项目:" + item.origin_json.goods_info.get(0).goods_name)
				.setText(R.id.tv_invoice_type_name, "发票类型:" + item.origin_json.invoice_info.invoice_type_name);


		TextView buyerOrgNameView = helper.getView(R.id.tv_buyer_org_name);
		// is_org "0" shows the personal buyer name followed by the id card number. Any other
		// value, including null, shows the organisation name followed by the tax id.
		if ("0".equals(item.is_org)) {
			buyerOrgNameView.setText(item.buyer_user_name + item.buyer_user_idcard);
		} else {
			buyerOrgNameView.setText(item.buyer_org_name + item.buyer_org_tax_id);
		}

		TextView deleView = helper.getView(R.id.tv_dele);
		if ("1".equals(item.invoice_oper)) {
			deleView.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			deleView.setTextColor(context.getResources().getColor(R.color.tv_666666));
		}

		// The img_fq marker is shown only when invoice_status is exactly "1".
		View fqView = helper.getView(R.id.img_fq);
		if (item.invoice_status.equals("1")) {
			fqView.setVisibility(View.VISIBLE);
		} else {
			fqView.setVisibility(View.GONE);
		}

		TextView operView = helper.getView(R.id.tv_invoice_oper);
		RelativeLayout operLayoutView = helper.getView(R.id.ll_invoice_oper);
		// The layout is made visible on every bind because rows are recycled. A row hidden for an
		// unmapped code such as "9" and later rebound with "2" would otherwise stay hidden.
		operLayoutView.setVisibility(View.VISIBLE);
		if ("1".equals(item.invoice_oper)) {
			operView.setText("审核中");
		} else if ("2".equals(item.invoice_oper)) {
			operView.setText("已开具");
		} else if ("3".equals(item.invoice_oper)) {
			operView.setText("已快递");
		} else if ("4".equals(item.invoice_oper)) {
			operView.setText("已签收");
		} else if ("5".equals(item.invoice_oper)) {
			operView.setText("开票失败");
		} else if ("6".equals(item.invoice_oper)) {
			operView.setText("审核成功");
		} else if ("7".equals(item.invoice_oper)) {
			operView.setText("审核退回");
		} else if ("8".equals(item.invoice_oper)) {
			operView.setText("待提交");
		} else {
			operLayoutView.setVisibility(View.GONE);
		}


		deleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The code is checked again at tap time, using the item captured at bind, so the
				// view's grey colour and its inactive tap always agree.
				if ("1".equals(item.invoice_oper)) {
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
		public void onDeleClick(InvoiceNoteBean invoiceHeadBean);

		public void onItemClick(InvoiceNoteBean invoiceHeadBean);
	}
}
