/*
 * Company profile data: contact and business fields plus three lists, message_list of ChatBean
 * posts, recruit_list of CompanyBrandDetail listings and store_list of MerchantBean.
 * achievement_video, achievement_pic, company_product and work_type start empty, is_partner and
 * is_crown start "0", and the other strings start null; all three lists are null until assigned.
 */
package com.work.model.bean;

import com.work.model.BaseBean;
import com.work.model.shopBean.MerchantBean;

import java.util.List;

public class CompanyBrandDetailBean extends BaseBean {

    public List<ChatBean> message_list;
    public List<CompanyBrandDetail> recruit_list;
    public List<MerchantBean> store_list;

    public String achievement_video = "";
    public String achievement_pic = "";
    public String name; // 公司名称,
    public String mobile; // 手机号,
    public String company_adress; // 公司地址,
    public String company_contact; // 联系人,
    public String company_industry; // 公司类型,
    public String company_product = ""; // 公司主营业务,
    public String company_position;
    public String company_mobile;
    public String card_template; // 名片模板,
    public String avatar; // 头像,
    public String long_work_type; // 工种,
    public String long_work_type_id; // 工种id,
    public String member_score; // 评分,
    public String is_partner = "0"; // 是否是合伙人,
    public String is_crown = "0";
    public String partner_level; // 合伙人等级,
    public String work_type = ""; // 工种,
    public String diamond_number; // 钻石,
    public String invite_code; // 邀请码,
    public String is_public_mobile; //是否显示手机号
    public String apple_level;//平果等级

    /**
     * Non-static inner class, so creating one directly needs an enclosing CompanyBrandDetailBean;
     * it inherits code and msg from BaseBean.
     */
    public class CompanyBrandDetail extends BaseBean {

        public String work_title; // 招聘/中介名称,
        public String work_id;
        public String industry; // 工种类别,
        public String address; // 地址,
        public String user_name; // 用户名称,
        public String major; // 专业,
        public String person_count; // 可接受人数,
        public String end_time; // 结束时间,
        public String comment; // 详细描述,
        public String work_type; // 工种,
        public String views; // 浏览总数,
        public String is_full; // 是否满员,
        public String job_type;
        public String time; // 时间,
        public String pay_count; // 已付款数量,
        /**
         * A boolean rather than a string flag, starting false.
         */
        public boolean is_over = false;// 是否过期
    }
}
