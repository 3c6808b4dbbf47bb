/*
 * Shows a user's business card inside a container in this header. Each setData clears the
 * container, gets a template view from Tools.getCardTemplateView based on the bean's
 * card_template, fills it from the bean and adds it. Repeated calls therefore replace the card
 * rather than stacking a new one on top.
 */
package com.work.ui.cate.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.work.R;
import com.work.common.Tools;
import com.work.components.template.CardTemplateView;
import com.work.model.bean.UserInfoBean;

/**
 * 名片详情
 */
public class CateDetailCardHeadView extends LinearLayout {

    Context mContext;

    LinearLayout llcrad;
    private CardTemplateView cardCodeTemplateView;

    public CateDetailCardHeadView(Context context) {
        this(context, null);
    }

    public CateDetailCardHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CateDetailCardHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context mContext) {

        this.mContext = mContext;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_cate_detail_card_head_view, this, true);
        llcrad = rootView.findViewById(R.id.llcrad);

    }

    /**
     * is_partner becomes true only for the exact string "1". The address passed is address
     * followed directly by detail_address, with no separator between them.
     */
    public void setData(UserInfoBean bean) {

        //名片
        llcrad.removeAllViews();
        cardCodeTemplateView = Tools.getCardTemplateView(mContext, bean.card_template);
        cardCodeTemplateView.is_partner = "1".equals(bean.is_partner);
        cardCodeTemplateView.setData(bean.user_id, bean.avatar, bean.user_name, bean.work_type, bean.industry,
                bean.member_score, bean.mobile, bean.address + bean.detail_address, bean.partner_level, bean.diamond_number, bean.apple_level);
        llcrad.addView(cardCodeTemplateView);

    }

}
