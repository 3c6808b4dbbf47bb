/*
 * List item for InvoicePicAdapter. itemTypes starts at 1, so a new bean shows as the add cell
 * until a caller sets it to 0 for a picture.
 */
package com.work.ui.invoice.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InvoicePicBean implements MultiItemEntity {
	public String pic;

	public int itemTypes = 1;

	@Override
	public int getItemType() {
		return itemTypes;
	}
}
