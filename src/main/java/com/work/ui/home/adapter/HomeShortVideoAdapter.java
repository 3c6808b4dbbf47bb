/*
 * Shows short-video covers and titles in list cells, loading each video_pic through Glide with one
 * set of options built per adapter: a RoundedCornersTransform with all four corner flags set, a
 * shared placeholder and error image, and disk caching of the transformed image.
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
import com.work.model.bean.ShortVideoBean;
import com.work.ui.home.components.banner.RoundedCornersTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class HomeShortVideoAdapter  extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    private RequestOptions options;

    public HomeShortVideoAdapter(Context context,@Nullable List<ShortVideoBean> data) {
        super(R.layout.item_home_short_video, data);
        // The radius comes from DeviceUtil.dp2px with 10f and is shared by every cell this adapter
        // binds.
        float radius = DeviceUtil.dp2px(ContextHolder.getContext() , 10f);
        RoundedCornersTransform bannerRoundedCornersTransform = new RoundedCornersTransform(context, radius, true, true,
                true, true);
        // DiskCacheStrategy.RESOURCE stores the decoded and transformed image, so a cover loaded
        // from cache is not rounded again.
        options = new RequestOptions()
                .placeholder(R.mipmap.define_823_634)
                .error(R.mipmap.define_823_634)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(bannerRoundedCornersTransform);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        ImageView imageView = helper.getView(R.id.img_video);
        // Glide's into replaces any earlier request on the same ImageView, so a recycled cell
        // cannot show a late-arriving cover from its previous item.
        Glide.with(ContextHolder.getContext()).asBitmap().load(item.video_pic)
                .apply(options).into(imageView);
        helper.setText(R.id.tv_name , item.video_title);
    }
}
