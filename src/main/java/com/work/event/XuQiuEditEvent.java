/*
 * Event carrying an edited requirement: its position, the chosen industry and work type, and text
 * fields for headcount, specialty, pay and other needs.
 */
package com.work.event;

import com.work.model.bean.IndustryAndWorkBean;

/**
 * 需求管理——修改需求
 */
public class XuQiuEditEvent {
    public int index;
    public IndustryAndWorkBean industryAndWorkBean;
    public IndustryAndWorkBean.Worktype worktype;
    public String people_count;
    public String major;
    public String treatment;
    public String other_require;

    /**
     * major comes before people_count here, unlike the field order, so callers must pass them in
     * this order.
     */
    public XuQiuEditEvent(int index, IndustryAndWorkBean industryAndWorkBean,IndustryAndWorkBean.Worktype worktype, String major, String people_count, String treatment, String other_require) {
        this.index = index;
        this.industryAndWorkBean = industryAndWorkBean;
        this.worktype = worktype;
        this.major = major;
        this.people_count = people_count;
        this.treatment = treatment;
        this.other_require = other_require;
    }

}
