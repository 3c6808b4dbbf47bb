/*
 * Saved contact record for a multi-type list, with profile, auth and score strings. Most strings
 * start empty, but diamond_number, first_letter, invite_code and is_company start null, and
 * apple_level and is_partner default to "1" and "0". isCheck is a selection flag starting false,
 * and getItemType returns itemTypes, default 1.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CollectBean extends BaseBean implements MultiItemEntity {

    public String address = "";
    /**
     * 地址
     */
    public String detail_address = "";
    public String collect_id = "";
    public String is_message = "";
    public String user_name = "";
    public String mobile = "";
    public String work_id = "";
    public String work_type = "";
    public String industry = "";
    public String partner_level = "";
    public String avatar = "";
    public String card_template = "";
    public String user_sex = "";
    public String wechart = "";
    public String user_id = "";
    public String id_type = "";//证件类型
    public String auth_status = "";
    public String time = "";
    public String member_score = "";
    public String diamond_number;// 钻石总数
    public String register_status = "";

    /**
     * 首字母
     */
    public String first_letter;

    /**
     * 推广码
     */
    public String invite_code;

    public String apple_level = "1"; // 苹果等级

    public String is_partner = "0"; // 是否是合伙人
    public boolean isCheck = false;
    public String is_company;

    public int itemTypes = 1;

    @Override
    public int getItemType() {
        return itemTypes;
    }
}
