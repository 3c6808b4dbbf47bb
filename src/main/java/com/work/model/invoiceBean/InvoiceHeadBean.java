/*
 * Buyer header for an invoice: the is_org flag plus the buyer organisation's id, name, tax id,
 * address, phone and bank details.
 */
package com.work.model.invoiceBean;

import java.io.Serializable;

public class InvoiceHeadBean implements Serializable {
    public String is_org;
    public String org_id;
    public String buyer_id;
    public String buyer_org_address;
    public String buyer_org_tax_id;
    public String buyer_org_phone;
    public String buyer_org_bank;
    public String buyer_org_merchandise_tax;
    public String buyer_org_bank_account;
    public String buyer_org_name;

}
