/*
 * A single banner page. It inflates item_hom_banner into this LinearLayout. On initData it stores
 * the SlideBean and loads its slide_pic into the image view through Glide with rounded corners.
 * NetworkImageHolderView creates one of these per page with the two-argument constructor and calls
 * initData each time the page is bound.
 */
package com.work.ui.home.components.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.work.R;
import com.work.common.ContextHolder;
import com.work.common.DeviceUtil;
import com.work.model.bean.SlideBean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

public class BannerHomeItemView extends LinearLayout {
    ImageView mAssert_image;
    Context mContext;
    SlideBean mData;
    int mIndex = 0;
    private String channelName;

    public BannerHomeItemView(Context context) {
        super(context);
        initView(context);
        if (mData != null) {
            initData(mData);
        }
    }

    /**
     * The inflated layout is attached to this view (attachToRoot is true), so the image view is
     * looked up inside it. With a null context nothing is inflated and mAssert_image stays null.
     */
    private void initView(Context context) {
        mContext = context;
        if (context!=null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            View view = inflater.inflate(R.layout.item_hom_banner, this, true);
            mAssert_image = view.findViewById(R.id.assert_image);
        }
    }

    private void toDealPic(SlideBean data) {

        // The corner radius comes from DeviceUtil.dp2px with 7, using the app-wide context from
        // ContextHolder rather than mContext.
        int radius = DeviceUtil.dp2px(ContextHolder.getContext(),7);

        RoundedCornersTransform pictcher = new RoundedCornersTransform(ContextHolder.getContext(), radius, true, true, true, true);

        // The placeholder and the error image are the same mipmap, so a slow load and a failed
        // load look alike. RESOURCE caching keeps the transformed bitmap on disk for later loads
        // of the same slide_pic.
        RequestOptions requestOptions = new RequestOptions().placeholder(com.work.R.mipmap.define_590_320).error(com.work.R.mipmap.
                define_590_320).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(pictcher);

        Glide.with(mAssert_image).asBitmap().load(data.slide_pic).apply(requestOptions).into(mAssert_image);
    }

    /**
     * Runs again on every rebind. Each call starts a new Glide request into the same ImageView,
     * and that request replaces the one before it.
     */
    public void initData(SlideBean data) {
        mData = data;
        toDealPic(data);

    }

    public BannerHomeItemView(Context context, String channelName) {
        super(context);
        this.channelName = channelName;
        initView(context);
        if (mData != null) {
            initData(mData);
        }
    }

    public BannerHomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        if (mData != null) {
            initData(mData);
        }
    }


    public int getIndex() {
        return mIndex;
    }
}
