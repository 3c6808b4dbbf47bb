/*
 * Holds one uploaded image's path, name and time for a multi-item list. Unlike its neighbours, it
 * does not extend BaseBean.
 */
package com.work.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//上传图片
public class UploadImageBean implements MultiItemEntity{
	public String pic_path;
	public String pic_name;
	public String time;

	public int itemTypes = 1; // dataList中不同项的type

	@Override
	public int getItemType() {
		return itemTypes;
	}
}
