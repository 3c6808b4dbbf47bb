/*
 * Identity and company verification data, with auth_status, is_company and the card_front,
 * card_back and card_hand strings; every field is a string that starts null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class AuthInfoBean extends BaseBean {

    public String card_id;

    public String user_name;

    public String mobile;

    public String company_name;

    public String detail_address;

    public String company_license_num;

    public String auth_status;

    public String person_certificate;

    public String company_license;

    public String is_company;

    public String card_front;

    public String card_back;

    public String card_hand;

}
