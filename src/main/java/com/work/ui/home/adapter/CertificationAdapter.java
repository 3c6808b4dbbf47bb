/*
 * Shows a list of images, one per string, where each string is handed to Glide as the load source
 * and decoded as a bitmap into the row's ImageView, using the app-wide context from ContextHolder
 * rather than the row's own.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.ContextHolder;

import java.util.List;

public class CertificationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CertificationAdapter(Context context, @Nullable List<String> list) {
        super(R.layout.item_certification, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.img);
        Glide.with(ContextHolder.getContext()).asBitmap().load(item).into(imageView);
    }
}
