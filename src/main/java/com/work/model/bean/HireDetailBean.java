/*
 * Full detail of one hiring listing: poster and contact data, location and settlement terms,
 * payment and invoice state, plus worktype_list of HireDetailTypeBean and workman_list of
 * HireDetailCardBean. Some strings start empty and is_upload starts "0", while many others start
 * null and both lists are null until assigned. The nested types describe each requested work type
 * and each worker card.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import java.util.List;

public class HireDetailBean extends BaseBean {

    public String work_id;
    public String work_title;
    public String result_pic_url;
    public String result_video_url;
    public String card_number = "";
    public String time;
    public String end_time;
    public String recruit_type;
    public String person_count;
    public String employ_type;
    public String work_address;
    public String detail_address;
    public String distance;
    public String settle_period; // 结算周期
    public String description;
    public String comment;
    public String company_title; // 公司名称,
    public String is_company = ""; // 是否是公司,
    public String is_contact; // 是否联系过,
    public String contact; // 联系人,
    public String mobile; // 手机号,
    public String mobile_number = "";
    public String employer_id;
    public String auth_status = ""; // 认证状态,
    public String is_offline; // 线上线下,
    public String work_type = ""; // 工种,
    public List<HireDetailTypeBean> worktype_list;
    public List<HireDetailCardBean> workman_list;
    public String join_team_id; // 团队id,
    public String pay_status;
    public String total_price = ""; // 支付总钱数,
    public String order_status;
    public String invoice_type;
    public String invoice_project; // 发票项目,
    public String is_invoice; // 是否需要发票
    public String is_full; // 是否招满
    public String is_upload = "0"; // 是否查看
    public String is_video = "";
    public String industry = "";
    public String workout_user = "";
    public String recruit_user = "";
    public String major;
    public String is_crown = "";
    public String treatment = ""; // 是否面议
    public String user_level = "";
    public String diamond_number = "";
    public String partner_level = "";
    public String avatar = "";
    public String team_id; // 服务团队,
    public String user_name = "";
    public String views = "";
    public String pic;
    public String video;
    public String push_type; // 推送类型
    public String refresh_times; // 刷新次数

    /**
     * Static nested, so it can be created without a HireDetailBean. price is a double defaulting
     * to 0.0, unlike the string amounts elsewhere, and apple_level and is_partner default to "1"
     * and "0". It is a different class from InvoiceBean.HireDetailCardBean, which lacks distance
     * and send_time.
     */
    public static class HireDetailCardBean extends BaseBean {
        public String workman_id;
        public String collect_id;
        public String complaint_id;
        public String eval_id;
        public String user_name;
        public String mobile;
        public String work_type;
        public double price;
        public String avatar;
        public String card_template;
        public String partner_level;
        public String member_score;
        public String address;
        public String distance;
        public String apple_level = "1";
        public String is_partner = "0"; // 是否是合伙人
        public String send_time; //派工时间
        public String diamond_number; // 钻石,
        public String industry;
    }

    /**
     * Non-static inner class, unlike HireDetailCardBean, so a direct instance needs an enclosing
     * HireDetailBean.
     */
    public class HireDetailTypeBean extends BaseBean {
        public String worktype_id;
        public String work_type;
        public String person_count;
        public String industry;
        public String treatment;
        public String major;
        public String other_require;
    }
}
