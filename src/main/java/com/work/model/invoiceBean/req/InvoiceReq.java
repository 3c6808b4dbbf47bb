/*
 * Top-level invoice request. It groups the contract, buyer, delivery, invoice, sale and tax
 * sections and a list of goods lines, with the is_org, ts, is_edit and postscript strings.
 */
package com.work.model.invoiceBean.req;

import java.util.List;

public class InvoiceReq {
    public String is_org;
    public String ts;
    //是否编辑 false 添加 true 编辑
    public String is_edit;
    public String postscript;
    public ContractInfoReq contract_info;
    public InvoiceBuyerReq buyer_info;
    public InvoiceDeliveryReq delivery_info;
    public InvoiceInfoReq invoice_info;
    public InvoiceSaleReq sale_info;
    public InvoiceTaxReq tax_info;
    public List<InvoiceGoodReq> goods_info;
}
