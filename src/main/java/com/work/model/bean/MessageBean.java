/*
 * Message entry for a multi-type list with type, content, read state and link; isCheck starts
 * false, getItemType returns itemTypes (default 1), and the other fields start null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageBean extends BaseBean implements MultiItemEntity {

    public String message_id;
    public String message_type;
    public String message_name;
    public String message_content;
    public String time;
    public String is_read;
    public String message_link;
    public String employ_type;
    public String is_video;
    public String publish_type;
    public String work_id;

    public boolean isCheck = false;

    public int itemTypes = 1;

    @Override
    public int getItemType() {
        return itemTypes;
    }
}
