/*
 * Advertisement entry with picture and link strings; duration is 10 unless assigned, and the
 * strings start null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class AdverBean extends BaseBean {

    public String adver_id;
    public String pic_url;
    public String open_url;
    public String adver_type;
    public String adver_name;
    public String url_type;
    public int duration = 10;

}
