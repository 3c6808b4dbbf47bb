/*
 * Shows recruit items as a horizontally paged banner with three items per page, plus a button that
 * leads to a full list. init is the entry point and must be called first. It splits the items into
 * pages, inflates the layout and finds the banner, then registers the page holders and the
 * page-change listener, and finally sets looping. Page selection is reported through
 * IBannerSlecctedListener, with the position wrapped into the page range.
 */
package com.work.components.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.work.Constants;
import com.work.R;
import com.work.model.bean.RecruitNew;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class RecruitBannerView extends LinearLayout {
    Context mContext;
    /**
     * Pages of exactly three items, because init drops a short tail. Each page is a subList view
     * backed by the list given to init, so structural changes to that list invalidate the pages.
     */
    public List<List<RecruitNew>> mMessageBeans;
    static final int TIME = 10000;
    public CusConvenientBanner mViewPager;
    private IBannerSlecctedListener onBannerSlecctedListener;
    private IRecruitListListener onMessageListListener;
    /**
     * Holders get this callback, whose methods do nothing, so page clicks and bind events stop
     * here.
     */
    RefreshCompleteCallBack mCallBack = new RefreshCompleteCallBack() {
        @Override
        public void refreshComplete() {

        }

        @Override
        public void refreshIndex(View v, int index, Object object) {

        }

        @Override
        public void onClick(View v, Object object, int index) {

        }
    };

    public RecruitBannerView(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public RecruitBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public RecruitBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    private void initData() {
        mViewPager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                // Each holder gets the page count so it can tell when the last page binds, along
                // with the no-op callback and an empty channel name.
                return new NetworkImageHolderView(mMessageBeans.size(), mCallBack, "");
            }
        }, mMessageBeans);

        mViewPager.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onBannerSlecctedListener != null) {
                    onBannerSlecctedListener.onBannerScroll(position, positionOffset, positionOffsetPixels);
                }
            }

            public void onPageSelected(int position) {
                // A position at or beyond the page count is wrapped back into range: with 3 pages,
                // position 4 becomes 1.
                if (position >= mMessageBeans.size()) {
                    position = position % mMessageBeans.size();
                }

                if (onBannerSlecctedListener != null) {
                    onBannerSlecctedListener.onBannerSelected(position, mMessageBeans.get(position));
                }
                setBannerCurTitle(position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // Hands the parent from init to the banner so that its touch handling can stop that parent
        // from intercepting swipes.
        mViewPager.setParentView(mParentView);
        setBannerCurTitle(0);
    }

    private void setBannerCurTitle(int pos) {

    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_recruit_banner, this, true);
        mViewPager = (CusConvenientBanner) view.findViewById(R.id.bannerviewPager);

        view.findViewById(R.id.more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(Constants.getUserInfoBean().register_status)) {
                    PanelManage.getInstance().PushView(25, null);
                } else {
                    // 未注册
                    PanelManage.getInstance().PushView(81, null);
                }
            }
        });


        // The cast requires the banner's parent in the layout to be a RelativeLayout; the same
        // params object is set back unchanged.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        mViewPager.setLayoutParams(layoutParams);
        // With clipping to padding off, neighbouring pages are drawn inside the pager's padding
        // instead of being cut off, and the transformer shrinks them toward 80% as they move off
        // centre.
        mViewPager.getViewPager().setClipToPadding(false);
        mViewPager.setPageTransformer(new ZoomOutPageTransformer(mContext, 0.8f));
        mViewPager.setPointViewVisible(false);
    }

    private ViewGroup mParentView;

    public void init(ViewGroup viewGroup, List<RecruitNew> messageBeen) {
        this.mParentView = viewGroup;
        mMessageBeans = new ArrayList<>();
        // 每页三条，不足三条的尾部分组被丢弃
        for (int i = 0; i < messageBeen.size(); i += 3) {
            try {
                // subList throws once i + 3 passes the size, and the exception is swallowed: with
                // 7 items this gives pages 0-2 and 3-5, and item 6 is dropped.
                mMessageBeans.add(messageBeen.subList(i, i + 3));
            } catch (Exception e) {
            }
        }
        initView();
        initData();
        // Looping is off only for a single page; zero pages, or two or more, leave it on.
        if (mMessageBeans != null && mMessageBeans.size() == 1) {
            mViewPager.setCanLoop(false);
        } else {
            mViewPager.setCanLoop(true);
        }
    }

    public List<List<RecruitNew>> getData() {
        return mMessageBeans;
    }

    public CusConvenientBanner getmViewPager() {
        return mViewPager;
    }

    public void setOnPageSelectListener(IBannerSlecctedListener onPageSelectListener) {
        this.onBannerSlecctedListener = onPageSelectListener;
    }

    public void setOnRecruitListListener(IRecruitListListener listener) {
        this.onMessageListListener = listener;
    }


}
