/*
 * Shows video covers and titles in list cells, loading each video_pic through Glide with one set
 * of options built per adapter: a RoundedCornersTransform with only the first two corner flags
 * set, a shared placeholder and error image, and disk caching of the transformed image.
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
import com.work.common.DeviceUtil;
import com.work.model.bean.VideoBean;
import com.work.ui.home.components.banner.RoundedCornersTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class HomeVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    private RequestOptions options;

    public HomeVideoAdapter(Context context,@Nullable List<VideoBean> data) {
        super(R.layout.item_home_video, data);
        // The radius comes from DeviceUtil.dp2px with 5f, half the value the short-video cells
        // use.
        float radius = DeviceUtil.dp2px(ContextHolder.getContext() , 5f);
        // The last two corner flags are false here, while HomeShortVideoAdapter sets all four.
        RoundedCornersTransform bannerRoundedCornersTransform = new RoundedCornersTransform(context, radius, true, true,
                false, false);
        options = new RequestOptions()
                .placeholder(R.mipmap.define_590_320)
                .error(R.mipmap.define_590_320)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(bannerRoundedCornersTransform);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        ImageView imageView = helper.getView(R.id.img_video);
        // Glide's into replaces any earlier request on the same ImageView, so a recycled cell
        // shows only its current cover.
        Glide.with(ContextHolder.getContext()).asBitmap().load(item.video_pic)
                .apply(options).into(imageView);
        helper.setText(R.id.tv_name , item.video_title);
    }
}
