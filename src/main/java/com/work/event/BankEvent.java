/*
 * Event payload that wraps one BankBean in a public field.
 */
package com.work.event;

import com.work.model.bean.BankBean;

public class BankEvent {
	
	public BankBean bankBean;

	public BankEvent(BankBean bankBean){
		this.bankBean = bankBean;
	}
}
