/*
 * Event payload that wraps one RecruitDetailBean.Worktype entry, set by the constructor.
 */
package com.work.event;

import com.work.model.bean.RecruitDetailBean;

public class RecruitWorkTypeEvent {
	
	public RecruitDetailBean.Worktype worktype;
	
	public RecruitWorkTypeEvent(RecruitDetailBean.Worktype worktype){
		this.worktype = worktype;
	}
}
