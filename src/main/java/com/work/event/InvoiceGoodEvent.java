/*
 * Event payload that wraps one InvoiceGoodBean, set by the constructor.
 */
package com.work.event;

import com.work.model.invoiceBean.InvoiceGoodBean;

public class InvoiceGoodEvent {
	
	public InvoiceGoodBean bean;
	public InvoiceGoodEvent(InvoiceGoodBean bean){
		this.bean = bean;
	}

}
