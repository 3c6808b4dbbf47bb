/*
 * Recommended listing entry for a multi-type list; getItemType returns itemTypes, default 1, and
 * all strings start null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewestRecommendBean extends BaseBean implements MultiItemEntity {

    public String time;
    public String address;
    public String work_type;
    public String title; // 标题
    public String job_type;
    public String work_id;
    public String work_title;

    public int itemTypes = 1;

    @Override
    public int getItemType() {
        return itemTypes;
    }
}
