/*
 * Binds each row of a card-template picker: the row's string selects a CardTemplateView through
 * Tools.getCardTemplateView, and the view is filled with the signed-in user's profile read from
 * Constants, so every row previews the same person in a different template. Which two profile
 * fields go into the position and company slots depends on the user's id_type.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.common.Tools;
import com.work.components.template.CardTemplateView;

import java.util.List;

/**
 * 名片模板列表的适配器
 */
public class CardTemplateListAdater extends BaseQuickAdapter<String, BaseViewHolder> {

    public CardTemplateListAdater(Context context, @Nullable List<String> list) {
        super(R.layout.item_card_template, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout layout = helper.getView(R.id.layout_card);

        // Holders are recycled, so the previous template view must be cleared before a new one is
        // added; without this a reused row would stack two cards.
        layout.removeAllViews();

        CardTemplateView templateView = Tools.getCardTemplateView(mContext, item);

        // Only the exact string "1" marks the user as a partner; null or any other value gives
        // false.
        if("1".equals(Constants.userInfoBean.is_partner)){
            templateView.is_partner = true;
        }else {
            templateView.is_partner = false;
        }

        // For id_type "2" the card shows company_position and company_name; any other value,
        // including null, puts work_type and industry into those same argument slots instead.
        if("2".equals(Constants.getUserInfoBean().id_type)){
            templateView.setData(
                    Constants.getUserInfoBean().user_id,
                    Constants.getUserInfoBean().avatar,
                    Constants.getUserInfoBean().user_name,
                    Constants.getUserInfoBean().company_position,
                    Constants.getUserInfoBean().company_name,
                    Constants.getUserInfoBean().member_score,
                    Constants.getUserInfoBean().mobile,
                    Constants.getUserInfoBean().address + Constants.getUserInfoBean().detail_address,
                    Constants.getUserInfoBean().partner_level,
                    Constants.getUserInfoBean().diamond_number,
                    Constants.getUserInfoBean().apple_level);
        }else {
            templateView.setData(
                    Constants.getUserInfoBean().user_id,
                    Constants.getUserInfoBean().avatar,
                    Constants.getUserInfoBean().user_name,
                    Constants.getUserInfoBean().work_type,
                    Constants.getUserInfoBean().industry,
                    Constants.getUserInfoBean().member_score,
                    Constants.getUserInfoBean().mobile,
                    Constants.getUserInfoBean().address + Constants.getUserInfoBean().detail_address,
                    Constants.getUserInfoBean().partner_level,
                    Constants.getUserInfoBean().diamond_number,
                    Constants.getUserInfoBean().apple_level);
        }

        layout.addView(templateView);
    }
}
