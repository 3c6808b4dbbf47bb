package com.work.model.bean;

import com.work.model.BaseBean;

import adapter.ItemTypeEntity;

public class CateBean extends BaseBean implements ItemTypeEntity {

    public String class_id;
    public String class_name;
    public String class_pic;
    public String class_type;
    public String class_type_name;
    /**
     * Starts at 1 and is kept apart from itemTypes.
     */
    public int spanSize = 1;
    public int itemTypes = 1;

    /**
     * Returns itemTypes, which is 1 unless reassigned.
     */
    @Override
    public int getItemType() {
        return itemTypes;
    }
}
