/*
 * Feed post with text, poster details, an optional embedded MerchantBean store or CardBean card,
 * and its comments and praise. getItemType reports itemTypes, so the item kind follows that field.
 */
package com.work.model.bean;

import com.work.model.BaseBean;
import com.work.model.shopBean.MerchantBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ChatBean extends BaseBean implements MultiItemEntity {

    public String type;

    public String trends_id;

    public String content;

    public String time;

    public String is_crown;

    public String user_id;

    public String avatar;

    public String user_name;

    public String work_type;

    public String work_type_id;

    public String text_content; //纯内容

    public MerchantBean store; // 购物

    public CardBean card; //名片

    /**
     * Null until assigned, as is praise_list.
     */
    public List<CommentBean> comment_list;

    public List<PraiseBean> praise_list;

    /**
     * Defaults to 0, unlike most other MultiItemEntity beans here, which start at 1.
     */
    public int itemTypes = 0;

    @Override
    public int getItemType() {
        return itemTypes;
    }
}
