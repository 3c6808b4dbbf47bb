/*
 * Event payload that wraps a WagesUnitBean, stored in a field named cityBean.
 */
package com.work.event;

import com.work.model.bean.WagesUnitBean;

public class WagesUnitEvent {
	
	public WagesUnitBean cityBean;
	
	public WagesUnitEvent(WagesUnitBean cityBean){
		this.cityBean = cityBean;
	}
}
