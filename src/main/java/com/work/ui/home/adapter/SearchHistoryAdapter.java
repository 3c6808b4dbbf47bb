/*
 * Shows each past search string as the tvTitle text of one item_history_list row. Every bind
 * overwrites the text, so a recycled row never keeps an earlier entry. The adapter itself attaches
 * no click handling.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public SearchHistoryAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_history_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        TextView tv_fight = (TextView) holder.getView(R.id.tvTitle);
        tv_fight.setText(data);
    }
}
