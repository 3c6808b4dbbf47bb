/*
 * Holds one recruitment order row for a user's own order lists, with order and payment state,
 * price, media, view and contact counts, and the poster's badges. Most string fields start as
 * empty strings, so display code gets "" instead of null for any field that is never set. The
 * media, result URL, end_time, badge, invoice and is_offline fields have no default and start as
 * null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class RecruiBean extends BaseBean {

	public String work_id = "";
	public String order_status = "";//临时工招聘中，招聘结束，提交工单，确认工单，工作完成，交易成功，交易关闭
	public String pay_status = "";//未支付，已支付
	public String total_price = "";
	public String work_title = "";
	public String time = "";
	public String invoice_status = "";
	public String auth_status;
	public String pic;
	public String video;
	public String result_pic_url;//佣金活动成果图
	public String result_video_url;//佣金活动成果视频
	public String is_upload = "0";//是否上传成果图：0:默认 1：上传成果 2：成果审核拒绝
	/**
	 * A plain boolean, unlike the string flags around it. It starts false.
	 */
	public boolean isCheck = false;
	public String workout_user = "";
	public String recruit_user = "";
	public String industry = "";
	public String work_type = "";
	public String views = "";//浏览数
	public String card_number = "";//简历数量
	public String mobile_number = "";//联系号码数量
	public String end_time;
	public String treatment = "";
	public String is_crown;//是否是金冠 1是0否
	public String is_full;//临时工是否招满0：未满1：已满2：审核中
	public String user_level;
	public String avatar;
	public String diamond_number="";//金钻数量
	public String partner_level="";//合伙人等级0：不是1：金银铜牌推荐证书2：赠送金银铜牌3：合伙人金银铜牌
	public String is_company = "";
	public String work_address = "";
	public String invoice_project;//开票内容
	public String invoice_type;//物品种类
	public String is_video = "";
	public String employ_type = "";
	public String is_offline;
}
