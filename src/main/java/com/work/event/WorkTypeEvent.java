/*
 * Event carrying one WorkTypeBean, held in a field named cityBean.
 */
package com.work.event;

import com.work.model.bean.WorkTypeBean;

public class WorkTypeEvent {
    public WorkTypeBean cityBean;

    public WorkTypeEvent(WorkTypeBean cityBean) {
        this.cityBean = cityBean;
    }
}
