/*
 * Shows team member rows. Each row has a crown icon when is_crown is "1", a circular avatar, the
 * name, an inactive marker when is_active is not "1", and an online marker when online is "1".
 * Avatar taps are forwarded to the listener only if one has been set. setEdit stores the edit flag
 * and refreshes every row; getEdit and the public field both expose it.
 */
package com.work.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.MyTeamBean;

import java.util.List;

public class TeamInfoListAdater extends BaseQuickAdapter<MyTeamBean, BaseViewHolder> {

    public boolean isEdit = false;

    /**
     * Calls notifyDataSetChanged so every visible row is bound again after the flag changes.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }


    public TeamInfoListAdater(Context context, @Nullable List<MyTeamBean> data) {
        super(R.layout.item_team_info, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean item) {
        ImageView img_cap = helper.getView(R.id.img_cap);
        // Both branches set the visibility, so a recycled row never keeps the crown from an
        // earlier member.
        if ("1".equals(item.is_crown)) {
            img_cap.setVisibility(View.VISIBLE);
        } else {
            img_cap.setVisibility(View.GONE);
        }
        ImageView img_avatar = helper.getView(R.id.img_avatar);
        img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the list be shown before a listener is set. Taps are ignored
                // until one is set.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        Tools.setCircleImage(img_avatar, item.avatar);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.user_name);

        // A missing is_active, for example null, is not "1", so the inactive marker is shown.
        // Hidden markers use INVISIBLE and keep their space in the layout.
        helper.setVisible(R.id.isactive, !"1".equals(item.is_active));
        helper.setVisible(R.id.online, "1".equals(item.online));

    }

    public boolean getEdit() {
        return isEdit;
    }

    /**
     * Set through setITeamInfoAdapterLstener; it may stay null.
     */
    private ITeamInfoAdapterLstener listener;

    public void setITeamInfoAdapterLstener(ITeamInfoAdapterLstener listener) {
        this.listener = listener;
    }

    public interface ITeamInfoAdapterLstener {
        void onItemClick(MyTeamBean data);

        void onCheckClick(MyTeamBean myTeamBean);
    }

}
