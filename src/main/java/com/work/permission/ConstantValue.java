/*
 * String keys named data_msg, data_permissions, data_permission_type, data_callback,
 * data_color_filter, data_anim_style, data_title and data_style_id, gathered in one interface for
 * shared use.
 */
package com.work.permission;

/**
 * Description : 常量
 */
public interface ConstantValue {
    String DATA_MSG = "data_msg";
    String DATA_PERMISSIONS = "data_permissions";
    String DATA_PERMISSION_TYPE = "data_permission_type";
    String DATA_CALLBACK = "data_callback";
    String DATA_FILTER_COLOR = "data_color_filter";
    String DATA_ANIM_STYLE = "data_anim_style";
    String DATA_TITLE = "data_title";
    String DATA_STYLE_ID = "data_style_id";
}
