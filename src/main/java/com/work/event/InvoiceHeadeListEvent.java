/*
 * Wraps an InvoiceHeadBean, like InvoiceHeadeEvent, but as a separate type.
 */
package com.work.event;

import com.work.model.invoiceBean.InvoiceHeadBean;

public class InvoiceHeadeListEvent {
	
	public InvoiceHeadBean bean;
	public InvoiceHeadeListEvent(InvoiceHeadBean bean){
		this.bean = bean;
	}

}
