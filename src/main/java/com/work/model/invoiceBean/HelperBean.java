/*
 * Organisation record with id, name, tax id, address, bank info, bank account and type, all held
 * as strings.
 */
package com.work.model.invoiceBean;

import java.io.Serializable;

public class HelperBean implements Serializable {
    public String orgid;
    public String org_name;
    public String org_tax_id;
    public String org_address;
    public String org_bank_info;
    public String org_bank_account;
    public String org_type;
}
