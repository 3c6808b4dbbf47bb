/*
 * Event payload that wraps one InvoiceHeadBean in a public field.
 */
package com.work.event;

import com.work.model.invoiceBean.InvoiceHeadBean;

public class InvoiceHeadeEvent {
	
	public InvoiceHeadBean bean;
	public InvoiceHeadeEvent(InvoiceHeadBean bean){
		this.bean = bean;
	}

}
