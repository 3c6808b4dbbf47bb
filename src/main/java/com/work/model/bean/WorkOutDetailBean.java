/*
 * Holds the full detail of one job posting: order and payment state, linked complaint and
 * evaluation ids, job terms, location, contact and media. Every field is a string with no default,
 * so any value that is never set stays null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//招工详情
public class WorkOutDetailBean extends BaseBean {
    public String work_id;
    public String complaint_id;
    public String eval_id;
    public String order_status;
    public String pay_status;
    public String pay_count;
    public String work_title;
    public String comment;
    public String user_name;
    public String work_type;
    public String person_count;
    public String treatment;
    public String user_id;
    public String price;
    public String time;
    public String industry;
    public String major;
    public String end_time;
    public String address;
    public String detail_address;//街道详细
    public String settlement_type;//付款方式0不限1月结2周结3日结4一口价5签字按结算6按成果付费
    public String job_type;
    public String mobile;
    public String contact;
    public String pic;
    public String company_name;
    public String video;
}
