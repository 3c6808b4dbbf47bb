/*
 * The page holder the banner library uses. createView builds a BannerHomeItemView, and UpdateUI
 * binds a SlideBean to it, tags it with its position and reports to the RefreshCompleteCallBack.
 * mCount is the slide total, so binding the last position (for example, position 2 when mCount is
 * 3) triggers refreshComplete.
 */
package com.work.ui.home.components.banner;

import android.content.Context;
import android.view.View;

import com.work.components.banner.RefreshCompleteCallBack;
import com.work.model.bean.SlideBean;

import com.bigkoo.convenientbanner.holder.Holder;

public class NetworkImageHolderView implements Holder<SlideBean> {
    BannerHomeItemView mItemView;
    private RefreshCompleteCallBack mCallBack;
    private int mCount;
    private String channelName;

    public NetworkImageHolderView(int count, RefreshCompleteCallBack callBack, String channelName) {
        mCount = count;
        mCallBack = callBack;
        this.channelName = channelName;
    }

    public NetworkImageHolderView(int count) {
        mCount = count;
    }
    @Override
    public View createView(Context context) {
        // The view is kept in mItemView so UpdateUI can bind it later. createView must run before
        // UpdateUI.
        mItemView = new BannerHomeItemView(context, channelName);
        return mItemView;
    }

    @Override
    public void UpdateUI(Context context, int position, SlideBean data) {

        mItemView.initData(data);
        mItemView.setTag(position);
        mCallBack.refreshIndex(mItemView, position, data);
        // The listener captures this bind's data and position, so a tap reports the slide
        // currently bound to this view.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.onClick(view, data, position);
            }
        });

        if (position == mCount - 1) {
            mCallBack.refreshComplete();
        }


    }


}
