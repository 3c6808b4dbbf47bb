/*
 * Detail of one listing: poster and company contact data, work, payment and invoice fields, and
 * the assigned workers in workman_list. Several fields default to "0" (is_partner, work_id,
 * is_full, position, is_company, views), while others such as address, user_id and total_price
 * start null, so readers must handle both. Each Workman entry holds one worker's profile, scores
 * and send_time.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import java.util.List;

public class CallWorkDetailBean extends BaseBean {

    public String order_status = "";

    public String address;

    /**
     * 用户信息
     */

    public String company_contact = "";// 企业联系人

    public String company_adress = "";

    public String user_id;

    public String user_name = "";

    public String mobile = "";

    public String call_time = "";

    public String is_crown;// 是否是王冠

    public String auth_status;

    public String user_level;

    /**
     * 工种信息
     */

    public String work_title;

    public String work_type = "";

    public String partner_level = "";

    public String begin_time = "";

    public String end_time;

    public String card_template = "";

    public String card_id;

    public String distance;// 距离

    public String treatment;

    public String company_industry = "";

    public String company_name = "";

    public String company_position = "";

    public String pic;

    public String video;

    public String card_number;

    public String mobile_number;

    public String tax_prove;

    public String member_score = "";

    public String is_upload;// 是否查看

    public String time = "";// 发布时间

    public String eval_id = "";

    public String complaint_id = "";

    public String apple_level = "";// 苹果等级

    public String diamond_number = "";

    public String avatar = "";

    public String is_partner = "0";

    /**
     * Defaults to "0" here, while CallWorkBean starts work_id as empty.
     */
    public String work_id = "0";

    public String is_full = "0";

    // 金额
    public String total_price;

    // 费用项
    public String invoice_project;

    public String is_offline;

    public String position = "0";

    // 是否是企业
    public String is_company = "0";

    // 浏览
    public String views = "0";

    // 是否开发票
    public String is_invoice;

    public String invoice_type;

    public String result_pic_url;

    public String result_video_url;

    public String industry;

    public String workout_user;

    public String recruit_user;

    /**
     * Null until assigned; no empty list is created here.
     */
    public List<Workman> workman_list;

    /**
     * Non-static inner class, so creating a Workman directly requires an enclosing
     * CallWorkDetailBean instance; it does not extend BaseBean, so it has no code or msg and is
     * not Serializable.
     */
    public class Workman {
        public String address;
        public String apple_level;
        public String avatar;
        public String card_template;
        public String collect_id;
        public String complaint_id;
        public String diamond_number;
        public String distance;
        public String eval_id;
        public String id_type;
        public String industry;
        public String is_partner;
        public String member_score;
        public String mobile;
        public String partner_level;
        public String send_time;
        public String user_name;
        public String work_type;
        public String workman_id;
    }

}
