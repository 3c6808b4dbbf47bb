/*
 * Goods item used on invoices, held as strings: tax rate, specification, unit, price, code and
 * name. goods_code_name starts as an empty string rather than null.
 */
package com.work.model.invoiceBean;

import java.io.Serializable;

public class InvoiceGoodBean implements Serializable {
    public String org_id;
    public String goods_id;
    public String goods_tax_rate;// 税率
    public String org_merchandise_tax;
    public String is_blocked;
    public String create_user;
    public String specification; // 规格型号
    public String unit;// 单位  个 件
    public String price;
    public String goods_code;
    public String goods_name;
    public String goods_code_name = "";
}
