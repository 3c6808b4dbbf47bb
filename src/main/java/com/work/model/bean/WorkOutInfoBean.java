/*
 * Holds a user's own job-seeking profile: sex, specialty, address, type, name, price, unit, age
 * and introduction. Every field starts as an empty string instead of null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//招工用户对本人招工信息
public class WorkOutInfoBean extends BaseBean {
    public String user_sex = "";
    public String work_major = "";
    public String address = "";
    public String work_out_type = "";
    public String user_name = "";
    public String work_price = "";
    public String work_type = "";
    public String unit_type = "";
    public String age = "";
    public String person_intro = "";
}
