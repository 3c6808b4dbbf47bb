/*
 * Receives the results of IDataApiService. Each request method there calls the method of the same
 * name here on the main thread, with the parsed result or with null on failure; buyerAdd gets an
 * empty code and invoiceNote a count of -1.
 */
package com.work.networkInvoice;

import com.work.model.BaseInvoiceResp;
import com.work.model.invoiceBean.HelperBean;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.model.invoiceBean.InvoiceHeadBean;
import com.work.model.invoiceBean.InvoiceNoteBean;
import com.work.model.invoiceBean.InvoiceTypeBean;
import com.work.model.invoiceBean.SaleBean;

import java.util.List;

/**
 * Every method is an empty default, so a subclass overrides only the callbacks for the requests it
 * sends.
 */
public abstract class IDataListener {
    public void buyerAdd(String error_code, String buyerId){

    }
    public void buyerDele(BaseInvoiceResp baseInvoiceResp){

    }
    public void buyerEdit(BaseInvoiceResp baseInvoiceResp){

    }
    public void buyerList(List<InvoiceHeadBean> list){

    }
    public void goodsList(List<InvoiceGoodBean> list){

    }
    public void helper(List<HelperBean> list){

    }
    public void invoice(String biz_id){

    }
    public void invoiceDele(BaseInvoiceResp baseInvoiceResp){

    }
    public void invoiceEdit(BaseInvoiceResp baseInvoiceResp){

    }
    public void invoiceNote(int dataCount, List<InvoiceNoteBean> list){

    }
    public void invoiceType(List<InvoiceTypeBean> list){

    }
    public void sale(SaleBean bean){

    }
}
