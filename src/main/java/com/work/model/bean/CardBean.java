package com.work.model.bean;

import com.work.model.BaseBean;

/**
 * Every field is a String with no default, so unset fields stay null. Flags such as is_full and
 * is_contact are Strings too.
 */
public class CardBean extends BaseBean {
    public String work_id;
    public String detail_address;//	详细地址
    public String work_title;//	招聘/中介名称
    public String contact;//	联系人
    public String mobile;//	联系电话
    public String avatar;//	头像
    public String time;//	时间
    public String user_level;//	用户等级
    public String diamond_number;//	钻石数量
    public String partner_level;//	等级
    public String work_type;//	工种
    public String recruit_type;//	招聘分类
    public String person_count;//	招聘人数
    public String work_address;//	工作地点
    public String end_time;//	结束时间
    public String description;//	描述
    public String total_price;//	总价
    public String card_number;//	编号
    public String is_full;//	是否招满
    public String is_contact;//	是否联系过
    /**
     * String flag like the others, not a boolean.
     */
    public String is_push_workman; // 是否推送师傅
    public String auth_status;//	认证状态
    public String is_company;//	是否是企业
    public String refresh_times;//	刷新次数
    public String industry;//	工种类别
    public String treatment;//	是否面议
    public String views;//	浏览量
    public String settle_period;// 结算方式
    public String order_status;
    public String is_upload;
    public String pay_status;
    public String pic;//	职位图片
    public String mobile_number;//	联系电话
    public String employer_id;

}
