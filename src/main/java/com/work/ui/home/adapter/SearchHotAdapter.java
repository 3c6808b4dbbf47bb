/*
 * Shows each hot search string as the tvTitle text of one item_hot_list row. Each bind replaces
 * the text, so recycled rows never keep an earlier entry. No click handling is set here.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHotAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_hot_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        TextView tv_fight = (TextView) holder.getView(R.id.tvTitle);
        tv_fight.setText(s);
    }
}
