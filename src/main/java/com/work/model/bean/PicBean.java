/*
 * Picture record holding name, path and time strings.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class PicBean extends BaseBean {

    public String pic_name;
    public String pic_path;
    public String time;

}
