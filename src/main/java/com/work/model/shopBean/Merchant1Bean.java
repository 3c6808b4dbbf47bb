/*
 * Shop bean that adds only a type name to the inherited status and message.
 */
package com.work.model.shopBean;

public class Merchant1Bean extends BaseBean {
    public String type_name;


}
