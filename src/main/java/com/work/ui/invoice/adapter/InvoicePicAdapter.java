/*
 * Shows invoice pictures together with an "add" cell, and picks the layout from
 * InvoicePicBean.getItemType. A type 0 row hosts a PicView built on every bind, and its close
 * button reports onDeleClick. A type 1 row makes its whole item view report onAddClick. One
 * listener serves both callbacks and is read only at tap time.
 */
package com.work.ui.invoice.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.ui.register.components.PicView;

import java.util.List;

public class InvoicePicAdapter extends BaseMultiItemQuickAdapter<InvoicePicBean, BaseViewHolder> {

	Context context;

	public InvoicePicAdapter(Context context, @Nullable List<InvoicePicBean> data) {
		super(data);
		// 0: picture item, 1: "add picture" item
		addItemType(0, R.layout.item_invoice_pic);
		addItemType(1, R.layout.item_invoice_pic_add);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, InvoicePicBean item) {
		switch (helper.getItemViewType()) {
			case 0:
				LinearLayout layout = helper.getView(R.id.layout);
				// Holders are recycled, so old children are cleared first. Without this, each
				// rebind would stack one more PicView in the same layout.
				layout.removeAllViews();

				PicView picView = new PicView(context);
				picView.init();
				picView.setIListener(new PicView.IListener() {
					@Override
					public void onCloseClick(PicView view) {
						listener.onDeleClick(item);
					}
				});
				picView.setPath(item.pic);
				layout.addView(picView);

				break;
			// Type 1 rows, the add cell, land here. No picture is bound, and only the row tap is
			// wired.
			default:
				helper.itemView.setOnClickListener((view) -> {
					listener.onAddClick(item);
				});
				break;
		}


	}

	private IListAdapterListener listener;

	public void setListener(IListAdapterListener listener) {
		this.listener = listener;
	}

	public interface IListAdapterListener {
		public void onAddClick(InvoicePicBean user);

		public void onDeleClick(InvoicePicBean user);
	}
}
