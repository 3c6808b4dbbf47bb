package com.work.model.shopBean;

/**
 * Product summary. Price and market price are strings.
 */
public class SpuBean extends BaseBean {

    public String image; // 圖片

    public String price; // 价格

    public String store_name;   //商品名

    public String mer_name; //商家名

    public String ot_price;// 市场价

    public String url;// 网址
    public String product_id;
}
