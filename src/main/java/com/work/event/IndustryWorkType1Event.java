/*
 * Event carrying the work type chosen in the work-type picker, held in a public field.
 */
package com.work.event;

import com.work.model.bean.IndustryAndWorkBean;

/**
 * 工种选择——选完工种回调
 */
public class IndustryWorkType1Event {

    public IndustryWorkType1Event(IndustryAndWorkBean.Worktype worktype) {
        this.worktype = worktype;
    }

    public IndustryAndWorkBean.Worktype worktype;
}
