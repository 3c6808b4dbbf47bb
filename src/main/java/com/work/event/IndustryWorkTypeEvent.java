/*
 * Event payload that pairs a from string with an IndustryAndWorkBean held in cityBean.
 */
package com.work.event;

import com.work.model.bean.IndustryAndWorkBean;

public class IndustryWorkTypeEvent {
	
	public IndustryAndWorkBean cityBean;
	public String from;
	
	public IndustryWorkTypeEvent(String from,IndustryAndWorkBean cityBean){
		this.from = from;
		this.cityBean = cityBean;
	}
}
