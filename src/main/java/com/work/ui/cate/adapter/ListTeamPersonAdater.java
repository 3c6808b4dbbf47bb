/*
 * Lists team members, with both item types bound to one layout. Type 0 rows show an add icon and
 * report taps through onAddClick. Other rows show the member's avatar and report taps through
 * onItemClick. The crown and online markers show only when is_crown or online is the string "1".
 */
package com.work.ui.cate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.MyTeamBean;

import java.util.List;

public class ListTeamPersonAdater extends BaseMultiItemQuickAdapter<MyTeamBean, BaseViewHolder> {
    Context context;
    private IListAdapterListener listener;

    public ListTeamPersonAdater(Context context, @Nullable List<MyTeamBean> data) {
        super(data);
        // Both types share one layout and differ only in how convert binds them.
        addItemType(0, R.layout.item_team_info);
        addItemType(1, R.layout.item_team_info);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean item) {

        ImageView imgCap = helper.getView(R.id.img_cap);
        // Only the exact string "1" shows the crown; null or any other value hides it.
        if ("1".equals(item.is_crown)) {
            imgCap.setVisibility(View.VISIBLE);
        } else {
            imgCap.setVisibility(View.GONE);
        }
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.user_name);
        ImageView imageView = helper.getView(R.id.img_avatar);
        if (helper.getItemViewType() == 0) {
            helper.itemView.setOnClickListener(v -> {
                // The listener is called without a null check, so setListener must run before any
                // row is tapped.
                listener.onAddClick(item);
            });
            // Type 0 rows show the add icon instead of the member's avatar.
            imageView.setImageResource(R.mipmap.icon_add);
        } else {
            Tools.setCircleImage(imageView, item.avatar);
            helper.itemView.setOnClickListener(v -> {
                listener.onItemClick(item);
            });
        }

        // Set on every bind so recycled rows do not keep a stale online marker.
        helper.setVisible(R.id.online, "1".equals(item.online));
    }

    public void setListener(IListAdapterListener listener) {
        this.listener = listener;
    }

    public interface IListAdapterListener {
        void onItemClick(MyTeamBean o);

        void onAddClick(MyTeamBean o);
    }

}
