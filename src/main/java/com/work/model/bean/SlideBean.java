/*
 * Holds one carousel slide: its image, bound data type, bound content id and title.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

//轮播图
public class SlideBean extends BaseBean {
	public String slide_pic;
	public String bind_type;//绑定数据类型0广告1品牌
	public String bind_content;//品牌id
	public String comment;//标题内容
}
