/*
 * Invoice summary section: the chosen invoice type's id and name, total fee, count and tax, and a
 * memo.
 */
package com.work.model.invoiceBean.req;

public class InvoiceInfoReq {
    public String invoice_type_id;
    public String invoice_type_name;
    public String total_fee;
    public String total_count;
    public String total_tax_fee;
    public String memo;

}
