/*
 * Receives the adapter position AutoPollRecyclerView is scrolling toward.
 */
package com.work.ui.home.components;

public interface IAutoListListener  {
    void onAutoItem(int pos);
}
