/*
 * Event payload that wraps one MerchantBean in the public bean field.
 */
package com.work.event;

import com.work.model.shopBean.MerchantBean;

public class ProductSelectEvent {

    public MerchantBean bean;

    public ProductSelectEvent(MerchantBean bean) {
        this.bean = bean;
    }
}
