package com.work.ui.mine.components.banner;

import com.work.model.bean.SlideBean;

/**
 * Callbacks for banner scroll progress and the selected slide; BannerView wraps positions into the
 * data range.
 */
public interface IBannerSlecctedListener {

    void onBannerScroll(int position, float positionOffset, int positionOffsetPixels);

    void onBannerSelected(int position, SlideBean data);
    void onBannerSelect(int status,SlideBean data);
}
