/*
 * Address record; isCheck is a boolean flag starting false, while the address strings stay null
 * until assigned.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class AddressBean extends BaseBean {

    public String address_id;
    public String address;
    public String consignee;
    public String mobile;
    public String area;
    public String is_default;
    public boolean isCheck = false;

}
