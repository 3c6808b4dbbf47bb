/*
 * Invoice request data for an order: order identity, invoice type, title, company, amount and
 * project, plus workman_list of the workers involved. All top-level strings and the list start
 * null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import java.util.List;

public class InvoiceBean extends BaseBean {
    public String orderId;
    public String work_id;
    public String workout_user;
    public String recruit_user;
    public String order_type; // 订单类型
    public String is_invoice; // 是否开票
    public String invoice_type; // 发票类型
    public String orderName; // 发票标题
    public String company_name; // 公司名称
    public String pirce; // 发票金额
    public String work_type;
    public String invoice_project; // 费用项目
    public String result_pic_url;
    public String result_video_url;
    public String industry; // 工种

    public List<HireDetailCardBean> workman_list;

    /**
     * Static nested and separate from HireDetailBean.HireDetailCardBean despite the same name; it
     * has no distance or send_time field, price is a double defaulting to 0.0, and apple_level and
     * is_partner default to "1" and "0".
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
        public String apple_level = "1";
        public String is_partner = "0"; // 是否是合伙人
        public String diamond_number; // 钻石,
        public String industry; // 工种,
    }
}
