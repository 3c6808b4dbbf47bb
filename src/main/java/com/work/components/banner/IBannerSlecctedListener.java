/*
 * Callbacks for banner page selection and scroll progress, given a page position and its data.
 */
package com.work.components.banner;

public interface IBannerSlecctedListener {
    void onBannerSelect(int position, Object object);

    void onBannerScroll(int position, float positionOffset, int positionOffsetPixels);
    void onBannerSelected(int position, Object object);

}
