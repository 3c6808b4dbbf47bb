/*
 * Company brand or job card for a multi-type list; collect_id starts empty while the other strings
 * start null. getItemType returns itemTypes, default 1, so the item kind is changed by setting
 * that field.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CompanyBrandBeean extends BaseBean implements MultiItemEntity {

    public String time;
    public String work_id;
    public String work_title;
    public String job_type;
    public String work_type;
    public String address;
    public String company_product;
    public String company_id;
    public String avatar;
    public String long_work_type;
    public String company_industry;
    public String company_name;
    public String collect_id = "";
    public String title;

    public int itemTypes = 1;

    @Override
    public int getItemType() {
        return itemTypes;
    }
}
