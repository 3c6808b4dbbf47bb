/*
 * Lists users with avatar and name and highlights at most one selected user. setCurSelecter stores
 * that user and redraws every row, and convert compares each row's bean to it to pick either the
 * highlighted or the plain style.
 */
package com.work.ui.cate.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.UserInfoBean;

import java.util.List;

public class ListCatePersonAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {
    Context context;
    /**
     * The selected user; null means no row is highlighted.
     */
    UserInfoBean userInfoBean;

    public ListCatePersonAdapter(Context context, @Nullable List<UserInfoBean> data) {
        super(R.layout.item_cate_person_list, data);
        this.context = context;
    }

    public void setCurSelecter(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        Tools.setCircleImage((ImageView) helper.getView(R.id.img_avatar), item.avatar);
        helper.setText(R.id.tv_name, item.user_name);
        // Compares by reference, so an equal but distinct bean, such as one from a reloaded list,
        // is not highlighted.
        if (userInfoBean != item) {
            helper.setVisible(R.id.img_avatar_bg, false);
            // Each branch sets all three properties because recycled rows keep the previous row's
            // state.
            helper.itemView.setBackground(null);
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.black));
        } else {
            helper.setVisible(R.id.img_avatar_bg, true);
            helper.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad67));
            helper.setTextColor(R.id.tv_name,context.getResources().getColor(R.color.tv_ff8d07));
        }
    }


}
