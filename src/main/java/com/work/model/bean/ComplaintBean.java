/*
 * Complaint entry; name starts empty while title, content and the other strings start null.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

public class ComplaintBean extends BaseBean {

    public String title;
    public String content;
    public String time;
    public String is_video;
    public String employ_type;
    public String name = "";

}
