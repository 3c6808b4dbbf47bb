/*
 * Builds and binds one banner page for ConvenientBanner. createView makes a BannerHomeItemView,
 * and UpdateUI fills it with one page's list, tags it with its position, and forwards clicks and
 * bind progress to the RefreshCompleteCallBack. createView must run before UpdateUI, which uses
 * the view it stored.
 */
package com.work.components.banner;

import android.content.Context;
import android.view.View;

import com.work.model.bean.RecruitNew;

import java.util.List;

import com.bigkoo.convenientbanner.holder.Holder;

public class NetworkImageHolderView  implements Holder<List<RecruitNew>> {
    BannerHomeItemView mItemView;
    private RefreshCompleteCallBack mCallBack;
    /**
     * Total page count, used to spot the last page.
     */
    private int mCount;

    private String channelName;

    public NetworkImageHolderView(int number, RefreshCompleteCallBack refreshCompleteCallBack, String channelName) {
        super();
        this.mCount = number;
        this.mCallBack = refreshCompleteCallBack;
        this.channelName = channelName;
    }

    public NetworkImageHolderView(int number) {
        super();
        this.mCount = number;
    }

    @Override
    public View createView(Context context) {
        mItemView = new BannerHomeItemView(context, channelName);
        return mItemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, final List<RecruitNew> data) {
        mItemView.initData(data);
        mItemView.setTag(position);
        mCallBack.refreshIndex(mItemView, position, data);
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onClick(v, data, position);
            }
        });
        // Fires when the last page binds: with mCount 3, binding position 2 calls refreshComplete.
        if (position == mCount - 1) {
            mCallBack.refreshComplete();
        }
    }
}
