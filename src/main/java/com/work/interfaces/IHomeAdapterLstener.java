package com.work.interfaces;

/**
 * Implemented by the host to handle the two "more" clicks from the home adapter.
 */
public interface IHomeAdapterLstener {

    void onStoreMoreClick();
    void onSpuMoreClick();
}
