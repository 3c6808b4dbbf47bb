/*
 * Contract section of an invoice request: contract text plus two image lists.
 */
package com.work.model.invoiceBean.req;

import java.util.List;

public class ContractInfoReq {
    public String contract_info;
    public List<String> payment_imgs; // 付款截图
    public List<String> contract_imgs;//合同图片
}
