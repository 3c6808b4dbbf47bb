/*
 * Shows a list of uploaded images in two row layouts, chosen by each bean's item type. Rows of
 * type 0 use the first layout and get no data bound. Every other type fills a title, a time and an
 * image loaded from pic_path.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.ContextHolder;
import com.work.model.bean.UploadImageBean;

import java.util.List;

public class UploadImageListAdater extends BaseMultiItemQuickAdapter<UploadImageBean, BaseViewHolder> {


    private Context context;

    public UploadImageListAdater(Context context, @Nullable List<UploadImageBean> data) {
        super(data);
        //绑定布局
        addItemType(0, R.layout.item_upload_image1);
        addItemType(1, R.layout.item_upload_image2);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadImageBean item) {
        switch (helper.getItemViewType()) {
            case 0:

                break;
            // Glide loads the path as a bitmap into the row's image and shows the same placeholder
            // while loading and on failure. The request uses the app-wide context from
            // ContextHolder, not the stored one.
            default:
                ImageView img = helper.getView(R.id.img);
                helper.setText(R.id.tv_title, item.pic_name)
                        .setText(R.id.tv_time, item.time);
                Glide.with(ContextHolder.getContext())
                        .asBitmap()
                        .placeholder(R.mipmap.define_590_320)
                        .load(item.pic_path)
                        .placeholder(R.mipmap.define_590_320)
                        .error(R.mipmap.define_590_320)
                        .into(img);

                break;
        }
    }
}
