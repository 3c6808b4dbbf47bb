/*
 * Builds collected business-card rows. Each bind replaces the row's card with a fresh
 * CardTemplateView chosen by card_template, fills it from the CollectBean, and styles the collect
 * button by whether collect_id is set. An edit flag controls whether the card can be clicked and
 * how the check view is shown. Collect, contact and check taps are forwarded to the listener with
 * the row's bean.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.components.template.CardTemplateView;
import com.work.model.bean.CollectBean;

import java.util.List;

public class CardListAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {

    /**
     * Read during each bind, so a change made through setIsEdit affects rows only as they are
     * bound again.
     */
    private boolean isEdit = false;

    Context context;

    public CardListAdapter(Context context, @Nullable List<CollectBean> data) {
        super(R.layout.item_collect, data);
        this.context = context;
    }

    /**
     * Linear scan that returns the first row whose first_letter equals letter, or -1 when none
     * does. For rows with letters A, A, B, a search for "B" returns 2 and a search for "C" returns
     * -1.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < mData.size(); i++) {
            if (letter.equals(mData.get(i).first_letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectBean bean) {

        RelativeLayout layout_card = holder.getView(R.id.layout_card);
        // The container is cleared first because a recycled row still holds the card from its
        // previous bean; without this, cards would stack up.
        layout_card.removeAllViews();
        CardTemplateView cardTemplateView = Tools.getCardTemplateView(mContext, bean.card_template);
        // Only the exact string "1" marks a partner; null or any other value gives false.
        cardTemplateView.is_partner = "1".equals(bean.is_partner);
        cardTemplateView.setData(bean.user_id,
                bean.avatar,
                bean.user_name,
                bean.work_type,
                bean.industry,
                bean.member_score,
                bean.mobile,
                bean.address + bean.detail_address,
                bean.partner_level,
                bean.diamond_number, bean.apple_level);

        // Cards cannot be clicked while the adapter is in edit mode.
        cardTemplateView.canClick = !isEdit;

        layout_card.addView(cardTemplateView);

        TextView tv_collect = holder.getView(R.id.tv_collect);
        // A null or empty collect_id means the card is not collected yet, so the button offers to
        // collect it; otherwise it shows the collected style.
        if (TextUtils.isEmpty(bean.collect_id)) {
            tv_collect.setText("收藏名片");
            tv_collect.setTextColor(context.getResources().getColor(R.color.f8c81c));
            tv_collect.setBackgroundResource(R.drawable.shape_bg_grad12);
        } else {
            tv_collect.setText("已收藏");
            tv_collect.setTextColor(context.getResources().getColor(R.color.white));
            tv_collect.setBackgroundResource(R.drawable.shape_bg_grad22);
        }
        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect and contact taps are ignored until a listener is set.
                if (listener != null) {
                    listener.onCollectClick(bean);
                }
            }
        });

        View tv_contact = holder.getView(R.id.tv_contact);
        tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContactClick(bean);
                }
            }
        });

        View tv_check = holder.getView(R.id.tv_check);
        tv_check.setOnClickListener(v -> {
            listener.onCheckClick(bean);
        });
        // Visibility of the check view follows isEdit, and its image follows the bean's isCheck
        // flag. Toggling isCheck is left to the listener.
        holder.setGone(R.id.tv_check, isEdit);
        holder.setImageResource(R.id.tv_check, bean.isCheck ? R.mipmap.check_select_red : R.mipmap.checkbox_none_red);
    }

    /**
     * Does not refresh the list, so rows change only after the caller notifies the adapter.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    private ICollectListAdapterListener listener;

    public void setListener(ICollectListAdapterListener lstener) {
        this.listener = lstener;
    }

    public interface ICollectListAdapterListener {
        void onCollectClick(CollectBean bean);

        void onContactClick(CollectBean bean);

        void onCheckClick(CollectBean bean);
    }
}
