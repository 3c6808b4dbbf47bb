/*
 * Page holder for ConvenientBanner: createView builds one BannerHomeItemView and UpdateUI binds a
 * SlideBean to it. On each bind, UpdateUI tags the view with its position, reports the bind to the
 * callback, routes clicks to it, and signals refreshComplete at the last position. createView must
 * run before UpdateUI, which uses mItemView.
 */
package com.work.ui.mine.components.banner;

import android.content.Context;
import android.view.View;

import com.work.components.banner.RefreshCompleteCallBack;
import com.work.model.bean.SlideBean;

import com.bigkoo.convenientbanner.holder.Holder;

public class NetworkImageHolderView implements Holder<SlideBean> {
    BannerHomeItemView mItemView;
    private int mCount;
    private RefreshCompleteCallBack mCallBack;
    private String channelName;

    /**
     * Leaves the callback and channel name unset, and UpdateUI calls the callback on every bind.
     */
    public NetworkImageHolderView(int count) {
        mCount = count;
    }

    public NetworkImageHolderView(int count, RefreshCompleteCallBack callBack, String channelName) {
        mCount = count;
        mCallBack = callBack;
        this.channelName = channelName;
    }

    @Override
    public View createView(Context context) {
        mItemView = new BannerHomeItemView(context, channelName);
        return mItemView;
    }

    @Override
    public void UpdateUI(Context context, int position, SlideBean data) {
        mItemView.initData(data);
        mItemView.setTag(position);
        mCallBack.refreshIndex(mItemView, position, data);
        // The listener is replaced on every bind, and it captures this bind's data and position so
        // a click reports the slide shown now.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.onClick(view, data, position);
            }
        });
        // With a count of 5, binding position 4 fires refreshComplete, and it fires again each
        // time that page rebinds.
        if (position == mCount - 1) {
            mCallBack.refreshComplete();
        }
    }
}
