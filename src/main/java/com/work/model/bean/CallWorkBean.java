/*
 * Order or listing row for a multi-type list, carrying user, work-type, payment and invoice
 * details. getItemType returns the fixed value 1, so every instance reports the same item kind
 * whatever its fields hold. Many strings default to empty so they can be shown without null
 * checks, but others such as is_crown, pic, end_time and is_invoice start null, so code reading
 * them must handle both.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CallWorkBean extends BaseBean implements MultiItemEntity {

    public String work_id = "";

    public String order_status = "";

    public String address = "";

    public String is_crown;// 是否是王冠

    /**
     * 用户信息
     */

    public String user_id = "";

    public String user_name = "";

    public String diamond_number;// 钻石数量

    public String auth_status;// 认证状态

    public String partner_level;

    public String user_level;

    /**
     * 工种信息
     */

    public String is_video = "";// 是否有视频

    public String pic;

    public String video;

    public String work_type = "";

    public String name = "";

    /**
     * A separate field from name above, since Java field names are case-sensitive; each is filled
     * on its own.
     */
    public String NAME = "";

    public String end_time;

    public String time = "";

    public String is_offline;

    /**
     * 支付
     */

    public String pay_status = "";

    public String total_price = "";

    public String tax_prove = "";

    /**
     * 发票
     */

    public String is_invoice;

    public String invoice_status = "";

    public String order_type = "";

    /**
     * Starts as "0" rather than empty, unlike is_video and is_full here.
     */
    public String is_upload = "0";

    public String treatment;

    public String invoice_type;

    public String invoice_project;

    public boolean isCheck = false;

    public String price = "";

    public String workout_user = "";

    public String recruit_user = "";

    public String result_pic_url;

    public String result_video_url;

    public String views = "";

    // 工种
    public String industry = "";

    // 卡号
    public String card_number = "";

    // 手机号
    public String mobile_number = "";

    public String is_full = "";// 是否招满

    // 招聘/中介标题
    public String work_title = "";

    public String position = "";

    public String avatar = "";

    public String is_company = "";

    public String employ_type = "";

    @Override
    public int getItemType() {
        return 1;
    }
}
