/*
 * Invoice record as the app holds it: buyer details for an organisation or a person, the seller
 * organisation, the four tax fields, reviewer, payer and operator ids and names, delivery contact,
 * status, times and message, plus the request it came from. Every field except origin_json is a
 * String. Amounts and times therefore arrive as text and must be parsed before any arithmetic or
 * sorting.
 */
package com.work.model.invoiceBean;

import com.work.model.invoiceBean.req.InvoiceReq;

import java.io.Serializable;

public class InvoiceNoteBean implements Serializable {
    public String buyer_amount;
    /**
     * These four tax fields carry the same names as the fields of InvoiceTaxReq, so values can be
     * copied across name for name.
     */
    public String z_tax; // 征收
    public String f_tax; // 非增值税
    public String g_tax;//  个体工商
    public String gc_tax;//  个体工商
    public String review_user_id;
    public String review_user_name;
    public String pay_user_id;
    public String pay_user_name;
    public String user_id;
    public String memo;
    public String is_org;
    public String    buyer_user_name;
    public String    buyer_user_idcard;
    public String  user_name;
    public String  org_id;
    public String  org_name;
    public String  buyer_org_id;

    public String buyer_org_name;
    public String  buyer_org_address;
    public String buyer_org_tax_id;
    public String  buyer_org_phone;
    public String  buyer_org_bank;
    public String  buyer_org_bank_account;
    public String buyer_id;

    public String invoice_oper;
    public String oper_user_id;     // user_id
    public String oper_user_name;      // user_name

    public String invoice_biz_id;        // 业务单据id
    public String invoice_type;
    public String buyer_delivery_username;

    public String buyer_delivery_address;
    public String buyer_delivery_phone;
    public String buyer_delivery_mail;
    public String invoice_id;
    public String oper_type;
    public String create_time;
    public String invoice_status;
    public String invoice_time;
    public String msg;
    /**
     * Typed as the structured InvoiceReq, so it holds the whole nested request, with its buyer,
     * sale, tax and goods sections, rather than JSON text.
     */
    public InvoiceReq origin_json;

}
