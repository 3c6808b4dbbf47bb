/*
 * Store entry for the shop: image, merchant name, link and merchant id, on top of BaseBean.
 */
package com.work.model.shopBean;

public class StoreBean extends BaseBean {
    public String img;
    public String mer_name; //商家名
    public String url;// 网址
    public String mer_id;// 商家ID
}
