/*
 * Buyer section of an invoice request, next to the is_org flag. It covers organisation fields
 * (name, tax id, address, bank), personal fields (name, phone, id card), and email and amount.
 */
package com.work.model.invoiceBean.req;

public class InvoiceBuyerReq {
    public String is_org;
    public String buyer_org_id;
    public String buyer_user_name;
    public String buyer_user_phone;
    public String buyer_org_name;
    public String buyer_org_tax_id;
    public String buyer_org_address;
    public String buyer_org_phone;
    public String buyer_org_bank;
    public String buyer_org_bank_account;
    public String buyer_email;
    public String buyer_user_idcard;
    public String buyer_amount;

}
