/*
 * Binds each RankBean into one item_home_person_list row showing a round avatar, the user name,
 * the member score and a crown marker. It sets no click handling and keeps no state beyond the
 * context it is given.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.RankBean;

import java.util.List;

public class PersonBankAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {
    Context context;

    public PersonBankAdapter(Context context, @Nullable List<RankBean> data) {
        super(R.layout.item_home_person_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RankBean bean) {
        Tools.setCircleImage((ImageView) holder.getView(R.id.img_pic), bean.avatar);
        // The crown is visible only when is_crown equals "1"; null or any other value hides it,
        // and both cases are written so a recycled row never keeps the previous visibility.
        holder.setVisible(R.id.img_cap, "1".equals(bean.is_crown));
        holder.setText(R.id.tv_name, bean.user_name)
                .setText(R.id.tv_score, bean.member_score);
    }
}
