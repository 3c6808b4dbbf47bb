/*
 * Binds a ranking list that mixes people and companies. Types 0 and 1 use the person layout and
 * types 2 and 3 use the company layout, and convert uses the view type to pick which bean fields
 * fill the shared view ids. Every row gets a collect button whose label and colors depend on
 * collect_id, plus an avatar, a crown and an authentication badge. Taps on the row and on the
 * collect button go to the optional IRankListAdapterListener, and with none set they do nothing.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.RankBean;

import java.util.List;

public class RankAdater extends BaseMultiItemQuickAdapter<RankBean, BaseViewHolder> {
    private Context context;

    public RankAdater(Context context, @Nullable List<RankBean> data) {
        super(data);
        // Two type numbers map to each layout. convert treats only 0 and 1 as person rows, so any
        // other type is bound with company fields.
        addItemType(0, R.layout.item_rank_person);
        addItemType(1, R.layout.item_rank_person);

        addItemType(2, R.layout.item_rank_company);
        addItemType(3, R.layout.item_rank_company);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RankBean bean) {

        // The listener is read when the tap happens, so a listener set after binding still
        // receives taps from rows already shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
        final TextView tv_coll = (TextView) holder.getView(R.id.tv_coll);
        // A null or empty collect_id means not collected: the button shows the collect prompt in
        // f8c81c on shape_bg_grad12. Otherwise it shows the collected label in white on
        // shape_bg_grad22. Both branches set the text, the color and the background, because
        // recycled views keep whatever the last row set.
        if (TextUtils.isEmpty(bean.collect_id)) {
            tv_coll.setText("收藏名片");
            tv_coll.setTextColor(context.getResources().getColor(R.color.f8c81c));
            tv_coll.setBackgroundResource((R.drawable.shape_bg_grad12));
        } else {
            tv_coll.setText("已收藏");
            tv_coll.setTextColor(context.getResources().getColor(R.color.white));
            tv_coll.setBackgroundResource((R.drawable.shape_bg_grad22));
        }

        tv_coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCollectClick(bean);
                }
            }
        });

        //个人
        if (holder.getItemViewType() == 0 || holder.getItemViewType() == 1) {
            // Person rows fill the title, type and treatment slots with user_name, work_type and
            // person_intro.
            holder.setText(R.id.tv_work_title, bean.user_name)
                    .setText(R.id.tv_work_type, bean.work_type)
                    .setText(R.id.tv_treatment, bean.person_intro)
                    .setText(R.id.tv_user_level, bean.user_level);

            Tools.setCircleImage((ImageView) holder.getView(R.id.img_pic), bean.avatar);
            ImageView cap = (ImageView) holder.getView(R.id.img_cap);
            // The crown is shown only for is_crown "1" and is explicitly hidden otherwise, so a
            // recycled row cannot keep the last row's crown.
            if ("1".equals(bean.is_crown)) {
                cap.setVisibility(View.VISIBLE);
            } else {
                cap.setVisibility(View.GONE);
            }
            final TextView textView = (TextView) holder.getView(R.id.tv_auth_status);
            textView.setText(bean.auth_status);
            // The badge background is chosen by an exact match of auth_status against the same
            // authenticated text it displays; any other text, null included, gets sign02.
            if ("已认证".equals(bean.auth_status)) {//已认证
                textView.setBackground(context.getResources().getDrawable(R.mipmap.sign01));
            } else {
                textView.setBackground(context.getResources().getDrawable(R.mipmap.sign02));
            }


        } else {//企业
            // Company rows reuse the same view ids and fill them with company_name, long_work_type
            // and company_product instead.
            holder.setText(R.id.tv_work_title, bean.company_name)
                    .setText(R.id.tv_work_type, bean.long_work_type)
                    .setText(R.id.tv_treatment, bean.company_product)
                    .setText(R.id.tv_user_level, bean.user_level);

            Tools.setCircleImage((ImageView) holder.getView(R.id.img_pic), bean.avatar);
            ImageView cap = (ImageView) holder.getView(R.id.img_cap);
            if ("1".equals(bean.is_crown)) {
                cap.setVisibility(View.VISIBLE);
            } else {
                cap.setVisibility(View.GONE);
            }
            final TextView textView = (TextView) holder.getView(R.id.tv_auth_status);
            textView.setText(bean.auth_status);
            if ("已认证".equals(bean.auth_status)) {//已认证
                textView.setBackground(context.getResources().getDrawable(R.mipmap.sign01));
            } else {
                textView.setBackground(context.getResources().getDrawable(R.mipmap.sign02));
            }
        }

    }

    private IRankListAdapterListener listener;

    public void setListener(IRankListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the bean bound to the tapped row.
     */
    public interface IRankListAdapterListener {
        void onItemClick(RankBean bean);

        void onCollectClick(RankBean bean);
    }
}
