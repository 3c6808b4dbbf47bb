package com.work.model.bean;

import com.work.model.BaseBean;

public class InvoiceProjectBean extends BaseBean {

    /**
     * Both fields stay null until set.
     */
    public String goods_id;
    public String goods_name;

}
