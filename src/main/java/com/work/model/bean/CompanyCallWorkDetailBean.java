/*
 * Company-side order detail with listing, poster, payment, invoice and review fields such as
 * complaint_id, eval_id and collect_id. is_partner starts "0", and total_price, workout_user and
 * recruit_user start empty; the other strings start null, so code reading them must handle null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class CompanyCallWorkDetailBean extends BaseBean {

    public String work_title;
    public String work_id;
    public String user_id;
    public String work_type;
    public String time;
    public String order_status;
    public String user_name;
    public String mobile;
    public String address;
    public String company_name;
    public String diamond_number;
    public String industry;
    public String avatar;
    public String card_template;
    public String is_partner = "0"; // 是否是合伙人,
    public String partner_level;
    public String apple_level;
    public String pay_status;
    public String total_price = ""; // 总金额,
    public String is_upload;
    public String invoice_type;
    public String invoice_project;
    public String workout_user = "";//签工单
    public String recruit_user = "";//派工单
    public String complaint_id;
    public String eval_id;
    public String collect_id;
    public String member_score;
}
