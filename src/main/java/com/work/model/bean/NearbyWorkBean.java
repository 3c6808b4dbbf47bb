/*
 * Nearby worker entry with longitude, latitude and distance as strings; is_crown starts "0" and
 * the rest start null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class NearbyWorkBean extends BaseBean {

    public String is_crown = "0";
    public String user_id;// 用户id,
    public String user_name;// 用户名称,
    public String work_type;
    public String avatar;
    public String mobile;
    public String distance;// 距离,
    public String longitude;// 经度,
    public String latitude;// 纬度,
    public String is_work;// 是否在工作,
    public String message_id;

}
