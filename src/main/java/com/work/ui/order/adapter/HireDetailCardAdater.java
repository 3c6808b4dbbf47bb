/*
 * Binds each hired worker of an order detail list. Every row shows a card template built from the
 * item's fields, the send time and distance when present, and one of two button rows chosen by the
 * order status given through setOrderStatus. While the order is in progress the row offers collect
 * and contact. Once it is completed the row offers complaint and evaluation, which are disabled
 * after they have been used. Every button click is forwarded, with the bound item, to the listener
 * from setListener.
 */
package com.work.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.components.template.CardTemplateView;
import com.work.model.bean.HireDetailBean;

import java.util.List;

public class HireDetailCardAdater extends BaseQuickAdapter<HireDetailBean.HireDetailCardBean, BaseViewHolder> {
    private Context context;
    /**
     * Receives button clicks; while it is null, all four buttons do nothing.
     */
    private IHireDetailCardAdapterListener listener;
    /**
     * Read during every bind, but setOrderStatus does not refresh rows, so set it before the data
     * is bound or refresh afterwards.
     */
    private String order_status;
    public HireDetailCardAdater(Context context, @Nullable List<HireDetailBean.HireDetailCardBean> data) {
        super(R.layout.item_hire_detail_card, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HireDetailBean.HireDetailCardBean item) {
        LinearLayout layout_card = helper.getView(R.id.layout_card);
        LinearLayout layout_complete = helper.getView(R.id.layout_complete);
        LinearLayout layout_doing = helper.getView(R.id.layout_doing);
        // Rows are recycled, so the previous item's card is removed first; otherwise cards would
        // pile up in one row.
        layout_card.removeAllViews();
        CardTemplateView cardTemplateView = Tools.getCardTemplateView(context, item.card_template);
        // Only the string "1" marks a partner; null or any other value gives false.
        cardTemplateView.is_partner = "1".equals(item.is_partner);
        cardTemplateView.setData(item.workman_id, item.avatar, item.user_name,
                item.work_type, item.industry, item.member_score, item.mobile, item.address,
                item.partner_level, item.diamond_number, item.apple_level);
        layout_card.addView(cardTemplateView);
        helper.setVisible(R.id.tv_send_time, !TextUtils.isEmpty(item.send_time));
        helper.setVisible(R.id.tv_distance, !TextUtils.isEmpty(item.distance));
        helper.setText(R.id.tv_send_time, (!TextUtils.isEmpty(item.send_time)) ? item.send_time : "");
        // Example: distance "3.5" reads "该用户距离您3.5公里". An empty distance leaves the hidden view
        // with empty text.
        helper.setText(R.id.tv_distance, (!TextUtils.isEmpty(item.distance)) ? "该用户距离您"+item.distance+"公里" : "");
        // The status is matched against fixed strings, in progress here and completed below; null
        // or any other value hides both button rows.
        if("进行中".equals(order_status)) {
            layout_complete.setVisibility(View.GONE);
            layout_doing.setVisibility(View.VISIBLE);
            TextView tv_collect = helper.getView(R.id.tv_collect);
            // An empty collect_id means the card has not been collected yet.
            if(TextUtils.isEmpty(item.collect_id)) {
                //可收藏
                tv_collect.setText("收藏名片");
                tv_collect.setTextColor(context.getResources().getColor(R.color.f8c81c));
                tv_collect.setBackgroundResource(R.drawable.shape_bg_grad12);
            } else {
                //已收藏
                tv_collect.setText("已收藏");
                tv_collect.setTextColor(context.getResources().getColor(R.color.white));
                tv_collect.setBackgroundResource(R.drawable.shape_bg_grad22);
            }
            // This button is never disabled, so the listener also gets clicks on cards that are
            // already collected.
            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onCollectClick(item);
                    }
                }
            });
            // Contact has no state of its own and always forwards the click.
            helper.getView(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onContactClick(item);
                    }
                }
            });
        } else if("已完成".equals(order_status)) {
            layout_complete.setVisibility(View.VISIBLE);
            layout_doing.setVisibility(View.GONE);
            //投诉
            TextView tv_complaint = helper.getView(R.id.tv_complaint);
            // complaint_id here and eval_id below work alike: once set, the button is disabled, so
            // its click listener no longer fires.
            if(TextUtils.isEmpty(item.complaint_id)) {
                //可投诉
                tv_complaint.setText("投诉");
                tv_complaint.setEnabled(true);
                tv_complaint.setTextColor(context.getResources().getColor(R.color.f8c81c));
                tv_complaint.setBackgroundResource(R.drawable.shape_bg_grad12);
            } else {
                //已投诉
                tv_complaint.setText("已投诉");
                tv_complaint.setEnabled(false);
                tv_complaint.setTextColor(context.getResources().getColor(R.color.white));
                tv_complaint.setBackgroundResource(R.drawable.shape_bg_grad22);
            }
            // Listeners are set on every bind so that a recycled view reports the item it now
            // shows, not the one it showed before.
            tv_complaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onComplaintClick(item);
                    }
                }
            });
            //评价
            TextView tv_evaluate = helper.getView(R.id.tv_evaluate);
            if(TextUtils.isEmpty(item.eval_id)) {
                //可评价
                tv_evaluate.setText("评价");
                tv_evaluate.setEnabled(true);
                tv_evaluate.setTextColor(context.getResources().getColor(R.color.f8c81c));
                tv_evaluate.setBackgroundResource(R.drawable.shape_bg_grad12);
            } else {
                //已评价
                tv_evaluate.setText("已评价");
                tv_evaluate.setEnabled(false);
                tv_evaluate.setTextColor(context.getResources().getColor(R.color.white));
                tv_evaluate.setBackgroundResource(R.drawable.shape_bg_grad22);
            }
            tv_evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onEvaluateClick(item);
                    }
                }
            });
        } else {
            layout_complete.setVisibility(View.GONE);
            layout_doing.setVisibility(View.GONE);
        }
    }

    public void setListener(IHireDetailCardAdapterListener listener) {
        this.listener = listener;
    }
    /**
     * Implemented by the host to act on the four buttons; each callback gets the item bound to the
     * tapped row.
     */
    public interface IHireDetailCardAdapterListener {
        void onCollectClick(HireDetailBean.HireDetailCardBean bean);
        void onContactClick(HireDetailBean.HireDetailCardBean bean);
        void onComplaintClick(HireDetailBean.HireDetailCardBean bean);
        void onEvaluateClick(HireDetailBean.HireDetailCardBean bean);
    }

    public void setOrderStatus(String order_status) {
        this.order_status = order_status;
    }
}
