/*
 * Event payload that wraps one MyBankBean in the public bankBean field.
 */
package com.work.event;

import com.work.model.bean.MyBankBean;

public class MyBankEvent {
	
	public MyBankBean bankBean;

	public MyBankEvent(MyBankBean bankBean){
		this.bankBean = bankBean;
	}

}
