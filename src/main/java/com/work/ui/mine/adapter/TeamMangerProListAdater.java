/*
 * Binds a compact team-member row with only a circular avatar and a name. Tapping the avatar
 * reports the row's bean through onItemClick of the listener set via setITeamMangerAdapterLstener,
 * and nothing happens on a tap when no listener is set.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.MyTeamBean;

import java.util.List;

public class TeamMangerProListAdater extends BaseQuickAdapter<MyTeamBean, BaseViewHolder> {

    private boolean isQueue;
    private Context context;

    public TeamMangerProListAdater(Context context, boolean isQueue, @Nullable List<MyTeamBean> data) {
        super(R.layout.item_team_manger_pro, data);
        this.context = context;
        this.isQueue = isQueue;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean item) {

        // The click listener is reassigned on every bind, so a recycled row reports the bean it
        // currently shows.
        helper.getView(R.id.img_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        Tools.setCircleImage(imgAvatar, item.avatar);

        helper.setText(R.id.tv_name, item.user_name);

    }

    /**
     * Stays null until the setter is called, and each click checks for null.
     */
    private ITeamMangerAdapterLstener listener;

    public void setITeamMangerAdapterLstener(ITeamMangerAdapterLstener listener) {
        this.listener = listener;
    }

    public interface ITeamMangerAdapterLstener {
        void onAddClick(MyTeamBean item);

        void onDeleClick(MyTeamBean item);

        void onItemClick(MyTeamBean item);
    }
}
