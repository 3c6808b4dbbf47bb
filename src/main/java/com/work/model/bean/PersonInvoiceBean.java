/*
 * Personal invoice record with title, price, project, status and courier_number, all null by
 * default.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class PersonInvoiceBean extends BaseBean {

    public String company_title;

    public String invoice_id;
    public String invoice_price;
    public String invoice_project;
    public String invoice_status;
    public String courier_number;
}
