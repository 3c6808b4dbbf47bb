package com.work.model.bean;

/**
 * Not a BaseBean, so it has no code or msg.
 */
public class MyContacts {

    public String pinyin; // 姓名首字母
    public String name; // 姓名
    public String phone; // 电话
    public String note; // 标签
    public boolean isCheck = false;

}
