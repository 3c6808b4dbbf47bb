/*
 * A home banner made of a swipeable carousel, a title line and a row of indicator dots built from
 * a list of SlideBean. The constructor inflates the layout and then builds the content; setData
 * swaps the list and rebuilds the dots, the pages and the page listener. When a page is selected,
 * its position is mapped into the slide range, the optional selection listener is told, and the
 * dot and title are updated. Taps on pages come back through mCallBack and go on to the click
 * listener.
 */
package com.work.ui.home.components.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.work.R;
import com.work.common.DeviceUtil;
import com.work.components.banner.RefreshCompleteCallBack;
import com.work.components.banner.ZoomOutPageTransformer;
import com.work.model.bean.SlideBean;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class BannerView extends LinearLayout {
    List<ImageView> mTipImageViews;
    Activity mContext;
    public CusConvenientBanner mViewPager;
    private TextView mTvTitle;
    public List<SlideBean> mData;
    private LinearLayout mGroupLayout;
    private TextView tv_new_card;
    private int notSeleted;
    private int selected;
    private ViewGroup mParentView;
    private IBannerListener onBannerListener;
    private IBannerSlecctedListener onBannerSlecctedListener;

    /**
     * Each page holder gets this callback. Only onClick does any work: it casts the bound data to
     * SlideBean and forwards it to the click listener. The other two callbacks do nothing here.
     */
    RefreshCompleteCallBack mCallBack = new RefreshCompleteCallBack() {
        @Override
        public void refreshComplete() {

        }

        @Override
        public void refreshIndex(View v, int index, Object data) {


        }

        @Override
        public void onClick(View v, Object data, int index) {
            onBannerListener.onItemClick((SlideBean) data);

        }
    };

    /**
     * initView must run before initData, because initData uses mGroupLayout, mViewPager and
     * mTvTitle, which initView assigns.
     */
    public BannerView(Activity context, List<SlideBean> data, ViewGroup parentView) {
        super(context);
        mContext = context;
        mParentView = parentView;
        mData = data;
        initView();
        initData();
    }

    /**
     * Adds one indicator dot. Dot 0 starts as a 20x8 selected pill and the rest start as 8x8
     * unselected dots. When there is data, initData calls setBannerCurTitle(0) right after, which
     * resizes every dot to 6x6.
     */
    private void addImageView(int i) {
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundResource(notSeleted);

        mTipImageViews.add(imageView);
        if (i == 0) {
            LayoutParams lp = new LayoutParams(DeviceUtil.dp2px(mContext, 20), DeviceUtil.dp2px(mContext, 8));
            lp.leftMargin = DeviceUtil.dp2px(mContext, 3);
            imageView.setLayoutParams(lp);
            imageView.setBackgroundResource(selected);
            mGroupLayout.addView(imageView);
        } else {
            LayoutParams lp = new LayoutParams(DeviceUtil.dp2px(mContext, 8), DeviceUtil.dp2px(mContext, 8));
            lp.leftMargin = DeviceUtil.dp2px(mContext, 3);
            imageView.setLayoutParams(lp);
            imageView.setBackgroundResource(notSeleted);
            mGroupLayout.addView(imageView);
        }


    }

    /**
     * The old dots and their list are cleared first, so calling setData again does not stack dots.
     * An empty or null list gives no dots and skips the title.
     */
    private void initData() {
        mGroupLayout.removeAllViews();

        mTipImageViews = new ArrayList<>();
        if (mData != null && mData.size() > 0) {

            for (int i = 0; i < mData.size(); i++) {
                addImageView(i);

            }
        }

        // Every holder gets the slide count, so it can tell when the last position is bound, plus
        // an empty channel name.
        mViewPager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView(mData.size(), mCallBack, "");
            }
        }, mData);
        // Setting the listener replaces any earlier one, so repeated setData calls leave exactly
        // one.
        mViewPager.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (onBannerSlecctedListener != null) {
                    onBannerSlecctedListener.onBannerScroll(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The carousel can report positions past the end of the list. For example, with 3
                // slides, position 4 becomes 4 % 3 = 1.
                if (position >= mData.size()) {
                    position = position % mData.size();
                }

                if (onBannerSlecctedListener != null) {
                    onBannerSlecctedListener.onBannerSelected(position, mData.get(position));
                }

                setBannerCurTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // The title and dot start on the first slide. This reads mData.get(0), so it is skipped
        // when there are no slides.
        if (mData != null && mData.size() > 0) {
            setBannerCurTitle(0);
        }

    }


    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_banner, this, true);
        mViewPager = (CusConvenientBanner) view.findViewById(R.id.bannerviewPager);
        mTvTitle = view.findViewById(R.id.tv_title);
        tv_new_card =view.findViewById(R.id.tv_new_card);

        int maginLeft = DeviceUtil.dp2px(mContext, 5);
        int marign = DeviceUtil.dp2px(mContext, 15);

        mViewPager.setPageTransformer(new ZoomOutPageTransformer(mContext, 0.8f));


        // Both drawables are set here, before initData calls addImageView, which reads them.
        selected = R.drawable.shape_banner_corner_selecter;
        notSeleted = R.drawable.shape_banner_corner;
        mGroupLayout = view.findViewById(R.id.viewGroup);
        // The library's own indicator is hidden because mGroupLayout holds the dots instead.
        mViewPager.setPointViewVisible(false);
    }

    /**
     * index must be a valid position in mData, or get throws.
     */
    private void setBannerCurTitle(int index) {
        setTipImage(index);
        mTvTitle.setText(mData.get(index).comment);
    }

    /**
     * Resets every dot to 6x6 with a 3-pixel-derived left margin and gives only the dot at index
     * the selected drawable. An index outside the list leaves all dots unselected.
     */
    private void setTipImage(int index) {

        for (int i = 0; i < mTipImageViews.size(); i++

        ) {
            if (i == index) {
                if (mTipImageViews.get(i) != null) {
                    LayoutParams lp = new LayoutParams(DeviceUtil.dp2px(mContext, 6), DeviceUtil.dp2px(mContext, 6));
                    lp.leftMargin = DeviceUtil.dp2px(mContext, 3);
                    mTipImageViews.get(i).setLayoutParams(lp);
                    mTipImageViews.get(i).setBackgroundResource(selected);
                }
            } else {
                if (mTipImageViews.get(i) != null) {
                    LayoutParams lp = new LayoutParams(DeviceUtil.dp2px(mContext, 6), DeviceUtil.dp2px(mContext, 6));
                    lp.leftMargin = DeviceUtil.dp2px(mContext, 3);
                    mTipImageViews.get(i).setLayoutParams(lp);
                    mTipImageViews.get(i).setBackgroundResource(notSeleted);
                }
            }

        }

    }

    /**
     * Replaces the slides and rebuilds the dots, pages, page listener and title through initData.
     */
    public void setData(List<SlideBean> data) {

        mData = data;
        initData();
    }

    public interface IBannerListener {
        void onItemClick(SlideBean data);
    }

    public CusConvenientBanner getmViewPager() {
        return mViewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);


    }


    public void refMessage() {

    }

    /**
     * Taps on pages reach this listener through mCallBack.
     */
    public void setBannerListener(IBannerListener listener) {
        this.onBannerListener = listener;
    }

    /**
     * Optional; scroll and selection events are sent only when this is set.
     */
    public void setOnPageSelectListener(IBannerSlecctedListener listener) {
        this.onBannerSlecctedListener = listener;
    }


}
