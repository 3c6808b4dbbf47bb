/*
 * Delivery section of an invoice request: a delivery flag and the receiver's contact details.
 */
package com.work.model.invoiceBean.req;

public class InvoiceDeliveryReq {
    public String is_deivery;
    public String receiver_name;
    public String receiver_phone;
    public String receiver_address;
    public String receiver_mail;
    public String telephone;
}
