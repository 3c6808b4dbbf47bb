/*
 * Listing summary with poster details such as user, partner and auth levels; every field is a
 * string except is_over, a boolean that starts false.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class CallInfoBean extends BaseBean {

    public String work_id;

    public String user_name;
    public String is_company; //是否是企业

    public String work_title;

    public String time;

    public String work_type;

    public String diamond_number;

    public String is_full;

    public String address;

    public String distance;

    public String avatar;

    public String end_time;

    public String auth_status;

    public String partner_level;

    public String user_level;

    public String is_crown;

    public boolean is_over = false;

}
