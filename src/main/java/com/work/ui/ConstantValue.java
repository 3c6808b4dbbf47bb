/*
 * Shared string keys for extra values: an animation style, a dialog's message and title, the
 * permissions to check with their check code and callback object, a filter color and a style ID.
 * Classes that implement the interface can use them without qualification.
 */
package com.work.ui;

public interface ConstantValue {
    /**
     * key动画类型 int
     */
    String DATA_ANIM_STYLE = "data_anim_style";
    /**
     * 弹窗内容为 String
     */
    String DATA_MSG = "data_msg";
    /**
     * 弹窗standardDialog标题
     */
    String DATA_TITLE = "data_title";
    /**
     * 权限数组
     */
    String DATA_PERMISSIONS = "data_permissions";
    /**
     * 权限校验对应code
     */
    String DATA_PERMISSION_TYPE = "data_permission_type";
    /**
     * 权限校验回调对象
     */
    String DATA_CALLBACK = "data_callback";
    /**
     * 滤镜颜色
     */
    String DATA_FILTER_COLOR = "data_color_filter";
    /**
     * 居家功能弹窗功能ID
     */
    String DATA_STYLE_ID = "data_style_id";
}
