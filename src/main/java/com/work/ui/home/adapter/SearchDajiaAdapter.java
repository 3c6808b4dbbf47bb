/*
 * Shows each string of the list as the tvTitle text of one item_dajia_list row. Each bind
 * overwrites the text, so a recycled row never keeps an earlier string. The adapter sets no click
 * handling of its own.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;

import java.util.List;

public class SearchDajiaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchDajiaAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_dajia_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        TextView textView = (TextView) holder.getView(R.id.tvTitle);
        textView.setText(s);
    }
}
