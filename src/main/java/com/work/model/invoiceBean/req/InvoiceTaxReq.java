/*
 * Tax section of an invoice request: tax_tag selects a category, and the four fields hold the
 * value for each category.
 */
package com.work.model.invoiceBean.req;

public class InvoiceTaxReq {
    /**
     * z_tax=征收,f_tax=非增值税
     * g_tax=个体工商户,gc_tax=个体工商户
     */
    public String tax_tag;
    public String z_tax;
    public String f_tax;
    public String g_tax;
    public String gc_tax;

}
