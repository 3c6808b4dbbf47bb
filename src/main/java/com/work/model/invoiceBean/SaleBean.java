/*
 * Seller-side invoice data: the selling organisation's name, tax type, tax id, bank, address and
 * phone. The cashier, reviewer and operator are each kept as an id and name pair.
 */
package com.work.model.invoiceBean;

import java.io.Serializable;

public class SaleBean implements Serializable {
  public String org_id;
  public String sale_org_merchandise_tax;
  public String sale_org_name;
  public String sale_org_tax_type;
  public String sale_org_tax_id;
  public String sale_casher_id;
  public String sale_casher_name;
  public String sale_review_name;
  public String sale_review_id;
  public String sale_org_bank;
  public String sale_org_bank_account;
  public String sale_org_address;
  public String sale_org_phone;
  public String sale_oper_id;
  public String sale_oper_name;
}
