/*
 * Invoice application row whose three strings start empty rather than null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class ApplyInvoiceBean extends BaseBean {

    public String company_name = "";
    public String invoice_price = "";
    public String time = "";

}
