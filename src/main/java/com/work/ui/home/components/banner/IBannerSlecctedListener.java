/*
 * Callbacks a banner host implements to follow page scrolling and page selection.
 */
package com.work.ui.home.components.banner;

import com.work.model.bean.SlideBean;

public interface IBannerSlecctedListener {
    void onBannerScroll(int index, float position, int value);
    void onBannerSelected(int index, SlideBean data);
    void onBannerSelect(int index, SlideBean data);
}
