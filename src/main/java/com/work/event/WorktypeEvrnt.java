/*
 * Event payload that pairs a from string with a list of IndustryAndWorkBean.Worktype entries; the
 * constructor stores the list reference it is given.
 */
package com.work.event;

import com.work.model.bean.IndustryAndWorkBean;

import java.util.List;

public class WorktypeEvrnt {
	
	public List<IndustryAndWorkBean.Worktype> list;
	public String from;
	
	public WorktypeEvrnt(String from,List<IndustryAndWorkBean.Worktype> list){
		this.from = from;
		this.list = list;
	}
}
