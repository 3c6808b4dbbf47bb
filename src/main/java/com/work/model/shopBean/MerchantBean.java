/*
 * Shop product entry: image, price, market price, rating, link, product, store, merchant and brand
 * ids, plus a nested Merchant1Bean. is_already_apprecommend is its only int field.
 */
package com.work.model.shopBean;

public class MerchantBean extends BaseBean {
    public String image; // 图片
    public String price;     // 价格
    public String rate; //好评
    public String url;// 网址

    public String product_id;
    public String store_name;
    public String ot_price;// 市场价

    public int is_already_apprecommend;    //是否已在应用内推荐
    public String mer_id;

    public String list_more;
    public Merchant1Bean merchant;
    public String mer_type;
    public String brand_id;
    public String type_name;
}
