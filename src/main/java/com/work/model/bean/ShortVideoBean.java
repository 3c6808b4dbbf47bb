/*
 * Holds one short video entry: title, info, id, URL, cover and length in seconds. As a multi-item
 * entity it reports itemTypes, default 1, to choose its list layout.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShortVideoBean extends BaseBean implements MultiItemEntity {

	public String video_info;
	public String video_title;
	public String video_id;
	public String video_url;
	public String video_pic;
	public String video_length;//视频时长/s
	public int itemTypes = 1; // dataList中不同项的type

	@Override
	public int getItemType() {
		return itemTypes;
	}
}
