/*
 * Shows one banner slide as a picture: the view inflates the item_shop_banner layout into itself
 * and uses Glide to load the slide's slide_pic into its ImageView as a bitmap. Every constructor
 * inflates the layout first. After that, initData can be called again and again, and each call
 * replaces the slide and reloads the picture.
 */
package com.work.ui.mine.components.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.work.R;
import com.work.model.bean.SlideBean;

public class BannerHomeItemView extends LinearLayout{
    ImageView mAssert_image;
    SlideBean mData;
    Context  mContext;
    int mIndex=0;
    private String channelName;

    public int getIndex() {
        return mIndex;
    }

    public BannerHomeItemView(Context context) {
        super(context);
        initView(context);
        if(mData!=null){
           initData(mData);
        }
    }

    /**
     * Keeps the context and attaches the inflated layout to this view. With a null context nothing
     * is inflated and mAssert_image stays null, and toDealPic needs that image view.
     */
    private void initView(Context context) {
        mContext=context;
        if (context!=null){
            // 加载布局
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_shop_banner, this, true);
            mAssert_image = (ImageView) view.findViewById(R.id.assert_image);
        }
    }

    /**
     * Stores the bean before loading so mData always matches the picture shown; holders call this
     * on every rebind.
     */
    public void initData(SlideBean data) {
        mData=data;
        toDealPic(data);
    }

    public BannerHomeItemView(Context context, String channelName) {
        super(context);
        this.channelName = channelName;
        initView(context);
        if(mData!=null){
            initData(mData);
        }
    }

    public BannerHomeItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
        if(mData!=null){
            initData(mData);
        }
    }

    /**
     * Glide.with(view) ties the request to the image view, so loading a new slide into the same
     * view replaces the earlier request.
     */
    private void toDealPic(SlideBean goodlBean) {
        Glide.with(mAssert_image).asBitmap().load(goodlBean.slide_pic).into(mAssert_image);
    }
}
