/*
 * Carries a chosen district and, optionally, a tag naming where the choice was made; the
 * one-argument constructor leaves the tag null.
 */
package com.work.event;

import com.lljjcoder.bean.DistrictBean;

/**
 * 地址选择回调
 */
public class AddressEvent {
    public DistrictBean cityBean;
    //地址选择的来源
    public String from;

    public AddressEvent(DistrictBean cityBean, String from) {
        this.cityBean = cityBean;
        this.from = from;
    }
    public AddressEvent(DistrictBean cityBean) {
        this.cityBean = cityBean;
    }
}
