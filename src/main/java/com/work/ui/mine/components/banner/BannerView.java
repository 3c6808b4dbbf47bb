/*
 * Builds a banner from a list of SlideBean. It inflates layout_shop_banner, makes the
 * CusConvenientBanner as tall as the screen and hides its page dots. It then gives the banner a
 * creator of NetworkImageHolderView pages and hooks the inner ViewPager's page events. Clicks go
 * from each holder through the shared mCallBack to IBannerListener. Scroll and selection events go
 * to IBannerSlecctedListener. Both listeners are read when an event fires, so they can be set
 * after construction.
 */
package com.work.ui.mine.components.banner;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.work.R;
import com.work.components.banner.RefreshCompleteCallBack;
import com.work.model.bean.SlideBean;

import java.util.List;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class BannerView extends LinearLayout {
    public CusConvenientBanner mViewPager;
    Activity mContext;
    public List<SlideBean> mData;
    private ViewGroup mParentView;


    /**
     * One callback shared by every page holder; only onClick forwards anything, and it casts data
     * to SlideBean because holders pass the bound SlideBean.
     */
    RefreshCompleteCallBack mCallBack = new RefreshCompleteCallBack() {
        @Override
        public void onClick(View view, Object data, int position) {
            // A click before setBannerListener is called is simply ignored.
            if (onBannerListener != null)
                onBannerListener.onItemClick((SlideBean) data);
        }

        @Override
        public void refreshIndex(View view, int position, Object data) {

        }

        @Override
        public void refreshComplete() {

        }
    };

    public CusConvenientBanner getmViewPager() {
        return mViewPager;
    }

    /**
     * initView must run before initData, which uses mViewPager. The list is kept as given and is
     * read again on every page selection.
     */
    public BannerView(Activity context, List<SlideBean> data, ViewGroup parentView) {
        super(context);
        mContext = context;
        mParentView = parentView;
        mData = data;
        initView();
        initData();
    }


    private void initData() {

        mViewPager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                // Each holder gets the slide count so it can call refreshComplete when the last
                // position binds; the channel name is empty.
                return new NetworkImageHolderView(mData.size(), mCallBack, "");
            }

        }, mData);
        // Set on the inner ViewPager so raw page events, including looped positions, reach this
        // view.
        mViewPager.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onBannerSlecctedListener != null)
                    onBannerSlecctedListener.onBannerScroll(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {

                // Looping positions can run past the list; with 3 slides, position 4 becomes 4 % 3
                // = 1, so mData.get returns the second slide.
                if (position >= mData.size())
                    position = position % mData.size();

                if (onBannerSlecctedListener != null)
                    onBannerSlecctedListener.onBannerSelected(position, mData.get(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView() {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_banner, this, true);
        mViewPager = (CusConvenientBanner) itemView.findViewById(R.id.bannerviewPager);
        // The cast requires the banner's parent in layout_shop_banner to be a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int dm_width = dm.widthPixels;
        int height = dm.heightPixels;
        // The banner takes the full screen height in pixels.
        lp.height = height;
        mViewPager.setLayoutParams(lp);
        mViewPager.setPointViewVisible(false);

    }

    private IBannerListener onBannerListener;
    private IBannerSlecctedListener onBannerSlecctedListener;

    public void setBannerListener(IBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    public void setOnPageSelectListener(IBannerSlecctedListener onPageSelectListener) {
        onBannerSlecctedListener = onPageSelectListener;
    }

    public interface IBannerListener {
        void onItemClick(SlideBean bean);
    }

}
