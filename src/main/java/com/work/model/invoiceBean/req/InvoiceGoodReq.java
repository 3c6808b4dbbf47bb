/*
 * One goods line of an invoice request: type, price, unit, fee, tax, deduction, discount, income
 * and count, all as strings.
 */
package com.work.model.invoiceBean.req;

public class InvoiceGoodReq {
    public String product_type;
    public String product_price;
    public String deduction;
    public String deduction_rate;
    public String fee;
    public String tax_fee;
    public String tax_rate;
    public String product_unit;
    public String goods_name;
    public String goods_id;
    public String discount;
    public String income;
    public String count_amount;

}
