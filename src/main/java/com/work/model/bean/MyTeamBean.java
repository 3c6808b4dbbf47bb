/*
 * Team member row for a multi-type list, with captain, activity, online and credit strings plus an
 * isCheck selection flag; copy builds a new bean from the current values.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyTeamBean extends BaseBean implements MultiItemEntity {

    public String user_name;
    public String member_id;
    public String is_captain;
    public String avatar;
    public String is_crown;
    // 是否活跃
    public String is_active;
    // 是否在线
    public String online;
    public String first_letter;// 首字母
    public String login_time;// 最近活跃时间
    public String integral;// 信用

    public int itemTypes = 1;

    /**
     * Copies isCheck and eight string fields by reference; is_active, online, itemTypes, code and
     * msg are not copied, so the new bean holds null, null, 1, 0 and "".
     */
    public MyTeamBean copy() {
        MyTeamBean bean = new MyTeamBean();
        bean.isCheck = isCheck;
        bean.is_captain = is_captain;
        bean.member_id = member_id;
        bean.user_name = user_name;
        bean.avatar = avatar;
        bean.is_crown = is_crown;
        bean.first_letter = first_letter;
        bean.login_time = login_time;
        bean.integral = integral;
        return bean;
    }

    @Override
    public int getItemType() {
        return itemTypes;
    }

    public boolean isCheck = false;

}
