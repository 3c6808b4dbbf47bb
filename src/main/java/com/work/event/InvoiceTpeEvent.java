/*
 * Event payload that wraps one InvoiceTypeBean, set by the constructor.
 */
package com.work.event;

import com.work.model.invoiceBean.InvoiceTypeBean;

public class InvoiceTpeEvent {
	
	public InvoiceTypeBean bean;

	public InvoiceTpeEvent(InvoiceTypeBean bean) {
		this.bean = bean;
	}
}
