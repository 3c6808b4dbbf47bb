/*
 * Renders a saved-cards list that mixes two row kinds: type 0 is an order header with its work id
 * and time, and type 1 is a full business card built from a CardTemplateView plus collect and
 * contact buttons. The row kind comes from each CollectBean through BaseMultiItemQuickAdapter, and
 * button taps pass their bean to an optional ICollectListAdapterListener set by setListener.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.components.template.CardTemplateView;
import com.work.model.bean.CollectBean;

import java.util.List;

public class CollectListAdater extends BaseMultiItemQuickAdapter<CollectBean, BaseViewHolder> {
    /**
     * Kept for the resource lookups of the collect button colours.
     */
    Context context;
    public CollectListAdater(Context context, @Nullable List<CollectBean> list) {
        super(list);
        // Each view type a CollectBean can report needs a layout registered here.
        addItemType(0, R.layout.item_collect_title);
        addItemType(1, R.layout.item_collect);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CollectBean bean) {
        if (helper.getItemViewType() == 0) {
            helper
                    .setText(R.id.tv_title, "订单号：" + bean.work_id)
                    .setText(R.id.tv_time, bean.time);
        } else {
            RelativeLayout layout = helper.getView(R.id.layout_card);
            layout.removeAllViews();
            // bean.card_template picks which template class draws this card; the old view is
            // cleared first because holders are reused.
            CardTemplateView templateView = Tools.getCardTemplateView(mContext, bean.card_template);
            templateView.is_partner = "1".equals(bean.is_partner) ? true : false;
            templateView.setData(bean.user_id,
                    bean.avatar,
                    bean.user_name,
                    bean.work_type,
                    bean.industry,
                    bean.member_score,
                    bean.mobile,
                    bean.address + bean.detail_address,
                    bean.partner_level,
                    bean.diamond_number, bean.apple_level);
            layout.addView(templateView);
            TextView tv_collect = helper.getView(R.id.tv_collect);
            // An empty or null collect_id means not yet collected, shown as gold text on one
            // background; otherwise the label is 已收藏 in white on another background.
            if (TextUtils.isEmpty(bean.collect_id)) {
                tv_collect.setText("收藏名片");
                tv_collect.setTextColor(context.getResources().getColor(R.color.f8c81c));
                tv_collect.setBackgroundResource(R.drawable.shape_bg_grad12);
            } else {
                tv_collect.setText("已收藏");
                tv_collect.setTextColor(context.getResources().getColor(R.color.white));
                tv_collect.setBackgroundResource(R.drawable.shape_bg_grad22);
            }
            // The click reads the listener field at tap time, so a listener set after binding
            // still receives taps; with none set, taps do nothing.
            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCollectClick(bean);
                    }
                }
            });

            helper.getView(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onContactClick(bean);
                    }
                }
            });
        }
    }

    /**
     * Callbacks receive the bound CollectBean itself; the adapter does not change collect state,
     * so a caller that updates collect_id must refresh the row for the button to change.
     */
    public interface ICollectListAdapterListener {

        /**
         * 收藏名片
         */
        void onCollectClick(CollectBean bean);

        /**
         * 联系客户
         */
        void onContactClick(CollectBean bean);

    }

    private ICollectListAdapterListener listener;

    public void setListener(ICollectListAdapterListener listener) {
        this.listener = listener;
    }
}
