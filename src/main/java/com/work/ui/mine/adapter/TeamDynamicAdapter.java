/*
 * Shows team activity rows as the time followed by the content. Items whose type is "2" are drawn
 * in red and all others in the tv_333333 color. The color is set on every bind, so a recycled row
 * does not keep red from an earlier item.
 */
package com.work.ui.mine.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.TeamDynamicBean;

import java.util.List;

public class TeamDynamicAdapter extends BaseQuickAdapter<TeamDynamicBean, BaseViewHolder> {

    Context context;

    public TeamDynamicAdapter(Context context, @Nullable List<TeamDynamicBean> data) {
        super(R.layout.item_team_dynamic, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDynamicBean item) {
        helper.setText(R.id.tv_title, item.time + "  " + item.content);
        helper.setTextColor(R.id.tv_title, "2".equals(item.type) ? context.getResources().getColor(R.color.red) : context.getResources().getColor(R.color.tv_333333));
    }
}
