/*
 * Wraps an InvoiceGoodBean, like InvoiceGoodEvent, but as a separate type.
 */
package com.work.event;

import com.work.model.invoiceBean.InvoiceGoodBean;

public class InvoiceProjectEvent {
	
	public InvoiceGoodBean bean;
	public InvoiceProjectEvent(InvoiceGoodBean bean){
		this.bean = bean;
	}

}
