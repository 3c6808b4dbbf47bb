/*
 * Holds a user's full profile: identity, verification, work preferences, company, partner and team
 * status, plus nested lists of messages, stores and recruitment details. Nearly every field is a
 * string, so numeric flags such as auth_status or is_frozen arrive as text codes and have to be
 * compared as strings.
 */
package com.work.model.bean;

import com.work.model.BaseBean;
import com.work.model.shopBean.MerchantBean;

import java.util.List;

public class UserInfoBean extends BaseBean {
    public String user_id;
    public String user_name;
    public String nick_name;
    public String avatar;
    public String user_sex;
    public String age;
    public String unit_type;
    public String user_level;
    public String industry;
    public String auth_status;//是否认证
    public String auth_date;
    public String wechart;
    public String product_name;
    public String work_price;
    public String work_type;
    public String work_type_id;
    public String work_out_type;
    public String mobile;
    public String operate_authority;
    public String bill_user_id;
    public String android_registration_id;
    public List<ChatBean> message_list;
    public List<MerchantBean> store_list;
    public String recruit_industry;
    /**
     * Holds elements of the nested CompanyBrandDetail type from CompanyBrandDetailBean, so any
     * change to that class changes the shape of this list.
     */
    public List<CompanyBrandDetailBean.CompanyBrandDetail> recruit_list;
    public String comment;
    public String address;
    public String position;//职位
    public String is_first;//用户上次是登录状态0否1是
    public String register_status;//0:从未登录,1:已注册
    public String invite_code;//我自己的邀请码
    public String company_name;
    public String company_position;
    /**
     * Defaults to "1", the first level in the comment's list, instead of null.
     */
    public String apple_level = "1";//1注册/积分，2身份证，3银行卡，4手机号
    public String invoice_service_fee;
    public String member_score;

    public String work_major;//擅长领域
    public String person_intro;//个人简介
    public String diamond_number;//金币个数
    public String is_longtime;//1长期2为非长期
    public String long_work_type;
    public String long_work_type_id;
    public String from_invite_code;//分享人邀请码
    public String achievement_pic;//图片，时间，描述
    public String achievement_video;//时间集合，用逗号分隔
    public String is_public;//是不是公开
    public String partner_level;//合伙人等级0：不是1：金银铜牌推荐证书2：赠送金银铜牌3：合伙人金银铜牌
    public String is_frozen;//是否被冻结/注销0：正常1：封停2：注销3：黑名单
    public String is_get;//是否中过标 //0：没有/1：中过
    public String tips;
    public String is_partner = "0";//是否认证成合伙人,是0否1
    public String is_message;//是否语音播报1：不播报/删除
    public String detail_address = "";
    /**
     * Defaults to "0", the not-started state in the comment's list.
     */
    public String workout_status = "0";//招工状态0:未开启1：线下招工2：线上招工
    public String id_type;//证件类型
    public String team_id;//军旗id
    /**
     * Defaults to "0" instead of null.
     */
    public String card_template = "0";//个人名片风格
    public String is_crown;//是否是金冠 1是0否

}
