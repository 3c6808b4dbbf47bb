package com.work.ui.invoice.adapter;

import e2.b_2;

public class InvoicePicBean implements b_2 {
	public String pic;

	/**
	 * Starts at 1, the adapter's add cell; set it to 0 for a picture.
	 */
	public int itemTypes = 1;

	@Override
	public int getItemType() {
		return itemTypes;
	}
}
