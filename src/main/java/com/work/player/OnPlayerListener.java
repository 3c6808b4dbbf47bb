/*
 * Callbacks LongPlayer sends for its UI actions and playback events; onAutoCompletion receives the
 * player that finished.
 */
package com.work.player;

import cn.jzvd.JzvdStd;

public interface OnPlayerListener {

    void onTv();

    void onColl();

    void onShare();

    void onBack();

    void onPrepared();

    void onAutoCompletion(JzvdStd jzvdStd);

    void onError();
}
