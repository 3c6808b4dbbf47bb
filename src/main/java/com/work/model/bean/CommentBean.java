/*
 * Comment node whose reply list holds nested CommentBean entries, so replies form a tree; reply is
 * null until assigned.
 */
package com.work.model.bean;

import com.work.model.BaseBean;

import java.util.List;

public class CommentBean extends BaseBean {

    public String comment_id;
    public String create_user;
    public String user_name;
    public String time;
    public String eval_content;
    public String avatar;
    public String pName;
    public List<CommentBean> reply;
}
