package com.work.interfaces;

/**
 * Implemented by the host to handle the two "more" clicks from the home adapter.
 */
public interface IHomeAdapterLstener {

    void onStoreMoreClick();
    void onSpuMoreClick();
    /** A recommended job tapped in HomeRecommendAdapter; hosts that show no recommendations ignore it. */
    default void onRecommendClick(com.work.model.bean.NewestRecommendBean bean) {}
}
