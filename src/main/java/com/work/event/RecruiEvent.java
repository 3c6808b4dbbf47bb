/*
 * Event payload that wraps one RecruiBean in the public bean field.
 */
package com.work.event;

import com.work.model.bean.RecruiBean;

public class RecruiEvent {
	
	public RecruiBean bean;
	
	public RecruiEvent(RecruiBean bean){
		this.bean = bean;
	}
}
