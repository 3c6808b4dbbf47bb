/*
 * Category entry for a multi-type list; spanSize and itemTypes both default to 1, and getItemType
 * returns itemTypes, so changing that field changes the reported item kind.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CateBean extends BaseBean implements MultiItemEntity {

    public String class_id;
    public String class_name;
    public String class_pic;
    public String class_type;
    public String class_type_name;
    public int spanSize = 1;
    public int itemTypes = 1;

    @Override
    public int getItemType() {
        return itemTypes;
    }
}
