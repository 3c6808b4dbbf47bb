package com.work.model.bean;

import com.work.model.BaseBean;

public class CardMessageDetailBean extends BaseBean {

    public String address;// 地址
    /**
     * The only address field with a default; address itself may be null.
     */
    public String detail_address = "";// 详细地址
    public String avatar;// 头像
    public String partner_level;// 等级
    public String user_id;// 用户id
    public String collect_id;// 收藏id
    public String is_message;
    public String user_name;// 用户名称
    public String mobile;// 联系方式
    public String work_id;
    public String work_type;// 工种
    public String industry;// 工种类别
    public String user_sex;// 性别
    public String wechart;// 微信二维码
    public String auth_status;// 实名认证状态
    public String member_score;// 总分
    public String diamond_number;// 钻石总数
    public String id_type;// 证件类型
    public String card_template;// 模板编号
    public String register_status;// 注册状态
    /**
     * Defaults to "1", and is_partner to "0", while the other fields stay null until set.
     */
    public String apple_level = "1";
    public String is_partner = "0"; // 是否是合伙人
}
